/*
 * Wraps the user-profile server operations listarServiciosLocales and listarServiciosAsuntos. The
 * public listaServicio and listaServiciosLocales overloads copy their arguments into instance
 * fields and call the inherited execute with an operation and a group name, either
 * InformacionUsuarios or InformacionEmpresa. cargarDatos methods named after each operation read
 * those fields into a request map. escribirSalida methods turn the response's list into a Vector
 * of PerfilUsuarioEmpresa, stamping each element with the bank, company and user held in the
 * fields. Numeric fields start as the text of Integer.MIN_VALUE, "-2147483648", and most string
 * fields as "", so a field an overload does not set is sent with whatever the last call or this
 * default left.
 */
package tlcl.servicios.web;

import com.grupobbva.tl.ne.modelo.general.usuarioempresa.PerfilUsuarioEmpresa;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;

import java.util.HashMap;
import java.util.Vector;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.utilidades.TLCLTrace;

/**
 * Clase que consume los servicios de perfil de usuario de empresa.
 */
public class TLCLPerfilUsuarioEmpresa extends TLCLAbstractWebServices {

    /**
     * Set by every public list method from iCanal through lpad with width 4 and fill "0".
     */
    private String codCanal = String.valueOf(Integer.MIN_VALUE);

    /**
     * Always holds String.valueOf of an int, so the Integer.parseInt in both escribirSalida
     * methods can read it back; before any list call it parses to Integer.MIN_VALUE.
     */
    private String codBancoInterno = String.valueOf(Integer.MIN_VALUE);

    private String codEmpresa = "";

    private String codProducto = String.valueOf(Integer.MIN_VALUE);

    private String codSubProducto = String.valueOf(Integer.MIN_VALUE);

    private String bancoProducto = String.valueOf(Integer.MIN_VALUE);

    private String codUsuario = "";

    /**
     * Only the ten-argument listaServicio sets it, and only the listarServiciosAsuntos request
     * sends it.
     */
    private String codServicio = "";

    /**
     * Reset to "" by the ten-argument listaServicio and sent only in the listarServiciosAsuntos
     * request.
     */
    private String codUsuarioAdmin = "";

    private String bloqueFirma = "";

    private String tipoAsunto = "";

    private String asunto = "";

    /**
     * Sent by both requests. The seven-argument listaServiciosLocales and the ten-argument
     * listaServicio reset it to the Integer.MIN_VALUE text, while the nine-argument
     * listaServiciosLocales stores it as given.
     */
    private String bancoAsunto = String.valueOf(Integer.MIN_VALUE);

    private String indOrdenanteBeneficiario = "";

    /**
     * Sent only in the listarServiciosLocales request; the eight-argument listaServicio passes "".
     */
    private String codProductoPB = "";

    private String firmas;

    public TLCLPerfilUsuarioEmpresa(String idSesion) {
        super(idSesion);
    }

