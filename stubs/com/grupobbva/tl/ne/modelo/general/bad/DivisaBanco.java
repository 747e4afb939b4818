/*
 * Stand-in for the common model's bank currency (com.grupobbva.tl.ne.modelo.general.bad.DivisaBanco):
 * the currencies of a bank of the group by scope ("M" its local currency, "L" its local foreign
 * currency), read from the table TLNE.TTLNEDVB.
 */
package com.grupobbva.tl.ne.modelo.general.bad;

import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;

import java.util.Vector;

public class DivisaBanco extends BDFVServicio
{
	private String sXtiAmbDivi;
	private String sCodDiIsoAlf;

	public void setSXtiAmbDivi(String sXtiAmbDivi)
	{
		this.sXtiAmbDivi = sXtiAmbDivi;
	}

	/** The currencies of the bank (BBVA code) in the scope given, by ISO code. */
	public Vector listaDivisaBancoAmbito(int iCodCoInt, String sAmbito) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodCoInt));
		vElementos.addElement(sAmbito);
		Vector vFilas = consultar("SELECT XTI_AMBDIVI, COD_DIISOALF FROM TLNE.TTLNEDVB WHERE COD_COINT = ? AND XTI_AMBDIVI = ? ORDER BY COD_DIISOALF", vElementos);
		Vector vResult = new Vector();
		for (int i = 0; i < vFilas.size(); i++)
		{
			Object[] fila = (Object[]) vFilas.elementAt(i);
			DivisaBanco divisa = new DivisaBanco();
			divisa.sXtiAmbDivi = (String) fila[0];
			divisa.sCodDiIsoAlf = (String) fila[1];
			vResult.addElement(divisa);
		}
		return vResult;
	}

	public String getSCodDiIsoAlf()
	{
		return sCodDiIsoAlf;
	}
}
