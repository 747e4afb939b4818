/*
 * Stand-in for the operations framework's WHERE condition
 * (com.grupobbva.ii.sf.control.SQLElementoWhere): a column, its value and
 * whether the value is text (quoted) or numeric.
 */
package com.grupobbva.ii.sf.control;

public class SQLElementoWhere
{
	public final int DF_TIPO_STRING = 0;
	public final int DF_TIPO_NUMERIC = 1;

	private int tipoDato = DF_TIPO_STRING;
	private String campo;
	private String valor;

	public void setTipoDato(int tipoDato)
	{
		this.tipoDato = tipoDato;
	}

	public void setCampo(String campo)
	{
		this.campo = campo;
	}

	public void setValor(String valor)
	{
		this.valor = valor;
	}

	/** The condition "campo = valor"; null when there is no value. */
	String creaCondicion()
	{
		if (valor == null)
		{
			return null;
		}
		return campo + " = " + (tipoDato == DF_TIPO_NUMERIC ? valor : "'" + valor.replace("'", "''") + "'");
	}
}
