/*
 * Builds the in-memory reading configuration of an incorporation file from DB2 rows selected by
 * bank reference and functionality. getCfgMaestraFichIncorp reads the functionality, sequence and
 * field tables and links the fields and sequences into trees. getOperaciones and getContadores
 * receive field maps, look up items in them and change those items (adding the cache and operation
 * flags). Passed the maps that the first call stored in its result, they therefore act on the same
 * objects. Every query goes through consultar, and the statement behind each ResultSet is released
 * with the inherited closeStm.
 */
package tlcl.incorporacion.lectorescfg.daocfg;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import tlcl.dao.TLCLOnDAOException;
import tlcl.dao.TLCLSvRdbDaoGeneral;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnContador;
import tlcl.incorporacion.cfg.lectura.TLCLOnDatoOperacion;
import tlcl.incorporacion.cfg.lectura.TLCLOnOperacion;
import tlcl.logs.TLCLSvLog;

/**
 * Configuracion de la lectura de un fichero de incorporacion leida de las tablas de DB2
 * (esquema TLCL) de la referencia bancaria y la funcionalidad: TTLCLFIN (funcionalidad),
 * TTLCLSEC (secuencias, con su secuencia madre), TTLCLCAM (campos, con su campo compuesto),
 * TTLCLCNT (contadores) y TTLCLOPE (una fila por dato de cada operacion).
 * Antes de usarlo se le da el fichero de accesos a BD (setInfCfg).
 */
public class TLCLSvRdbDb2IncorpCfg extends TLCLSvRdbDaoGeneral implements TLCLSvIncorpCfg {

	/**
	 * Each query takes COD_REFBANCARIA as parameter 1 and ID_FUNCIONALIDAD as parameter 2, which
	 * is the only binding consultar performs.
	 */
	private static final String SQL_FUNCIONALIDAD =
		"SELECT TIPO_ADAPTACION, CAMPO_RUPTURA FROM TLCL.TTLCLFIN WHERE COD_REFBANCARIA = ? AND ID_FUNCIONALIDAD = ?";
	private static final String SQL_SECUENCIAS =
		"SELECT ID_SECUENCIA, ID_SECUENCIA_PADRE, POS_ID, MIN_OCUR, MAX_OCUR, POS_INICIAL, LONGITUD, CONTADORES, OPERACIONES"
		+ " FROM TLCL.TTLCLSEC WHERE COD_REFBANCARIA = ? AND ID_FUNCIONALIDAD = ? ORDER BY ORDEN";
	private static final String SQL_CAMPOS =
		"SELECT ID_SECUENCIA, ID_CAMPO, ID_CAMPO_PADRE, TIPO, TIPO_DATO, INICIO, LONGITUD, OBLIGATORIO, ID_FICHERO,"
		+ " POS_ID_FICHERO, VALOR_FIJO, EN_CACHE, SEPARADOR, FORMATO FROM TLCL.TTLCLCAM"
		+ " WHERE COD_REFBANCARIA = ? AND ID_FUNCIONALIDAD = ? ORDER BY ORDEN";
	private static final String SQL_CONTADORES =
		"SELECT NOMBRE, VALIDAR_CON, PARCIAL, ID_SECUENCIA_VALIDAR, SECUENCIAS FROM TLCL.TTLCLCNT"
		+ " WHERE COD_REFBANCARIA = ? AND ID_FUNCIONALIDAD = ? ORDER BY NOMBRE";
	private static final String SQL_OPERACIONES =
		"SELECT NOMBRE, TIPO, VALIDAR_CON, PARCIAL, ID_CAMPO, ID_SECUENCIA, SIGNO FROM TLCL.TTLCLOPE"
		+ " WHERE COD_REFBANCARIA = ? AND ID_FUNCIONALIDAD = ? ORDER BY NOMBRE, ORDEN";

	public TLCLSvRdbDb2IncorpCfg(TLCLSvLog log, int refBancaria) {
		super(log, refBancaria);
	}

	/**
	 * Returns an open ResultSet that the caller must release with closeStm. If binding or
	 * executing fails, no ResultSet reaches the caller, so the statement is closed here instead. A
	 * failure during that close is swallowed so the original SQLException propagates.
	 */
	private ResultSet consultar(String sql, int codReferenciaBancaria, String idFuncionalidad) throws TLCLOnDAOException, SQLException {
		checkConexion();
		PreparedStatement sentencia = getConexionRdb().prepareStatement(sql);
		try {
			sentencia.setInt(1, codReferenciaBancaria);
			sentencia.setString(2, idFuncionalidad);
			return sentencia.executeQuery();
		} catch (SQLException e) {
			try {
				sentencia.close();
			} catch (SQLException ignorada) {
			}
			throw e;
		}
	}

