package tlcl.servicios.comun;

import com.grupobbva.ii.sf.servicios.ServicioCorreo;

/**
 * La clase <tt>TLCLServicioCorreo</tt> encapsula el servicio de envio de mensajes
 * de correo electronico (e-mail) permitiendo indicar el puerto.
 * 
 */

public class TLCLServicioCorreo extends ServicioCorreo {
	/**
	 * The port stays at -1 until setIPort is called.
	 */
	protected int iPort = -1;

	public int getIPort() {
		return iPort;
	}

	public void setIPort(int newIPort) {
		iPort = newIPort;
	}
}
