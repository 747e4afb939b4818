/*
 * Stand-in for the operations framework's error buffer
 * (com.grupobbva.ii.sf.operacion.BufferError): the error entries an operation
 * or process gathers, read by position for the error page.
 */
package com.grupobbva.ii.sf.operacion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BufferError implements Serializable
{
	private final List entradas = new ArrayList();

	/** Adds an entry; the entries of another buffer are added one by one. */
	public void append(Object entrada)
	{
		if (entrada instanceof BufferError)
		{
			entradas.addAll(((BufferError) entrada).entradas);
		}
		else if (entrada != null)
		{
			entradas.add(entrada.toString());
		}
	}

	/** The entry at the position, or "" when there is none. */
	public String getValue(int posicion)
	{
		return posicion >= 0 && posicion < entradas.size() ? (String) entradas.get(posicion) : "";
	}

	public int size()
	{
		return entradas.size();
	}
}
