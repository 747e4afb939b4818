/*
 * Stand-in for the framework's string format (com.ibm.dse.base.StringFormat):
 * a field's text, optionally in lower (1) or upper (2) case.
 */
package com.ibm.dse.base;

import java.io.IOException;

/**
 * Runs the inherited format and unformat, lower-casing the text for 1, upper-casing it for 2 and
 * otherwise leaving it unchanged.
 */
public class StringFormat extends FormatElement
{
	public static final int MINUSCULAS = 1;
	public static final int MAYUSCULAS = 2;

	private int formatAs;
	private int unformatAs;

	public StringFormat()
	{
	}

	public StringFormat(String aName) throws IOException
	{
		setName(aName);
	}

	public String formatField(DataField campo) throws DSEInvalidClassException
	{
		return convertir(super.formatField(campo), formatAs);
	}

	public DataField unformatField(String texto, DataField campo) throws DSEInvalidArgumentException
	{
		return super.unformatField(convertir(texto, unformatAs), campo);
	}

	private static String convertir(String texto, int como)
	{
		if (texto == null)
		{
			return null;
		}
		return como == MINUSCULAS ? texto.toLowerCase() : como == MAYUSCULAS ? texto.toUpperCase() : texto;
	}

	public int getFormatAs()
	{
		return formatAs;
	}

	public int getUnformatAs()
	{
		return unformatAs;
	}
}
