/*
 * Wraps two signature-limit server operations: "consultarRelacionBeneficiarios" in group
 * "GestionBeneficiarios" and "listarLimUsuariosServAsunto" in group "InformacionUsuarios". Each is
 * reached through a public method that copies its arguments into instance fields and then calls
 * the inherited execute. For each operation, a cargarDatos method of matching name builds the
 * request map from those fields. A matching escribirSalida method turns a DataElement response
 * into a Vector of GestionLimite. The cargarDatos methods take no arguments and read only the
 * fields, so the fields hold the last call's values, and a field one operation does not set keeps
 * whatever an earlier call left.
 */
package tlcl.servicios.web;

import com.grupobbva.tl.ne.modelo.general.usuarioempresa.GestionLimite;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.Hashtable;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Trace;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.utilidades.TLCLTrace;

/**
 * Consumo de los servicios de gesti&oacute;n de l&iacute;mites de firma.
 */
public class TLCLGestionLimite extends TLCLAbstractWebServices {

    /**
     * Built from iServicio; the consultarRelacionBeneficiarios request sends it nested inside
     * Lista_codServicios, while the listarLimUsuariosServAsunto request sends it flat as
     * codServicio.
     */
    private String codServicio = null;

    private String codBancoProd = null;

    private String codBancoInterno = null;

    private String codSubproducto = null;

    private String codProducto = null;

    /**
     * Set only by listaGestionLimiteUsuariosApoderadosFirmantes and read only by its request;
     * listaGestionLimite leaves any earlier value in place.
     */
    private String divisa = null;

    private String asunto = null;

    private String indOrdenanteBeneficiario = null;

    /**
     * Holds the channel as produced by lpad with width 4 and fill "0", not the raw String.valueOf
     * text.
     */
    private String codCanal = null;

    private String bancoAsunto = null;

    private String codEmpresa = null;

    /**
     * Set only by listaGestionLimite and read only by the consultarRelacionBeneficiarios request.
     */
    private String codUsuario = null;

    /**
     * Amount compared against each user's limit in escribirSalidaListarLimUsuariosServAsunto; it
     * never goes into a request map and stays 0.0 until the first
     * listaGestionLimiteUsuariosApoderadosFirmantes call.
     */
    private double importe = 0.0;

    public TLCLGestionLimite(String idSesion) {
        super(idSesion);
    }

    /* Implementaci&oacute;n consultarRelacionBeneficiarios */

    protected HashMap cargarDatosConsultarRelacionBeneficiarios() {
        // Several keys differ from the field names: codBancoProd goes out as codBancoProducto,
        // asunto as nuAsunto and indOrdenanteBeneficiario as tipoAsunto, while codUsuarioAdmin is
        // always the empty string.
        HashMap parametros = new HashMap();
        parametros.put("codEmpresa", codEmpresa);
        parametros.put("codCanal", codCanal);
        parametros.put("codBancoInterno", codBancoInterno);
        parametros.put("codBancoProducto", codBancoProd);
        parametros.put("codSubProducto", codSubproducto);
        parametros.put("codProducto", codProducto);
        parametros.put("nuAsunto", asunto);
        parametros.put("codUsuarioAdmin", "");
        // Lista_codServicios carries a single entry: a TreeMap keyed "1" holding a
        // com.ibm.dse.base.Hashtable under Lst_item, whose item is codServicio. For iServicio 25
        // that is {"1" -> {"Lst_item" -> {"item" -> "25"}}}.
        TreeMap h = new TreeMap();
        Hashtable hsElem = new Hashtable();
        hsElem.put("item", codServicio);
        Hashtable hsKcoll = new Hashtable();
        hsKcoll.put("Lst_item", hsElem);
        h.put("1", hsKcoll);
        parametros.put("Lista_codServicios", h);
        parametros.put("bancoAsunto", bancoAsunto);
        parametros.put("tipoAsunto", indOrdenanteBeneficiario);
        parametros.put("codUsuario", codUsuario);
        return parametros;
    }

