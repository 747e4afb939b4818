/*
 * Stand-in for the framework's aditional-data interface
 * (com.ibm.dse.base.AditionalDataInterface): the named values (session masks
 * and the like) a format takes from the context besides its own field.
 */
package com.ibm.dse.base;

public interface AditionalDataInterface
{
	/** The registered names that have a value, each with its DataField. */
	java.util.Hashtable getAditionalData();

	/** Every registered name. */
	java.util.Vector getAditionalDataNames();

	/** Registers a name; a value (a DataField or any object) is kept, null keeps only the name. */
	void setAditionalData(String nombre, Object valor);
}
