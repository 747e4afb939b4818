/*
 * Unformats an HTTP request into the context. It first copies the request parameters
 * codigoServicio and numOpcion into the context elements PrComun.codigoServicio and numOpcion. It
 * then registers s_for_fec and s_for_imp as additional data before the parent RequestFormat does
 * the rest.
 */
package tlcl.base.formats;

import com.grupobbva.ii.sf.base.BbvaException;
import com.grupobbva.ii.sf.base.RequestFormat;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidArgumentException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.Trace;

import javax.servlet.http.HttpServletRequest;

import tlcl.utilidades.TLCLTrace;

public class TLCLRequestFormat extends RequestFormat
{
	public void recogerCodigo(HttpServletRequest req,Context aContext)
	{
		String codServicio=null;
		DataElement eDataElement;
		try
		{
			codServicio = req.getParameter("codigoServicio");
			// An absent parameter leaves the context element unchanged. A missing element or a
			// rejected value is only traced at level 64, so unformat still continues.
			if(codServicio!=null)
			{
				eDataElement = aContext.getElementAt("PrComun.codigoServicio");
				eDataElement.setValue(codServicio);
			}
		}
		catch (DSEObjectNotFoundException e)
		{
			Trace.trace(64,"","Código de servicio = " + codServicio + ".Excepcion: " + e);
		}
		catch (DSEInvalidArgumentException e)
		{
			Trace.trace(64,"","Código de servicio = " + codServicio + ".Excepcion: " + e);
		}
	}
	
	public void recogerNumOpcion(HttpServletRequest req,Context aContext)
	{
		String numOpcion=null;
		DataElement eDataElement;
		try
		{
			// Same pattern as recogerCodigo, except that the element is looked up by the plain
			// name numOpcion and the value is also traced at level 32 before it is set.
			numOpcion = req.getParameter("numOpcion");
			if(numOpcion!=null)
			{
				TLCLTrace.trace(32, "TLCLRequestFormat", "recogerNumOpcion()", "el valor de numOpcion es: " + numOpcion, null); 
				eDataElement = aContext.getElementAt("numOpcion");
				eDataElement.setValue(numOpcion);
			}
		}
		catch (DSEObjectNotFoundException e)
		{
			Trace.trace(64,"","Número de Opción = " + numOpcion + ".Excepcion: " + e);
		}
		catch (DSEInvalidArgumentException e)
		{
			Trace.trace(64,"","Número de Opción = " + numOpcion + ".Excepcion: " + e);
		}
	}
	
	public DataElement unformat(HttpServletRequest req,Context aContext) throws BbvaException
	{
 		recogerCodigo(req,aContext);
	    recogerNumOpcion(req,aContext);
		// Registered after the two parameter copies and before super.unformat, so the parent runs
		// with these additional-data names in place.
		setAditionalData("s_for_fec", null);
		setAditionalData("s_for_imp", null);
		return super.unformat(req, aContext);
	}
}
