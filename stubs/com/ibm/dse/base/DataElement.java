/*
 * Stand-in for the framework's data element (com.ibm.dse.base.DataElement):
 * the named node of the data model. Fields (DataField) hold a value;
 * KeyedCollection and IndexedCollection hold other elements, reached by dotted
 * paths ("entrada.codCliente", "Lista_X.0.campo").
 */
package com.ibm.dse.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class DataElement implements Serializable
{
	private String name;

	private static final DataExternalizer externalizer = new DataExternalizer();

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** The value of a field; a collection is its own value. */
	public abstract Object getValue();

	public abstract void setValue(Object valor) throws DSEInvalidArgumentException;

	/** The element at the dotted path below this one. */
	public DataElement getElementAt(String ruta) throws DSEObjectNotFoundException
	{
		DataElement elemento = buscarElemento(ruta);
		if (elemento == null)
		{
			throw new DSEObjectNotFoundException(DSEException.harmless, getClass().getName(),
				"No existe el elemento " + ruta + " en " + getName());
		}
		return elemento;
	}

	/** The value of the element at the dotted path below this one. */
	public Object getValueAt(String ruta) throws DSEObjectNotFoundException
	{
		return getElementAt(ruta).getValue();
	}

	/**
	 * Sets the element at the dotted path: a field takes the value; a
	 * collection is replaced when the value is another data element.
	 */
	public void setValueAt(String ruta, Object valor) throws DSEObjectNotFoundException, DSEInvalidArgumentException
	{
		int punto = ruta.lastIndexOf('.');
		DataElement contenedor = punto < 0 ? this : getElementAt(ruta.substring(0, punto));
		String ultimo = ruta.substring(punto + 1);
		DataElement elemento = contenedor.hijo(ultimo);
		if (elemento == null)
		{
			throw new DSEObjectNotFoundException(DSEException.harmless, getClass().getName(),
				"No existe el elemento " + ruta + " en " + getName());
		}
		if (valor instanceof DataElement && !(elemento instanceof DataField))
		{
			contenedor.reemplazar(ultimo, (DataElement) valor);
		}
		else
		{
			elemento.setValue(valor);
		}
	}

	/** The element at the dotted path below this one, or null when any step is missing. */
	public DataElement buscarElemento(String ruta)
	{
		DataElement actual = this;
		int desde = 0;
		while (actual != null && desde <= ruta.length())
		{
			int punto = ruta.indexOf('.', desde);
			String paso = punto < 0 ? ruta.substring(desde) : ruta.substring(desde, punto);
			actual = actual.hijo(paso);
			if (punto < 0)
			{
				return actual;
			}
			desde = punto + 1;
		}
		return actual;
	}

	/** The direct child by name (or index), or null. */
	DataElement hijo(String nombre)
	{
		return null;
	}

	/** Puts another element in place of the direct child named. */
	void reemplazar(String nombre, DataElement nuevo) throws DSEInvalidArgumentException
	{
		throw new DSEInvalidArgumentException(DSEException.harmless, getClass().getName(),
			"El elemento " + getName() + " no contiene otros elementos");
	}

	/** A deep copy of this element and everything below it. */
	public DataElement copia()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(this);
			out.close();
			return (DataElement) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("No se puede copiar " + name, e);
		}
	}

	public static DataExternalizer getExternalizer()
	{
		return externalizer;
	}

	public static DataExternalizer getTxDataExternalizer()
	{
		return externalizer;
	}
}
