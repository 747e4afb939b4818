/*
 * Drives TLCLValidadorFactory: a code picks a validator, which checks an account string. For CLABE
 * the same object also splits the string into bank, plaza and account and rebuilds it after a
 * change. The test database is linked once before all tests, and the shared FACTORIA is reused by
 * each of them.
 */
package tlcl.validadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.mx.validadores.TLCLValidadorFormateadorCLABEMx;
import tlcl.pruebas.BaseDatosPruebas;

/** Validadores de cuentas de México por la factoría; formato y desformato por Formato (TLNE.TTLNEFMT). */
public class TLCLValidadorFactoryTest
{
	private static final TLCLValidadorFactory FACTORIA = new TLCLValidadorFactory();

	@BeforeClass
	public static void enlazar() throws Exception
	{
		BaseDatosPruebas.enlazar();
	}

	@Test
	public void clabeValidadaDesformateadaYFormateada() throws Exception
	{
		// Code 1011 yields the CLABE validator-formatter.
		TLCLIValidadorFormateador clabe = FACTORIA.obtenerValidador("1011");
		assertTrue(clabe.validar("012180001234567899"));

		clabe.desformatea(TLCLValidadorFormateadorCLABEMx.FA_IDC_CLABE_MX, "012180001234567899");
		// One object is both validator and account, so fields set through TLCLICuentaBancaria are
		// seen by its formatter.
		TLCLICuentaBancaria cuenta = (TLCLICuentaBancaria) clabe;
		// The 18 digits split as 3 for the bank, 3 for the plaza and the remaining 12 for the
		// account.
		assertEquals("012", cuenta.getBanco());
		assertEquals("180", cuenta.getPlaza());
		assertEquals("001234567899", cuenta.getCuenta());

		cuenta.setPlaza("580");
		// Only the plaza changes from 180 to 580; the rest of the string is kept as it was.
		assertEquals("012580001234567899", clabe.getFormateador(TLCLValidadorFormateadorCLABEMx.FA_IDC_CLABE_MX).formatea());
	}

	@Test
	public void digitoDeControlClabe() throws Exception
	{
		TLCLIValidadorFormateador clabe = FACTORIA.obtenerValidador("1011");
		assertTrue(clabe.validar("012180009876543215"));
		// Changing the last digit from 5 to 6 fails the control digit; 17 digits or a trailing
		// letter fail too.
		assertFalse(clabe.validar("012180009876543216"));
		assertFalse(clabe.validar("01218000987654321"));
		assertFalse(clabe.validar("01218000987654321A"));
	}

	@Test
	public void cuentasPorLongitudYDigitos() throws Exception
	{
		// Each case pairs a validator code with an account that code accepts.
		String[][] casos = {{"1000", "00741234"}, {"1005", "12345678"}, {"1001", "87654321"}, {"1010", "01212345678"},
			{"1012", "4152311234567890"}, {"1009", "1234567"}};
		for (int i = 0; i < casos.length; i++)
		{
			TLCLIValidadorFormateador validador = FACTORIA.obtenerValidador(casos[i][0]);
			assertTrue(casos[i][0], validador.validar(casos[i][1]));
			// One extra digit breaks the length; dropping the first character and appending X
			// keeps the length but adds a non-digit.
			assertFalse(casos[i][0], validador.validar(casos[i][1] + "0"));
			assertFalse(casos[i][0], validador.validar(casos[i][1].substring(1) + "X"));
		}
	}

	@Test
	public void codigoDesconocido()
	{
		// An unknown code yields null, not an exception.
		assertNull(FACTORIA.obtenerValidador("9999"));
	}
}
