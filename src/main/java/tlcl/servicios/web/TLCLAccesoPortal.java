package tlcl.servicios.web;

import com.ibm.dse.base.KeyedCollection;

import java.util.HashMap;

import tlcl.utilidades.TLCLTrace;

/**
 * Acceso al portal a través de Servicios Web.
 */
public class TLCLAccesoPortal extends TLCLAbstractWebServices {

    /**
     * Usuario que accede al portal.
     */
    String usuario;

    /**
     * Password del usuario.
     */
    String password;

    /**
     * Constructor básico.
     */
    public TLCLAccesoPortal() {
        // No session exists yet; this class is the one that obtains it through getIdSession.
        super(null);
    }

    /**
     * Carga los parámetros para el acceso al servicio de validar el acceso al portal
     * @return HashMap parámetros para el servicio de validar el acceso al portal.
     */
    @SuppressWarnings("unchecked")
    protected HashMap cargarDatosValidarAccesoPortal() {
        // Cargar la petición.
        HashMap parametros = new HashMap();
        parametros.put("usuario", this.usuario);
        parametros.put("password", this.password);
        return parametros;
    }

    /**
     * Método que devuelve el identificador de sesión al pasar el usuario y password a TL Líquida.
     * @param usuario Usuario de autenticación en TL Líquida.
     * @param password Password de autenticación en TL Líquida.
     * @return String Identificador de sesión obtenido desde TL Líquida.
     * @throws Exception Error al llamar al servicio web.
     */
    public String getIdSession(String usuario, String password) throws Exception {
        // Null when the service returns no String, including when the session path is missing from
        // the response.
        String resultado = null;
        this.usuario = usuario;
        this.password = password;

        // Llamar al servicio web para TLC.
        Object o = execute("validarAccesoPortal", "InformacionUsuarios");

        if ( o!=null && o instanceof String ) {
            resultado = (String) o;
        }
        return resultado;
    }

    /**
     * Recoge el valor devuelto por el servicio web tras su ejecución y lo guarda en
     *   formato objeto. Se debe castear posteriormente al tipo devuelto por el método padre.
     * @param datos Datos obtenidos a partir de la petición al servicio web.
     * @return Object Identificador de sesión, o null si hay error.
     */
    protected Object escribirSalidaValidarAccesoPortal(Object datos) {
        String resultado = null;
        try {
            // Any failure here, NullPointerException included, is traced and leaves the result
            // null.
            resultado = ((KeyedCollection) datos).getValueAt("Acceso.idSesionAst").toString();

        } catch (Exception e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, "TLCLAccesoPortal", "escribirSalidaValidarAccesoPortal", e1.getMessage(), e1);
        }
        return resultado;
    }
}
