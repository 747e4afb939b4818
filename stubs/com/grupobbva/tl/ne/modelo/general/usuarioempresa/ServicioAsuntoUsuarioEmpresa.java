/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuarioempresa.ServicioAsuntoUsuarioEmpresa:
 * an account (asunto) of a service a user of a company may operate.
 */
package com.grupobbva.tl.ne.modelo.general.usuarioempresa;

import java.io.Serializable;

public class ServicioAsuntoUsuarioEmpresa implements Serializable
{
	private int iServicio;
	private String sDatasotr;
	private int iBancoAsun;
	private int iFormasun;
	private String sAlias;
	private String sDiisoalf;
	private String sClaseAsun;
	private int iBancoInt;
	private String sLogon;
	private String sUsuario;
	private String sPerAct;

	public int getIServicio()
	{
		return iServicio;
	}

	public void setIServicio(int iServicio)
	{
		this.iServicio = iServicio;
	}

	public String getSDatasotr()
	{
		return sDatasotr;
	}

	public void setSDatasotr(String sDatasotr)
	{
		this.sDatasotr = sDatasotr;
	}

	public int getIBancoAsun()
	{
		return iBancoAsun;
	}

	public void setIBancoAsun(int iBancoAsun)
	{
		this.iBancoAsun = iBancoAsun;
	}

	public void setIFormasun(int iFormasun)
	{
		this.iFormasun = iFormasun;
	}

	public String getSAlias()
	{
		return sAlias;
	}

	public void setSAlias(String sAlias)
	{
		this.sAlias = sAlias;
	}

	public void setSDiisoalf(String sDiisoalf)
	{
		this.sDiisoalf = sDiisoalf;
	}

	public void setSClaseAsun(String sClaseAsun)
	{
		this.sClaseAsun = sClaseAsun;
	}

	public void setIBancoInt(int iBancoInt)
	{
		this.iBancoInt = iBancoInt;
	}

	public void setSLogon(String sLogon)
	{
		this.sLogon = sLogon;
	}

	public void setSUsuario(String sUsuario)
	{
		this.sUsuario = sUsuario;
	}

	public void setSPerAct(String sPerAct)
	{
		this.sPerAct = sPerAct;
	}
}
