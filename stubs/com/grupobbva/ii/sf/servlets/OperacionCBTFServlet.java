/*
 * Stand-in for the operations framework's dispatcher
 * (com.grupobbva.ii.sf.servlets.OperacionCBTFServlet). For each request it:
 * takes the session context (session attribute "contexto", or a new one from
 * [context SesionContext] for a request that carries the portal's data) and
 * chains it under the root context; when the request carries the portal's
 * data (header iv-cod_canal or pb_* parameters) it copies them into datosAPP
 * and runs the pre-load named by the setting CBTF.precarga (on the request
 * that starts the session: ejecutarPrecargaUnica, later: ejecutarPrecargaRepetida);
 * runs the request format CBTF.formatoPeticion; runs the process the request
 * names (parameter proceso), with the operation (operacion) and action
 * (accion, execute when none) it names; formats the result with the process's
 * @formato (else CBTF.formato), keeps it in PrComun.jspData and forwards to the
 * page @pagina.<state> or @pagina of the process (else CBTF.pagina), the
 * table in the request attribute "datos". Errors go to gestionarExcepcion.
 */
package com.grupobbva.ii.sf.servlets;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import com.grupobbva.ii.sf.base.BbvaException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.base.JspFormat;
import com.grupobbva.ii.sf.base.ObjetoSerializable;
import com.grupobbva.ii.sf.base.RequestFormat;
import com.grupobbva.ii.sf.operacion.BufferError;
import com.grupobbva.ii.sf.operacion.Proceso;
import com.ibm.dse.base.AditionalDataManager;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DSEOperation;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.FormatElement;
import com.ibm.dse.base.Hashtable;
import com.ibm.dse.base.Settings;
import com.ibm.dse.base.Trace;

import abad.atae.test.om.PreejecucionFija;

