/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuarioempresa.AccesoAsuntoFirma:
 * a service in which a user may sign.
 */
package com.grupobbva.tl.ne.modelo.general.usuarioempresa;

import java.io.Serializable;

public class AccesoAsuntoFirma implements Serializable
{
	private int iServicio;

	public void setIServicio(int iServicio)
	{
		this.iServicio = iServicio;
	}

	public int getIServicio()
	{
		return iServicio;
	}
}
