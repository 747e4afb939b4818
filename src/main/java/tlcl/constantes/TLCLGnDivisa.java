/*
 * Holds currency codes and the euro/peseta factor, converts amounts with that factor, and decides
 * whether the peseta code is still accepted for a date. The esMonedaValida checks are static; the
 * conversions and getMoneda need an instance, whose constructor builds the code-to-name table and
 * replaces the shared static objSeg.
 */
package tlcl.constantes;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.GregorianCalendar;
import java.util.Hashtable;

import tlcl.gestionaccesodatos.TLCLGestionServidorSeguimiento;
import tlcl.utilidades.TLCLGnFecha;

public class TLCLGnDivisa
{
	public static final String MULTIDIVISA        = "MUL";
	public static final String COD_INT_PTS   = "ESP";
	public static final String DIVISA_PESETAS = "724";
	public static final String DIVISA_PESETAS_ANTIGUA = "230";
	public static final String DIVISA_EUROS   = "978";
	public static final String DIVISA_PT_EU   = "P_E";
	/**
	 * Factor for every euro/peseta conversion below: multiplying gives pesetas, dividing gives
	 * euros.
	 */
	public static final double EURO_A_PTS     = 166.386;
	public static final String CODIGO_EUROS = "EUR";

	public String idMoneda		= "";
	public double cambioPtsaEuro, cambioEuroaPts;
	/**
	 * Static, so each new instance overwrites the value every instance sees.
	 */
	public static TLCLGestionServidorSeguimiento objSeg;

	public String sUsuarioModif;

	private Hashtable htMoneda;

	public static final String sFechaLimite = "20020101";

	public static final String ADSCRITA_EURO = "S";
	public static final String NO_ADSCRITA_EURO = "N";

	public TLCLGnDivisa(String user)
	{
		objSeg=new TLCLGestionServidorSeguimiento(user);
		sUsuarioModif=user;

		htMoneda = new Hashtable();
		htMoneda.put(DIVISA_EUROS, "Euros");
		htMoneda.put(DIVISA_PESETAS, "Pesetas");
	}

	/**
	 * Uses the caller's rate, not EURO_A_PTS, so the direction of the conversion depends on that
	 * rate.
	 */
	public double conversionAEuros(double importe, double cambio) throws BbvaARQException
	{
		double conv;

		conv=importe*cambio;

		return conv;
	}

	/**
	 * The cast truncates: 10 euros gives 1663.86 and returns 1663.
	 */
	public int conversionEuroaPts(double param) throws BbvaARQException
	{
		int dev=(int)(param * EURO_A_PTS);

		return dev;
	}

	public double conversionEuroaPtsDouble(double param) throws BbvaARQException
	{
		double dev=(param * EURO_A_PTS);

		return dev;
	}

	public double conversionPtsaEuro(double param) throws BbvaARQException
	{
		double conv;

		conv=(param/EURO_A_PTS);

		return conv;

	}

	/**
	 * The int is widened before division, so 16639 returns about 100.0024, not an integer
	 * quotient.
	 */
	public double conversionPtsaEuro(int param) throws BbvaARQException
	{
		double conv;

		conv=(param/EURO_A_PTS);

		return conv;

	}

	/**
	 * Only the peseta code can be rejected; any other code returns true, and null throws
	 * NullPointerException.
	 */
	public static boolean esMonedaValida(String moneda) throws BbvaARQException
	{
		boolean respuesta = true;

		String fAux="";
		GregorianCalendar fechaLimite = null;
		GregorianCalendar fechaActual = null;
		TLCLGnFecha oFecha = null;

		if(moneda.equals(TLCLGnDivisa.DIVISA_PESETAS))
		{
			oFecha = new TLCLGnFecha();

			// Read at offsets 0-4, 5-7 and 8-10, so this text needs a separator after year and
			// month, unlike sFechaLimite.
			fAux=TLCLGnFecha.fechaActual().toString();

			// Months drop by one because GregorianCalendar counts January as 0.
			fechaLimite = new GregorianCalendar(Integer.parseInt(sFechaLimite.substring(0, 4)), Integer.parseInt(sFechaLimite.substring(4, 6)) - 1, Integer.parseInt(sFechaLimite.substring(6, 8)));
			fechaActual = new GregorianCalendar(Integer.parseInt(fAux.substring(0,4)), Integer.parseInt(fAux.substring(5,7)) - 1, Integer.parseInt(fAux.substring(8,10)));

		     	if(oFecha.diasDif(fechaLimite, fechaActual) >= 0)
		    	{
				respuesta = false;
		    	}
		}

	    	return respuesta;
	}

	/**
	 * Same rule with the date taken from fecha as yyyyMMdd; short or non-numeric text throws.
	 */
	public static boolean esMonedaValida(String moneda, String fecha) throws BbvaARQException
	{
		boolean respuesta = true;

		if(moneda.equals(TLCLGnDivisa.DIVISA_PESETAS))
		{
			TLCLGnFecha oFecha = new TLCLGnFecha();

			GregorianCalendar fechaLimite = new GregorianCalendar(Integer.parseInt(sFechaLimite.substring(0, 4)), Integer.parseInt(sFechaLimite.substring(4, 6)) - 1, Integer.parseInt(sFechaLimite.substring(6, 8)));
			GregorianCalendar fechaComprobar = new GregorianCalendar(Integer.parseInt(fecha.substring(0, 4)), Integer.parseInt(fecha.substring(4, 6)) - 1, Integer.parseInt(fecha.substring(6, 8)));

			if(oFecha.diasDif(fechaLimite, fechaComprobar) >= 0)
			{
				respuesta = false;
		    	}
		}

	    	return respuesta;
	}

	/**
	 * Returns null for any code not loaded in the constructor.
	 */
	public String getMoneda(String codMoneda)
	{
		return (String)htMoneda.get(codMoneda);
	}

}
