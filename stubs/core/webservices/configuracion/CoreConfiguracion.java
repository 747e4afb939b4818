/*
 * Stand-in for the framework core's web-service configuration
 * (core.webservices.configuracion.CoreConfiguracion): the keys of the plain file
 * user.dir/cfg/core.properties (the HTTP connection class of each web connector, the read retries,
 * the attachments wrapper), read once.
 */
package core.webservices.configuracion;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class CoreConfiguracion
{
	public static final String FICHERO = System.getProperty("user.dir") + "/cfg/core.properties";

	private static Properties datos;

	/** The value of the key, or null if the file does not hold it. */
	public static synchronized String getDato(String clave)
	{
		if (datos == null)
		{
			Properties leidos = new Properties();
			try (InputStream in = new FileInputStream(FICHERO))
			{
				leidos.load(in);
			}
			catch (Exception e)
			{
				throw new IllegalStateException("No se puede leer " + FICHERO, e);
			}
			datos = leidos;
		}
		String valor = datos.getProperty(clave);
		return valor == null ? null : valor.trim();
	}
}
