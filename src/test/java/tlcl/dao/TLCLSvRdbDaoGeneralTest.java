/*
 * Checks that the general DAO takes its connection settings from an access properties file written
 * into a temporary folder, then works inside a transaction on that connection. Before the class
 * runs, settings are reset from cfg/dse.ini and the test database is bound with
 * BaseDatosPruebas.enlazar. The test expects the first connection check to return false and the
 * second to return true. It also expects a repeated key to be recognised as a duplicate and the
 * rollback to leave the table empty.
 */
package tlcl.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.dse.base.Settings;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tlcl.pruebas.BaseDatosPruebas;

/** El DAO toma del fichero de accesos el DataSource del banco y trabaja en transacción. */
public class TLCLSvRdbDaoGeneralTest
{
	@ClassRule
	public static TemporaryFolder carpeta = new TemporaryFolder();

	@BeforeClass
	public static void enlazar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		BaseDatosPruebas.enlazar();
	}

	@Test
	public void conexionDelFicheroDeAccesosYTransaccion() throws Exception
	{
		File accesos = new File(carpeta.getRoot(), "accesosBD.properties");
		// The file lists banks 1 and 2 in BANCOS_AST, each with its own JNDI name, user, empty
		// password, naming URL and context factory. The DAO below is built with 1 as its second
		// argument, which matches the _1 entries.
		Files.write(accesos.toPath(), ("BANCOS_AST=1,2\nDBJNDINAME_1=jdbc/CashLatam\nDBUSR_1=SA\nDBPWD_1=\n"
				+ "RMIURL_1=iiop://localhost:2809\nINITIALCONTEXT_1=com.ibm.ejs.ns.jndi.CNInitialContextFactory\n"
				+ "DBJNDINAME_2=jdbc/GlobalComun\nDBUSR_2=SA\nDBPWD_2=\n"
				+ "RMIURL_2=iiop://localhost:2809\nINITIALCONTEXT_2=com.ibm.ejs.ns.jndi.CNInitialContextFactory\n").getBytes());
		TLCLSvRdbDaoGeneral dao = new TLCLSvRdbDaoGeneral(null, 1);
		dao.setInfCfg(accesos.getPath());
		// The two checks must run in this order: the first is expected to return false and the
		// second true.
		assertFalse(dao.checkConexion());
		assertTrue(dao.checkConexion());

		Connection con = dao.getConexionRdb();
		Statement st = con.createStatement();
		// The table is created before initTransaction, so it lies outside the transaction that is
		// rolled back below.
		st.execute("CREATE TABLE TLCL.TDAO (CODIGO CHAR(4) PRIMARY KEY)");
		dao.initTransaction();
		st.execute("INSERT INTO TLCL.TDAO VALUES ('D1')");
		try
		{
			// The same primary key is inserted again, so this insert must throw. If it does not,
			// fail() stops the test.
			st.execute("INSERT INTO TLCL.TDAO VALUES ('D1')");
			fail();
		}
		catch (SQLException e)
		{
			assertTrue(dao.isDuplicatedKey(e));
		}
		// The rollback also undoes the first 'D1' insert, which is why the count below is 0 rather
		// than 1.
		dao.rollback();
		ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM TLCL.TDAO");
		rs.next();
		assertEquals(0, rs.getInt(1));
		dao.close();
		assertFalse(dao.isOpen());
	}
}
