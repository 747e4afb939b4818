package tlcl.gestionaccesodatos;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.sql.DriverManager;
import java.sql.Statement;

/**
 * En esta clase se crean los objetos que más tarde se pasarán por parámetro a los métodos 
 * para realizar el tratamiento adecuado a las peticiones realizadas desde los clientes.
 */

public class TLCLControlServicioBatch
	extends TLCLControlServicio
{
	private Statement st;
	
	// Esta es la forma de asignar todas los parámetros a la clase TLCLControlServicioBatch, de forma que
	//  dependiendo del entorno de ejecución podamos "setearlas" por algún otro método y no sea necesario modificarlas aquí.
	private String USUARIO			= "";
	private String PASSWORD 			= "";
	private String DRIVER 				= "";
	private String SCHEMA		 		= "";
	private String URL		 			= "";
	
	///////////////////////////////////////////////////////////////
	//////////			MÉTODOS PROPIOS DE LA CLASE 	///////////
	///////////////////////////////////////////////////////////////
	// Genera la conexión para el entorno batch
	public void crearConexionBD(boolean sAutoCommit) throws BbvaARQException
	{
		try
		{
			Class.forName(DRIVER);
			getControlServicio().setConexionBD(DriverManager.getConnection(URL,USUARIO,PASSWORD));			
			getControlServicio().setAutoCommit(sAutoCommit);
			// Preparamos los objetos que nos harán falta para construir la select.
			st = getConexionBD().createStatement();

			try
			{
				// establecemos el propietario para que aparezca en todas las sentencias
				st.execute(new StringBuffer(" set schema ").append(SCHEMA).toString());
			}
			finally
			{
				st.close();
			}
			
		}
		catch(Exception e)
		{
			throw BbvaARQException.tipificarExcepcion( null, e );
		}
	}
	
	///////////////////////////////////////////////////////////////
	//////////			MÉTODOS GET 					///////////
	///////////////////////////////////////////////////////////////
	public String getDriver()
	{
		return  DRIVER;
	}
	// Se extrae la variable privada PASSWORD a un método externo que se pueda consumir desde los servicios de la capa negocio.
	public String getPassword()
	{
		return  PASSWORD;
	}
	// Se extrae la variable privada SCHEMA a un método externo que se pueda consumir desde los servicios de la capa negocio.
	public String getSchema()
	{
		return SCHEMA;
	}
	// Se extrae la variable privada URL a un método externo que se pueda consumir desde los servicios de la capa negocio.
	public String getURL()
	{
		return URL;
	}
	// Se extrae la variable privada USUARIO a un método externo que se pueda consumir desde los servicios de la capa negocio.
	public String getUsuario()
	{
		return USUARIO;
	}
	///////////////////////////////////////////////////////////////
	//////////			MÉTODOS SET 					///////////
	///////////////////////////////////////////////////////////////
	public void setDriver(String driver)
      throws BbvaARQException
	{
		try
		{
			DRIVER = driver;
		}
		catch(Exception e)
		{
			throw BbvaARQException.tipificarExcepcion( null, e );
		}
	}
	public void setPassword(String password)
      throws BbvaARQException
	{
		try
		{
			PASSWORD = password;
		}
		catch(Exception e)
		{
			throw BbvaARQException.tipificarExcepcion( null, e );
		}
	}
	public void setSchema(String schema)
      throws BbvaARQException
	{
		try
		{
			SCHEMA = schema;
		}
		catch(Exception e)
		{
			throw BbvaARQException.tipificarExcepcion( null, e );
		}
	}
	public void setURL(String url)
      throws BbvaARQException
	{
		try
		{
			URL = url;
		}
		catch(Exception e)
		{
			throw BbvaARQException.tipificarExcepcion( null, e );
		}
	}
	public void setUsuario(String usuario)
      throws BbvaARQException
	{
		try
		{
			USUARIO = usuario;
		}
		catch(Exception e)
		{
			throw BbvaARQException.tipificarExcepcion( null, e );
		}
	}
}
