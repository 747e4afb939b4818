/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuarioempresa.PerfilUsuarioEmpresa:
 * a service of a user's profile with its flags.
 */
package com.grupobbva.tl.ne.modelo.general.usuarioempresa;

import java.io.Serializable;

public class PerfilUsuarioEmpresa implements Serializable
{
	private int iServicio;
	private double nMaxlimun;
	private String sDivilimi;
	private String sNomcie;
	private String sBlocbd;
	private String sAcdafi;
	private String sRestri;
	private String sCreaclib;
	private String sFicienom;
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

	public void setNMaxlimun(double nMaxlimun)
	{
		this.nMaxlimun = nMaxlimun;
	}

	public void setSDivilimi(String sDivilimi)
	{
		this.sDivilimi = sDivilimi;
	}

	public String getSNomcie()
	{
		return sNomcie;
	}

	public void setSNomcie(String sNomcie)
	{
		this.sNomcie = sNomcie;
	}

	public String getSBlocbd()
	{
		return sBlocbd;
	}

	public void setSBlocbd(String sBlocbd)
	{
		this.sBlocbd = sBlocbd;
	}

	public String getSAcdafi()
	{
		return sAcdafi;
	}

	public void setSAcdafi(String sAcdafi)
	{
		this.sAcdafi = sAcdafi;
	}

	public String getSRestri()
	{
		return sRestri;
	}

	public void setSRestri(String sRestri)
	{
		this.sRestri = sRestri;
	}

	public String getSCreaclib()
	{
		return sCreaclib;
	}

	public void setSCreaclib(String sCreaclib)
	{
		this.sCreaclib = sCreaclib;
	}

	public String getSFicienom()
	{
		return sFicienom;
	}

	public void setSFicienom(String sFicienom)
	{
		this.sFicienom = sFicienom;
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
