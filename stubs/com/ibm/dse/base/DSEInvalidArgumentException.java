/*
 * Stand-in for the framework's data-model exception com.ibm.dse.base.DSEInvalidArgumentException.
 */
package com.ibm.dse.base;

public class DSEInvalidArgumentException extends DSEException
{
	public DSEInvalidArgumentException(String mensaje)
	{
		super(mensaje);
	}

	public DSEInvalidArgumentException(int severidad, String clase, String mensaje)
	{
		super(severidad, clase, mensaje);
	}
}