	/**
	 * Secuencias (secuencias: las de primer nivel; subSecuencias: las hijas, ya enlazadas a su
	 * madre), campos (campos; subCampos: los que componen otro campo), campos por secuencia
	 * (idSecuencia -> TLCLOnCfgItemsLectura[]), tipo de adaptacion y campo de ruptura.
	 */
	public TLCLOnInfCfgIncorp getCfgMaestraFichIncorp(int codReferenciaBancaria, String idFuncionalidad) throws TLCLOnDAOException {
		ResultSet rs = null;
		try {
			TLCLOnInfCfgIncorp info = new TLCLOnInfCfgIncorp();
			rs = consultar(SQL_FUNCIONALIDAD, codReferenciaBancaria, idFuncionalidad);
			// A functionality with no row is an error, and only the first row is used.
			if (!rs.next())
				throw new TLCLOnDAOException("Funcionalidad no configurada: " + idFuncionalidad);
			info.setTipoAdaptacion(rs.getInt(1));
			info.setCampoRuptura(rs.getString(2));
			// Closed now because rs is reused for the next query, and the finally block only sees
			// the last value.
			closeStm(rs);

			// Linked maps keep the ORDER BY ORDEN order of the rows. The map of parent ids is only
			// looked up, so its order does not matter.
			HashMap secuencias = new LinkedHashMap();
			HashMap subSecuencias = new LinkedHashMap();
			HashMap madres = new HashMap();
			rs = consultar(SQL_SECUENCIAS, codReferenciaBancaria, idFuncionalidad);
			while (rs.next()) {
				TLCLOnCfgSecuenciaLectura secuencia = new TLCLOnCfgSecuenciaLectura();
				secuencia.setId(rs.getString(1));
				secuencia.setPosicionId(rs.getInt(3));
				secuencia.setMinimo(rs.getLong(4));
				secuencia.setMaximo(rs.getLong(5));
				secuencia.setPosInicial(rs.getInt(6));
				secuencia.setLongitud(rs.getInt(7));
				// A null column leaves the setter uncalled, so the object's own default stays.
				if (rs.getString(8) != null)
					secuencia.setContadorvalidar(rs.getString(8));
				if (rs.getString(9) != null)
					secuencia.setOperacionesValidar(rs.getString(9));
				// A null parent marks a top-level sequence. Parent ids are only recorded here and
				// resolved after all rows are read, because a parent row may come after its child.
				if (rs.getString(2) == null) {
					secuencias.put(secuencia.getId(), secuencia);
				} else {
					subSecuencias.put(secuencia.getId(), secuencia);
					madres.put(secuencia.getId(), rs.getString(2));
				}
			}
			closeStm(rs);

			HashMap campos = new LinkedHashMap();
			HashMap subCampos = new LinkedHashMap();
			HashMap camposPorSecuencia = new HashMap();
			HashMap compuestos = new HashMap();
			rs = consultar(SQL_CAMPOS, codReferenciaBancaria, idFuncionalidad);
			while (rs.next()) {
				TLCLOnCfgItemsLectura item = new TLCLOnCfgItemsLectura();
				item.setIdCampo(rs.getString(2));
				item.setTipo(rs.getInt(4));
				item.setTipodato(rs.getInt(5));
				item.setInicio(rs.getInt(6));
				item.setLongitud(rs.getInt(7));
				// Only "S" means yes; any other value, including null, gives false.
				item.setObligatorio("S".equals(rs.getString(8)));
				item.setIdCampoFichero(rs.getString(9));
				item.setPosIdCampoFichero(rs.getInt(10));
				// A non-null VALOR_FIJO turns the field into a fixed-value field.
				if (rs.getString(11) != null) {
					item.setCampoFijo(true);
					item.setValorCampoFijo(rs.getString(11));
				}
				item.setCache("S".equals(rs.getString(12)));
				if (rs.getString(13) != null)
					item.setSeparadorSubcampos(rs.getString(13));
				if (rs.getString(14) != null)
					item.getParametros().setProperty("formatofecha", rs.getString(14));
				// Compared against the break field read from TTLCLFIN. If that value is null, no
				// field is flagged.
				item.setCampoRuptura(item.getIdCampo().equals(info.getCampoRuptura()));
				// A field with a parent goes only into compuestos, so its ID_SECUENCIA is ignored
				// and it is reached only through its compound field.
				if (rs.getString(3) != null) {
					subCampos.put(item.getIdCampo(), item);
					anadir(compuestos, rs.getString(3), item);
				} else {
					campos.put(item.getIdCampo(), item);
					anadir(camposPorSecuencia, rs.getString(1), item);
				}
			}
			closeStm(rs);
			// Cleared so the finally block does not get the result set that was just closed.
			rs = null;

			// enlaces: subcampos con su campo, campos con su secuencia e hijas con su madre
			java.util.Iterator claves = compuestos.keySet().iterator();
			while (claves.hasNext()) {
				String idCampo = (String) claves.next();
				// A compound field may itself be a subfield, which allows nesting. It is looked up
				// first among top-level fields and then among subfields.
				TLCLOnCfgItemsLectura compuesto = (TLCLOnCfgItemsLectura) (campos.containsKey(idCampo) ? campos.get(idCampo) : subCampos.get(idCampo));
				if (compuesto == null)
					throw new TLCLOnDAOException("Campo compuesto no configurado: " + idCampo);
				// The subfields keep their ORDEN order, because the Vector was filled in row
				// order.
				compuesto.setSubcampos(aItems((Vector) compuestos.get(idCampo)));
			}
			HashMap todas = new HashMap(secuencias);
			todas.putAll(subSecuencias);
			claves = todas.keySet().iterator();
			while (claves.hasNext()) {
				String idSecuencia = (String) claves.next();
				Vector items = (Vector) camposPorSecuencia.get(idSecuencia);
				// A sequence with no fields gets an empty array instead of null. Its entry in
				// camposPorSecuencia is replaced by the same array it holds.
				TLCLOnCfgItemsLectura[] lista = aItems(items == null ? new Vector() : items);
				((TLCLOnCfgSecuenciaLectura) todas.get(idSecuencia)).setListaCfgItemsLectura(lista);
				camposPorSecuencia.put(idSecuencia, lista);
			}
			// Keyed by parent id. Children are listed in the ORDEN order of subSecuencias.
			HashMap hijas = new LinkedHashMap();
			claves = subSecuencias.keySet().iterator();
			while (claves.hasNext()) {
				String idSecuencia = (String) claves.next();
				anadir(hijas, (String) madres.get(idSecuencia), subSecuencias.get(idSecuencia));
			}
			// Every sequence gets a children array, empty if it has none. A child whose parent id
			// has no sequence row is attached to no sequence but still stays in subSecuencias.
			claves = todas.keySet().iterator();
			while (claves.hasNext()) {
				String idSecuencia = (String) claves.next();
				Vector lista = (Vector) hijas.get(idSecuencia);
				((TLCLOnCfgSecuenciaLectura) todas.get(idSecuencia)).setListaCfgSecuenciasLectura(
					(TLCLOnCfgSecuenciaLectura[]) (lista == null ? new Vector() : lista).toArray(new TLCLOnCfgSecuenciaLectura[0]));
			}
			info.setSecuencias(secuencias);
			info.setSubSecuencias(subSecuencias);
			info.setCampos(campos);
			info.setSubCampos(subCampos);
			info.setCamposPorSecuencia(camposPorSecuencia);
			return info;
		} catch (SQLException e) {
			log.error(e.toString());
			// Only SQL errors are converted here. A TLCLOnDAOException raised inside the try
			// propagates unchanged.
			throw new TLCLOnDAOException("Error al leer la configuracion de " + idFuncionalidad + ": " + e.toString());
		} finally {
			closeStm(rs);
		}
	}

