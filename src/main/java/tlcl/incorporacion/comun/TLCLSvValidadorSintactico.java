package tlcl.incorporacion.comun;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.excepciones.TLCLOnParserItemCfgException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Interface de los validadores sintacticos de los campos leidos de un fichero de incorporacion.
 * Cada metodo recibe el valor leido, el numero de linea, la configuracion del campo y la cache de
 * datos leidos; si el valor no es correcto lanza <code>TLCLOnParserItemCfgException</code>.
 */
public interface TLCLSvValidadorSintactico {

	public void setInitParams(Hashtable initParams) throws TLCLOnProcesoException;

	public void checkCampAlfaNumerico(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException;

	public void checkCampoNumerico(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException;

	public void checkCampoFecha(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException;

	public void checkRegExp(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException;

	public void checkCampoValidarBBDD(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException;

	public void checkExpresiones(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException;

	public void checkDependencia(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException;

	public void checkDependenciaIF(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException;

	public void checkDependenciaIFBasico(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException;
}
