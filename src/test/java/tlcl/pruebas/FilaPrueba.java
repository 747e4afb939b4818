package tlcl.pruebas;

import java.sql.Date;

import tlcl.modelo.TLCLClaseInformacion;

/**
 * Fila de las tablas de prueba CODIGO CHAR(4) clave, NOMBRE VARCHAR, IMPORTE DECIMAL(15,2),
 * FECHA DATE, CANTIDAD INTEGER (SQL en CREAR), con un atributo por columna y en su orden.
 */
public class FilaPrueba extends TLCLClaseInformacion
{
	public static final String CREAR = " (CODIGO CHAR(4) NOT NULL PRIMARY KEY, NOMBRE VARCHAR(30), "
			+ "IMPORTE DECIMAL(15,2), FECHA DATE, CANTIDAD INTEGER)";

	public String codigo;
	public String nombre;
	public double importe;
	public Date fecha;
	public int cantidad;

	public FilaPrueba()
	{
	}

	public FilaPrueba(String codigo, String nombre, double importe, String fecha, int cantidad)
	{
		this.codigo = codigo;
		this.nombre = nombre;
		this.importe = importe;
		this.fecha = Date.valueOf(fecha);
		this.cantidad = cantidad;
	}

	public void establecerAtributos()
	{
		getVAtributos().add("codigo");
		getVAtributos().add("nombre");
		getVAtributos().add("importe");
		getVAtributos().add("fecha");
		getVAtributos().add("cantidad");
	}
}