    /**
     * Converts each numeric code with String.valueOf, stores it in the fields along with sLogon,
     * sTipoAsunto, sAsunto and sUsuario, and then runs consultarRelacionBeneficiarios;
     * sPerfilUsuario is never read. A null or non-Vector result yields an empty Vector, never
     * null, and exceptions from execute propagate to the caller.
     */
    public Vector listaGestionLimite(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int SubProdu, int iServicio, String sTipoAsunto, int iBancoAsunto, String sAsunto, String sUsuario, String sPerfilUsuario) throws Exception {
        Vector resultado = new Vector();
        codServicio = String.valueOf(iServicio);
        codBancoProd = String.valueOf(iBancoPr);
        codBancoInterno = String.valueOf(iBancoInt);
        codSubproducto = String.valueOf(SubProdu);
        codProducto = String.valueOf(iProdServ);
        asunto = sAsunto;
        indOrdenanteBeneficiario = sTipoAsunto;
        codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
        bancoAsunto = String.valueOf(iBancoAsunto);
        codEmpresa = sLogon;
        codUsuario = sUsuario;
        Object o = execute("consultarRelacionBeneficiarios", "GestionBeneficiarios");
        if (o != null && o instanceof Vector) {
            resultado = (Vector) o;
        }
        return resultado;
    }

    protected Object escribirSalidaConsultarRelacionBeneficiarios(Object datos) {
        Vector vResult = new Vector();
        try {
            // Each lst_OrdenanteBeneficiarios entry becomes one GestionLimite from
            // indDestinosLibres, nuAsuntoBeneficiario, limiteFirma and tipoDivisa. limiteFirma
            // must parse as a double, and a NumberFormatException from it is not caught here.
            IndexedCollection icOrigen = (IndexedCollection) ((DataElement) datos).getElementAt("lst_OrdenanteBeneficiarios");
            for (int i = 0; i < icOrigen.size(); i++) {
                KeyedCollection kcOrigen = (KeyedCollection) icOrigen.getElementAt(i);
                GestionLimite gl = new GestionLimite();
                gl.setSDestinoLibre(kcOrigen.getValueAt("indDestinosLibres").toString());
                gl.setSAsuntoBeneficiario(kcOrigen.getValueAt("nuAsuntoBeneficiario").toString());
                gl.setDLimite(Double.parseDouble(kcOrigen.getValueAt("limiteFirma").toString()));
                gl.setSDivisa(kcOrigen.getValueAt("tipoDivisa").toString());
                vResult.addElement(gl);
            }
            return vResult;
        } catch (ClassCastException e) {
            TLCLTrace.trace(8, getClass().getName(), "escribirSalidaConsultarRelacionBeneficiarios", e.getMessage(), e);
        } catch (DSEObjectNotFoundException e) {
            TLCLTrace.trace(8, getClass().getName(), "escribirSalidaConsultarRelacionBeneficiarios", e.getMessage(), e);
        }
        return vResult;
    }

    /* Implementaci&oacute;n listarLimUsuariosServAsunto */

    protected HashMap cargarDatosListarLimUsuariosServAsunto() {
        // Unlike the consultarRelacionBeneficiarios map, these keys match the field names, and
        // divisa is sent but codUsuario is not. Each value is also traced at level 8 through
        // com.ibm.dse.base.Trace.
        HashMap parametros = new HashMap();
        parametros.put("codServicio", this.codServicio);
        Trace.trace(8, getClass().getName(), new StringBuffer("codServicio: ").append(this.codServicio).toString());
        parametros.put("codBancoProd", this.codBancoProd);
        Trace.trace(8, getClass().getName(), new StringBuffer("codBancoProd: ").append(this.codBancoProd).toString());
        parametros.put("codBancoInterno", this.codBancoInterno);
        Trace.trace(8, getClass().getName(), new StringBuffer("codBancoInterno: ").append(this.codBancoInterno).toString());
        parametros.put("codSubproducto", this.codSubproducto);
        Trace.trace(8, getClass().getName(), new StringBuffer("codSubproducto: ").append(this.codSubproducto).toString());
        parametros.put("codProducto", this.codProducto);
        Trace.trace(8, getClass().getName(), new StringBuffer("codProducto: ").append(this.codProducto).toString());
        parametros.put("divisa", this.divisa);
        Trace.trace(8, getClass().getName(), new StringBuffer("divisa: ").append(this.divisa).toString());
        parametros.put("asunto", this.asunto);
        Trace.trace(8, getClass().getName(), new StringBuffer("asunto: ").append(this.asunto).toString());
        parametros.put("indOrdenanteBeneficiario", this.indOrdenanteBeneficiario);
        Trace.trace(8, getClass().getName(), new StringBuffer("indOrdenanteBeneficiario: ").append(this.indOrdenanteBeneficiario).toString());
        parametros.put("codCanal", this.codCanal);
        Trace.trace(8, getClass().getName(), new StringBuffer("codCanal: ").append(this.codCanal).toString());
        parametros.put("bancoAsunto", this.bancoAsunto);
        Trace.trace(8, getClass().getName(), new StringBuffer("bancoAsunto: ").append(this.bancoAsunto).toString());
        parametros.put("codEmpresa", this.codEmpresa);
        Trace.trace(8, getClass().getName(), new StringBuffer("codEmpresa: ").append(this.codEmpresa).toString());
        return parametros;
    }

