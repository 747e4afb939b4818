/*
 * Stand-in for the operations framework's response format
 * (com.grupobbva.ii.sf.base.JspFormat): formats the context's data elements
 * it names (each by its field format) into the table a JSP page shows.
 * Defined in dse.ini as [format NAME] with one entry field=format class.
 */
package com.grupobbva.ii.sf.base;

import com.ibm.dse.base.AditionalDataManager;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidArgumentException;
import com.ibm.dse.base.DSEInvalidClassException;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.DataField;
import com.ibm.dse.base.FormatElement;
import com.ibm.dse.base.Hashtable;

public class JspFormat extends FormatElement
{
	/**
	 * The formatted value of each element format's data element (below the
	 * format's own data element when it names one); a collection goes in as it
	 * is, an element the context does not hold is left out.
	 */
	public Hashtable format(Context contexto) throws DSEInvalidRequestException, DSEInvalidClassException, DSEInvalidArgumentException
	{
		AditionalDataManager.setContexto(contexto);
		Hashtable tabla = new Hashtable();
		String base = getDataElementName() == null || getDataElementName().trim().length() == 0 ? "" : getDataElementName().trim() + ".";
		for (int i = 0; i < getElements().size(); i++)
		{
			FormatElement formato = (FormatElement) getElements().elementAt(i);
			String nombre = formato.getDataElementName();
			DataElement elemento;
			try
			{
				elemento = contexto.getElementAt(base + nombre);
			}
			catch (DSEObjectNotFoundException e)
			{
				continue;
			}
			if (elemento instanceof DataField)
			{
				propagarAditionalData(formato);
				tabla.put(nombre, formato.formatField((DataField) elemento));
			}
			else
			{
				tabla.put(nombre, elemento);
			}
		}
		return tabla;
	}
}
