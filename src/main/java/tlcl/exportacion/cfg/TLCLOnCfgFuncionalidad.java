/*
 * Plain holder for one funcionalidad entry, filled by the parser from the element's id attribute
 * and its child tags. Fields whose tag is absent stay null, and tipo stays 0.
 */
package tlcl.exportacion.cfg;

public class TLCLOnCfgFuncionalidad {
   private String id;
   private String clase;
   private String pathexpor;
   /**
    * Set through Integer.parseInt from the text of the tipo tag.
    */
   private int    tipo;
   private String hojaEstilo;
   private String extension; 
   
   public String getClase() {
      return clase;
   }
   public String getExtension() {
      return extension;
   }
   public String getHojaEstilo() {
      return hojaEstilo;
   }
   public String getId() {
      return id;
   }
   public String getPathexpor() {
      return pathexpor;
   }
   public int getTipo() {
      return tipo;
   }
   public void setClase(String clase) {
      this.clase = clase;
   }
   public void setExtension(String extension) {
      this.extension = extension;
   }
   public void setHojaEstilo(String hojaEstilo) {
      this.hojaEstilo = hojaEstilo;
   }
   public void setId(String id) {
      this.id = id;
   }
   public void setPathexpor(String pathexpor) {
      this.pathexpor = pathexpor;
   }
   public void setTipo(int tipo) {
      this.tipo = tipo;
   }
   
}
