/*
 * Stand-in for the operations framework's session holder
 * (com.grupobbva.ii.sf.base.ObjetoSerializable): the object (the session
 * context) kept in the HTTP session under "contexto".
 */
package com.grupobbva.ii.sf.base;

import java.io.Serializable;

public class ObjetoSerializable implements Serializable
{
	private final Object objeto;

	public ObjetoSerializable(Object objeto)
	{
		this.objeto = objeto;
	}

	public Object getObjeto()
	{
		return objeto;
	}
}
