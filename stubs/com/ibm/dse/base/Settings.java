/*
 * Stand-in for the framework's settings (com.ibm.dse.base.Settings): the
 * settings tree and the definitions of contexts, data, operations, formats
 * and services, all read from one file, cfg/dse.ini (its format is told at
 * the top of that file). getSettings() is null until reset(file) is called.
 */
package com.ibm.dse.base;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class Settings extends KeyedCollection
{
	private static Settings settings;
	private static Map definiciones = new HashMap();

	private Settings()
	{
		super("settings");
	}

	public static Settings getSettings()
	{
		return settings;
	}

	/** Reads the settings and definitions of the file, in place of any read before. */
	public static void reset(String fichero) throws IOException
	{
		Settings nuevos = new Settings();
		Map nuevas = new HashMap();
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fichero), "UTF-8"));
		try
		{
			Definicion actual = null;
			String linea;
			while ((linea = in.readLine()) != null)
			{
				linea = linea.trim();
				if (linea.length() == 0 || linea.startsWith(";"))
				{
					continue;
				}
				if (linea.startsWith("[") && linea.endsWith("]"))
				{
					String cabecera = linea.substring(1, linea.length() - 1).trim();
					int blanco = cabecera.indexOf(' ');
					actual = blanco < 0 ? null : new Definicion(cabecera.substring(0, blanco), cabecera.substring(blanco + 1).trim());
					if (actual != null)
					{
						nuevas.put(actual.getTipo() + " " + actual.getNombre(), actual);
					}
					continue;
				}
				int igual = linea.indexOf('=');
				if (igual < 0)
				{
					throw new IOException("Línea sin '=' en " + fichero + ": " + linea);
				}
				String clave = linea.substring(0, igual).trim();
				String valor = linea.substring(igual + 1).trim();
				if (actual != null)
				{
					actual.anadir(clave, valor);
				}
				else
				{
					nuevos.anadirAjuste(clave, valor);
				}
			}
		}
		finally
		{
			in.close();
		}
		definiciones = nuevas;
		settings = nuevos;
	}

	/** Puts a dotted setting (a.b.c=value) into the tree. */
	private void anadirAjuste(String clave, String valor)
	{
		KeyedCollection grupo = this;
		String[] pasos = clave.split("\\.");
		for (int i = 0; i < pasos.length - 1; i++)
		{
			DataElement siguiente = grupo.hijo(pasos[i]);
			if (!(siguiente instanceof KeyedCollection))
			{
				siguiente = new KeyedCollection(pasos[i]);
				grupo.addElement(siguiente);
			}
			grupo = (KeyedCollection) siguiente;
		}
		grupo.addElement(Definicion.crearCampo(pasos[pasos.length - 1], valor));
	}

	/** Makes the externalizers serve the definitions read by reset. */
	public static void initializeExternalizers(String modo)
	{
		OperationExternalizer.inicializar();
	}

	/** The definition [tipo nombre] of the file read. */
	public static Definicion getDefinicion(String tipo, String nombre) throws DSEObjectNotFoundException
	{
		Definicion definicion = (Definicion) definiciones.get(tipo + " " + nombre);
		if (definicion == null)
		{
			throw new DSEObjectNotFoundException(DSEException.harmless, Settings.class.getName(),
				"No hay definición [" + tipo + " " + nombre + "] en dse.ini");
		}
		return definicion;
	}
}
