/*
 * Covers the general utilities: accounts and their CCC control digits, amount and number
 * formatting with dot thousands and comma decimals, hour and leap-year helpers, splitting and
 * joining concepts, object comparison, file writing, and signature formulas. Settings are reset
 * from cfg/dse.ini before each test. Only the first test also loads the LOCAL global tables, and a
 * temporary folder receives the file it writes.
 */
package tlcl.utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.ibm.dse.base.Settings;

import tlcl.configuracion.TLCLGnAplicacion;

public class TLCLUtilidadesTest
{
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Before
	public void ajustes() throws Exception
	{
		Settings.reset("cfg/dse.ini");
	}

	@Test
	public void losDatosDeUnaOrdenPasanPorLasUtilidades() throws Exception
	{
		TLCLGnAplicacion.cargarGlobal("LOCAL", null);

		TLCLGnCuenta cuenta = new TLCLGnCuenta("USUARIO01", "21000418450200051332");
		assertTrue(cuenta.validarCuentaEntidad());
		// sFORMATO_ESP splits the 20 digits 4-4-2-10 with dashes.
		assertEquals("2100-0418-45-0200051332", cuenta.getCuentaFormateada(TLCLGnCuenta.sFORMATO_ESP));

		// The input uses a decimal point; the output has dot thousands, comma decimals and a
		// trailing sign.
		assertEquals("1.234,50 +", new TLCLGnImporte().formatPositivoNegativo("1234.5"));
		assertEquals("1.234.567,89", TLCLGnNumericos.formatearCarsNumericos("1,234,567.89"));
		// 1234.5 with 2 decimals becomes 123450, zero-padded to 9 digits (7 integer plus 2
		// decimal).
		assertEquals("000123450", TLCLGnNumericos.formatoDecimal(1234.5, 7, 2));
		// From 123456 the hh:mm mask keeps 12:34.
		assertEquals("12:34", new TLCLGnHora().presentacionHoras("123456", "hh:mm"));
		assertTrue(TLCLTiempo.isBisiesto(2024));

		String texto = "Pago de la factura 2024/0153 del suministro de material de oficina";
		TLCLConcepto concepto = new TLCLConcepto();
		// The text becomes two detail rows; recuperarConceptos joins them back, and trim is
		// applied before comparing with the original.
		Vector detalles = concepto.generarConceptos("0000000001", "TRA", 0, "1", texto, null, "USUARIO01", TLCLConcepto.ALTA);
		assertEquals(2, detalles.size());
		assertEquals(texto, concepto.recuperarConceptos(detalles).trim());
		// Two lists generated separately from the same input compare equal, as do two Date objects
		// for the same day.
		assertTrue(new TLCLGnComparacion().compararOBJ(detalles, concepto.generarConceptos("0000000001", "TRA", 0, "1", texto, null, "USUARIO01", TLCLConcepto.ALTA)));
		assertTrue(new TLCLGnComparacion().compararOBJ(new GregorianCalendar(2026, 0, 5).getTime(), new GregorianCalendar(2026, 0, 5).getTime()));

		File fichero = TLCLGnFicheros.crearFichero("orden.txt", carpeta.getRoot().getPath() + "/");
		TLCLGnFicheros.escribirFichero(fichero, cuenta.getCuenta());
		// escribirFichero appends a CR LF line end after the account.
		assertEquals("21000418450200051332\r\n", new String(Files.readAllBytes(fichero.toPath())));
	}

	@Test
	public void digitosDeControlDeLaCuentaCCC() throws Exception
	{
		TLCLGnCuenta cuenta = new TLCLGnCuenta("USUARIO01");
		// For 2100, 0418 and 0200051332 the control digits are 45, the same digits that sit at
		// positions 9 and 10 of the account above.
		assertEquals("45", cuenta.calcularDC("2100", "0418", "0200051332"));
		// Banco, sucursal y cuenta se rellenan con ceros por la izquierda.
		assertEquals(cuenta.calcularDC("0182", "0001", "0000000001"), cuenta.calcularDC("182", "1", "1"));
		// The padded parts 0182, 0001 and 0000000001 give 35.
		assertEquals("35", cuenta.calcularDC("182", "1", "1"));
		try
		{
			// Digits 44 instead of 45 must make validarDC throw BbvaARQException.
			new TLCLGnCuenta("USUARIO01", "21000418440200051332").validarDC();
			fail("digito de control erroneo aceptado");
		}
		catch (BbvaARQException e)
		{
		}
	}

	@Test
	public void importesConYSinDecimales() throws Exception
	{
		TLCLGnImporte importe = new TLCLGnImporte();
		// With 2 decimals the amount keeps 1.568,75; with 0 it rounds to 1.569; the EUR style
		// shows two decimals and an Eur suffix.
		importe.setDecimalPlaces(2);
		assertEquals("1.568,75", importe.format(Double.valueOf(1568.75)));
		importe.setDecimalPlaces(0);
		assertEquals("1.569", importe.format(Double.valueOf(1568.75)));
		importe.setFormatStyle(TLCLGnImporte.CURRENCY_STYLE_EUR);
		assertEquals("1.568,75 Eur", importe.format(Double.valueOf(1568.75)));
		// unformat lee con el formato que dejo el ultimo format: un importe nuevo lee "1.234,50".
		assertEquals("1.234,50 D", new TLCLGnImporte().convertirDebeHaber("-1.234,50"));
		// The trailing minus sign gives the negative value -1234.5.
		assertEquals(-1234.5, new TLCLGnImporte().unformatPositivoNegativo("1.234,50 -"), 0);

		TLCLNumberFormat numero = new TLCLNumberFormat();
		numero.setDecimalPlaces(0);
		// 123456789 with 0 decimals gets dot thousands; 0.5 with 3 decimals becomes 0,500.
		assertEquals("123.456.789", numero.format(Double.valueOf(123456789)));
		numero.setDecimalPlaces(3);
		assertEquals("0,500", numero.format(Double.valueOf(0.5)));
	}

	@Test
	public void formulaDeFirma()
	{
		// Posiciones 1, 3 y 2 de "5724": (5 + 2) * 7 - 4 = 45.
		assertEquals("OK", TLCLGnUsuariosFirma.validarFormula("5724", "1+3*2-4", "45"));
		assertEquals("KO", TLCLGnUsuariosFirma.validarFormula("5724", "1+3*2-4", "46"));
		int dia = new GregorianCalendar().get(GregorianCalendar.DAY_OF_MONTH);
		// D takes today's day of the month: (5 + 2) * 7 = 49 minus the day, so the expected value
		// is computed at run time.
		assertEquals("OK", TLCLGnUsuariosFirma.validarFormula("5724", "1+3*2-D", String.valueOf(49 - dia)));
		// aleatorioFirma must return exactly nine digits.
		assertTrue(TLCLGnUsuariosFirma.aleatorioFirma().matches("[0-9]{9}"));
	}

	@Test
	public void losMainDeNumerosImportesYFechasSeEjecutan()
	{
		// Passes as long as none of the three main methods throws.
		TLCLNumberFormat.main(new String[0]);
		TLCLGnImporte.main(new String[0]);
		TLCLDateFormat.main(new String[0]);
	}
}
