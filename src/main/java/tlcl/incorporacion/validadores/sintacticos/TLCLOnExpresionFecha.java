/*
 * Compares a date read from an item with a reference date, which is either a literal date or the
 * current time, for the comparison codes 1 to 5; code 0 goes to the inherited obligatoriosi check.
 * Both dates are parsed with the item's date format parameter. The reference can be shifted by an
 * amount and unit given in datoOperacion, added or subtracted according to operador. The
 * constructor fills the map from unit codes to calendar fields that resuelveOperacion reads.
 */
package tlcl.incorporacion.validadores.sintacticos;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Properties;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;

/**
 * Implementacion de la expresion de fecha.
 */
public class TLCLOnExpresionFecha extends TLCLOnExpresion 
{
	/**
	 * Unit codes accepted after the '-' in datoOperacion; each maps to a calendar field in the
	 * constructor.
	 */
	private static final String CTE_INCR_DAY = "dd";
	private static final String CTE_INCR_MONTH = "MM";
	private static final String CTE_INCR_YEAR = "yy";
	private static final String CTE_INCR_HOUR = "hh";
	private static final String CTE_INCR_MIN = "mm";
	private static final String CTE_INCR_SEC = "ss";
			
	
	/**
	 * Reference value that means the current date and time instead of a literal date.
	 */
	private static final String CTE_FECHAACTUAL = "fechaactual";
	
	private HashMap unidadesOperacion = null;
	
	public TLCLOnExpresionFecha()
	{
		this.unidadesOperacion = new HashMap();
		this.unidadesOperacion.put(CTE_INCR_DAY,new Integer(GregorianCalendar.DAY_OF_MONTH));
		this.unidadesOperacion.put(CTE_INCR_MONTH,new Integer(GregorianCalendar.MONTH));
		this.unidadesOperacion.put(CTE_INCR_YEAR,new Integer(GregorianCalendar.YEAR));
		this.unidadesOperacion.put(CTE_INCR_HOUR,new Integer(GregorianCalendar.HOUR_OF_DAY));
		this.unidadesOperacion.put(CTE_INCR_MIN,new Integer(GregorianCalendar.MINUTE));
		this.unidadesOperacion.put(CTE_INCR_SEC,new Integer(GregorianCalendar.SECOND));
	}
	
	/** Comprueba la expresion
	 @param itemLectura a  comprobar de la expresion 
	 @param tipoexpresion que se quiere saber si se cumple
	 @throws Exception si no puede validar.
	 @return boolean si el tipo de expresion es cumplido para el dato del item lectura.
	 */
	public boolean checkExpresion(TLCLOnCfgItemsLectura itemLectura, int tipoexpresion) throws Exception 
	{
		SimpleDateFormat parserFechas = null; 
		Date fechaComparar = null;
		// Handled before looking up a format, so obligatoriosi needs no date parameters.
		if(tipoexpresion == 0) return checkObligatorioSi(itemLectura);
		Properties param = itemLectura.getParametros();
		// The output format takes precedence over the input format; if neither is set the
		// SimpleDateFormat constructor throws NullPointerException.
		String formato = param.getProperty("formatofechasalida");
		if(formato == null) formato = param.getProperty("formatofecha");
			
		parserFechas = new SimpleDateFormat(formato);
		if(getDatoExpresion().equals(CTE_FECHAACTUAL)) 
		{ 
			//descarta de la fecha actual lo que no recoge el formato
			String aux = parserFechas.format(new Date());
			// Round trip through the format drops fields it lacks, e.g. with "ddMMyyyy" the
			// current date becomes today at midnight, so an equality test against a read date can
			// succeed.
			fechaComparar = parserFechas.parse(aux);
		}
		else { fechaComparar = parserFechas.parse(getDatoExpresion());}
		if(getDatoOperacion()!=null)
		{
			//incremento de la forma cantidad-unidad, p.ej.: 1-dd
			fechaComparar = resuelveOperacion(fechaComparar);
		}
		// Parsed for every comparison code; obligatoriosi is resolved earlier without parsing
		// dates.
		Date fechaLeida = parserFechas.parse(itemLectura.getValorLeido());
		
		boolean resultado = false;
		SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy HHmmssSSS");
		// Codes outside 1 to 5 fall to default and return false.
		switch(tipoexpresion)
		{
		case 1 : //mayorque
			resultado = fechaLeida.compareTo(fechaComparar) > 0;
			break;
		case 2 : //menorque
			resultado = fechaLeida.compareTo(fechaComparar) < 0;
			break;
		case 3 : //mayorigualque
			resultado = fechaLeida.compareTo(fechaComparar) >= 0; 
			break;
		case 4 : //menorigualque
			resultado = fechaLeida.compareTo(fechaComparar) <= 0;
			break;	
		case 5 : //igualque
			resultado = fechaLeida.compareTo(fechaComparar) == 0;
			break;	
		default:
			break;
		}
		return resultado;
	}
	
	protected Date resuelveOperacion(Date valor) throws Exception
	{
		try
		{
			GregorianCalendar calendario = new GregorianCalendar();
			calendario.setTime(valor);
			
			String datoOperacion = getDatoOperacion();
			// Trace for "1-dd": index 1, amount 1, unit "dd". A negative amount such as "-1-dd"
			// finds the '-' at 0, so parsing the empty prefix fails and is reported through the
			// wrapper below.
			int index = datoOperacion.indexOf("-");
			if(index == -1) 
			{	
				throw new Exception("No se ha expecificado la unidad (Dia,Mes,Año,etc) del incremento");
			}
			int cantidad = Integer.parseInt(datoOperacion.substring(0,index));
			String unidad = datoOperacion.substring(index+1);
			
			Integer cteUnidad = (Integer)this.unidadesOperacion.get(unidad);
			if(cteUnidad == null)
			{
				throw new Exception("Unidad de medida no reconocida para efectuar la operacion");
			}
			switch (getOperador()) 
			{
				case TLCLOnExpresion.OPERADOR_SUMA:
					// GregorianCalendar is lenient by default, so an out-of-range value rolls
					// over, e.g. January 31 plus one "dd" gives February 1.
					calendario.set(cteUnidad.intValue(),calendario.get(cteUnidad.intValue()) + cantidad);
					break;
				case TLCLOnExpresion.OPERADOR_RESTA:
					calendario.set(cteUnidad.intValue(),calendario.get(cteUnidad.intValue()) - cantidad);
	                break;
				default:
	                throw new Exception("Operador no reconocido");
			}
			
			return calendario.getTime();
		}
		catch(Exception e)
		{
			// Every failure, including the ones thrown above, is rethrown with this prefix plus
			// the original exception's toString.
			throw new Exception("Error al resolver una operación en una expresión: " + e.toString());
		}
	}
}
