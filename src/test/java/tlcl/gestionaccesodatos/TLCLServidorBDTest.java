/*
 * Runs TLCLServidorBD.operacion for each numeric operation type against H2 in DB2 mode, and checks
 * the TLCLSvErrorBD found at element 0 of the returned Vector. One connection to CashLatam is
 * opened before the class and shared by both tests, and each test creates its own table.
 * TLCLGnAplicacion.ENTORNO is saved, set to "WEB" for the class, and restored afterwards.
 */
package tlcl.gestionaccesodatos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.dse.base.Settings;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.gestionaccesodatos.bd.SentenciaSELECT;
import tlcl.pruebas.BaseDatosPruebas;
import tlcl.pruebas.FilaPrueba;

/** Cada tipo de operación de TLCLServidorBD sobre H2 (modo DB2), y sus códigos de error. */
public class TLCLServidorBDTest
{
	private static TLCLControlServicio cs;
	private static String entorno;

	@BeforeClass
	public static void conectar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		// el entorno de la aplicación web (en LOCAL la clave duplicada es la del motor local)
		entorno = TLCLGnAplicacion.ENTORNO;
		// The previous value is saved first, so desconectar can put it back.
		TLCLGnAplicacion.ENTORNO = "WEB";
		BaseDatosPruebas.enlazar();
		cs = new TLCLControlServicio();
		cs.crearConexionBD("CashLatam", true);
	}

	@AfterClass
	public static void desconectar() throws Exception
	{
		cs.eliminarConexionBD();
		TLCLGnAplicacion.ENTORNO = entorno;
	}

	static TLCLSvColumnas columnas()
	{
		TLCLSvColumnas col = new TLCLSvColumnas();
		// Only CODIGO is flagged true. The updates and deletes by cursor below find their row by
		// CODIGO alone.
		col.cargarColumna(TLCLSvColumnas.TEXTO, "CODIGO", true);
		col.cargarColumna(TLCLSvColumnas.TEXTO, "NOMBRE", false);
		col.cargarColumna(TLCLSvColumnas.DOBLE, "IMPORTE", false);
		col.cargarColumna(TLCLSvColumnas.FECHA, "FECHA", false);
		col.cargarColumna(TLCLSvColumnas.ENTERO, "CANTIDAD", false);
		// Rows read back come as FilaPrueba objects, which is why first() is cast to that type
		// below.
		col.cargarObjetoClase(new FilaPrueba());
		return col;
	}

	private static TLCLSvErrorBD op(int tipo, String tabla, TLCLSvColumnas col, String filtro, String orden, String especial)
			throws Exception
	{
		// A new server object is used on each call, and its status is always read from element 0.
		Vector v = new TLCLServidorBD(0).operacion(cs, tipo, tabla, col, filtro, orden, especial, "", 0);
		return (TLCLSvErrorBD) v.elementAt(0);
	}

	private static int cuantas(String tabla, String filtro) throws Exception
	{
		TLCLSvColumnas col = columnas();
		// Type 7 selects with the filter, and the number of rows read is the count returned.
		op(7, tabla, col, filtro, "", "");
		return col.getNumFilas();
	}

	@Test
	public void cadaTipoDeOperacion() throws Exception
	{
		assertEquals(0, op(10, "", columnas(), "", "", "CREATE TABLE TOPERA" + FilaPrueba.CREAR).iError);

		TLCLSvColumnas col = columnas();
		col.setCursorActual(new FilaPrueba("A1", "uno", 10.5, "2024-03-05", 1));
		// Type 2 inserts the cursor row.
		assertEquals(1, op(2, "TOPERA", col, "", "", "").getRowCount());

		col = columnas();
		col.preparaFilaBloque(new FilaPrueba("B1", "dos", 20, "2024-03-06", 2));
		col.preparaFilaBloque(new FilaPrueba("B2", "tres", 30, "2024-03-07", 3));
		// Type 8 inserts each prepared block row. With A1 already in the table, the total becomes
		// 3.
		assertEquals(0, op(8, "TOPERA", col, "", "", "").iError);
		assertEquals(3, cuantas("TOPERA", ""));

		col = columnas();
		// Type 1 selects with a filter and an order. CANTIDAD > 1 keeps B1 (2) and B2 (3), and
		// descending CODIGO puts B2 first.
		op(1, "TOPERA", col, "CANTIDAD > 1", "CODIGO DESC", "");
		assertEquals(2, col.getNumFilas());
		FilaPrueba b2 = (FilaPrueba) col.first();
		assertEquals("B2", b2.codigo);
		assertEquals("tres", b2.nombre);
		assertEquals(30.0, b2.importe, 0);
		assertEquals("2024-03-07", b2.fecha.toString());
		// la select libera su sentencia una vez leídas las filas
		final boolean[] cerrada = {false};
		new SentenciaSELECT(cs, columnas())
		{
			{
				lanzarEjecucion("TOPERA", "", "", "", 0);
				// The anonymous subclass can read the protected statement right after the query
				// runs. A one-element array is used because the initializer cannot assign a local
				// variable.
				cerrada[0] = pSentenciaPreparada.isClosed();
			}
		};
		assertTrue(cerrada[0]);

		// actualización por clave del cursor
		col = columnas();
		col.setCursorActual(new FilaPrueba("A1", "uno bis", 11, "2024-04-01", 5));
		// Type 3 updates the cursor row found by key A1.
		assertEquals(1, op(3, "TOPERA", col, "", "", "").getRowCount());
		assertEquals(1, cuantas("TOPERA", "NOMBRE = 'uno bis' AND CANTIDAD = 5"));

		col = columnas();
		col.preparaFilaBloque(new FilaPrueba("B1", "dos", 21, "2024-03-06", 2));
		col.preparaFilaBloque(new FilaPrueba("B2", "tres", 31, "2024-03-07", 3));
		// Type 9 updates each block row by key.
		assertEquals(0, op(9, "TOPERA", col, "", "", "").iError);
		assertEquals(2, cuantas("TOPERA", "IMPORTE IN (21, 31)"));

		// Type 4 uses the last argument as the SET clause. B1 goes from 2 to 12 and B2 from 3 to
		// 13, so 2 rows change.
		assertEquals(2, op(4, "TOPERA", columnas(), "CODIGO LIKE 'B%'", "", "CANTIDAD = CANTIDAD + 10").getRowCount());

		col = columnas();
		op(13, "TOPERA", col, "", "", "CANTIDAD");
		// Type 13 returns the column's maximum. A1 is 5, B1 is 12 and B2 is 13.
		assertEquals(13, col.getMaxValue());

		col = columnas();
		// Type 12 runs the whole SELECT given, and only B1 has CANTIDAD 12.
		op(12, "", col, "", "", "SELECT CODIGO, NOMBRE, IMPORTE, FECHA, CANTIDAD FROM TOPERA WHERE CANTIDAD = 12");
		assertEquals("B1", ((FilaPrueba) col.first()).codigo);

		// borrado por clave del cursor y por filtro
		col = columnas();
		col.setCursorActual(new FilaPrueba("A1", "", 0, "2024-01-01", 0));
		// Type 5 deletes by key even though the other fields are blank. Type 6 then deletes by
		// filter, leaving only B1.
		assertEquals(1, op(5, "TOPERA", col, "", "", "").getRowCount());
		assertEquals(1, op(6, "TOPERA", columnas(), "CODIGO = 'B2'", "", "").getRowCount());
		assertEquals(1, cuantas("TOPERA", ""));

		// un texto con apóstrofo se guarda tal cual en la inserción y las actualizaciones con parámetros
		col = columnas();
		col.preparaFilaBloque(new FilaPrueba("C1", "O'Brien", 40, "2024-03-08", 4));
		assertEquals(0, op(8, "TOPERA", col, "", "", "").iError);
		// In the filter's SQL literal the apostrophe is doubled, while the stored value has a
		// single one.
		assertEquals(1, cuantas("TOPERA", "NOMBRE = 'O''Brien'"));
		col = columnas();
		col.preparaFilaBloque(new FilaPrueba("C1", "D'Arcy", 40, "2024-03-08", 4));
		assertEquals(0, op(9, "TOPERA", col, "", "", "").iError);
		assertEquals(1, cuantas("TOPERA", "NOMBRE = 'D''Arcy'"));
		col = columnas();
		col.setCursorActual(new FilaPrueba("C1", "L'Oreal", 40, "2024-03-08", 4));
		assertEquals(1, op(3, "TOPERA", col, "", "", "").getRowCount());
		assertEquals(1, cuantas("TOPERA", "NOMBRE = 'L''Oreal'"));
	}

	@Test
	public void clavesDuplicadasYErroresDeSQL() throws Exception
	{
		op(10, "", columnas(), "", "", "CREATE TABLE TERROR" + FilaPrueba.CREAR);
		TLCLSvColumnas col = columnas();
		col.setCursorActual(new FilaPrueba("C1", "uno", 1, "2024-03-05", 1));
		assertEquals("", op(2, "TERROR", col, "", "", "").sErrorSQL);

		// Inserting the same key again gives iError -1 with code BD-004.
		TLCLSvErrorBD error = op(2, "TERROR", col, "", "", "");
		assertEquals(-1, error.iError);
		assertEquals("BD-004", error.devolverCodigo());

		// A table that does not exist gives -1 with the general code BD-000.
		error = op(1, "TNOEXISTE", columnas(), "", "", "");
		assertEquals(-1, error.iError);
		assertEquals("BD-000", error.devolverCodigo());
	}
}
