package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLFormatoAsuntoIDC;
import tlcl.validadores.TLCLICuentaBancaria;
import tlcl.validadores.TLCLValidadorDigitosNumericos;
import tlcl.validadores.TLCLValidadorFormateadorGenerico;
import tlcl.validadores.TLCLValidadorLongitud;

/**
 * El validador hace un formatea y desformatea ("estimado") del
 * numero de la cuenta de chequera en MX. No debe contener los guiones.
 * 
 */
public class TLCLValidadorFormateadorCuentaChequesMx extends TLCLValidadorFormateadorGenerico
        implements TLCLICuentaBancaria {

    /** Entero que representa la longitud de la cuenta en cadena. */
    public static final int LONGITUD_CUENTA = 11;

    /** Representa el id del formateador */
    public static final String FA_IDC_CUENTACHEQUE_MX = "FA_IDC_CUENTACHEQUE_MX";

    /** Constantes que representan los nombres de los campos tomados del formateador */
    private static final String TP = "tp";
    /**
     * These keys name the formatter elements read and written below; a renamed key addresses a
     * different element.
     */
    private static final String BANCO = "banco";
    private static final String PLAZA = "plaza";
    private static final String CUENTA = "cuenta";

    /**
     * Constructor de la clase.
     * 
     * Se inicializa el formateador IDC para Cuenta Cuentas, ligando a los
     * validadores de Longitud y Numeros
     */
    public TLCLValidadorFormateadorCuentaChequesMx() {
        // Crear el formateador IDC para la cuenta en chequera
        TLCLFormatoAsuntoIDC fIdc = new TLCLFormatoAsuntoIDC();
        fIdc.setCodFormato("1010");
        fIdc.setAst("94");
        // The getters, setters, formatea and desformatea all rely on this id; under another key
        // the getters would return null.
        addFormateador( FA_IDC_CUENTACHEQUE_MX, fIdc );
        TLCLValidadorLongitud valLongitud = new TLCLValidadorLongitud();
        // Eleven characters are required; only length and digit validators are registered, with no
        // control-digit check.
        valLongitud.setLongitud( LONGITUD_CUENTA );
        addValidador( "VALIDADOR_LONGITUD", valLongitud );
        addValidador( "VALIDADOR_DIGITOS_NUMERICOS",
                new TLCLValidadorDigitosNumericos() );
    }

    public void desformatea( String idFormato, String asunto )
            throws BbvaNGException {
        // idFormato is ignored; FA_IDC_CUENTACHEQUE_MX handles every requested format.
        this.getFormateador( FA_IDC_CUENTACHEQUE_MX ).desformatea( asunto );
    }

    public void formatea( String idFormato ) throws BbvaNGException {
        // Uses the same single formatter as desformatea, whatever idFormato says.
        this.getFormateador( FA_IDC_CUENTACHEQUE_MX ).formatea();
    }

    /**
     * Returns null when FA_IDC_CUENTACHEQUE_MX is not registered; the other getters behave the
     * same way.
     */
    public String getBanco() {
        TLCLFormatoAsuntoIDC fa = ( TLCLFormatoAsuntoIDC )getFormateador( FA_IDC_CUENTACHEQUE_MX );
        if ( fa == null ) return null;
        return ( fa.getValorElemento( BANCO ) );
    }

    public String getCuenta() {
        TLCLFormatoAsuntoIDC fa = ( TLCLFormatoAsuntoIDC )getFormateador( FA_IDC_CUENTACHEQUE_MX );
        if ( fa == null ) return null;
        return ( fa.getValorElemento( CUENTA ) );
    }

    public String getPlaza() {
        TLCLFormatoAsuntoIDC fa = ( TLCLFormatoAsuntoIDC )getFormateador( FA_IDC_CUENTACHEQUE_MX );
        if ( fa == null ) return null;
        return ( fa.getValorElemento( PLAZA ) );
    }

    public String getTP() {
        TLCLFormatoAsuntoIDC fa = ( TLCLFormatoAsuntoIDC )getFormateador( FA_IDC_CUENTACHEQUE_MX );
        if ( fa == null ) return null;
        return ( fa.getValorElemento( TP ) );
    }

    /**
     * Without the formatter the value is discarded without error; every setter in this class does
     * the same.
     */
    public void setBanco( String banco ) {
        TLCLFormatoAsuntoIDC fa = ( TLCLFormatoAsuntoIDC )getFormateador( FA_IDC_CUENTACHEQUE_MX );
        if ( fa == null ) return;
        fa.setValorElemento( BANCO, banco );
    }

    public void setCuenta( String cuenta ) {
        TLCLFormatoAsuntoIDC fa = ( TLCLFormatoAsuntoIDC )getFormateador( FA_IDC_CUENTACHEQUE_MX );
        if ( fa == null ) return;
        fa.setValorElemento( CUENTA, cuenta );
    }

    public void setPlaza( String plaza ) {
        TLCLFormatoAsuntoIDC fa = ( TLCLFormatoAsuntoIDC )getFormateador( FA_IDC_CUENTACHEQUE_MX );
        if ( fa == null ) return;
        fa.setValorElemento( PLAZA, plaza );
    }

    public void setTP( String tp ) {
        TLCLFormatoAsuntoIDC fa = ( TLCLFormatoAsuntoIDC )getFormateador( FA_IDC_CUENTACHEQUE_MX );
        if ( fa == null ) return;
        fa.setValorElemento( TP, tp );
    }
}
