/*
 * Stand-in for the operations framework's logon servlet
 * (com.grupobbva.ii.sf.servlets.LogonOperacionServlet): the base the
 * application's logon servlet extends, with the URL target of the logon page,
 * the journal of logons and the mapping of a target to its JSP page.
 */
package com.grupobbva.ii.sf.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.grupobbva.ii.sf.base.ObjetoSerializable;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.Trace;

public class LogonOperacionServlet extends HttpServlet
{
	private String urlTarget;
	private String tipoLog;

	/** Checks the security of the request; the front-end has done it. */
	public void comprobacionSeguridad(HttpServletRequest req, HttpServletResponse res) throws Exception, ServletException, IOException
	{
	}

	/** Creates the session context of a new session and keeps it in the session. */
	public Context inicializarConexion(HttpServletRequest req, HttpServletResponse res) throws Exception, ServletException, IOException
	{
		Context contexto = (Context) Context.readObject("SesionContext");
		req.getSession(true).setAttribute("contexto", new ObjetoSerializable(contexto));
		return contexto;
	}

	public void inicializarValores()
	{
		urlTarget = null;
		tipoLog = null;
	}

	public String getQueryStringParameter(HttpServletRequest req, String nombre)
	{
		return req.getParameter(nombre);
	}

	public void setUrlTarget(String urlTarget)
	{
		this.urlTarget = urlTarget;
	}

	public String getUrlTarget()
	{
		return urlTarget;
	}

	/** The kind of the next journal entry: "0" a logon, "1" a failed one. */
	public void setTipoLog(String tipoLog)
	{
		this.tipoLog = tipoLog;
	}

	public void escribirDiario(Context contexto)
	{
		escribirDiario(contexto, "");
	}

	/** Writes a journal entry: kind, company and user of the session, and the message. */
	public void escribirDiario(Context contexto, String mensaje)
	{
		String empresa = "";
		String usuario = "";
		if (contexto != null)
		{
			try
			{
				empresa = String.valueOf(contexto.getValueAt("s_cod_logon"));
				usuario = String.valueOf(contexto.getValueAt("s_cod_usuarisc"));
			}
			catch (DSEObjectNotFoundException e)
			{
				// a context without those fields is journalled without them
			}
		}
		Trace.trace("1".equals(tipoLog) ? 8 : 2, "DIARIO", tipoLog + "#" + empresa + "#" + usuario + "#" + mensaje);
	}

	/** The JSP page of a URL target: "/target.jsp" unless the target names its page. */
	public String getJspFile(Context contexto, String target)
	{
		String pagina = target.startsWith("/") ? target : "/" + target;
		return pagina.indexOf('.') < 0 ? pagina + ".jsp" : pagina;
	}
}
