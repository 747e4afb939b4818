package tlcl.servicios.web;

import com.grupobbva.tl.ne.modelo.general.usuarioempresa.AccesoAsuntoFirma;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;

import java.util.HashMap;
import java.util.Vector;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.utilidades.TLCLTrace;

/**
 * Acceso a los aspectos relacionados con acceso de usuarios a asuntos y su firma a través de
 * Servicios Web.
 */
public class TLCLAccesoAsuntoFirma extends TLCLAbstractWebServices {
    
    /**
     * Código de canal (obtenido como string con lpad).
     */
    private String codCanal = null;

    /**
     * Código de banco interno (obtenido como string).
     */
    private String codBancoInterno = null;

    /**
     * Código de la empresa.
     */
    private String codEmpresa = null;

    /**
     * Código de banco del producto.
     */
    private String codBancoProd = null;

    /**
     * Código del producto (obtenido como string).
     */
    private String codProducto = null;

    /**
     * Código de subproducto (obtenido como string).
     */
    private String codSubproducto = null;

    /**
     * Código de usuario.
     */
    private String codUsuario = null;

    /**
     * Código del servicio.
     */
    private String codServicio = null;

    /**
     * Identificador de asunto.
     */
    private String asunto = null;

    /**
     * Flag de ordenante o beneficiario.
     */
    private String indOrdenanteBeneficiario = null;

    /**
     * Banco del asunto.
     */
    private String bancoAsunto = null;
    
    private String codProductoPB = "";
    
    /**
     * Indicador de firmas.
     */
    private String firmas = null;

    /**
     * Tipo de firmante (con "A" se aceptan todos los servicios de la empresa).
     */
    private String tipoFirmante = null;

    /**
     * Constructor básico.
     * @param idSesion Identificador de sesión.
     */
    public TLCLAccesoAsuntoFirma(String idSesion) {
        super(idSesion);
    }

    /**
     * Carga los parámetros para el acceso al servicio de contar asuntos.
     * @return HashMap parámetros para el servicio de contar asuntos.
     */
    @SuppressWarnings("unchecked")
    protected HashMap cargarDatosContarAsuntos() {
        HashMap parametros = new HashMap();
        parametros.put("codCanal", this.codCanal);
        parametros.put("codBancoInterno", this.codBancoInterno);
        parametros.put("codEmpresa", this.codEmpresa);
        parametros.put("codBancoProd", this.codBancoProd);
        parametros.put("codProducto", this.codProducto);
        parametros.put("codSubproducto", this.codSubproducto);
        parametros.put("codUsuario", this.codUsuario);
        parametros.put("codServicio", this.codServicio);
        parametros.put("asunto", this.asunto);
        parametros.put("indOrdenanteBeneficiario", this.indOrdenanteBeneficiario);
        parametros.put("bancoAsunto", this.bancoAsunto);
        return parametros;
    }

    /**
     * Indica si existe acceso de firma al asunto (el servicio cuenta al menos un asunto).
     * @return boolean true si el contador de asuntos es distinto de cero.
     * @throws Exception Error al llamar al servicio web.
     */
    public boolean existeAccesoAsuntoFirma(int iCanal
                                         , int iBancoInt
                                         , String sLogon
                                         , int iBancoPr
                                         , int iProdServ
                                         , int iSubProdu
                                         , String sUsuario
                                         , String sPerfil
                                         , int iServicio
                                         , String sDatasotr
                                         , String sTipoAsun
                                         , int iBancoAsun) throws Exception {
        // Stays false unless execute returns a Boolean, so a null from escribirSalidaContarAsuntos
        // (parse error) also reads as "no access".
        boolean resultado = false;
        // Preparar los parámetros para llamar al servicio web.
        this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
        // Only the channel is zero-padded to 4 characters; the other numeric codes go as plain
        // decimal strings, e.g. 7 becomes "7".
        this.codBancoInterno = String.valueOf(iBancoInt);
        this.codEmpresa = sLogon;
        this.codBancoProd = String.valueOf(iBancoPr);
        this.codProducto = String.valueOf(iProdServ);
        this.codSubproducto = String.valueOf(iSubProdu);
        this.codUsuario = sUsuario;
        this.codServicio = String.valueOf(iServicio);
        this.asunto = sDatasotr;
        this.indOrdenanteBeneficiario = sTipoAsun;
        this.bancoAsunto = String.valueOf(iBancoAsun);
        // Se realiza la llamada al servicio web.
        Object o = execute("contarAsuntos", "InformacionServicios");
        if (o != null && o instanceof Boolean) {
            resultado = ((Boolean) o).booleanValue();
        }
        return resultado;
    }

