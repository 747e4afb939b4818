/*
 * Stand-in for the framework's service (com.ibm.dse.base.Service): a named
 * service of the class its definition in dse.ini names ([service NAME], @class).
 */
package com.ibm.dse.base;

import java.io.Serializable;

public class Service implements Serializable
{
	private String name;

	public static Object readObject(String nombre) throws DSEObjectNotFoundException, DSEInvalidRequestException
	{
		String clase = Settings.getDefinicion("service", nombre).getAtributo("class");
		Service servicio;
		try
		{
			servicio = (Service) Class.forName(clase).getConstructor().newInstance();
		}
		catch (Exception e)
		{
			throw new DSEInvalidRequestException(DSEException.critical, clase, "No se puede crear el servicio " + nombre + ": " + e);
		}
		servicio.name = nombre;
		return servicio;
	}

	public String getName()
	{
		return name;
	}
}
