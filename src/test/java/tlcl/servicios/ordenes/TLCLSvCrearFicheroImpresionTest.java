/*
 * Loads cfg/dse.ini and asks the print-file service, pointed at the configured temporary print
 * directory, to export an order. The print type is not configured, so the service must fail with
 * export code 30013. The logging state the engine sets up is reset after the class.
 */
package tlcl.servicios.ordenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.grupobbva.ii.sf.base.BbvaNGException;
import com.ibm.dse.base.Settings;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.logs.TLCLSvLogsManager;

/** TLCLSvCrearFicheroImpresion escribe el fichero de impresión de una orden con el motor de exportación. */
public class TLCLSvCrearFicheroImpresionTest
{
	@BeforeClass
	public static void configurar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
	}

	/** El motor configura los logs la primera vez; se deja sin configurar, como estaba. */
	@AfterClass
	public static void restaurar()
	{
		TLCLSvLogsManager.resetLog();
	}

	/** Los 19 datos que TLCLOmGenImpresionXSLT pasa al servicio. */
	private static Vector peticion(String nombre, String tipoImpresion)
	{
		Hashtable comprobante = new Hashtable();
		comprobante.put("tipoComprobante", "PDF");
		comprobante.put("importe", "1.250,00");
		Vector adicionales = new Vector();
		adicionales.add(comprobante);
		// Nineteen positions: the file name is at 3, the print type at 7, a fresh
		// TLCLControlServicio at 12 and the extra data list at 13.
		Object[] datos = {"0023000300000018", "TRN", "000123", nombre, "ES", "20240201", "1", tipoImpresion, "",
			"dd-mm-aaaa", "0.000,00", "N", new TLCLControlServicio(), adicionales, Integer.valueOf(3), Integer.valueOf(3),
			null, "SESION1", "USUPRUEBA"};
		Vector v = new Vector();
		for (int i = 0; i < datos.length; i++)
		{
			v.add(datos[i]);
		}
		return v;
	}

	private static TLCLSvCrearFicheroImpresion servicio() throws Exception
	{
		TLCLSvCrearFicheroImpresion sv = new TLCLSvCrearFicheroImpresion();
		// The output directory comes from impresion.RUTA_TEMPORAL, so configurar must have loaded
		// the ini before this runs.
		sv.setRutaCompletaSv(Settings.getSettings().getValueAt("impresion.RUTA_TEMPORAL").toString());
		return sv;
	}

	@Test
	public void unTipoDeImpresionSinConfigurarDaElCodigoDeLaExportacion() throws Exception
	{
		try
		{
			servicio().execute(peticion("IMP_x.htm", "NO_EXISTE"));
			fail();
		}
		catch (BbvaNGException e)
		{
			// The export code must reach the caller as the error code, not be replaced by a
			// generic one.
			assertEquals("30013", e.getCodeError());
		}
	}
}
