/*
 * Stand-in for the framework's format element (com.ibm.dse.base.FormatElement):
 * the base of the formats. A field format turns a field's value into text and
 * back (formatField, unformatField); a composite format (the request and JSP
 * formats) holds field formats, one per data element. Formats are defined by
 * name in dse.ini: [format NAME], @class and @dataElementName attributes, and
 * one entry field=format class for each element.
 */
package com.ibm.dse.base;

import java.io.Serializable;

public class FormatElement implements AditionalDataInterface, Serializable
{
	private static final FormatExternalizer externalizer = new FormatExternalizer();

	private String name;
	private String dataElementName;
	private String description;
	private java.util.Vector elements = new java.util.Vector();
	private java.util.Vector aditionalNames = new java.util.Vector();
	private java.util.Hashtable aditionalData = new java.util.Hashtable();

	public FormatElement()
	{
	}

	/** A new format built from its definition [format nombre]. */
	public static Object readObject(String nombre) throws DSEObjectNotFoundException, DSEInvalidRequestException
	{
		Definicion definicion = Settings.getDefinicion("format", nombre);
		FormatElement formato = crear(definicion.getAtributo("class"));
		formato.setName(nombre);
		formato.setDataElementName(definicion.getAtributo("dataElementName"));
		for (int i = 0; i < definicion.getEntradas().size(); i++)
		{
			String[] entrada = (String[]) definicion.getEntradas().get(i);
			FormatElement campo = crear(entrada[1]);
			campo.setDataElementName(entrada[0]);
			formato.getElements().add(campo);
		}
		return formato;
	}

	private static FormatElement crear(String clase) throws DSEInvalidRequestException
	{
		try
		{
			return (FormatElement) Class.forName(clase).getConstructor().newInstance();
		}
		catch (Exception e)
		{
			throw new DSEInvalidRequestException(DSEException.critical, clase, "No se puede crear el formato: " + e);
		}
	}

	/** The text of the field's value ("" while it is empty). */
	public String formatField(DataField campo) throws DSEInvalidClassException
	{
		return campo.getValue() == null ? "" : campo.getValue().toString();
	}

	/** Puts the text into the field as its value. */
	public DataField unformatField(String texto, DataField campo) throws DSEInvalidArgumentException
	{
		campo.setValue(texto);
		return campo;
	}

	/** The element format for the data element named, or null. */
	public FormatElement getFormatoDe(String elemento)
	{
		for (int i = 0; i < elements.size(); i++)
		{
			FormatElement formato = (FormatElement) elements.elementAt(i);
			if (elemento.equals(formato.getDataElementName()))
			{
				return formato;
			}
		}
		return null;
	}

	/** Registers this format's aditional-data names in an element format. */
	public void propagarAditionalData(FormatElement formato)
	{
		for (int i = 0; i < aditionalNames.size(); i++)
		{
			String nombre = (String) aditionalNames.elementAt(i);
			if (!formato.aditionalNames.contains(nombre))
			{
				formato.setAditionalData(nombre, aditionalData.get(nombre));
			}
		}
	}

	public java.util.Hashtable getAditionalData()
	{
		return (java.util.Hashtable) aditionalData.clone();
	}

	public java.util.Vector getAditionalDataNames()
	{
		return aditionalNames;
	}

	public void setAditionalData(String nombre, Object valor)
	{
		if (!aditionalNames.contains(nombre))
		{
			aditionalNames.addElement(nombre);
		}
		if (valor == null)
		{
			aditionalData.remove(nombre);
		}
		else
		{
			aditionalData.put(nombre, valor instanceof DataField ? valor : new DataField(nombre, valor));
		}
	}

	public java.util.Vector getElements()
	{
		return elements;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDataElementName()
	{
		return dataElementName;
	}

	public void setDataElementName(String dataElementName)
	{
		this.dataElementName = dataElementName;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public static FormatExternalizer getExternalizer()
	{
		return externalizer;
	}

	public static FormatExternalizer getTxFmtsExternalizer()
	{
		return externalizer;
	}
}
