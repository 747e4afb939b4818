package tlcl.servicios.ordenes.incorporacion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.logs.TLCLSvLog;
import tlcl.utilidades.TLCLTrace;

/**
 * Acceso a base de datos del motor de incorporacion: el tamano maximo permitido del fichero de
 * una funcionalidad, de la tabla TLCL.TTLCLTMF de la base de datos de Cash.
 */
public class TLCLOnComunicadorBD
{
	private static final String SQL_TAMANIO_MAXIMO =
		"SELECT TAM_MAXIMO FROM TLCL.TTLCLTMF WHERE COD_FUNCIONALIDAD = ? AND COD_APLICACION = ?";

	private TLCLSvLog log = TLCLSvLog.getLog(this.getClass());

	/**
	 * @param datos [numero de la funcionalidad (texto decimal), codigo de aplicacion (3 caracteres)]
	 * @return el tamano maximo en bytes, como texto
	 * @throws Exception si falla el acceso o la funcionalidad no tiene tamano maximo configurado
	 */
	public String getTamanioMaximo(Vector datos) throws Exception
	{
		TLCLControlServicio control = new TLCLControlServicio();
		PreparedStatement sentencia = null;
		try
		{
			TLCLTrace.trace(TLCLTrace.Debug, "TLCLOnComunicadorBD", "getTamanioMaximo", datos.toString(), null);
			control.crearConexionBD(TLCLControlServicio.RECURSO_CASH, true);
			sentencia = control.getConexionBD().prepareStatement(SQL_TAMANIO_MAXIMO);
			sentencia.setInt(1, Integer.parseInt((String) datos.get(0)));
			sentencia.setString(2, (String) datos.get(1));
			ResultSet rs = sentencia.executeQuery();
			if (!rs.next())
				throw new Exception("No hay tamano maximo configurado para la funcionalidad " + datos);
			return Long.toString(rs.getLong(1));
		}
		catch (Exception e)
		{
			log.error("Error al obtener el tamano maximo del fichero: " + e.toString());
			throw e;
		}
		finally
		{
			if (sentencia != null)
				sentencia.close();
			if (control.getConexionBD() != null)
				control.eliminarConexionBD();
		}
	}
}
