/*
 * Stand-in for the common model's town (com.grupobbva.tl.ne.modelo.general.ast.Plaza): the banking
 * towns (plazas) of a country (BBVA code), read from the table TLNE.TTLNEPLZ.
 */
package com.grupobbva.tl.ne.modelo.general.ast;

import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;

import java.util.Vector;

public class Plaza extends BDFVServicio
{
	private static final String SELECT = "SELECT COD_PLAZA, DES_PLAZA FROM TLNE.TTLNEPLZ WHERE COD_PAISBBV = ?";

	private int iCodPlaza;
	private String sDesPlaza;

	/** The towns of the country. */
	public Vector listaPlazaPorPais(int iCodPaisBBV) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodPaisBBV));
		return lista(SELECT + " ORDER BY COD_PLAZA", vElementos);
	}

	/** The town of the country with the code given (none or one). */
	public Vector listaPlazaPorPais(int iCodPaisBBV, int iCodPlaza) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodPaisBBV));
		vElementos.addElement(new Integer(iCodPlaza));
		return lista(SELECT + " AND COD_PLAZA = ?", vElementos);
	}

	private Vector lista(String query, Vector vElementos) throws Exception
	{
		Vector vFilas = consultar(query, vElementos);
		Vector vResult = new Vector();
		for (int i = 0; i < vFilas.size(); i++)
		{
			Object[] fila = (Object[]) vFilas.elementAt(i);
			Plaza plaza = new Plaza();
			plaza.iCodPlaza = ((Number) fila[0]).intValue();
			plaza.sDesPlaza = (String) fila[1];
			vResult.addElement(plaza);
		}
		return vResult;
	}
}
