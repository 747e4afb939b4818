/*
 * Inserts one audit consultation carrying two account subjects, through the consultation service
 * on a CashLatam connection. It then counts the SAL rows stored for the session. The connection is
 * always released in finally.
 */
package tlcl.servicios.auditoria;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.pruebas.BaseDatosPruebas;
import tlcl.servicios.auditoria.consulta.TLCLSvAuditoriaConsulta;
import tlcl.utilidades.TLCLGnFecha;

/** Auditoría en la base de datos Cash con los vectores que arma TLCLOperacionMulticanal. */
public class TLCLSvFlujoAuditoriaTest
{
	@BeforeClass
	public static void enlazar() throws Exception
	{
		BaseDatosPruebas.enlazar();
	}

	private static int filas(TLCLControlServicio cs, String sql) throws Exception
	{
		// Assumes the query returns exactly one row holding a single count.
		ResultSet rs = cs.getConexionBD().createStatement().executeQuery(sql);
		rs.next();
		return rs.getInt(1);
	}

	@Test
	public void consultaDeVariosAsuntos() throws Exception
	{
		TLCLControlServicio cs = new TLCLControlServicio();
		cs.crearConexionBD("CashLatam", true);
		try
		{
			Vector asuntos = new Vector(Arrays.asList(new String[] {"012180001234567899", "012180009876543215"}));
			// The subject vector sits at index 8 among the eleven values, and "SAL" at index 7 is
			// the type that the count filters on.
			Vector datos = new Vector(Arrays.asList(new Object[] {"00010094EMPRESA1", "CON", "2024-05-01-10.00.00.000000",
				new TLCLGnFecha().fechaSistemaString(), "127.0.0.1", "USUARIO1", TLCLGnFecha.fechaActual(), "SAL", asuntos, "01", "USUARIO1"}));
			TLCLSvAuditoriaConsulta sv = new TLCLSvAuditoriaConsulta("SESION1");
			sv.setControlServicio(cs);
			// The result's first element is the number of rows written, one for each subject, so 2
			// for the two accounts.
			assertEquals(new Integer(2), sv.insertarDatos(datos).firstElement());
			assertEquals(2, filas(cs, "SELECT COUNT(*) FROM TTLCLAUC WHERE COD_SESION = 'SESION1' AND COD_TIPO = 'SAL'"));
		}
		finally
		{
			// Releasing the connection in finally frees it even when an assertion fails.
			cs.eliminarConexionBD();
		}
	}
}
