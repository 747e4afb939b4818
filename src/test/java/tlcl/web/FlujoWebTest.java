/*
 * Drives the web flow over real HTTP against a ServidorPruebas: logon, the portal's pre-load, the
 * menu, logout and disconnect. pedir sends each request with the session cookie held in the cookie
 * field and with the identity headers given, and valor pulls values out of the returned page by td
 * id. cookie is cleared before each test, so a test that needs a session calls logon or precarga
 * first. One test instead runs the menu operation in-process without HTTP.
 */
package tlcl.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.dse.base.DSEOperation;
import com.ibm.dse.base.IndexedCollection;

import tlcl.multicanal.logon.CLOmRecuperarMenu;
import tlcl.pruebas.ServidorPruebas;

/**
 * The web flow as a browser behind the security front-end runs it: logon, the portal's
 * pre-load, the menu, logout and disconnect, each answered by the page
 * that shows the response's data (datos.jsp).
 */
public class FlujoWebTest
{
	private static ServidorPruebas servidor;
	/**
	 * name=value of the last Set-Cookie received; null means no session yet.
	 */
	private String cookie;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		servidor = new ServidorPruebas().arrancar();
	}

	@AfterClass
	public static void parar() throws Exception
	{
		servidor.parar();
	}

	@Before
	public void sinSesion()
	{
		cookie = null;
	}

	/** The page of a request (a POST when it has a body), with the session's cookie and the headers given. */
	private String pedir(String ruta, String cuerpo, String... cabeceras) throws Exception
	{
		HttpURLConnection con = (HttpURLConnection) new URL(servidor.url(ruta)).openConnection();
		if (cookie != null)
		{
			con.setRequestProperty("Cookie", cookie);
		}
		// Headers come as name, value pairs; an odd count would fail at i + 1.
		for (int i = 0; i < cabeceras.length; i += 2)
		{
			con.setRequestProperty(cabeceras[i], cabeceras[i + 1]);
		}
		if (cuerpo != null)
		{
			// With setDoOutput, HttpURLConnection sends a POST whose body is encoded in
			// ISO-8859-1.
			con.setDoOutput(true);
			con.getOutputStream().write(cuerpo.getBytes("ISO-8859-1"));
		}
		// Status codes from 400 up are read from the error stream, so error pages can be checked
		// too.
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		if (con.getHeaderField("Set-Cookie") != null)
		{
			// Only the name=value part before the first ';' is kept, dropping attributes such as
			// Path.
			cookie = con.getHeaderField("Set-Cookie").split(";")[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		// Decoded as ISO-8859-1, the same charset used for the body.
		return out.toString("ISO-8859-1");
	}

	/** The value the page shows for a key of the response. */
	private static String valor(String pagina, String clave)
	{
		// Non-greedy with DOTALL, so a value may span lines and stops at the first </td>; the key
		// is quoted so it matches literally, and a missing key gives null.
		Matcher m = Pattern.compile("<td id=\"" + Pattern.quote(clave) + "\">(.*?)</td>", Pattern.DOTALL).matcher(pagina);
		return m.find() ? m.group(1) : null;
	}

	private String logon() throws Exception
	{
		// The company goes in the body, while the user and group come as iv-user and iv-groups
		// headers.
		return pedir("/LogonLatamOperacionServlet", "empresa=EMPRESA1&action=index", "iv-user", "USUARIO01", "iv-groups", "\"BBVACASH_ES\"");
	}

	@Test
	public void elLogonCreaLaSesionYMuestraSusDatos() throws Exception
	{
		String pagina = logon();
		// Reference and mailbox come out equal: the company code behind the same 8-digit prefix.
		assertEquals("00010001EMPRESA1", valor(pagina, "s_cod_refext"));
		assertEquals("00010001EMPRESA1", valor(pagina, "s_cod_buzon"));
		assertEquals("USUARIO01", valor(pagina, "s_cod_usuarisc"));
		assertEquals("TLCL", valor(pagina, "s_cod_aplicacion"));
	}

	@Test
	public void sinEmpresaMuestraLaPaginaDeErrorDelLogon() throws Exception
	{
		// Without an empresa field the logon must answer with its error page.
		String pagina = pedir("/LogonLatamOperacionServlet", "action=index", "iv-user", "USUARIO01");
		assertTrue(pagina, pagina.contains("No se ha podido iniciar la sesi&oacute;n"));
	}

	/** The first request from the portal, with the headers of its front-end. */
	private String precarga() throws Exception
	{
		// iv-user joins the same prefix, the company and the user; the other iv- headers give
		// channel, session, bank, company, user, address and groups.
		return pedir("/OperacionCBTFServlet", null, "iv-cod_canal", "1", "iv-id_sesion_ast", "4711",
			"iv-user", "00010001EMPRESA1USUARIO01", "iv-cod_ban_int", "1", "iv-cod_emp", "EMPRESA1",
			"iv-cod_usu", "USUARIO01", "iv-remote-address", "127.0.0.1", "iv-groups", "BBVACASH_ES");
	}

	@Test
	public void laPrecargaDelPortalYElMenuDelUsuario() throws Exception
	{
		String pagina = precarga();
		assertEquals("USUARIO DEMO UNO", valor(pagina, "s_nombre_usuario"));
		assertEquals("1", valor(pagina, "s_producto"));
		// The service list is rendered as dt/dd pairs, so service 103 appears as that markup.
		assertTrue(valor(pagina, "s_lista_servicios"), valor(pagina, "s_lista_servicios").contains("<dt>s_cod_servicio</dt><dd>103</dd>"));

		// later requests carry the front-end's headers again: the menu, then the portal's date mask of the user
		pagina = pedir("/OperacionCBTFServlet?proceso=CLPrLogonUsuario", null, "iv-cod_canal", "1",
			"iv-id_sesion_ast", "4711", "iv-user", "00010001EMPRESA1USUARIO01");
		String opciones = valor(pagina, "OpcionesMenu");
		// split returns one more piece than there are <li> items, so this counts 11 menu options.
		assertEquals(11, opciones.split("<li>").length - 1);
		assertTrue(opciones, opciones.contains("<dt>codOpcion</dt><dd>6240</dd>"));

		// A new session number 4712 and the mask MM-DD-YYYY, which the page shows as mm-dd-aaaa.
		pagina = pedir("/OperacionCBTFServlet?pb_cod_serv=101&pb_cod_ffecha=MM-DD-YYYY", null, "iv-cod_canal", "1",
			"iv-id_sesion_ast", "4712", "iv-user", "00010001EMPRESA1USUARIO01");
		assertEquals("mm-dd-aaaa", valor(pagina, "s_for_fec"));
	}

	@Test
	public void unUsuarioQueNoAdministraNoRecibeElMenuDeAdministracion() throws Exception
	{
		CLOmRecuperarMenu om = (CLOmRecuperarMenu) DSEOperation.readObject("CLOmRecuperarMenu");
		om.setValueAt("entrada.idioma", "ESP");
		om.setValueAt("entrada.xti_tipusuar", "I");
		om.setValueAt("entrada.xsn_adminis", "N");
		om.execute();
		assertEquals(0, ((IndexedCollection) om.getElementAt("salida.OpcionesMenu")).size());
	}

	@Test
	public void logoutYDesconexion() throws Exception
	{
		// The pre-load sets the cookie that the logout and disconnect requests reuse.
		precarga();
		String pagina = pedir("/OperacionCBTFServlet?proceso=TLCLPrLogout&accion=logoutdeseado", null);
		// Desired logout and timeout lead to different logout pages; disconnect reports bank 0001
		// and language 1.
		assertEquals("LogoutCBTFServlet?pag=/pkmslogout.form?filename=Logout_cashglobal_CAS.html", valor(pagina, "logoutdeseado"));
		pagina = pedir("/OperacionCBTFServlet?proceso=TLCLPrLogout&accion=logouttimeout", null);
		assertEquals("LogoutCBTFServlet?pag=/pkmslogout.form?filename=NoSesion_cashglobal_CAS.html", valor(pagina, "logouttimeout"));
		pagina = pedir("/OperacionCBTFServlet?proceso=TLCLPrDesconexion", null);
		assertEquals("0001", valor(pagina, "cod_banco"));
		assertEquals("1", valor(pagina, "idioma"));
	}
}
