/*
 * Checks the SWIFT code lookups of TLCLGnCodigosSwift: exact lookup, lookup by partial code and by
 * description, and the paged general query. The paged query returns a status, a record position in
 * the data file and the end-of-file position. Indices are loaded once in cargarIndices, which then
 * polls the static htIndicesSwiftDescripcion until it is set, since the tests need it before they
 * query.
 */
package tlcl.utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.dse.base.Settings;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.modelo.inf.tc.TLCLNeInfCodigosSwift;

public class TLCLGnCodigosSwiftTest
{
	/**
	 * Static, so the instance whose indices cargarIndices loads is the one every test queries.
	 */
	private static TLCLGnCodigosSwift codigos = new TLCLGnCodigosSwift();

	@BeforeClass
	public static void cargarIndices() throws Exception
	{
		// Settings and the global tables are loaded before the indices.
		Settings.reset("cfg/dse.ini");
		TLCLGnAplicacion.cargarGlobal("LOCAL", null);
		codigos.cargarIndicesCodSwift();
		// Polls every 25 ms for at most 200 rounds, about 5 seconds, then goes on without failing
		// even if the table is still null.
		for (int i = 0; i < 200 && TLCLGnCodigosSwift.htIndicesSwiftDescripcion == null; i++)
		{
			Thread.sleep(25);
		}
	}

	@Test
	public void buscaPorCodigo() throws Exception
	{
		assertTrue(codigos.existeCodSwift("CAIXESBBXXX"));
		// The 8-character prefix is not an exact match for the 11-character code.
		assertFalse(codigos.existeCodSwift("CAIXESBB"));
		TLCLNeInfCodigosSwift inf = codigos.getDatosCodigosSwift("BCONPEPLXXX");
		assertEquals("PE|BCONPEPLXXX|BBVA PERU|LIMA", inf.codPais + "|" + inf.codSwift + "|" + inf.desEntidad + "|" + inf.desPoblacion);

		// Un codigo parcial lleva al primer codigo que le sigue.
		inf = (TLCLNeInfCodigosSwift) codigos.consultaPorCodigoCodigosSwift("BCO", false).elementAt(0);
		assertEquals("BCONPEPLXXX", inf.codSwift);
	}

	@Test
	public void buscaPorDescripcion() throws Exception
	{
		TLCLNeInfCodigosSwift inf = (TLCLNeInfCodigosSwift) codigos.consultaPorDescripcionCodigosSwift("BBVA M", false).elementAt(0);
		assertEquals("BCMRMXMMXXX", inf.codSwift);

		// La consulta general devuelve la posicion del registro en el fichero de datos.
		Vector pagina = codigos.consultaCodigosSwift("", "CAIXA", TLCLGnCodigosSwift.SIGUIENTES, "");
		// Element 0 is the status and element 1 the record position as a Long: 108 for the first
		// description matching CAIXA.
		assertEquals("OK", pagina.elementAt(0));
		assertEquals(Long.valueOf(108), pagina.elementAt(1));
		// A description with no match gives an empty Vector.
		assertTrue(codigos.consultaPorDescripcionCodigosSwift("ZZZ", false).isEmpty());

		// Tras el ultimo codigo la posicion es el final del fichero.
		pagina = codigos.consultaCodigosSwift("", "", TLCLGnCodigosSwift.SIGUIENTES, "CAIXESBBXXX");
		// Element 2 holds the end-of-file position, so equality means nothing follows CAIXESBBXXX.
		assertEquals(pagina.elementAt(2), pagina.elementAt(1));
	}
}
