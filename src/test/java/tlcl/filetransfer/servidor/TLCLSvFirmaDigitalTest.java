/*
 * Checks that calculaFirmaSHA1 returns the uppercase hexadecimal SHA-1 of its input with the
 * signing key from the reset settings appended.
 */
package tlcl.filetransfer.servidor;

import static org.junit.Assert.assertEquals;

import com.ibm.dse.base.Settings;

import java.security.MessageDigest;

import org.junit.Test;

/** Firma SHA-1 de los datos seguidos de la clave claveFirma de la configuración. */
public class TLCLSvFirmaDigitalTest
{
	@Test
	public void firmaConLaClaveDeLaConfiguracion() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		byte[] esperada = MessageDigest.getInstance("SHA-1").digest("fichero.txt@@claveFirmaLocalTLCL".getBytes());
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < esperada.length; i++)
			hex.append(String.format("%02X", new Object[] {new Integer(esperada[i] & 0xff)}));
		assertEquals(hex.toString(), TLCLSvFirmaDigital.calculaFirmaSHA1("fichero.txt@@"));
	}
}
