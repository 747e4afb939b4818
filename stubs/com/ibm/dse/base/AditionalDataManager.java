/*
 * Stand-in for the framework's aditional-data manager
 * (com.ibm.dse.base.AditionalDataManager): fills a format's registered names
 * with their current values in the context being formatted. That context is
 * the one the framework sets for the running request (setContexto), as the
 * request and response formats do.
 */
package com.ibm.dse.base;

import java.util.Vector;

public class AditionalDataManager
{
	private static final ThreadLocal contexto = new ThreadLocal();

	/** Sets the context of the request this thread is serving (null to clear it). */
	public static void setContexto(Context actual)
	{
		contexto.set(actual);
	}

	public static Context getContexto()
	{
		return (Context) contexto.get();
	}

	/**
	 * For each name registered in origen, gives destino the current value of
	 * that name in the context; a name the context does not hold keeps the
	 * value origen has.
	 */
	public static void copyAdtionaldata(AditionalDataInterface origen, AditionalDataInterface destino)
		throws DSEInvalidRequestException, DSEInvalidArgumentException, DSEInvalidClassException
	{
		if (origen == null || destino == null)
		{
			throw new DSEInvalidArgumentException(DSEException.harmless, AditionalDataManager.class.getName(),
				"copyAdtionaldata necesita origen y destino");
		}
		Context actual = getContexto();
		Vector nombres = origen.getAditionalDataNames();
		java.util.Hashtable valores = origen.getAditionalData();
		for (int i = 0; i < nombres.size(); i++)
		{
			String nombre = (String) nombres.elementAt(i);
			Object valor = null;
			if (actual != null)
			{
				try
				{
					valor = actual.getValueAt(nombre);
				}
				catch (DSEObjectNotFoundException e)
				{
					valor = null;
				}
			}
			if (valor != null)
			{
				destino.setAditionalData(nombre, new DataField(nombre, valor));
			}
			else if (origen != destino && valores.get(nombre) != null)
			{
				destino.setAditionalData(nombre, valores.get(nombre));
			}
		}
	}
}
