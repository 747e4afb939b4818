/*
 * Stand-in for the operations framework's WHERE clause builder
 * (com.grupobbva.ii.sf.control.SQLSentenciaWhere): joins its conditions with AND.
 */
package com.grupobbva.ii.sf.control;

import java.util.ArrayList;
import java.util.List;

public class SQLSentenciaWhere
{
	private final List elementos = new ArrayList();

	public void addElementoWhere(SQLElementoWhere elemento)
	{
		elementos.add(elemento);
	}

	/** The conditions of the elements that have a value, joined by AND. */
	public String creaSentenciaWhere()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < elementos.size(); i++)
		{
			String condicion = ((SQLElementoWhere) elementos.get(i)).creaCondicion();
			if (condicion != null)
			{
				sb.append(sb.length() == 0 ? "" : " AND ").append(condicion);
			}
		}
		return sb.toString();
	}
}
