package tlcl.incorporacion.lectorescfg.daocfg;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import tlcl.dao.TLCLOnDAOException;
import tlcl.dao.TLCLSvRdbDaoGeneral;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.logs.TLCLSvLog;

/**
 * Configuracion propia de un cliente sobre la de la funcionalidad (tabla TLCL.TTLCLCCL): la
 * posicion, la longitud, la obligatoriedad o el valor fijo de sus campos.
 * Antes de usarlo se le da el fichero de accesos a BD (setInfCfg).
 */
public class TLCLSvRdbDb2IncorpCfgCliente extends TLCLSvRdbDaoGeneral implements TLCLSvIncorpCfgCliente {

	private static final String SQL_CAMPOS_CLIENTE =
		"SELECT ID_CAMPO, INICIO, LONGITUD, OBLIGATORIO, VALOR_FIJO FROM TLCL.TTLCLCCL"
		+ " WHERE COD_REFBANCARIA = ? AND ID_FUNCIONALIDAD = ? AND ID_CLIENTE = ?";

	public TLCLSvRdbDb2IncorpCfgCliente(TLCLSvLog log, int refBancaria) {
		super(log, refBancaria);
	}

	/**
	 * Cambia en los campos (o subcampos) de cfgInfo lo que el cliente tiene configurado; una columna
	 * nula deja el valor de la funcionalidad.
	 */
	public void setCfgClienteFichIncorp(int codReferenciaBancaria, String idFuncionalidad, String idCliente, TLCLOnInfCfgIncorp cfgInfo) throws TLCLOnDAOException {
		ResultSet rs = null;
		PreparedStatement sentencia = null;
		try {
			checkConexion();
			sentencia = getConexionRdb().prepareStatement(SQL_CAMPOS_CLIENTE);
			sentencia.setInt(1, codReferenciaBancaria);
			sentencia.setString(2, idFuncionalidad);
			sentencia.setString(3, idCliente);
			rs = sentencia.executeQuery();
			while (rs.next()) {
				String idCampo = rs.getString(1);
				TLCLOnCfgItemsLectura item = (TLCLOnCfgItemsLectura) cfgInfo.getCampos().get(idCampo);
				if (item == null && cfgInfo.getSubCampos() != null)
					item = (TLCLOnCfgItemsLectura) cfgInfo.getSubCampos().get(idCampo);
				if (item == null)
					throw new TLCLOnDAOException("Campo del cliente " + idCliente + " no configurado: " + idCampo);
				if (rs.getObject(2) != null)
					item.setInicio(rs.getInt(2));
				if (rs.getObject(3) != null)
					item.setLongitud(rs.getInt(3));
				if (rs.getString(4) != null)
					item.setObligatorio("S".equals(rs.getString(4)));
				if (rs.getString(5) != null) {
					item.setCampoFijo(true);
					item.setValorCampoFijo(rs.getString(5));
				}
			}
		} catch (SQLException e) {
			log.error(e.toString());
			throw new TLCLOnDAOException("Error al leer la configuracion del cliente " + idCliente + ": " + e.toString());
		} finally {
			closeStm(rs);
			if (rs == null && sentencia != null) {
				try {
					sentencia.close();
				} catch (SQLException e) {
					log.error(e.toString());
				}
			}
		}
	}
}
