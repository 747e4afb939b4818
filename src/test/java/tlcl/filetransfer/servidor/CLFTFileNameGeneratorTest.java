package tlcl.filetransfer.servidor;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.Settings;

import atae.multipais.web.bin.filetransfer.servidor.ATAEFTServerProperties;

/**
 * El servidor de transferencia multipaís (no se reconstruye) carga sus propiedades, da al
 * plug-in el contexto de la sesión y le pide la carpeta de subida y la de descarga del usuario.
 */
public class CLFTFileNameGeneratorTest
{
	@Test
	public void laCarpetaDeSubidaEsElBuzonDeLaSesionBajoLaDelUsuario() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		ATAEFTServerProperties.load("cfg/filetransfer.properties");
		Context sesion = (Context) Context.readObject("SesionContext");
		sesion.setValueAt("s_cod_buzon", "00010094EMPRESA1");
		CLFTFileNameGenerator generador = new CLFTFileNameGenerator();
		generador.setParameters(sesion);

		String esperado = String.join(File.separator, "buzones", "USUARIO1", "0001", "S", "A1", "00010094EMPRESA1");
		assertEquals(esperado, generador.getUploadDir(" USUARIO1 ", "correo"));
		assertEquals(esperado, generador.getDownloadDir("USUARIO1", "correo"));
	}
}
