package tlcl.incorporacion.handlers.textfile;

import java.util.Hashtable;

import tlcl.exportacion.nucleo.TLCLConfiguracionXml;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.comun.TLCLSvEventHandler;
import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.logs.TLCLSvLog;
import tlcl.servicios.ordenes.incorporacion.estructura.TLCLOnFicheroLogico;

/**
 * Clase base para todos los handler para el procesamiento de cada uno
 * de los ficheros lógicos en que se parte el fichero de entrada
 * 
 */
public abstract class TLCLSvFicheroLogicoHandler 
implements TLCLSvEventHandler, TLCLConfiguracionXml, 
           TLCLOnTiposItemsCsb {
    
    /**
     * The platform separator is used, so the generated XML has different line endings on different
     * systems.
     */
    public static final String lineSeparator = System.getProperty("line.separator");
    
    /**
     * Objeto para escribir en el fichero de log
     */
    protected TLCLSvLog log = TLCLSvLog.getLog(this.getClass());
    
    /**
     * Definición del fichero lógico.
     */
    private TLCLOnFicheroLogico ficheroLogico = null;
    
	/**
	 * El resultado del procesamiento
	 */
	protected Hashtable resultado = new Hashtable();
	
    /**
     * Confirma la transacción.
     * 
     * En este caso, escribe los totales que están en la
     * hashtable que se recibe como parametro en la etiqueta 
     * final adecuada.
     * 
     * @param datosExtra
     *      Valores que no se han podido leer directamente del fichero
     *      de entrada.
     *     La clave en la hashtable debe ser el id del tipo de registro 
	 *     y el valor de cada entrada será otro Hashtable cuya clave 
	 *     es el id auxiliar del campo a guardar y el valor es el valor 
	 *     en formato String de dicho campo.
     * @throws TLCLOnProcesoException
     *      si se produce algún error en la transacción
     */
	public abstract void commit(
	        final Hashtable datosExtra)
	throws TLCLOnProcesoException;

    /**
     * @return Returns the ficheroLogico.
     */
    public TLCLOnFicheroLogico getFicheroLogico()
    {
        // This is null until setFicheroLogico is called. Nothing in this class checks it.
        return ficheroLogico;
    }
	
    /**
	 * @return Returns the results.
	 */
	public Hashtable getResults() {
		// This returns the live table, not a copy. Subclasses fill it while processing, for
		// example with the output file name under "nomfichbanco".
		return resultado;
	}

	/**
     * @see tlcl.incorporacion.comun.TLCLSvEventHandler#initTransaction()
     */
	public abstract void initTransaction() throws TLCLOnProcesoException;
	
    /**
     * @see tlcl.incorporacion.comun.TLCLSvEventHandler#onItemLeidos(tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura)
     */
	public abstract void onItemLeidos(
            TLCLOnCfgSecuenciaLectura secuencia)
	throws TLCLOnProcesoException;
	
    /**
     * @see tlcl.incorporacion.comun.TLCLSvEventHandler#rollback(tlcl.incorporacion.excepciones.TLCLOnIncorporacionException)
     */
	public abstract void rollback(
	        TLCLOnIncorporacionException e);
	
    /**
     * @param newFicheroLogico The ficheroLogico to set.
     */
    public void setFicheroLogico(TLCLOnFicheroLogico newFicheroLogico)
    {
        ficheroLogico = newFicheroLogico;
    }
	
    /**
     * @see tlcl.incorporacion.comun.TLCLSvEventHandler#setInitParams(java.util.Hashtable)
     */
	public abstract void setInitParams(Hashtable initParams)
	throws TLCLOnProcesoException;	
}
