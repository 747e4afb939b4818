/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuarioempresa.GestionLimite:
 * a signing limit of a user or beneficiary.
 */
package com.grupobbva.tl.ne.modelo.general.usuarioempresa;

import java.io.Serializable;

public class GestionLimite implements Serializable
{
	private String sDestinoLibre;
	private String sAsuntoBeneficiario;
	private double dLimite;
	private String sDivisa;
	private String sUsuario;
	private String sTipoApoderado;
	private String sValidadorFirma;
	private String sModoFirma;
	private String sNombreUsuario;

	public void setSDestinoLibre(String sDestinoLibre)
	{
		this.sDestinoLibre = sDestinoLibre;
	}

	public void setSAsuntoBeneficiario(String sAsuntoBeneficiario)
	{
		this.sAsuntoBeneficiario = sAsuntoBeneficiario;
	}

	public String getSAsuntoBeneficiario()
	{
		return sAsuntoBeneficiario;
	}

	public void setDLimite(double dLimite)
	{
		this.dLimite = dLimite;
	}

	public double getDLimite()
	{
		return dLimite;
	}

	public void setSDivisa(String sDivisa)
	{
		this.sDivisa = sDivisa;
	}

	public void setSUsuario(String sUsuario)
	{
		this.sUsuario = sUsuario;
	}

	public String getSUsuario()
	{
		return sUsuario;
	}

	public void setSTipoApoderado(String sTipoApoderado)
	{
		this.sTipoApoderado = sTipoApoderado;
	}

	public void setSValidadorFirma(String sValidadorFirma)
	{
		this.sValidadorFirma = sValidadorFirma;
	}

	public void setSModoFirma(String sModoFirma)
	{
		this.sModoFirma = sModoFirma;
	}

	public void setSNombreUsuario(String sNombreUsuario)
	{
		this.sNombreUsuario = sNombreUsuario;
	}
}
