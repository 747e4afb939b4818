/*
 * Stand-in for the operations framework's start-up in the application server:
 * when the web application starts it reads the settings and definitions of
 * user.dir/cfg/dse.ini, builds the global root context from the context the
 * setting contextoRaiz names, and calls cargaDatos() of the class the setting
 * InicializarContextoRaiz names, which loads the global data into it.
 */
package com.grupobbva.ii.sf.servlets;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import com.grupobbva.ii.sf.base.InicializarContextoRaiz;
import com.ibm.dse.base.Context;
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
			Settings settings = Settings.getSettings();
			if (settings.buscarElemento("contextoRaiz") != null)
			{
				Context.setRoot((Context) Context.readObject((String) settings.getValueAt("contextoRaiz")));
			}
			if (settings.buscarElemento("InicializarContextoRaiz") != null)
			{
				String clase = (String) settings.getValueAt("InicializarContextoRaiz");
				((InicializarContextoRaiz) Class.forName(clase).getConstructor().newInstance()).cargaDatos();
			}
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
