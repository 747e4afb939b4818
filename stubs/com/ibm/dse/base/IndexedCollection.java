/*
 * Stand-in for the framework's indexed collection (com.ibm.dse.base.IndexedCollection):
 * a list of data elements reached by position ("Lista_X.0.campo"), whose new
 * elements are built from its sub-tag, a keyed collection definition.
 */
package com.ibm.dse.base;

import java.util.Enumeration;

public class IndexedCollection extends DataElement
{
	private Vector elementos = new Vector();
	private String elementSubTag;

	public IndexedCollection()
	{
	}

	public IndexedCollection(String name, String elementSubTag)
	{
		setName(name);
		this.elementSubTag = elementSubTag;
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

	public String getElementSubTag()
	{
		return elementSubTag;
	}

	public void addElement(DataElement elemento)
	{
		elementos.addElement(elemento);
	}

	public DataElement getElementAt(int indice)
	{
		return (DataElement) elementos.elementAt(indice);
	}

	public void removeAll()
	{
		elementos.removeAllElements();
	}

	public int size()
	{
		return elementos.size();
	}

	public Vector getElements()
	{
		return elementos;
	}

	public void setElements(java.util.Vector nuevos)
	{
		elementos = new Vector();
		elementos.addAll(nuevos);
	}

	public Enumeration getEnumeration()
	{
		return elementos.elements();
	}

	DataElement hijo(String indice)
	{
		try
		{
			int i = Integer.parseInt(indice);
			return i >= 0 && i < elementos.size() ? (DataElement) elementos.elementAt(i) : null;
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	void reemplazar(String indice, DataElement nuevo)
	{
		elementos.setElementAt(nuevo, Integer.parseInt(indice));
	}
}
