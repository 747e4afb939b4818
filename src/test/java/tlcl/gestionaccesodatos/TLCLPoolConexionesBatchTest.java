/*
 * Checks the two ways of getting connections. The batch pool hands out one control object per
 * bank, and the test control object connects either by name or through a plain JDBC path chosen by
 * cs_test.properties. esquema reads CURRENT_SCHEMA to tell which database a connection reached.
 */
package tlcl.gestionaccesodatos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.dse.base.Settings;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.pruebas.BaseDatosPruebas;

/** Conexiones batch por banco (cs_batch.properties) y de prueba (cs_test.properties), por las dos vías. */
public class TLCLPoolConexionesBatchTest
{
	@BeforeClass
	public static void enlazar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		BaseDatosPruebas.enlazar();
	}

	private static String esquema(TLCLControlServicio cs) throws Exception
	{
		// Reads the schema through the DB2 one-row table SYSIBM.SYSDUMMY1.
		ResultSet rs = cs.getConexionBD().createStatement().executeQuery("SELECT CURRENT_SCHEMA FROM SYSIBM.SYSDUMMY1");
		rs.next();
		return rs.getString(1);
	}

	@Test
	public void unaConexionPorBanco() throws Exception
	{
		TLCLPoolConexionesBatch pool = TLCLPoolConexionesBatch.getPool();
		TLCLControlServicioBatch banco1 = pool.getConexion(1);
		assertEquals("TLCL", esquema(banco1));
		// Batch connections come with auto-commit off.
		assertTrue(!banco1.getConexionBD().getAutoCommit());
		// Asking again for the same bank returns the same object.
		assertSame(banco1, pool.getConexion(1));
		// Bank 1000 leads to the common schema, not the bank schema.
		assertEquals("TLNECL", esquema(pool.getConexion(1000)));

		pool.cerrarConexionBD(1);
		// After cerrarConexionBD(1), bank 1's connection is either null or closed.
		assertTrue(banco1.getConexionBD() == null || banco1.getConexionBD().isClosed());
		// A new request for bank 1 builds a different object with a working connection.
		TLCLControlServicioBatch otra = pool.getConexion(1);
		assertNotSame(banco1, otra);
		assertEquals("TLCL", esquema(otra));
		pool.cerrarConexionBD();
	}

	@Test
	public void conexionesDePruebaPorNombreYPorJDBC() throws Exception
	{
		TLCLControlServicioTest cs = new TLCLControlServicioTest();
		cs.crearConexionBD("CashLatam", true);
		assertEquals("TLCL", esquema(cs));
		cs.eliminarConexionBD();

		File fichero = new File("cs_test.properties");
		String original = new String(Files.readAllBytes(fichero.toPath()), "ISO-8859-1");
		try
		{
			// Switching ServidorNombres to NO makes the next connection take the JDBC path. The
			// finally block writes the original bytes back, and ISO-8859-1 round-trips every byte
			// unchanged.
			Files.write(fichero.toPath(), original.replace("ServidorNombres=SI", "ServidorNombres=NO").getBytes("ISO-8859-1"));
			cs = new TLCLControlServicioTest();
			cs.crearConexionBD("GlobalComun", false);
			assertEquals("TLNECL", esquema(cs));
			cs.eliminarConexionBD();
		}
		finally
		{
			Files.write(fichero.toPath(), original.getBytes("ISO-8859-1"));
		}
	}
}
