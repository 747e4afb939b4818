package tlcl.servicios.ordenes;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.modelo.inf.or.TLCLNeInfEstadoOrden;
import tlcl.pruebas.BaseDatosPruebas;

/** W01: estados de las órdenes, todos (código nulo), agrupados por tipo como los carga el contexto global. */
public class TLCLSvEstadoOrdenTest
{
	@BeforeClass
	public static void enlazar() throws Exception
	{
		BaseDatosPruebas.enlazar();
	}

	@Test
	public void estadosAgrupadosPorTipo() throws Exception
	{
		TLCLControlServicio cs = new TLCLControlServicio();
		cs.crearConexionBD("GlobalComun", true);
		try
		{
			TLCLSvEstadoOrden sv = new TLCLSvEstadoOrden();
			sv.setControlServicio(cs);
			Vector vDatos = new Vector(Arrays.asList(new Object[] {"", "", null, ""}));
			Vector estados = sv.execute(vDatos);

			// Agrupación de TLCLGnCargaContextoGlobal.cargarEstadosOrden: tipo (vacío o nulo: NN) -> [código, auditable]
			Hashtable grupos = new Hashtable();
			for (int i = 0; i < estados.size(); i++)
			{
				TLCLNeInfEstadoOrden e = (TLCLNeInfEstadoOrden) estados.elementAt(i);
				String tipo = e.tipoEstado == null || e.tipoEstado.trim().equals("") ? "NN" : e.tipoEstado.trim();
				if (!grupos.containsKey(tipo))
					grupos.put(tipo, new Vector());
				((Vector) grupos.get(tipo)).addElement(new Vector(Arrays.asList(new String[] {e.codEstaCash.trim(), e.esAuditable.trim()})));
			}
			assertEquals("[[PEND, S], [PFIR, S]]", grupos.get("P").toString());
			assertEquals("[[BORR, N]]", grupos.get("NN").toString());
			assertEquals("[[FIRM, S]]", grupos.get("F").toString());
			assertEquals("[[ENVI, N]]", grupos.get("E").toString());
			assertEquals(4, grupos.size());
		}
		finally
		{
			cs.eliminarConexionBD();
		}
	}
}
