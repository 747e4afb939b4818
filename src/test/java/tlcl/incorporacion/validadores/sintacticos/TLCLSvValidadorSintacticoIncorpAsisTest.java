package tlcl.incorporacion.validadores.sintacticos;

import static org.junit.Assert.assertEquals;

import com.ibm.dse.base.Settings;

import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;

/**
 * El validador del asistente no lanza los errores de un campo: lo marca con estado "1" y el
 * codigo y la descripcion del error, y no lo desmarca una comprobacion posterior correcta.
 */
public class TLCLSvValidadorSintacticoIncorpAsisTest
{
	@BeforeClass
	public static void configurar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
	}

	@Test
	public void marcaElCampoErroneoYNoLoDesmarca() throws Exception
	{
		TLCLSvValidadorSintacticoIncorpAsis validador = new TLCLSvValidadorSintacticoIncorpAsis();
		TLCLOnCfgItemsLectura campo = new TLCLOnCfgItemsLectura();
		campo.setIdCampo("importe");
		campo.setObligatorio(true);
		campo.setValorLeido("   ");
		validador.checkCampoNumerico("   ", 1, campo, new Hashtable());
		assertEquals("1", campo.getEstado());
		assertEquals("50005 El campo es obligatorio y está vacío", campo.getMsgError());
		validador.checkDependencia("   ", 1, campo, new Hashtable());
		assertEquals("1", campo.getEstado());
	}
}
