/*
 * Checks the formats that move session values to a page and back. The session context carries the
 * masks s_for_fec for dates and s_for_imp for amounts. setUp builds a fresh context for each test,
 * so edits made by one test never reach another. formatear renders three fields through
 * TLCLJspFormat into the Hashtable a page reads. The tests show the session masks drive that
 * output and defaults apply when a mask is missing, and that TLCLRequestFormat parses request
 * parameters back into typed context values.
 */
package tlcl.base.formats;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.DataField;
import com.ibm.dse.base.Hashtable;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;

import tlcl.pruebas.Peticiones;

public class TLCLFormatosTest
{
	private Context sesion;

	@Before
	public void setUp() throws Exception
	{
		// Loads the DSE configuration before any context or format is built.
		Settings.reset("cfg/dse.ini");
		KeyedCollection datos = new KeyedCollection("sesion");
		datos.addElement(new DataField("s_for_fec", "mm-dd-aaaa"));
		datos.addElement(new DataField("s_for_imp", "0.000,00"));
		// Month 11 is December, since GregorianCalendar counts months from zero.
		datos.addElement(new DataField("fecha", new GregorianCalendar(2026, 11, 31).getTime()));
		// Date held as text in year, month, day order, not as a Date.
		datos.addElement(new DataField("fechaNum", "20260105"));
		datos.addElement(new DataField("importe", "1234567.891"));
		// Both start null so the request test can see them filled.
		datos.addElement(new DataField("numOpcion", null));
		KeyedCollection prComun = new KeyedCollection("PrComun");
		prComun.addElement(new DataField("codigoServicio", null));
		datos.addElement(prComun);
		sesion = new Context("sesion", datos);
	}

	/**
	 * Each call builds new format objects, so a changed context value is read again on the next
	 * call.
	 */
	private Hashtable formatear() throws Exception
	{
		TLCLJspFormat formato = new TLCLJspFormat();
		TLCLDateFormat fecha = new TLCLDateFormat();
		fecha.setDataElementName("fecha");
		TLCLDateFormat fechaNum = new TLCLDateFormat();
		fechaNum.setDataElementName("fechaNum");
		TLCLDivisaFormat importe = new TLCLDivisaFormat();
		importe.setDataElementName("importe");
		formato.getElements().add(fecha);
		formato.getElements().add(fechaNum);
		formato.getElements().add(importe);
		return formato.format(sesion);
	}

	@Test
	public void laPaginaMuestraFechasEImportesConLasMascarasDeLaSesion() throws Exception
	{
		Hashtable tabla = formatear();
		assertEquals("12-31-2026", tabla.get("fecha"));
		assertEquals("01-05-2026", tabla.get("fechaNum"));
		// With mask 0.000,00 the value gets dots for thousands and a comma with two decimals:
		// 1234567.891 gives 1.234.567,89.
		assertEquals("1.234.567,89", tabla.get("importe"));
		assertEquals("mm-dd-aaaa", tabla.get("s_for_fec"));
		assertEquals("", tabla.get("pathUtilPibee"));
		// a date not given yet is shown empty
		sesion.setValueAt("fechaNum", "");
		assertEquals("", formatear().get("fechaNum"));
	}

	@Test
	public void sinMascarasEnLaSesionSeUsanLasDeDefecto() throws Exception
	{
		// Without s_for_fec the date falls back to day-month-year order; the amount mask is
		// switched to comma grouping and point decimals.
		sesion.getKeyedCollection().removeElement("s_for_fec");
		sesion.setValueAt("s_for_imp", "0,000.00");
		Hashtable tabla = formatear();
		assertEquals("31-12-2026", tabla.get("fecha"));
		assertEquals("1,234,567.89", tabla.get("importe"));
		assertEquals("dd-mm-aaaa", tabla.get("s_for_fec"));
	}

	@Test
	public void laPeticionLlevaServicioOpcionFechaEImporteAlContexto() throws Exception
	{
		TLCLRequestFormat formato = new TLCLRequestFormat();
		TLCLDateFormat fecha = new TLCLDateFormat();
		fecha.setDataElementName("fecha");
		TLCLDivisaFormat importe = new TLCLDivisaFormat();
		importe.setDataElementName("importe");
		formato.getElements().add(fecha);
		formato.getElements().add(importe);
		// Parameters come as name/value pairs. The date is read with the session mask mm-dd-aaaa,
		// giving month 1 (February, zero-based), day 28. The amount is read with 0.000,00, so
		// 1.234,50 becomes 1234.50; BigDecimal equality also compares scale, so this needs exactly
		// two decimals.
		formato.unformat(Peticiones.conParametros("codigoServicio", "1240", "numOpcion", "7",
			"fecha", "02-28-2026", "importe", "1.234,50", "otro", "x"), sesion);
		assertEquals("1240", sesion.getValueAt("PrComun.codigoServicio"));
		assertEquals("7", sesion.getValueAt("numOpcion"));
		assertEquals(new GregorianCalendar(2026, 1, 28).getTime(), sesion.getValueAt("fecha"));
		assertEquals(new BigDecimal("1234.50"), sesion.getValueAt("importe"));
	}

	@Test
	public void laMascaraDaElOrdenDeLaFecha()
	{
		TLCLDateFormat formato = new TLCLDateFormat();
		// Per these cases, 0 means day first, 1 month first and 2 a four-digit year first, case
		// ignored; a mask led by a two-digit year and then the day also gives 0.
		assertEquals(0, formato.getOrdering("DDMMAAAA"));
		assertEquals(1, formato.getOrdering("mmddaa"));
		assertEquals(2, formato.getOrdering("AAAAMMDD"));
		assertEquals(0, formato.getOrdering("AADDMM"));
	}
}
