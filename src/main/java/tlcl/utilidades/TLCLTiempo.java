package tlcl.utilidades;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Calendar arithmetic helpers. Day and time differences read only the calendar fields of each
 * argument, each in that calendar's own time zone.
 */
public class TLCLTiempo {
	private static final int MILISEGUNDOS_EN_UN_SEGUNDO = 1000;
	private static final int SEGUNDOS_EN_UN_MINUTO = 60;
	private static final int MINUTOS_EN_UNA_HORA = 60;
	/**
	 * Devuelve el número de días que hay entre una fecha y otra.
	 * Si la fecha de fin está "por detrás" que la fecha de inicio el
	 * resultado será negativo.
	 * Es decir, si fechaInicio = GregorianCalendar(2004,6,1) y
	 * fechaFin = GregorianCalendar(2004,10,1) el resultado será
	 * 123 días.
	 * Sin embargo, si fechaInicio = GregorianCalendar(2004,10,1) y
	 * fechaFin = GregorianCalendar(2004,6,1) el resultado será
	 * -123 días.
	 * @param GregorianCalendar fechaInicio fecha inicio del periodo de tiempo
	 * @param GregorianCalendar fechaFin fecha fin del periodo de tiempo
	 * @return long resultado el resultado
	 * @see TLCLTiempo.leapYears()
	*/
	public static long dateDiff(GregorianCalendar fechaInicio,GregorianCalendar fechaFin){
		long lResultado=0;
		GregorianCalendar fechaAux;
		boolean bNegativo=false;
		// The arguments are swapped so the arithmetic below always runs from start to end. The
		// sign is restored at the end.
		if(fechaInicio.after(fechaFin)){
			fechaAux=fechaInicio;
			fechaInicio=fechaFin;
			fechaFin=fechaAux;
			bNegativo=true;
		}
		// ¿Están en distintos años?
		if(fechaInicio.get(Calendar.YEAR)!=fechaFin.get(Calendar.YEAR)){
			// Days left in the start year, counted against a 365-day year; leap days are added
			// back below. E.g. 2004-12-31 to 2005-01-01: 365-366 = -1, plus 1 for the end day,
			// plus 1 leap year (2004), gives 1.
			lResultado+=365 - fechaInicio.get(Calendar.DAY_OF_YEAR);
			for(int i=fechaInicio.get(Calendar.YEAR)+1;i<fechaFin.get(Calendar.YEAR);i++){
				lResultado+=365;
			}
			lResultado+=fechaFin.get(Calendar.DAY_OF_YEAR);
			// Leap years from the start year up to the year before the end. The end year's own 29
			// February is already in its DAY_OF_YEAR.
			lResultado+=leapYears(fechaInicio.get(Calendar.YEAR),fechaFin.get(Calendar.YEAR) - 1).size();
		}else{
			// Time of day is ignored. July 1 2004 (day 183) to November 1 2004 (day 306) gives
			// 123.
			lResultado+=( fechaFin.get(Calendar.DAY_OF_YEAR) - fechaInicio.get(Calendar.DAY_OF_YEAR));
		}
		if(bNegativo){
			lResultado*=-1;
		}
		return lResultado;
	}
	/**
	 * Devuelve el tiempo, en milisegundos, transcurrido entre dos fechas.
	 * Si la fecha de fin está "por detrás" que la fecha de inicio el
	 * resultado será negativo.
	 * @param GregorianCalendar fechaInicio fecha inicio del periodo de tiempo
	 * @param GregorianCalendar fechaFin fecha fin del periodo de tiempo
	 * @return long resultado el resultado
	*/
	public static long elapsedTime(GregorianCalendar fechaInicio,GregorianCalendar fechaFin){
		long lResultado=0;
		GregorianCalendar fechaAux;
		boolean bNegativo=false;
		if(fechaInicio.after(fechaFin)){
			fechaAux=fechaInicio;
			fechaInicio=fechaFin;
			fechaFin=fechaAux;
			bNegativo=true;
		}
		// Obtenemos la diferencia en días
		long lDateDiff=dateDiff(fechaInicio,fechaFin);
		// First partial day, whole days, then last partial day. E.g. 23:00 on one day to 01:00 the
		// next: dateDiff is 1, so 3600000 + 3600000 = 7200000 ms. Every whole day counts as a
		// fixed 86400000 ms.
		if(lDateDiff>0){
			// 86400000 milisegundos en un día
			lResultado+=86400000 - TLCLTiempo.milliSeconds(fechaInicio);
			for(int i=1;i<lDateDiff;i++){
				lResultado+=86400000L;
			}
			lResultado+=TLCLTiempo.milliSeconds(fechaFin);
		}else{
			// Same calendar day: just the difference of the two times of day.
			lResultado=TLCLTiempo.milliSeconds(fechaFin) - TLCLTiempo.milliSeconds(fechaInicio);
		}
		if(bNegativo){
			lResultado*=-1;
		}
		return lResultado;
	}
	/**
	 * Devuelve un vector formado por 2 elementos.
	 * - El primer elemento es un Double con el tiempo transcurrido entre dos marcas de tiempo.
	 * - El segundo elemento es el formato del tiempo en horas/minutos/segundos/milisegundos.
	 * @param inicio (int): Marca de tiempo de inicio
	 * @param fin (int): Marca de tiempo de fin
	 * @return vDatos (Vector): Vector de 2 elementos con los datos de tiempo ejecutado
	*/
	public static Vector getTiempoEjecucion(int inicio, int fin){
		Vector vDatos = new Vector();
		double dResultado = fin - inicio;
		String sMedida = " miliseg.";
		// Picks the largest unit whose threshold is strictly exceeded, so exactly 1000 stays in
		// milliseconds and 90000 becomes 1.5 min. Negative differences stay in milliseconds.
		if (dResultado > MILISEGUNDOS_EN_UN_SEGUNDO){
			dResultado /= MILISEGUNDOS_EN_UN_SEGUNDO;
			sMedida = " seg.";
			if(dResultado > SEGUNDOS_EN_UN_MINUTO){
				dResultado /= SEGUNDOS_EN_UN_MINUTO;
				sMedida = " min.";
				if(dResultado > MINUTOS_EN_UNA_HORA){
					dResultado /= MINUTOS_EN_UNA_HORA;
					sMedida = " hor.";
				}
			}
		}
		vDatos.addElement(new Double(dResultado));
		vDatos.addElement(sMedida);
		return vDatos;
	}
	/**
	 * Devuelve true si el año recibido como parámetro es bisiesto
	 * o false en caso contrario.
	 * @param int anio
	 * @return boolean true/false
	*/
	public static boolean isBisiesto(int anio){
		// Before the Gregorian cutover, isLeapYear applies the Julian rule of every fourth year.
		GregorianCalendar fecha=new GregorianCalendar();
		return fecha.isLeapYear(anio);
	}
	/**
	 * Devuelve un vector en el que se indican cuales son
	 * los años bisiestos comprendidos entre los años recibidos
	 * como parámetro. 
	 * Si iAnoInicio > iAnoFin el resultado es el mismo que si
	 * estuvieran invertidos los valores de los parámetros.
	 * Es decir, si iAnoInicio = 2000 y iAnoFin = 2005 el Vector
	 * resultante tendrá: Integer(2000), Integer(2004)
	 * @param int iAnoInicio, año inicial
	 * @param int iAnoFin, año final
	 * @return Vector, años bisiestos
	 * @see TLCLTiempo.dateDiff()
	*/
	public static Vector leapYears(int iAnoInicio,int iAnoFin){
		Vector vResultado=new Vector();
		int iAnoAux;
		GregorianCalendar fechaAux=new GregorianCalendar();
		if(iAnoInicio > iAnoFin){
			iAnoAux=iAnoInicio;
			iAnoInicio=iAnoFin;
			iAnoFin=iAnoAux;
		}
		// Both ends are inclusive.
		for(int i=iAnoInicio;i<=iAnoFin;i++){
			if(fechaAux.isLeapYear(i)){
				vResultado.addElement(new Integer(i));
			}
		}
		return vResultado;
	}
	/**
	 * Devuelve los milisegundos correspondientes a la hora en
	 * la que se ejecuta el método.
	 * @param void
	 * @return int milliSeconds
	*/
	public static int milliSeconds(){
		int iResultado=0;
		GregorianCalendar fecha=new GregorianCalendar();
		// Time of day in milliseconds, 0 to 86399999, which fits in an int. It is read from the
		// current time in the default time zone.
		iResultado+=fecha.get(Calendar.HOUR_OF_DAY)*MILISEGUNDOS_EN_UN_SEGUNDO*SEGUNDOS_EN_UN_MINUTO*MINUTOS_EN_UNA_HORA;
		iResultado+=fecha.get(Calendar.MINUTE)*MILISEGUNDOS_EN_UN_SEGUNDO*SEGUNDOS_EN_UN_MINUTO;
		iResultado+=fecha.get(Calendar.SECOND)*MILISEGUNDOS_EN_UN_SEGUNDO;
		iResultado+=fecha.get(Calendar.MILLISECOND);
		return iResultado;
	}
	/**
	 * Devuelve los milisegundos correspondientes a la hora
	 * correspondiente al parámetro recibido.
	 * @param GregorianCalendar
	 * @return int milliSeconds
	*/
	public static int milliSeconds(GregorianCalendar fecha){
		int iResultado=0;
		iResultado+=fecha.get(Calendar.HOUR_OF_DAY)*MILISEGUNDOS_EN_UN_SEGUNDO*SEGUNDOS_EN_UN_MINUTO*MINUTOS_EN_UNA_HORA;
		iResultado+=fecha.get(Calendar.MINUTE)*MILISEGUNDOS_EN_UN_SEGUNDO*SEGUNDOS_EN_UN_MINUTO;
		iResultado+=fecha.get(Calendar.SECOND)*MILISEGUNDOS_EN_UN_SEGUNDO;
		iResultado+=fecha.get(Calendar.MILLISECOND);
		return iResultado;
	}
	/**
	 * Devuelve los segundos correspondientes a la hora en
	 * la que se ejecuta el método.
	 * @param void
	 * @return int segundos
	*/
	public static int seconds(){
		int iResultado=0;
		GregorianCalendar fecha=new GregorianCalendar();
		iResultado+=fecha.get(Calendar.HOUR_OF_DAY)*SEGUNDOS_EN_UN_MINUTO*MINUTOS_EN_UNA_HORA;
		iResultado+=fecha.get(Calendar.MINUTE)*SEGUNDOS_EN_UN_MINUTO;
		iResultado+=fecha.get(Calendar.SECOND);
		return iResultado;
	}
	/**
	 * Devuelve los segundos correspondientes a la hora
	 * correspondiente al parámetro recibido.
	 * @param GregorianCalendar
	 * @return int segundos
	*/
	public static int seconds(GregorianCalendar fecha){
		int iResultado=0;
		iResultado+=fecha.get(Calendar.HOUR_OF_DAY)*SEGUNDOS_EN_UN_MINUTO*MINUTOS_EN_UNA_HORA;
		iResultado+=fecha.get(Calendar.MINUTE)*SEGUNDOS_EN_UN_MINUTO;
		iResultado+=fecha.get(Calendar.SECOND);
		return iResultado;
	}
}
