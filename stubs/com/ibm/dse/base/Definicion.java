/*
 * Part of the stand-in for the framework's data model: one definition read
 * from dse.ini ([kind NAME] and its entries). Entries whose key starts with @
 * are attributes of the definition (@class, ...); the others are its data
 * elements or, for a format, its field formats.
 */
package com.ibm.dse.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Definicion
{
	private final String tipo;
	private final String nombre;
	private final Map atributos = new LinkedHashMap();
	private final List entradas = new ArrayList();

	Definicion(String tipo, String nombre)
	{
		this.tipo = tipo;
		this.nombre = nombre;
	}

	public String getTipo()
	{
		return tipo;
	}

	public String getNombre()
	{
		return nombre;
	}

	/** The attribute written as @nombre=valor, or null. */
	public String getAtributo(String nombre)
	{
		return (String) atributos.get(nombre);
	}

	/** The entries in order, each {key, value}. */
	public List getEntradas()
	{
		return entradas;
	}

	void anadir(String clave, String valor)
	{
		if (clave.startsWith("@"))
		{
			atributos.put(clave.substring(1), valor);
		}
		else
		{
			entradas.add(new String[] {clave, valor});
		}
	}

	/** A new keyed collection, named as the definition, with its data elements. */
	public KeyedCollection crearDatos() throws DSEObjectNotFoundException
	{
		KeyedCollection datos = new KeyedCollection(nombre);
		for (int i = 0; i < entradas.size(); i++)
		{
			String[] entrada = (String[]) entradas.get(i);
			datos.addElement(crearElemento(entrada[0], entrada[1]));
		}
		return datos;
	}

	/**
	 * The element an entry describes: "" an empty field, "int:N" an Integer
	 * field, "{NAME}" a keyed collection built from [data NAME], "[NAME]" an
	 * indexed collection whose elements are [data NAME], any other text a
	 * String field.
	 */
	static DataElement crearElemento(String clave, String valor) throws DSEObjectNotFoundException
	{
		if (valor.startsWith("{") && valor.endsWith("}"))
		{
			KeyedCollection kc = Settings.getDefinicion("data", valor.substring(1, valor.length() - 1)).crearDatos();
			kc.setName(clave);
			return kc;
		}
		if (valor.startsWith("[") && valor.endsWith("]"))
		{
			return new IndexedCollection(clave, valor.substring(1, valor.length() - 1));
		}
		return crearCampo(clave, valor);
	}

	/** A field: nothing empty, "" an empty String, "int:N" an Integer, any other text a String. */
	static DataField crearCampo(String clave, String valor)
	{
		if (valor.equals("\"\""))
		{
			return new DataField(clave, "");
		}
		if (valor.startsWith("int:"))
		{
			return new DataField(clave, Integer.valueOf(valor.substring(4).trim()));
		}
		return new DataField(clave, valor.length() == 0 ? null : valor);
	}
}
