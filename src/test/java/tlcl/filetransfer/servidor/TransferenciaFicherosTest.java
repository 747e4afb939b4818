/*
 * Runs the file transfer servlets in a test server and drives them over HTTP: upload by multipart
 * POST, download from the mailbox directory, and download signed and encrypted with PGP keys. It
 * also calls the name generator and the character check directly. Before each test a session is
 * opened through /pruebaSesion, and its cookie is kept in the cookie field, which abrir adds to
 * every request. Class setup points pathClaves at the test key folder and clears that folder and
 * the mailbox. Teardown stops the server and removes the mailbox and its empty parent folders.
 */
package tlcl.filetransfer.servidor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Stream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.grupobbva.ii.sf.base.ObjetoSerializable;
import com.grupobbva.ii.sf.modelo.ConsultaBD;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.Settings;

import tlcl.pruebas.ClavesPGP;
import tlcl.pruebas.ServidorPruebas;

/**
 * La subida al buzón, la descarga y la descarga firmada y encriptada, por HTTP a
 * los servlets tal como los une web.xml (buzones en buzones/, cfg/filetransfer.properties).
 * Mientras no exista el servlet de logon, el servlet de prueba /pruebaSesion hace lo que hace el
 * logon con la sesión: guarda en "contexto" un contexto construido de la definición SesionContext,
 * con los valores que recibe.
 */
public class TransferenciaFicherosTest
{
	static final String BUZON = "00010094PRUEBAFT";
	/**
	 * A fixed path on disk. The servlets must resolve this same folder for the session values set
	 * in iniciarSesion, or the upload and download checks fail.
	 */
	static final File DIR_BUZON = new File("buzones/0001/A/FT/" + BUZON);
	/** Claves de las pruebas, fuera de claves/ (pathClaves apunta aquí durante las pruebas). */
	static final File CLAVES = new File("target/claves-pruebas");
	static final File CLAVE_PRIVADA_BANCO = new File(CLAVES, "94/PGP.1.0.0/banco.skr");
	/**
	 * Two CRLF-terminated lines totalling 55 bytes (28 + 27). These bytes are both the uploaded
	 * content and the expected download body.
	 */
	static final byte[] DATOS = "00001 NOMINA ENERO;1250,50\r\n00002 NOMINA ENERO;980,00\r\n".getBytes();

	static ServidorPruebas servidor;
	/**
	 * Set per test by iniciarSesion. A null value makes abrir send requests with no session.
	 */
	String cookie;

	/** Lo que hace el logon con la sesión: el contexto SesionContext con los valores recibidos. */
	public static class Sesion extends HttpServlet
	{
		protected void doGet(HttpServletRequest req, HttpServletResponse res)
		{
			try
			{
				// The context is built from the SesionContext definition, and each query parameter
				// is written into it by name. It is then stored wrapped in ObjetoSerializable
				// under "contexto". getSession(true) makes the server issue the session cookie
				// read in iniciarSesion.
				Context contexto = (Context) Context.readObject("SesionContext");
				for (String nombre : req.getParameterMap().keySet())
					contexto.setValueAt(nombre, req.getParameter(nombre));
				req.getSession(true).setAttribute("contexto", new ObjetoSerializable(contexto));
			}
			catch (Exception e)
			{
				// Any failure is rethrown unchecked, so the request fails and iniciarSesion's 200
				// check does not pass.
				throw new IllegalStateException(e);
			}
		}
	}

	@BeforeClass
	public static void arrancar() throws Exception
	{
		servidor = new ServidorPruebas().anadirServlet("/pruebaSesion", new Sesion()).arrancar();
		// Changed in the global settings once the server is up, so the key lookups during the
		// tests use the folder the tests write keys into.
		Settings.getSettings().setValueAt("pathClaves", CLAVES.getPath());
		borrar(DIR_BUZON);
		borrar(CLAVES);
	}

	@AfterClass
	public static void parar() throws Exception
	{
		servidor.parar();
		borrar(DIR_BUZON);
		// Walks up from the mailbox's parent, deleting each folder. It stops at "buzones" or at
		// the first folder that delete() refuses because it is not empty.
		for (File dir = DIR_BUZON.getParentFile(); !dir.getPath().equals("buzones") && dir.delete(); dir = dir.getParentFile());
	}

