/*
 * Stand-in for the common model's global bank (com.grupobbva.tl.ne.modelo.general.bad.BancoGlobal):
 * a bank of the group, with its BBVA global code, its internal (AST) code and its national (CSB)
 * code, read from the table TLNE.TTLNEBGL.
 */
package com.grupobbva.tl.ne.modelo.general.bad;

import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;

import java.util.Vector;

public class BancoGlobal extends BDFVServicio
{
	private int iCodCoInt;
	private int iCodBancoInt;
	private int iCodBanCsb;

	/** Every bank of the group, by BBVA code. */
	public Vector listaBancoGlobal() throws Exception
	{
		Vector vFilas = consultar("SELECT COD_COINT, COD_BANCOINT, COD_BANCSB FROM TLNE.TTLNEBGL ORDER BY COD_COINT", null);
		Vector vResult = new Vector();
		for (int i = 0; i < vFilas.size(); i++)
		{
			Object[] fila = (Object[]) vFilas.elementAt(i);
			BancoGlobal banco = new BancoGlobal();
			banco.iCodCoInt = ((Number) fila[0]).intValue();
			banco.iCodBancoInt = ((Number) fila[1]).intValue();
			banco.iCodBanCsb = ((Number) fila[2]).intValue();
			vResult.addElement(banco);
		}
		return vResult;
	}

	public int getICodCoInt()
	{
		return iCodCoInt;
	}

	public int getICodBancoInt()
	{
		return iCodBancoInt;
	}

	public int getICodBanCsb()
	{
		return iCodBanCsb;
	}
}
