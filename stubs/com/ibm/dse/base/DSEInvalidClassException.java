/*
 * Stand-in for the framework's data-model exception com.ibm.dse.base.DSEInvalidClassException.
 */
package com.ibm.dse.base;

public class DSEInvalidClassException extends DSEException
{
	public DSEInvalidClassException(String mensaje)
	{
		super(mensaje);
	}

	public DSEInvalidClassException(int severidad, String clase, String mensaje)
	{
		super(severidad, clase, mensaje);
	}
}
