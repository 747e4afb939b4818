/*
 * Stand-in for the framework's data-model exception com.ibm.dse.base.DSEObjectNotFoundException.
 */
package com.ibm.dse.base;

public class DSEObjectNotFoundException extends DSEException
{
	public DSEObjectNotFoundException(String mensaje)
	{
		super(mensaje);
	}

	public DSEObjectNotFoundException(int severidad, String clase, String mensaje)
	{
		super(severidad, clase, mensaje);
	}
}
