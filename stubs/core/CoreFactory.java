/*
 * Stand-in for the framework core's object factory (core.CoreFactory): gives an object of the class
 * a name stands for (the core configuration holds the names, e.g. the HTTP connection and the
 * attachments wrapper) and takes it back when the caller is done with it.
 */
package core;

import core.webservices.conexionhttp.CoreConexionHTTPIF;

public class CoreFactory
{
	/** A new object of the class named (a class name from the core configuration). */
	public static Object obtener(String nombre) throws Exception
	{
		if (nombre == null)
		{
			throw new IllegalArgumentException("CoreFactory: no se ha indicado la clase a crear");
		}
		return Class.forName(nombre).getConstructor().newInstance();
	}

	/** Takes back an object given by obtener: a connection is released. */
	public static void devolver(Object objeto)
	{
		if (objeto instanceof CoreConexionHTTPIF && !((CoreConexionHTTPIF) objeto).isLiberado())
		{
			((CoreConexionHTTPIF) objeto).liberar();
		}
	}
}
