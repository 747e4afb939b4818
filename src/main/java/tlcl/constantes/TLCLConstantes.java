/*
 * Application-wide constants grouped by topic: presenter and origin codes, bank names, currency
 * codes, order values, export attribute names and format keys, and amount limits. Every field is a
 * public static final String, int or double, so the compiler copies the value into each class that
 * reads it, and a change takes effect only once those classes are recompiled.
 */
package tlcl.constantes;

/**
 *  Clase con constantes de la aplicaci&oacute;n.
 */
public class TLCLConstantes {

	///////////////////////////////////////////////////////////////
	// CONSTANTES VARIAS
	///////////////////////////////////////////////////////////////
	public static final String COD_PRESENTADOR      = "*********";
	public static final String SUF_PRESENTADOR      = "***";
	public static final String COD_ORIGEN	            = "***";

	///////////////////////////////////////////////////////////////
	// BANCOS
	//////////////////////////////////////////////////////////////
	public static final String BANCO_FRANCES    = "BANCO_FRANCES";
	/**
	 * Each bank value repeats its own field name exactly, and String.equals comparisons against
	 * these values are case-sensitive.
	 */
	public static final String BANCO_GANADERO   = "BANCO_GANADERO";
	public static final String BANCO_BHIF       = "BANCO_BHIF";
	public static final String BANCO_BANCOMER   = "BANCO_BANCOMER";
	public static final String BANCO_CONTINENTAL= "BANCO_CONTINENTAL";
	public static final String BANCO_PUERTORICO = "BANCO_PUERTORICO";		
	public static final String BANCO_PROVINCIAL = "BANCO_PROVINCIAL";		

	///////////////////////////////////////////////////////////////
	// DIVISAS
	///////////////////////////////////////////////////////////////
	public static final String COD_ISO_EURO 	= "EUR";
	/**
	 * Both currency codes use the three-letter alphabetic form of ISO 4217.
	 */
	public static final String COD_ISO_DOLAR 	= "USD";

	///////////////////////////////////////////////////////////////
	// ORDENES
	///////////////////////////////////////////////////////////////
	// SQLSTATE de clave duplicada en la BBDD
	public static final int SQLSTATE_CLAVE_DUPLICADA =23505;

	// Indicativo de orden de mercado libre (MC)
	public static final String COD_MERCADO_LIBRE		= "1";
	/**
	 * The single-digit codes "1" and "2" are separate from MERCADO_LIBRE, which holds the
	 * two-letter form "MC" of the free-market indicator.
	 */
	public static final String COD_OTROS_SEGUROS		= "2";
	public static final String MERCADO_LIBRE = "MC";

	///////////////////////////////////////////////////////////////
	// EXPORTAR
	///////////////////////////////////////////////////////////////
	// Clasificaci&oacute;n de la exportaci&oacute;n en el kc
	public static final String EXP_NOMBRE_KC = "exportacion";

	// Atributos de la exportaci&oacute;n
	public static final String EXP_CLASE = "CLASE_EXPORT";
	public static final String EXP_PATH  = "PATH_EXPORT";
	public static final String EXP_HOJA_XLST = "HOJA_ESTILO_XLST";
	public static final String EXP_TIPO  =    "TIPO";
	public static final String EXP_EXTENSION =   "EXTENSION";

	// Combinaciones existentes para el formato de exportaci&oacute;n
	public static final String EXP_PREDEFINIDO = "SYM_C43_MUL";
	/**
	 * Every format key starts with "SYM_", and the CSV and both Excel keys begin with the full
	 * value of EXP_PREDEFINIDO, so a startsWith check on that value also matches them; compare
	 * these keys with equals.
	 */
	public static final String EXP_DEFINIBLE = "SYM_DEF_MUL";
	public static final String EXP_BAI2   = "SYM_BAI_MUL";
	public static final String EXP_CSV     = "SYM_C43_MUL_CSV";
	public static final String EXP_EXCEL_DEC_COMA = "SYM_C43_MUL_EXCEL_DEC_COMA";
	public static final String EXP_EXCEL_DEC_PUNTO = "SYM_C43_MUL_EXCEL_DEC_PUNTO";
	public static final String EXP_MT940     = "SYM_MT940_MUL";

	// Contantes para las limitaciones de importes m&aacute;ximos permitidos
	public static final double IMPORTE_MAXIMO_ORDEN = 9.99999999999999e12;
	/**
	 * Both limits equal 9,999,999,999,999.99, which is thirteen integer digits and two decimals; a
	 * double at this size still resolves steps finer than one cent.
	 */
	public static final double IMPORTE_MAXIMO_REMESA = 9.99999999999999e12;

	///////////////////////////////////////////////////////////////
	// DIVERSAS
	///////////////////////////////////////////////////////////////
	public static final String ORDENES_ONLINE = "ORDENONLINE";

	public static final String BATCH = "-";

}