	@Before
	public void iniciarSesion() throws Exception
	{
		HttpURLConnection con = abrir("/pruebaSesion?s_cod_buzon=" + BUZON + "&s_cod_bancoint=94&s_cod_logon=PRUEBAFT&numOpcion=Envio&ultimoPr=PrEnvio");
		assertEquals(200, con.getResponseCode());
		// Keeps only the name=value pair of the cookie, dropping the attributes after the first
		// semicolon.
		cookie = con.getHeaderField("Set-Cookie").split(";")[0];
	}

	@Test
	public void subeElFicheroAlBuzonYRedirigeConSuNombreYTamano() throws Exception
	{
		HttpURLConnection con = subir("/OperacionCBTFServlet?proceso=PrEnvio&tipoOrden=NOM");
		// A 302 status is visible here only because abrir turns off redirect following.
		assertEquals(302, con.getResponseCode());
		String destino = con.getHeaderField("Location");
		// The generated name keeps the base "nominas", takes NOM from tipoOrden, and ends in 17
		// digits plus at least one more digit. filesize must be 55, the length of DATOS.
		assertTrue(destino, destino.matches(".*/OperacionCBTFServlet\\?proceso=PrEnvio&tipoOrden=NOM"
			+ "&nombreCompletoFichero=nominas\\.NOM\\d{17}\\d+&filesize=" + DATOS.length));
		// Takes the text between nombreCompletoFichero= and the next ampersand.
		String nombre = destino.replaceAll(".*nombreCompletoFichero=([^&]*)&.*", "$1");
		assertArrayEquals(DATOS, Files.readAllBytes(new File(DIR_BUZON, nombre).toPath()));

		// the answer goes back to a page of this site only
		String pagina = texto(subir("http://otro.example/recoger?tipoOrden=NOM"));
		assertTrue(pagina, pagina.contains("Url de redireccion no permitida"));

		// With no cookie there is no session, and the servlet answers with an error page instead
		// of a redirect.
		cookie = null;
		pagina = texto(subir("/OperacionCBTFServlet?proceso=PrEnvio&tipoOrden=NOM"));
		assertTrue(pagina, pagina.contains("Sesion invalida.Se requiere una sesion activa"));
	}

	@Test
	public void descargaDelBuzonMarcaLaDescargaYDescargaElFicheroNombrado() throws Exception
	{
		String nombre = ficheroEnBuzon("nomina01.NOM");
		// With valida=no, the part after @@ is stripped from the name. The Content-Disposition
		// header checked next carries the bare file name, shown inline.
		HttpURLConnection con = abrir("/TLCLDLHttpServlet?valida=no&ficherodescarga=" + nombre + "@@FIRMA");
		assertArrayEquals(DATOS, cuerpo(con));
		assertEquals("inline; filename=\"" + nombre + "\"", con.getHeaderField("Content-Disposition"));

		Connection bd = ConsultaBD.getConexion("GlobalComun");
		Statement st = bd.createStatement();
		// Item 7001 ties the file name to mailbox state 'P'. A download with valida=si is expected
		// to change that state to 'A'.
		st.executeUpdate("INSERT INTO TLNE.TTLBHITE VALUES (7001, '" + nombre + "')");
		st.executeUpdate("INSERT INTO TLNE.TTLBHBIT VALUES (7001, 'P')");
		assertArrayEquals(DATOS, cuerpo(abrir("/TLCLDLHttpServlet?valida=si&ficherodescarga=" + nombre + "@@FIRMA")));
		ResultSet rs = st.executeQuery("SELECT XTI_BUZON FROM TLNE.TTLBHBIT WHERE QNU_NUMITEM = 7001");
		rs.next();
		assertEquals("A", rs.getString(1));
		// a file that is not in the mailbox is refused before its item is marked downloaded
		st.executeUpdate("INSERT INTO TLNE.TTLBHITE VALUES (7002, 'noexiste.NOM')");
		st.executeUpdate("INSERT INTO TLNE.TTLBHBIT VALUES (7002, 'P')");
		assertTrue(texto(abrir("/TLCLDLHttpServlet?valida=si&ficherodescarga=noexiste.NOM@@FIRMA")).contains("GFT9900007"));
		rs = st.executeQuery("SELECT XTI_BUZON FROM TLNE.TTLBHBIT WHERE QNU_NUMITEM = 7002");
		rs.next();
		// The refused download leaves item 7002 in state 'P'.
		assertEquals("P", rs.getString(1));
		bd.close();

		String entorno = DIR_BUZON.getAbsolutePath() + File.separator;
		// With ENTORNOCAD, the absolute directory ending in a separator is joined to the file
		// name, and the file is sent as an attachment. A missing file there gives GGE9900001.
		con = abrir("/TLCLDLHttpServlet?valida=xxx&ENTORNOCAD=" + entorno + "&ficherodescarga=" + nombre);
		assertArrayEquals(DATOS, cuerpo(con));
		assertEquals("attachment;filename=\"" + nombre + "\"", con.getHeaderField("Content-Disposition"));
		assertTrue(texto(abrir("/TLCLDLHttpServlet?valida=xxx&ENTORNOCAD=" + entorno + "&ficherodescarga=noexiste.NOM")).contains("GGE9900001"));
		// a file outside the mailboxes' work directory is not sent
		String fuera = new File("cfg").getAbsolutePath() + File.separator;
		assertTrue(texto(abrir("/TLCLDLHttpServlet?valida=xxx&ENTORNOCAD=" + fuera + "&ficherodescarga=dse.ini")).contains("GFT9900007"));

		// A relative path that leaves the mailbox and comes back into it is refused, even though
		// the file it names exists.
		assertTrue(texto(abrir("/TLCLDLHttpServlet?valida=no&ficherodescarga=../FT/" + BUZON + "/" + nombre + "@@FIRMA")).contains("GFT9900007"));
		assertTrue(texto(abrir("/TLCLDLHttpServlet?valida=no&ficherodescarga=noexiste.NOM@@FIRMA")).contains("GFT9900007"));
		// A name without the @@ part gives GFT9900005.
		assertTrue(texto(abrir("/TLCLDLHttpServlet?valida=no&ficherodescarga=" + nombre)).contains("GFT9900005"));
	}

