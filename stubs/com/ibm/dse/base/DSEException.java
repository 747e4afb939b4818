/*
 * Stand-in for the framework's base data-model exception
 * (com.ibm.dse.base.DSEException): a severity, the class that failed and a message.
 */
package com.ibm.dse.base;

public class DSEException extends Exception
{
	/** Severity of an error the caller can go on after. */
	public static final int harmless = 0;
	/** Severity of an error that stops the process. */
	public static final int critical = 1;

	private final int severidad;
	private final String clase;

	public DSEException(String mensaje)
	{
		this(harmless, null, mensaje);
	}

	public DSEException(int severidad, String clase, String mensaje)
	{
		super(mensaje);
		this.severidad = severidad;
		this.clase = clase;
	}

	public int getSeverity()
	{
		return severidad;
	}

	public String getClassName()
	{
		return clase;
	}
}