    /**
     * Same field setup as listaGestionLimite plus divisa and importe, but codUsuario is left
     * untouched. The call goes to listarLimUsuariosServAsunto, and a null or non-Vector result
     * becomes an empty Vector.
     */
    public Vector listaGestionLimiteUsuariosApoderadosFirmantes(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, int iServicio, String sTipoAsunto, int iBancoAsunto, String sAsunto, double dImporte, String sDivisa) throws Exception {
        Vector resultado = new Vector();
        codServicio = String.valueOf(iServicio);
        codBancoProd = String.valueOf(iBancoPr);
        codBancoInterno = String.valueOf(iBancoInt);
        codSubproducto = String.valueOf(iSubProdu);
        codProducto = String.valueOf(iProdServ);
        divisa = sDivisa;
        asunto = sAsunto;
        indOrdenanteBeneficiario = sTipoAsunto;
        codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
        bancoAsunto = String.valueOf(iBancoAsunto);
        codEmpresa = sLogon;
        importe = dImporte;
        Object o = execute("listarLimUsuariosServAsunto", "InformacionUsuarios");
        if (o != null && o instanceof Vector) {
            resultado = (Vector) o;
        }
        return resultado;
    }

    protected Object escribirSalidaListarLimUsuariosServAsunto(Object datos) {
        Vector vResult = new Vector();
        try {
            // For each Lista_Usuario_Serv entry, the limit and poderFirma are read through index 0
            // of the nested Lista_ServicioAsuntos (and, for the limit, index 0 of its
            // Lista_Asuntos), so only those first entries count per user.
            IndexedCollection icOrigen = (IndexedCollection) ((DataElement) datos).getElementAt("Lista_Usuario_Serv");
            for (int i = 0; i < icOrigen.size(); i++) {
                KeyedCollection kcOrigen = (KeyedCollection) icOrigen.getElementAt(i);
                // Parsed before the filter, so even a type "A" entry needs a numeric
                // limFirmaAsunto; a NumberFormatException is not caught here.
                double importeUsuario = Double.parseDouble(kcOrigen.getValueAt("Lista_ServicioAsuntos.0.Lista_Asuntos.0.limFirmaAsunto").toString());
                // Apoderados de tipo "A" siempre; el resto solo si su l&iacute;mite cubre el importe
                if (kcOrigen.getValueAt("tipoFirmante").toString().equalsIgnoreCase("A") || importe <= importeUsuario) {
                    GestionLimite gl = new GestionLimite();
                    gl.setSUsuario(kcOrigen.getValueAt("codUsuario").toString());
                    gl.setSTipoApoderado(kcOrigen.getValueAt("tipoFirmante").toString());
                    gl.setSValidadorFirma(kcOrigen.getValueAt("Lista_ServicioAsuntos.0.poderFirma").toString());
                    gl.setSModoFirma(kcOrigen.getValueAt("modoFirma").toString());
                    gl.setSNombreUsuario(kcOrigen.getValueAt("nomUsuario").toString());
                    vResult.addElement(gl);
                }
            }
            return vResult;
        } catch (ClassCastException e) {
            TLCLTrace.trace(8, getClass().getName(), "escribirSalidaListarLimUsuariosServAsunto", e.getMessage(), e);
        } catch (DSEObjectNotFoundException e) {
            TLCLTrace.trace(8, getClass().getName(), "escribirSalidaListarLimUsuariosServAsunto", e.getMessage(), e);
        }
        return vResult;
    }
}
