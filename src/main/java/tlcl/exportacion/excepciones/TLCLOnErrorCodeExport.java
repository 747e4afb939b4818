/*
 * Error codes shared by the export code as string constants. TLCLOnExportacionException carries
 * one of them and TLCLSvDescripErroresExport maps each to its description text, so a code added
 * here also needs an entry there, or its description comes back null.
 */
package tlcl.exportacion.excepciones;

public interface TLCLOnErrorCodeExport {
   public static final String ERROR_INESPERADO               = "30000";
   public static final String ERROR_CLASSNOTFOUND            = "30001";
   public static final String ERROR_INSTANCIARCLASE          = "30002";
   public static final String ERROR_TIPOCLASE                = "30003";   
   public static final String ERROR_HOJAESTILO               = "30004";
   public static final String ERROR_SINTACTICOHOJAESTILO     = "30005";
   public static final String ERROR_PROCESARHOJAESTILO       = "30006";
   public static final String ERROR_CALCULARFICHERODESTINO   = "30007";
   public static final String ERROR_CREARDOCUMENTOXML        = "30008";
   public static final String ERROR_ASIGNARPARAMSHOJAESTILO  = "30009";
   public static final String ERROR_OBTENERPATHEXPORTACION   = "30010";
   public static final String ERROR_OBTENERHOJAESTILO        = "30011";
   public static final String ERROR_TIPOXMLNOVALIDO          = "30012";
   public static final String ERROR_IDFUNCIONALIDADINVALIDO  = "30013";
   /**
    * In the parser, any failure other than a missing id is reported under this code.
    */
   public static final String ERROR_PARSEFICHXMLCFG         = "30014";
   public static final String ERROR_FILENOTFOUND            = "30015";
   public static final String ERROR_NO_IDFUNCIONALIDAD      = "30016";
   public static final String ERROR_INITPARAMS               = "30017";
}
