/*
 * Tag and attribute names looked up in the export configuration XML. The parser implements this
 * interface to use them unqualified when matching each funcionalidad element, its id attribute and
 * its child setting tags.
 */
package tlcl.exportacion.cfg;

public interface TLCLOnCfgFichExportXML {


   //Identificadores del xml de configuración
   public static final String IDCFGEXPORTACION = "cfgexportacion";
   public static final String IDFUNCIONALIDAD  = "funcionalidad";
   public static final String IDCLASE          = "claseimp";
   public static final String IDPATHEXPORT     = "pathexport";
   public static final String IDHOJAESTILO     = "hojaestilo";
   public static final String IDTIPO           = "tipo";
   public static final String IDEXTENSION      = "extension";
   public static final String ATR_ID           = "id";

}
