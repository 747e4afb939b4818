package tlcl.incorporacion.comun;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnParserException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Interface de los validadores semanticos: ejecutan las acciones <code>semantica/accion</code>
 * configuradas para un campo o para una secuencia.
 */
public interface TLCLSvValidadorSemantico {

	public void setInitParams(Hashtable initParams) throws TLCLOnProcesoException;

	/** Ejecuta las acciones semanticas del campo leido. */
	public void checkCampo(long numLinea, Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnParserException, TLCLOnProcesoException;

	/** Ejecuta las acciones semanticas de la secuencia cuyo evento es el indicado. */
	public void checkSecuencia(long numLinea, Hashtable cacheDatos, TLCLOnCfgSecuenciaLectura secuencia, int evento) throws TLCLOnParserException, TLCLOnProcesoException;
}
