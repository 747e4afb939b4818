package tlcl.utilidades;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Class used for formatting numbers in three different ways : Number Style, Currency Style without decimals and Currency Style in Eur
  */
public class TLCLNumberFormat {
	// Formato como numero
	public static final int NUMBER_STYLE=1;
	// Formato como moneda -> mostrando la cantidad con el simbolo de moneda y sin decimales
	public static final int CURRENCY_STYLE_PTS=2;
	// Formato como moneda -> mostrando la linea con el simbolo Eur. Ejemplo -> 120,25 Eur
	public static final int CURRENCY_STYLE_EUR=3;
	// Representa el formato especial para la espana(Es) por defecto
	private static Locale es = new Locale("es", "ES");
	private static Locale eur = new Locale("es", "ES", "EUR");
	/**
	 * Base formatter plus the symbols shared by every style. decimalPlaces and grouping start from
	 * the es defaults.
	 */
	private DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(es);
	private DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
	private int decimalPlaces = formatter.getMaximumFractionDigits();
	private int formatStyle = 1;
	private boolean useThousandsSeparator = formatter.isGroupingUsed();

/**
 * Format the given number according to the current format style and separator symbols
 * @param number, Number to format
 * @return String, Number formatted as String
 */
public String format(Number number)
	{
		// The formatter is rebuilt on each call, so the setters only take effect on the next
		// format().
		switch (formatStyle)
		{
			case NUMBER_STYLE:
				formatter = (DecimalFormat) NumberFormat.getInstance(es);
				formatter.setMinimumFractionDigits(decimalPlaces);
				formatter.setMaximumFractionDigits(decimalPlaces);
				break;
			case CURRENCY_STYLE_PTS:
				formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(es);
				formatter.setMinimumFractionDigits(0);
				formatter.setMaximumFractionDigits(0);
				break;
			case CURRENCY_STYLE_EUR:
				formatter = (DecimalFormat) DecimalFormat.getCurrencyInstance(eur);
				// The pattern's decimal and grouping marks are replaced by the symbols set below,
				// so 1234.5 prints as "1.234,50 Eur" with the default es symbols.
				formatter.applyPattern("#,##0.00 Eur;-#,##0.00 Eur");

				break;
			// An unknown style reuses whatever formatter the previous call left.
			default:
				;
		}
		// Applied after the style setup so that custom separators override each locale's defaults.
		formatter.setDecimalFormatSymbols(symbols);
		formatter.setGroupingUsed(useThousandsSeparator);
		return formatter.format(number);
	}
	
	public int getDecimalPlaces()
	{
		return decimalPlaces;
	}
	
	public char getDecimalSeparator()
	{
		return symbols.getDecimalSeparator();
	}
	
	public int getFormatStyle()
	{
		return formatStyle;
	}
	
	public String getInfinity()
	{
		return symbols.getInfinity();
	}
	
	public char getThousandsSeparator()
	{
		return symbols.getGroupingSeparator();
	}
	
	public boolean isUseThousandsSeparator()
	{
		return useThousandsSeparator;
	}
	
	public static void main(String[] args)
	{
		TLCLNumberFormat ns = new TLCLNumberFormat();
		double rawValue = 123456789;
		
		try
		{
			ns.setFormatStyle(tlcl.utilidades.TLCLNumberFormat.CURRENCY_STYLE_EUR);
			ns.setFormatStyle(tlcl.utilidades.TLCLNumberFormat.CURRENCY_STYLE_PTS);
			ns.setFormatStyle(tlcl.utilidades.TLCLNumberFormat.NUMBER_STYLE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setDecimalPlaces(int newDecimalPlaces)
	{
		decimalPlaces =  newDecimalPlaces;
	}
	
	public void setDecimalSeparator(char newDecimalSeparator)
	{
		symbols.setDecimalSeparator(newDecimalSeparator);
	}
	
	public void setFormatStyle(int newFormatStyle)
	{
		formatStyle = newFormatStyle;
	}
	
	public void setInfinity(String newInfinity)
	{
		symbols.setInfinity(newInfinity);
	}
	
	public void setThousandsSeparator(char newThousandsSeparator)
	{
		symbols.setGroupingSeparator(newThousandsSeparator);
	}
	
	public void setUseThousandsSeparator(boolean newUseThousandsSeparator)
	{
		useThousandsSeparator = newUseThousandsSeparator;
	}
	
	/**
	 * Parses with the formatter from the last format() call, so the text must match that style.
	 * Before any format() call the es number format is used.
	 */
	public Number unformat(String number) throws ParseException
	{
		return formatter.parse(number);
	}
	
}
