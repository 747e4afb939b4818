/*
 * Tests the export factory. getInstance takes a functionality id and a configuration path, and
 * generarFichero turns a Hashtable of order data into an output file. It returns another Hashtable
 * holding the file's path and its size as text. The first test exports through
 * cfg/exportacion/exportacion.xml and checks the HTML it produces. The second writes small
 * configurations to temporary files to provoke each error, and the codigo helper reads the error
 * code from TLCLOnExportacionException.
 */
package tlcl.exportacion.nucleo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.dse.base.Settings;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.exportacion.excepciones.TLCLOnExportacionException;
import tlcl.logs.TLCLSvLogsManager;

/** El motor de exportación pasa un documento XML por la hoja de estilo de la funcionalidad a un fichero. */
public class TLCLOnExportadoresFactoryTest
{
	private static final String CFG = "cfg/exportacion/exportacion.xml";

	@BeforeClass
	public static void configurar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
	}

	/** El motor configura los logs la primera vez; se deja sin configurar, como estaba. */
	@AfterClass
	public static void restaurar()
	{
		TLCLSvLogsManager.resetLog();
	}

	/**
	 * The input holds the file name, order class and order number under the exporter's keys, plus
	 * a Vector with one Hashtable of extra fields.
	 */
	private static Hashtable datos(String nombre)
	{
		Hashtable datos = new Hashtable();
		datos.put(TLCLOnExportador.ID_NOMBRE_FICHERO, nombre);
		datos.put(TLCLOnExportador.ID_CLASE_ORDEN, "TRN");
		datos.put(TLCLOnExportador.ID_ORDEN, "000123");
		Hashtable campos = new Hashtable();
		campos.put("beneficiario", "JUAN PEREZ");
		Vector adicionales = new Vector();
		adicionales.add(campos);
		datos.put(TLCLOnExportador.ID_PARAMETROS_ADICIONALES, adicionales);
		return datos;
	}

	/** Una configuración hecha por la prueba, con su propia fecha (la configuración se guarda por fecha). */
	private static String configuracion(String funcionalidad, long fecha) throws Exception
	{
		File cfg = File.createTempFile("exportacion", ".xml");
		cfg.deleteOnExit();
		Files.write(cfg.toPath(), ("<cfgexportacion>" + funcionalidad + "</cfgexportacion>").getBytes());
		// The two callers below pass times 2000 ms apart, so the two generated files never share a
		// date.
		cfg.setLastModified(fecha);
		return cfg.getPath();
	}

	private static String codigo(String id, String cfg)
	{
		try
		{
			// The call is expected to throw. fail() throws an AssertionError, which the catch
			// below does not take, so a call that succeeds fails the test instead of returning.
			TLCLOnExportadoresFactory.getInstance(id, cfg).generarFichero(datos("error.htm"));
			fail();
		}
		catch (TLCLOnExportacionException e)
		{
			return e.getCodError();
		}
		return null;
	}

	@Test
	public void exportaPorLaHojaDeEstiloDeLaFuncionalidad() throws Exception
	{
		Hashtable r = TLCLOnExportadoresFactory.getInstance("COMPROBANTE", CFG).generarFichero(datos("exportado.htm"));
		File fichero = new File((String) r.get(TLCLOnExportador.ID_RESP_NOMFICHEXPORT));
		// The response carries the path as a String, and the file lands in target/impresion under
		// the name given in the input data.
		assertEquals(new File("target/impresion", "exportado.htm"), fichero);
		// The reported size is the file length written as a decimal string.
		assertEquals(Long.toString(fichero.length()), r.get(TLCLOnExportador.ID_RESP_SIZE_FICHEXPORT));
		String html = new String(Files.readAllBytes(fichero.toPath()));
		// The order class and number are joined by a non-breaking-space entity, and each extra
		// field becomes a header cell followed by its value cell.
		assertTrue(html.contains("<h3>Orden TRN&nbsp;000123</h3>"));
		assertTrue(html.contains("<th align=\"left\">beneficiario</th><td>JUAN PEREZ</td>"));
	}

	@Test
	public void losErroresDanSuCodigo() throws Exception
	{
		// An id that is not in the configuration gives code 30013.
		assertEquals("30013", codigo("NO_EXISTE", CFG));
		String sinHoja = configuracion("<funcionalidad id=\"F\"><claseimp>tlcl.servicios.ordenes.TLCLOnGeneradorFicheroImpresion</claseimp>"
			+ "<pathexport>target</pathexport><hojaestilo>cfg/exportacion/no-existe.xsl</hojaestilo><tipo>1</tipo></funcionalidad>", 1000000000000L);
		// A functionality whose stylesheet path does not exist gives code 30004.
		assertEquals("30004", codigo("F", sinHoja));
		// A tipo value that is not a number gives code 30014.
		assertEquals("30014", codigo("F", configuracion("<funcionalidad id=\"F\"><tipo>uno</tipo></funcionalidad>", 1000000002000L)));
	}
}
