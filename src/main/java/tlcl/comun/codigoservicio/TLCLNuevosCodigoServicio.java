package tlcl.comun.codigoservicio;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.ibm.dse.base.Settings;

import tlcl.utilidades.TLCLTrace;

/**
 * Nuevos codigos de servicio de las ordenes: el de cada pais (banco de producto de referencia) e
 * identificador de orden esta en la configuracion, codServicios.&lt;pais&gt;.&lt;idOrden&gt;.
 * Una unica instancia (getInstancia).
 */
public class TLCLNuevosCodigoServicio
{
	private static TLCLNuevosCodigoServicio instancia = null;

	private TLCLNuevosCodigoServicio()
	{
	}

	public static synchronized TLCLNuevosCodigoServicio getInstancia()
	{
		if (instancia == null)
			instancia = new TLCLNuevosCodigoServicio();
		return instancia;
	}

	/**
	 * El nuevo codigo de servicio de la orden en el pais; si la configuracion no lo tiene, una
	 * BbvaARQException.
	 */
	public String getNewCodigoServicio(String pais, String idOrden) throws BbvaARQException
	{
		try
		{
			return Settings.getSettings().getValueAt("codServicios." + pais.trim() + "." + idOrden.trim()).toString();
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLNuevosCodigoServicio", "getNewCodigoServicio", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
}
