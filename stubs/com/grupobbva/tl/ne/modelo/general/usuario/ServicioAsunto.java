/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuario.ServicioAsunto:
 * an account (asunto) of a company's service.
 */
package com.grupobbva.tl.ne.modelo.general.usuario;

import java.io.Serializable;

public class ServicioAsunto implements Serializable
{
	private int iBancoInt;
	private int iServicio;
	private int iBancoAsun;
	private int iFormasun;
	private String sClaseAsun;
	private String sDiisoasun;
	private String sDesLibre;
	private String sDatasotr;
	private String sLogon;

	public void setIBancoInt(int iBancoInt)
	{
		this.iBancoInt = iBancoInt;
	}

	public void setIServicio(int iServicio)
	{
		this.iServicio = iServicio;
	}

	public int getIServicio()
	{
		return iServicio;
	}

	public void setIBancoAsun(int iBancoAsun)
	{
		this.iBancoAsun = iBancoAsun;
	}

	public void setIFormasun(int iFormasun)
	{
		this.iFormasun = iFormasun;
	}

	public void setSClaseAsun(String sClaseAsun)
	{
		this.sClaseAsun = sClaseAsun;
	}

	public void setSDiisoasun(String sDiisoasun)
	{
		this.sDiisoasun = sDiisoasun;
	}

	public void setSDesLibre(String sDesLibre)
	{
		this.sDesLibre = sDesLibre;
	}

	public void setSDatasotr(String sDatasotr)
	{
		this.sDatasotr = sDatasotr;
	}

	public String getSDatasotr()
	{
		return sDatasotr;
	}

	public void setSLogon(String sLogon)
	{
		this.sLogon = sLogon;
	}
}
