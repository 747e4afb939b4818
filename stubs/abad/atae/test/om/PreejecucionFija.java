/*
 * Stand-in for the framework's session pre-load base
 * (abad.atae.test.om.PreejecucionFija): an operation the dispatcher runs before
 * the process of a request that carries the portal's data (datosAPP): once per
 * session (ejecutarPrecargaUnica), then on each later such request
 * (ejecutarPrecargaRepetida).
 */
package abad.atae.test.om;

import java.io.IOException;

import com.grupobbva.ii.sf.base.BbvaException;
import com.grupobbva.ii.sf.operacion.OperacionMulticanal;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;

public class PreejecucionFija extends OperacionMulticanal
{
	public PreejecucionFija()
	{
	}

	public PreejecucionFija(String anOperationName) throws IOException
	{
		super(anOperationName);
	}

	public PreejecucionFija(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException
	{
		super(anOperationName, aParentContext);
	}

	public PreejecucionFija(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException
	{
		super(anOperationName, aParentContext);
	}

	public void ejecutarPrecargaUnica() throws BbvaException
	{
	}

	public void ejecutarPrecargaRepetida() throws BbvaException
	{
	}
}
