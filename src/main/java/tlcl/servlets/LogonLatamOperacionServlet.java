/*
 * Handles a logon request: it checks a group list, replaces any existing HTTP session with a new
 * one, and fills a session context with the authenticated user, the company and reference codes
 * derived from them. service drives the flow by calling comprobacionSeguridad and then
 * inicializarConexion, logging the outcome and forwarding either to a JSP chosen from the action
 * parameter or, when no action is given, to /OperacionCBTFServlet. The context built by
 * inicializarConexion is kept in the new session under "contexto". Any exception along the way is
 * logged and the request is forwarded to /error_logon.jsp.
 */
package tlcl.servlets;

import com.grupobbva.ii.sf.base.JspFormat;
import com.grupobbva.ii.sf.base.ObjetoSerializable;
import com.grupobbva.ii.sf.base.ProcesosPermitidos;
import com.grupobbva.ii.sf.operacion.Proceso;
import com.grupobbva.ii.sf.seguridad.ServiciosSeguridadBbva;
import com.grupobbva.ii.sf.servlets.LogonOperacionServlet;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEOperation;
import com.ibm.dse.base.FormatElement;
import com.ibm.dse.base.Settings;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import tlcl.utilidades.TLCLTrace;

public class LogonLatamOperacionServlet extends LogonOperacionServlet {
	
    public void comprobacionSeguridad (HttpServletRequest req, HttpServletResponse res)
    throws Exception, ServletException, IOException {

    	String grupoPD = "";
    	String grupoPolicy = "";
    	Vector gruposPD = new Vector();
    	Enumeration enumeration = null;

    	// COMPROBAR SI HAY GRUPOS VALIDOS EN POLICY DIRECTOR Y REDIRECCIONAR

    	ServiciosSeguridadBbva serviciosSeguridad = new ServiciosSeguridadBbva(req);
    	try{
    		// The group names checked below are the fixed entries added to gruposPD, not values
    		// read from serviciosSeguridad.
    		serviciosSeguridad.obtener_ID();
    		String fuenteAutenticacion = serviciosSeguridad.getFuenteAutenticacion();
    		gruposPD.addElement("BBVACASH-RE_ES");
    		gruposPD.addElement("BBVACASH_ES");
    		gruposPD.addElement("SAN_BENEDETTO");
    		gruposPD.addElement("FONT_VELLA");

    		if (gruposPD != null){
    			enumeration = gruposPD.elements();
    			while (enumeration.hasMoreElements()){
    				grupoPD =  (String) enumeration.nextElement();
    				// A later match overwrites an earlier one, so grupoPolicy ends as the last
    				// matching entry in list order, and that entry decides whether the redirect
    				// below runs.
    				if (grupoPD.equals ("BBVACASH-RE_ES")) {
    					grupoPolicy = grupoPD;
    				}
    				if (grupoPD.equals ("BBVACASH_ES")) {
    					grupoPolicy = grupoPD;
    				}
    			}
    		}
    		if (grupoPolicy.equals ("BBVACASH-RE_ES")) {
    			Settings settings = Settings.getSettings();
    			// The redirect target is read from the LogonHTMLClient.urlInstalacion setting.
    			String url = (String)settings.getValueAt("LogonHTMLClient.urlInstalacion");

    			res.sendRedirect(url);
    		}
    	}
    	catch (Exception e){
    		throw e;
    	}

    }

