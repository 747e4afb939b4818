/*
 * Stand-in for the operations framework's start-up in the application server:
 * when the web application starts it reads the settings and definitions of
 * user.dir/cfg/dse.ini.
 */
package com.grupobbva.ii.sf.servlets;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import com.ibm.dse.base.Settings;

public class InicializacionAplicacion implements ServletContextListener
{
	public static final String FICHERO_DSE = System.getProperty("user.dir") + "/cfg/dse.ini";

	public void contextInitialized(ServletContextEvent evento)
	{
		try
		{
			Settings.reset(FICHERO_DSE);
			Settings.initializeExternalizers("memory");
		}
		catch (Exception e)
		{
			throw new IllegalStateException("No se puede leer " + FICHERO_DSE, e);
		}
	}

	public void contextDestroyed(ServletContextEvent evento)
	{
	}
}
