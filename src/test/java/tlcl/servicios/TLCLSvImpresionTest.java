/*
 * Drives the print service with the 14-element request its caller builds, then reads the generated
 * files from the temporary print directory. The tests check page content, splitting by
 * orientation, the XLS variant, and failure for a listing missing from the ini. configurar loads
 * cfg/dse.ini and copies its "impresion" section into static fields of TLCLGnAplicacion, saving
 * the previous values first; restaurar puts them back after the class so other tests see the
 * original settings. paginas follows the presentation's first link to the index and reads each
 * framed page.
 */
package tlcl.servicios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.grupobbva.ii.sf.base.BbvaNGException;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.servicios.ordenes.incorporacion.utilidades.TLCLOnUtilidades;

/** TLCLSvImpresion imprime un listado en páginas HTML, el índice y la presentación (y se borra). */
public class TLCLSvImpresionTest
{
	private static String[] guardados;

	@BeforeClass
	public static void configurar() throws Exception
	{
		// The snapshot order must match the indices 0 to 5 that restaurar uses.
		guardados = new String[] {TLCLGnAplicacion.ENTORNO, TLCLGnAplicacion.IMPRESION, TLCLGnAplicacion.RUTA_IMPRESION,
			TLCLGnAplicacion.FICHERO_IMPRESION, TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL, TLCLGnAplicacion.RUTA_IMPRESION_PLANTILLAS};
		// Como TLCLGnCargaContextoGlobal.cargarGlobal en el arranque web
		Settings.reset("cfg/dse.ini");
		KeyedCollection impresion = (KeyedCollection) Settings.getSettings().getElementAt("impresion");
		TLCLGnAplicacion.ENTORNO = "WEB";
		TLCLGnAplicacion.IMPRESION = (String) impresion.getValueAt("EXTENSION");
		TLCLGnAplicacion.RUTA_IMPRESION = (String) impresion.getValueAt("RUTA");
		TLCLGnAplicacion.FICHERO_IMPRESION = (String) impresion.getValueAt("FICHERO");
		TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL = (String) impresion.getValueAt("RUTA_TEMPORAL");
		TLCLGnAplicacion.RUTA_IMPRESION_PLANTILLAS = (String) impresion.getValueAt("RUTA_PLANTILLA");
	}

	@AfterClass
	public static void restaurar()
	{
		TLCLGnAplicacion.ENTORNO = guardados[0];
		TLCLGnAplicacion.IMPRESION = guardados[1];
		TLCLGnAplicacion.RUTA_IMPRESION = guardados[2];
		TLCLGnAplicacion.FICHERO_IMPRESION = guardados[3];
		TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL = guardados[4];
		TLCLGnAplicacion.RUTA_IMPRESION_PLANTILLAS = guardados[5];
	}

	/** Los 14 datos que TLCLOmGenImpresion pasa al servicio, con filas de tres columnas. */
	private static Vector peticion(String listado, int filas, Integer orientacion, Integer formato, String extension)
	{
		// Positions matter: the listing name is at 2, orientation at 7, extension at 10 and format
		// at 11, and null leaves each default. Row i holds "Concepto"+i and "i,00", so counting
		// "<td>Concepto" counts rows.
		Vector cabecera = new Vector();
		cabecera.add("Movimientos");
		Vector titulos = new Vector();
		titulos.add("Fecha");
		titulos.add("Concepto");
		titulos.add("Importe");
		Vector vFilas = new Vector();
		for (int i = 1; i <= filas; i++)
		{
			Vector fila = new Vector();
			fila.add("01-02-2024");
			fila.add("Concepto" + i);
			fila.add(i + ",00");
			vFilas.add(fila);
		}
		Vector cuerpo = new Vector();
		cuerpo.add(titulos);
		cuerpo.add(vFilas);
		Vector pie = new Vector();
		// The footer takes one of the page's lines in the line arithmetic of the pagination test.
		pie.add("TotalFilas:" + filas);
		Vector v = new Vector();
		v.add("0023000300000018");
		v.add("TRN");
		v.add(listado);
		v.add(cabecera);
		v.add(cuerpo);
		v.add(pie);
		v.add("_CAS");
		v.add(orientacion);
		v.add(null);
		v.add(null);
		v.add(extension);
		v.add(formato);
		v.add("dd-mm-aaaa");
		v.add("USUPRUEBA");
		return v;
	}

	private static String leer(String nombre) throws Exception
	{
		// Files are read from the temporary directory with the platform's default charset.
		return new String(Files.readAllBytes(new File(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL, nombre).toPath()));
	}

