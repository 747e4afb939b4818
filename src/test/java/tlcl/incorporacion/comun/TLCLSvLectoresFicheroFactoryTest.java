/*
 * Feeds a one-line file through procesarFichero with a faulty engine, request or functionality
 * setting, and checks the code carried by the resulting TLCLOnIncorporacionException.
 */
package tlcl.incorporacion.comun;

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

import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;

/**
 * Codigos de error de una configuracion erronea: del motor, de la peticion y del fichero de
 * configuracion de la funcionalidad (TLCL&lt;id&gt;.xml en pathxml).
 */
public class TLCLSvLectoresFicheroFactoryTest
{
	private static final String MOTOR = "cfg/incorporacion/motorIncorporacion.xml";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void configurar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
	}

	/** Incorpora una linea con el motor y la configuracion dados y devuelve el codigo de error. */
	private String codigo(String motor, String pathxml, int modo, String id, int tipoenvio) throws Exception
	{
		// Builds a fresh input file on each call. pathxml is left out of the parameters when null,
		// so the missing-path case can be tested.
		File f = tmp.newFile();
		Files.write(f.toPath(), "0000000001JUAN PEREZ\n".getBytes(StandardCharsets.ISO_8859_1));
		Hashtable p = new Hashtable();
		if (pathxml != null)
			p.put("pathxml", pathxml);
		p.put("pathxmltmp", tmp.getRoot().getPath());
		p.put("datosEmisor", new Hashtable());
		// Only TLCLOnIncorporacionException is caught; any other exception propagates and fails
		// the test.
		try
		{
			new TLCLSvExpertoLecturaFicheros(motor).procesarFichero(f.getPath(), 0, modo, id, tipoenvio, p);
		}
		catch (TLCLOnIncorporacionException e)
		{
			return e.getCodError();
		}
		fail("sin error");
		// Unreachable because fail throws; the return only satisfies the compiler.
		return null;
	}

	/** Carpeta con el fichero de configuracion TLCLLIN001.xml dado. */
	private String configuracion(String xml) throws Exception
	{
		File carpeta = tmp.newFolder();
		// The file name is TLCL followed by LIN001, the id the tests pass.
		Files.write(new File(carpeta, "TLCLLIN001.xml").toPath(), xml.getBytes(StandardCharsets.ISO_8859_1));
		return carpeta.getPath();
	}

	@Test
	public void erroresDelMotorYDeLaPeticion() throws Exception
	{
		// A missing engine file, an unknown functionality id, mode 3 and send type 2 each give
		// their own code.
		assertEquals("00001", codigo("cfg/incorporacion/noexiste.xml", "cfg/incorporacion", 0, "LIN001", 0));
		assertEquals("00006", codigo(MOTOR, "cfg/incorporacion", 0, "XXX001", 0));
		assertEquals("00010", codigo(MOTOR, "cfg/incorporacion", 3, "LIN001", 0));
		assertEquals("00011", codigo(MOTOR, "cfg/incorporacion", 0, "LIN001", 2));
	}

	@Test
	public void erroresDelFicheroDeConfiguracionDeLaFuncionalidad() throws Exception
	{
		assertEquals("00014", codigo(MOTOR, null, 0, "LIN001", 0));
		// A folder without TLCLLIN001.xml gives 00018, while leaving out pathxml altogether gives
		// 00014.
		assertEquals("00018", codigo(MOTOR, tmp.newFolder().getPath(), 0, "LIN001", 0));
		// A non-numeric maxocur gives 00002, and a structure with no sequences gives 00021.
		assertEquals("00002", codigo(MOTOR, configuracion("<l><estructurafichero><secuencia maxocur=\"x\"/></estructurafichero></l>"), 0, "LIN001", 0));
		assertEquals("00021", codigo(MOTOR, configuracion("<l><estructurafichero/></l>"), 0, "LIN001", 0));
		// A sequence with an empty id plus a counter that refers to sequence 07 gives 00019.
		assertEquals("00019", codigo(MOTOR, configuracion("<l><estructurafichero><secuencia idsecuencia=\"\" maxocur=\"9\"/></estructurafichero>"
			+ "<contadores><contador nombre=\"c\"><idsecuencia>07</idsecuencia></contador></contadores></l>"), 0, "LIN001", 0));
	}
}
