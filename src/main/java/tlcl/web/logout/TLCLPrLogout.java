/*
 * Resolves the logout page URL for the operation being executed, and wraps the inherited execution
 * with error tracing. actualizarUrlData reads the operation's state and the s_lit_idioma value. It
 * builds a table with one entry keyed by the entry point's name and passes it to setUrlData.
 * execute delegates to the parent and traces failures before passing them on.
 */
package tlcl.web.logout;

import com.grupobbva.ii.sf.base.BbvaException;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.Hashtable;

import java.io.IOException;

import tlcl.base.operacion.TLCLProceso;
import tlcl.utilidades.TLCLTrace;

public class TLCLPrLogout extends TLCLProceso
{
public TLCLPrLogout()
{
}

public TLCLPrLogout(String anOperationName) throws IOException
{
super(anOperationName);
}

public TLCLPrLogout(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException
{
super(anOperationName, aParentContext);
}

public TLCLPrLogout(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException
{
super(anOperationName, aParentContext);
}

public void actualizarUrlData(){
		
	try{
		
		//Resolver los URLData para la operacion resuelta
		
		Hashtable h = new Hashtable();
	
		String operacion = new String (getNombreOperacionAEjecutar());
		String estado 	 = new String (getOperacionAEjecutar().getEstado());
		
		// Appended as it stands between the page prefix and ".html": for idioma "en" and state
		// "0", the page becomes Logout_cashglobalen.html.
		String idioma = (String)getValueAt("s_lit_idioma");
		
		if (operacion.equals(getNombreOperacionAEjecutar())){
						
			if (estado.equals("0"))
			{
				h.put("logoutdeseado", new StringBuffer("LogoutCBTFServlet?pag=/pkmslogout.form?filename=Logout_cashglobal").append(idioma).append(".html").toString()); 
			}
			else if (estado.equals("1"))
			{
				h.put("logouttimeout", new StringBuffer("LogoutCBTFServlet?pag=/pkmslogout.form?filename=NoSesion_cashglobal").append(idioma).append(".html").toString()); 
			}
		}
			
		// Runs even when the state is neither "0" nor "1", and then publishes an empty table. An
		// exception thrown earlier skips this call.
		setUrlData(h);
		
	}catch (Exception e){
	
		TLCLTrace.trace(8, this.getClass().getName(), "actualizarUrlData()", "Error gen\u00e9rico.", e);

	}
}
/**
 * Traces every failure at level 8 before rethrowing it. BbvaException and runtime exceptions pass
 * through unchanged, while other checked exceptions are wrapped in a RuntimeException.
 */
public void execute() throws BbvaException {
try {
		super.execute();
	}
	catch (BbvaException e) {
		TLCLTrace.trace(8, TLCLPrLogout.class.getName(), "execute()", e.toString(), e);
		throw e;
	}
	catch (Exception e) {
		TLCLTrace.trace(8, TLCLPrLogout.class.getName(), "execute()", e.toString(), e);
		if (e instanceof RuntimeException) {
			throw (RuntimeException) e;
		}
		throw new RuntimeException(e.toString(), e);
	}
}
}
