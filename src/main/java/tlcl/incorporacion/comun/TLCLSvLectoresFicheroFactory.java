/*
 * Builds a configured file reader for a client functionality. getLector reads the engine
 * configuration and functionality id from initParams, picks the reader entry by type and the
 * incorporation mode by mode, then builds each listener with its configuration reader, validators,
 * file structure configuration and event handlers before handing the listener array to the reader.
 * Every pluggable object is created by class name through TLCLOnLangUtil.instanciaClase, which
 * also receives the expected interface as a Class object; those Class objects are loaded once
 * through the carga methods and cached in the static fields. Setup failures surface as
 * TLCLOnProcesoException carrying a code from TLCLOnErrorCode, and any other exception is wrapped
 * as an unexpected error.
 */
package tlcl.incorporacion.comun;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgFichIncorp;
import tlcl.incorporacion.cfg.motor.TLCLOnCfgFuncionalidadIncorp;
import tlcl.incorporacion.cfg.motor.TLCLOnCfgLectorFicheroIncorp;
import tlcl.incorporacion.cfg.motor.TLCLOnCfgListenerLectura;
import tlcl.incorporacion.cfg.motor.TLCLOnCfgModoIncorp;
import tlcl.incorporacion.cfg.motor.TLCLOnCfgMotorIncorp;
import tlcl.incorporacion.cfg.motor.TLCLOnInitParamsIncorp;
import tlcl.incorporacion.excepciones.TLCLOnErrorCode;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.incorporacion.util.lang.TLCLOnLangUtil;
import tlcl.logs.TLCLSvLog;

public final class TLCLSvLectoresFicheroFactory implements TLCLOnInitParamsIncorp {

    /**
     * Returns a reader whose listeners are fully configured; tipo and modo are looked up as
     * decimal-string keys, and tipoenvio chooses which handler list each listener gets. Callers
     * must pass initParams holding the engine configuration under "ITEMS_CFG" and the
     * functionality id under "ID_FUNCIONALIDAD".
     */
    public static TLCLSvLectorFicheros getLector(int tipo,
                                                 int modo,
                                                 int tipoenvio,
                                                 Hashtable initParams) throws TLCLOnProcesoException {
        
        TLCLSvLectorFicheros lector = null;
        // The log is obtained outside the try block, and loading the TLCLSvLectorFicheros class
        // here also fills the cache used when the reader is instantiated below; if that class
        // cannot be found, the NoClassDefFoundError escapes without being logged or wrapped.
        TLCLSvLog log = TLCLSvLog.getLog(TLCLSvLectoresFicheroFactory.lectorFicherosClass != null ? TLCLSvLectoresFicheroFactory.lectorFicherosClass : (TLCLSvLectoresFicheroFactory.lectorFicherosClass = TLCLSvLectoresFicheroFactory.cargaClaseLectorFicheros("tlcl.incorporacion.comun.TLCLSvLectorFicheros")));
        
        try{
            // Each missing prerequisite gets its own error code so the caller can tell them apart;
            // all are reported as base-layer errors with empty extra text.
            if (initParams == null) throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPABASE, TLCLOnErrorCode.ERROR_NOINITPARAMS, "");

            // A value of the wrong type here raises ClassCastException, which the generic catch
            // turns into ERROR_INESPERADO.
            TLCLOnCfgMotorIncorp cfgMotor = (TLCLOnCfgMotorIncorp) initParams.get("ITEMS_CFG");
            if (cfgMotor == null) throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPABASE, TLCLOnErrorCode.ERROR_NOCFGFRAMEWORK, "");
            
