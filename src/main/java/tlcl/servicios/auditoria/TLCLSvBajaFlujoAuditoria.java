package tlcl.servicios.auditoria;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;

import java.sql.PreparedStatement;
import java.util.Vector;

import tlcl.servicios.TLCLSvServicioGenerico;
import tlcl.utilidades.TLCLTrace;

/**
 * Baja de los pasos del flujo de auditoria de una orden (TTLCLAUF de la base de datos Cash) que
 * dio de alta TLCLSvAltaFlujoAuditoria, sobre la conexion del control de servicio que se le da;
 * el commit lo hace quien llama.
 * Vector de entrada, por posicion: [0] referencia externa, [1] clase de orden, [2] id de la orden,
 * [3] accion, [4] usuario.
 * Devuelve un Vector con el numero de filas dadas de baja (Integer).
 */
public class TLCLSvBajaFlujoAuditoria extends TLCLSvServicioGenerico
{
	public Vector execute(Vector vDatos) throws BbvaNGException
	{
		Vector vResultado = new Vector();
		PreparedStatement ps = null;
		try
		{
			ps = getControlServicio().getConexionBD().prepareStatement(
				"DELETE FROM TTLCLAUF WHERE COD_REFEXT = ? AND COD_CLASEORD = ? AND COD_IDORDEN = ? AND COD_ACCION = ? AND COD_USUARIO = ?");
			for (int i = 0; i < 5; i++)
				ps.setObject(i + 1, vDatos.elementAt(i));
			vResultado.addElement(new Integer(ps.executeUpdate()));
			ps.close();
			return vResultado;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLSvBajaFlujoAuditoria", "execute", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		finally
		{
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch (Exception ex)
				{
				}
			}
		}
	}
}
