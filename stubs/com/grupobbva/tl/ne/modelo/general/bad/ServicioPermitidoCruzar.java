/*
 * Stand-in for the common model's cross service (com.grupobbva.tl.ne.modelo.general.bad.ServicioPermitidoCruzar):
 * for each bank (AST code), its domestic service and the global service it crosses to, read from
 * the table TLNE.TTLNESPC.
 */
package com.grupobbva.tl.ne.modelo.general.bad;

import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;

import java.util.Vector;

public class ServicioPermitidoCruzar extends BDFVServicio
{
	private int iCodBancoInt;
	private int iCodServicio;
	private int iCodServicioCruzable;

	/** Every domestic service of every bank with its global service. */
	public Vector listaServicioPermitidoCruzar() throws Exception
	{
		Vector vFilas = consultar("SELECT COD_BANCOINT, COD_SERVICIO, COD_SERCRUBD FROM TLNE.TTLNESPC ORDER BY COD_BANCOINT, COD_SERVICIO", null);
		Vector vResult = new Vector();
		for (int i = 0; i < vFilas.size(); i++)
		{
			Object[] fila = (Object[]) vFilas.elementAt(i);
			ServicioPermitidoCruzar servicio = new ServicioPermitidoCruzar();
			servicio.iCodBancoInt = ((Number) fila[0]).intValue();
			servicio.iCodServicio = ((Number) fila[1]).intValue();
			servicio.iCodServicioCruzable = ((Number) fila[2]).intValue();
			vResult.addElement(servicio);
		}
		return vResult;
	}

	public int getICodBancoInt()
	{
		return iCodBancoInt;
	}

	public int getICodServicio()
	{
		return iCodServicio;
	}

	public int getICodServicioCruzable()
	{
		return iCodServicioCruzable;
	}
}
