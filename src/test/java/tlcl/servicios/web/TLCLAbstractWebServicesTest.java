/*
 * Exercises the web-service client base against a test server: an error reply reaching the caller
 * as code 0202, a missing cargarDatos method as 0103, multi-row lists, a truncated SOAP reply
 * rejected with IOException, and the session id sent in the SOAP header. One ServidorPruebas is
 * started per class with two extra servlets. /captura/ records the NumeroSecuencia header field in
 * the static sesionRecibida and then hands the request to ServiciosWebRemotos. /cortada/ writes an
 * envelope that never closes. The header test can read sesionRecibida right after the client call
 * because the servlet sets it before answering.
 */
package tlcl.servicios.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPElement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaException;
import com.grupobbva.ii.sf.servicios.WebService;
import com.grupobbva.tl.ne.modelo.general.usuario.ServicioAsunto;
import com.ibm.dse.base.Settings;

import remoto.serviciosweb.ServiciosWebRemotos;
import tlcl.pruebas.ServidorPruebas;

/**
 * Las reglas de la llamada a un servicio web (TLCLAbstractWebServices.execute): respuesta con
 * error, método cargarDatos ausente, listas de varias filas, id de sesión en la cabecera SOAP.
 */
public class TLCLAbstractWebServicesTest
{
	/**
	 * Shared by every test in the class; started in arrancar and stopped in parar.
	 */
	private static ServidorPruebas servidor;
	/**
	 * Last NumeroSecuencia value seen by ServiciosConCaptura; static because the servlet and the
	 * test are different objects.
	 */
	private static String sesionRecibida;

	/** Los servicios remotos, que además anotan el campo de cabecera NumeroSecuencia recibido. */
	public static class ServiciosConCaptura extends ServiciosWebRemotos
	{
		/**
		 * Reads the body once, parses it as a SOAP message to pull the header field, then replays
		 * the same bytes to the superclass through a wrapped request, since the original input
		 * stream is already consumed.
		 */
		protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
		{
			// Buffered in memory so it can be read twice: once for parsing here and again by the
			// superclass.
			final ByteArrayInputStream cuerpo = new ByteArrayInputStream(req.getInputStream().readAllBytes());
			try
			{
				MimeHeaders cabeceras = new MimeHeaders();
				// The Content-Type is passed on so the SAAJ factory knows how to parse the body.
				cabeceras.addHeader("Content-Type", req.getContentType());
				// next() throws when no NumeroSecuencia element in the WebService.NS_CABECERA
				// namespace exists; the catch below turns that into a ServletException.
				SOAPElement campo = (SOAPElement) MessageFactory.newInstance().createMessage(cabeceras, cuerpo).getSOAPHeader()
					.getChildElements(new QName(WebService.NS_CABECERA, "NumeroSecuencia")).next();
				sesionRecibida = campo.getValue();
			}
			catch (Exception e)
			{
				throw new ServletException(e);
			}
			// ByteArrayInputStream.reset goes back to its mark, which is position 0 here, so the
			// superclass reads the full body again.
			cuerpo.reset();
			super.service(new HttpServletRequestWrapper(req)
			{
				public ServletInputStream getInputStream()
				{
					return new ServletInputStream()
					{
						public int read()
						{
							return cuerpo.read();
						}

						public boolean isFinished()
						{
							// available() reaches 0 once every buffered byte has been read.
							return cuerpo.available() == 0;
						}

						public boolean isReady()
						{
							// The data is already in memory, so a read never has to wait.
							return true;
						}

						public void setReadListener(ReadListener l)
						{
						}
					};
				}
			}, res);
		}
	}

	@BeforeClass
	public static void arrancar() throws Exception
	{
		// /cortada/ sends an Envelope and Body start tag with no closing tags, for the test that
		// expects an incomplete reply to fail.
		servidor = new ServidorPruebas().anadirServlet("/captura/*", new ServiciosConCaptura())
			.anadirServlet("/cortada/*", new HttpServlet()
			{
				protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException
				{
					res.setContentType("text/xml");
					res.getWriter().write("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
				}
			}).arrancar();
	}

	@AfterClass
	public static void parar() throws Exception
	{
		servidor.parar();
	}

	@Test
	public void respuestaConErrorLlegaComo0202() throws Exception
	{
		try
		{
			// The call is expected to get an error reply that execute maps to code 0202; fail()
			// catches the case where nothing is thrown.
			new TLCLUsuarioEmpresa("S1").listaUsuario(1, 1, "EMPRESA1", 1, 1, 1, "NADIE", "");
			fail();
		}
		catch (BbvaException e)
		{
			assertEquals("0202", e.getCodigo());
		}
	}

	@Test
	public void sinMetodoCargarDatosEsError0103() throws Exception
	{
		try
		{
			// The anonymous subclass defines no cargarDatos method, so execute must refuse with
			// BbvaARQException code 0103.
			new TLCLAbstractWebServices("S1") {}.execute("consultarEmpresaBasica", "InformacionEmpresa");
			fail();
		}
		catch (BbvaARQException e)
		{
			assertEquals("0103", e.getCodigo());
		}
	}

	@Test
	public void listasDeVariasFilasYAnidadas() throws Exception
	{
		// tres servicios de la empresa, cada uno con su lista de asuntos
		Vector asuntos = new TLCLServicioAsunto("S1").listaServicioAsunto(1, 1, "EMPRESA1", 1, 1, 1, Integer.MIN_VALUE, "", "");
		// Five rows from three services: 101 gives three asuntos, 102 and 103 one each, in that
		// order.
		assertEquals(5, asuntos.size());
		int[] servicios = {101, 101, 101, 102, 103};
		for (int i = 0; i < servicios.length; i++)
			assertEquals(servicios[i], ((ServicioAsunto) asuntos.get(i)).getIServicio());
		// A second list client, this one returning three alias rows for USUARIO01.
		assertEquals(3, new TLCLAliasAsunto("S1").listaAliasAsunto("EMPRESA1", 1, 1, "USUARIO01", "").size());
	}

	@Test
	public void unaRespuestaSinSuFinNoSeDaPorCompleta() throws Throwable
	{
		// Drives the HTTP connection directly, with an empty SOAP message as the request body.
		TLCLCoreConexionHTTPBase conexion = new TLCLCoreConexionHTTPBase();
		conexion.setMensaje(MessageFactory.newInstance().createMessage());
		try
		{
			// The reply lacks its closing tags, so conectar must throw IOException instead of
			// accepting a partial envelope; the empty catch is the passing path.
			conexion.conectar(servidor.url("/cortada/"));
			fail();
		}
		catch (IOException e)
		{
		}
	}

	@Test
	public void idDeSesionEnLaCabeceraSOAP() throws Exception
	{
		// WS.RUTA is a global setting, so the old value is saved here and put back in finally,
		// leaving other tests on their usual endpoint.
		String ruta = (String) Settings.getSettings().getValueAt("WS.RUTA");
		Settings.getSettings().setValueAt("WS.RUTA", servidor.url("/captura/"));
		try
		{
			// The session id given to the constructor must arrive as the NumeroSecuencia header
			// field recorded by ServiciosConCaptura.
			new TLCLReferenciaExterna("ID-SESION-42").listaReferenciaExterna(1, 1, "EMPRESA1");
			assertEquals("ID-SESION-42", sesionRecibida);
		}
		finally
		{
			Settings.getSettings().setValueAt("WS.RUTA", ruta);
		}
	}
}
