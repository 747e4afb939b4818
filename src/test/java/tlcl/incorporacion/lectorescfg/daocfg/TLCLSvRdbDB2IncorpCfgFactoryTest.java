/*
 * Fills the configuration tables for bank 7 and functionality LIN009, then reads them back through
 * the DAOs of TLCLSvRdbDB2IncorpCfgFactory. The base DAO builds the file design and its counters.
 * The client DAO then changes field settings for client CLI1 inside the same configuration object.
 * Both DAOs need setInfCfg with the access properties written to the temporary folder before they
 * read.
 */
package tlcl.incorporacion.lectorescfg.daocfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dse.base.Settings;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnContador;
import tlcl.pruebas.BaseDatosPruebas;

public class TLCLSvRdbDB2IncorpCfgFactoryTest
{
	@ClassRule
	public static TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Path of the access properties file written in the class setup.
	 */
	private static String accesos;

	@BeforeClass
	public static void preparar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		BaseDatosPruebas.enlazar();
		File fichero = new File(carpeta.getRoot(), "accesosBD.properties");
		// Every access key carries the suffix _7, matching BANCOS_AST=7 and the bank number used
		// in the queries.
		Files.write(fichero.toPath(), ("BANCOS_AST=7\nDBJNDINAME_7=jdbc/CashLatam\nDBUSR_7=SA\nDBPWD_7=\n"
			+ "RMIURL_7=iiop://localhost:2809\nINITIALCONTEXT_7=com.ibm.ejs.ns.jndi.CNInitialContextFactory\n").getBytes());
		accesos = fichero.getPath();
		TLCLControlServicio control = new TLCLControlServicio();
		control.crearConexionBD("CashLatam", true);
		Statement st = control.getConexionBD().createStatement();
		// Inserts one functionality row, sequences 01 and 02, three fields, the counter numordenes
		// and one client override for importe.
		st.execute("INSERT INTO TTLCLFIN VALUES (7, 'LIN009', 0, 'numinstruccion')");
		st.execute("INSERT INTO TTLCLSEC VALUES (7, 'LIN009', '01', NULL, 1, 0, 1, 1, 0, 0, NULL, NULL)");
		st.execute("INSERT INTO TTLCLSEC VALUES (7, 'LIN009', '02', NULL, 2, 0, 1, 99, 0, 0, 'numordenes', NULL)");
		st.execute("INSERT INTO TTLCLCAM VALUES (7, 'LIN009', '01', 'nombreemisor', NULL, 1, 0, 0, 2, 30, 'S', NULL, 0, NULL, 'N', NULL, NULL)");
		st.execute("INSERT INTO TTLCLCAM VALUES (7, 'LIN009', '02', 'numinstruccion', NULL, 2, 0, 1, 2, 10, 'S', NULL, 0, NULL, 'N', NULL, NULL)");
		st.execute("INSERT INTO TTLCLCAM VALUES (7, 'LIN009', '02', 'importe', NULL, 3, 0, 1, 12, 12, 'N', NULL, 0, NULL, 'N', NULL, NULL)");
		st.execute("INSERT INTO TTLCLCNT VALUES (7, 'LIN009', 'numordenes', 'nombreemisor', 'N', 2, '02')");
		// The CLI1 row gives importe 14 and S, where the base row had 12 and N. After it is
		// applied, the test expects start 14 and obligatory.
		st.execute("INSERT INTO TTLCLCCL VALUES (7, 'LIN009', 'CLI1', 'importe', 14, 10, 'S', NULL)");
		// The test's own connection is closed, and the DAOs read through the accesses in the
		// properties file.
		control.eliminarConexionBD();
	}

	@Test
	public void leeElDisenoDeLaFuncionalidadYLoQueCambiaElCliente() throws Exception
	{
		TLCLSvRdbDB2IncorpCfgFactory factoria = TLCLSvRdbDB2IncorpCfgFactory.getInstance();
		TLCLSvIncorpCfg dao = factoria.getDaoCfgIncorp(7, null);
		dao.setInfCfg(accesos);
		TLCLOnInfCfgIncorp cfg = dao.getCfgMaestraFichIncorp(7, "LIN009");
		// Sequences come back keyed by id and iterate as 01, 02. Sequence 02 has two fields,
		// numinstruccion and importe.
		assertEquals("[01, 02]", cfg.getSecuencias().keySet().toString());
		TLCLOnCfgSecuenciaLectura ordenes = (TLCLOnCfgSecuenciaLectura) cfg.getSecuencias().get("02");
		assertEquals(2, ordenes.getListaCfgItemsLectura().length);
		// getContadores takes the fields already read, so it must run after
		// getCfgMaestraFichIncorp.
		TLCLOnContador[] contadores = dao.getContadores(7, "LIN009", cfg.getCampos());
		assertEquals("numordenes", contadores[0].getNombre());
		assertTrue(((TLCLOnCfgItemsLectura) cfg.getCampos().get("nombreemisor")).isCache());

		TLCLSvIncorpCfgCliente daoCliente = factoria.getDaoCfgIncorpClienteCash(7, null);
		daoCliente.setInfCfg(accesos);
		// importe is read from cfg after this call, so the override is applied to cfg itself.
		daoCliente.setCfgClienteFichIncorp(7, "LIN009", "CLI1", cfg);
		TLCLOnCfgItemsLectura importe = (TLCLOnCfgItemsLectura) cfg.getCampos().get("importe");
		assertEquals(14, importe.getInicio());
		assertTrue(importe.isObligatorio());
		dao.close();
		daoCliente.close();
	}
}