public class OperacionCBTFServlet extends HttpServlet
{
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		atender(req, res);
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		atender(req, res);
	}

	private void atender(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		Context contexto = null;
		Proceso proceso = null;
		try
		{
			boolean conDatosAPP = req.getHeader("iv-cod_canal") != null || tieneParametrosPb(req);
			HttpSession sesion = req.getSession(true);
			ObjetoSerializable guardado = (ObjetoSerializable) sesion.getAttribute("contexto");
			boolean nueva = guardado == null;
			if (!nueva)
			{
				contexto = (Context) guardado.getObjeto();
			}
			else if (conDatosAPP)
			{
				contexto = (Context) Context.readObject("SesionContext");
				sesion.setAttribute("contexto", new ObjetoSerializable(contexto));
			}
			else
			{
				BbvaNGException sinSesion = new BbvaNGException("99", "", "SESION", null);
				sinSesion.setMsg("No hay sesión iniciada");
				throw sinSesion;
			}
			contexto.chainTo(Context.getRoot());
			AditionalDataManager.setContexto(contexto);
			if (conDatosAPP)
			{
				precargar(req, contexto, nueva);
			}
			String formatoPeticion = ajuste("CBTF.formatoPeticion", null);
			if (formatoPeticion != null)
			{
				((RequestFormat) FormatElement.readObject(formatoPeticion)).unformat(req, contexto);
			}
			Context respuesta = contexto;
			String nombreProceso = req.getParameter("proceso");
			if (nombreProceso != null)
			{
				proceso = (Proceso) DSEOperation.readObject(nombreProceso);
				proceso.getContext().chainTo(contexto);
				if (req.getParameter("operacion") != null)
				{
					proceso.setNombreOperacionAEjecutar(req.getParameter("operacion"));
				}
				if (req.getParameter("accion") != null)
				{
					proceso.setAccion(req.getParameter("accion"));
				}
				if (contexto.getKeyedCollection().buscarElemento("ultimoPr") != null)
				{
					contexto.setValueAt("ultimoPr", nombreProceso);
				}
				proceso.execute();
				respuesta = proceso.getOperacionAEjecutar() != null ? proceso.getOperacionAEjecutar().getContext() : proceso.getContext();
			}
			responder(req, res, proceso, respuesta);
		}
		catch (Exception e)
		{
			Trace.trace(8, "CBTF", "OperacionCBTFServlet: " + e);
			gestionarExcepcion(e, proceso, req, res, false, proceso == null ? new BufferError() : proceso.getBufferError());
		}
		finally
		{
			AditionalDataManager.setContexto(null);
			if (contexto != null)
			{
				contexto.unchain();
			}
		}
	}

	private static boolean tieneParametrosPb(HttpServletRequest req)
	{
		for (Enumeration e = req.getParameterNames(); e.hasMoreElements();)
		{
			if (((String) e.nextElement()).startsWith("pb_"))
			{
				return true;
			}
		}
		return false;
	}

	/** Copies the portal's headers (iv-*) and parameters (pb_*) into datosAPP, then runs the pre-load. */
	private void precargar(HttpServletRequest req, Context contexto, boolean nueva) throws Exception
	{
		DataElement datosAPP = contexto.getElementAt("datosAPP");
		for (Enumeration e = req.getHeaderNames(); e.hasMoreElements();)
		{
			String nombre = ((String) e.nextElement()).toLowerCase();
			if (nombre.startsWith("iv-") && datosAPP.buscarElemento(nombre) != null)
			{
				datosAPP.setValueAt(nombre, req.getHeader(nombre));
			}
		}
		for (Enumeration e = req.getParameterNames(); e.hasMoreElements();)
		{
			String nombre = (String) e.nextElement();
			if (nombre.startsWith("pb_") && datosAPP.buscarElemento(nombre) != null)
			{
				datosAPP.setValueAt(nombre, req.getParameter(nombre));
			}
		}
		PreejecucionFija precarga = (PreejecucionFija) DSEOperation.readObject(ajuste("CBTF.precarga", null));
		precarga.getContext().chainTo(contexto);
		if (nueva)
		{
			precarga.ejecutarPrecargaUnica();
		}
		else
		{
			precarga.ejecutarPrecargaRepetida();
		}
	}

	private void responder(HttpServletRequest req, HttpServletResponse res, Proceso proceso, Context respuesta) throws Exception
	{
		String formato = null;
		String pagina = null;
		if (proceso != null)
		{
			formato = proceso.getAtributo("formato");
			pagina = proceso.getAtributo("pagina." + proceso.getEstado());
			if (pagina == null)
			{
				pagina = proceso.getAtributo("pagina");
			}
		}
		Hashtable tabla = ((JspFormat) FormatElement.readObject(formato != null ? formato : ajuste("CBTF.formato", null))).format(respuesta);
		if (proceso != null)
		{
			tabla.putAll(proceso.getUrlData());
			if (proceso.getEstado() != null)
			{
				tabla.put("estado", proceso.getEstado());
			}
		}
		if (tieneJspData(respuesta))
		{
			respuesta.setValueAt("PrComun.jspData", tabla);
		}
		req.setAttribute("datos", tabla);
		getServletContext().getRequestDispatcher(pagina != null ? pagina : ajuste("CBTF.pagina", "/datos.jsp")).forward(req, res);
	}

	private static boolean tieneJspData(Context contexto)
	{
		try
		{
			contexto.getElementAt("PrComun.jspData");
			return true;
		}
		catch (DSEObjectNotFoundException e)
		{
			return false;
		}
	}

	private static String ajuste(String clave, String defecto)
	{
		try
		{
			Object valor = Settings.getSettings().getValueAt(clave);
			return valor == null ? defecto : valor.toString();
		}
		catch (DSEObjectNotFoundException e)
		{
			return defecto;
		}
	}

	/**
	 * Shows the error page (setting CBTF.paginaError, else /error.jsp) with the
	 * exception (request attribute "error"), its title parameter ("titulo"), the
	 * URL to go on ("url") and the error buffer ("bufferError").
	 */
	public void gestionarExcepcion(Exception excepcion, Object origen, HttpServletRequest req, HttpServletResponse res,
		boolean enVentana, BufferError bufferError) throws ServletException, IOException
	{
		req.setAttribute("error", excepcion);
		if (excepcion instanceof BbvaException)
		{
			req.setAttribute("titulo", ((BbvaException) excepcion).getParametroTitulo());
			req.setAttribute("url", ((BbvaException) excepcion).getParametroUrl());
		}
		req.setAttribute("bufferError", bufferError);
		getServletContext().getRequestDispatcher(ajuste("CBTF.paginaError", "/error.jsp")).forward(req, res);
	}
}
