/*
 * Stand-in for the operations framework's service control (com.grupobbva.ii.sf.control.ControlServicio):
 * holds the database connection of a service; by default it opens it on the DataSource
 * jdbc/GlobalComun (ConsultaBD), the common database of the common model's services.
 */
package com.grupobbva.ii.sf.control;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.modelo.ConsultaBD;
import com.ibm.dse.base.Trace;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ControlServicio
{
	private String recurso = "GlobalComun";
	private Connection conexionBD;
	private String sentenciaSQL = "";

	public Connection getConexionBD()
	{
		return conexionBD;
	}

	public void setConexionBD(Connection conexion)
	{
		conexionBD = conexion;
	}

	/** Opens the connection on the DataSource of the resource and returns it. */
	public Connection crearConexionBD() throws Exception
	{
		conexionBD = ConsultaBD.getConexion(recurso);
		return conexionBD;
	}

	/** Closes the connection, if any. */
	public void destruirConexionBD() throws SQLException
	{
		if (conexionBD != null && !conexionBD.isClosed())
			conexionBD.close();
		conexionBD = null;
	}

	/** Prepares the statement on the connection; its text is kept for getSentenciaSQL. */
	public PreparedStatement getStatement(String sql) throws SQLException
	{
		sentenciaSQL = sql;
		return conexionBD.prepareStatement(sql);
	}

	/** The text of the last statement prepared, "" without statement. */
	public String getSentenciaSQL(PreparedStatement stm)
	{
		return stm == null ? "" : sentenciaSQL;
	}

	/** The database user of the connection. */
	public String getUsuarioBD() throws SQLException
	{
		return conexionBD.getMetaData().getUserName();
	}

	/** The exception a service throws for a database failure: typed under the code given. */
	public BbvaARQException getException(String codigo, SQLException ex, int nivel, String donde)
	{
		Trace.trace(nivel, "BD", donde + ": " + ex.getMessage());
		return BbvaARQException.tipificarExcepcion(codigo, ex);
	}
}
