/*
 * Stand-in for the common model's province (com.grupobbva.tl.ne.modelo.general.ast.Provincia): the
 * provinces of a country (BBVA code), read from the table TLNE.TTLNEPRV; their name is read only
 * when the description was asked for (setDescripcion(true)).
 */
package com.grupobbva.tl.ne.modelo.general.ast;

import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;

import java.util.Vector;

public class Provincia extends BDFVServicio
{
	private boolean bDescripcion;
	private int iCodProvincia;
	private String sDesProvincia;

	public void setDescripcion(boolean bDescripcion)
	{
		this.bDescripcion = bDescripcion;
	}

	/** The provinces of the country. */
	public Vector listaProvinciasPorPais(int iCodPaisBBV) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodPaisBBV));
		return lista("", vElementos);
	}

	/** The province of the country with the code given (none or one). */
	public Vector listaProvinciasPorPais(int iCodPaisBBV, int iCodProvincia) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodPaisBBV));
		vElementos.addElement(new Integer(iCodProvincia));
		return lista(" AND COD_PROVINCI = ?", vElementos);
	}

	private Vector lista(String sWhere, Vector vElementos) throws Exception
	{
		Vector vFilas = consultar("SELECT COD_PROVINCI" + (bDescripcion ? ", DES_PROVINCI" : "")
			+ " FROM TLNE.TTLNEPRV WHERE COD_PAISBBV = ?" + sWhere + " ORDER BY COD_PROVINCI", vElementos);
		Vector vResult = new Vector();
		for (int i = 0; i < vFilas.size(); i++)
		{
			Object[] fila = (Object[]) vFilas.elementAt(i);
			Provincia provincia = new Provincia();
			provincia.bDescripcion = bDescripcion;
			provincia.iCodProvincia = ((Number) fila[0]).intValue();
			if (bDescripcion)
				provincia.sDesProvincia = (String) fila[1];
			vResult.addElement(provincia);
		}
		return vResult;
	}
}