    /**
     * Recoge el valor devuelto por el servicio web tras su ejecución y lo guarda en
     *   formato objeto. Se debe castear posteriormente al tipo devuelto por el método padre.
     * @param datos Datos obtenidos a partir de la petición al servicio web.
     * @return Object Boolean indicando si el contador es distinto de cero, o null si hay error.
     */
    protected Object escribirSalidaContarAsuntos(Object datos) {
        Boolean resultado = null;
        try {
            // A missing contador key is caught below, but a non-numeric value throws
            // NumberFormatException and a null value throws NullPointerException, neither caught
            // here.
            int contador = Integer.parseInt(((KeyedCollection) datos).getValueAt("contador").toString());
            // Any non-zero count, negative included, yields true.
            if (contador == 0) {
                resultado = new Boolean(false);
            } else {
                resultado = new Boolean(true);
            }
        } catch (ClassCastException e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaContarAsuntos", e1.getMessage(), e1);
        } catch (DSEObjectNotFoundException e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaContarAsuntos", e1.getMessage(), e1);
        }
        // Null when the response is not a KeyedCollection or has no contador entry.
        return resultado;
    }

    /**
     * Carga los parámetros para el acceso al servicio de listar servicios locales.
     * @return HashMap parámetros para el servicio de listar servicios locales.
     */
    @SuppressWarnings("unchecked")
    protected HashMap cargarDatosListarServiciosLocales() {
        // Values come from the fields as last set by the public methods; they are null for any
        // field not yet assigned.
        HashMap parametros = new HashMap();
        parametros.put("codProductoPB", this.codProductoPB);
        parametros.put("codEmpresa", this.codEmpresa);
        parametros.put("codUsuario", this.codUsuario);
        parametros.put("codCanal", this.codCanal);
        parametros.put("codBancoInterno", this.codBancoInterno);
        parametros.put("codBancoProd", this.codBancoProd);
        parametros.put("codProducto", this.codProducto);
        parametros.put("codSubproducto", this.codSubproducto);
        // bancoAsunto is filled from the product bank code, as in
        // cargarDatosListarServiciosAsuntos.
        parametros.put("bancoAsunto", this.codBancoProd);
        return parametros;
    }

    /**
     * Carga los parámetros para el acceso al servicio de listar servicios por asunto.
     * @return HashMap parámetros para el servicio de listar servicios por asunto.
     */
    @SuppressWarnings("unchecked")
    protected HashMap cargarDatosListarServiciosAsuntos() {
        HashMap parametros = new HashMap();

        parametros.put("codEmpresa", this.codEmpresa);
        // Each value is traced at level 32 right after it is put, so the trace shows exactly what
        // was sent.
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            new StringBuffer("codEmpresa: ").append(this.codEmpresa).toString(), null);
        
