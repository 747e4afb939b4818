/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuarioempresa.UsuarioEmpresa:
 * a user of a company.
 */
package com.grupobbva.tl.ne.modelo.general.usuarioempresa;

import java.io.Serializable;

public class UsuarioEmpresa implements Serializable
{
	private String sUsuario;
	private String sNomUsu;
	private String sApode;
	private int iCodIdioma;
	private String sLogon;
	private String sMoFirma;
	private String sGrupoPD;
	private String sTipoApod;

	public void setSUsuario(String sUsuario)
	{
		this.sUsuario = sUsuario;
	}

	public String getSUsuario()
	{
		return sUsuario;
	}

	public String getSNomUsu()
	{
		return sNomUsu;
	}

	public void setSNomUsu(String sNomUsu)
	{
		this.sNomUsu = sNomUsu;
	}

	public String getSApode()
	{
		return sApode;
	}

	public void setSApode(String sApode)
	{
		this.sApode = sApode;
	}

	public void setICodIdioma(int iCodIdioma)
	{
		this.iCodIdioma = iCodIdioma;
	}

	public void setSLogon(String sLogon)
	{
		this.sLogon = sLogon;
	}

	public String getSMoFirma()
	{
		return sMoFirma;
	}

	public void setSMoFirma(String sMoFirma)
	{
		this.sMoFirma = sMoFirma;
	}

	public String getSGrupoPD()
	{
		return sGrupoPD;
	}

	public void setSGrupoPD(String sGrupoPD)
	{
		this.sGrupoPD = sGrupoPD;
	}

	public void setSTipoApod(String sTipoApod)
	{
		this.sTipoApod = sTipoApod;
	}
}
