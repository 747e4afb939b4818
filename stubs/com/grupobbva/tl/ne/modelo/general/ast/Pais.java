/*
 * Stand-in for the common model's country (com.grupobbva.tl.ne.modelo.general.ast.Pais): a country
 * by its BBVA code, with its ISO alphabetic code, read from the table TLNE.TTLNEPAI.
 */
package com.grupobbva.tl.ne.modelo.general.ast;

import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;

import java.util.Vector;

public class Pais extends BDFVServicio
{
	private String sCodPaisISOAlf;

	/** The country of the BBVA code given (none or one). */
	public Vector listaPaises(int iCodPaisBBV) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodPaisBBV));
		Vector vFilas = consultar("SELECT COD_PAISISOA FROM TLNE.TTLNEPAI WHERE COD_PAISBBV = ?", vElementos);
		Vector vResult = new Vector();
		for (int i = 0; i < vFilas.size(); i++)
		{
			Pais pais = new Pais();
			pais.sCodPaisISOAlf = (String) ((Object[]) vFilas.elementAt(i))[0];
			vResult.addElement(pais);
		}
		return vResult;
	}

	public String getCodPaisISOAlf()
	{
		return sCodPaisISOAlf;
	}
}
