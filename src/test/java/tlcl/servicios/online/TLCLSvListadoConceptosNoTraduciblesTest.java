package tlcl.servicios.online;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.modelo.inf.online.TLCLNeInfListadoConceptosNoTraducibles;
import tlcl.pruebas.BaseDatosPruebas;

/** W01: conceptos no traducibles por código de tabla, con el vector que arma la carga del contexto global. */
public class TLCLSvListadoConceptosNoTraduciblesTest
{
	@BeforeClass
	public static void enlazar() throws Exception
	{
		BaseDatosPruebas.enlazar();
	}

	@Test
	public void divisasDeInformacionGlobal() throws Exception
	{
		TLCLControlServicio cs = new TLCLControlServicio();
		cs.crearConexionBD("GlobalComun", true);
		try
		{
			TLCLSvListadoConceptosNoTraducibles sv = new TLCLSvListadoConceptosNoTraducibles();
			sv.setControlServicio(cs);
			Vector vDatos = new Vector();
			vDatos.addElement("");
			vDatos.addElement("");
			vDatos.addElement(new Integer(0));
			vDatos.addElement("DIVINFGB");
			vDatos.addElement("");
			vDatos.addElement("");
			Vector conceptos = sv.obtenListado(vDatos);
			assertEquals(2, conceptos.size());
			assertEquals("EUR", ((TLCLNeInfListadoConceptosNoTraducibles) conceptos.elementAt(0)).sCodValorDec);
			assertEquals("USD", ((TLCLNeInfListadoConceptosNoTraducibles) conceptos.elementAt(1)).sCodValorDec);
		}
		finally
		{
			cs.eliminarConexionBD();
		}
	}
}
