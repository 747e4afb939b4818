package tlcl.gestionaccesodatos;

import java.io.Serializable;

/**
* Esta clase permite representar una columna.
*/

public class TLCLSvColumna  implements Serializable{

	/**
	 * Defaults to an empty name, type 0 and not a key.
	 */
	public String sNombre = "";			// Nombre de la columna.
	public int iTipo = 0;				// Tipo de la columna.
	public boolean bClave = false;		// Indica si la columna es clave o no.

	
}
