/*
 * Lazily created single instance that maps each error code to a fixed Spanish description. The
 * table is filled once in the constructor. TLCLOnExportacionException looks up its description
 * here each time one is built, so getInstance runs on every exception creation.
 */
package tlcl.exportacion.excepciones;

import java.util.Hashtable;

public class TLCLSvDescripErroresExport 
                   implements TLCLOnErrorCodeExport{
   /**
    * Written only in the constructor and read afterwards, holding one entry for each code of
    * TLCLOnErrorCodeExport.
    */
   private Hashtable descripErrores = new Hashtable();
   private static TLCLSvDescripErroresExport instance = null;
   
   
   /**
    * Keys are the interface's code strings, so lookups must pass the same text, e.g. "30014" for
    * ERROR_PARSEFICHXMLCFG.
    */
   protected TLCLSvDescripErroresExport() {
      descripErrores.put(ERROR_INESPERADO, 
                    "Se ha producido un error inesperado, consulte datos extra...");
      descripErrores.put(ERROR_CLASSNOTFOUND, 
                    "La clase que se quiere instanciar no se localiza en el classpath");
      descripErrores.put(ERROR_INSTANCIARCLASE, 
                    "Error al intentar instanciar dinámicamente una clase");
      descripErrores.put(ERROR_TIPOCLASE, 
                    "La clase que se quiere instanciar no es del tipo requerido");
      descripErrores.put(ERROR_HOJAESTILO,
                    "Error al intentar localizar la hoja de estilo");
      descripErrores.put(ERROR_SINTACTICOHOJAESTILO,
                    "Error sintáctico al leer la hoja de estilo");
      descripErrores.put(ERROR_PROCESARHOJAESTILO,
                    "Error al aplicar la hoja de estilo");
      descripErrores.put(ERROR_CALCULARFICHERODESTINO,
                    "Error al calcular el nombre del fichero destino");
      descripErrores.put(ERROR_CREARDOCUMENTOXML,
                    "Error al generar el documento xml origen");
      descripErrores.put(ERROR_ASIGNARPARAMSHOJAESTILO,
                    "Error al asignar parámetros a la hoja de estilo");
      descripErrores.put(ERROR_OBTENERPATHEXPORTACION,
                    "Error al asignar el path de exportacion");
      descripErrores.put(ERROR_OBTENERHOJAESTILO,
              "Error al obtener la localización de la hoja de estilo");
      descripErrores.put(ERROR_TIPOXMLNOVALIDO,
              "Error en getDocXML. El tipo de objeto devuelto no está reconocido");
      descripErrores.put(ERROR_IDFUNCIONALIDADINVALIDO,
              "El Identificador de funcionalidad no esta presente en el fichero de configuración");
      descripErrores.put(ERROR_PARSEFICHXMLCFG, 
                    "Error al procesar el fichero xml de configuración");
      descripErrores.put(ERROR_FILENOTFOUND, 
      "El fichero al que se hace referencia no existe");
      descripErrores.put(ERROR_NO_IDFUNCIONALIDAD, 
      "La funcionalidad leída no tiene un identificador");
      descripErrores.put(ERROR_INITPARAMS,
      "Error en el método initParams");
   }
   
   
   /**
    * Synchronized so that concurrent first calls cannot build two tables; later calls return the
    * same object.
    */
   public synchronized static TLCLSvDescripErroresExport getInstance() {
      if (instance == null) {
         instance = new TLCLSvDescripErroresExport();
      }
      return instance;
   }
   
   /**
    * Método encargado de obtener la descripción asociada
    * a un código de error.
    * @param codError String
    * @return String
    */
   public String getDescripError(String codError) {
      // A null code returns null directly, since Hashtable.get would throw on a null key. An
      // unknown code such as "99999" also gives null, which the exception's toString prints as the
      // description.
      if (codError == null) return null;
      return (String)descripErrores.get(codError);
  }   
   
   
}
