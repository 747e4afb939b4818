/*
 * Runs TLCLGnCodificacion.main on a temporary INI file to write an encoded password into the TLBH
 * section, and checks the BASEDATOS section is kept. It then runs main with a third argument, "
 * false ", which decodes the value back.
 */
package tlcl.utilidades;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.util.ini.Ini;

public class TLCLGnCodificacionTest
{
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void escribeLaClaveCodificadaEnLaSeccionTLBHDelFicheroDado() throws Exception
	{
		File ini = carpeta.newFile("servidor.ini");
		// The file starts with only a BASEDATOS section, so the TLBH section comes from main.
		Files.write(ini.toPath(), "[BASEDATOS]\nUSER_NAME_BTLBH=tlbh\n".getBytes(StandardCharsets.ISO_8859_1));

		TLCLGnCodificacion.main(new String[] {ini.getPath(), "abc123"});
		// Cada caracter sube tantas posiciones como su indice: a+0 b+1 c+2 1+3 2+4 3+5.
		assertEquals("ace468", new Ini(ini.getPath()).getProperty("TLBH", "password"));
		assertEquals("tlbh", new Ini(ini.getPath()).getProperty("BASEDATOS", "USER_NAME_BTLBH"));

		// The padded third argument is read as false and reverses the shift: ace468 turns back
		// into abc123.
		TLCLGnCodificacion.main(new String[] {ini.getPath(), "ace468", " false "});
		assertEquals("abc123", new Ini(ini.getPath()).getProperty("TLBH", "password"));
	}
}
