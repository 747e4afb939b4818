/*
 * Holds code values for signature types, signing modes, user states and user types, plus static
 * helpers built on them. The String-returning get methods map a trimmed, case-insensitive input
 * code to a four-digit code string. getValue turns a signing mode into a count, aleatorioFirma
 * draws a random nine-digit string, and validarFormula checks an answer against an arithmetic
 * formula applied to digits of a number. All methods are static and share no state.
 */
package tlcl.utilidades;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.GregorianCalendar;

// Constantes utilizadas para las Firmas
public class TLCLGnUsuariosFirma{

	// Tipo Firma
	public static final String ALFANUMERICA = "0";	// Firma Alfanumerica
	public static final String FORMULA = "1"; // Formula Aritmetica
	public static final String SOLIDARIO = "S";
	public static final String MANC_2  = "2";
	public static final String MANC_3  = "3";
	public static final String MANC_4 = "4";
	public static final int    iSOLIDARIO = 1;

	public static final String ACTIVO     = "A";
	public static final String BLOQUEADO  = "B";

	public static final String ASISTIDO     = "S";
	public static final String NO_ASISTIDO  = "N";

	public static final String ADMINISTRADOR = "I";
	public static final String NORMAL        = "N";

	public static final String LOCAL = "L";
	public static final String HOST = "H";

	public static final String FIRMA_HOST = "FH";
	public static final String FIRMA_SERVIDOR = "FS";
	public static final String USUARIO_INSTALADOR = "USUINST";
	
	public static String aleatorioFirma()
	{

		String sRespuesta = "";

		double numero = new SecureRandom().nextDouble();

		Double firma = new Double(numero);

		// nextDouble lies in [0,1), so the plain string starts with "0.", and after truncating
		// (not rounding) to nine decimals, characters 2 to 10 are exactly nine digits with leading
		// zeros kept: 0.0123456789 gives "0.012345678", then "012345678".
		sRespuesta = new BigDecimal(firma.doubleValue()).setScale(9, RoundingMode.DOWN).toPlainString().substring(2,11);

		return sRespuesta;
	}

	public static String getAsistido(String sValor) {

		String sRespuesta ="";
		// A null sValor throws NullPointerException at trim; any value other than S, in either
		// case, gives the second code.
		if ( sValor.trim().equalsIgnoreCase( ASISTIDO ) ) {
			sRespuesta = "0358";
		}
		else{
			sRespuesta = "0357";
		}
		return sRespuesta;
	}

	public static String getEstadoUsuario(String sValor) {

		String sRespuesta ="";
		if ( sValor.trim().equalsIgnoreCase( BLOQUEADO ) ) {
			sRespuesta = "0316";
		}
		else{
			sRespuesta = "0973";
		}
		return sRespuesta;
	}

	public static String getModoFirma(String sValor) {

		String sRespuesta = "";
		if (sValor.trim().equalsIgnoreCase(SOLIDARIO))
		{
			sRespuesta = "0342";
		}

		else if (sValor.trim().equalsIgnoreCase(MANC_2))
		{
			sRespuesta = "1044";
		}
		else if (sValor.trim().equalsIgnoreCase(MANC_3))
		{
			sRespuesta = "1045";
		}
		else if (sValor.trim().equalsIgnoreCase(MANC_4))
		{
			sRespuesta = "1046";
		}

		// Stays empty when the value is none of S, 2, 3 or 4, e.g. "5".
		return sRespuesta;
	}

	public static String getTipoFirma(String sValor) {

		String sRespuesta ="";
		if ( sValor.trim().equalsIgnoreCase( TLCLGnUsuariosFirma.FORMULA ) ) {
			sRespuesta = "0972";
		}
		else{
			sRespuesta = "0314";
		}
		return sRespuesta;
	}

	public static String getTipoUsuario(String sValor) {

		String sRespuesta ="";
		if ( sValor.trim().equalsIgnoreCase( ADMINISTRADOR ) ) {
			sRespuesta = "0339";
		}
		else{
			sRespuesta = "0341";
		}
		return sRespuesta;
	}

