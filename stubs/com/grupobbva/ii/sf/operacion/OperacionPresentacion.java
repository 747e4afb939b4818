/*
 * Stand-in for the operations framework's presentation operation ("OP",
 * com.grupobbva.ii.sf.operacion.OperacionPresentacion): the operation a
 * process runs for one request. ejecutarAccion(accion) runs its public method
 * of that name; the operation reports its result with setEstado. It creates
 * and runs business operations (OM): creaOM gives the OM the entrada held in
 * the OP's "<OM>-data.entrada", ejecutarOM copies its salida back into
 * "<OM>-data.salida" (when the OP's definition holds them).
 */
package com.grupobbva.ii.sf.operacion;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEException;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DSEOperation;
import com.ibm.dse.base.DataElement;

public class OperacionPresentacion extends DSEOperation
{
	private String estado;
	private String nombreOM;
	private final BufferError bufferErrorTotal = new BufferError();

	public OperacionPresentacion()
	{
	}

	public OperacionPresentacion(String anOperationName) throws IOException
	{
		super(anOperationName);
	}

	public OperacionPresentacion(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException
	{
		super(anOperationName, aParentContext);
	}

	public OperacionPresentacion(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException
	{
		super(anOperationName, aParentContext);
	}

	/** Runs the public method without arguments named by the action. */
	public void ejecutarAccion(String accion) throws BbvaNGException
	{
		try
		{
			getClass().getMethod(accion).invoke(this);
		}
		catch (InvocationTargetException e)
		{
			bufferErrorTotal.append(e.getCause());
			if (e.getCause() instanceof BbvaNGException)
			{
				throw (BbvaNGException) e.getCause();
			}
			throw BbvaARQException.tipificarExcepcion(null, e.getCause());
		}
		catch (Exception e)
		{
			bufferErrorTotal.append(e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/** The default action. */
	public void execute() throws BbvaNGException
	{
	}

	public void preExecute()
	{
	}

	/** Runs after the action. */
	public void postExecute() throws BbvaNGException
	{
	}

	public String getEstado()
	{
		return estado;
	}

	public void setEstado(String estado)
	{
		this.estado = estado;
	}

	/** The OM set, or else the one the definition names (@nombreOM). */
	public String getNombreOM()
	{
		if (nombreOM == null)
		{
			try
			{
				nombreOM = getAtributo("nombreOM");
			}
			catch (DSEObjectNotFoundException e)
			{
				nombreOM = null;
			}
		}
		return nombreOM;
	}

	public void setNombreOM(String nombreOM)
	{
		this.nombreOM = nombreOM;
	}

	/** A new OM chained under this operation, with the entrada this operation holds for it. */
	public OperacionMulticanal creaOM(String nombre) throws BbvaNGException
	{
		try
		{
			OperacionMulticanal om = (OperacionMulticanal) DSEOperation.readObject(nombre);
			om.getContext().chainTo(getContext());
			DataElement entrada = getContext().getKeyedCollection().buscarElemento(nombre + "-data.entrada");
			if (entrada != null)
			{
				om.getContext().getKeyedCollection().addElement(entrada.copia());
			}
			return om;
		}
		catch (DSEException e)
		{
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/** Runs the OM and keeps its salida in this operation's "<OM>-data.salida". */
	public void ejecutarOM(OperacionMulticanal om) throws BbvaNGException
	{
		om.execute();
		DataElement salida = om.getContext().getKeyedCollection().buscarElemento("salida");
		String destino = om.getName() + "-data.salida";
		if (salida == null || getContext().getKeyedCollection().buscarElemento(destino) == null)
		{
			return;
		}
		try
		{
			getContext().getKeyedCollection().setValueAt(destino, salida.copia());
		}
		catch (DSEException e)
		{
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/** The errors gathered by this operation's actions. */
	public BufferError getBufferErrorTotal()
	{
		return bufferErrorTotal;
	}
}