    /* Implementaci&oacute;n listarServiciosAsuntos */
    protected HashMap cargarDatosListarServiciosAsuntos() {
        // Keys mostly match the field names, except that bancoProducto goes out as codBancoProd
        // and codSubProducto as codSubproducto. Every value is also traced at level 32 under this
        // method's name, and codProductoPB is not sent.
        HashMap parametros = new HashMap();
        parametros.put("codCanal", this.codCanal);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("codCanal: ").append(this.codCanal).toString(), null);
        parametros.put("codBancoInterno", this.codBancoInterno);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("codBancoInterno: ").append(this.codBancoInterno).toString(), null);
        parametros.put("codEmpresa", this.codEmpresa);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("codEmpresa: ").append(this.codEmpresa).toString(), null);
        parametros.put("codBancoProd", this.bancoProducto);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("codBancoProd: ").append(this.bancoProducto).toString(), null);
        parametros.put("codProducto", this.codProducto);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("codProducto: ").append(this.codProducto).toString(), null);
        parametros.put("codSubproducto", this.codSubProducto);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("codSubproducto: ").append(this.codSubProducto).toString(), null);
        parametros.put("codUsuarioAdmin", this.codUsuarioAdmin);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("codUsuarioAdmin: ").append(this.codUsuarioAdmin).toString(), null);
        parametros.put("codUsuario", this.codUsuario);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("codUsuario: ").append(this.codUsuario).toString(), null);
        parametros.put("bloqueFirma", this.bloqueFirma);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("bloqueFirma: ").append(this.bloqueFirma).toString(), null);
        parametros.put("codServicio", this.codServicio);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("codServicio: ").append(this.codServicio).toString(), null);
        parametros.put("tipoAsunto", this.tipoAsunto);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("tipoAsunto: ").append(this.tipoAsunto).toString(), null);
        parametros.put("asunto", this.asunto);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("asunto: ").append(this.asunto).toString(), null);
        parametros.put("bancoAsunto", this.bancoAsunto);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("bancoAsunto: ").append(this.bancoAsunto).toString(), null);
        parametros.put("indOrdenanteBeneficiario", this.indOrdenanteBeneficiario);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", new StringBuffer("indOrdenanteBeneficiario: ").append(this.indOrdenanteBeneficiario).toString(), null);
        return parametros;
    }

    /* Implementaci&oacute;n listarServiciosLocales */
    protected HashMap cargarDatosListarServiciosLocales() {
        // Sends codProductoPB and bancoAsunto with the base identifiers, but none of codServicio,
        // codUsuarioAdmin, bloqueFirma, tipoAsunto, asunto or indOrdenanteBeneficiario. Those keep
        // any values from an earlier listaServicio call without reaching this request.
        HashMap parametros = new HashMap();
        parametros.put("codProductoPB", codProductoPB);
        parametros.put("codCanal", codCanal);
        parametros.put("codBancoInterno", codBancoInterno);
        parametros.put("codEmpresa", codEmpresa);
        parametros.put("codBancoProd", bancoProducto);
        parametros.put("codProducto", codProducto);
        parametros.put("codSubproducto", codSubProducto);
        parametros.put("codUsuario", codUsuario);
        parametros.put("bancoAsunto", bancoAsunto);
        return parametros;
    }

    /**
     * Consume el servicio que devuelve los servicios en local del usuario.
     * <P>
     *   El resultado de la llamada al servicio es un vector de elementos 
     * <I>PerfilUsuarioEmpresa</I> en el que cada elemento se carga con el 
     * servicio devuelto por el servidor.
     * </P>
     * 
     * @param iCanal int Id de canal
     * @param iBancoInt int Banco interno
     * @param sLogon String Id de la empresa
     * @param iBancoPr int Banco del producto
     * @param iProdServ int Id del producto
     * @param iSubProdu int Id del subproducto
     * @param sUsuario String Id del usuario
     * @param sPerAct String no se utiliza
     * 
     * @return <I>Vector</I> con los servicios en local
     * 
     * @throws Exception
     *
     */
    public Vector listaServicio(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, String sUsuario, String sPerAct) throws Exception {
        // Delegates to the nine-argument listaServiciosLocales, so the request goes to
        // InformacionUsuarios with codProductoPB "" and bancoAsunto "-2147483648".
        return listaServiciosLocales(iCanal, iBancoInt, sLogon, iBancoPr, iProdServ, iSubProdu, sUsuario, "", String.valueOf(Integer.MIN_VALUE));
    }

    /**
     * 
     * @param iCanal int Id de canal
     * @param iBancoInt int Banco interno
     * @param sLogon String Id de la empresa
     * @param iBancoPr int Banco del producto
     * @param iProdServ int Id del producto
     * @param iSubProdu int Id del subproducto
     * @return Vector
     * @throws Exception
     *
     */
    public Vector listaServicio(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu) throws Exception {
        // Goes to the InformacionEmpresa group, which sends codUsuario as "" and bancoAsunto as
        // the Integer.MIN_VALUE text.
        return listaServiciosLocales(iCanal, iBancoInt, sLogon, iBancoPr, iProdServ, iSubProdu, "");
    }

    /**
     * Sets only the base identifiers, the user, codProductoPB and bancoAsunto, then runs
     * listarServiciosLocales in group InformacionUsuarios; bancoAsunto is stored as passed, with
     * no int conversion. A null or non-Vector result yields an empty Vector, never null.
     */
    public Vector listaServiciosLocales(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, String sUsuario, String codProductoPB, String bancoAsunto) throws Exception {
        Vector resultado = new Vector();
        this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
        this.codBancoInterno = String.valueOf(iBancoInt);
        this.codEmpresa = sLogon;
        this.bancoProducto = String.valueOf(iBancoPr);
        this.codProducto = String.valueOf(iProdServ);
        this.codSubProducto = String.valueOf(iSubProdu);
        this.codUsuario = sUsuario;
        this.codProductoPB = codProductoPB;
        this.bancoAsunto = bancoAsunto;
        Object o = this.execute("listarServiciosLocales", "InformacionUsuarios");
        if (o != null) {
            if (o instanceof Vector) {
                resultado = (Vector) o;
            }
        }
        return resultado;
    }

    /**
     * Differs from the nine-argument overload in three ways: it takes no user, fixes user and
     * bancoAsunto itself, and names a different group. Because of this, the
     * escribirSalidaListarServiciosLocales elements it produces carry an empty user.
     */
    public Vector listaServiciosLocales(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, String codProductoPB) throws Exception {
        Vector resultado = new Vector();
        this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
        this.codBancoInterno = String.valueOf(iBancoInt);
        this.codEmpresa = sLogon;
        this.bancoProducto = String.valueOf(iBancoPr);
        this.codProducto = String.valueOf(iProdServ);
        this.codSubProducto = String.valueOf(iSubProdu);
        this.codUsuario = "";
        this.codProductoPB = codProductoPB;
        this.bancoAsunto = String.valueOf(Integer.MIN_VALUE);
        Object o = this.execute("listarServiciosLocales", "InformacionEmpresa");
        if (o != null) {
            if (o instanceof Vector) {
                resultado = (Vector) o;
            }
        }
        return resultado;
    }

    /* Implementaci&oacute;n listarServiciosAsuntos */
    public Vector listaServicio(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, String sUsuario, String sPerAct, int iServicio, String firmas) throws Exception {
        // Resets each listarServiciosAsuntos field it does not take as an argument:
        // codUsuarioAdmin, bloqueFirma, tipoAsunto, asunto and indOrdenanteBeneficiario to "", and
        // bancoAsunto to the Integer.MIN_VALUE text. As a result, nothing from an earlier call
        // reaches this request; sPerAct is not read.
        Vector resultado = new Vector();
        this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
        this.codBancoInterno = String.valueOf(iBancoInt);
        this.codEmpresa = sLogon;
        this.bancoProducto = String.valueOf(iBancoPr);
        this.codProducto = String.valueOf(iProdServ);
        this.codSubProducto = String.valueOf(iSubProdu);
        this.codUsuario = sUsuario;
        // For example, iServicio 12 is sent as "12", while Integer.MIN_VALUE is sent as "" rather
        // than "-2147483648".
        this.codServicio = (iServicio == Integer.MIN_VALUE ? "" : String.valueOf(iServicio));
        this.codUsuarioAdmin = "";
        this.bloqueFirma = "";
        this.tipoAsunto = "";
        this.asunto = "";
        this.bancoAsunto = String.valueOf(Integer.MIN_VALUE);
        this.indOrdenanteBeneficiario = "";
        this.firmas = firmas;
        Object o = this.execute("listarServiciosAsuntos", "InformacionUsuarios");
        if (o != null) {
            if (o instanceof Vector) {
                resultado = (Vector) o;
            }
        }
        return resultado;
    }

    /**
     * Convierte la salida del servicio en elementos PerfilUsuarioEmpresa.
     * @param datos Object
     * @return Object
     */
    protected Object escribirSalidaListarServiciosAsuntos(Object datos) {
        Vector vResult = new Vector();
        try {
            // Each Lista_ServicioCtx entry yields one PerfilUsuarioEmpresa holding the service
            // code, limit, limit currency and six indicator strings from the response. codServicio
            // must parse as an int and limFirmaServicio as a double, and a NumberFormatException
            // from either is not caught here.
            IndexedCollection icOrigen = (IndexedCollection) ((DataElement) datos).getElementAt("Lista_ServicioCtx");
            for (int i = 0; (i < icOrigen.size()); i++) {
                KeyedCollection kcOrigen = (KeyedCollection) icOrigen.getElementAt(i);
                PerfilUsuarioEmpresa pue = new PerfilUsuarioEmpresa();
                pue.setIServicio(Integer.parseInt(kcOrigen.getValueAt("codServicio").toString()));
                pue.setNMaxlimun(Double.parseDouble(kcOrigen.getValueAt("limFirmaServicio").toString()));
                pue.setSDivilimi(kcOrigen.getValueAt("divisaLimite").toString());
                pue.setSNomcie(kcOrigen.getValueAt("indUsrNominasCiegas").toString());
                pue.setSBlocbd(kcOrigen.getValueAt("indUsrBloqueoDatos").toString());
                pue.setSAcdafi(kcOrigen.getValueAt("indUsrAccesoDatosFijos").toString());
                pue.setSRestri(kcOrigen.getValueAt("indUsrApoderadoRestringido").toString());
                pue.setSCreaclib(kcOrigen.getValueAt("indUsrCreacionLibreOrdenes").toString());
                pue.setSFicienom(kcOrigen.getValueAt("indUsrFirmaNominaCiega").toString());
                // Bank, company and user come from the fields set by the last call rather than
                // from the response, so every element of one result shares them; SPerAct is always
                // "".
                pue.setIBancoInt(Integer.parseInt(codBancoInterno));
                pue.setSLogon(codEmpresa);
                pue.setSUsuario(codUsuario);
                pue.setSPerAct("");
                vResult.addElement(pue);
            }
            return vResult;
        } catch (ClassCastException e) {
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);
        } catch (DSEObjectNotFoundException e) {
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);
        }
        return vResult;
    }

    protected Object escribirSalidaListarServiciosLocales(Object datos) {
        Vector vResult = new Vector();
        try {
            // Reads Lista_Servicio instead of Lista_ServicioCtx and sets the same indicators and
            // stamps, but no limit or currency, which stay at whatever a new PerfilUsuarioEmpresa
            // holds.
            IndexedCollection icOrigen = (IndexedCollection) ((DataElement) datos).getElementAt("Lista_Servicio");
            for (int i = 0; (i < icOrigen.size()); i++) {
                KeyedCollection kcOrigen = (KeyedCollection) icOrigen.getElementAt(i);
                PerfilUsuarioEmpresa pue = new PerfilUsuarioEmpresa();
                pue.setIServicio(Integer.parseInt(kcOrigen.getValueAt("codServicio").toString()));
                pue.setSNomcie(kcOrigen.getValueAt("indUsrNominasCiegas").toString());
                pue.setSBlocbd(kcOrigen.getValueAt("indUsrBloqueoDatos").toString());
                pue.setSAcdafi(kcOrigen.getValueAt("indUsrAccesoDatosFijos").toString());
                pue.setSRestri(kcOrigen.getValueAt("indUsrApoderadoRestringido").toString());
                pue.setSCreaclib(kcOrigen.getValueAt("indUsrCreacionLibreOrdenes").toString());
                pue.setSFicienom(kcOrigen.getValueAt("indUsrFirmaNominaCiega").toString());
                // codBancoInterno is only ever assigned through String.valueOf of an int or its
                // Integer.MIN_VALUE default, so this parse does not fail on it.
                pue.setIBancoInt(Integer.parseInt(codBancoInterno));
                pue.setSLogon(codEmpresa);
                // After the seven-argument listaServiciosLocales, codUsuario is "".
                pue.setSUsuario(codUsuario);
                pue.setSPerAct("");
                vResult.addElement(pue);
            }
            return vResult;
        } catch (ClassCastException e) {
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosLocales", e.getMessage(), e);
        } catch (DSEObjectNotFoundException e) {
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosLocales", e.getMessage(), e);
        }
        return vResult;
    }
}
