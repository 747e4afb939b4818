package tlcl.comun.codigoservicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.ibm.dse.base.Settings;

import org.junit.Test;

/** Nuevo código de servicio por país (banco de producto) e id de orden, de codServicios.* de la configuración. */
public class TLCLNuevosCodigoServicioTest
{
	@Test
	public void codigoPorPaisYOrden() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		TLCLNuevosCodigoServicio codigos = TLCLNuevosCodigoServicio.getInstancia();
		assertEquals("101", codigos.getNewCodigoServicio("74", "NOM"));
		try
		{
			codigos.getNewCodigoServicio("74", "XXX");
			fail();
		}
		catch (BbvaARQException e)
		{
		}
	}
}
