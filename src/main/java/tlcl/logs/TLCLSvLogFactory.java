package tlcl.logs;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

/**
 * @name TLCLSvLogFactory
 *        
 * @descripcion
 * Factoría utilizada por log4j para la creación de objetos log de tipo TLCLSvLog.
 *
 */
class TLCLSvLogFactory implements LoggerFactory  
{
		public TLCLSvLogFactory(){}
      
      /**
         * Crea un nuevo logger con el nombre indicado
         * @param nombre cadena con el nombre del logger
         */
      public Logger makeNewLoggerInstance(String nombre)
      {
            // log4j calls this only for names that have no logger yet, so every logger made here
            // is a TLCLSvLog.
            return new TLCLSvLog(nombre);
      }
}
