/*
 * Exercises the file-backed counters TLCLSvFichContadores, TLCLSvFichIdFactura and
 * TLCLSvFichNumeroReferencia against copies of the cfg files in a fresh temporary folder per test.
 * The setup rewrites the network file so its three paths point at that folder, then loads the
 * application globals from it. Each test therefore starts from the original values, and cfg/
 * itself is never written.
 */
package tlcl.gestionaccesodatos.log;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dse.base.Settings;

import tlcl.configuracion.TLCLGnAplicacion;

/** Los contadores trabajan sobre copias de los ficheros de cfg/ en una carpeta temporal. */
public class TLCLSvFichContadoresTest
{
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Before
	public void copiarFicheros() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		// Backslashes become slashes and a trailing slash is added, because the folder is later
		// joined to file names by plain concatenation.
		String dir = carpeta.getRoot().getAbsolutePath().replace('\\', '/') + "/";
		String red = new String(Files.readAllBytes(new File("cfg/tlbh_red.cfg").toPath()), StandardCharsets.ISO_8859_1);
		// Only the three path keys that point at cfg/ are redirected; the rest of the network file
		// is kept unchanged.
		red = red.replace("RUTA_ORD=cfg/", "RUTA_ORD=" + dir).replace("RUTA_IDFAC=cfg/", "RUTA_IDFAC=" + dir).replace("RUTA_REF=cfg/", "RUTA_REF=" + dir);
		Files.write(new File(dir + "tlbh_red.cfg").toPath(), red.getBytes(StandardCharsets.ISO_8859_1));
		for (String f : new String[] {"tlbh_ord.cfg", "tlbh_idfactura.ini", "tlbh_numref.ini"})
		{
			Files.copy(new File("cfg/" + f).toPath(), new File(dir + f).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// El fichero de red se toma de la carpeta dada; el INI de la aplicacion sigue siendo el de cfg/.
		TLCLGnAplicacion.cargarGlobal("WEB", dir);
	}

	@Test
	public void losContadoresDanElSiguienteValorYLoGuardanEnSusFicheros() throws Exception
	{
		// A counter returns its current value and stores the next one: TRA gives 000000 here and
		// 000001 on the next call.
		assertEquals("000000", new TLCLSvFichContadores().obtenerValorVariable("ORDENES", "TRA"));
		// A new invoice id returns 1, and 1 is also what the INI file holds afterwards.
		assertEquals("1", new TLCLSvFichIdFactura().obtenerIdFactura("0000000001"));
		assertEquals("1", new TLCLSvFichNumeroReferencia().obtenerNumReferencia("0000000001", "TLCL"));

		assertEquals("000001", new TLCLSvFichContadores().obtenerValorVariable("ORDENES", "TRA"));
		// NOM is counted separately from TRA, so it still starts at 000000.
		assertEquals("000000", new TLCLSvFichContadores().obtenerValorVariable("ORDENES", "NOM"));
		assertEquals("1", new TLCLSvFichNumeroReferencia().consultarNumReferencia("0000000001", "TLCL"));
		assertEquals("1", new com.ibm.util.ini.Ini(carpeta.getRoot() + "/tlbh_idfactura.ini").getProperty("0000000001", ""));
	}

	@Test
	public void unContadorDaDosValoresSeguidosConAcarreoYUnoNuevoEmpiezaEnUno() throws Exception
	{
		Files.write(new File(carpeta.getRoot(), "tlbh_ord.cfg").toPath(), "[ORDENES]\r\nTRA=0az\r\n".getBytes(StandardCharsets.ISO_8859_1));
		TLCLSvFichContadores contadores = new TLCLSvFichContadores();
		assertEquals("0az", contadores.obtenerValorVariable("ORDENES", "TRA"));
		// Increment with carry: the last character z wraps to 0 and a becomes b, so 0az is
		// followed by 0b0, and 0b1 is what remains stored.
		assertEquals("0b0", contadores.obtenerValorVariable("ORDENES", "TRA"));
		// An unknown key yields an empty string and is not added to the file.
		assertEquals("", contadores.obtenerValorVariable("ORDENES", "XXX"));

		TLCLSvFichIdFactura idFactura = new TLCLSvFichIdFactura();
		// The id for a new key starts at 1 and rises by one per call on the same object.
		assertEquals("1", idFactura.obtenerIdFactura("0000000002"));
		assertEquals("2", idFactura.obtenerIdFactura("0000000002"));
		assertEquals("[ORDENES]\r\nTRA=0b1\r\n", new String(Files.readAllBytes(new File(carpeta.getRoot(), "tlbh_ord.cfg").toPath()), StandardCharsets.ISO_8859_1));

		// la clave de una sección posterior no es un contador de la sección pedida
		String dosSecciones = "[ORDENES]\r\nTRA=0b1\r\n[REMESAS]\r\nNOM=005\r\n";
		Files.write(new File(carpeta.getRoot(), "tlbh_ord.cfg").toPath(), dosSecciones.getBytes(StandardCharsets.ISO_8859_1));
		// NOM exists only under REMESAS, so asking for it in ORDENES yields empty and leaves the
		// file byte for byte as it was.
		assertEquals("", new TLCLSvFichContadores().obtenerValorVariable("ORDENES", "NOM"));
		assertEquals(dosSecciones, new String(Files.readAllBytes(new File(carpeta.getRoot(), "tlbh_ord.cfg").toPath()), StandardCharsets.ISO_8859_1));
	}
}
