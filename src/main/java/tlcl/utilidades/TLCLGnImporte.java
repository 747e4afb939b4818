package tlcl.utilidades;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Wrapper decimal format con locale española
 * para el formateo de importes, datos con formateo de signos negativos y positivos
 * y cualquier otro tipo de formato numérico.
 *
 */
public class TLCLGnImporte {
	/**
	 * Constante de formato de números
	 */
	public final static int NUMBER_STYLE = 1;
	/**
	 * Constante de formato de moneda (monetario)
	 */
	public final static int CURRENCY_STYLE_PTS = 2;
	/**
	 * Constante de formato de moneda (monetario)
	 */
	public final static int CURRENCY_STYLE_EUR = 3;
	/**
	 * Locale
	 */
	private static Locale es = new Locale("es", "ES");
	/**
	 * Locale
	 */
	private static Locale eur = new Locale("es","ES","EUR");
	/**
	 * Decimal format
	 */
	private DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(TLCLGnImporte.es);
	/**
	 * Decimal format symbols
	 */
	private DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
	/**
	 * Posiciones decimales
	 */
	private int decimalPlaces = formatter.getMaximumFractionDigits();
	/**
	 * Estilo de formato
	 */
	private int formatStyle = NUMBER_STYLE;
	/**
	 * Indica si se usa separador de miles
	 */
	private boolean useThousandsSeparator = formatter.isGroupingUsed();

