/*
 * Stand-in for the common model's entity (com.grupobbva.tl.ne.modelo.general.ast.Entidad): the
 * entities of a bank (AST code), with their BBVA and national (CSB) bank codes, BBVA country code
 * and trade name, read from the table TLNE.TTLNEENT.
 */
package com.grupobbva.tl.ne.modelo.general.ast;

import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;

import java.util.Vector;

public class Entidad extends BDFVServicio
{
	private static final String SELECT = "SELECT COD_BANCSB, COD_PAISBBV, DES_DENCOMER FROM TLNE.TTLNEENT WHERE COD_BANCOINT = ?";

	private int iCodBanCSB;
	private String sCodPaisBBV;
	private String sDenomComercial;

	/** The entities of the bank (AST code). */
	public Vector listaEntidad(int iAst) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iAst));
		return lista(SELECT + " ORDER BY COD_BANCSB", vElementos);
	}

	/** The entities of the bank (AST code) with the BBVA and national bank codes given. */
	public Vector listaEntidad(int iAst, int iCodCoInt, int iCodBanCSB) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iAst));
		vElementos.addElement(new Integer(iCodCoInt));
		vElementos.addElement(new Integer(iCodBanCSB));
		return lista(SELECT + " AND COD_COINT = ? AND COD_BANCSB = ? ORDER BY COD_BANCSB", vElementos);
	}

	private Vector lista(String query, Vector vElementos) throws Exception
	{
		Vector vFilas = consultar(query, vElementos);
		Vector vResult = new Vector();
		for (int i = 0; i < vFilas.size(); i++)
		{
			Object[] fila = (Object[]) vFilas.elementAt(i);
			Entidad entidad = new Entidad();
			entidad.iCodBanCSB = ((Number) fila[0]).intValue();
			entidad.sCodPaisBBV = (String) fila[1];
			entidad.sDenomComercial = (String) fila[2];
			vResult.addElement(entidad);
		}
		return vResult;
	}

	public int getCodBanCSB()
	{
		return iCodBanCSB;
	}

	public String getCodPaisBBV()
	{
		return sCodPaisBBV;
	}

	public String getDenomComercial()
	{
		return sDenomComercial;
	}

	public void setDenomComercial(String sDenomComercial)
	{
		this.sDenomComercial = sDenomComercial;
	}
}
