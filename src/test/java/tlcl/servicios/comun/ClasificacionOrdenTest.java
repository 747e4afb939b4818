package tlcl.servicios.comun;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.pruebas.ServidorPruebas;

/**
 * Las clases de orden de TLNE.TTLBHCLO: por servicio global (la carga de arranque) y filtradas por
 * los servicios del usuario, que da el servicio web listarServiciosLocales.
 */
public class ClasificacionOrdenTest
{
	private static ServidorPruebas servidor;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		servidor = new ServidorPruebas().arrancar();
	}

	@AfterClass
	public static void parar() throws Exception
	{
		servidor.parar();
	}

	@Test
	public void clasesDeOrdenDeLosServiciosGlobales() throws Exception
	{
		Vector servicios = new Vector();
		servicios.add(Integer.valueOf(101));
		servicios.add(Integer.valueOf(104));
		Vector clases = new ClasificacionOrden().listaClasificafionOrdenServicio(servicios);
		assertEquals(3, clases.size());
		for (int i = 0; i < clases.size(); i++)
		{
			ClasificacionOrden clase = (ClasificacionOrden) clases.get(i);
			assertEquals(clase.getSCodClaseOrd().equals("CHQ") ? 104 : 101, clase.getICodSerCruBD());
		}
	}

	@Test
	public void clasesDeOrdenFiltradasPorLosServiciosDelUsuario() throws Exception
	{
		// USUARIO01 tiene 101, 102 y 103 en el producto 1/1/1: CHQ (104) queda fuera; TRI no es DES_VALORES 'S'
		Vector clases = new ClasificacionOrden().consultaClaseOrdenConEnvioDirectoPorUsuario(1, 1, "EMPRESA1", 1, 1, 1, "USUARIO01", "S1");
		assertEquals(3, clases.size());
		Vector codigos = new Vector();
		for (int i = 0; i < clases.size(); i++)
			codigos.add(((Vector) clases.get(i)).get(0));
		codigos.sort(null);
		assertEquals("[NOM, PAP, TRN]", codigos.toString());
		assertEquals(Integer.valueOf(1), ((Vector) clases.get(0)).get(2));
		// USUARIO02 solo tiene el 101
		assertEquals(1, new ClasificacionOrden().consultaClaseOrdenConEnvioDirectoPorUsuario(1, 1, "EMPRESA1", 1, 1, 1, "USUARIO02", "S1").size());
	}
}
