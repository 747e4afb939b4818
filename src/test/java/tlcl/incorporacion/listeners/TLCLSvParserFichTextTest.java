/*
 * Checks the error codes raised for remesa ORD001 in mode 2, where a fault comes out as a
 * TLCLOnIncorporacionException. Each test builds a file from the header, order and footer lines
 * below with one of them changed or removed.
 */
package tlcl.incorporacion.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.dse.base.Settings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tlcl.incorporacion.comun.TLCLSvExpertoLecturaFicheros;
import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;
import tlcl.incorporacion.excepciones.TLCLOnParserException;

/**
 * Reglas de la lectura de lineas: la remesa ORD001 (cabecera 01, ordenes 02, pie 03 con el numero
 * de ordenes y el importe total) en modo incorporacion.
 */
public class TLCLSvParserFichTextTest
{
	private static final String CABECERA = "01EMPRESA DEMO SA               17122026";
	private static final String ORDEN = "02JUAN PEREZ                    00000001255015012027";
	/**
	 * Footer with count 1 and total 12550, matching the single ORDEN line.
	 */
	private static final String PIE = "03000001000000000125500";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void configurar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
	}

	/** Incorpora las lineas y devuelve el error; falla si no lo hay. */
	private TLCLOnIncorporacionException error(String... lineas) throws Exception
	{
		File f = tmp.newFile();
		Files.write(f.toPath(), (String.join("\n", lineas) + "\n").getBytes(StandardCharsets.ISO_8859_1));
		Hashtable p = new Hashtable();
		p.put("pathxml", "cfg/incorporacion");
		try
		{
			// Mode 2 reports the fault as an exception, whereas mode 4 in other tests records it
			// on the field.
			new TLCLSvExpertoLecturaFicheros("cfg/incorporacion/motorIncorporacion.xml").procesarFichero(f.getPath(), 0, 2, "ORD001", 0, p);
		}
		catch (TLCLOnIncorporacionException e)
		{
			return e;
		}
		fail("sin error");
		return null;
	}

	@Test
	public void erroresDeLosCampos() throws Exception
	{
		// A blank name gives 50005, ABC in the amount gives 50006, and the date 31022027 (31
		// February) gives 50007.
		assertEquals("50005", error(CABECERA, "02                              00000001255015012027", PIE).getCodError());
		assertEquals("50006", error(CABECERA, "02JUAN PEREZ                    0000000ABC5015012027", PIE).getCodError());
		assertEquals("50007", error(CABECERA, "02JUAN PEREZ                    00000001255031022027", PIE).getCodError());
	}

	@Test
	public void lineaDeUnaSecuenciaDesconocida() throws Exception
	{
		TLCLOnIncorporacionException e = error(CABECERA, "09OTRA COSA", ORDEN, PIE);
		assertEquals("50002", e.getCodError());
		assertEquals(2, ((TLCLOnParserException) e).getLinea());
	}

	@Test
	public void secuenciaConMenosAparicionesQueElMinimo() throws Exception
	{
		// With no footer, sequence 03 appears fewer times than its minimum.
		assertEquals("50010", error(CABECERA, ORDEN).getCodError());
	}

	@Test
	public void secuenciaConMasAparicionesQueElMaximo() throws Exception
	{
		// A second header exceeds the allowed occurrences of sequence 01.
		assertEquals("50001", error(CABECERA, CABECERA, ORDEN, PIE).getCodError());
	}

	@Test
	public void contadorYOperacionQueNoCuadranConElPie() throws Exception
	{
		// Two orders against a footer count of 1 give 50000. A footer total of 9990 against the
		// computed 12550 gives 50004.
		assertEquals("50000", error(CABECERA, ORDEN, ORDEN, PIE).getCodError());
		assertEquals("50004", error(CABECERA, ORDEN, "03000001000000000099900").getCodError());
	}
}
