/*
 * Stand-in for the common model's database service base
 * (com.grupobbva.tl.ne.modelo.general.control.BDFVServicio): a service (and row bean) that runs its
 * SQL through its ControlServicio (by default on jdbc/GlobalComun) and writes each statement to the
 * trace journal.
 */
package com.grupobbva.tl.ne.modelo.general.control;

import com.grupobbva.ii.sf.control.ControlServicio;
import com.ibm.dse.base.Trace;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class BDFVServicio
{
	protected ControlServicio controlServicio = new ControlServicio();
	private String orderBy = "";

	public void setControlServicio(ControlServicio control)
	{
		controlServicio = control;
	}

	/** Prepares the query on the service's connection and binds the values in order (none if null). */
	protected PreparedStatement cargaStatement(String query, Vector vElementos) throws SQLException
	{
		PreparedStatement stm = controlServicio.getStatement(query);
		for (int i = 0; vElementos != null && i < vElementos.size(); i++)
			stm.setObject(i + 1, vElementos.elementAt(i));
		return stm;
	}

	/**
	 * Runs a query with its values on a connection of its own (closed afterwards) and returns its
	 * rows, each an Object[] of its columns in the order selected.
	 */
	protected Vector consultar(String query, Vector vElementos) throws Exception
	{
		PreparedStatement stm = null;
		SQLException error = null;
		Vector vFilas = new Vector();
		try
		{
			controlServicio.crearConexionBD();
			stm = cargaStatement(query, vElementos);
			ResultSet rs = stm.executeQuery();
			int columnas = rs.getMetaData().getColumnCount();
			while (rs.next())
			{
				Object[] fila = new Object[columnas];
				for (int i = 0; i < columnas; i++)
					fila[i] = rs.getObject(i + 1);
				vFilas.addElement(fila);
			}
			rs.close();
			return vFilas;
		}
		catch (SQLException ex)
		{
			error = ex;
			throw controlServicio.getException("S_BD", ex, 16, getClass().getName() + " :: consultar");
		}
		finally
		{
			escribirDiario(controlServicio.getSentenciaSQL(stm), error);
			if (stm != null)
				stm.close();
			controlServicio.destruirConexionBD();
		}
	}

	/** The ORDER BY clause of the next listing ("" for none). */
	protected String getOrderBy()
	{
		return orderBy;
	}

	protected void borrarOrderBy()
	{
		orderBy = "";
	}

	/** Writes the statement and its error, if any, to the journal. */
	protected void escribirDiario(String sentencia, SQLException error)
	{
		if (error == null)
			Trace.trace(32, "BDFV", getClass().getName() + ": " + sentencia);
		else
			Trace.trace(8, "BDFV", getClass().getName() + ": " + sentencia + " - " + error.getMessage());
	}
}
