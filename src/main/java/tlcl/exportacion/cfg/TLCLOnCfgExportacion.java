/*
 * Holds the functionality settings read from an XML configuration file as one shared instance,
 * keyed by id. getInstance rebuilds that instance whenever the file's modification time differs
 * from the one last loaded, and hands the reading to TLCLOnParseCfgXMLExport. Callers therefore
 * fetch the map through getInstance rather than keep it.
 */
package tlcl.exportacion.cfg;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;

public class TLCLOnCfgExportacion {

   private Hashtable funcionalidades = new Hashtable();
   private static long fechaUltimaModif = 0;
   private static TLCLOnCfgExportacion instancia = null;
   
   protected TLCLOnCfgExportacion() {
      
   }

   public Hashtable getFuncionalidades() {
      return funcionalidades;
   }

   public void setFuncionalidades(Hashtable funcionalidades) {
      this.funcionalidades = funcionalidades;
   }
   
   
   public synchronized static TLCLOnCfgExportacion getInstance (String fichXml) 
                                                           throws Exception {
      File fich = new File(fichXml);
      if (!fich.exists()) {
         throw new FileNotFoundException("Fichero de configuración no encontrado");
      }
      long fechaFichero = fich.lastModified(); 
      // Any change in the timestamp, earlier or later, triggers a full reload into a new object,
      // while earlier callers keep the old one.
      if ((instancia == null) ||
          (fechaFichero != fechaUltimaModif)){
         instancia = new TLCLOnCfgExportacion();
         TLCLOnParseCfgXMLExport parser = new TLCLOnParseCfgXMLExport();
         instancia.setFuncionalidades(parser.parseCfgFichXml(fichXml));
         // La fecha solo se registra tras una lectura correcta, para reintentar si falla
         fechaUltimaModif = fechaFichero;
      }
      return instancia;
   }
   
}
