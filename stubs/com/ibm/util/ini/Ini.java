/*
 * Stand-in for the INI file library (com.ibm.util.ini.Ini): reads a file of
 * [section] and key=value lines, changes values in memory and writes the file
 * back, keeping its other lines and their order.
 */
package com.ibm.util.ini;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class Ini
{
	private final String fichero;
	private final List lineas = new ArrayList();

	public Ini(String fichero) throws IOException
	{
		this.fichero = fichero;
		if (new File(fichero).exists())
		{
			BufferedReader in = new BufferedReader(new FileReader(fichero));
			try
			{
				String linea;
				while ((linea = in.readLine()) != null)
				{
					lineas.add(linea);
				}
			}
			finally
			{
				in.close();
			}
		}
	}

	/** The value of the key in the section, or null if either is absent. */
	public String getProperty(String seccion, String clave)
	{
		int pos = buscarClave(seccion, clave);
		if (pos < 0)
		{
			return null;
		}
		String linea = (String) lineas.get(pos);
		return linea.substring(linea.indexOf('=') + 1).trim();
	}

	/** Sets the key in the section, adding the key or the section if absent. */
	public void putProperty(String seccion, String clave, String valor)
	{
		String nueva = clave + "=" + valor;
		int pos = buscarClave(seccion, clave);
		if (pos >= 0)
		{
			lineas.set(pos, nueva);
			return;
		}
		int inicio = buscarSeccion(seccion);
		if (inicio < 0)
		{
			lineas.add("[" + seccion + "]");
			lineas.add(nueva);
			return;
		}
		int fin = inicio + 1;
		while (fin < lineas.size() && !esSeccion((String) lineas.get(fin)))
		{
			fin++;
		}
		while (fin > inicio + 1 && ((String) lineas.get(fin - 1)).trim().length() == 0)
		{
			fin--;
		}
		lineas.add(fin, nueva);
	}

	/** Writes the lines back to the file. */
	public void commitChanges() throws IOException
	{
		PrintWriter out = new PrintWriter(new FileWriter(fichero));
		try
		{
			for (int i = 0; i < lineas.size(); i++)
			{
				out.println((String) lineas.get(i));
			}
		}
		finally
		{
			out.close();
		}
	}

	private static boolean esSeccion(String linea)
	{
		return linea.trim().startsWith("[");
	}

	private int buscarSeccion(String seccion)
	{
		for (int i = 0; i < lineas.size(); i++)
		{
			if (((String) lineas.get(i)).trim().equals("[" + seccion + "]"))
			{
				return i;
			}
		}
		return -1;
	}

	private int buscarClave(String seccion, String clave)
	{
		int inicio = buscarSeccion(seccion);
		if (inicio < 0)
		{
			return -1;
		}
		for (int i = inicio + 1; i < lineas.size() && !esSeccion((String) lineas.get(i)); i++)
		{
			String linea = (String) lineas.get(i);
			int igual = linea.indexOf('=');
			if (igual >= 0 && linea.substring(0, igual).trim().equals(clave))
			{
				return i;
			}
		}
		return -1;
	}
}
