/*
 * Stand-in for the framework's trace (com.ibm.dse.base.Trace): writes a line
 * to standard output when its level is among the setting
 * traces.showTraceLevels (letters P I W E S D V for 1 2 4 8 16 32 64); with no
 * settings loaded, only errors (8).
 */
package com.ibm.dse.base;

public class Trace
{
	private static final String NIVELES = "PIWESDV";

	public static void trace(int nivel, String tid, String mensaje)
	{
		if (activo(nivel))
		{
			System.out.println("[" + tid + "] " + mensaje);
		}
	}

	public static void trace(int nivel, String mensaje)
	{
		trace(nivel, "", mensaje);
	}

	private static boolean activo(int nivel)
	{
		int mascara = 8;
		try
		{
			if (Settings.getSettings() != null)
			{
				String letras = String.valueOf(Settings.getSettings().getValueAt("traces.showTraceLevels")).toUpperCase();
				mascara = 0;
				for (int i = 0; i < NIVELES.length(); i++)
				{
					if (letras.indexOf(NIVELES.charAt(i)) != -1)
					{
						mascara |= 1 << i;
					}
				}
			}
		}
		catch (DSEObjectNotFoundException e)
		{
			// without the setting, errors only
		}
		return (nivel & mascara) != 0;
	}
}
