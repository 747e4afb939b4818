package tlcl.incorporacion.cfg.motor;

import static org.junit.Assert.assertEquals;

import com.ibm.dse.base.Settings;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TLCLSvParserFichCfgMotorXMLTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void configurar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
	}

	@Test
	public void nombresDeHandlerEnSuPropiaLinea() throws Exception
	{
		File f = tmp.newFile("motor.xml");
		Files.write(f.toPath(), ("<m><funcionalidades><funcionalidad id=\"F\"><lector tipo=\"0\" clase=\"L\"><modo tipo=\"0\"><listeners>"
			+ "<listener clase=\"C\"><tipoenvio id=\"0\"><handler>\n\t\tpaquete.Handler\n\t</handler></tipoenvio></listener>"
			+ "</listeners></modo></lector></funcionalidad></funcionalidades></m>").getBytes());
		TLCLOnCfgMotorIncorp cfg = new TLCLSvParserFichCfgMotorXML().parseXMLCfgFichIncorp(f.getPath());
		TLCLOnCfgLectorFicheroIncorp lector = (TLCLOnCfgLectorFicheroIncorp) ((TLCLOnCfgFuncionalidadIncorp) cfg.getCfgFuncionalidades().get("F")).getLectores().get("0");
		TLCLOnCfgModoIncorp modo = (TLCLOnCfgModoIncorp) lector.getModosincorporacion().get("0");
		assertEquals("paquete.Handler", modo.getListeners()[0].getHandlersEnvioNormal()[0]);
	}
}
