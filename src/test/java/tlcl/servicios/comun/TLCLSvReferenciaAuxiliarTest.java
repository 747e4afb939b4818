/*
 * Loads cfg/dse.ini, checks the auxiliary reference built from a ten-element request, and runs the
 * service's test main with standard output captured to check its printed result.
 */
package tlcl.servicios.comun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.dse.base.Settings;

/**
 * La referencia auxiliar (canal, banco del producto y logon del asunto cruzado); el main
 * de prueba del servicio.
 */
public class TLCLSvReferenciaAuxiliarTest
{
	@BeforeClass
	public static void configurar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
	}

	@Test
	public void referenciaAuxiliar() throws Exception
	{
		Vector datos = new Vector();
		datos.add("00010001EMPRESA1");
		datos.add("NOM");
		datos.add(Integer.valueOf(182));
		datos.add(Integer.valueOf(1));
		datos.add(Integer.valueOf(1));
		datos.add(Integer.valueOf(101));
		datos.add("00010001020000000001");
		datos.add(Integer.valueOf(1));
		datos.add("O");
		datos.add("USUARIO01");
		// The expected value keeps the "0001" and "EMPRESA1" of the first element and puts the
		// bank 182 in the middle as "0182".
		assertEquals("00010182EMPRESA1", new TLCLSvReferenciaAuxiliar("S1").getReferenciaAuxiliar(datos));
	}

	@Test
	public void mainDePrueba() throws Exception
	{
		PrintStream salida = System.out;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		// Autoflush sends every println straight into the buffer that is checked afterwards.
		System.setOut(new PrintStream(texto, true));
		try
		{
			TLCLSvReferenciaAuxiliar.main(new String[0]);
		}
		finally
		{
			// Restoring in finally keeps later tests printing to the real console even if main
			// throws.
			System.setOut(salida);
		}
		// The captured text becomes the failure message, which shows what main actually printed.
		assertTrue(texto.toString(), texto.toString().contains("Este es el resultado: 0023011700000018"));
	}
}