            String idFuncionalidad  = (String) initParams.get("ID_FUNCIONALIDAD");
            if (idFuncionalidad == null) throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPABASE, TLCLOnErrorCode.ERROR_NOIDFUNCIONALIDAD, "");
            
            if (log.isInfoEnabled()) log.info("Buscando configuracion para la funcionalidad: " + idFuncionalidad);
            TLCLOnCfgFuncionalidadIncorp cfgfuncionalidad = (TLCLOnCfgFuncionalidadIncorp) cfgMotor.getCfgFuncionalidades().get(idFuncionalidad);
            // An unknown functionality id falls back to the configuration stored under the default
            // id; only when that is also absent does the call fail with ERROR_IDFUNCIONALIDAD.
            if (cfgfuncionalidad == null){
            	cfgfuncionalidad = (TLCLOnCfgFuncionalidadIncorp) cfgMotor.getCfgFuncionalidades().get(TLCLOnCfgMotorIncorp.IDFUNCIONALIDADPORDEFECTO);
                if (cfgfuncionalidad == null )throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPABASE, TLCLOnErrorCode.ERROR_IDFUNCIONALIDAD, "");
                log.info("Se ha aplicado la configuraci\u00f3n por defecto");
            }
            
            log.info("Encontrada la informaci\u00f3n de configuracion");
            
       
            // Reader entries are keyed by the type as a string, so tipo 3 is looked up as "3"; the
            // mode lookup below works the same way.
            TLCLOnCfgLectorFicheroIncorp cfglector = (TLCLOnCfgLectorFicheroIncorp) cfgfuncionalidad.getLectores().get(Integer.toString(tipo));
            if (cfglector == null) throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPABASE, TLCLOnErrorCode.ERROR_TIPOLECTOR, "");
            
            String clase = cfglector.getClase();
            // The reader is created before the mode is checked, so a missing mode discards this
            // instance and fails with ERROR_MODOINCORP; instantiation problems for the reader are
            // reported under the reader layer code.
            lector =  (TLCLSvLectorFicheros) TLCLOnLangUtil.instanciaClase(clase, TLCLSvLectoresFicheroFactory.lectorFicherosClass != null ? TLCLSvLectoresFicheroFactory.lectorFicherosClass : (TLCLSvLectoresFicheroFactory.lectorFicherosClass = TLCLSvLectoresFicheroFactory.cargaClaseLectorFicheros("tlcl.incorporacion.comun.TLCLSvLectorFicheros")), TLCLOnProcesoException.UNDF_CAPALECTORA, log);
            
            TLCLOnCfgModoIncorp cfgModoIncorp = (TLCLOnCfgModoIncorp) cfglector.getModosincorporacion().get(Integer.toString(modo));
            if (cfgModoIncorp == null) throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPABASE, TLCLOnErrorCode.ERROR_MODOINCORP, "");
            
            /*********** LISTENERS */
            log.info("Instanciando configuracion listeners...");
            TLCLOnCfgListenerLectura[] cfgListeners = cfgModoIncorp.getListeners();
            // One slot per configured listener, filled in configuration order; an empty listener
            // list yields a reader with zero listeners.
            TLCLSvListenerLectura[] listeners = new TLCLSvListenerLectura[cfgListeners.length];
            TLCLSvListenerLectura listener = null;
            TLCLSvLectorConfiguracion lectorCfg = null;
            TLCLSvValidadorSintactico validadorSintactico = null;
            TLCLSvValidadorSemantico validadorSemantico = null;
            TLCLOnCfgFichIncorp cfgFichero = null;
            TLCLSvEventHandler handler = null;
            String tmp = null;
            for (int cont = 0; cont < cfgListeners.length; cont++){
                
                tmp = cfgListeners[cont].getClase();
                listener = (TLCLSvListenerLectura) TLCLOnLangUtil.instanciaClase(tmp, TLCLSvLectoresFicheroFactory.listenerLecturaClass != null ? TLCLSvLectoresFicheroFactory.listenerLecturaClass : (TLCLSvLectoresFicheroFactory.listenerLecturaClass = TLCLSvLectoresFicheroFactory.cargaClaseListenerLectura("tlcl.incorporacion.comun.TLCLSvListenerLectura")), TLCLOnProcesoException.UNDF_CAPABASE, log);
                
                tmp = cfgListeners[cont].getLectorConfiguracion();
                // The configuration reader and both validators report instantiation failures under
                // the listener layer code, while the listener itself and its handlers use the base
                // layer code.
                lectorCfg =  (TLCLSvLectorConfiguracion) TLCLOnLangUtil.instanciaClase(tmp, TLCLSvLectoresFicheroFactory.lectorConfiguracionClass != null ? TLCLSvLectoresFicheroFactory.lectorConfiguracionClass : (TLCLSvLectoresFicheroFactory.lectorConfiguracionClass = TLCLSvLectoresFicheroFactory.cargaClaseLectorConfiguracion("tlcl.incorporacion.comun.TLCLSvLectorConfiguracion")), TLCLOnProcesoException.UNDF_CAPALISTENER, log);
                
                tmp = cfgListeners[cont].getValidadorSintactico();
                validadorSintactico = (TLCLSvValidadorSintactico) TLCLOnLangUtil.instanciaClase(tmp, TLCLSvLectoresFicheroFactory.validadorSintacticoClass != null ? TLCLSvLectoresFicheroFactory.validadorSintacticoClass : (TLCLSvLectoresFicheroFactory.validadorSintacticoClass = TLCLSvLectoresFicheroFactory.cargaClaseValidadorSintactico("tlcl.incorporacion.comun.TLCLSvValidadorSintactico")), TLCLOnProcesoException.UNDF_CAPALISTENER, log);
                validadorSintactico.setInitParams(initParams);
                tmp = cfgListeners[cont].getValidadorSemantico();
                if (tmp != null) {
                    validadorSemantico = (TLCLSvValidadorSemantico)TLCLOnLangUtil.instanciaClase(tmp, TLCLSvLectoresFicheroFactory.validadorSemanticoClass != null ? TLCLSvLectoresFicheroFactory.validadorSemanticoClass : (TLCLSvLectoresFicheroFactory.validadorSemanticoClass = TLCLSvLectoresFicheroFactory.cargaClaseValidadorSemantico("tlcl.incorporacion.comun.TLCLSvValidadorSemantico")), TLCLOnProcesoException.UNDF_CAPALISTENER, log);
                    validadorSemantico.setInitParams(initParams);
                } else {
                    // The variable is reused across iterations, so without this reset a listener
                    // with no semantic validator would inherit the previous listener's validator.
                    validadorSemantico = null;
                }

                // The file structure configuration comes from this listener's own configuration
                // reader, so it must be built before the listener's setInitParams call below.
                cfgFichero = lectorCfg.getCfg(initParams);
                
                /******** HANDLERS *******/
                log.info("Instanciando handlers de lectura...");
                String[] nomHandlers = null;
                
                // tipoenvio 0 takes the normal-send handler list and 1 the direct-send list; any
                // other value fails with ERROR_TIPOENVIO, but because the check sits inside the
                // loop it is only reached when at least one listener is configured.
                switch (tipoenvio){
                    case 0: // envio normal
                          nomHandlers = cfgListeners[cont].getHandlersEnvioNormal();
                          break; 
                    case 1: // envio directo
                          nomHandlers = cfgListeners[cont].getHandlersEnvioDirecto();
                          break;
                    default:
                            throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPABASE, TLCLOnErrorCode.ERROR_TIPOENVIO, "");
                }
                
                TLCLSvEventHandler[] handlers = null;
                
                // When no handler list is configured for the chosen send type, the listener
                // receives a null handler array rather than an empty one.
                if (nomHandlers != null) {
	                handlers = new TLCLSvEventHandler[nomHandlers.length];
	                for (int cont2 = 0; cont2 < nomHandlers.length; cont2++){
	                    String nomHandler = nomHandlers[cont2];
	                 
	                    // Each handler is given initParams before it is stored, keeping the
	                    // configured order.
	                    handler = (TLCLSvEventHandler) TLCLOnLangUtil.instanciaClase(nomHandler, TLCLSvLectoresFicheroFactory.eventHandlerClass != null ? TLCLSvLectoresFicheroFactory.eventHandlerClass : (TLCLSvLectoresFicheroFactory.eventHandlerClass = TLCLSvLectoresFicheroFactory.cargaClaseEventHandler("tlcl.incorporacion.comun.TLCLSvEventHandler")), TLCLOnProcesoException.UNDF_CAPABASE, log);
	                    handler.setInitParams(initParams);
	                   
	                    handlers[cont2] = handler;
	                   
	                }
                }
                
                log.info("Handlers instanciados...");
                // The listener is configured only after all its collaborators exist, so it
                // receives the handlers, the syntactic validator, the semantic validator (possibly
                // null) and the file configuration together.
                listener.setInitParams(initParams,
                                       handlers,
                                       validadorSintactico,
                                       validadorSemantico,
                                       cfgFichero);
                 listeners[cont] = listener; 
            }
            
            log.info("Listeners instanciados");
            // Listeners are attached only once the whole loop has succeeded; a failure along the
            // way abandons the partly built reader.
            lector.setListeners(listeners);

            if (log.isInfoEnabled()) log.info("N\u00famero de listeners de lectura: " + Integer.toString(listeners.length));
            log.debug("Saliendo de getLector()");
	        return lector;   
        }  catch (TLCLOnProcesoException t) { 
            log.error(t.toString()); 
            throw t;
        } catch (Exception e) {
            // Any other exception, such as a ClassCastException from a malformed configuration
            // entry, is wrapped as an unexpected base-layer error whose extra text is the original
            // exception's toString; Errors such as NoClassDefFoundError are not caught by either
            // handler.
            TLCLOnProcesoException newExcep = new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPABASE, TLCLOnErrorCode.ERROR_INESPERADO, e.toString());
            log.error(newExcep.toString());
            throw newExcep;
        }
    }

    /**
     * Carga la clase indicada; si no se encuentra lanza NoClassDefFoundError.
     * 
     * @param s
     *                nombre completo de la clase
     * @return la clase cargada
     */
    static Class cargaClaseLectorFicheros (String s)  {
        try {
            // Class.forName throws the checked ClassNotFoundException, which is turned into
            // NoClassDefFoundError so the method can be called inside the caching expressions in
            // getLector without declaring it; only the original message is kept.
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
            
        }
    }

    /**
     * Carga la clase indicada; si no se encuentra lanza NoClassDefFoundError.
     * 
     * @param s
     *                nombre completo de la clase
     * @return la clase cargada
     */
    static Class cargaClaseListenerLectura (String s) {
        try {
            // Same loading rule, used to fill the cache for the listener interface.
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Carga la clase indicada; si no se encuentra lanza NoClassDefFoundError.
     * 
     * @param s
     *                nombre completo de la clase
     * @return la clase cargada
     */
    static Class cargaClaseLectorConfiguracion (String s)    {
        try {
            // Same loading rule, used to fill the cache for the configuration reader interface.
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Carga la clase indicada; si no se encuentra lanza NoClassDefFoundError.
     * 
     * @param s
     *                nombre completo de la clase
     * @return la clase cargada
     */
    static Class cargaClaseValidadorSintactico (String s) {
        try {
            // Same loading rule, used to fill the cache for the syntactic validator interface.
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Carga la clase indicada; si no se encuentra lanza NoClassDefFoundError.
     * 
     * @param s
     *                nombre completo de la clase
     * @return la clase cargada
     */
    static Class cargaClaseValidadorSemantico (String s)  {
        try {
            // Same loading rule, used to fill the cache for the semantic validator interface; it
            // is only called when a listener configures a semantic validator.
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Carga la clase indicada; si no se encuentra lanza NoClassDefFoundError.
     * 
     * @param s
     *                nombre completo de la clase
     * @return la clase cargada
     */
    static Class cargaClaseEventHandler (String s)    {
        try {
            // Same loading rule, used to fill the cache for the event handler interface; it is
            // only called when at least one handler is configured.
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // *************************************************************************
    // -------------------------- CLASS FIELDS --------------------------------
    // *************************************************************************
    static Class lectorFicherosClass;

    /**
     * Each of these cache fields starts null and is set by its carga method the first time
     * getLector needs that interface, after which later calls reuse it.
     */
    static Class listenerLecturaClass;

    static Class lectorConfiguracionClass;

    static Class validadorSintacticoClass;

    static Class validadorSemanticoClass;

    static Class eventHandlerClass;
}
