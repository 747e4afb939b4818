package tlcl.servicios.web;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.servicios.WebService;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidArgumentException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.DataExternalizer;
import com.ibm.dse.base.FormatElement;
import com.ibm.dse.base.FormatExternalizer;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.OperationExternalizer;
import com.ibm.dse.base.Service;
import com.ibm.dse.base.Settings;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import tlcl.multipais.batch.lectores.TLCLOnPathFicherosXML;
import tlcl.utilidades.TLCLTrace;

/**
 * Esta clase funciona como clase base abstracta de los web services, les proporciona todos
 * los métodos necesarios para realizar llamadas a WebServices.
 * Las clases que extienden a esta heredan el método execute para
 * que les sea la invocación al WS lo más sencilla posible.
 **/
abstract class TLCLAbstractWebServices implements TLCLIWebServices {

	/* URL del servicio */
	private static String RUTA = null;
	/* Cadena asociada con el conector web */
	private static String CONECTOR_WEB = null;
	/* Tipo de conexión del WebService */
	private static String TIPO_CONEXION = null;
	/* Tipo de autenticación del WebService en el caso de que sea SSL */
	private static String AUTENTICATION_SSL = null;
	/* Cadena asociada con el DSEService */
	private static String NOMBRE_SERVICIO = null;
	/* Tipo de seguridad en la mensajería */
	private static int TIPO_SEGURIDAD = 0;
	/* Tipo de envío de la respuesta */
	private static int ENVIO_RESPUESTA = 0;
	/* Cadena asociada con el conector de envío de mensajes */
	private static String CONECTOR_ENVIO = null;
	/* Cadena asociada con el conector de recepción de mensajes */
	private static String CONECTOR_RESPUESTA = null;
	/* Cadena asociada con el conector de firma agt para el envío del mensajes */
	private static String CONECTOR_ENVIO_FIRMA = null;
	/* Cadena asociada con el conector de firma agt para la recepción del mensaje */
	private static String CONECTOR_RESPUESTA_FIRMA = null;
	/* Contexto que puede ser inicializado con el Id Session */
	private Context contexto = null;
		
	/**
	 * Constructor de la clase Web Services.
	 * @param idSesion String con idSesion actual
	 */
	public TLCLAbstractWebServices (String idSesion) {

		// An IOException is only traced, and contexto stays null unless the session id was stored,
		// so execute still runs and passes a null context. Any other failure, such as missing
		// settings, is traced and rethrown unchecked.
		try {						
			// Inicialización de las variables diferentes de cada WebServices
			inicializarConstantes();

			// Almacenamos el id de sesión en el contexto con la propiedad definida
			if (idSesion != null && !idSesion.equals("")) {
				// The key under which the session id is stored is itself read from settings;
				// execute reads the same setting to trace the value back.
				String campoIdentificadorAsta = Settings.getSettings().getValueAt("WEBSERVICES.CORE.CABECERAASTA.CONTENIDO").toString();
				// Almacenamos el ID con la clave
				this.contexto = (Context) Context.readObject("SesionContext");
				try {
					contexto.setValueAt(campoIdentificadorAsta, idSesion);
					TLCLTrace.trace(32, this.getClass().getName(), "execute", "Seteamos el ID sesion a " + idSesion, null);
				}
				catch (DSEInvalidArgumentException ex1) {
					TLCLTrace.trace(8, this.getClass().getName(), "TLCLAbstractWebServices()", "Error al asignar el id session.", ex1);				
				}
			}
			else {				
				TLCLTrace.trace(2, this.getClass().getName(), "TLCLAbstractWebServices()", "idSesion es null o vac\u00edo", null);
			}
		}
		catch (Exception e) {
			if (e instanceof IOException){
				TLCLTrace.trace(8, this.getClass().getName(), "TLCLAbstractWebServices()", "Error al crear el contexto para almacenar el valor " +
						"del identificador de sesi\u00f3n", e);	
			}
			else if (e instanceof DSEObjectNotFoundException){
				TLCLTrace.trace(8, this.getClass().getName(), "TLCLAbstractWebServices()", "Error al cargar propiedades generales de los WebServices del dse.ini", e);
				throw new RuntimeException(e.getMessage(), e);
			}
			else{
				TLCLTrace.trace(8, this.getClass().getName(), "TLCLAbstractWebServices()", e.getMessage(), e);
				throw new RuntimeException(e.getMessage(), e);
			}			
		}	
	}

