package tlcl.incorporacion.comun;

import java.util.Hashtable;

import tlcl.incorporacion.excepciones.TLCLOnParserException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/** 
 * Interface de los lectores de ficheros.
 * Todos los lectores de ficheros ( lectores y parsers ) deben de implementar esta interface.
 * 
 * En esta se asignan los <code>listeners</code> que se invocan durante
 * el proceso de lectura.
 * <p>
 */
public interface TLCLSvLectorFicheros {

  /**
   * Método que realiza la carga de los ítems de un fichero.
   * @param Fichero_origen Fichero origen para realizar la incorporación
   * @return parametros de vuelta resultantes del proceso
   * @exception TLCLOnParserException excepción que hereda de la base del motor cuando se produce un error en la consistencia de los datos
   * @exception TLCLOnProcesoException excepción que hereda de la base del motor cuando se produce un problema en la lógica de los datos o en el procesamiento
   */
  public Hashtable procesarFichero(String Fichero_origen) 
                                throws TLCLOnParserException
                                     , TLCLOnProcesoException;  
  
  
  /** 
   * Establece los listeners que se llamarán de forma síncrona durante el proceso de lectura.
   * @param listeners Los listeners que procesaran el evento de forma síncrona
   */
  public void setListeners(TLCLSvListenerLectura[] listeners);

}
