/*
 * Stand-in for the operations framework's process
 * (com.grupobbva.ii.sf.operacion.Proceso): the unit a request names. It runs
 * one presentation operation (the one the request names, or the @operacion of
 * its definition in dse.ini) with an action (execute when none), takes that
 * operation's state as its own and gives the URLs of its exits (urlData).
 */
package com.grupobbva.ii.sf.operacion;

import java.io.IOException;
import java.util.Hashtable;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaException;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEException;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DSEOperation;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.DataField;
import com.ibm.dse.base.KeyedCollection;

public class Proceso extends DSEOperation
{
	public static final String ACCION_DEFECTO = "execute";

	private String nombreOperacionAEjecutar;
	private String accion = ACCION_DEFECTO;
	private OperacionPresentacion operacionAEjecutar;
	private String estado;
	private Hashtable urlData = new Hashtable();
	private final BufferError bufferError = new BufferError();

	public Proceso()
	{
	}

	public Proceso(String anOperationName) throws IOException
	{
		super(anOperationName);
	}

	public Proceso(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException
	{
		super(anOperationName, aParentContext);
	}

	public Proceso(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException
	{
		super(anOperationName, aParentContext);
	}

	/** Runs the operation with the action, then updates the state and the exits' URLs. */
	public void execute() throws BbvaException
	{
		OperacionPresentacion operacion;
		try
		{
			operacion = (OperacionPresentacion) DSEOperation.readObject(getNombreOperacionAEjecutar());
		}
		catch (DSEException e)
		{
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		operacion.getContext().chainTo(getContext());
		executeOP(operacion, accion);
		actualizarEstado();
		actualizarUrlData();
	}

	/** Runs the action of the operation, then its postExecute. */
	public void executeOP(OperacionPresentacion aOperation, String accion) throws BbvaException
	{
		operacionAEjecutar = aOperation;
		aOperation.ejecutarAccion(accion);
		aOperation.postExecute();
	}

	/** The process takes the state of its operation. */
	public void actualizarEstado()
	{
		estado = operacionAEjecutar == null ? null : operacionAEjecutar.getEstado();
	}

	/** Sets the URLs of the process's exits; each process class gives its own. */
	public void actualizarUrlData()
	{
	}

	/** Copies into the process's own fields the values of the operation's fields of the same name. */
	public void copiarDesdeOP()
	{
		KeyedCollection propios = getContext().getKeyedCollection();
		KeyedCollection deOP = operacionAEjecutar.getContext().getKeyedCollection();
		for (int i = 0; i < propios.size(); i++)
		{
			DataElement propio = propios.getElementAt(i);
			DataElement origen = deOP.buscarElemento(propio.getName());
			if (propio instanceof DataField && origen instanceof DataField)
			{
				((DataField) propio).setValue(origen.getValue());
			}
		}
	}

	/** The operation the request names, or else the @operacion of the definition. */
	public String getNombreOperacionAEjecutar()
	{
		if (nombreOperacionAEjecutar == null)
		{
			try
			{
				nombreOperacionAEjecutar = getAtributo("operacion");
			}
			catch (DSEObjectNotFoundException e)
			{
				nombreOperacionAEjecutar = null;
			}
		}
		return nombreOperacionAEjecutar;
	}

	public void setNombreOperacionAEjecutar(String nombre)
	{
		nombreOperacionAEjecutar = nombre;
	}

	public void setAccion(String accion)
	{
		this.accion = accion;
	}

	public OperacionPresentacion getOperacionAEjecutar()
	{
		return operacionAEjecutar;
	}

	public String getEstado()
	{
		return estado;
	}

	public BufferError getBufferError()
	{
		return bufferError;
	}

	public Hashtable getUrlData()
	{
		return urlData;
	}

	public void setUrlData(Hashtable urlData)
	{
		this.urlData = urlData;
	}
}
