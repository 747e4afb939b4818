/*
 * Stand-in for the framework's web-service client (com.grupobbva.ii.sf.servicios.WebService), the
 * service that cfg/dse.ini defines under the name WS.NOMBRE_SERVICIO gives: it builds a SOAP 1.1
 * message from the request map (body element = the OPERACION entry, one child per entry; a map
 * whose keys are all numbers is a list, written in their order with the SOAP-ENC arrayType mark; a
 * null is xsi:nil), with the session id in the header field that the setting
 * WEBSERVICES.CORE.CABECERAASTA.CONTENIDO names, taken from the context given to ejecutar. It sends
 * it through the core HTTP connection (core.CoreFactory, class named by the core configuration
 * under WEBSERVICES.CONEXIONHTTP.<web connector>) to the URL, and reads the reply's body element
 * into the output KeyedCollection: an element marked as an array becomes an IndexedCollection, one
 * with child elements a KeyedCollection, any other a DataField with its text.
 */
package com.grupobbva.ii.sf.servicios;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.DataField;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Service;
import com.ibm.dse.base.Settings;
import com.ibm.dse.base.Trace;

import core.CoreFactory;
import core.webservices.conexionhttp.CoreConexionHTTPIF;
import core.webservices.configuracion.CoreConfiguracion;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebService extends Service
{
	/** Namespace of the header fields (the ASTA header that carries the session id). */
	public static final String NS_CABECERA = "urn:asta:cabecera";
	public static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** ejecutar: done, with a reply read. */
	public static final int OK = 0;
	/** ejecutar: the message could not be sent or no reply came (transport). */
	public static final int ERROR_CONEXION = 1;
	/** ejecutar: the server answered a SOAP fault or an HTTP error. */
	public static final int ERROR_SERVIDOR = 2;
	/** ejecutar: a message security other than none (0) was asked for; not available here. */
	public static final int ERROR_SEGURIDAD = 3;

	private String url;
	private String conectorWeb;
	private HashMap contextoEntrada;
	// SSL set-up and message security, as the caller gives them: the connection takes http or
	// https from the URL; message security (signature, encryption) is not available here.
	private String tipoConexion;
	private String autenticacionSSL;
	private String almacenSSL;
	private int tipoSeguridad;
	private int envioRespuesta;
	private String conectorEnvio;
	private String conectorRespuesta;
	private String conectorEnvioFirma;
	private String conectorRespuestaFirma;
	private DataElement contextoSalida;

	public void setURL(String url)
	{
		this.url = url;
	}

	public void setConectorWeb(String conectorWeb)
	{
		this.conectorWeb = conectorWeb;
	}

	public void setContextoEntrada(HashMap contextoEntrada)
	{
		this.contextoEntrada = contextoEntrada;
	}

	public void setParametrosSSL(String tipoConexion, String autenticacionSSL, String almacenSSL)
	{
		this.tipoConexion = tipoConexion;
		this.autenticacionSSL = autenticacionSSL;
		this.almacenSSL = almacenSSL;
	}

	public void setParametrosSeguridad(int tipoSeguridad, int envioRespuesta, String conectorEnvio,
		String conectorRespuesta, String conectorEnvioFirma, String conectorRespuestaFirma)
	{
		this.tipoSeguridad = tipoSeguridad;
		this.envioRespuesta = envioRespuesta;
		this.conectorEnvio = conectorEnvio;
		this.conectorRespuesta = conectorRespuesta;
		this.conectorEnvioFirma = conectorEnvioFirma;
		this.conectorRespuestaFirma = conectorRespuestaFirma;
	}

	/** The reply read by the last ejecutar (a KeyedCollection), or null. */
	public DataElement getContextoSalida()
	{
		return contextoSalida;
	}

	/**
	 * Sends the request and reads the reply. The context, if any, gives the session id.
	 * @return OK (0) or one of the ERROR_* codes
	 */
	public int ejecutar(Context contexto)
	{
		contextoSalida = null;
		if (tipoSeguridad != 0)
		{
			Trace.trace(8, "WebService", "Seguridad de mensajes no disponible: " + tipoSeguridad);
			return ERROR_SEGURIDAD;
		}
		String operacion = (String) contextoEntrada.get("OPERACION");
		CoreConexionHTTPIF conexion = null;
		String respuesta;
		try
		{
			SOAPMessage peticion = crearPeticion(operacion, contexto);
			conexion = (CoreConexionHTTPIF) CoreFactory.obtener(CoreConfiguracion.getDato("WEBSERVICES.CONEXIONHTTP." + conectorWeb));
			conexion.setMensaje(peticion);
			respuesta = conexion.conectar(url, operacion);
		}
		catch (Throwable t)
		{
			Trace.trace(8, "WebService", operacion + " en " + url + ": " + t);
			return ERROR_CONEXION;
		}
		finally
		{
			if (conexion != null)
				CoreFactory.devolver(conexion);
		}
		return leerRespuesta(operacion, respuesta);
	}

	private SOAPMessage crearPeticion(String operacion, Context contexto) throws Exception
	{
		SOAPMessage mensaje = MessageFactory.newInstance().createMessage();
		SOAPEnvelope sobre = mensaje.getSOAPPart().getEnvelope();
		sobre.addNamespaceDeclaration("xsi", NS_XSI);
		sobre.addNamespaceDeclaration("SOAP-ENC", SOAPConstants.URI_NS_SOAP_ENCODING);
		if (contexto != null)
		{
			String campo = Settings.getSettings().getValueAt("WEBSERVICES.CORE.CABECERAASTA.CONTENIDO").toString();
			Object idSesion = contexto.getValueAt(campo);
			if (idSesion != null)
			{
				sobre.getHeader().addHeaderElement(new QName(NS_CABECERA, campo, "asta")).addTextNode(idSesion.toString());
			}
		}
		SOAPElement cuerpo = mensaje.getSOAPBody().addBodyElement(new QName(operacion));
		List claves = new ArrayList(contextoEntrada.keySet());
		Collections.sort(claves);
		for (Iterator it = claves.iterator(); it.hasNext();)
		{
			String clave = (String) it.next();
			if (!clave.equals("OPERACION"))
				escribir(cuerpo, clave, contextoEntrada.get(clave));
		}
		mensaje.saveChanges();
		return mensaje;
	}

	/** Writes one entry: a text, a null (xsi:nil), a structure (map) or a list (map keyed by numbers). */
	private static void escribir(SOAPElement padre, String nombre, Object valor) throws Exception
	{
		SOAPElement elemento = padre.addChildElement(nombre);
		if (valor == null)
		{
			elemento.addAttribute(new QName(NS_XSI, "nil", "xsi"), "true");
		}
		else if (valor instanceof Map && esLista((Map) valor))
		{
			List posiciones = new ArrayList(((Map) valor).keySet());
			posiciones.sort((a, b) -> Integer.compare(Integer.parseInt(a.toString()), Integer.parseInt(b.toString())));
			elemento.addAttribute(new QName(SOAPConstants.URI_NS_SOAP_ENCODING, "arrayType", "SOAP-ENC"), "xsd:anyType[" + posiciones.size() + "]");
			for (int i = 0; i < posiciones.size(); i++)
			{
				Map fila = (Map) ((Map) valor).get(posiciones.get(i));
				for (Iterator it = fila.entrySet().iterator(); it.hasNext();)
				{
					Map.Entry e = (Map.Entry) it.next();
					escribir(elemento, e.getKey().toString(), e.getValue());
				}
			}
		}
		else if (valor instanceof Map)
		{
			for (Iterator it = ((Map) valor).entrySet().iterator(); it.hasNext();)
			{
				Map.Entry e = (Map.Entry) it.next();
				escribir(elemento, e.getKey().toString(), e.getValue());
			}
		}
		else
		{
			elemento.addTextNode(valor.toString());
		}
	}

	private static boolean esLista(Map mapa)
	{
		if (mapa.isEmpty())
			return false;
		for (Iterator it = mapa.keySet().iterator(); it.hasNext();)
		{
			if (!it.next().toString().matches("[0-9]+"))
				return false;
		}
		return true;
	}

	/**
	 * Reads the raw HTTP reply (status line, headers, blank line, body; or the body alone, as the
	 * connection gives it for an HTTP 500) into contextoSalida.
	 */
	private int leerRespuesta(String operacion, String respuesta)
	{
		try
		{
			String cuerpo = respuesta;
			boolean estadoOk = true;
			if (respuesta.startsWith("HTTP"))
			{
				String[] estado = respuesta.substring(0, respuesta.indexOf("\r\n")).split(" ");
				estadoOk = estado.length > 1 && estado[1].startsWith("2");
				cuerpo = respuesta.substring(respuesta.indexOf("\r\n\r\n") + 4);
			}
			MimeHeaders cabeceras = new MimeHeaders();
			cabeceras.addHeader("Content-Type", "text/xml; charset=utf-8");
			// The connection made the text from the bytes in the default charset: back to those bytes.
			SOAPMessage mensaje = MessageFactory.newInstance().createMessage(cabeceras, new ByteArrayInputStream(cuerpo.getBytes()));
			SOAPBody body = mensaje.getSOAPBody();
			if (body.hasFault())
			{
				Trace.trace(8, "WebService", operacion + ": SOAP fault " + body.getFault().getFaultString());
				return ERROR_SERVIDOR;
			}
			Element raiz = primerElemento(body);
			if (!estadoOk || raiz == null)
			{
				Trace.trace(8, "WebService", operacion + ": respuesta sin datos o con error HTTP");
				return ERROR_SERVIDOR;
			}
			contextoSalida = leerElemento(raiz);
			return OK;
		}
		catch (Exception e)
		{
			Trace.trace(8, "WebService", operacion + ": respuesta no legible: " + e);
			return ERROR_SERVIDOR;
		}
	}

	private static Element primerElemento(Node padre)
	{
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
				return (Element) n;
		}
		return null;
	}

	/** An element of the reply as a data element: array, structure or field. */
	private static DataElement leerElemento(Element elemento)
	{
		String nombre = elemento.getLocalName() != null ? elemento.getLocalName() : elemento.getNodeName();
		if (elemento.hasAttributeNS(SOAPConstants.URI_NS_SOAP_ENCODING, "arrayType"))
		{
			IndexedCollection lista = new IndexedCollection(nombre, null);
			for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling())
			{
				if (n instanceof Element)
					lista.addElement(leerElemento((Element) n));
			}
			return lista;
		}
		if (primerElemento(elemento) != null)
		{
			KeyedCollection estructura = new KeyedCollection(nombre);
			for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling())
			{
				if (n instanceof Element)
					estructura.addElement(leerElemento((Element) n));
			}
			return estructura;
		}
		if ("true".equals(elemento.getAttributeNS(NS_XSI, "nil")))
			return new DataField(nombre, null);
		return new DataField(nombre, elemento.getTextContent());
	}
}