	/** Las páginas que enlaza el índice del navegador de la presentación, por su número. */
	private static Vector paginas(String presentacion) throws Exception
	{
		// The first href in the presentation is taken as the index; if none is found, the
		// assertion fails.
		Matcher indice = Pattern.compile("href=\"([^\"]+)\"").matcher(presentacion);
		assertTrue(indice.find());
		Matcher marco = Pattern.compile("<frame src=\"([^\"]+)\">").matcher(leer(indice.group(1)));
		Vector nombres = new Vector();
		while (marco.find())
		{
			nombres.add(marco.group(1));
		}
		// The sort is by file name, so pages come out in lexical order of their names.
		Collections.sort(nombres);
		Vector paginas = new Vector();
		for (int i = 0; i < nombres.size(); i++)
		{
			paginas.add(leer((String) nombres.elementAt(i)));
		}
		return paginas;
	}

	private static int cuenta(String texto, String trozo)
	{
		// A limit of -1 keeps trailing empty pieces, so a match at the very end still counts; for
		// example, "x<td>Concepto1" splits into 2 pieces, giving 1. quote makes the text literal.
		return texto.split(Pattern.quote(trozo), -1).length - 1;
	}

	@Test
	public void imprimeElListadoYSeBorraLaPresentacion() throws Exception
	{
		Vector r = new TLCLSvImpresion().execute(peticion("LISTADO", 3, null, null, null));
		String nombre = (String) r.elementAt(0);
		assertTrue(nombre.startsWith("PresentacionUSUPRUEBA") && nombre.endsWith(".htm"));
		assertEquals(Integer.valueOf(2), r.elementAt(1));
		String presentacion = leer(nombre);
		assertTrue(presentacion.contains("<div align=\"right\">P&aacute;gina 1</div>"));
		assertTrue(presentacion.contains("<div><b>Movimientos</b></div>"));
		assertTrue(presentacion.contains("<tr><th>Fecha</th><th>Concepto</th><th>Importe</th></tr>"));
		assertTrue(presentacion.contains("<tr><td>01-02-2024</td><td>Concepto3</td><td>3,00</td></tr>"));
		assertTrue(presentacion.contains("</table><div>TotalFilas:3</div>"));
		assertEquals(1, paginas(presentacion).size());

		// borrarHTML must remove the presentation file itself, which the next line checks.
		new TLCLOnUtilidades().borrarHTML(nombre);
		assertFalse(new File(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL, nombre).exists());
	}

	@Test
	public void lasFilasQueNoCabenPasanALaPaginaSiguiente() throws Exception
	{
		// 60 líneas en vertical: pie 1, cabecera 4 (página, título, fecha y hora), títulos 1: 54 filas
		Vector vertical = paginas(leer((String) new TLCLSvImpresion().execute(peticion("LISTADO", 100, null, null, null)).elementAt(0)));
		// With 100 rows at 54 per page, the first page holds 54 and the second 46, so there are
		// two pages.
		assertEquals(2, vertical.size());
		assertEquals(54, cuenta((String) vertical.elementAt(0), "<td>Concepto"));
		assertTrue(((String) vertical.elementAt(0)).contains("page-break-after"));
		assertTrue(((String) vertical.elementAt(1)).contains("<td>Concepto100</td>"));
		assertTrue(((String) vertical.elementAt(1)).contains("P&aacute;gina 2"));
		// 40 líneas en horizontal: 34 filas por página
		Vector r = new TLCLSvImpresion().execute(peticion("LISTADO", 100, Integer.valueOf(9), null, null));
		assertEquals(Integer.valueOf(4), r.elementAt(1));
		Vector horizontal = paginas(leer((String) r.elementAt(0)));
		// 100 rows at 34 per page give 34 + 34 + 32, so there are three pages and the last holds
		// 32.
		assertEquals(3, horizontal.size());
		assertEquals(34, cuenta((String) horizontal.elementAt(1), "<td>Concepto"));
		assertEquals(32, cuenta((String) horizontal.elementAt(2), "<td>Concepto"));
	}

	@Test
	public void laPresentacionXLSLlevaSoloLasPaginas() throws Exception
	{
		// Format 1 with extension ".xls" produces a file holding only the pages, without the title
		// or links.
		String nombre = (String) new TLCLSvImpresion().execute(peticion("LISTADO", 2, null, Integer.valueOf(1), ".xls")).elementAt(0);
		assertTrue(nombre.endsWith(".xls"));
		String presentacion = leer(nombre);
		assertTrue(presentacion.contains("<td>Concepto2</td>"));
		assertFalse(presentacion.contains("<title>"));
		assertFalse(presentacion.contains("href="));
	}

	@Test
	public void unListadoQueNoEstaEnElIniFalla() throws Exception
	{
		try
		{
			new TLCLSvImpresion().execute(peticion("NO_EXISTE", 1, null, null, null));
			fail();
		}
		catch (BbvaNGException e)
		{
			// An unknown listing name surfaces as a BbvaNGException whose cause is
			// ClassNotFoundException.
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
	}
}
