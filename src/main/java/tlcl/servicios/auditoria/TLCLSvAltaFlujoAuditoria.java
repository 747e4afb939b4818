package tlcl.servicios.auditoria;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;

import java.sql.PreparedStatement;
import java.util.Vector;

import tlcl.servicios.TLCLSvServicioGenerico;
import tlcl.utilidades.TLCLTrace;

/**
 * Alta de un paso del flujo de auditoria de una orden (TTLCLAUF de la base de datos Cash), sobre
 * la conexion del control de servicio que se le da; el commit lo hace quien llama.
 * Vector de entrada, por posicion: [0] referencia externa, [1] clase de orden, [2] id de la orden,
 * [3] accion, [4] usuario, [5] fecha y hora del sistema (texto), [6] usuario firmante,
 * [7] usuario del poder, [8] estado, [9] IP del cliente, [10] fecha actual, [11] usuario.
 * Devuelve un Vector con el numero de filas dadas de alta (Integer).
 */
public class TLCLSvAltaFlujoAuditoria extends TLCLSvServicioGenerico
{
	public Vector execute(Vector vDatos) throws BbvaNGException
	{
		Vector vResultado = new Vector();
		PreparedStatement ps = null;
		try
		{
			ps = getControlServicio().getConexionBD().prepareStatement(
				"INSERT INTO TTLCLAUF (COD_REFEXT, COD_CLASEORD, COD_IDORDEN, COD_ACCION, COD_USUARIO, TIM_SISTEMA, COD_FIRMANTE,"
				+ " COD_PODER, COD_ESTADO, DES_IPCLIENTE, AUD_FMODIFIC, AUD_USUARIO) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			for (int i = 0; i < 12; i++)
				ps.setObject(i + 1, vDatos.elementAt(i));
			vResultado.addElement(new Integer(ps.executeUpdate()));
			ps.close();
			return vResultado;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLSvAltaFlujoAuditoria", "execute", e.getMessage(), e);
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
				catch (Exception e)
				{
				}
			}
		}
	}
}
