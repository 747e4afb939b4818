/*
 * Two-letter ISO 3166-1 country codes for the countries handled by the application.
 */
package tlcl.constantes;

public class TLCLGnISOPais
{
	public static final String ISO_ARGENTINA="AR";
	public static final String ISO_COLOMBIA="CO";
	public static final String ISO_CHILE="CL";
	public static final String ISO_MEXICO="MX";
	public static final String ISO_PERU="PE";
	public static final String ISO_PUERTORICO="PR";
	public static final String ISO_VENEZUELA="VE";
}