    public Context inicializarConexion (HttpServletRequest req, HttpServletResponse res)
    throws Exception, ServletException, IOException {

    	// CARGA DE VARIABLES DE ENTRADA
    	Context contexto = null;
    	String usuario = null;
    	String password = null;
    	String buzon = null;
    	String refExt  = null;

    	String fld_s_canal = null;
    	String fld_s_cod_bancoint = null;

    	Vector grupo = null;

    	HttpSession sesion = null;
    	try{

    		// Any existing session is invalidated before a new one is created, so nothing from an
    		// earlier logon carries over and the new session id is what NumeroSecuencia records.
    		sesion = req.getSession ( false );

    		//Elimina la sesion anterior, si existe.
    		if (sesion != null) {
    			sesion.invalidate();
    		}

    		sesion = req.getSession ( true );
    		ServiciosSeguridadBbva serviciosSeguridad = new ServiciosSeguridadBbva (req);
    		serviciosSeguridad.obtener_ID();

    		String fuenteAutenticacion = serviciosSeguridad.getFuenteAutenticacion();

    		try
    		{
    			// For the Policy source only the user and the group vector are read, and a null
    			// user aborts the logon, so s_password stays null; for any other source the user
    			// and password are read and grupo stays null, so v_grupos is null.
    			if (fuenteAutenticacion.equals("Policy"))
    			{
    				usuario = serviciosSeguridad.getUsuario();
       				grupo = serviciosSeguridad.getVectorGrupos();
       				if (usuario == null)
       				{
			    	    throw new Exception ("Error en la seguridad de la aplicación.");
       				}
    			}
    			else
    			{
    				usuario = serviciosSeguridad.getUsuario();
    				password = serviciosSeguridad.getPassword();
    			}
    		}
    		catch (Exception e) {
    			throw e;
    		}
	    	// RECUPERACIÓN DE LA EMPRESA
	    	contexto = (Context) Context.readObject("SesionContext");
	    	// A missing empresa parameter makes toString throw a NullPointerException here, which
	    	// service turns into the error page.
	    	contexto.setValueAt("s_cod_logon", req.getParameter("empresa").toString());
	    	contexto.setValueAt("s_password", password);
	    	contexto.setValueAt("s_cod_usuarisc", usuario);
	    	contexto.setValueAt("s_IdClienteExt", usuario);
	    	contexto.setValueAt("NumeroSecuencia", sesion.getId());

	    	//Grupos de WebSeal-PD al contexto
	    	contexto.setValueAt("v_grupos",grupo);

	    	// IDENTIFICAR AL USUARIO POR REFEXT Y RELLENAR EN EL CONTEXTO COD_BUZON
	   		fld_s_canal = contexto.getValueAt("s_canal").toString();
	   		fld_s_cod_bancoint = contexto.getValueAt("s_cod_bancoint").toString();

			//Para trabajar con valores de cuatro cifras con 0s a la izquierda,
	   		//se rellenaran con el caracter 0 hasta que tengan dicha longitud

			if (fld_s_canal != null && !fld_s_canal.equals(""))
	   		    for (;fld_s_canal.length()<4;fld_s_canal="0"+fld_s_canal);
			else throw new Exception("Error al cargar el campo 's_canal'. Valor..: " + fld_s_canal);

			// Both codes are left-padded with "0" to four characters, longer values are kept as
			// they are, and an empty value aborts the logon.
			if (fld_s_cod_bancoint != null && !fld_s_cod_bancoint.equals(""))
		   		for (;fld_s_cod_bancoint.length()<4;fld_s_cod_bancoint="0"+fld_s_cod_bancoint);
			else throw new Exception("Error al cargar el campo 's_cod_bancoint'. Valor..: " + fld_s_cod_bancoint);

		   	// For canal "1", bank "23" and empresa "ABC" the reference is "0001" + "0023" + "ABC"
		   	// = "00010023ABC"; it is also the mailbox code, and followed by the user it overwrites
		   	// s_IdClienteExt.
		   	refExt = fld_s_canal + fld_s_cod_bancoint + req.getParameter("empresa").toString();

		   	contexto.setValueAt("s_cod_refext", refExt);
		   	contexto.setValueAt("s_IdClienteExt", refExt + usuario);

		   	buzon = refExt;
		   	contexto.setValueAt("s_cod_buzon", buzon);

    		// The context is unchained and the user's allowed processes are initialised only after
    		// every key above is set, and then the context is stored in the session wrapped in
    		// ObjetoSerializable.
    		contexto.unchain();
    		ProcesosPermitidos.inicializarUsuario(contexto);
    		sesion.setAttribute ("contexto" , new ObjetoSerializable(contexto));
    	}
    	catch (Exception e) {
    		throw e;
    	}

    	return contexto;

    }


	public void service (HttpServletRequest req, HttpServletResponse res)
	    throws ServletException, IOException {

		Context contexto = null;
		JspFormat fmt = null;
		Hashtable tabla = null;
		HttpSession sesion = null;
		String jspFile = "";

		//Para parametros de operacion
		Proceso pr = null;
		String proceso = null;
		String operacion = null;
		String action = null;

		// inicializarValores runs outside the try, so an unchecked exception from it is not routed
		// to the error page.
		inicializarValores ();

		try{
			// The group check runs before either branch, so both routes pass through it.
			comprobacionSeguridad (req, res);

			action = getQueryStringParameter(req, "action");

			if (action != null) {

                // An action of "index" takes its target from the LogonHTMLClient.logonUrlTarget
                // setting; any other value is used as the target itself.
                if (action.equals("index"))
                {
                	setUrlTarget((String)Settings.getSettings().getValueAt("LogonHTMLClient.logonUrlTarget"));
                }
                else
                {
                    setUrlTarget(action);
                }

			    contexto = (Context) inicializarConexion (req, res);
			    fmt = (JspFormat) FormatElement.readObject("SessionJspFmt");
			    // The context is formatted with the SessionJspFmt format, and the resulting table
			    // goes into the "datos" request attribute.
			    tabla = fmt.format(contexto);
			    req.setAttribute("datos", tabla);

			    setTipoLog("0");
			    escribirDiario(contexto);

	   		    jspFile = getJspFile(contexto, getUrlTarget());

            	//Nos redirige al JSP destino
			   	getServletContext().getRequestDispatcher(jspFile).forward(req, res);

			}
			else
			{
				contexto = (Context) inicializarConexion (req, res);
				// Without an action, the proceso query parameter names the Proceso definition to
				// read, and the request is then forwarded to /OperacionCBTFServlet.
				proceso = getQueryStringParameter(req, "proceso");
				operacion = getQueryStringParameter(req, "operacion");
				pr=(Proceso) DSEOperation.readObject(proceso);

			    setTipoLog("0");
			    escribirDiario(contexto);

				//Anclamos el servlet de OperacionCBTFServlet para que haga las peticiones
				getServletContext().getRequestDispatcher("/OperacionCBTFServlet").forward(req, res);
			}

	    }
	    catch (Exception e)
            {
	    	// contexto is still null here when the failure came before inicializarConexion
	    	// returned; the log type becomes "1" and the exception reaches /error_logon.jsp as the
	    	// "error" attribute.
	    	TLCLTrace.trace( 8, "LogonLatamOperacionServlet", "service()", e.toString(), e );
		    setTipoLog("1");
		    escribirDiario(contexto, e.getMessage());
		    req.setAttribute("error", e);
		    getServletContext().getRequestDispatcher("/error_logon.jsp"). forward(req, res);


            }



	}


}