  /**
   * Metodo getValue(String)
   * @param sModoFirma modo de firma (S o numero de mancomunados)
   **/
  public static int getValue(String sModoFirma)
  {
	  int iResultado;
	  // Only an exact, case-sensitive "S" gives 1; anything else is parsed, so "3" gives 3 and
	  // non-numeric text throws NumberFormatException.
	  if (sModoFirma.equals(TLCLGnUsuariosFirma.SOLIDARIO)){
	  	iResultado	=	TLCLGnUsuariosFirma.iSOLIDARIO;
	  }
	  else{
	  	iResultado	=	Integer.valueOf(sModoFirma).intValue();
	  }
	  return iResultado;

  }

	/**
	 * idFirma is read as digit, operator, digit, operator, digit, operator, last operand; the
	 * three digits are 1-based positions in numero and the last operand is a digit or D. Returns
	 * "OK" when the int result, evaluated strictly left to right, equals contrase, else "KO".
	 * Example: numero "4739", idFirma "1+3*2-5" gives 4+3=7, 7*7=49, 49-5=44, so contrase "44" is
	 * OK.
	 */
	public static String validarFormula(String numero, String idFirma, String contrase)
  	{

      String sResultado = "";

			int numeroContrase = new Integer(contrase).intValue();

			int primerNum = new Integer(idFirma.substring(0,1)).intValue() ;
			int segundoNum = new Integer(idFirma.substring(2,3)).intValue() ;
			int tercerNum = new Integer(idFirma.substring(4,5)).intValue() ;
			String cuarto = idFirma.substring(6,7);

			int cuartoNum = 0 ;
			// With D the expected answer follows the day of the month, so the same contrase can
			// pass one day and fail the next.
			if (cuarto.equalsIgnoreCase("D"))
			{
				// "D" representa el dia del mes actual
				GregorianCalendar fechaSistema = new GregorianCalendar();
				cuartoNum = fechaSistema.get(Calendar.DAY_OF_MONTH ) ;
			}
			else
			{
				cuartoNum =	Integer.parseInt(cuarto);
			}
			char primerOpe = idFirma.charAt(1) ;
	        char segundoOpe = idFirma.charAt(3) ;
	        char tercerOpe = idFirma.charAt(5) ;

			// A position of 0 makes substring start at -1, and a position past numero's length
			// also throws StringIndexOutOfBoundsException.
			int num1 = new Integer(numero.substring(primerNum-1,primerNum)).intValue();
			int num2 = new Integer(numero.substring(segundoNum-1,segundoNum)).intValue();
			int num3 = new Integer(numero.substring(tercerNum-1,tercerNum)).intValue();

			int total = 0 ;

			// An operator other than + - * / matches no case and leaves total unchanged (still 0
			// here); / truncates toward zero and a zero divisor throws ArithmeticException.
			switch (primerOpe)
			{
				case '+':
				{
					total = num1 + num2;
					break;
				}
				case '-':
				{
					total = num1 - num2;
					break;
				}
				case '*':
				{
					total = num1 * num2;
					break;
				}
				case '/':
				{
					total = num1 / num2;
					break;
				}
			}

			switch (segundoOpe)
			{
				case '+':
				{
					total = total + num3;
					break;
				}
				case '-':
				{
					total = total - num3;
					break;
				}
				case '*':
				{
					total = total * num3;
					break;
				}
				case '/':
				{
					total = total / num3;
					break;
				}
			}


			switch (tercerOpe)
			{
				case '+':
				{
					total = total + cuartoNum;
					break;
				}
				case '-':
				{
					total = total - cuartoNum;
					break;
				}
				case '*':
				{
					total = total * cuartoNum;
					break;
				}
				case '/':
				{
					total = total / cuartoNum;
					break;
				}
			}

			if ( total == numeroContrase ){
				sResultado = "OK";
			}
			else
			{
				sResultado = "KO";
			}

		return sResultado ;
  	}
}
