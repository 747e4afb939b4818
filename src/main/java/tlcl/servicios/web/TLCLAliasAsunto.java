package tlcl.servicios.web;

import com.grupobbva.tl.ne.modelo.general.usuario.AliasAsunto;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;

import java.util.HashMap;
import java.util.Vector;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.utilidades.TLCLTrace;

/**
 * Acceso a los alias de asuntos a través de Servicios Web.
 */
public class TLCLAliasAsunto extends TLCLAbstractWebServices {

    /**
     * Identificador de asunto.
     */
    private String nuAsunto;

    /**
     * Código de banco interno.
     */
    private String codBancoInterno;

    /**
     * Código de usuario.
     */
    private String codUsuario;

    /**
     * Código de canal.
     */
    private String codCanal;

    /**
     * Código de empresa.
     */
    private String codEmpresa;

    /**
     * Constructor básico.
     * @param idSesion Identificador de sesión (preparado ya para el acceso a los servicios web).
     */
    public TLCLAliasAsunto(String idSesion) {
        super(idSesion);
    }

    /**
     * Carga los parámetros para el acceso al servicio de buscar alias y asuntos.
     * @return HashMap parámetros para el servicio de buscar alias y asuntos.
     */
    @SuppressWarnings("unchecked")
    protected HashMap cargarDatosBuscarAliasAsuntos() {
        HashMap parametros = new HashMap();
        parametros.put("nuAsunto", this.nuAsunto);
        parametros.put("codBancoInterno", this.codBancoInterno);
        parametros.put("codUsuario", this.codUsuario);
        parametros.put("codCanal", this.codCanal);
        // The service receives the internal bank code under both codBancoInterno and bancoAsunto.
        parametros.put("bancoAsunto", this.codBancoInterno);
        parametros.put("codEmpresa", this.codEmpresa);
        return parametros;
    }

    /**
     * Obtiene la lista de alias de un asunto a través del servicio web.
     * @return Vector Lista de AliasAsunto.
     * @throws Exception Error al llamar al servicio web.
     */
    public Vector listaAliasAsunto(String sLogon, int iCanal, int iBancoInt
                                    , String sUsuario
                                        , String sDatasotr) throws Exception {
        Vector resultado = new Vector();

        // Preparar los parámetros para llamar al servicio web.
        this.codEmpresa = sLogon;
        TLCLTrace.trace(32, this.getClass().getName(), "listaAliasAsunto"
            , new StringBuffer("codEmpresa: ").append(this.codEmpresa).toString(), null);
        this.codUsuario = sUsuario;
        TLCLTrace.trace(32, this.getClass().getName(), "listaAliasAsunto"
            , new StringBuffer("codUsuario: ").append(this.codUsuario).toString(), null);
        // Channel is zero-padded to 4 characters like in the other service classes.
        this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
        TLCLTrace.trace(32, this.getClass().getName(), "listaAliasAsunto"
            , new StringBuffer("codCanal: ").append(this.codCanal).toString(), null);
        this.codBancoInterno = String.valueOf(iBancoInt);
        TLCLTrace.trace(32, this.getClass().getName(), "listaAliasAsunto"
            , new StringBuffer("codBancoInterno: ").append(this.codBancoInterno).toString(), null);
        this.nuAsunto = sDatasotr;
        TLCLTrace.trace(32, this.getClass().getName(), "listaAliasAsunto"
            , new StringBuffer("nuAsunto: ").append(this.nuAsunto).toString(), null);
        // Fields are set before execute because cargarDatosBuscarAliasAsuntos reads them, not the
        // arguments.
        Object o = execute("buscarAliasAsuntos", "InformacionUsuarios");

        // An empty Vector, never null, is returned when the call gives no Vector.
        if (o != null && o instanceof Vector) {
            resultado = (Vector) o;
        }
        return resultado;
    }

    /**
     * Recoge el valor devuelto por el servicio web tras su ejecución y lo guarda en
     *   formato objeto. Se debe castear posteriormente al tipo devuelto por el método padre.
     * @param datos Datos obtenidos a partir de la petición al servicio web.
     * @return Object Resultado de la ejecución (objeto para poder obtener valor de alias).
     */
    protected Object escribirSalidaBuscarAliasAsuntos(Object datos) {
        Vector vResult = new Vector();
        try {
            // Recorrer la lista de asuntos y guardar los resultados.
            IndexedCollection icOrigen = (IndexedCollection) ((DataElement) datos).getElementAt("Lista_Asunto");
            for (int i = 0; i < icOrigen.size(); i++) {
                KeyedCollection kcOrigen = (KeyedCollection) icOrigen.getElementAt(i);
                AliasAsunto aa = new AliasAsunto();
                // A null aliasAsunto or nuAsunto value throws NullPointerException, which is not
                // caught here.
                aa.setSAlias(kcOrigen.getValueAt("aliasAsunto").toString());
                aa.setSDatasotr(kcOrigen.getValueAt("nuAsunto").toString());
                vResult.addElement(aa);
            }
            return(vResult);
        } catch (ClassCastException e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaBuscarAliasAsuntos", e1.getMessage(), e1);
        } catch (DSEObjectNotFoundException e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaBuscarAliasAsuntos", e1.getMessage(), e1);
        }
        return(vResult);
    }

}
