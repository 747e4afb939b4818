package tlcl.gestionaccesodatos.log;

import tlcl.utilidades.TLCLTrace;

/**
 * Esta clase implementa el stub de la interfaz remota de los métodos del servidor
 * <br><br>
 *
 */
public final class TLCLSvServidorSeguimiento_Stub extends java.rmi.server.RemoteStub implements
		InterfazTLCLSvServidorSeguimiento, java.rmi.Remote {
    
    /**
     * Inicializando <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = 2;
    
    /** Método remoto <code>consultarNumReferencia</code> */
    private static java.lang.reflect.Method methodConsultarNumReferencia;
    
    /** Método remoto <code>escribirDiario</code> */
    private static java.lang.reflect.Method methodEscribirDiario;
    
    /** Método remoto <code>obtenerIdCliente</code> */
    private static java.lang.reflect.Method methodObtenerIdCliente;
    
    /** Método remoto <code>obtenerIdFactura</code> */
    private static java.lang.reflect.Method methodObtenerIdFactura;
    
    /** Método remoto <code>obtenerNumDocumento</code> */
    private static java.lang.reflect.Method methodObtenerNumDocumento;
    
    /** Método remoto <code>obtenerNumReferencia</code> */
    private static java.lang.reflect.Method methodObtenerNumReferencia;
    
    /** Método remoto <code>obtenerVariableFichero</code> */
    private static java.lang.reflect.Method methodObtenerVariableFichero;
    
    /** Método remoto <code>traza</code> */
    private static java.lang.reflect.Method methodTraza;
    
    /** Clase de la interfaz remota */
    static java.lang.Class interfaceClass;
    
    /** Clase <code>java.lang.String</code> */
    static java.lang.Class stringClass;
    
    /** Clase <code>TLCLNeInfDiarios</code> */
    static java.lang.Class diariosClass;
    
    static java.lang.Class extraClass;
    
    static {
    	
        try {

            // Each class reference is loaded at most once. The first evaluation assigns the static
            // field, and every later ternary reuses that value instead of calling cargarClase
            // again.
            java.lang.Class remoteInterface = ((interfaceClass != null) ? interfaceClass
                    : (interfaceClass = cargarClase("tlcl.gestionaccesodatos.log.InterfazTLCLSvServidorSeguimiento")));
            
            // Both parameters of consultarNumReferencia are String. The second element already
            // finds stringClass set by the first.
            java.lang.Class[] cg0 = new java.lang.Class[]{
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String"))),
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String")))};
            // The Method objects are resolved once per class load and shared by all stub
            // instances. Each method call below depends on its field being set here.
            methodConsultarNumReferencia = remoteInterface.getMethod("consultarNumReferencia", cg0);
            
            java.lang.Class[] h0 = new java.lang.Class[]{
                ((diariosClass != null) ? diariosClass
                        : (diariosClass = cargarClase("tlcl.gestionaccesodatos.TLCLNeInfDiarios")))};
            // escribirDiario is the only method here that takes a non-String object. That argument
            // must be serializable for invoke to marshal it.
            methodEscribirDiario = remoteInterface.getMethod("escribirDiario", h0);
            
            java.lang.Class[] cg1 = new java.lang.Class[]{
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String"))),
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String")))};
            methodObtenerIdCliente = remoteInterface.getMethod("obtenerIdCliente", cg1);
            
            java.lang.Class[] h1 = new java.lang.Class[]{
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String")))};
            methodObtenerIdFactura = remoteInterface.getMethod("obtenerIdFactura", h1);
            
            java.lang.Class[] h2 = new java.lang.Class[]{
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String"))),
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String")))};
            methodObtenerNumDocumento = remoteInterface.getMethod("obtenerNumDocumento", h2);
            
            java.lang.Class[] h3 = new java.lang.Class[]{
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String"))),
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String")))};
            methodObtenerNumReferencia = remoteInterface.getMethod("obtenerNumReferencia", h3);
            
            java.lang.Class[] h4 = new java.lang.Class[]{
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String"))),
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String")))};
            methodObtenerVariableFichero = remoteInterface.getMethod("obtenerVariableFichero", h4);
            
            // Integer.TYPE comes first because traza takes (int, String, String). The classes in
            // each array must match the interface's parameter types in order, or getMethod throws.
            java.lang.Class[] h5 = new java.lang.Class[]{
                Integer.TYPE,
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String"))),
                ((stringClass != null) ? stringClass
                        : (stringClass = cargarClase("java.lang.String")))};
            methodTraza = remoteInterface.getMethod("traza", h5);
        } catch (java.lang.NoSuchMethodException e) {
            // A missing or mismatched method in the interface becomes an Error thrown during class
            // initialization. The stub class is then unusable, and later attempts to use it fail
            // with NoClassDefFoundError.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
        
    }
    
    /**
     * Carga una clase por su nombre; si no se encuentra lanza <code>NoClassDefFoundError</code>.
     *
     * @param nombre nombre completo de la clase.
     * @return la clase cargada.
     */
    static java.lang.Class cargarClase(java.lang.String nombre) {
        try {
            // The checked ClassNotFoundException is turned into an Error. This lets cargarClase be
            // used inside the static initializer's expressions without extra catch blocks.
            return java.lang.Class.forName(nombre);
        } catch (java.lang.ClassNotFoundException e) {
            // Only the message of the original exception is carried over.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Creates a new instance of the TLCLSvServidorSeguimiento_Stub class.
     *
     * @param ref referencia remota.
     */
    public TLCLSvServidorSeguimiento_Stub(java.rmi.server.RemoteRef ref) {
        // All calls go through the RemoteRef held by RemoteStub. This class keeps no other state.
        super(ref);
    }
    
    /**
     * Consulta el número de referencia en el servidor remoto.
     *
     * @param s primer parámetro de la consulta.
     * @param s1 segundo parámetro de la consulta.
     * @return número de referencia.
     * 
     * @throws com.grupobbva.ii.sf.base.BbvaARQException La excepcion Base BbvaARQException .
     */
    public String consultarNumReferencia(String s, String s1) throws com.grupobbva.ii.sf.base.BbvaARQException {
        try {
            // The long passed to invoke is the RMI method hash that selects the method on the
            // server. It belongs to the exact signature of consultarNumReferencia(String, String),
            // so it must change whenever that signature changes. The same rule holds for the other
            // hashes in this class.
            return ((String) ref.invoke(this, methodConsultarNumReferencia, new Object[]{
                s, s1}, -7235438260502956883L));
        } catch (Exception e) {
            // Every exception from invoke is traced here and then rethrown as the declared
            // exception, including remote failures, server-side exceptions and runtime exceptions.
            // Callers therefore never see a RemoteException directly.
            TLCLTrace.trace(8, getClass().getName(), "consultarNumReferencia()", e.getMessage(), e);
            // tipificarExcepcion is given a null first argument and the caught exception. Whatever
            // it returns is thrown, so it must not return null.
            throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**
     * Escribe la información del diario en el servidor remoto.
     *
     * @param tlclneinfdiarios información del diario.
     * @throws com.grupobbva.ii.sf.base.BbvaARQException La excepcion Base BbvaARQException .
     */
    public void escribirDiario(tlcl.gestionaccesodatos.TLCLNeInfDiarios tlclneinfdiarios)
            throws com.grupobbva.ii.sf.base.BbvaARQException {
        try {
            // There is no return value, so the result of invoke is discarded.
            ref.invoke(this, methodEscribirDiario, new Object[]{
                tlclneinfdiarios}, 8803499891637017467L);
        } catch (Exception e) {
            TLCLTrace.trace(8, getClass().getName(), "escribirDiario()", e.getMessage(), e);
            throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**
     * Obtiene el id de cliente del servidor remoto.
     *
     * @param s primer parámetro de la consulta.
     * @param s1 segundo parámetro de la consulta.
     * @return identificador de cliente.
     * 
     * @throws com.grupobbva.ii.sf.base.BbvaARQException La excepcion Base BbvaARQException .
     */
    public String obtenerIdCliente(String s, String s1) throws com.grupobbva.ii.sf.base.BbvaARQException {
        try {
            // The cast assumes the server returns a String or null. Any other type becomes a
            // ClassCastException, which the catch below converts like any other failure.
            return ((String) ref.invoke(this, methodObtenerIdCliente, new Object[]{
                s, s1}, -3460435330515262447L));
        } catch (Exception e) {
            TLCLTrace.trace(8, getClass().getName(), "obtenerIdCliente()", e.getMessage(), e);
            throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**
     * Obtiene el id de factura del servidor remoto.
     *
     * @param s parámetro de la consulta.
     * @return id de factura.
     * 
     * @throws com.grupobbva.ii.sf.base.BbvaARQException La excepcion Base BbvaARQException .
     */
    public String obtenerIdFactura(String s) throws com.grupobbva.ii.sf.base.BbvaARQException {
        try {
            // This is the only single-argument lookup, so its hash differs in kind from the
            // two-String methods.
            return ((String) ref.invoke(this, methodObtenerIdFactura, new Object[]{
                s}, -5084542833745362935L));
        } catch (Exception e) {
            TLCLTrace.trace(8, getClass().getName(), "obtenerIdFactura()", e.getMessage(), e);
            throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**
     * Obtiene el número de documento del servidor remoto.
     *
     * @param s primer parámetro de la consulta.
     * @param s1 segundo parámetro de la consulta.
     * @return <code>String</code> número de documento.
     * 
     * @throws com.grupobbva.ii.sf.base.BbvaARQException La excepcion Base BbvaARQException .
     */
    public String obtenerNumDocumento(String s, String s1) throws com.grupobbva.ii.sf.base.BbvaARQException {
        try {
            return ((String) ref.invoke(this, methodObtenerNumDocumento, new Object[]{
                s, s1}, 3801141713282684112L));
        } catch (Exception e) {
            TLCLTrace.trace(8, getClass().getName(), "obtenerNumDocumento()", e.getMessage(), e);
            throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**
     * Obtiene el número de referencia del servidor remoto.
     *
     * @param s primer parámetro de la consulta.
     * @param s1 segundo parámetro de la consulta.
     * @return <code>String</code> número de referencia.
     * 
     * @throws com.grupobbva.ii.sf.base.BbvaARQException La excepcion Base BbvaARQException .
     */
    public String obtenerNumReferencia(String s, String s1) throws com.grupobbva.ii.sf.base.BbvaARQException {
        try {
            return ((String) ref.invoke(this, methodObtenerNumReferencia, new Object[]{
                s, s1}, 6585878668847172480L));
        } catch (Exception e) {
            TLCLTrace.trace(8, getClass().getName(), "obtenerNumReferencia()", e.getMessage(), e);
            throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**
     * Obtiene el valor de una variable de fichero del servidor remoto.
     *
     * @param s primer parámetro de la consulta.
     * @param s1 segundo parámetro de la consulta.
     * @return valor de la variable.
     * 
     * @throws com.grupobbva.ii.sf.base.BbvaARQException La excepcion Base BbvaARQException .
     */
    public String obtenerVariableFichero(String s, String s1) throws com.grupobbva.ii.sf.base.BbvaARQException {
        try {
            return ((String) ref.invoke(this, methodObtenerVariableFichero, new Object[]{
                s, s1}, 4159862063066585232L));
        } catch (Exception e) {
            TLCLTrace.trace(8, getClass().getName(), "obtenerVariableFichero()", e.getMessage(), e);
            throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**
     * Realiza las trazas en el servidor remoto.
     *
     * @param i nivel de traza.
     * @param s primer texto de la traza.
     * @param s1 segundo texto de la traza.
     * @throws com.grupobbva.ii.sf.base.BbvaARQException Exception BbvaARQException .
     */
    public void traza(int i, String s, String s1)
            throws com.grupobbva.ii.sf.base.BbvaARQException {
        try {
            // The argument array holds Objects, so the int is boxed. The lookup of methodTraza
            // declared Integer.TYPE, which makes RMI marshal it as a primitive int. Passing null
            // here instead would fail.
            ref.invoke(this, methodTraza, new Object[]{
                new Integer(i), s, s1}, -2583495968233458871L);
        } catch (Exception e) {
            // A failure while sending a trace is itself traced locally. This means a broken
            // connection produces local trace output on every remote traza call.
            TLCLTrace.trace(8, getClass().getName(), "traza()", e.getMessage(), e);
            throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
}
