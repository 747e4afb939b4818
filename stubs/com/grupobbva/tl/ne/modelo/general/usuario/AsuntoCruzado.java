/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuario.AsuntoCruzado:
 * a cross reference between a company's products: the origin channel, product bank and logon.
 */
package com.grupobbva.tl.ne.modelo.general.usuario;

import java.io.Serializable;

public class AsuntoCruzado implements Serializable
{
	private int iCanalOrigen;
	private int iBancoProductoOrigen;
	private String sLogonOrigen;

	public int getICanalOrigen()
	{
		return iCanalOrigen;
	}

	public void setICanalOrigen(int iCanalOrigen)
	{
		this.iCanalOrigen = iCanalOrigen;
	}

	public int getIBancoProductoOrigen()
	{
		return iBancoProductoOrigen;
	}

	public void setIBancoProductoOrigen(int iBancoProductoOrigen)
	{
		this.iBancoProductoOrigen = iBancoProductoOrigen;
	}

	public String getSLogonOrigen()
	{
		return sLogonOrigen;
	}

	public void setSLogonOrigen(String sLogonOrigen)
	{
		this.sLogonOrigen = sLogonOrigen;
	}
}
