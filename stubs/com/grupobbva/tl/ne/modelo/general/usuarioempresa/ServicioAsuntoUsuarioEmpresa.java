/*
 * Stand-in for the common model's bean com.grupobbva.tl.ne.modelo.general.usuarioempresa.ServicioAsuntoUsuarioEmpresa:
 * an account (asunto) of a service a user of a company may operate. Its lista* queries read the
 * accounts of a user's service from the table TLNE.TTLNESAU.
 */
package com.grupobbva.tl.ne.modelo.general.usuarioempresa;

import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;

import java.io.Serializable;
import java.util.Vector;

public class ServicioAsuntoUsuarioEmpresa extends BDFVServicio implements Serializable
{
	private static final String SELECT = "SELECT COD_SERVICIO, DES_DATASOTR, COD_BANCOASU, COD_FORMASUN, DES_ALIAS, COD_DIISOALF, XTI_CLASEASU"
		+ " FROM TLNE.TTLNESAU WHERE COD_CANAL = ? AND COD_BANCOINT = ? AND COD_LOGON = ? AND COD_BANCOPR = ? AND COD_PRODSERV = ?"
		+ " AND COD_SUBPRODU = ? AND COD_USUARIO = ? AND COD_SERVICIO = ?";
	private static final String ORDEN = " ORDER BY DES_DATASOTR";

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

	/** The accounts of the user's service of the type (ordering party/beneficiary) and class (national/international) given. */
	public Vector listaServicioAsuntoPorClaseAsunto(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu,
		String sUsuario, String sPerAct, Integer iServicio, String sTipoAsun, String sClaseAsun) throws Exception
	{
		Vector vElementos = claves(iCanal, iBancoInt, sLogon, iBancoPr, iProdServ, iSubProdu, sUsuario, iServicio.intValue());
		vElementos.addElement(sTipoAsun);
		vElementos.addElement(sClaseAsun);
		return lista(SELECT + " AND XTI_TIPOASUN = ? AND XTI_CLASEASU = ?" + ORDEN, vElementos, sPerAct);
	}

	/** The accounts of the user's service of the type (ordering party/beneficiary) given. */
	public Vector listaServicioAsunto(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu,
		String sUsuario, String sPerAct, int iServicio, String sTipoAsun) throws Exception
	{
		Vector vElementos = claves(iCanal, iBancoInt, sLogon, iBancoPr, iProdServ, iSubProdu, sUsuario, iServicio);
		vElementos.addElement(sTipoAsun);
		return lista(SELECT + " AND XTI_TIPOASUN = ?" + ORDEN, vElementos, sPerAct);
	}

	/** The accounts of the user's service. */
	public Vector listaServicioAsunto(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu,
		String sUsuario, String sPerAct, int iServicio) throws Exception
	{
		return lista(SELECT + ORDEN, claves(iCanal, iBancoInt, sLogon, iBancoPr, iProdServ, iSubProdu, sUsuario, iServicio), sPerAct);
	}

	private static Vector claves(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, String sUsuario, int iServicio)
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCanal));
		vElementos.addElement(new Integer(iBancoInt));
		vElementos.addElement(sLogon);
		vElementos.addElement(new Integer(iBancoPr));
		vElementos.addElement(new Integer(iProdServ));
		vElementos.addElement(new Integer(iSubProdu));
		vElementos.addElement(sUsuario);
		vElementos.addElement(new Integer(iServicio));
		return vElementos;
	}

	private Vector lista(String query, Vector vElementos, String sPerAct) throws Exception
	{
		Vector vFilas = consultar(query, vElementos);
		Vector vResult = new Vector();
		for (int i = 0; i < vFilas.size(); i++)
		{
			Object[] fila = (Object[]) vFilas.elementAt(i);
			ServicioAsuntoUsuarioEmpresa asunto = new ServicioAsuntoUsuarioEmpresa();
			asunto.setIServicio(((Number) fila[0]).intValue());
			asunto.setSDatasotr((String) fila[1]);
			asunto.setIBancoAsun(((Number) fila[2]).intValue());
			asunto.setIFormasun(((Number) fila[3]).intValue());
			asunto.setSAlias((String) fila[4]);
			asunto.setSDiisoalf((String) fila[5]);
			asunto.setSClaseAsun((String) fila[6]);
			asunto.setIBancoInt(((Number) vElementos.elementAt(1)).intValue());
			asunto.setSLogon((String) vElementos.elementAt(2));
			asunto.setSUsuario((String) vElementos.elementAt(6));
			asunto.setSPerAct(sPerAct);
			vResult.addElement(asunto);
		}
		return vResult;
	}
}
