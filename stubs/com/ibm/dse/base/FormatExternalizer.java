/*
 * Stand-in for the framework's format externalizer (com.ibm.dse.base.FormatExternalizer):
 * formats are built from their definitions in dse.ini ([format NAME]) each
 * time they are read, so its cache switch only records what was asked.
 */
package com.ibm.dse.base;

public class FormatExternalizer
{
	private static boolean usarCache;

	public static void setUsarCacheInicializado(boolean usar)
	{
		usarCache = usar;
	}

	public static boolean isUsarCache()
	{
		return usarCache;
	}

	/** Definitions are read from dse.ini by Settings.reset; there is no other cache. */
	public void initializeCache()
	{
	}
}
