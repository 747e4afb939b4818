package tlcl.utilidades;

/**
 * Utilidades de tratamiento de cadenas: rellenos, recortes, sustituciones y
 * conversiones para HTML y SQL.
 */
public class TLCLGnCadenas
{
	public TLCLGnCadenas()
	{
	}

	/**
	 * Rellena por la izquierda con el caracter dado hasta la longitud indicada.
	 * Una cadena más larga se devuelve tal cual; null se trata como vacía.
	 */
	public static String rellenarIzq(int longitud, String cadena, char relleno)
	{
		StringBuffer sb = new StringBuffer(cadena == null ? "" : cadena);
		while (sb.length() < longitud)
		{
			sb.insert(0, relleno);
		}
		return sb.toString();
	}

	/**
	 * Rellena por la derecha con el caracter dado hasta la longitud indicada.
	 */
	public static String rellenarDrch(int longitud, String cadena, char relleno)
	{
		StringBuffer sb = new StringBuffer(cadena == null ? "" : cadena);
		while (sb.length() < longitud)
		{
			sb.append(relleno);
		}
		return sb.toString();
	}

	/**
	 * Quita los blancos de la derecha.
	 */
	public static String trimDerecha(String cadena)
	{
		if (cadena == null)
		{
			return null;
		}
		int fin = cadena.length();
		while (fin > 0 && cadena.charAt(fin - 1) == ' ')
		{
			fin--;
		}
		return cadena.substring(0, fin);
	}

	/**
	 * Devuelve la cadena repetida n veces.
	 */
	public static String repetir(int veces, String cadena)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < veces; i++)
		{
			sb.append(cadena);
		}
		return sb.toString();
	}

	/**
	 * Devuelve lo que sigue a la última aparición del separador; la cadena
	 * entera si no aparece, y "" si termina en él.
	 */
	public static String cadenaDerechaCaracter(String cadena, String separador)
	{
		int pos = cadena.lastIndexOf(separador);
		if (pos == -1)
		{
			return cadena;
		}
		return cadena.substring(pos + separador.length());
	}

	/**
	 * Elimina todas las apariciones del texto dado.
	 */
	public static String quitaCaracter(String cadena, String caracter)
	{
		return sustituirCadenaPorOtraCadena(cadena, caracter, "");
	}

	/**
	 * Indica si la cadena sólo tiene dígitos (sin signo ni decimales).
	 */
	public static boolean esNumericoNoDecimal(String cadena)
	{
		if (cadena == null || cadena.length() == 0)
		{
			return false;
		}
		for (int i = 0; i < cadena.length(); i++)
		{
			if (!Character.isDigit(cadena.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Sustituye cada aparición literal de un texto por otro.
	 */
	public static String sustituirCadenaPorOtraCadena(String cadena, String buscada, String nueva)
	{
		if (cadena == null || buscada == null || buscada.length() == 0)
		{
			return cadena;
		}
		StringBuffer sb = new StringBuffer();
		int desde = 0;
		int pos;
		while ((pos = cadena.indexOf(buscada, desde)) != -1)
		{
			sb.append(cadena, desde, pos).append(nueva);
			desde = pos + buscada.length();
		}
		return sb.append(cadena.substring(desde)).toString();
	}

	/**
	 * Sustituye cada aparición de un texto por otro (mismo uso que el anterior,
	 * con caracteres).
	 */
	public static String sustituirCaracterPorOtroCaracter(String cadena, String buscado, String nuevo)
	{
		return sustituirCadenaPorOtraCadena(cadena, buscado, nuevo);
	}

	/**
	 * Cambia "&nbsp;" por blancos.
	 */
	public static String cambiarYnbspABlancos(String cadena)
	{
		return sustituirCadenaPorOtraCadena(cadena, "&nbsp;", " ");
	}

	/**
	 * Representa los blancos en HTML como "&nbsp;".
	 */
	public static String cambiarBlancosEnHTML(String cadena)
	{
		return sustituirCadenaPorOtraCadena(cadena, " ", "&nbsp;");
	}

	/**
	 * Prepara un texto para ir entre comillas en SQL doblando las comillas simples.
	 */
	public String strComillasSQL(String cadena)
	{
		return sustituirCadenaPorOtraCadena(cadena, "'", "''");
	}
}