	@Test
	public void firmaConLaClaveDelBancoYEncriptaParaElCliente() throws Exception
	{
		String nombre = ficheroEnBuzon("nomina02.NOM");
		File publicoBanco = new File(CLAVES, "banco.pkr");
		File secretoCliente = new File(CLAVES, "cliente.skr");
		// The bank's private key goes under bank 94 and the PGP.1.0.0 version requested below. The
		// client's public key goes under the same bank and version, in the PRUEBAFT folder.
		ClavesPGP.crear(CLAVE_PRIVADA_BANCO, publicoBanco, "Banco 94", "claveBanco94", 1024);
		ClavesPGP.crear(secretoCliente, new File(CLAVES, "94/PRUEBAFT/PGP.1.0.0/cliente.pkr"), "PRUEBAFT", "claveCliente", 1024);

		HttpURLConnection con = abrir("/TLCLDLHttpServletEncriptacion?versionPGP=PGP.1.0.0&ficherodescarga=" + nombre + "@@FIRMA");
		// The encrypted download keeps the original name with .pgp appended.
		assertEquals("inline; filename=\"" + nombre + ".pgp\"", con.getHeaderField("Content-Disposition"));
		byte[] pgp = cuerpo(con);
		// ISO-8859-1 maps each byte to exactly one character, so this search works on binary data.
		// Finding no plain text shows the content was not sent in clear.
		assertFalse(new String(pgp, "ISO-8859-1").contains("NOMINA"));
		// Decrypts with the client's secret key and checks the signature with the bank's public
		// key, which must give back DATOS exactly.
		assertArrayEquals(DATOS, ClavesPGP.descifrar(pgp, secretoCliente, "claveCliente", publicoBanco));

		// la carpeta del banco con más de una clave privada
		File otra = new File(CLAVE_PRIVADA_BANCO.getParentFile(), "otra.skr");
		Files.copy(CLAVE_PRIVADA_BANCO.toPath(), otra.toPath());
		try
		{
			// With two private keys in the bank folder, the download fails with GGE9900001.
			assertTrue(texto(abrir("/TLCLDLHttpServletEncriptacion?versionPGP=PGP.1.0.0&ficherodescarga=" + nombre + "@@FIRMA")).contains("GGE9900001"));
		}
		finally
		{
			// Removing the copy leaves a single private key for the next run.
			otra.delete();
		}
	}

