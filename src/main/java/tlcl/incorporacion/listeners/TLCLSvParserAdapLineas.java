package tlcl.incorporacion.listeners;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnParserException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Each non-blank line is processed as one whole sequence.
 */
public class TLCLSvParserAdapLineas extends TLCLSvParserFichText {

	/**
	 * Este m&eacute;todo se encarga de procesar los items de la secuencia contenida en cada l&iacute;nea
	 * leida del fichero delegando en el proceso general.
	 * 
	 * @param lineaLeida el texto le&iacute;do de la l&iacute;nea en proceso
	 * @param numLinea el n&uacute;mero de la linea  del fichero que se est&aacute; leyendo
	 * @param secuencia el objeto <code>TLCLOnCfgSecuenciaLectura</code> con las propiedades de la secuencia que se 
	 * 					deben aplicar al proceso de lectura en curso. La secuencia tendra los valores informados desde
	 *                  el fichero de configuraci&oacute;n de la funcionalidad de incorporaci&oacute;n
	 * 
	 * @return <code>false</code> siempre
	 */
	protected boolean procesarItemsLectura(String lineaLeida, long numLinea, 
           								   TLCLOnCfgSecuenciaLectura secuencia)
	throws TLCLOnParserException, TLCLOnProcesoException {
		// The base result is discarded. Exceptions such as 50003 still propagate, but a line never
		// reports a new sequence to the caller.
		super.procesarItemsLectura(lineaLeida, numLinea, secuencia);
		return false; // una secuencia por cada linea en el adaptador de lineas...
	}
	
	/**
	 * Este m&eacute;todo se encarga de procesar la secuencia contenida en cada una de las l&iacute;neas
	 * del fichero, ignorando las l&iacute;neas vac&iacute;as.
	 * 
	 * @param lineaLeida el texto le&iacute;do de la l&iacute;nea en proceso
	 * @param numLinea el n&uacute;mero de la linea  del fichero que se est&aacute; leyendo
	 * @param secuencia el objeto <code>TLCLOnCfgSecuenciaLectura</code> con las propiedades de la secuencia que se 
	 * 					deben aplicar al proceso de lectura en curso
	 * 
	 * @return <code>false</code> si la l&iacute;nea est&aacute; vac&iacute;a; en otro caso el resultado del proceso general
	 */
	protected boolean procesarSecuencia(String lineaLeida, long numLinea,
			 							TLCLOnCfgSecuenciaLectura secuencia)
	throws TLCLOnParserException, TLCLOnProcesoException {
		// Blank or whitespace-only lines return before the base processing, so they never reach
		// procesarItemsLectura or change sequence counters.
		if (lineaLeida.trim().equals(""))
			return false; // ignorar la linea leida y no procesarla como secuencia
		return super.procesarSecuencia(lineaLeida, numLinea, secuencia);
	}
	
}
