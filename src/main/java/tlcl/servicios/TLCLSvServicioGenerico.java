package tlcl.servicios;

import java.util.Vector;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.gestionaccesodatos.TLCLControlServicio;

/**
 * Base de los servicios (Sv): la conexión a base de datos con la que trabajan
 * y los datos fijos que reciben al final de su vector de entrada (el usuario
 * que hace la petición).
 */
public abstract class TLCLSvServicioGenerico
{
	/** Usuario que pide el servicio: el último elemento del vector de entrada. */
	protected String sUsuario;

	private TLCLControlServicio controlServicio;

	public TLCLSvServicioGenerico()
	{
		this(new TLCLControlServicio());
	}

	public TLCLSvServicioGenerico(TLCLControlServicio controlServicio)
	{
		this.controlServicio = controlServicio;
	}

	/**
	 * Toma los datos fijos del vector de entrada: su último elemento es el usuario.
	 * Declara BbvaNGException, como los servicios que la llaman capturan.
	 */
	protected void cargarDatosFijos(Vector vDatos) throws BbvaNGException
	{
		if (vDatos != null && !vDatos.isEmpty() && vDatos.lastElement() instanceof String)
		{
			sUsuario = (String) vDatos.lastElement();
		}
	}

	public TLCLControlServicio getControlServicio()
	{
		return controlServicio;
	}

	public void setControlServicio(TLCLControlServicio controlServicio)
	{
		this.controlServicio = controlServicio;
	}

	public abstract Vector execute(Vector vDatos) throws BbvaNGException;
}
