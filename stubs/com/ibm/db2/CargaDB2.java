/*
 * Stand-in for the database's bulk load utility that MandatoLOAD runs (cfg/tlbh_sbd.cfg, UTILLOAD):
 * a command that loads a delimited data file into a table of the H2 database that stands in for
 * DB2 (see OrigenDatosDB2), reached through H2's automatic server while the program has it open.
 *
 *   CargaDB2 -log <log file> -file <data file> -passwd [<password>] [-user <user>] <database path> <table>
 *
 * The data file has one row a line, the values in the table's column order, separated by commas,
 * texts optionally between double quotes, an empty value for NULL. All rows or none are loaded;
 * the log file tells how many, or the error. Exit code 0 when loaded, 1 otherwise.
 */
package com.ibm.db2;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import org.h2.tools.Csv;

public class CargaDB2
{
	public static void main(String[] args) throws Exception
	{
		int n = args.length;
		String log = opcion(args, "-log", null);
		String fichero = opcion(args, "-file", null);
		String clave = opcion(args, "-passwd", "");
		String usuario = opcion(args, "-user", "SA");
		String url = "jdbc:h2:" + args[n - 2] + ";AUTO_SERVER=TRUE";
		String tabla = args[n - 1];

		new File(log).getAbsoluteFile().getParentFile().mkdirs();
		PrintWriter salida = new PrintWriter(new FileWriter(log, true));
		int filas = 0;
		try (Connection con = DriverManager.getConnection(url, usuario, clave))
		{
			con.setAutoCommit(false);
			try
			{
				ResultSetMetaData columnas = con.createStatement().executeQuery("SELECT * FROM " + tabla + " WHERE 1=0").getMetaData();
				String[] nombres = new String[columnas.getColumnCount()];
				StringBuffer sql = new StringBuffer("INSERT INTO ").append(tabla).append(" VALUES (");
				for (int i = 0; i < nombres.length; i++)
				{
					nombres[i] = columnas.getColumnName(i + 1);
					sql.append(i == 0 ? "?" : ",?");
				}
				PreparedStatement ps = con.prepareStatement(sql.append(")").toString());
				ResultSet datos = new Csv().read(fichero, nombres, null);
				while (datos.next())
				{
					for (int i = 0; i < nombres.length; i++)
						ps.setString(i + 1, datos.getString(i + 1));
					ps.executeUpdate();
					filas++;
				}
				con.commit();
				salida.println("Cargadas " + filas + " filas de " + fichero + " en " + tabla);
			}
			catch (Exception e)
			{
				con.rollback();
				salida.println("No se ha cargado " + fichero + " en " + tabla + " (fila " + (filas + 1) + "): " + e);
				salida.close();
				System.exit(1);
			}
		}
		salida.close();
	}

	/** El valor que sigue a la opción, "" si no lo tiene, o el dado si la opción no está. */
	private static String opcion(String[] args, String nombre, String porDefecto)
	{
		for (int i = 0; i < args.length - 2; i++)
		{
			if (args[i].equals(nombre))
				return (i + 1 < args.length - 2 && !args[i + 1].startsWith("-")) ? args[i + 1] : "";
		}
		return porDefecto;
	}
}
