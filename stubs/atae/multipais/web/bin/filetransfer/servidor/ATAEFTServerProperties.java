/*
 * Stand-in for the file-transfer host's server properties
 * (atae.multipais.web.bin.filetransfer.servidor.ATAEFTServerProperties): one
 * properties file for the whole host, loaded by name (a relative name from the
 * working directory, e.g. cfg/filetransfer.properties), in place of any loaded
 * before.
 */
package atae.multipais.web.bin.filetransfer.servidor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ATAEFTServerProperties
{
	private static Properties propiedades = new Properties();

	public static synchronized void load(String fichero) throws IOException
	{
		Properties nuevas = new Properties();
		InputStream in = new FileInputStream(fichero);
		try
		{
			nuevas.load(in);
		}
		finally
		{
			in.close();
		}
		propiedades = nuevas;
	}

	/** The property's value, or null when it is missing. */
	public static String getStringProperty(String nombre)
	{
		String valor = propiedades.getProperty(nombre);
		return valor == null ? null : valor.trim();
	}

	/** The property's value as an int; a missing or non-integer value throws a RuntimeException. */
	public static int getIntProperty(String nombre)
	{
		String valor = getStringProperty(nombre);
		if (valor == null)
		{
			throw new IllegalArgumentException("Falta la propiedad " + nombre);
		}
		return Integer.parseInt(valor);
	}
}
