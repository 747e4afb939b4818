/*
 * Checks the SQL fragments TLCLSvColumnas builds from the current cursor row: key filters with
 * literals or placeholders, the update column list and the insert value list.
 */
package tlcl.gestionaccesodatos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tlcl.pruebas.FilaPrueba;

/** Las sentencias que TLCLSvColumnas escribe con los valores de la fila del cursor. */
public class TLCLSvColumnasTest
{
	/**
	 * CODIGO and CANTIDAD are always key columns. NOMBRE and FECHA join the key only when their
	 * flag is true.
	 */
	private TLCLSvColumnas columnas(boolean nombreClave, boolean fechaClave)
	{
		TLCLSvColumnas col = new TLCLSvColumnas();
		col.cargarColumna(TLCLSvColumnas.TEXTO, "CODIGO", true);
		col.cargarColumna(TLCLSvColumnas.TEXTO, "NOMBRE", nombreClave);
		col.cargarColumna(TLCLSvColumnas.DOBLE, "IMPORTE", false);
		col.cargarColumna(TLCLSvColumnas.FECHA, "FECHA", fechaClave);
		col.cargarColumna(TLCLSvColumnas.ENTERO, "CANTIDAD", true);
		col.cargarObjetoClase(new FilaPrueba());
		col.setCursorActual(new FilaPrueba("A1", "O'Brien", 1234.5, "2024-03-05", 7));
		return col;
	}

	@Test
	public void filtrosDeClaveConLasColumnasClave()
	{
		assertEquals("CODIGO='A1' AND CANTIDAD=7", columnas(false, false).filtroClave());
		// The apostrophe in O'Brien comes out doubled inside the quoted literal.
		assertEquals("CODIGO='A1' AND NOMBRE='O''Brien' AND FECHA='2024-03-05' AND CANTIDAD=7",
				columnas(true, true).filtroClave());
		assertEquals("CODIGO=? AND FECHA=? AND CANTIDAD=?", columnas(false, true).filtroClaveParametrizado());
		// Lists only the non-key columns, each with a placeholder.
		assertEquals("NOMBRE=?,IMPORTE=?,FECHA=?", columnas(false, false).listarColumnasUpdate());
	}

	@Test
	public void literalesDeFechasEImportesEnElInsert()
	{
		TLCLSvColumnas col = columnas(false, false);
		// The double 1234.5 is written with two decimals, as 1234.50.
		assertEquals("'A1', 'O''Brien', 1234.50, '2024-03-05', 7", col.listarContenidosInsert());
		col.setCursorActual(new FilaPrueba("B2", null, 1000000, "1999-12-31", -3));
		// A null text value is written as the bare word null, without quotes.
		assertEquals("'B2', null, 1000000.00, '1999-12-31', -3", col.listarContenidosInsert());
	}
}