	/**
	 * Builds a multimap of lists: values under the same key keep the order in which they were
	 * added.
	 */
	private static void anadir(HashMap mapa, String clave, Object valor) {
		Vector lista = (Vector) mapa.get(clave);
		if (lista == null) {
			lista = new Vector();
			mapa.put(clave, lista);
		}
		lista.add(valor);
	}

	private static TLCLOnCfgItemsLectura[] aItems(Vector items) {
		return (TLCLOnCfgItemsLectura[]) items.toArray(new TLCLOnCfgItemsLectura[items.size()]);
	}

	/**
	 * Operaciones con sus datos; los campos de los datos pasan a sumar en las operaciones
	 * (checkopermat) y el campo con el que se valida cada operacion, a la cache.
	 */
	public TLCLOnOperacion[] getOperaciones(int codReferenciaBancaria, String idFuncionalidad, HashMap campos, HashMap subCampos) throws TLCLOnDAOException {
		ResultSet rs = null;
		try {
			LinkedHashMap operaciones = new LinkedHashMap();
			rs = consultar(SQL_OPERACIONES, codReferenciaBancaria, idFuncionalidad);
			while (rs.next()) {
				// Rows come sorted by NOMBRE and then ORDEN, and each name yields one operation.
				// Its header columns are taken from the first row only. For example, rows (OP1, …,
				// CAMPO_A) and (OP1, …, CAMPO_B) give one operation holding two data entries.
				TLCLOnOperacion operacion = (TLCLOnOperacion) operaciones.get(rs.getString(1));
				if (operacion == null) {
					operacion = new TLCLOnOperacion();
					operacion.setNombre(rs.getString(1));
					operacion.setTipo(rs.getInt(2));
					operacion.setValidarcon(rs.getString(3));
					operacion.setParcial("S".equals(rs.getString(4)) ? "true" : "false");
					// The validation field must be a top-level field, or an exception is thrown; a
					// null value is skipped.
					marcarCache(campos, operacion.getValidarcon());
					operaciones.put(operacion.getNombre(), operacion);
				}
				TLCLOnDatoOperacion dato = new TLCLOnDatoOperacion();
				dato.setNombre(rs.getString(5));
				dato.setIdSecuencia(rs.getString(6));
				dato.setSigno(rs.getString(7));
				// An operation's field may be either a top-level field or a subfield.
				TLCLOnCfgItemsLectura item = (TLCLOnCfgItemsLectura) (campos.containsKey(dato.getNombre()) ? campos.get(dato.getNombre()) : subCampos.get(dato.getNombre()));
				if (item == null)
					throw new TLCLOnDAOException("Campo de la operacion " + operacion.getNombre() + " no configurado: " + dato.getNombre());
				item.setCheckopermat(true);
				operacion.getDatosOperaciones().put(dato.getNombre(), dato);
			}
			// Operations are returned in the order of their first row, which is NOMBRE order.
			return (TLCLOnOperacion[]) operaciones.values().toArray(new TLCLOnOperacion[operaciones.size()]);
		} catch (SQLException e) {
			log.error(e.toString());
			throw new TLCLOnDAOException("Error al leer las operaciones de " + idFuncionalidad + ": " + e.toString());
		} finally {
			closeStm(rs);
		}
	}

