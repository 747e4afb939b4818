/*
 * Checks that TLCLSvLogsManager writes traces to a file named after the cloneId system property,
 * and that initialisation fails when the configured log properties file is missing.
 */
package tlcl.logs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

import com.ibm.dse.base.Settings;

public class TLCLSvLogTest
{
	@After
	public void tearDown()
	{
		// Resets logging and clears cloneId after every test, so the next test starts without
		// either.
		TLCLSvLogsManager.resetLog();
		System.clearProperty("cloneId");
	}

	@Test
	public void escribeEnElFicheroDelClon() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		System.setProperty("cloneId", "7");
		// With cloneId 7 the trace goes to logs/tlcl_clon_7.log. Deleting it first keeps a line
		// from an earlier run from passing the check.
		Path fichero = Paths.get("logs/tlcl_clon_7.log");
		Files.deleteIfExists(fichero);
		TLCLSvLogsManager.inicializaLog();
		TLCLSvLog.getLog(TLCLSvLogTest.class).info("traza de prueba");
		TLCLSvLogsManager.resetLog();
		assertTrue(new String(Files.readAllBytes(fichero)).contains("INFO  tlcl.logs.TLCLSvLogTest - traza de prueba"));
	}

	@Test
	public void sinFicheroDeConfiguracionFalla() throws Exception
	{
		Path dse = Files.createTempFile("dse", ".ini");
		// Points ficheroCFGLogs at a file that does not exist.
		Files.write(dse, "[settings]\nficheroCFGLogs=cfg/no-existe.properties\n".getBytes());
		Settings.reset(dse.toString());
		try
		{
			TLCLSvLogsManager.inicializaLog();
			fail();
		}
		catch (Exception e)
		{
			assertTrue(e.getMessage().startsWith("No se ha localizado"));
		}
		finally
		{
			Files.delete(dse);
		}
	}
}
