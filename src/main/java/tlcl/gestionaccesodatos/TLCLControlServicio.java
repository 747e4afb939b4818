package tlcl.gestionaccesodatos;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.sql.Connection;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import tlcl.utilidades.TLCLTrace;

/**
 * Control de servicio: guarda la conexión con la base de datos que se pasa a los
 * servicios y a TLCLServidorBD. La conexión se pide al DataSource jdbc/&lt;recurso&gt;
 * del servidor de nombres y se fija el esquema del recurso, como hace
 * TLCLControlServicioTest con sus DataSources.
 */
public class TLCLControlServicio
{
	/** Recursos (DataSources) de la aplicación. */
	public static final String RECURSO_CASH = "CashLatam";
	public static final String RECURSO_CASH_CONTINGENCIA = "CashLatamContingencia";
	public static final String RECURSO_GLOBAL = "GlobalComun";

	/** Esquemas: el de la base de datos Cash y el de la base de datos común. */
	public static final String ESQUEMA_CASH = "TLCL";
	public static final String ESQUEMA_GLOBAL = "TLNECL";

	private Connection conexionBD = null;

	public TLCLControlServicio()
	{
	}

	///////////////////////////////////////////////////////////////
	//////////			MÉTODOS PROPIOS DE LA CLASE 	///////////
	///////////////////////////////////////////////////////////////
	/**
	 * Abre la conexión con el recurso dado (GlobalComun, CashLatam o CashLatamContingencia):
	 * DataSource "jdbc/" + recurso, autocommit y esquema del recurso (TLNECL para GlobalComun,
	 * TLCL para los de Cash).
	 */
	public void crearConexionBD(String recurso, boolean autoCommit) throws BbvaARQException
	{
		try
		{
			DataSource ds = (DataSource) new InitialContext().lookup(new StringBuffer("jdbc/").append(recurso).toString());
			getControlServicio().setConexionBD(ds.getConnection());
			getControlServicio().setAutoCommit(autoCommit);
			// establecemos el propietario para que aparezca en todas las sentencias
			Statement st = getConexionBD().createStatement();
			st.execute(new StringBuffer(" set schema ").append(RECURSO_GLOBAL.equals(recurso) ? ESQUEMA_GLOBAL : ESQUEMA_CASH).toString());
			st.close();
			TLCLTrace.trace(32, "TLCLControlServicio", "crearConexionBD", "Conexion creada con " + recurso, null);
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLControlServicio", "crearConexionBD", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/** El control que tiene la conexión: este mismo objeto. */
	public TLCLControlServicio getControlServicio()
	{
		return this;
	}

	public Connection getConexionBD()
	{
		return conexionBD;
	}

	public void setConexionBD(Connection conexion)
	{
		conexionBD = conexion;
	}

	public void setAutoCommit(boolean autoCommit) throws BbvaARQException
	{
		try
		{
			conexionBD.setAutoCommit(autoCommit);
		}
		catch (Exception e)
		{
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	public void commitBD() throws BbvaARQException
	{
		try
		{
			if (!conexionBD.getAutoCommit())
				conexionBD.commit();
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLControlServicio", "commitBD", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	public void rollbackBD() throws BbvaARQException
	{
		try
		{
			if (!conexionBD.getAutoCommit())
				conexionBD.rollback();
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLControlServicio", "rollbackBD", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/** Cierra la conexión (la devuelve al DataSource); sin conexión no hace nada. */
	public void eliminarConexionBD() throws BbvaARQException
	{
		try
		{
			if (conexionBD != null && !conexionBD.isClosed())
				conexionBD.close();
			conexionBD = null;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLControlServicio", "eliminarConexionBD", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
}
