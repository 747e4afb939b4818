package tlcl.incorporacion.comun;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgFichIncorp;
import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;
import tlcl.incorporacion.excepciones.TLCLOnParserException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Interfaz Listener de lectura de ficheros
 */
public interface TLCLSvListenerLectura {

    /**
     * Metodo para configurar el listener a partir de los parametros de inicializacion
     * 
     * @param initParams
     *                parametros de inicializacion
     * @param handlers
     *                Clases que implementan eventos sobre los nodos leidos
     * @param validadorSintactico
     *                Clase responsable de hacer las validaciones sintacticas
     * @param validadorSemantico
     *                Clase responsable de hacer validaciones semanticas
     * @param cfgFichero
     *                Configuracion de la estructura del fichero
     * @exception TLCLOnProcesoException
     *                error de proceso
     */
    public void setInitParams(Hashtable initParams,
                              TLCLSvEventHandler[] handlers,
                              TLCLSvValidadorSintactico validadorSintactico,
                              TLCLSvValidadorSemantico validadorSemantico,
                              TLCLOnCfgFichIncorp cfgFichero) throws TLCLOnProcesoException;

    /**
     * Inicia lectura de fichero.
     * 
     * @exception TLCLOnProcesoException
     *                error de proceso
     */
    public void onInitReadFich() throws TLCLOnProcesoException;

    /**
     * Se llama cuando se ha producido un error
     * 
     * @param e
     *                Excepcion de error
     */
    public void onError(TLCLOnIncorporacionException e);

    /**
     * Evento de nuevos datos de lectura
     * 
     * @param o
     *                objeto leido del fichero
     * @param lineaLeida
     *                Numero de linea que se esta procesando
     * @exception TLCLOnProcesoException
     *                Error procesando el dato
     * @exception TLCLOnParserException
     *                Error de sintaxis del fichero
     */
    public void onNewData(Object o, long lineaLeida) throws TLCLOnParserException, TLCLOnProcesoException;

    /**
     * Finaliza lectura de fichero.
     * 
     * @exception TLCLOnParserException
     *                Error de sintaxis del fichero
     * @exception TLCLOnProcesoException
     *                error de proceso
     */
    public void onFinishReadFich() throws TLCLOnParserException, TLCLOnProcesoException;

    /**
     * @return resultado de la ejecucion del listener
     */
    public Hashtable getResult();

}
