/*
 * Stand-in for the framework's context (com.ibm.dse.base.Context): a named
 * keyed collection of data chained to a parent context. A path is looked for
 * in the context's own data first, then up the parent chain; the root context
 * is global. Contexts are defined by name in dse.ini ([context NAME]).
 */
package com.ibm.dse.base;

import java.io.Serializable;

public class Context implements Serializable
{
	private static Context root;

	private String name;
	private KeyedCollection keyedCollection;
	private Context parent;

	public Context(String name, KeyedCollection keyedCollection)
	{
		this.name = name;
		this.keyedCollection = keyedCollection;
	}

	/** A new context built from its definition in dse.ini. */
	public static Object readObject(String nombre) throws DSEObjectNotFoundException
	{
		return new Context(nombre, Settings.getDefinicion("context", nombre).crearDatos());
	}

	/** The global root context, or null while none is set (batch). */
	public static Context getRoot()
	{
		return root;
	}

	/** Sets the global root context (the framework's start-up does). */
	public static void setRoot(Context contexto)
	{
		root = contexto;
	}

	/** Drops the root context. */
	public static void reset()
	{
		root = null;
	}

	public String getName()
	{
		return name;
	}

	public KeyedCollection getKeyedCollection()
	{
		return keyedCollection;
	}

	public void chainTo(Context padre)
	{
		parent = padre;
	}

	public void unchain()
	{
		parent = null;
	}

	/** The element at the path, here or up the chain. */
	public DataElement getElementAt(String ruta) throws DSEObjectNotFoundException
	{
		for (Context c = this; c != null; c = c.parent)
		{
			DataElement elemento = c.keyedCollection.buscarElemento(ruta);
			if (elemento != null)
			{
				return elemento;
			}
		}
		throw new DSEObjectNotFoundException(DSEException.harmless, getClass().getName(),
			"No existe el elemento " + ruta + " en el contexto " + name);
	}

	public Object getValueAt(String ruta) throws DSEObjectNotFoundException
	{
		return getElementAt(ruta).getValue();
	}

	/** Sets the element at the path in the first context of the chain that holds it. */
	public void setValueAt(String ruta, Object valor) throws DSEObjectNotFoundException, DSEInvalidArgumentException
	{
		for (Context c = this; c != null; c = c.parent)
		{
			if (c.keyedCollection.buscarElemento(ruta) != null)
			{
				c.keyedCollection.setValueAt(ruta, valor);
				return;
			}
		}
		throw new DSEObjectNotFoundException(DSEException.harmless, getClass().getName(),
			"No existe el elemento " + ruta + " en el contexto " + name);
	}
}
