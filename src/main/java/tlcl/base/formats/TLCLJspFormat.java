/*
 * Builds the table of values handed to a JSP. On top of the parent JspFormat's output it adds the
 * user's date and amount masks, style, country extension, application code and utility paths, all
 * taken from the context. Before delegating it registers s_for_fec, s_for_imp and s_idioma as
 * additional data with null values. A format with no data element name also gets an extra
 * numOPRequest string element.
 */
package tlcl.base.formats;

import com.grupobbva.ii.sf.base.JspFormat;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidArgumentException;
import com.ibm.dse.base.DSEInvalidClassException;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.Hashtable;
import com.ibm.dse.base.StringFormat;

public class TLCLJspFormat extends JspFormat
{
	public Hashtable format(Context aContext) throws DSEInvalidRequestException, DSEInvalidClassException, DSEInvalidArgumentException
	{
	
		// The element is added to getElements() of this instance each time format runs with no
		// data element name.
		if (getDataElementName() == null || getDataElementName().trim().equals(""))
		{
			StringFormat numOP=new StringFormat();
			numOP.setDataElementName("numOPRequest");
			numOP.setDescription("numOPRequest");
			getElements().add(numOP);
		}
		setAditionalData("s_for_fec", null);
		setAditionalData("s_for_imp", null);
		setAditionalData("s_idioma", null);
		Hashtable hs = super.format(aContext);
		try
		{
			hs.put("s_for_fec",aContext.getValueAt("s_for_fec").toString().trim());
		}
		catch(DSEObjectNotFoundException dseex)
		{
			// Default date mask, the same one TLCLDateFormat falls back to.
			hs.put("s_for_fec","dd-mm-aaaa");
		}
		try
		{
			hs.put("s_for_imp",aContext.getValueAt("s_for_imp").toString().trim());
		}
		catch(DSEObjectNotFoundException dseex)
		{
			// This default is "0,000.00", unlike TLCLDivisaFormat's fallback of "0.000,00".
			hs.put("s_for_imp","0,000.00");
		}
		try
		{
			hs.put("s_for_estilo",aContext.getValueAt("s_for_estilo").toString().trim());
		}
		catch(DSEObjectNotFoundException dseex)
		{
			hs.put("s_for_estilo","");
		}		
		try
        {
			// The context value s_cod_bancoprint is published under the key s_ext_pais.
			hs.put("s_ext_pais",aContext.getValueAt("s_cod_bancoprint").toString().trim());
        }
        catch (DSEObjectNotFoundException dseex)
		{
			hs.put("s_ext_pais","");		
		}
		// Each of these three keys is read on its own. When missing, pathUtilPibee is put as "",
		// and s_cod_aplicacion and pathUtilPibeeHD are left unset.
		try
        {
			// Upper-cased as well as trimmed, unlike the other values.
			hs.put("s_cod_aplicacion",aContext.getValueAt("s_cod_aplicacion").toString().trim().toUpperCase());
        }
        catch (DSEObjectNotFoundException dseex)
		{
			// left unset
		}
		try
        {
			hs.put("pathUtilPibee",aContext.getValueAt("pathUtilPibee").toString().trim());
        }
        catch (DSEObjectNotFoundException dseex)
		{
			hs.put("pathUtilPibee","");		
		}
		try
        {
			hs.put("pathUtilPibeeHD",aContext.getValueAt("pathUtilPibeeHD").toString().trim());
        }
        catch (DSEObjectNotFoundException dseex)
		{
			// left unset
		}
		return hs;
	}
}
