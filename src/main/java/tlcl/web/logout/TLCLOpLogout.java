/*
 * Defines the logout presentation operation, whose two entry points differ only in the state
 * string they record. TLCLPrLogout's actualizarUrlData reads the executing operation's state and
 * compares it with "0" and "1" to choose which logout page URL to publish.
 */
package tlcl.web.logout;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;

import java.io.IOException;

import tlcl.base.operacion.TLCLOperacionPresentacion;

public class TLCLOpLogout extends TLCLOperacionPresentacion
{
public TLCLOpLogout()
{
}

public TLCLOpLogout(String anOperationName) throws IOException
{
super(anOperationName);
}

public TLCLOpLogout(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException
{
super(anOperationName, aParentContext);
}

public TLCLOpLogout(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException
{
super(anOperationName, aParentContext);
}

public void logoutdeseado(){

	//Estado "0": el proceso resuelve la URL del logout deseado
	
	System.out.println("logoutdeseado");
	// Must match the "0" branch in actualizarUrlData, or no URL is published for this logout.
	setEstado("0");
}

public void logouttimeout(){
	
	// State "1": actualizarUrlData puts the logouttimeout URL for it.
	System.out.println("logouttimeout");
	setEstado("1");
}
}
