/*
 * Stand-in for the framework's data-model exception com.ibm.dse.base.DSEInvalidRequestException.
 */
package com.ibm.dse.base;

public class DSEInvalidRequestException extends DSEException
{
	public DSEInvalidRequestException(String mensaje)
	{
		super(mensaje);
	}

	public DSEInvalidRequestException(int severidad, String clase, String mensaje)
	{
		super(severidad, clase, mensaje);
	}
}
