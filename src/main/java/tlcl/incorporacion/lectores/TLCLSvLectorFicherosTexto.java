/*
 * Reads a text file and passes its content to the listeners given through setListeners, so that
 * call must come before procesarFichero. The listeners are called in array order: onInitReadFich,
 * then onNewData for each line, then onFinishReadFich, and finally getResult. Each listener's
 * result map is merged into the table that is returned. A failure at any step stops the reading
 * and triggers onError on every listener.
 */
package tlcl.incorporacion.lectores;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

import tlcl.incorporacion.comun.TLCLSvLectorFicheros;
import tlcl.incorporacion.comun.TLCLSvListenerLectura;
import tlcl.incorporacion.excepciones.TLCLOnErrorCode;
import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;
import tlcl.incorporacion.excepciones.TLCLOnParserException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.logs.TLCLSvLog;

/**
 * Lector de ficheros de texto: lee el fichero linea a linea (numeradas desde 1, con el juego de
 * caracteres por defecto) y entrega cada linea a todos sus listeners. Ante un error avisa a los
 * listeners (que deshacen lo hecho por sus handlers) y lo relanza. Devuelve los resultados de
 * todos los listeners.
 */
public class TLCLSvLectorFicherosTexto implements TLCLSvLectorFicheros, TLCLOnErrorCode {

	/**
	 * The default empty array means that with no listeners the file is still read and an empty
	 * table is returned.
	 */
	private TLCLSvListenerLectura[] listeners = new TLCLSvListenerLectura[0];
	private TLCLSvLog log = TLCLSvLog.getLog(this.getClass());

	public void setListeners(TLCLSvListenerLectura[] listeners) {
		this.listeners = listeners;
	}

	public Hashtable procesarFichero(String Fichero_origen) throws TLCLOnParserException, TLCLOnProcesoException {
		File fichero = new File(Fichero_origen);
		// A missing file is rejected before any listener is started, so onError is not called in
		// this case.
		if (!fichero.exists())
			throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALECTORA, ERROR_FILENOTFOUND,
											 new StringBuffer("fichero: ").append(fichero.getAbsolutePath()).toString());
		BufferedReader lector = null;
		try {
			for (int i = 0; i < listeners.length; i++)
				listeners[i].onInitReadFich();
			lector = new BufferedReader(new FileReader(fichero));
			long numLinea = 0;
			String linea;
			while ((linea = lector.readLine()) != null) {
				numLinea++;
				for (int i = 0; i < listeners.length; i++)
					listeners[i].onNewData(linea, numLinea);
			}
			if (log.isInfoEnabled())
				log.info(new StringBuffer("Lineas leidas: ").append(numLinea).toString());
			for (int i = 0; i < listeners.length; i++)
				listeners[i].onFinishReadFich();
		} catch (TLCLOnParserException e) {
			avisarError(e);
			throw e;
		} catch (TLCLOnProcesoException e) {
			avisarError(e);
			throw e;
		} catch (IOException e) {
			// Read errors are wrapped with ERROR_LECTURAFICHERO, so callers see only the two
			// declared exception types, and the listeners get the same object that is thrown.
			TLCLOnProcesoException newExcep = new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALECTORA, ERROR_LECTURAFICHERO, e.toString());
			avisarError(newExcep);
			throw newExcep;
		} finally {
			// A failure to close is only logged, so it never hides the exception already on its
			// way out.
			try {
				if (lector != null)
					lector.close();
			} catch (IOException e) {
				log.error(e.toString());
			}
		}
		// Results are only gathered after a read with no errors. A null result is skipped, and a
		// key returned by several listeners keeps the value from the last one.
		Hashtable resultado = new Hashtable();
		for (int i = 0; i < listeners.length; i++) {
			Hashtable parcial = listeners[i].getResult();
			if (parcial != null)
				resultado.putAll(parcial);
		}
		return resultado;
	}

	private void avisarError(TLCLOnIncorporacionException e) {
		log.error(e.toString());
		for (int i = 0; i < listeners.length; i++)
			listeners[i].onError(e);
	}
}
