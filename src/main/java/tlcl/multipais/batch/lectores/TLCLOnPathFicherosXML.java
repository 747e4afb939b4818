package tlcl.multipais.batch.lectores;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Rutas de los ficheros de configuración (directorio de la configuración
 * online, fichero de configuración de los logs, ...), leídas del fichero
 * user.dir/cfg/pathFicherosXML.properties.
 */
public class TLCLOnPathFicherosXML
{
	public final static String FICHERO_RUTAS = "pathFicherosXML.properties";

	private Hashtable hPathFichero = new Hashtable();

	private TLCLOnPathFicherosXML()
	{
	}

	/**
	 * Carga las rutas del fichero de configuración.
	 */
	public static TLCLOnPathFicherosXML crearPathFicherosXml() throws IOException
	{
		TLCLOnPathFicherosXML rutas = new TLCLOnPathFicherosXML();
		Properties propiedades = new Properties();
		InputStream in = new FileInputStream(System.getProperty("user.dir") + "/cfg/" + FICHERO_RUTAS);
		try
		{
			propiedades.load(in);
		}
		finally
		{
			in.close();
		}
		rutas.hPathFichero.putAll(propiedades);
		return rutas;
	}

	/**
	 * Todas las rutas, por su clave.
	 */
	public Hashtable getHPathFichero()
	{
		return hPathFichero;
	}

	/**
	 * La ruta de la clave dada, o null.
	 */
	public String getHPathFichero(String clave)
	{
		return (String) hPathFichero.get(clave);
	}
}