	/**
	 * Convierte la cadena a valor debe/haber (negativo D, positivo H). 
	 * @param sNumber Importe en formato ################<#>.##<#><#>.
	 * @return cadena a valor con formato.
	 * @exception BbvaARQException
	 */
	public String convertirDebeHaber( String sNumber ) 
		throws BbvaARQException {
		
		
		
		// Forces two decimals, ',' as decimal and '.' as grouping separator. These settings stay
		// on the instance and also apply to later format() calls.
		try {
			setDecimalPlaces( 2 );
			setDecimalSeparator( ',' );
			setThousandsSeparator( '.' );
			setUseThousandsSeparator( true );
			
	    	// Parsed with a plain number formatter that uses the separators stored in symbols,
	    	// whatever style the held formatter has.
	    	DecimalFormat parser = ( DecimalFormat ) NumberFormat.getInstance( es );
	    	parser.setDecimalFormatSymbols( symbols );
	    	double dImporte = parser.parse( sNumber ).doubleValue();

	    	// Negative amounts get the suffix " D" and positive ones " H". Zero is returned
	    	// unchanged with no suffix.
	    	if ( dImporte < 0 ) {
				sNumber = new StringBuffer(TLCLGnCadenas.cadenaDerechaCaracter( sNumber , "-" )).append(" D").toString();			
			}
			else if ( dImporte != 0 ) {
				sNumber = new StringBuffer(sNumber).append(" H").toString();
			}
		    		
			return sNumber;
		} catch (Exception e) {
			// Every failure, including a parse error or null input, is traced and rethrown through
			// tipificarExcepcion.
			TLCLTrace.trace(8, "TLCLGnImporte", "convertirDebeHaber()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns the formatted string the supplied Numeric value.
	 *
	 * @param number a numeric value.
	 * @return a formatted numeric string.
	 */
	public String format( Number number ) 
	{
		// A new DecimalFormat is built on every call. Only decimalPlaces, symbols and
		// useThousandsSeparator carry over from earlier settings.
		switch ( formatStyle ) 
		{
			case NUMBER_STYLE:
				formatter = ( DecimalFormat ) NumberFormat.getInstance( es );
				formatter.setMinimumFractionDigits( decimalPlaces );
				formatter.setMaximumFractionDigits( decimalPlaces );
				break;
			case CURRENCY_STYLE_PTS:
				formatter = ( DecimalFormat ) NumberFormat.getCurrencyInstance( es );
				// Peseta style always shows no decimals, whatever decimalPlaces holds.
				formatter.setMinimumFractionDigits( 0 );
				formatter.setMaximumFractionDigits( 0 );
				break;
			case CURRENCY_STYLE_EUR:
			    formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(eur);
				// Euro style takes its two fixed decimals and the " Eur" suffix from the pattern
				// and ignores decimalPlaces.
				formatter.applyPattern("#,##0.00 Eur;-#,##0.00 Eur");
			    break;				
				
		} // switch

		// Applied after the switch, so the stored separators and grouping flag override the locale
		// defaults for every style. An unknown style keeps the previous formatter.
		formatter.setDecimalFormatSymbols( symbols );
		formatter.setGroupingUsed( useThousandsSeparator );

		return formatter.format( number );
	} // format

	/**
	 * Convierte la cadena a valor Importe con signo al final (positivo +, negativo -). 
	 * @param sNumber Importe en formato ################<#>.##<#><#>.
	 * @return cadena a valor con formato.
	 * @exception BbvaARQException
	 */
	public String formatPositivoNegativo( String sNumber ) 
		throws BbvaARQException {
		try {
			setDecimalPlaces( 2 );
			setDecimalSeparator( ',' );
			setThousandsSeparator( '.' );
			setUseThousandsSeparator( true );
	
			// The sign is taken from the text before it is rewritten. Double parsing needs Java
			// number syntax with '.' as decimal point, so input like "1.234,50" fails.
			double  dImporte = (new Double(sNumber)).doubleValue();

			// With NUMBER_STYLE and the settings above, 1234.5 is formatted as "1.234,50".
			sNumber = format( new Double( TLCLGnCadenas.cadenaDerechaCaracter( sNumber , "-" ) ));
						    		
			// The suffix is " -" for negative, " +" for positive and none for zero.
			if ( dImporte < 0 ) {
				sNumber = new StringBuffer(sNumber).append(" -").toString();			
			}
			else if ( dImporte != 0 ) {
				sNumber = new StringBuffer(sNumber).append(" +").toString();						
			}
			
			return sNumber;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnImporte", "formatPositivoNegativo()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	/**
	 * Returns the number of decimal places.
	 *
	 * @return the number of decimal places.
	 */
	public int getDecimalPlaces() 
	{
		return decimalPlaces;
	}

	/**
	 * Returns the character used to separate the decimal part of the number.
	 * 
	 * @return the character used to separate the decimal part of the number.
	 */
	public char getDecimalSeparator() 
	{
		return symbols.getDecimalSeparator();
	}

	/**
	 * Returns the format style.
	 *
	 * @return the format style.
	 */
	public int getFormatStyle() 
	{
		return formatStyle;
	}

	/**
	 * Returns the infinity representation.
	 *
	 * @return the infinity representation.
	 */
	public String getInfinity() 
	{
		return symbols.getInfinity();
	}

	/**
	 * Returns the character used to separate the thousands.
	 *
	 * @return the character used to separate the thousands.
	 */
	public char getThousandsSeparator() 
	{
		return symbols.getGroupingSeparator();
	}

	/**
	 * Returns whether a thousands separator should be used.
	 *
	 * @return true if should use a thousands separator.
	 */
	public boolean isUseThousandsSeparator() 
	{
		return useThousandsSeparator;
	}

	/**
	 * method for unit testing.
	 *
	 * @param args not used.
	 */
	public static void main( String[] args ) 
	{
		TLCLGnImporte ns = new TLCLGnImporte();
			Double numero = new Double( 1568.655 );

		try 
		{
		    ns.setFormatStyle(TLCLGnImporte.CURRENCY_STYLE_EUR);
			ns.setFormatStyle(TLCLGnImporte.CURRENCY_STYLE_PTS);
			ns.setFormatStyle(TLCLGnImporte.NUMBER_STYLE);
			ns.setDecimalPlaces(0);
		} // try
		catch( Exception e ) 
		{
			e.printStackTrace();
		}

	} // main

	/**
	 * Sets the decimal places.
	 *
	 * @param newDecimalPlaces the number of decimal places.
	 */
	public void setDecimalPlaces( int newDecimalPlaces ) 
	{
		decimalPlaces = newDecimalPlaces;
	}

	/**
	 * Sets the decimal separator.
	 *
	 * @param newDecimalSeparator the character used to separate the decimal part of the number.
	 */
	public void setDecimalSeparator( char newDecimalSeparator ) 
	{
		// Stored in symbols and applied to the formatter on the next format() call.
		symbols.setDecimalSeparator( newDecimalSeparator );
	}

	/**
	 * Sets the format style.
	 *
	 * @param newFormatStyle the format style. Can be one of the following constants:<p>
	 * NUMBER_STYLE, CURRENCY_STYLE_PTS, CURRENCY_STYLE_EUR;
	 */
	public void setFormatStyle( int newFormatStyle ) 
	{
		formatStyle = newFormatStyle;
	}

	/**
	 * Sets the infinity representation.
	 *
	 * @param newInfinity the infinity representation.
	 */
	public void setInfinity( String newInfinity ) 
	{
		symbols.setInfinity( newInfinity );
	}

	/**
	 * Sets the thousands separator.
	 *
	 * @param newThousandsSeparator the character used to separate the thousands.
	 */
	public void setThousandsSeparator( char newThousandsSeparator ) 
	{
		// Stored in symbols and applied to the formatter on the next format() call.
		symbols.setGroupingSeparator( newThousandsSeparator );
	}

	/**
	 * Sets whether the thousands separator should be used.
	 *
	 * @param newUseThousandsSeparator true if should use a thousands separator.
	 */
	public void setUseThousandsSeparator( boolean newUseThousandsSeparator ) 
	{
		useThousandsSeparator = newUseThousandsSeparator;
	}

	/**
	 * Unformats a string into a number.
	 *
	 * @param number a numeric string.
	 * @return a java.lang.Number value.
	 * @exception java.text.ParseException produced if number could not be parsed.
	 */
	public Number unformat( String number ) 
	throws ParseException {
		// DecimalFormat.parse reads a number from the start of the text and ignores anything after
		// it. ParseException is thrown when no number can be read at the start.
		return formatter.parse( number );
	}

	/**
	 * Convierte la cadena a valor double con signo.
	 * @param sNumber Importe en formato ################<#>.##<#><#>.
	 * @return valor numerico del importe.
	 * @exception BbvaARQException
	 */
	public double unformatPositivoNegativo( String sNumber ) 
		throws BbvaARQException {
	
		double dImporte = 0;
		boolean bNegativo = false;
		
		try {
			// The sign is read before '-' is stripped, so a minus anywhere in the text, leading or
			// trailing, makes the result negative.
			if (sNumber.indexOf("-") != -1) {
				bNegativo = true;
			}

			sNumber=TLCLGnCadenas.quitaCaracter(sNumber, " ");
			sNumber=TLCLGnCadenas.quitaCaracter(sNumber, "-");
			sNumber=TLCLGnCadenas.quitaCaracter(sNumber, "+");
			
			// With Spanish separators, "1.234,50 -" parses to 1234.5 and is then negated to
			// -1234.5.
			setDecimalPlaces( 2 );
			setDecimalSeparator( ',' );
			setThousandsSeparator( '.' );
			setUseThousandsSeparator( true );
			formatter.setDecimalFormatSymbols( symbols );
			dImporte = unformat(sNumber).doubleValue();
			if (bNegativo) {
				dImporte = dImporte * (-1);
			}
			
			return dImporte;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnImporte", "unformatPositivoNegativo()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	    		
	}



	/**
	 * Convierte la cadena a valor numerico eliminando caracteres como signos de puntuacion o letras y se queda solo con
	 * los numeros.
	 * @param sNumber Importe en formato ################<#>.##<#><#>.
	 * @return cadena solo con los digitos.
	 * @exception BbvaARQException
	 */
	public String unformatSoloNumeros( String sNumber ) 
		throws BbvaARQException {
	
		String sNumberRespuesta = "";
		
		try {

			// Keeps only characters accepted by Character.isDigit, so "1.234,50 -" gives "123450".
			// Empty input yields an empty string.
			for (int i = 0; i < sNumber.length(); i++) {
				char cCaracter = sNumber.charAt(i);
				if (Character.isDigit(cCaracter)) {
					sNumberRespuesta = 	new StringBuffer(sNumberRespuesta).append(cCaracter).toString();
				}
				
			}
			
			return sNumberRespuesta;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnImporte", "unformatSoloNumeros()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	    		
	}




} // TLCLGnImporte
