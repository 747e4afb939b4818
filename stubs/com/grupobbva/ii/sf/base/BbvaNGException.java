/*
 * Stand-in for the operations framework's business exception
 * (com.grupobbva.ii.sf.base.BbvaNGException): type, error code, cause and
 * the database description of the error.
 */
package com.grupobbva.ii.sf.base;

public class BbvaNGException extends BbvaException
{
	private String tipo;
	private String descriptionMsgBD;

	public BbvaNGException()
	{
		super();
	}

	public BbvaNGException(String codeError)
	{
		super(codeError);
	}

	public BbvaNGException(String tipo, String subtipo, String codeError, Throwable causa)
	{
		super(codeError);
		this.tipo = tipo;
		if (causa != null)
		{
			initCause(causa);
		}
	}

	public String getCodeError()
	{
		return getCodigo();
	}

	public void setCodeError(String codeError)
	{
		setCodigo(codeError);
	}

	public String getTipo()
	{
		return tipo;
	}

	public void setDescriptionMsgBD(String descriptionMsgBD)
	{
		this.descriptionMsgBD = descriptionMsgBD;
	}
}
