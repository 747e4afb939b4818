/*
 * Stand-in for the application server's stale-connection error
 * (com.ibm.websphere.ce.cm.StaleConnectionException): a connection of the
 * pool that is no longer valid.
 */
package com.ibm.websphere.ce.cm;

import java.sql.SQLException;

public class StaleConnectionException extends SQLException
{
	public StaleConnectionException(String mensaje)
	{
		super(mensaje);
	}
}
