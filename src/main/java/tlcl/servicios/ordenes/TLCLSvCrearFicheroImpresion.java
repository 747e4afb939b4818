package tlcl.servicios.ordenes;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.ibm.dse.base.Settings;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.exportacion.excepciones.TLCLOnExportacionException;
import tlcl.exportacion.nucleo.TLCLOnExportador;
import tlcl.exportacion.nucleo.TLCLOnExportadoresFactory;
import tlcl.servicios.TLCLSvServicioGenerico;
import tlcl.utilidades.TLCLTrace;

/** <B>TLCLSvCrearFicheroImpresion</B>
 * Crea el fichero de impresion de una orden con el motor de exportacion: la funcionalidad es el
 * tipo de impresion, en la configuracion que nombra el ajuste impresion.CFG_EXPORTACION; el
 * fichero se escribe en la ruta completa del servicio con el nombre recibido.
 */
public class TLCLSvCrearFicheroImpresion extends TLCLSvServicioGenerico {

	/** Claves de la exportacion de cada posicion del vector de entrada. */
	private static final String[] CLAVES = {
		TLCLOnExportador.ID_CODIGO_CLIENTE, TLCLOnExportador.ID_CLASE_ORDEN, TLCLOnExportador.ID_ORDEN,
		TLCLOnExportador.ID_NOMBRE_FICHERO, TLCLOnExportador.ID_PAIS, TLCLOnExportador.ID_FECHACREACION,
		TLCLOnExportador.ID_IDIOMA, TLCLOnExportador.TIPO_FORMATO, TLCLOnExportador.ID_LIT_IDIOMA,
		TLCLOnExportador.ID_FORMATO_FECHA, TLCLOnExportador.ID_FORMATO_IMPORTE, TLCLOnExportador.ID_ES_NOMINAS_CIEGAS,
		TLCLOnExportador.ID_CONTROL_SERVICIO_GLOBAL, TLCLOnExportador.ID_PARAMETROS_ADICIONALES,
		TLCLOnExportador.ID_CLAVEBANCO, TLCLOnExportador.ID_BANCO_GLOBAL, TLCLOnExportador.ID_PAISBBVASUNTO,
		TLCLOnExportador.ID_SESSION_WEBSERVICES, TLCLOnExportador.ID_USUARIO};

	/** Carpeta donde se escribe el fichero. */
	private String sRutaCompletaSv;

	public TLCLSvCrearFicheroImpresion() {
		super();
	}

	public void setRutaCompletaSv(String sRutaCompletaSv) {
		this.sRutaCompletaSv = sRutaCompletaSv;
	}

	/**
	 * Crea el fichero de impresion.
	 * @param vDatos El Vector contiene los siguientes datos:
	 *<UL>
	 *<LI>0 -> Codigo de cliente, 1 -> Clase de orden, 2 -> Identificador de la orden
	 *<LI>3 -> Nombre del fichero, 4 -> Pais, 5 -> Fecha de proceso, 6 -> Idioma
	 *<LI>7 -> Tipo de impresion (funcionalidad de la exportacion), 8 -> Literal de idioma
	 *<LI>9 -> Formato de fecha, 10 -> Formato de importe, 11 -> Es nominas ciegas
	 *<LI>12 -> Control de servicio Global, 13 -> Datos adicionales (Vector)
	 *<LI>14 -> Banco interno, 15 -> Banco del asunto, 16 -> Pais BBVA del asunto
	 *<LI>17 -> Sesion, 18 -> Usuario
	 *</UL>
	 * @return Vector: longitud del fichero, ruta del fichero, identificador de la orden de origen.
	 * @exception BbvaNGException Error al crear el fichero (el codigo es el de la exportacion).
	 */
	public Vector execute(Vector vDatos) throws BbvaNGException {
		Vector vRespuesta = new Vector();
		try {
			cargarDatosFijos(vDatos);
			Hashtable datos = new Hashtable();
			for (int i = 0; i < CLAVES.length; i++)
				if (vDatos.elementAt(i) != null)
					datos.put(CLAVES[i], vDatos.elementAt(i));
			if (getControlServicio() != null)
				datos.put(TLCLOnExportador.ID_CONTROL_SERVICIO, getControlServicio());
			// La carpeta temporal se crea si no existe
			new File(sRutaCompletaSv).mkdirs();
			datos.put(TLCLOnExportador.ID_PATH_EXPORT, sRutaCompletaSv);
			String sCfgExportacion = Settings.getSettings().getValueAt("impresion.CFG_EXPORTACION").toString();
			TLCLOnExportador exportador = TLCLOnExportadoresFactory.getInstance((String)vDatos.elementAt(7), sCfgExportacion);
			Hashtable respuesta = exportador.generarFichero(datos);
			vRespuesta.addElement(respuesta.get(TLCLOnExportador.ID_RESP_SIZE_FICHEXPORT));
			vRespuesta.addElement(respuesta.get(TLCLOnExportador.ID_RESP_NOMFICHEXPORT));
			vRespuesta.addElement(vDatos.elementAt(2));
		} catch (TLCLOnExportacionException e) {
			TLCLTrace.trace(8, this.getClass().getName(), "execute", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(e.getCodError(), e);
		} catch (Exception e) {
			TLCLTrace.trace(8, this.getClass().getName(), "execute", "", e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return vRespuesta;
	}
}
