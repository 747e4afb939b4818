package tlcl.incorporacion.comun;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgFichIncorp;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * TLCLSvLectorConfiguracion es la interface de los lectores de la configuración
 * de los ficheros de incorporación.
 * <p>
 */
public interface TLCLSvLectorConfiguracion {

  /** Lector de la configuracion de ficheros de incorporación.
   * A partir de los parametros de inicializacion genera la configuracion y la devuelve
   * para poder ser procesada.
   * @param initParams parametros necesarios para obtener la configuracion
   * @return configuración de la lectura para utilizar en cualquier parte del proceso de incorporación/ lectura de fichero
   * @exception TLCLOnProcesoException excepción de proceso surgida durante la carga del fichero de configuración.
   */
  public TLCLOnCfgFichIncorp getCfg(Hashtable initParams) throws TLCLOnProcesoException;
}
