package tlcl.modelo;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Vector;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLServidorBD;
import tlcl.gestionaccesodatos.TLCLSvColumnas;
import tlcl.gestionaccesodatos.TLCLSvErrorBD;
import tlcl.utilidades.TLCLTrace;

/**
 * Acceso a una tabla de la BBDD a través de TLCLServidorBD.operacion, con excepciones.
 * La subclase da el nombre de la tabla (sNombreTabla), declara sus columnas con Texto,
 * Entero, Doble... en el orden de los atributos de su objeto de información, asocia ese
 * objeto con tablaColumnas.cargarObjetoClase y recibe la conexión con setControlServicio.
 * sFiltro y sOrden son el WHERE y el ORDER BY de la siguiente operación. Un error de SQL
 * se devuelve (-1 en select, "KO" en baja); un fallo técnico sale como BbvaARQException.
 */
public abstract class TLCLSvBDconExcepcion
{
	/** Tipos de operación de TLCLServidorBD. */
	private static final int OP_SELECT = 1;
	private static final int OP_DELETE_WHERE = 6;

	protected String sUsuario = "";
	protected String sNombreTabla = "";
	protected TLCLSvColumnas tablaColumnas;
	protected String sFiltro = "";
	protected String sOrden = "";
	protected TLCLControlServicio controlServicio = null;

	/**
	 * Constructor de la clase.
	 * 
	 * @param sUser Nombre del usuario.
	 */
	public TLCLSvBDconExcepcion(String sUser)
	{
		sUsuario = sUser;
		tablaColumnas = new TLCLSvColumnas();
	}

	public TLCLControlServicio getControlServicio()
	{
		return controlServicio;
	}

	public void setControlServicio(TLCLControlServicio control)
	{
		controlServicio = control;
	}

	/**
	 * Lee las filas de la tabla que cumplen sFiltro, en el orden sOrden, en
	 * tablaColumnas.vContenidos.
	 * 
	 * @return número de filas leídas, o -1 si la sentencia dio error.
	 */
	public int select() throws BbvaARQException
	{
		TLCLSvErrorBD error = operacion(OP_SELECT);
		if (error.iError == -1)
			return -1;
		return numeroFilas();
	}

	/** Número de filas de la última lectura. */
	public int numeroFilas()
	{
		return tablaColumnas.getNumFilas();
	}

	/**
	 * Borra las filas de la tabla que cumplen sFiltro.
	 * 
	 * @return Vector con "OK" o "KO" y el código de error BD-XXX ("" si fue bien).
	 */
	public Vector baja() throws BbvaARQException
	{
		Vector vResultado = new Vector();
		TLCLSvErrorBD error = operacion(OP_DELETE_WHERE);
		if (error.iError == -1)
		{
			vResultado.addElement("KO");
			vResultado.addElement(error.devolverCodigo());
		}
		else
		{
			vResultado.addElement("OK");
			vResultado.addElement("");
		}
		return vResultado;
	}

	private TLCLSvErrorBD operacion(int iTipoOperacion) throws BbvaARQException
	{
		try
		{
			Vector vResultado = new TLCLServidorBD(0).operacion(controlServicio, iTipoOperacion, sNombreTabla,
					tablaColumnas, sFiltro, sOrden, "", "", 0);
			TLCLSvErrorBD error = (TLCLSvErrorBD) vResultado.elementAt(0);
			if (error.iError == -1)
			{
				TLCLTrace.trace(8, getClass().getName(), "operacion()", "Operacion " + iTipoOperacion + " sobre "
						+ sNombreTabla + ": " + error.sErrorSQL, null);
			}
			return error;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, getClass().getName(), "operacion()", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	// Declaración de las columnas de la tabla, en el orden de los atributos.
	public void Texto(String sNombreColumna, boolean bClave)
	{
		tablaColumnas.cargarColumna(TLCLSvColumnas.TEXTO, sNombreColumna, bClave);
	}

	public void Entero(String sNombreColumna, boolean bClave)
	{
		tablaColumnas.cargarColumna(TLCLSvColumnas.ENTERO, sNombreColumna, bClave);
	}

	public void Doble(String sNombreColumna, boolean bClave)
	{
		tablaColumnas.cargarColumna(TLCLSvColumnas.DOBLE, sNombreColumna, bClave);
	}

	public void Byte(String sNombreColumna, boolean bClave)
	{
		tablaColumnas.cargarColumna(TLCLSvColumnas.BYTE, sNombreColumna, bClave);
	}

	public void Short(String sNombreColumna, boolean bClave)
	{
		tablaColumnas.cargarColumna(TLCLSvColumnas.SHORT, sNombreColumna, bClave);
	}

	public void Fecha(String sNombreColumna, boolean bClave)
	{
		tablaColumnas.cargarColumna(TLCLSvColumnas.FECHA, sNombreColumna, bClave);
	}

	/** Columna decimal leída como java.math.BigDecimal. */
	public void DecimalGrande(String sNombreColumna, boolean bClave)
	{
		tablaColumnas.cargarColumna(TLCLSvColumnas.BIGDECEXT, sNombreColumna, bClave);
	}
}
