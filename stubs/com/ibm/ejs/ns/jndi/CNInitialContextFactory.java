/*
 * Stand-in for the application server's naming client (com.ibm.ejs.ns.jndi.CNInitialContextFactory),
 * named by TLCLControlServicioTest: gives the naming context of the host this program runs on
 * (the default InitialContext, where the DataSources jdbc/... are bound).
 */
package com.ibm.ejs.ns.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class CNInitialContextFactory implements InitialContextFactory
{
	public Context getInitialContext(Hashtable entorno) throws NamingException
	{
		Hashtable propio = (Hashtable) entorno.clone();
		propio.remove(Context.INITIAL_CONTEXT_FACTORY);
		return new InitialContext(propio);
	}
}
