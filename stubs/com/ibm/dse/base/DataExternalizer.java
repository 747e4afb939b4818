/*
 * Stand-in for the framework's data externalizer (com.ibm.dse.base.DataExternalizer):
 * builds data elements from their definitions in dse.ini ([data NAME]).
 */
package com.ibm.dse.base;

public class DataExternalizer
{
	/** A new keyed collection with the fields of the definition [data tag]. */
	public Object convertTagToObject(String tag) throws DSEObjectNotFoundException
	{
		return Settings.getDefinicion("data", tag).crearDatos();
	}

	/** Definitions are read from dse.ini by Settings.reset; there is no other cache. */
	public void initializeCache()
	{
	}
}
