package tlcl.gestionaccesodatos;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * En esta clase se crean los objetos que más tarde se pasarán por parámetro a los métodos 
 * para realizar el tratamiento adecuado a las peticiones realizadas desde los clientes.
 */

public class TLCLControlServicioTest
	extends TLCLControlServicio
{
	private Statement st;
	
	// Esta es la forma de asignar todas los parámetros a la clase TLCLControlServicioBatch, de forma que
	//  dependiendo del entorno de ejecución podamos "setearlas" por algún otro método y no sea necesario modificarlas aquí.
	private String servidorNombres 		= "";		
	private String driver_BBDD 			= "";
	private String password_TLCL 		= "";
	private String password_TLNECL 		= "";
	private String url_CASH 			= "";
	private String url_GLOBAL 			= "";
	private String user_TLCL 		= "";
	private String user_TLNECL 			= "";
	private String datasource_CASH 		= "";
	private String datasource_GLOBAL 	= "";
	
	private void cargarDatos()
	{
		try
		{
			// Creamos objeto que heredará de Hashtable
			Properties propiedades = new Properties();
			// Recuperamos el fichero de propiedades que vamos a usar para obtener los parámetros
			FileInputStream in = new FileInputStream("cs_test.properties");
			try
			{
				propiedades.load(in);
			}
			finally
			{
				in.close();
			}
			// Obtenemos el valor de la propiedad 
			servidorNombres = propiedades.getProperty("ServidorNombres");
			if (servidorNombres.equals("NO")) // Si estamos llamando a través de JDBC-ODBC
			{
				driver_BBDD = propiedades.getProperty("driver_BBDD");
				url_CASH = propiedades.getProperty("url_CASH");
				url_GLOBAL = propiedades.getProperty("url_GLOBAL");
			}
			else  // Si estamos llamando a través de DataSource
			{
				datasource_CASH = propiedades.getProperty("datasource_CASH");
				datasource_GLOBAL = propiedades.getProperty("datasource_GLOBAL");
			}
			user_TLCL = propiedades.getProperty("user_TLCL");
			password_TLCL = propiedades.getProperty("password_TLCL");
			user_TLNECL = propiedades.getProperty("user_TLNECL");
			password_TLNECL = propiedades.getProperty("password_TLNECL");
		}
		catch (IOException ioExcep)
		{
			System.out.println(new StringBuffer("IOException en TLCLControlServicioBatch.cargarDatos() : ").append(ioExcep).toString());
			throw new RuntimeException("IOException en TLCLControlServicioBatch.cargarDatos()", ioExcep);
		}
	}
	
	///////////////////////////////////////////////////////////////
	//////////			MÉTODOS PROPIOS DE LA CLASE 	///////////
	///////////////////////////////////////////////////////////////
	// Genera la conexión para el entorno test
	public void crearConexionBD(String recurso, boolean sAutoCommit) throws BbvaARQException
	{
		try
		{
			cargarDatos();
			if (servidorNombres.equals("SI"))
			{
				String dsName 	= "";
				String userName = "";
				String pass  	= "";
				String schema 	= "";
				// Usando el proveedor JNDI obtenemos un DataSource
				Hashtable parametros = new Hashtable();
				parametros.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.ejs.ns.jndi.CNInitialContextFactory");
				// Creamos un contexto objeto Context
				Context contexto = new InitialContext(parametros);
				
				// Información específica para diferenciar cada BBDD de destino
				if (recurso.equals("CashLatam"))
				{
					dsName = datasource_CASH;
					userName = user_TLCL;
					pass = password_TLCL;
					schema = " set schema TLCL";
				}
				else
				{ // Si utilizamos GlobalComun
					dsName = datasource_GLOBAL;
					userName = user_TLNECL;
					pass = password_TLNECL;
					schema = " set schema TLNECL";
				}
				// Utilizamos el contexto para obtener el DataSource con el nombre solicitado
				DataSource ds = (DataSource)contexto.lookup(new StringBuffer("jdbc/").append(dsName).toString());
				Connection con = ds.getConnection(userName, pass);
				getControlServicio().setConexionBD(con);			
				getControlServicio().setAutoCommit(sAutoCommit);
				// Preparamos los objetos que nos harán falta para construir la select.
				Statement st = con.createStatement();
				// establecemos el propietario para que aparezca en todas las sentencias
				try
				{
					st.execute(schema);
				}
				finally
				{
					st.close();
				}
			}
			else
			{ // Si no estamos en SI tratamos con JDBC-ODBC
				Class.forName(driver_BBDD);
				if (recurso.equals("CashLatam"))
				{
					getControlServicio().setConexionBD(DriverManager.getConnection(url_CASH,user_TLCL,password_TLCL));
					getControlServicio().setAutoCommit(sAutoCommit);
					// Preparamos los objetos que nos harán falta para construir la select.
					st = getConexionBD().createStatement();
					// establecemos el propietario para que aparezca en todas las sentencias
					try
					{
						st.execute(" set schema TLCL");
					}
					finally
					{
						st.close();
					}
				}
				else if (recurso.equals("GlobalComun"))
				{
					getControlServicio().setConexionBD(DriverManager.getConnection(url_GLOBAL,user_TLNECL,password_TLNECL));
					getControlServicio().setAutoCommit(sAutoCommit);
					// Preparamos los objetos que nos harán falta para construir la select.
					st = getConexionBD().createStatement();
					// establecemos el propietario para que aparezca en todas las sentencias
					try
					{
						st.execute(" set schema TLNECL");
					}
					finally
					{
						st.close();
					}
				}
			}
				
		}
		catch(Exception e)
		{
			throw BbvaARQException.tipificarExcepcion( null, e );
		}
	}
}
