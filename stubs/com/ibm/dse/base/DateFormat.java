/*
 * Stand-in for the framework's date format (com.ibm.dse.base.DateFormat): a
 * Date field as text in the order set (0 day-month-year, 1 month-day-year,
 * 2 year-month-day), with the separator set and a two or four-digit year.
 */
package com.ibm.dse.base;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormat extends FormatElement
{
	private String separator = "-";
	private int ordering;
	private boolean fourDigitYear = true;

	public DateFormat()
	{
	}

	public DateFormat(String aName) throws IOException
	{
		setName(aName);
	}

	/** The SimpleDateFormat pattern of the order, separator and year length set. */
	public String getPattern()
	{
		String anio = fourDigitYear ? "yyyy" : "yy";
		String s = separator == null ? "" : separator;
		if (ordering == 1)
		{
			return "MM" + s + "dd" + s + anio;
		}
		if (ordering == 2)
		{
			return anio + s + "MM" + s + "dd";
		}
		return "dd" + s + "MM" + s + anio;
	}

	public String formatField(DataField campo) throws DSEInvalidClassException
	{
		Object valor = campo.getValue();
		if (valor == null)
		{
			return "";
		}
		if (!(valor instanceof Date))
		{
			throw new DSEInvalidClassException(DSEException.harmless, valor.getClass().getName(),
				"Formato " + getName() + ": se espera una fecha en " + getDataElementName());
		}
		return new SimpleDateFormat(getPattern()).format((Date) valor);
	}

	public DataField unformatField(String texto, DataField campo) throws DSEInvalidArgumentException
	{
		if (texto == null || texto.trim().length() == 0)
		{
			campo.setValue(null);
			return campo;
		}
		SimpleDateFormat formato = new SimpleDateFormat(getPattern());
		formato.setLenient(false);
		try
		{
			campo.setValue(formato.parse(texto.trim()));
		}
		catch (ParseException e)
		{
			throw new DSEInvalidArgumentException(DSEException.harmless, getClass().getName(),
				"Fecha " + texto + " no válida para " + getPattern());
		}
		return campo;
	}

	public String getSeparator()
	{
		return separator;
	}

	public void setSeparator(String separator)
	{
		this.separator = separator;
	}

	public int getOrdering()
	{
		return ordering;
	}

	public void setOrdering(int ordering)
	{
		this.ordering = ordering;
	}

	public void setFourDigitYear(boolean fourDigitYear)
	{
		this.fourDigitYear = fourDigitYear;
	}
}
