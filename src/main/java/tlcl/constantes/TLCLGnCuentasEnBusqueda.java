package tlcl.constantes;

/**
 * Constantes que numeran los campos de los que disponemos y pueden ser un criterio normal utilizado en una Select
 */

public class TLCLGnCuentasEnBusqueda
{

	// Campo de la tabla de descripcion de las cuentas
	/**
	 * Atributo iDESCUENTA.
	 */
	public static final int iDESCUENTA	 		= 1;

	// Campos de la tabla de cuentas
	/**
	 * Atributo iBANCO.
	 */
	public static final int iBANCO				= 2;
	/**
	 * Atributo iOFICINA.
	 */
	public static final int iOFICINA			= 3;
	/**
	 * Atributo iDC.
	 */
	public static final int iDC					= 4;
	/**
	 * Atributo iCUENTA.
	 */
	public static final int iCUENTA				= 5;
	/**
	 * Atributo iCODDIVISA.
	 */
	public static final int iCODDIVISA			= 6;
	/**
	 * Atributo iPRIMERAFECHA.
	 */
	public static final int iPRIMERAFECHA		= 7;
	/**
	 * Atributo iULTIMAFECHA.
	 */
	public static final int iULTIMAFECHA		= 8;
	/**
	 * Atributo iPRIMFECHAABS.
	 */
	public static final int iPRIMFECHAABS		= 9;
	/**
	 * Atributo iULTFECHAABS.
	 */
	public static final int iULTFECHAABS		= 10;

}
