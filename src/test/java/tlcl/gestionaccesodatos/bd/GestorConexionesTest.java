package tlcl.gestionaccesodatos.bd;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.dse.base.Settings;

import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.pruebas.BaseDatosPruebas;

/** El pool de GestorConexiones entrega sus conexiones y las recupera al devolverlas. */
public class GestorConexionesTest
{
	@BeforeClass
	public static void enlazar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		BaseDatosPruebas.enlazar();
	}

	@Test
	public void entregaYRecuperaLasConexiones() throws Throwable
	{
		// una conexión inicial y ninguna mínima: el hilo de limpieza no abre otras
		final GestorConexiones pool = new GestorConexiones("jdbc:h2:./target/bd/tlcl;MODE=DB2;AUTO_SERVER=TRUE", "SA", "", 1, 1, 0);
		try
		{
			final Connection conexion = pool.pideConexionLectura();
			assertTrue(conexion.isValid(1));
			assertSame(conexion, reservarYPedir(pool, conexion));
			pool.devuelveConexionLectura(conexion);
			assertSame(conexion, pool.pideConexionLectura());
		}
		finally
		{
			pool.finalize();
		}
	}

	/** Pide una conexión con el pool vacío mientras otro hilo devuelve la que tenía. */
	private static Connection reservarYPedir(final GestorConexiones pool, final Connection ocupada) throws Exception
	{
		Thread devolucion = new Thread()
		{
			public void run()
			{
				try
				{
					Thread.sleep(300);
				}
				catch (InterruptedException e)
				{
				}
				pool.devuelveConexionLectura(ocupada);
			}
		};
		devolucion.start();
		Connection c = pool.pideConexionLectura();
		devolucion.join();
		return c;
	}
}