	@Test
	public void losNombresGeneradosSonDistintosEnElMismoSegundo() throws Exception
	{
		Set nombres = new HashSet();
		for (int i = 0; i < 20; i++)
		{
			// los campos del formulario, como se los da el servidor de transferencia
			TLCLFileNameGenerator generador = new TLCLFileNameGenerator(BUZON, "buzones")
			{
				{
					// The URL parameter carries tipoOrden=NOM, and the generated names take NOM as
					// their extension.
					parameters.put(TLCLFTHttpServlet.PARAM_URLENVIO, new Vector(Set.of("/OperacionCBTFServlet?tipoOrden=NOM")));
				}
			};
			DIR_BUZON.mkdirs();
			String nombre = generador.getFileNameTarget("remesa.txt");
			assertTrue(nombre, nombre.startsWith("remesa.NOM"));
			// createNewFile returns false when the name already exists, so this also asserts that
			// each name was new on disk.
			assertTrue(new File(generador.getDirTarget(), nombre).createNewFile());
			nombres.add(nombre);
		}
		// 20 distinct entries means no two of the 20 generated names repeated.
		assertEquals(20, nombres.size());
	}

	@Test
	public void elNombreDeDescargaNoLlevaBarrasNi0x()
	{
		TLCLDLHttpServlet servlet = new TLCLDLHttpServlet();
		// validarCaracteres returns true for a rejected name. A plain name passes, while a forward
		// slash, a backslash with dots, or "0x" are each rejected.
		assertFalse(servlet.validarCaracteres("nomina.NOM202401011200000000"));
		assertTrue(servlet.validarCaracteres("../otro/nomina.NOM"));
		assertTrue(servlet.validarCaracteres("..\\otro"));
		assertTrue(servlet.validarCaracteres("nomina0x2e"));
	}

	private String ficheroEnBuzon(String nombre) throws Exception
	{
		DIR_BUZON.mkdirs();
		Files.write(new File(DIR_BUZON, nombre).toPath(), DATOS);
		return nombre;
	}

	/** POST multipart al servlet de subida: urlVolver, urlEnvio y el fichero. */
	private HttpURLConnection subir(String urlEnvio) throws Exception
	{
		// Each part opens with "--" plus this boundary, and the body ends with the boundary
		// followed by "--".
		String limite = "----limitePruebas";
		HttpURLConnection con = abrir("/TLCLFTHttpServlet");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + limite);
		ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
		String campos = "--" + limite + "\r\nContent-Disposition: form-data; name=\"urlVolver\"\r\n\r\n/volver.jsp\r\n"
			+ "--" + limite + "\r\nContent-Disposition: form-data; name=\"urlEnvio\"\r\n\r\n" + urlEnvio + "\r\n"
			+ "--" + limite + "\r\nContent-Disposition: form-data; name=\"fichero\"; filename=\"nominas.txt\"\r\n"
			+ "Content-Type: text/plain\r\n\r\n";
		// The part headers are encoded in ISO-8859-1, and the file bytes are written unchanged
		// between them and the closing boundary.
		cuerpo.write(campos.getBytes("ISO-8859-1"));
		cuerpo.write(DATOS);
		cuerpo.write(("\r\n--" + limite + "--\r\n").getBytes("ISO-8859-1"));
		OutputStream out = con.getOutputStream();
		cuerpo.writeTo(out);
		out.close();
		return con;
	}

	private HttpURLConnection abrir(String ruta) throws Exception
	{
		HttpURLConnection con = (HttpURLConnection) new URL(servidor.url(ruta)).openConnection();
		// Redirects are not followed, so the tests can read the 302 status and the Location
		// header.
		con.setInstanceFollowRedirects(false);
		if (cookie != null)
			con.setRequestProperty("Cookie", cookie);
		return con;
	}

	private static byte[] cuerpo(HttpURLConnection con) throws Exception
	{
		// getInputStream throws for status 400 or above, so the body of an error response is read
		// from getErrorStream.
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		byte[] datos = in.readAllBytes();
		in.close();
		return datos;
	}

	private static String texto(HttpURLConnection con) throws Exception
	{
		return new String(cuerpo(con), "UTF-8");
	}

	private static void borrar(File dir) throws Exception
	{
		if (dir.exists())
		{
			try (Stream<java.nio.file.Path> rutas = Files.walk(dir.toPath()))
			{
				// Reverse order puts children before their parents, since File.delete fails on a
				// folder that is not empty.
				rutas.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
	}
}
