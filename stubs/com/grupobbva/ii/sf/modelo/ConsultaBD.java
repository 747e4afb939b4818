/*
 * Stand-in for the operations framework's database access (com.grupobbva.ii.sf.modelo.ConsultaBD):
 * hands out a connection of the application server's DataSource jdbc/<recurso> (GlobalComun,
 * CashLatam, CashLatamContingencia), looked up by JNDI.
 */
package com.grupobbva.ii.sf.modelo;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class ConsultaBD
{
	public static Connection getConexion(String recurso) throws SQLException, NamingException
	{
		DataSource ds = (DataSource) new InitialContext().lookup("jdbc/" + recurso);
		return ds.getConnection();
	}
}
