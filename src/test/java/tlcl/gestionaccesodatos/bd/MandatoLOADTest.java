/*
 * Loads delimited data files into a test table through operation 11 of TLCLServidorBD, then checks
 * the iError result, the row count and the loader's log. The class setup connects once and creates
 * the table through operation 10. It also points TLCLGnAplicacion.RUTA_LOGS at a temporary folder,
 * and the teardown puts it back.
 */
package tlcl.gestionaccesodatos.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.dse.base.Settings;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLServidorBD;
import tlcl.gestionaccesodatos.TLCLSvColumnas;
import tlcl.gestionaccesodatos.TLCLSvErrorBD;
import tlcl.pruebas.BaseDatosPruebas;
import tlcl.pruebas.FilaPrueba;

/** Carga de un fichero de datos en una tabla con la utilidad que nombra cfg/tlbh_sbd.cfg (op 11). */
public class MandatoLOADTest
{
	@ClassRule
	public static TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Shared by every test and helper; it is opened in conectar and closed in desconectar.
	 */
	private static TLCLControlServicio cs;
	/**
	 * The log path in force before the tests, so desconectar can restore it.
	 */
	private static String rutaLogs;

	@BeforeClass
	public static void conectar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		BaseDatosPruebas.enlazar();
		cs = new TLCLControlServicio();
		cs.crearConexionBD("CashLatam", true);
		// Operation 10 runs the SQL passed as its especial argument, and the table argument stays
		// empty.
		operacion(10, "", "CREATE TABLE TLCL.TCARGA" + FilaPrueba.CREAR);
		rutaLogs = TLCLGnAplicacion.RUTA_LOGS;
		TLCLGnAplicacion.RUTA_LOGS = new File(carpeta.getRoot(), "logs").getPath(); // not made: the loader makes it
	}

	@AfterClass
	public static void desconectar() throws Exception
	{
		cs.eliminarConexionBD();
		TLCLGnAplicacion.RUTA_LOGS = rutaLogs;
	}

	/**
	 * Runs one operation on a new TLCLServidorBD and returns the TLCLSvErrorBD at the head of the
	 * result vector.
	 */
	private static TLCLSvErrorBD operacion(int tipo, String tabla, String especial) throws Exception
	{
		Vector v = new TLCLServidorBD(0).operacion(cs, tipo, tabla, new TLCLSvColumnas(), "", "", especial, "", 0);
		return (TLCLSvErrorBD) v.elementAt(0);
	}

	private static int filas() throws Exception
	{
		TLCLSvColumnas col = new TLCLSvColumnas();
		// Operation 7 on the table fills col with its rows, so getNumFilas gives the table's row
		// count.
		new TLCLServidorBD(0).operacion(cs, 7, "TLCL.TCARGA", col, "", "", "", "", 0);
		return col.getNumFilas();
	}

	private static String fichero(String nombre, String datos) throws Exception
	{
		File f = new File(carpeta.getRoot(), nombre);
		Files.write(f.toPath(), datos.getBytes("ISO-8859-1"));
		return f.getPath();
	}

	@Test
	public void cargaElFicheroEnLaTabla() throws Exception
	{
		// The second row has a comma inside quotes and an empty last field, and both rows still
		// load.
		String datos = fichero("carga.del", "\"L1\",\"uno\",1.50,2024-01-01,1\n\"L2\",\"dos, tres\",2,2024-01-02,\n");
		assertEquals(0, operacion(11, "TLCL.TCARGA", datos).iError);
		assertEquals(2, filas());
		// The loader names its log after the table plus .log, under the redirected log folder.
		assertTrue(new String(Files.readAllBytes(new File(carpeta.getRoot(), "logs/TLCL.TCARGA.log").toPath())).contains("Cargadas 2 filas"));

		// un dato que la tabla no admite: no se carga ninguna fila y se informa del error
		datos = fichero("mala.del", "\"L3\",\"tres\",3,2024-01-03,3\n\"L4\",\"cuatro\",no,2024-01-04,4\n");
		// The non-numeric third field of L4 makes the whole load fail with -1. L3 is not kept
		// either, so the count stays at 2.
		assertEquals(-1, operacion(11, "TLCL.TCARGA", datos).iError);
		assertEquals(2, filas());

		// An empty data file gives iError 2, distinct from the 0 of success and the -1 of a
		// rejected load.
		assertEquals(2, operacion(11, "TLCL.TCARGA", fichero("vacia.del", "")).iError);
	}
}
