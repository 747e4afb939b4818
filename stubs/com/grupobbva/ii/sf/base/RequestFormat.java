/*
 * Stand-in for the operations framework's request format
 * (com.grupobbva.ii.sf.base.RequestFormat): puts each request parameter into
 * the context field of the same name, through that field's format when the
 * definition ([format NAME], entries field=format class) gives one.
 */
package com.grupobbva.ii.sf.base;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import com.ibm.dse.base.AditionalDataManager;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.DataField;
import com.ibm.dse.base.FormatElement;

public class RequestFormat extends FormatElement
{
	public DataElement unformat(HttpServletRequest req, Context contexto) throws BbvaException
	{
		AditionalDataManager.setContexto(contexto);
		Enumeration nombres = req.getParameterNames();
		while (nombres.hasMoreElements())
		{
			String nombre = (String) nombres.nextElement();
			DataElement elemento;
			try
			{
				elemento = contexto.getElementAt(nombre);
			}
			catch (DSEObjectNotFoundException e)
			{
				continue;
			}
			if (!(elemento instanceof DataField))
			{
				continue;
			}
			FormatElement formato = getFormatoDe(nombre);
			try
			{
				if (formato == null)
				{
					((DataField) elemento).setValue(req.getParameter(nombre));
				}
				else
				{
					propagarAditionalData(formato);
					formato.unformatField(req.getParameter(nombre), (DataField) elemento);
				}
			}
			catch (DSEException e)
			{
				throw BbvaARQException.tipificarExcepcion(null, e);
			}
		}
		return contexto.getKeyedCollection();
	}
}
