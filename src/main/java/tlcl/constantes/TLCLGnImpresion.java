/*
 * Print-option constants grouped by use: detail level, orientation, pagination, file extensions
 * and output format. Groups reuse values, so compare a value only against its own group.
 */
package tlcl.constantes;

public class TLCLGnImpresion
{
    public static final int BREVE = 0;
    public static final int DETALLADO = 1;
    public static final int FISICO = 2;
    public static final int SELECCIONADA = 3;
    public static final int TODAS = 4;
    public static final int MIXTO = 5;
    public static final int RESUMIDO = 6;
    public static final int RESUMEN_PAGOSINTERNACIONALES = 7;

    public static final String IMPRESION_FICHEROS = "FIC";
    /**
     * Orientation continues after the detail levels at 8 and 9 instead of starting again at 0.
     */
    public static final int VERTICAL = 8;
    public static final int HORIZONTAL = 9;
    
    /**
     * Negative so it cannot be taken for a real page number.
     */
    public static final int SIN_PAGINACION = -1;
    public static final int DETALLADO_NO_PURCHASING   =10;
    public final static String EXTENSION_HTM_MINUSCULAS       = ".htm";
    public final static String EXTENSION_HTM_MAYUSCULAS       = ".HTM";
    public final static String EXTENSION_XLS_MINUSCULAS       = ".xls";
    public final static String EXTENSION_XLS_MAYUSCULAS       = ".XLS";
    public final static String EXTENSION_ZIP_MINUSCULAS       = ".zip";
    public final static String EXTENSION_ZIP_MAYUSCULAS       = ".ZIP";
    /**
     * A single space, not an empty string, so any check against it must match that space.
     */
    public final static String EXTENSION_SIN_EXTENSION        = " ";    
    /**
     * These 0 to 2 overlap BREVE, DETALLADO and FISICO and must not be mixed with them.
     */
    public static final int FORMATO_IMPRESION_NORMAL_HTML     = 0;
    public static final int FORMATO_IMPRESION_EXCEL			  = 1;
    public static final int FORMATO_IMPRESION_SINPAGINAPRESENTACION = 2;    
}
