/*
 * Loads the global configuration for the LOCAL environment before each test and checks the values
 * and texts built from it. The first test reads static fields of TLCLGnAplicacion and code-to-text
 * lookups in several constant classes. The second reads INI files through two managers and shows a
 * key is looked up only in its own section. The third switches the language and checks the texts
 * follow.
 */
package tlcl.configuracion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import com.ibm.dse.base.Settings;

import tlcl.constantes.TLCLGnEstadoOrdenes;
import tlcl.constantes.TLCLGnIdioma;
import tlcl.constantes.TLCLGnTipoIdentificacionFiscal;
import tlcl.constantes.TLCLGnTipoInformes;
import tlcl.constantes.TLCLGnTipoOrdenes;
import tlcl.constantes.TLCLGnTiposPagoCodigosEstadisticos;
import tlcl.utilidades.TLCLGnFormaPago;

public class TLCLGnAplicacionTest
{
	@Before
	public void cargar() throws Exception
	{
		// Resetting the settings first makes each load start from the same configuration file.
		Settings.reset("cfg/dse.ini");
		// cargarGlobal fills the static fields that the tests then read directly.
		TLCLGnAplicacion.cargarGlobal("LOCAL", null);
	}

	@Test
	public void cargaLaConfiguracionYDaLosTextosPorCodigo() throws Exception
	{
		assertTrue(TLCLGnAplicacion.bCargadoGlobal);
		assertEquals("LOCAL", TLCLGnAplicacion.ENTORNO);
		assertEquals(',', TLCLGnAplicacion.DELIMITA_DECIM);
		assertEquals("./cfg/idioma/", TLCLGnAplicacion.RUTA_IDIOMA);
		// htNumMaxOrdenes holds its limits as strings, not numbers.
		assertEquals("5000", TLCLGnAplicacion.htNumMaxOrdenes.get("TRA"));
		assertEquals(120, TLCLGnAplicacion.TIMEOUT);

		assertEquals("Espa\u00f1ol", TLCLGnIdioma.getTexto("1"));
		assertEquals("Pasaporte", TLCLGnTipoIdentificacionFiscal.getDescripcion(TLCLGnTipoIdentificacionFiscal.iPASAPORTE));
		assertEquals("Efectos devueltos por fecha de vencimiento", new TLCLGnTipoInformes().getDescripcion(TLCLGnTipoInformes.EFECTOS_DEV_FECHA_VENCIMIENTO));
		assertEquals("Seguros", new TLCLGnTiposPagoCodigosEstadisticos().getTipoPago("u"));
		assertEquals("Transferencia", TLCLGnFormaPago.getTexto("T"));
		assertEquals("Total", TLCLMensajes.obtenerLiteral("&Total"));
		assertEquals("El registro ya existe.", TLCLGnAplicacion.obtenerExcepcion("BD-004"));

		// getValue and getCodigo are inverse lookups, so the code round-trips to TRA.
		int iTransferencia = TLCLGnTipoOrdenes.getValue(TLCLGnTipoOrdenes.sTRANSFERENCIAS);
		assertEquals("TRA", TLCLGnTipoOrdenes.getCodigo(iTransferencia));
		assertEquals("DEM", TLCLGnTipoOrdenes.getCodigo(TLCLGnTipoOrdenes.getValue(TLCLGnTipoOrdenes.sDEPOSITO_ELECTRONICO_MAX)));
		assertEquals(TLCLGnEstadoOrdenes.iENVIADO, TLCLGnEstadoOrdenes.getValue("004"));
	}

	@Test
	public void unaClaveSeBuscaSoloEnSuSeccion() throws Exception
	{
		File ini = File.createTempFile("secciones", ".ini");
		ini.deleteOnExit();
		Files.write(ini.toPath(), "[Configuracion_BD]\nPUERTO=50000\n[Configuracion_Seguimiento]\nNOMBREREGISTRO=SEGUIMIENTO\n".getBytes());
		// The key exists only in another section, so an empty string is returned instead of that
		// section's value; the second manager behaves the same.
		assertEquals("", new TLCLGestorFicherosINISeguimiento().getValorINI(ini.getPath(), "Configuracion_BD", "NOMBREREGISTRO"));
		assertEquals("SEGUIMIENTO", new TLCLGestorFicherosINISeguimiento().getValorINI(ini.getPath(), "Configuracion_Seguimiento", "NOMBREREGISTRO"));
		assertEquals("", new TLCLGestorFicherosConfiguracion().getValorINI(ini.getPath(), "Configuracion_BD", "NOMBREREGISTRO"));
	}

	@Test
	public void unCambioDeIdiomaCargaLosTextosDelNuevoIdioma()
	{
		try
		{
			// Switching language reloads every text table shown; the finally restores Spanish so
			// later tests get it even when an assertion fails.
			TLCLGnAplicacion.establecerIdioma("en");
			assertEquals("Spanish", TLCLGnIdioma.getTexto("1"));
			assertEquals("Transfer", TLCLGnFormaPago.getTexto("T"));
			assertEquals("Database access error.", TLCLGnAplicacion.obtenerExcepcion("BD-000"));
		}
		finally
		{
			TLCLGnAplicacion.establecerIdioma("es");
		}
		// After the restore, texts are in Spanish again.
		assertEquals("Ingl\u00e9s", TLCLGnIdioma.getTexto("5"));
	}
}
