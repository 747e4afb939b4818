package tlcl.utilidades;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Wrapper de la hora.
 */
public class TLCLGnHora extends GregorianCalendar {

	/**
	 * Genera una cadena con la hora (formato 12h), minutos, segundos y milisegundos actuales
	 * concatenados sin rellenar con ceros.
	 * @return String cadena con la hora actual.
	 */
	public String cadenaHora() {
		// HOUR is the 12-hour field (0-11), and no part is zero-padded. So 13:05:03.007 yields
		// "1537", the length varies, and the text cannot be split back into fields.
		String   resultado = new Integer(get(Calendar.HOUR)).toString();

		resultado += new Integer(get(Calendar.MINUTE)).toString();
		resultado += new Integer(get(Calendar.SECOND)).toString();
		resultado += new Integer(get(Calendar.MILLISECOND)).toString();

		return resultado;
	} // cadenaHora

	/**
	 * Muestra la hora del sistema con formato de 6 digitos (hhmmss).
	 * @return String con la hora del sistema.
	 */
	public String cadenaHoraHHMMSS() {
		// HOUR_OF_DAY gives 0-23. After padding, each part has two digits, so the result is always
		// six characters: 09:05:03 gives "090503".
		int    horaSistema = get(Calendar.HOUR_OF_DAY);
		int    minutosSistema = get(Calendar.MINUTE);
		int    segundosSistema = get(Calendar.SECOND);
		String horas = Integer.toString(horaSistema);
		String minutos = Integer.toString(minutosSistema);
		String segundos = Integer.toString(segundosSistema);

		if (horaSistema < 10)
			horas = new StringBuffer("0").append(horaSistema).toString();
		if (minutosSistema < 10)
			minutos = new StringBuffer("0").append(minutosSistema).toString();
		if (segundosSistema < 10)
			segundos = new StringBuffer("0").append(segundosSistema)
			                                .toString();


		String resultado = new StringBuffer(horas).append(minutos).append(segundos)
		                                          .toString();

		return(resultado);
	} // cadenaHoraHHMMSS

	/**
	 * Muestra la hora del sistema con formato de 8 digitos (hhmmsscc).
	 * @return String con la hora del sistema.
	 */
	public String cadenaHoraHHMMSScc() {
		// Gives the same six digits as cadenaHoraHHMMSS plus two digits of hundredths.
		int    horaSistema = get(Calendar.HOUR_OF_DAY);
		int    minutosSistema = get(Calendar.MINUTE);
		int    segundosSistema = get(Calendar.SECOND);
		int    miliSegundosSistema = get(Calendar.MILLISECOND);
		String horas = Integer.toString(horaSistema);
		String minutos = Integer.toString(minutosSistema);
		String segundos = Integer.toString(segundosSistema);
		String miliSegundos = Integer.toString(miliSegundosSistema);


		horas = TLCLGnCadenas.rellenarIzq(2, horas, '0');
		minutos = TLCLGnCadenas.rellenarIzq(2, minutos, '0');
		segundos = TLCLGnCadenas.rellenarIzq(2, segundos, '0');
		miliSegundos = TLCLGnCadenas.rellenarIzq(3, miliSegundos, '0');

		// Milliseconds are padded to three digits and cut to the first two, so hundredths are
		// truncated, not rounded: 7 ms gives "00" and 345 ms gives "34".
		String resultado = new StringBuffer(horas).append(minutos).append(segundos)
		                                          .append(miliSegundos.substring(0,2)).toString();

		return(resultado);
	} // cadenaHoraHHMMSScc

	/**
	 * Obtiene la Hora en el formato deseado.
	 * @param sHora     Hora en formato HHMMSS.
	 * @param sFormato  Formato de salida (hh:mm:ss | hh:mm)
	 * @return			Hora formateada.
	 */
	public String presentacionHoras(String sHora, String sFormato) {

		// Input shorter than six characters is returned as is. A null value throws
		// NullPointerException.
		if (sHora.length() < 6) {
			return sHora;
		}

		// Only the first six characters are read; anything after them is ignored.
		String hora = sHora.substring(0, 2);
		String minuto = sHora.substring(2, 4);
		String segundo = sHora.substring(4, 6);

			String sRespuesta = "";
			
			// Format names are compared ignoring case. Any value other than hh:mm:ss or hh:mm
			// falls to the default branch and returns an empty string.
			int formato = 1;
			
			//1 = "hh:mm:ss";
			//2 = "hh:mm";
			if (sFormato.equalsIgnoreCase("hh:mm:ss")) {
				formato = 1;
			}
			if (sFormato.equalsIgnoreCase("hh:mm")) {
				formato = 2;
			}

			switch (formato) {
				case (1) :
					sRespuesta = new StringBuffer(hora).append(":").append(minuto).append(":")
		                                          .append(segundo).toString();
					break;
				case (2) :
					sRespuesta = new StringBuffer(hora).append(":").append(minuto).toString();
					break;
				default :
			} 

			return sRespuesta;
	} // presentacionHoras

	/**
	 * Muestra la hora del sistema con formato de 6 digitos separados por dos puntos (hh:mm:ss).
	 * @return String con la hora del sistema.
	 */
	public String cadenaHoraPuntosHHMMSS() {
		// Uses the same padding as cadenaHoraHHMMSS but joins the parts with colons, so 09:05:03
		// gives "09:05:03".
		int    horaSistema = get(Calendar.HOUR_OF_DAY);
		int    minutosSistema = get(Calendar.MINUTE);
		int    segundosSistema = get(Calendar.SECOND);
		String horas = Integer.toString(horaSistema);
		String minutos = Integer.toString(minutosSistema);
		String segundos = Integer.toString(segundosSistema);

		if (horaSistema < 10)
			horas = new StringBuffer("0").append(horaSistema).toString();
		if (minutosSistema < 10)
			minutos = new StringBuffer("0").append(minutosSistema).toString();
		if (segundosSistema < 10)
			segundos = new StringBuffer("0").append(segundosSistema).toString();

		String resultado = new StringBuffer(horas).append(":").append(minutos).append(":")
		                                          .append(segundos).toString();

		return(resultado);
	} // cadenaHoraPuntosHHMMSS
	
	
} // TLCLGnHora
