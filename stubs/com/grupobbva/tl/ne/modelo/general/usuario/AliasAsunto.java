/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuario.AliasAsunto:
 * the alias a user gives to an account (asunto).
 */
package com.grupobbva.tl.ne.modelo.general.usuario;

import java.io.Serializable;

public class AliasAsunto implements Serializable
{
	private String sAlias;
	private String sDatasotr;

	public String getSAlias()
	{
		return sAlias;
	}

	public void setSAlias(String sAlias)
	{
		this.sAlias = sAlias;
	}

	public String getSDatasotr()
	{
		return sDatasotr;
	}

	public void setSDatasotr(String sDatasotr)
	{
		this.sDatasotr = sDatasotr;
	}
}
