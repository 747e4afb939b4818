/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuario.ProductoContratado:
 * a product a company has contracted.
 */
package com.grupobbva.tl.ne.modelo.general.usuario;

import java.io.Serializable;

public class ProductoContratado implements Serializable
{
	private int iProdServ;
	private int iSubProdu;
	private int iBancoPr;
	private int iBanCsb;
	private String sLogon;

	public int getIProdServ()
	{
		return iProdServ;
	}

	public void setIProdServ(int iProdServ)
	{
		this.iProdServ = iProdServ;
	}

	public int getISubProdu()
	{
		return iSubProdu;
	}

	public void setISubProdu(int iSubProdu)
	{
		this.iSubProdu = iSubProdu;
	}

	public int getIBancoPr()
	{
		return iBancoPr;
	}

	public void setIBancoPr(int iBancoPr)
	{
		this.iBancoPr = iBancoPr;
	}

	public int getIBanCsb()
	{
		return iBanCsb;
	}

	public void setIBanCsb(int iBanCsb)
	{
		this.iBanCsb = iBanCsb;
	}

	public String getSLogon()
	{
		return sLogon;
	}

	public void setSLogon(String sLogon)
	{
		this.sLogon = sLogon;
	}
}
