package tlcl.modelo;

import java.io.Serializable;

/**
 * TLCLSvColumnaPresentacion
 * 
 * Formato de presentación de una columna, que rellena TLCLSvColumnasPresentacion.
 * 
 */
public class TLCLSvColumnaPresentacion implements Serializable, Cloneable
{
	public int iTipo = 0;				// Tipo de presentación de la columna.
	public boolean bClave = false;		// Indica si la columna es clave.
	public String sTitulo = "";			// Título de la columna.
	public boolean bVisible = false;	// Indica si la columna se muestra.
	public int iPosicion = 0;			// Posición que ocupa en la tabla.
	public boolean bOrden = false;		// Indica si la columna se puede ordenar.
	public int iAlineacion = 0;			// Alineación de la columna.
	public int iAnchoColumna = 0;		// Ancho de la columna.

	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}
}
