package tlcl.utilidades;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaException;

import java.io.Serializable;
import java.util.Vector;

import tlcl.gestionaccesodatos.TLCLGestionServidorSeguimiento;

/**
 * Clase que representa una cuenta en Banca electronica.
 */
public class TLCLGnCuenta implements Serializable {

    // *******************************
    // * VARIABLES DE LA CLASE       *
    // *******************************


    /**
     * Tipo MASTER (para saber si una cuenta interna es maestra u ordinaria).
     */
    public static final String sMASTER = "M";

    /**
     * Tipo ORDINARIA (para saber si una cuenta interna es maestra u ordinaria).
     */
    public static final String sORDINARIA = "O";

    /**
     * Número de sucursal (sin el D/C).
     */
    private String numSucursal;

    /**
     * Dígito de control (dígito de control entidad y dígito de control sucursal).
     */
    private String idDC;

    /**
     * Número de cuenta.
     */
    private String numCuenta;


    /**
     * Código del banco (p.e. 0182)
     */
    private String codBanco;

    /**
     * Cuenta entera: banco + nº suc + d.c. + nº cta
     */
    private String cuenta;


    /**
     * Referencia al servidor de seguimiento.
     */
    TLCLGestionServidorSeguimiento objSeg;

    /**
     * Usuario que está accediendo a la aplicación.
     */
    public String sUsuarioModif;

    /**
     * Para saber si una cuenta interna es maestra u ordinaria.
     *
     * @see sMASTER
     * @see sORDINARIA
     */
    public String sCuenta;

    /**
     * Formato de salida para la cuenta completa.
     */
    public static final String sFORMATO_ESP = "0000-0000-00-0000000000";

    /**
     * Este método crea un nuevo objeto de tipo TLCLGnCuenta con número de cuenta y
     * código de banco a ceros.
     *
     * @param user representa el identificador del usuario que está accediendo a la
     *             aplicación (se usa a efectos de auditoría).
     */
    public TLCLGnCuenta(String user) {

        objSeg = new TLCLGestionServidorSeguimiento(user);
        sUsuarioModif = user;

        numSucursal = "0000";
        idDC = "00";
        numCuenta = "0000000000";
        codBanco = "0000";

        // Gives the 20-character all-zero account, which validarCuenta and validarCuentaEntidad
        // both reject as empty.
        cuenta = new StringBuffer(String.valueOf(codBanco)).append(numSucursal).append(idDC).append(numCuenta).toString();
    }

    /**
     * Crea la cuenta a partir de la cuenta completa de 20 dígitos. Si no se puede
     * descomponer, los campos que falten quedan con su valor por defecto.
     *
     * @param user   representa el identificador del usuario que está accediendo a la
     *               aplicación (se usa a efectos de auditoría).
     * @param sTotal cuenta completa
     */
    public TLCLGnCuenta(String user, String sTotal) {

        objSeg = new TLCLGestionServidorSeguimiento(user);
        sUsuarioModif = user;

        try {
            numSucursal = "0000";
            idDC = "00";
            numCuenta = "0000000000";
            codBanco = "0000";

            // The parts are reset first, so if sTotal is null or shorter than 20 the substring
            // that fails leaves the earlier parts extracted and the rest at zeros. For example,
            // with 9 characters the bank and branch are taken, and the DC and number stay at
            // zeros.
            codBanco = sTotal.substring(0, 4);
            numSucursal = sTotal.substring(4, 8);
            idDC = sTotal.substring(8, 10);
            numCuenta = sTotal.substring(10, 20);
        } catch (Exception e) {
            // cuenta incompleta: se mantienen los valores ya asignados
        }
        // cuenta keeps sTotal as given, even when it is null or not 20 long, so it may not match
        // the parts. The setters need it to have at least 20 characters.
        cuenta = sTotal;

    }


    /**
     * Este método crea un nuevo objeto de tipo TLCLGnCuenta con los parámetros de banco,
     * número de cuenta, sucursal y DC.
     *
     * @param banco    entidad originadora.
     * @param sucursal sucursal originadora.
     * @param cuenta   número de cuenta.
     * @param dc       dígito de control.
     * @param user     usuario que está accediendo a la aplicación.
     */
    public TLCLGnCuenta(String banco, String sucursal, String cuenta, String dc, String user) {

        objSeg = new TLCLGestionServidorSeguimiento(user);
        codBanco = new String();
        numCuenta = new String();
        numSucursal = new String();
        idDC = new String();
        this.cuenta = new String();

        codBanco = banco;

        numCuenta = cuenta;
        numSucursal = sucursal;
        idDC = dc;

        // The parts are joined as given, with no padding or check. Only widths 4, 4, 2 and 10 give
        // the 20-character layout that the setters and validarCuenta depend on.
        this.cuenta = new StringBuffer(String.valueOf(codBanco)).append(numSucursal).append(idDC).append(numCuenta).toString();
    }

