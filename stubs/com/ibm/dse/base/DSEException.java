/*
 * Stand-in for the framework's base data-model exception
 * (com.ibm.dse.base.DSEException): a message (the severity and the class that failed are not kept).
 */
package com.ibm.dse.base;

public class DSEException extends Exception
{
	/** Severity of an error the caller can go on after. */
	public static final int harmless = 0;
	/** Severity of an error that stops the process. */
	public static final int critical = 1;

	public DSEException(String mensaje)
	{
		this(harmless, null, mensaje);
	}

	public DSEException(int severidad, String clase, String mensaje)
	{
		super(mensaje);
	}
}