	/**
	 * Método que inicializa las variables diferentes por web services
	 * @throws DSEObjectNotFoundException
	 */
	private void inicializarConstantes() throws DSEObjectNotFoundException{
			
		if(Settings.getSettings() == null){
			
			// Settings is null when no online configuration has been loaded yet, so this branch
			// bootstraps it from dse.ini; a failure that leaves Settings null is rethrown.
			OperationExternalizer.inicializar();
			
			try {	
				Context.reset();				
				TLCLOnPathFicherosXML onPathFicherosXML = TLCLOnPathFicherosXML.crearPathFicherosXml();
				String rutaINI = onPathFicherosXML.getHPathFichero().get("PATH_CFG_ONLINE").toString().trim();
				// The configured path is concatenated directly with the file name, so
				// PATH_CFG_ONLINE must end with a path separator.
				Settings.reset(rutaINI + "dse.ini");
				Settings.initializeExternalizers("memory");
				((DataExternalizer)DataElement.getExternalizer()).initializeCache();
				((DataExternalizer)DataElement.getTxDataExternalizer()).initializeCache();
				// Format caches are built only when isUsarCache is true.
				FormatExternalizer.setUsarCacheInicializado(false);
				// Si el usarCache está a true las propiedades se cargan en cache.
				if(FormatExternalizer.isUsarCache()){
					((FormatExternalizer)FormatElement.getExternalizer()).initializeCache();
					((FormatExternalizer)FormatElement.getTxFmtsExternalizer()).initializeCache();
				}	
			} catch (Exception e) {			
				TLCLTrace.trace(8, this.getClass().getName(), "inicializarConstantes()", e.getMessage(), e);			
				if (Settings.getSettings() == null) {
					throw new RuntimeException(e.getMessage(), e);
				}
			}	
		}
		else {
			TLCLTrace.trace(2, this.getClass().getName(), "inicializarConstantes()", "Conexi\u00f3n Online", null);
		}
		
		// Inicialización de las constantes
		RUTA = Settings.getSettings().getValueAt("WS.RUTA").toString();
		// These fields are static, so every new instance overwrites the values shared by all
		// subclasses with the current settings.
		CONECTOR_WEB = Settings.getSettings().getValueAt("WS.CONECTOR_WEB").toString();
		TIPO_CONEXION = Settings.getSettings().getValueAt("WS.TIPO_CONEXION").toString();
		AUTENTICATION_SSL = Settings.getSettings().getValueAt("WS.AUTENTICATION_SSL").toString();
		NOMBRE_SERVICIO = Settings.getSettings().getValueAt("WS.NOMBRE_SERVICIO").toString();
		// A non-numeric value throws NumberFormatException, which reaches the constructor's
		// generic branch and is rethrown.
		TIPO_SEGURIDAD = Integer.parseInt(Settings.getSettings().getValueAt("WS.TIPO_SEGURIDAD").toString());
		ENVIO_RESPUESTA = Integer.parseInt(Settings.getSettings().getValueAt("WS.ENVIO_RESPUESTA").toString());
		CONECTOR_ENVIO = Settings.getSettings().getValueAt("WS.CONECTOR_ENVIO").toString();
		CONECTOR_RESPUESTA = Settings.getSettings().getValueAt("WS.CONECTOR_RESPUESTA").toString();
		CONECTOR_ENVIO_FIRMA = Settings.getSettings().getValueAt("WS.CONECTOR_ENVIO_FIRMA").toString();
		CONECTOR_RESPUESTA_FIRMA = Settings.getSettings().getValueAt("WS.CONECTOR_RESPUESTA_FIRMA").toString();		
	}
	