    /**
     * Calcula el primer dígito del DC.
     *
     * @param cadena cadena a validar.
     * @param pesos  vector de pesos a aplicar a la cadena.
     *
     * @return Devuelve el primer dígito del DC.
     *
     * @throws BbvaARQException
     */
    public String calculaDigito1(String cadena, Vector pesos)
            throws BbvaARQException {
        int digitoPrim;
        String conv;
        int conv2;
        String conv3;
        int conv4;
        String primero = "";
        try {
            int suma = 0;
            // Digit n is weighted by pesos[7 - n], so at most 8 digits are allowed; a ninth gives
            // index -1 and the call fails. With the table in calcularDC the weights from the left
            // are 4, 8, 5, 10, 9, 7, 3, 6. A shorter string is weighted from the left, so it must
            // be zero-padded first.
            for (int n = 0; n < cadena.length(); n++) {

                conv = cadena.substring(n, (n + 1));
                // A non-digit character makes parseInt throw. The error is traced and rethrown
                // through tipificarExcepcion.
                conv2 = Integer.parseInt(conv);
                conv3 = new StringBuffer().append(pesos.elementAt(7 - n)).toString();
                conv4 = Integer.parseInt(conv3);

                suma = suma + (conv2 * conv4);
            }
            // Remainder 0 gives 11, which becomes 0, and remainder 1 gives 10, which becomes 1, so
            // the result is always one digit. For example, "00000001" sums 1 × 6 = 6, and 11 - 6 =
            // 5.
            digitoPrim = 11 - (suma % 11);

            if (digitoPrim == 11)
                digitoPrim = 0;
            else if (digitoPrim == 10)
                digitoPrim = 1;

            primero = new StringBuffer(String.valueOf(digitoPrim)).toString();
            return primero;
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta",
                    "calculaDigito1()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Calcula el segundo dígito del DC.
     *
     * @param cadena cadena a validar.
     * @param pesos  vector de pesos a aplicar a la cadena.
     *
     * @return Devuelve el segundo dígito del DC.
     *
     * @throws BbvaARQException
     */
    public String calculaDigito2(String cadena, Vector pesos)
            throws BbvaARQException {
        int digitoSegu;
        String conv;
        int conv2;
        String conv3;
        int conv4;
        String segundo = "";
        try {
            int suma = 0;
            for (int n = 0; n < cadena.length(); n++) {
                conv = cadena.substring(n, (n + 1));
                conv2 = Integer.parseInt(conv);
                // pesos[9 - n] gives the weights 1, 2, 4, 8, 5, 10, 9, 7, 3, 6 from the left, so
                // the number must have at most 10 digits.
                conv3 = new StringBuffer().append(pesos.elementAt(9 - n)).toString();
                conv4 = Integer.parseInt(conv3);
                suma = suma + (conv2 * conv4);
            }
            // For example, "0000000001" sums 1 × 6 = 6 and gives 5. A sum that is a multiple of 11
            // gives 0.
            digitoSegu = 11 - (suma % 11);
            if (digitoSegu == 11) {
                digitoSegu = 0;
            } else if (digitoSegu == 10) {
                digitoSegu = 1;
            }
            segundo = new StringBuffer(String.valueOf(digitoSegu)).toString();
            return segundo;
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta",
                    "calculaDigito2()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }

    }

    /**
     * Calcula un dígito de control basándose en el algoritmo modulo 11.
     *
     * @param entidad  entidad origen.
     * @param sucursal sucursal origen.
     * @param cuenta   número de cuenta.
     *
     * @return String Dígito de control.
     *
     * @throws BbvaARQException
     */
    public String calcularDC(String entidad, String sucursal, String cuenta)
            throws BbvaARQException {
        String primero = "";
        String segundo = "";
        String idDCCalculado = "";
        String entidadSucursal = "";

        try {
            // Both digit methods read this table by reversed index, so its order fixes every
            // weight. Reordering or adding elements changes every computed DC.
            Vector pesos = new Vector(9);
            pesos.addElement(new Integer(6));
            pesos.addElement(new Integer(3));
            pesos.addElement(new Integer(7));
            pesos.addElement(new Integer(9));
            pesos.addElement(new Integer(10));
            pesos.addElement(new Integer(5));
            pesos.addElement(new Integer(8));
            pesos.addElement(new Integer(4));
            pesos.addElement(new Integer(2));
            pesos.addElement(new Integer(1));

            // No siempre es necesario calcular primero y segundo dígito.
            // Aquí se distinguen estas posibilidades.
            if (entidad != null && sucursal != null && cuenta != null) {
                // Bank and branch are padded to 4 and the number to 10 so that each digit gets its
                // weight. Padding never shortens, so longer values still fail in the digit
                // methods.
                entidad = rellenarCerosEntOfi(entidad);
                sucursal = rellenarCerosEntOfi(sucursal);
                cuenta = rellenarCerosNumCue(cuenta);
                entidadSucursal = new StringBuffer(String.valueOf(
                        entidad)).append(sucursal).toString();

                primero = calculaDigito1(entidadSucursal, pesos);
                segundo = calculaDigito2(cuenta, pesos);
            } else if (cuenta == null) {
                segundo = "0";
                if (entidad != null && sucursal != null) {
                    entidadSucursal = new StringBuffer(rellenarCerosEntOfi(entidad)).append(
                            rellenarCerosEntOfi(sucursal)).toString();
                }
                primero = calculaDigito1(entidadSucursal, pesos);
            } else {
                // When only cuenta is given, the first digit is fixed at "0" and the number is
                // used without padding.
                primero = "0";
                segundo = calculaDigito2(cuenta, pesos);
            }

            // Always two characters, first digit then second, which is the form validarDC compares
            // with idDC.
            idDCCalculado = new StringBuffer(String.valueOf(primero)).append(segundo).toString();
            return idDCCalculado;
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta",
                    "calcularDC()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Extrae el código de banco de la cuenta.
     *
     * @return String Código de banco.
     *
     * @throws BbvaARQException
     */
    public String getBanco() throws BbvaARQException {
        return codBanco;
    }

    /**
     * Extrae la cuenta completa.
     *
     * @return String Cuenta completa.
     *
     * @throws BbvaARQException
     * @see getNumCuenta()
     */
    public String getCuenta() throws BbvaARQException {
        return cuenta;
    }

    /**
     * Devuelve la cuenta en el formato especificado por el parámetro tipoFormato.
     *
     * @param tipoFormato formato de salida para la cuenta.
     *
     * @return String número de cuenta formateado, o "ERROR" si el formato no se reconoce
     *
     * @throws BbvaARQException
     */
    public String getCuentaFormateada(String tipoFormato)
            throws BbvaARQException {

        String resultado = "ERROR";

        // Only the exact string sFORMATO_ESP is recognised. A null tipoFormato throws
        // NullPointerException, which is not caught here. For example, parts 1234, 5678, 90 and
        // 1234567890 give 1234-5678-90-1234567890, with the parts shown as stored and not padded.
        if (tipoFormato.equals(sFORMATO_ESP)) {
            resultado =
                    new StringBuffer(String.valueOf(getBanco())).append("-").append(getSucursal()).append(
                            "-").append(getDigCon()).append("-").append(getNumCuenta()).toString();

        }

        return resultado;

    }

    /**
     * Extrae el dígito de control.
     *
     * @return String Dígito de control.
     *
     * @throws BbvaARQException
     */
    public String getDigCon() throws BbvaARQException {
        return idDC;
    }

    /**
     * Extrae el número de cuenta.
     *
     * @return String Número de cuenta.
     *
     * @throws BbvaARQException
     * @see getCuenta()
     */
    public String getNumCuenta() throws BbvaARQException {
        return numCuenta;
    }

    /**
     * Para saber si una cuenta interna es maestra u ordinaria.
     *
     * @return devuelve una variable de tipo String con el tipo.
     *
     * @see sMASTER
     * @see sORDINARIA
     * @see setSCuenta()
     */
    public String getSCuenta() {

        return sCuenta;

    }


    /**
     * Extrae el número de sucursal de la cuenta.
     *
     * @return String Número de sucursal.
     *
     * @throws BbvaARQException
     */
    public String getSucursal() throws BbvaARQException {
        return numSucursal;
    }

    /**
     * Este método devuelve la cadena rellena con ceros a la izquierda hasta 4 caracteres.
     *
     * @param cadena cadena a rellenar.
     *
     * @throws BbvaARQException
     */
    public String rellenarCerosEntOfi(String cadena) throws BbvaARQException {
        try {
            // This only pads: a value longer than 4 is returned unchanged, and a null cadena is
            // rethrown wrapped.
            while (cadena.length() < 4)
                cadena = new StringBuffer(String.valueOf('0')).append(cadena).
                        toString();
            return cadena;
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta",
                    "rellenarCerosEntOfi()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Este método devuelve la cadena rellena con ceros a la izquierda hasta 10 caracteres.
     *
     * @param cadena cadena a rellenar.
     *
     * @throws BbvaARQException
     */
    public String rellenarCerosNumCue(String cadena) throws BbvaARQException {
        try {
            while (cadena.length() < 10)
                cadena = new StringBuffer(String.valueOf('0')).append(cadena).
                        toString();
            return cadena;
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta",
                    "rellenarCerosNumCue()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Establece el código de banco.
     *
     * @param banco Código del banco.
     *
     * @throws BbvaARQException
     */
    public void setBanco(String banco) throws BbvaARQException {
        try {
            codBanco = banco;
            // The setters splice into the fixed offsets 0-4, 4-8, 8-10 and 10-20 of cuenta. So
            // cuenta must already have at least 20 characters, and each new part must keep its
            // width. For example, a 3-character bank moves the branch to offsets 3-7.
            cuenta = new StringBuffer(String.valueOf(codBanco)).append(cuenta.substring(4, 20)).toString();
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta", "setBanco()",
                    e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Establece la cuenta completa y la descompone en banco, sucursal, DC y número.
     *
     * @param cuentaAux Cuenta completa.
     *
     * @throws BbvaARQException
     */
    public void setCuenta(String cuentaAux) throws BbvaARQException {
        try {
            cuenta = cuentaAux;
            // cuenta is replaced first. When cuentaAux is shorter than 20, the parts sliced before
            // the failing substring already hold new values, the later ones keep their old values,
            // and the exception is rethrown.
            codBanco = cuenta.substring(0, 4);
            numSucursal = cuenta.substring(4, 8);
            idDC = cuenta.substring(8, 10);
            numCuenta = cuenta.substring(10, 20);
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta", "setCuenta()",
                    e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Establece el dígito de control.
     *
     * @param digCon Dígito de control.
     *
     * @throws BbvaARQException
     */
    public void setDigCon(String digCon) throws BbvaARQException {
        try {
            idDC = digCon;

            // Offsets 0-8 and 10-20 are kept, so a DC that is not two characters long shifts the
            // account number.
            cuenta =
                    new StringBuffer(String.valueOf(cuenta.substring(0, 8))).append(idDC).append(
                            cuenta.substring(10, 20)).toString();
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta", "setDigCon()",
                    e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Establece el número de cuenta y lo actualiza en la cuenta completa.
     *
     * @param cuentaAux número de cuenta.
     *
     * @throws BbvaARQException
     */
    public void setNumCuenta(String cuentaAux) throws BbvaARQException {
        try {
            numCuenta = cuentaAux;

            // Everything from offset 10 on is replaced, so a number of any length is accepted and
            // changes the length of cuenta.
            cuenta =
                    new StringBuffer(String.valueOf(cuenta.substring(0, 10))).append(numCuenta).toString();
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta",
                    "setNumCuenta()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }


    /**
     * Para saber si una cuenta interna es maestra u ordinaria.
     *
     * @param newSCuenta representará el tipo de cuenta a establecer: maestra u ordinaria.
     *
     * @see sMASTER
     * @see sORDINARIA
     * @see getSCuenta()
     */
    public void setSCuenta(String newSCuenta) {

        sCuenta = newSCuenta;

    }

    /**
     * Este método asigna el número de sucursal (sin el D/C).
     *
     * @param sucursal número de sucursal.
     *
     * @throws BbvaARQException
     * @see getSucursal()
     */
    public void setSucursal(String sucursal) throws BbvaARQException {
        try {
            numSucursal = sucursal;

            // Only offsets 4-8 are replaced.
            cuenta =
                    new StringBuffer(String.valueOf(cuenta.substring(0, 4))).append(numSucursal).append(
                            cuenta.substring(8, 20)).toString();
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta",
                    "setSucursal()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Este método valida el código de banco.
     *
     * @return boolean siempre true.
     *
     * @throws BbvaARQException
     * @see validarBanco(String banco)
     */
    public boolean validarBanco() throws BbvaARQException {
        return true;
    }

    /**
     * Este método valida el código de banco indicado.
     *
     * @param banco código de banco a validar.
     *
     * @return boolean siempre true.
     *
     * @throws BbvaARQException
     * @see validarBanco()
     */
    public boolean validarBanco(String banco) throws BbvaARQException {
        return true;
    }

    /**
     * Este método valida que la cuenta completa no esté a ceros, sea numérica y tenga
     * 20 dígitos.
     *
     * @return boolean true si la cuenta es correcta.
     *
     * @throws BbvaException si la cuenta no es válida.
     */
    public boolean validarCuenta() throws BbvaException {
        boolean esValida = true;
        try {
            // An all-zero account, as left by the one-argument constructor, is rejected before the
            // format check. This exception and the one below are caught by the catch and passed to
            // tipificarExcepcion.
            if (codBanco.equals("0000") && numCuenta.equals("0000000000") &&
                    numSucursal.equals("0000") && idDC.equals("00")) {
                TLCLTrace.trace(8, "TLCLGnCuenta",
                        "validarCuenta()", null, null);
                throw new BbvaARQException("","","");
            }

            // Only cuenta as a whole is checked here, not the separate parts.
            esValida = TLCLGnCadenas.esNumericoNoDecimal(cuenta) &&
                    cuenta.length() == 20;
            if (!esValida) {
                TLCLTrace.trace(8, "TLCLGnCuenta",
                        "validarCuenta()", null, null);
                throw new BbvaARQException("","","");
            } else
                return (esValida);
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta",
                    "validarCuenta()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Este método valida la cuenta por partes: que no esté a ceros, el banco, el número
     * de cuenta (10 dígitos numéricos), la sucursal (4 dígitos numéricos) y el DC.
     *
     * @return boolean true si la cuenta es correcta.
     *
     * @throws BbvaException si alguna parte no es válida.
     */
    public boolean validarCuentaEntidad() throws BbvaException {
        boolean esValida = true;
        try {
            if (codBanco.equals("0000") && numCuenta.equals("0000000000") &&
                    numSucursal.equals("0000") && idDC.equals("00")){
                TLCLTrace.trace(8, "TLCLGnCuenta",
                        "validarCuentaEntidad()", null, null);
                throw new BbvaARQException("","","");
            }

            // Its result is ignored; only an exception would stop the validation.
            validarBanco();   // throws BbvaException

            // codBanco gets no length or digit check here. validarDC pads it to 4, and the call
            // fails if the value is longer or not numeric.
            if ((numCuenta.length() != 10) ||
                    !(TLCLGnCadenas.esNumericoNoDecimal(numCuenta))) {
                TLCLTrace.trace(8, "TLCLGnCuenta",
                        "validarCuentaEntidad()", null, null);
                throw new BbvaARQException("","","");
            }

            if ((numSucursal.length() != 4) ||
                    !(TLCLGnCadenas.esNumericoNoDecimal(numSucursal))) {
                TLCLTrace.trace(8, "TLCLGnCuenta",
                        "validarCuentaEntidad()", null, null);
                throw new BbvaARQException("","","");
            }

            // This runs last, so the DC is only recomputed from a 4-digit branch and a 10-digit
            // number.
            validarDC();     // throws BbvaException

            return esValida;
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta",
                    "validarCuentaEntidad()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Valida el dígito de control de la cuenta.
     *
     * @return boolean true si el dígito de control es correcto.
     */
    public boolean validarDC() throws BbvaException {
        try {
            // calcularDC pads the parts, so a 3-character bank is treated as its zero-padded form.
            // idDC must match the two-digit result exactly, with no padding or trimming.
            if (!(calcularDC(codBanco, numSucursal, numCuenta).
                    equals(idDC))) {
                TLCLTrace.trace(8, "TLCLGnCuenta",
                        "validarCuentaEntidad()", null, null);
                throw new BbvaARQException("","","");
            } else
                return (true);
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCuenta",
                    "validarCuentaEntidad()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
}
