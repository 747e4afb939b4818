package tlcl.servicios.online;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import tlcl.modelo.inf.online.TLCLNeInfListadoConceptosNoTraducibles;
import tlcl.servicios.TLCLSvServicioGenerico;
import tlcl.utilidades.TLCLTrace;

/**
 * Listado de los conceptos no traducibles de una tabla de conceptos (TTLCLCNT de la base de datos
 * comun), sobre la conexion del control de servicio que se le da.
 * Vector de entrada: [0] "", [1] "", [2] Integer 0, [3] codigo de la tabla (DIVINFGB, DIVCONGB),
 * [4] "", [5] ""; solo el codigo de la tabla selecciona los conceptos.
 * Devuelve un Vector de TLCLNeInfListadoConceptosNoTraducibles, vacio si la tabla no tiene conceptos.
 */
public class TLCLSvListadoConceptosNoTraducibles extends TLCLSvServicioGenerico
{
	public Vector obtenListado(Vector vDatos) throws BbvaNGException
	{
		Vector vResultado = new Vector();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			ps = getControlServicio().getConexionBD().prepareStatement(
				"SELECT COD_VALORDEC FROM TTLCLCNT WHERE COD_TABLA = ? ORDER BY COD_VALORDEC");
			ps.setString(1, (String) vDatos.elementAt(3));
			rs = ps.executeQuery();
			while (rs.next())
			{
				TLCLNeInfListadoConceptosNoTraducibles concepto = new TLCLNeInfListadoConceptosNoTraducibles();
				concepto.sCodValorDec = rs.getString("COD_VALORDEC");
				vResultado.addElement(concepto);
			}
			rs.close();
			ps.close();
			return vResultado;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLSvListadoConceptosNoTraducibles", "obtenListado", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		finally
		{
			try { if (rs != null) rs.close(); } catch (Exception eCierre) { }
			try { if (ps != null) ps.close(); } catch (Exception eCierre) { }
		}
	}

	public Vector execute(Vector vDatos) throws BbvaNGException
	{
		return obtenListado(vDatos);
	}
}
