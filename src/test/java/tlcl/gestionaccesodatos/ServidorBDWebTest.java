/*
 * Checks that ServidorBDWeb reads an INI file whose path is given through the static sFicheroINI,
 * opens its two connection pools, and runs SQL through operacion on a connection borrowed from one
 * pool. Both pools point at the same H2 database. The test borrows a read connection, creates and
 * fills a table, reads it back through operation type 7, and returns the connection before
 * shutting down both pools.
 */
package tlcl.gestionaccesodatos;

import static org.junit.Assert.assertEquals;

import com.ibm.dse.base.Settings;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tlcl.pruebas.BaseDatosPruebas;

/** ServidorBDWeb lee su INI, abre sus dos pools y opera con una conexión de ellos. */
public class ServidorBDWebTest
{
	@ClassRule
	public static TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * H2 in DB2 mode. AUTO_SERVER lets other processes open the same file, and DB_CLOSE_DELAY=-1
	 * keeps the database open after its last connection closes.
	 */
	private static final String URL = "jdbc:h2:./target/bd/tlcl;MODE=DB2;AUTO_SERVER=TRUE;DB_CLOSE_DELAY=-1";

	@BeforeClass
	public static void enlazar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		BaseDatosPruebas.enlazar();
	}

	@Test
	public void operaConUnaConexionDeSuPool() throws Throwable
	{
		File ini = new File(carpeta.getRoot(), "basedatos.ini");
		Files.write(ini.toPath(), ("[BASEDATOS]\nCONEXIONES_INICIALES=2\nMAX_NUM_CONEXIONES=4\nMIN_NUM_CONEXIONES=1\n"
				+ "IDENTIFICADOR=1\nDRIVER=org.h2.Driver\nCADENA_CONEXION_BTLBH=" + URL + "\nCADENA_FINALIZACION_BTLBH=" + URL
				+ "\nPASSWD_BTLBH=\nUSER_NAME_BTLBH=SA\nCADENA_CONEXION_BTLNE=" + URL + "\nCADENA_FINALIZACION_BTLNE=" + URL
				+ "\nPASSWD_BTLNE=\nUSER_NAME_BTLNE=SA\nPROPIETARIO=TLCL\nESQUEMA=TLCL\nESQUEMA_COMUN=TLNECL\n").getBytes());
		// This must be set before the constructor runs, because the instance reads the INI named
		// here.
		ServidorBDWeb.sFicheroINI = ini.getPath();
		ServidorBDWeb servidor = new ServidorBDWeb();
		try
		{
			Connection conexion = servidor.gestorConexTLBH.pideConexionLectura();
			TLCLControlServicio cs = new TLCLControlServicio();
			cs.setConexionBD(conexion);
			TLCLSvColumnas col = new TLCLSvColumnas();
			// Type 10 runs the SQL passed in the seventh argument.
			servidor.operacion(cs, 10, "", col, "", "", "CREATE TABLE TLCL.TWEB (CODIGO CHAR(4))", "", 0);
			servidor.operacion(cs, 10, "", col, "", "", "INSERT INTO TLCL.TWEB VALUES ('W1'), ('W2')", "", 0);
			// Type 7 reads the named table into col, and the count is 2 from the two rows inserted
			// above.
			servidor.operacion(cs, 7, "TLCL.TWEB", col, "", "", "", "", 0);
			assertEquals(2, col.getNumFilas());
			// Returns the borrowed connection to the pool before the pools are shut down.
			servidor.gestorConexTLBH.devuelveConexionLectura(conexion);
		}
		finally
		{
			// los pools paran su hilo de limpieza y cierran sus conexiones
			servidor.gestorConexTLBH.finalize();
			servidor.gestorConexTLNE.finalize();
		}
	}
}
