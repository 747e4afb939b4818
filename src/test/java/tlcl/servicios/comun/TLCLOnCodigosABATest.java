/*
 * Loads cfg/dse.ini, converts a Puerto Rico account from ABA to CCC and back for country 80, and
 * checks the BBVA ABA prefix. A country without configuration must give an empty result.
 */
package tlcl.servicios.comun;

import static org.junit.Assert.assertEquals;

import com.ibm.dse.base.Settings;

import org.junit.BeforeClass;
import org.junit.Test;

/** Conversión ABA/CCC de Puerto Rico por las claves ABA2CCC, CCC2ABA y BBVA2ABA de la configuración. */
public class TLCLOnCodigosABATest
{
	@BeforeClass
	public static void configurar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
	}

	@Test
	public void abaYCccIdaYVuelta() throws Exception
	{
		TLCLOnCodigosABA codigos = new TLCLOnCodigosABA();
		Integer puertoRico = new Integer(80);
		assertEquals("00801234005678901234", codigos.convertABA2CCC("02150008012345678901234", puertoRico));
		assertEquals("02150008012345678901234", codigos.convertCCC2ABA("00801234005678901234", puertoRico));
		assertEquals("021500080", codigos.getBbvaABA(puertoRico));
		// Country 74 has no conversion configured, so the result is an empty string rather than an
		// exception.
		assertEquals("", codigos.convertABA2CCC("02150008012345678901234", new Integer(74)));
	}
}
