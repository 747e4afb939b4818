/*
 * Stand-in for the operations framework's business operation ("OM",
 * com.grupobbva.ii.sf.operacion.OperacionMulticanal): an operation defined in
 * dse.ini whose execute() the presentation operation runs, reading its
 * entrada and writing its salida.
 */
package com.grupobbva.ii.sf.operacion;

import java.io.IOException;

import com.grupobbva.ii.sf.base.BbvaNGException;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DSEOperation;

public class OperacionMulticanal extends DSEOperation
{
	public OperacionMulticanal()
	{
	}

	public OperacionMulticanal(String anOperationName) throws IOException
	{
		super(anOperationName);
	}

	public OperacionMulticanal(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException
	{
		super(anOperationName, aParentContext);
	}

	public OperacionMulticanal(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException
	{
		super(anOperationName, aParentContext);
	}

	/** The work of the operation; each OM class gives its own. */
	public void execute() throws BbvaNGException
	{
	}
}
