/*
 * Stand-in for the operations framework's architecture exception
 * (com.grupobbva.ii.sf.base.BbvaARQException): a technical failure, typed
 * from the exception that caused it by tipificarExcepcion.
 */
package com.grupobbva.ii.sf.base;

import java.util.Hashtable;

public class BbvaARQException extends BbvaNGException
{
	/** Código que recibe un fallo técnico que no trae código propio. */
	public static final String CODIGO_GENERICO = "ARQ0000101";

	private Hashtable msgParameters = new Hashtable();

	public BbvaARQException()
	{
		super();
	}

	public BbvaARQException(String codeError, String tipo, String subtipo)
	{
		super(tipo, subtipo, codeError, null);
	}

	/**
	 * Types a failure: an architecture exception is returned as it is (with
	 * the code given, if any); anything else is wrapped, keeping it as cause,
	 * under the code given or the generic one.
	 */
	public static BbvaARQException tipificarExcepcion(String codigo, Throwable causa)
	{
		if (causa instanceof BbvaARQException)
		{
			BbvaARQException arq = (BbvaARQException) causa;
			if (codigo != null)
			{
				arq.setCodigo(codigo);
			}
			return arq;
		}
		BbvaARQException arq = new BbvaARQException(codigo != null ? codigo : CODIGO_GENERICO, null, null);
		if (causa != null)
		{
			arq.initCause(causa);
			arq.setMsg(causa.toString());
		}
		return arq;
	}

	public void setMsgParameter(String nombre, String valor)
	{
		msgParameters.put(nombre, valor);
	}
}
