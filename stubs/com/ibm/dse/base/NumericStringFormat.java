/*
 * Stand-in for the framework's numeric format (com.ibm.dse.base.NumericStringFormat):
 * a number as text with the thousands and decimal separators set and, when
 * decimals are shown, the number of decimal places set.
 */
package com.ibm.dse.base;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds the field's number half-up to decimalPlaces, groups the integer digits in threes and puts
 * any sign in front; unformatting drops thousands separators and reads the decimal one as a point.
 * With two places, 1234567.891 gives 1.234.567,89.
 */
public class NumericStringFormat extends FormatElement
{
	private char decimalSeparator = ',';
	private char thousandsSeparator = '.';
	private boolean showDecimals = true;
	private int decimalPlaces;

	public NumericStringFormat()
	{
	}

	public NumericStringFormat(String aName) throws IOException
	{
		setName(aName);
	}

	public String formatField(DataField campo)
	{
		Object valor = campo.getValue();
		if (valor == null || valor.toString().trim().length() == 0)
		{
			return "";
		}
		BigDecimal numero = new BigDecimal(valor.toString().trim());
		numero = numero.setScale(showDecimals ? decimalPlaces : 0, RoundingMode.HALF_UP);
		String texto = numero.abs().toPlainString();
		int punto = texto.indexOf('.');
		String entera = punto < 0 ? texto : texto.substring(0, punto);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < entera.length(); i++)
		{
			if (i > 0 && (entera.length() - i) % 3 == 0)
			{
				sb.append(thousandsSeparator);
			}
			sb.append(entera.charAt(i));
		}
		if (punto >= 0)
		{
			sb.append(decimalSeparator).append(texto.substring(punto + 1));
		}
		return (numero.signum() < 0 ? "-" : "") + sb;
	}

	public DataField unformatField(String texto, DataField campo) throws DSEInvalidArgumentException
	{
		if (texto == null || texto.trim().length() == 0)
		{
			campo.setValue(null);
			return campo;
		}
		StringBuffer sb = new StringBuffer();
		String limpio = texto.trim();
		for (int i = 0; i < limpio.length(); i++)
		{
			char c = limpio.charAt(i);
			if (c == decimalSeparator)
			{
				sb.append('.');
			}
			else if (c != thousandsSeparator)
			{
				sb.append(c);
			}
		}
		try
		{
			campo.setValue(new BigDecimal(sb.toString()));
		}
		catch (NumberFormatException e)
		{
			throw new DSEInvalidArgumentException(DSEException.harmless, getClass().getName(),
				"Importe " + texto + " no válido");
		}
		return campo;
	}

	public void setDecimalSeparator(char decimalSeparator)
	{
		this.decimalSeparator = decimalSeparator;
	}

	public char getDecimalSeparator()
	{
		return decimalSeparator;
	}

	public void setThousandsSeparator(char thousandsSeparator)
	{
		this.thousandsSeparator = thousandsSeparator;
	}

	public char getThousandsSeparator()
	{
		return thousandsSeparator;
	}

	public boolean getShowDecimals()
	{
		return showDecimals;
	}

	public int getDecimalPlaces()
	{
		return decimalPlaces;
	}

	public void setDecimalPlaces(int decimalPlaces)
	{
		this.decimalPlaces = decimalPlaces;
	}
}
