package tlcl.servicios.ordenes;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import tlcl.modelo.inf.or.TLCLNeInfEstadoOrden;
import tlcl.servicios.TLCLSvServicioGenerico;
import tlcl.utilidades.TLCLTrace;

/**
 * Estados de las ordenes de cash (TTLCLEOR de la base de datos comun), sobre la conexion del
 * control de servicio que se le da.
 * Vector de entrada: [0] "", [1] "", [2] codigo del estado (null: todos los estados), [3] "".
 * Devuelve un Vector de TLCLNeInfEstadoOrden, ordenado por tipo de estado y codigo.
 */
public class TLCLSvEstadoOrden extends TLCLSvServicioGenerico
{
	public Vector execute(Vector vDatos) throws BbvaNGException
	{
		Vector vResultado = new Vector();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			String sCodEstado = (String) vDatos.elementAt(2);
			ps = getControlServicio().getConexionBD().prepareStatement(
				"SELECT XTI_TIPOESTA, COD_ESTACASH, XTI_AUDITABL FROM TTLCLEOR"
				+ (sCodEstado == null ? "" : " WHERE COD_ESTACASH = ?") + " ORDER BY XTI_TIPOESTA, COD_ESTACASH");
			if (sCodEstado != null)
				ps.setString(1, sCodEstado);
			rs = ps.executeQuery();
			while (rs.next())
			{
				TLCLNeInfEstadoOrden estado = new TLCLNeInfEstadoOrden();
				estado.tipoEstado = rs.getString("XTI_TIPOESTA");
				estado.codEstaCash = rs.getString("COD_ESTACASH");
				estado.esAuditable = rs.getString("XTI_AUDITABL");
				vResultado.addElement(estado);
			}
			rs.close();
			ps.close();
			return vResultado;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLSvEstadoOrden", "execute", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		finally
		{
			if (rs != null)
				try { rs.close(); } catch (Exception ex) {}
			if (ps != null)
				try { ps.close(); } catch (Exception ex) {}
		}
	}
}
