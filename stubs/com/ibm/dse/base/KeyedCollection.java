/*
 * Stand-in for the framework's keyed collection (com.ibm.dse.base.KeyedCollection):
 * data elements in order, each reached by its name.
 */
package com.ibm.dse.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class KeyedCollection extends DataElement
{
	private final List elementos = new ArrayList();

	public KeyedCollection()
	{
	}

	public KeyedCollection(String name)
	{
		setName(name);
	}

	public Object getValue()
	{
		return this;
	}

	public void setValue(Object valor) throws DSEInvalidArgumentException
	{
		throw new DSEInvalidArgumentException(DSEException.harmless, getClass().getName(),
			"Una colección no admite un valor: " + getName());
	}

	/** Adds the element, or puts it in place of the one with its name. */
	public void addElement(DataElement elemento)
	{
		for (int i = 0; i < elementos.size(); i++)
		{
			if (((DataElement) elementos.get(i)).getName().equals(elemento.getName()))
			{
				elementos.set(i, elemento);
				return;
			}
		}
		elementos.add(elemento);
	}

	public void removeElement(String nombre)
	{
		DataElement elemento = hijo(nombre);
		if (elemento != null)
		{
			elementos.remove(elemento);
		}
	}

	public DataElement getElementAt(int indice)
	{
		return (DataElement) elementos.get(indice);
	}

	public int size()
	{
		return elementos.size();
	}

	public Enumeration getEnumeration()
	{
		return Collections.enumeration(elementos);
	}

	DataElement hijo(String nombre)
	{
		for (int i = 0; i < elementos.size(); i++)
		{
			DataElement elemento = (DataElement) elementos.get(i);
			if (nombre.equals(elemento.getName()))
			{
				return elemento;
			}
		}
		return null;
	}

	void reemplazar(String nombre, DataElement nuevo)
	{
		nuevo.setName(nombre);
		addElement(nuevo);
	}
}