        parametros.put("codUsuario", this.codUsuario);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            new StringBuffer("codUsuario: ").append(this.codUsuario).toString(), null);
        
        parametros.put("codCanal", this.codCanal);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            new StringBuffer("codCanal: ").append(this.codCanal).toString(), null);
        
        parametros.put("codBancoInterno", this.codBancoInterno);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            new StringBuffer("codBancoInterno: ").append(this.codBancoInterno).toString(), null);
        
        parametros.put("codBancoProd", this.codBancoProd);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            new StringBuffer("codBancoProd: ").append(this.codBancoProd).toString(), null);
                    
        parametros.put("codProducto", this.codProducto);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            new StringBuffer("codProducto: ").append(this.codProducto).toString(), null);
                    
        parametros.put("codSubproducto", this.codSubproducto);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            new StringBuffer("codSubproducto: ").append(this.codSubproducto).toString(), null);
                    
        parametros.put("codServicio", this.codServicio);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            new StringBuffer("codServicio: ").append(this.codServicio).toString(), null);
                    
        parametros.put("indOrdenanteBeneficiario", this.indOrdenanteBeneficiario);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            new StringBuffer("indOrdenanteBeneficiario: ").append(this.indOrdenanteBeneficiario).toString(), null);
        
        // tipoAsunto, codUsuarioAdmin, bloqueFirma and asunto always go empty, so an asunto left
        // in the field by existeAccesoAsuntoFirma is not sent with this call.
        parametros.put("tipoAsunto", "");
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            "tipoAsunto: ", null);
        parametros.put("codUsuarioAdmin", "");
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            "codUsuarioAdmin: ", null);
        parametros.put("bloqueFirma", "");
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            "bloqueFirma: ", null);
        parametros.put("asunto", "");
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            "asunto: ", null);
        // bancoAsunto carries codBancoProd here, not the bancoAsunto field.
        parametros.put("bancoAsunto", this.codBancoProd);
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            new StringBuffer("bancoAsunto: ").append(this.codBancoProd).toString(), null);
        // Fixed to "N" on every call.
        parametros.put("indObtenerAsuntos", "N");
        TLCLTrace.trace(32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", 
            "indObtenerAsuntos: N", null);
        return parametros;
    }

    /**
     * Lista los servicios con acceso de firma, sin filtrar por código de servicio.
     * @return Vector Lista de AccesoAsuntoFirma.
     * @throws Exception Error al llamar al servicio web.
     */
    public Vector listaAccesoAsuntoFirma(int iCanal
                                       , int iBancoInt
                                       , String sLogon
                                       , int iBancoPr
                                       , int iProdServ
                                       , int iSubProdu
                                       , String sUsuario
                                       , String sPerAct
                                       , String tipoFirmante) throws Exception {
        // An empty codServicio is what this overload uses to ask for services without filtering by
        // service code.
        return listaAccesoAsuntoFirma(iCanal, iBancoInt, sLogon, iBancoPr, iProdServ, iSubProdu
                                    , "", sUsuario, sPerAct, tipoFirmante);
    }


    /**
     * Lista los servicios con acceso de firma a través del servicio web.
     * @return Vector Lista de AccesoAsuntoFirma.
     * @throws Exception Error al llamar al servicio web.
     */
    public Vector listaAccesoAsuntoFirma(int iCanal
                                       , int iBancoInt
                                       , String sLogon
                                       , int iBancoPr
                                       , int iProdServ
                                       , int iSubProdu
                                       , String codServicio
                                       , String sUsuario
                                       , String sPerAct
                                       , String tipoFirmante) throws Exception {        
        // Returned as an empty Vector, never null, when the call yields no Vector.
        Vector resultado = new Vector();

        // Preparar los parámetros para llamar al servicio web.
        this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
        this.codBancoInterno = String.valueOf(iBancoInt);
        this.codEmpresa = sLogon;
        this.codBancoProd = String.valueOf(iBancoPr);
        this.codProducto = String.valueOf(iProdServ);
        this.codSubproducto = String.valueOf(iSubProdu);
        this.codUsuario = sUsuario;
        this.codServicio = codServicio;
        // Ordenante "O" and firmas "S" are fixed for this listing whatever the caller passes.
        this.indOrdenanteBeneficiario = "O";
        this.firmas = "S";
        this.tipoFirmante = tipoFirmante;

        Object o=null;
        
        // tipoFirmante must not be null. "A" in any case queries InformacionEmpresa, and the same
        // field later makes escribirSalidaListarServiciosAsuntos keep every row.
        if(tipoFirmante.equalsIgnoreCase("A")){
            // Llamar al servicio web para TLC.
              o = execute("listarServiciosAsuntos", "InformacionEmpresa");
        }
        else {
            // Llamar al servicio web para TLC.
              o = execute("listarServiciosAsuntos", "InformacionUsuarios");
        }

        if ( o!=null && o instanceof Vector ) {
            resultado = (Vector) o;
        }
        
        return resultado;
    }

    /**
     * Recoge el valor devuelto por el servicio web tras su ejecución y lo guarda en
     *   formato objeto. Se debe castear posteriormente al tipo devuelto por el método padre.
     * @param datos Datos obtenidos a partir de la petición al servicio web.
     * @return Object Vector de AccesoAsuntoFirma.
     */
    protected Object escribirSalidaListarServiciosAsuntos(Object datos) {
        // Declared outside the try, so on a cast error or missing key the rows already added are
        // returned, not an empty list.
        Vector vResult = new Vector();
        try {
            // Recorrer la lista de servicios y guardar los resultados satisfactorios.
            IndexedCollection icOrigen = (IndexedCollection) ((DataElement) datos).getElementAt("Lista_ServicioCtx");
            for ( int i = 0; i < icOrigen.size(); i++ ) {
                KeyedCollection kcOrigen = (KeyedCollection) icOrigen.getElementAt(i);
                // With tipoFirmante "A" every row is kept; otherwise only rows whose
                // indUsrAutorizar is "S" in any case, and a missing or null flag drops the row.
                if ((this.tipoFirmante.equalsIgnoreCase("A")) || ((kcOrigen.getValueAt("indUsrAutorizar")!=null ) && (kcOrigen.getValueAt("indUsrAutorizar").toString().equalsIgnoreCase("S"))))
                {
                    AccesoAsuntoFirma aaf = new AccesoAsuntoFirma();
                    // A non-numeric codServicio throws NumberFormatException, which is not caught
                    // here.
                    aaf.setIServicio(Integer.parseInt(kcOrigen.getValueAt("codServicio").toString()));
                    vResult.addElement(aaf);
                }
            }
            return(vResult);
        } catch (ClassCastException e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e1.getMessage(), e1);
        } catch (DSEObjectNotFoundException e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e1.getMessage(), e1);
        }
        return(vResult);
    }

    /**
     * Recoge el resultado de buscar los servicios locales.
     * @param datos Datos obtenidos a partir de la petición al servicio web.
     * @return Object Vector de AccesoAsuntoFirma.
     */
    protected Object escribirSalidaListarServiciosLocales(Object datos) {
        Vector vResult = new Vector();
        try {
            // Recorrer la lista de servicios y guardar los resultados.
            IndexedCollection icOrigen = (IndexedCollection) ((DataElement) datos).getElementAt("Lista_Servicio");
            for ( int i = 0; i < icOrigen.size(); i++ ) {
                KeyedCollection kcOrigen = (KeyedCollection) icOrigen.getElementAt(i);
                AccesoAsuntoFirma aaf = new AccesoAsuntoFirma();
                aaf.setIServicio(Integer.parseInt(kcOrigen.getValueAt("codServicio").toString()));
                vResult.addElement(aaf);
            }
            return(vResult);
        } catch (ClassCastException e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosLocales", e1.getMessage(), e1);
        } catch (DSEObjectNotFoundException e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosLocales", e1.getMessage(), e1);
        }
        // May hold the rows parsed before a cast error or missing key.
        return(vResult);
    }

}