	/* (non-Javadoc)
	 * @see tlcl.servicios.web.TLCLIWebServices#execute(java.lang.String, java.lang.String)
	 */
	public Object execute(String nombreMetodo, String nombreWebServices) throws BbvaException {
		// The method name gets its first letter upper-cased, so "consulta" resolves to
		// cargarDatosConsulta and escribirSalidaConsulta. An empty name throws
		// StringIndexOutOfBoundsException before any lookup.
		String finalNombreMetodos = null;
		Object resultado = null;
			
		// Ponemos la primera letra en mayúsculas
		finalNombreMetodos = nombreMetodo.substring(0,1).toUpperCase() + nombreMetodo.substring(1);
				
		// Ejecución de la entrada, debe tener un ejecutar que cargue el hash
		// Responsabilidad de cada servicio cargar los datos necesarios
		HashMap parametros = (HashMap)ejecutarMetodo("cargarDatos" + finalNombreMetodos, null, null);
		
		// El método se añade siempre
		if (parametros != null) {
			// OPERACION keeps the name exactly as the caller passed it, without the
			// capitalisation.
			parametros.put("OPERACION", nombreMetodo);
		}
		
		// Parte general independientemente que se use o no hash			
		// Obtención del servicio configurado en el dse.ini
		int salida = 0;
		// When cargarDatos returns null, nothing is sent and execute returns null instead of
		// throwing.
		if (parametros != null) {
			try {
				// Envío el contexto
				WebService srv = (WebService) Service.readObject(NOMBRE_SERVICIO);
				// The service name is appended directly to RUTA, so RUTA must already end with the
				// separator.
				srv.setURL(RUTA + nombreWebServices);			
				srv.setConectorWeb(CONECTOR_WEB);
				srv.setContextoEntrada(parametros);	
				// parametros SSL
				srv.setParametrosSSL(TIPO_CONEXION, AUTENTICATION_SSL, "");
				// Grupo de parámetros de seguridad
				srv.setParametrosSeguridad(TIPO_SEGURIDAD, ENVIO_RESPUESTA, CONECTOR_ENVIO, CONECTOR_RESPUESTA, CONECTOR_ENVIO_FIRMA, CONECTOR_RESPUESTA_FIRMA);
					
				TLCLTrace.trace(32, this.getClass().getName(), "execute", "Inicio de ejecuci\u00f3n del m\u00e9todo " + nombreMetodo + " del WebServices " + nombreWebServices, null);
				if(contexto != null)
					TLCLTrace.trace(32, this.getClass().getName(), "execute", "ID sesion: " + contexto.getValueAt(Settings.getSettings().getValueAt("WEBSERVICES.CORE.CABECERAASTA.CONTENIDO").toString()), null);
				
				salida = srv.ejecutar(contexto);
				// A nonzero result and a codError other than "0" both end as the same 0202
				// exception.
				if(salida != 0) {
					TLCLTrace.trace(8, this.getClass().getName(), "execute", "El servicio de WebServices ha devuelto error: " + salida, null);					
					throw new BbvaException("0202");
				}
				// Obtención del contexto de salida
				DataElement de = srv.getContextoSalida();
				
				// Control de error general para el WebService
				try {
					String codigoError = ((KeyedCollection)de).getValueAt("Respuesta.codError").toString();
					TLCLTrace.trace(32, this.getClass().getName(), "execute", "codigoError: " + codigoError, null);
					if(!codigoError.equals("0")) {
						TLCLTrace.trace(8, this.getClass().getName(), "execute", "codigoError: " + codigoError, null);		
						throw new BbvaException("0202");
					}
				}
				catch (NullPointerException e) {
					// This is reached when the output context, or its Respuesta.codError value, is
					// null. It is reported as the same 0202 failure.
					throw new BbvaException("0202");
				}
				
				// escribirSalida methods must declare exactly one Object parameter, because
				// getDeclaredMethod matches parameter types exactly.
				Class[] tipos = new Class[]{Object.class};
				Object[] listaParametros = {de};
				TLCLTrace.trace(2, this.getClass().getName(), "execute", "Inicio formateo datos del Webservices metodo escribirSalida" + finalNombreMetodos + "()", null);
				resultado = ejecutarMetodo("escribirSalida" + finalNombreMetodos, listaParametros, tipos);
				TLCLTrace.trace(2, this.getClass().getName(), "execute", "Fin formateo datos del Webservices", null);
			}
			catch (Exception e) {
				// This also catches the 0202 exceptions thrown above and any exception from
				// escribirSalida, so callers only ever see code 0202.
				TLCLTrace.trace(8, this.getClass().getName(), "execute", "Exception: Excepci\u00f3n capturada ejecutando el servicio de WebServices: " + e.getMessage() + " - Salida: " + salida, null);
				throw new BbvaException("0202"); 
			}
			catch (Throwable t){
				TLCLTrace.trace(8, this.getClass().getName(), "execute", "Throwable: Excepci\u00f3n capturada ejecutando el servicio de WebServices: " + t.getMessage() + " - Salida: " + salida, null);
				// Se devuelve el error genérico de ejecución del WebServices
				throw new BbvaException("0202");				
			}
		}
		else {
			TLCLTrace.trace(2, this.getClass().getName(), "execute", "No se ha indicado ninguna operaci\u00f3n para el WebService. Se finaliza el servicio", null);
		}
		return resultado;
	}	 	
							
