package tlcl.utilidades;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utilidades de fecha y hora del sistema.
 */
public class TLCLGnFecha
{
	public TLCLGnFecha()
	{
	}

	/**
	 * Fecha actual, sin hora (su texto es yyyy-MM-dd).
	 */
	public static java.sql.Date fechaActual()
	{
		return java.sql.Date.valueOf(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
	}

	/**
	 * Fecha y hora del sistema como texto yyyy-MM-dd HH:mm:ss.SSS.
	 */
	public String fechaSistemaString()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
	}

	/**
	 * Hora actual como texto HH:mm:ss.
	 */
	public static String horaToString()
	{
		return new SimpleDateFormat("HH:mm:ss").format(new Date());
	}

	/**
	 * Días transcurridos desde la primera fecha hasta la segunda (negativo si
	 * la segunda es anterior).
	 */
	public long diasDif(GregorianCalendar desde, GregorianCalendar hasta)
	{
		long d1 = Date.UTC(desde.get(Calendar.YEAR) - 1900, desde.get(Calendar.MONTH), desde.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		long d2 = Date.UTC(hasta.get(Calendar.YEAR) - 1900, hasta.get(Calendar.MONTH), hasta.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		return (d2 - d1) / (24L * 60 * 60 * 1000);
	}
}