	/** Contadores; el campo con el que se valida cada contador pasa a la cache. */
	public TLCLOnContador[] getContadores(int codReferenciaBancaria, String idFuncionalidad, HashMap campos) throws TLCLOnDAOException {
		ResultSet rs = null;
		try {
			Vector contadores = new Vector();
			rs = consultar(SQL_CONTADORES, codReferenciaBancaria, idFuncionalidad);
			while (rs.next()) {
				TLCLOnContador contador = new TLCLOnContador();
				contador.setNombre(rs.getString(1));
				contador.setValidarcon(rs.getString(2));
				contador.setParcial("S".equals(rs.getString(3)) ? "true" : "false");
				// A SQL NULL here gives 0, following JDBC getInt.
				contador.setIdSecuenciavalidar(rs.getInt(4));
				if (rs.getString(5) != null)
					contador.setListasecuencias(rs.getString(5).split(","));
				marcarCache(campos, contador.getValidarcon());
				contadores.add(contador);
			}
			// Returned in NOMBRE order.
			return (TLCLOnContador[]) contadores.toArray(new TLCLOnContador[contadores.size()]);
		} catch (SQLException e) {
			log.error(e.toString());
			throw new TLCLOnDAOException("Error al leer los contadores de " + idFuncionalidad + ": " + e.toString());
		} finally {
			closeStm(rs);
		}
	}

	/**
	 * Looks only among top-level fields, so naming a subfield as the validation field raises an
	 * exception.
	 */
	private static void marcarCache(HashMap campos, String idCampo) throws TLCLOnDAOException {
		if (idCampo == null)
			return;
		TLCLOnCfgItemsLectura item = (TLCLOnCfgItemsLectura) campos.get(idCampo);
		if (item == null)
			throw new TLCLOnDAOException("Campo de validacion no configurado: " + idCampo);
		item.setCache(true);
	}
}
