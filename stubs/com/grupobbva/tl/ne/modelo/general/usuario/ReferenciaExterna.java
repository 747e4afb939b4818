/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuario.ReferenciaExterna:
 * an external reference of a company (its name, description and tax id).
 */
package com.grupobbva.tl.ne.modelo.general.usuario;

import java.io.Serializable;

public class ReferenciaExterna implements Serializable
{
	private String sNombre;
	private String sDescripcion;
	private String sCodCDnitr;

	public void setSNombre(String sNombre)
	{
		this.sNombre = sNombre;
	}

	public String getSNombre()
	{
		return sNombre;
	}

	public String getSDescripcion()
	{
		return sDescripcion;
	}

	public void setSDescripcion(String sDescripcion)
	{
		this.sDescripcion = sDescripcion;
	}

	public void setSCodCDnitr(String sCodCDnitr)
	{
		this.sCodCDnitr = sCodCDnitr;
	}

	public String getSCodCDnitr()
	{
		return sCodCDnitr;
	}
}
