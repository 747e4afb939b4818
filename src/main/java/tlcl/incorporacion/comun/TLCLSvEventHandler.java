package tlcl.incorporacion.comun;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/** 
 * Interface que define los métodos de los controladores de 
 * eventos sobre los registros leídos.
 *<p>
 */
public interface TLCLSvEventHandler {
    /** Constante que identifica al identificativo de los contadores en los parámetros de inicialización */
    public static final String PARAM_IDCONTADORES = "idcontadores";
    /** Constante que define el identificativo de los tipos de operaciones en los parámetros de inicialización */
    public static final String PARAM_IDOPERACIONES = "idoperaciones";
    
    /**
     * Método que maneja el evento de lectura de un ítem de la sección configurada
     * @param cfgSecuencia la configuración del tipo de ítem leído
     * @throws TLCLOnProcesoException 
     */
    public void onItemLeidos(TLCLOnCfgSecuenciaLectura cfgSecuencia) throws TLCLOnProcesoException;

    /**
     * (re)inicia la transaccionalidad del controlador
     * @throws TLCLOnProcesoException 
     */
     public void  initTransaction() throws TLCLOnProcesoException;

    /**
     * Método que asigna los parámetros de configuración a los objetos que implementen la interface
     * @param initParams Parámetros de configuración específicos del controlador
     * @throws TLCLOnProcesoException 
     */
     public void setInitParams(Hashtable initParams) throws TLCLOnProcesoException;

    /**
     * Método que devuelve los resultados del manejador de eventos.
     * @return la colección con los valores resultados o null
     */
     public Hashtable getResults();
    
   /**
    * realiza el commit de los ítems leídos
    * @param initParams parámetros del proceso que se está realizando
    * @throws TLCLOnProcesoException 
    */
    public void commit(Hashtable initParams) throws TLCLOnProcesoException;
    
    
    /**
     * Realiza un rollBack de los items leídos
     * @param cause la causa del rollback
     */
     public void rollback(TLCLOnIncorporacionException cause);
}