	/**
	 * Método interno que permite ejecutar otros métodos.
	 * @param nombreMetodo Nombre del método a ejecutar
	 * @param parametros Parámetros necesarios para la ejecución del método, puede ser null si no tiene parámetros
	 * @param tiposParametros Clase de los parámetros a enviar
	 * @return Objeto ya formateado para la salida
	 * @throws BbvaException
	 */
	private Object ejecutarMetodo(String nombreMetodo, Object[] parametros, Class[] tiposParametros) throws BbvaException {
		Class clase = this.getClass();
		Class clasePadre = clase.getSuperclass();
		Method metodo = null;
		Object resultado = null;
		
		//Busco el metodo, si no lo encuentra lo buscará en las superclases
		try {
			// getDeclaredMethod sees non-public methods but only those declared in that class. A
			// null type array looks up the no-argument form.
			metodo = clase.getDeclaredMethod(nombreMetodo, tiposParametros);
		} catch (NoSuchMethodException aEx) {
			// Superclasses are walked upward, so the most derived declaration wins and a subclass
			// override takes precedence.
			while (metodo == null && clasePadre != null) {
				try {
					if (clasePadre !=null){
						metodo = clasePadre.getDeclaredMethod(nombreMetodo, tiposParametros);
					}
				} catch (NoSuchMethodException ex) {
				}
				clasePadre = clasePadre.getSuperclass();
			}
			if (metodo == null) {
				TLCLTrace.trace(8, this.getClass().getName(), "ejecutarMetodo", aEx.getMessage(), aEx);
				// A method missing from the whole hierarchy is reported with code 0103.
				BbvaARQException bbvaArqEx = new BbvaARQException("ARQ1500005", "00", "00");
				bbvaArqEx.setCodigo("0103");
				bbvaArqEx.setMsgParameter("CPR_ERR", "No se encuentra m\u00e9todo '" + nombreMetodo + "' en " + getClass().getName() + ".");
				bbvaArqEx.setOrigen(this);
				throw bbvaArqEx;
			}
		} 
		try {
			resultado = metodo.invoke(this, parametros);
			return resultado;
		} catch (InvocationTargetException itExc) {
			// Exceptions thrown inside the invoked method arrive wrapped. The two project
			// exception types are rethrown unwrapped, and anything else is converted with
			// ARQ1500305.
			TLCLTrace.trace(8, this.getClass().getName(), "ejecutarMetodo", itExc.getTargetException() + ":" + itExc.getMessage(), itExc);
			// En caso de error tipifico para BbvaNGException
			if (itExc.getTargetException() instanceof BbvaNGException) {
			 	throw (BbvaNGException) itExc.getTargetException();
		 	}
			// Always BbvaExceptions
			else if (itExc.getTargetException() instanceof BbvaException) {
				throw (BbvaException) itExc.getTargetException();
			}
			else {
				throw BbvaARQException.tipificarExcepcion("ARQ1500305", itExc.getTargetException());
			}
		} catch (Exception ex) {
			// Other reflection failures, such as an inaccessible method or wrong arguments, are
			// reported with code 0105.
			TLCLTrace.trace(8, this.getClass().getName(), "ejecutarMetodo", ex.getMessage(), ex);
			BbvaARQException bbvaArqEx = new BbvaARQException("ARQ1500005", "00", "00");
			bbvaArqEx.setCodigo("0105");
			bbvaArqEx.setOrigen(this);
			throw bbvaArqEx;
		}	
	}		
}
