/*
 * Stand-in for the framework's operation (com.ibm.dse.base.DSEOperation): a
 * named unit of work with its own context, built from its definition in
 * dse.ini ([operation NAME], @class the class to create, the entries its data,
 * such as entrada and salida).
 */
package com.ibm.dse.base;

import java.io.IOException;
import java.io.Serializable;

public class DSEOperation implements Serializable
{
	private String name;
	private Context context;

	public DSEOperation()
	{
	}

	public DSEOperation(String anOperationName) throws IOException
	{
		try
		{
			inicializar(anOperationName);
		}
		catch (DSEObjectNotFoundException e)
		{
			throw new IOException(e.getMessage());
		}
	}

	public DSEOperation(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException
	{
		this(anOperationName);
		context.chainTo(aParentContext);
	}

	public DSEOperation(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException
	{
		this(anOperationName);
		context.chainTo((Context) Context.readObject(aParentContext));
	}

	/** A new operation of the class its definition names, with its data. */
	public static Object readObject(String nombre) throws DSEObjectNotFoundException, DSEInvalidRequestException
	{
		String clase = Settings.getDefinicion("operation", nombre).getAtributo("class");
		DSEOperation operacion;
		try
		{
			operacion = (DSEOperation) Class.forName(clase).getConstructor().newInstance();
		}
		catch (Exception e)
		{
			throw new DSEInvalidRequestException(DSEException.critical, clase, "No se puede crear la operación " + nombre + ": " + e);
		}
		operacion.inicializar(nombre);
		return operacion;
	}

	private void inicializar(String nombre) throws DSEObjectNotFoundException
	{
		name = nombre;
		context = new Context(nombre, Settings.getDefinicion("operation", nombre).crearDatos());
	}

	/** An attribute (@nombre) of this operation's definition, or null. */
	public String getAtributo(String atributo) throws DSEObjectNotFoundException
	{
		return Settings.getDefinicion("operation", name).getAtributo(atributo);
	}

	public String getName()
	{
		return name;
	}

	public Context getContext()
	{
		return context;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	public Object getValueAt(String ruta) throws DSEObjectNotFoundException
	{
		return context.getValueAt(ruta);
	}

	public void setValueAt(String ruta, Object valor) throws DSEObjectNotFoundException, DSEInvalidArgumentException
	{
		context.setValueAt(ruta, valor);
	}

	public DataElement getElementAt(String ruta) throws DSEObjectNotFoundException
	{
		return context.getElementAt(ruta);
	}

	/** Adds an element to the operation's own data. */
	public void addElement(DataElement elemento)
	{
		context.getKeyedCollection().addElement(elemento);
	}

	/** Removes an element of the operation's own data. */
	public void removeAt(String nombre)
	{
		context.getKeyedCollection().removeElement(nombre);
	}
}
