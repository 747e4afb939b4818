package tlcl.constantes;

import java.util.GregorianCalendar;

/**
 * MES_ACTIVACION_EURO is 00 because GregorianCalendar counts months from 0, so it is the first
 * month. 01 and 00 are octal literals, and a value such as 08 would not compile.
 * FECHA_ACTIVACION_EURO is one shared mutable calendar, so calling set or add on it changes it for
 * every user.
 */
public class TLCLGlobal
{
/**
 * Atributo CENTER_HEADER.
 */
    public final static String CENTER_HEADER = "bgcabez";
/**
 * Atributo LEFT_HEADER.
 */
    public final static String LEFT_HEADER = "bgcabez2";
/**
 * Atributo RIGHT_HEADER.
 */
    public final static String RIGHT_HEADER = "bgcabez3";
/**
 * Atributo HEADER_DATA.
 */
    public final static String HEADER_DATA = "txtcabez";

/**
 * Atributo TEXT_LEFT_DATA.
 */
    public final static String TEXT_LEFT_DATA = "txtdato";
/**
 * Atributo TEXT_CENTER_DATA.
 */
    public final static String TEXT_CENTER_DATA = "txtdato2";
/**
 * Atributo TEXT_RIGHT_DATA.
 */
    public final static String TEXT_RIGHT_DATA = "txtdatonum";
/**
 * Atributo POSITIVE_NUMBER_RIGHT_DATA.
 */
    public final static String POSITIVE_NUMBER_RIGHT_DATA = "monedapos";
/**
 * Atributo POSITIVE_NUMBER_LEFT_DATA.
 */
    public final static String POSITIVE_NUMBER_LEFT_DATA = "monedapos1";
/**
 * Atributo POSITIVE_NUMBER_CENTER_DATA.
 */
    public final static String POSITIVE_NUMBER_CENTER_DATA = "monedapos2";
/**
 * Atributo NEGATIVE_NUMBER_RIGHT_DATA.
 */
    public final static String NEGATIVE_NUMBER_RIGHT_DATA = "monedaneg";
/**
 * Atributo NEGATIVE_NUMBER_LEFT_DATA.
 */
    public final static String NEGATIVE_NUMBER_LEFT_DATA = "monedaneg1";
/**
 * Atributo NEGATIVE_NUMBER_CENTER_DATA.
 */
    public final static String NEGATIVE_NUMBER_CENTER_DATA = "monedaneg2";

/**
 * Atributo BACKGROUND_COLOR_1.
 */
    public final static String BACKGROUND_COLOR_1 = "bgfila";
/**
 * Atributo BACKGROUND_COLOR_2.
 */
    public final static String BACKGROUND_COLOR_2 = "bgfila2";

/**
 * Constante DIA_ACTIVACION_EURO.
 */
    public final static int DIA_ACTIVACION_EURO = 01;
/**
 * Constante MES_ACTIVACION_EURO.
 */
    public final static int MES_ACTIVACION_EURO = 00;
/**
 * Constante ANIO_ACTIVACION_EURO.
 */
    public final static int ANIO_ACTIVACION_EURO = 2002;
/**
 * Constante FECHA_ACTIVACION_EURO.
 */
    public final static GregorianCalendar FECHA_ACTIVACION_EURO = new GregorianCalendar(ANIO_ACTIVACION_EURO, MES_ACTIVACION_EURO,DIA_ACTIVACION_EURO);

    /*
     * Constantes de tipo de mantenimiento (alta / modificación)
     */
    public final static String MANTENIMIENTO_ALTA = "A";
    /**
     * Selection flags exist as both String and char constants. Compare with the form of the field,
     * because "1" never equals '1'.
     */
    public final static String MANTENIMIENTO_MODIFICACION = "M";

/**
 * Constante SI.
 */
    public final static String SI = "SI";
/**
 * Constante NO.
 */    
    public final static String NO = "NO";

/**
 * Atributo SELECCIONADO.
 */
    public static final String SELECCIONADO = "1";
/**
 * Atributo NO_SELECCIONADO.
 */
    public static final String NO_SELECCIONADO = "0";

/**
 * Atributo cSELECCIONADO.
 */
    public static final char cSELECCIONADO = '1';
/**
 * Atributo cNO_SELECCIONADO.
 */
    public static final char cNO_SELECCIONADO = '0';
}
