/*
 * Stand-in for the DB2 database server behind the application server's DataSources
 * (jdbc/GlobalComun, jdbc/CashLatam, jdbc/CashLatamContingencia): an H2 database in MODE=DB2.
 * The first connection of this JVM to a database builds it afresh from the schema file
 * (DROP ALL OBJECTS, then RUNSCRIPT), so each run starts from the shipped tables and seed rows.
 * Like DB2's driver, a failed statement reports the SQLCODE as its error code (-803 for a
 * duplicate key); the SQLSTATE and the text are H2's. The server H2 opens for other processes
 * (AUTO_SERVER, used by the bulk loader CargaDB2) listens on localhost only.
 */
package com.ibm.db2;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

public class OrigenDatosDB2 implements DataSource
{
	/** SQLCODE de DB2 por SQLSTATE. */
	private static final Hashtable SQLCODES = new Hashtable();
	static
	{
		// El servidor que H2 abre con AUTO_SERVER (para la utilidad de carga) sólo en localhost.
		if (System.getProperty("h2.bindAddress") == null)
			System.setProperty("h2.bindAddress", "127.0.0.1");
		SQLCODES.put("23505", new Integer(-803));	// clave duplicada
		SQLCODES.put("23502", new Integer(-407));	// nulo en columna NOT NULL
		SQLCODES.put("42S02", new Integer(-204));	// tabla no definida
		SQLCODES.put("42S22", new Integer(-206));	// columna no definida
		SQLCODES.put("42000", new Integer(-104));	// sintaxis
		SQLCODES.put("42001", new Integer(-104));
	}

	/** Bases de datos ya creadas en esta JVM (por URL). */
	private static final Set iniciadas = new HashSet();

	/** La base de datos H2. */
	private final JdbcDataSource h2 = new JdbcDataSource();
	private String esquema;

	public void setURL(String url)
	{
		h2.setURL(url);
	}

	public String getURL()
	{
		return h2.getURL();
	}

	public void setUser(String usuario)
	{
		h2.setUser(usuario);
	}

	public void setPassword(String clave)
	{
		h2.setPassword(clave);
	}

	/** Fichero SQL con los esquemas, las tablas y las filas iniciales. */
	public void setEsquema(String fichero)
	{
		esquema = fichero;
	}

	public Connection getConnection() throws SQLException
	{
		return getConnection(h2.getUser(), h2.getPassword());
	}

	public Connection getConnection(String usuario, String clave) throws SQLException
	{
		iniciar(usuario, clave);
		return (Connection) envolver(h2.getConnection(usuario, clave), Connection.class);
	}

	private void iniciar(String usuario, String clave) throws SQLException
	{
		synchronized (iniciadas)
		{
			if (iniciadas.contains(getURL()))
				return;
			Connection con = h2.getConnection(usuario, clave);
			try
			{
				Statement st = con.createStatement();
				st.execute("DROP ALL OBJECTS");
				if (esquema != null)
					st.execute("RUNSCRIPT FROM '" + esquema.replace("'", "''") + "'");
				st.close();
				iniciadas.add(getURL());
			}
			finally
			{
				con.close();
			}
		}
	}

	public PrintWriter getLogWriter()
	{
		return null;
	}

	public void setLogWriter(PrintWriter out)
	{
	}

	public void setLoginTimeout(int segundos)
	{
	}

	public int getLoginTimeout()
	{
		return 0;
	}

	public Logger getParentLogger()
	{
		return Logger.getLogger("com.ibm.db2");
	}

	public Object unwrap(Class interfaz) throws SQLException
	{
		throw new SQLException("No es un envoltorio de " + interfaz.getName());
	}

	public boolean isWrapperFor(Class interfaz)
	{
		return false;
	}

	/** Sentencias y conexión que pasan los errores de SQL a SQLCODE de DB2. */
	private static Object envolver(final Object objeto, Class interfaz)
	{
		return Proxy.newProxyInstance(OrigenDatosDB2.class.getClassLoader(), new Class[] { interfaz },
				new InvocationHandler()
				{
					public Object invoke(Object proxy, Method metodo, Object[] args) throws Throwable
					{
						if (metodo.getName().equals("equals"))
							return Boolean.valueOf(proxy == args[0]);
						if (metodo.getName().equals("hashCode"))
							return new Integer(System.identityHashCode(proxy));
						try
						{
							Object resultado = metodo.invoke(objeto, args);
							Class tipo = metodo.getReturnType();
							if (tipo == Statement.class || tipo == PreparedStatement.class
									|| tipo == CallableStatement.class)
								return envolver(resultado, tipo);
							return resultado;
						}
						catch (InvocationTargetException e)
						{
							throw traducir(e.getTargetException());
						}
					}
				});
	}

	private static Throwable traducir(Throwable e)
	{
		if (!(e instanceof SQLException))
			return e;
		SQLException eSQL = (SQLException) e;
		Integer sqlcode = (Integer) SQLCODES.get(String.valueOf(eSQL.getSQLState()));
		if (sqlcode == null)
			return e;
		return new SQLException("DB2 SQL Error: SQLCODE=" + sqlcode + ", SQLSTATE=" + eSQL.getSQLState() + ": "
				+ eSQL.getMessage(), eSQL.getSQLState(), sqlcode.intValue(), eSQL);
	}
}
