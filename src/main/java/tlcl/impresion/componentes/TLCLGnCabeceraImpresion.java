package tlcl.impresion.componentes;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Vector;

import tlcl.impresion.TLCLGnComponentesImpresion;
import tlcl.impresion.TLCLNeInfParamImpresion;
import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLTrace;

/** <p>Título: TLCLGnCabeceraImpresion</p>
  * <p>Descripcion: Cabecera de cada pagina de un listado. Plantillas de la seccion [Cabecera]
  * del INI de impresion: Inicio (principio de la pagina, con su numero), una vez, y Linea, una
  * por cada cadena de los datos de cabecera (el Integer que marca donde van la fecha y la hora
  * no se imprime).</p>
  */
public class TLCLGnCabeceraImpresion extends TLCLGnComponentesImpresion {

/** Constructor de clase.
  * @param parametros Parametros de configuracion.
  * @exception BbvaARQException Error al leer la configuracion de impresion. */
	public TLCLGnCabeceraImpresion(TLCLNeInfParametros parametros) throws BbvaARQException {
		super(parametros);
		seccion = "Cabecera";
	}//TLCLGnCabeceraImpresion

/** Genera la cabecera.
  * @param datos Cadenas de la cabecera.
  * @param param Estado de la impresion.
  * @return Estado de la impresion.
  * @exception BbvaARQException Error al generar la cabecera. */
	public TLCLNeInfParamImpresion generar(Vector datos, TLCLNeInfParamImpresion param) throws BbvaARQException {
		try {
			rellenarPlantilla("Inicio", new Vector(), param);
			for (int i = 0; i < datos.size(); i++)
				if (datos.elementAt(i) instanceof String)
					rellenarPlantilla("Linea", valor(datos.elementAt(i)), param);
		}//try
		catch (BbvaARQException ARQEx) {
			throw ARQEx;
		}//catch
		catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnCabeceraImpresion", "generar", "", e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}//catch
		return param;
	}//generar

/** Rellena una plantilla de la seccion con sus valores, a continuacion de lo generado.
  * @param sEntrada Entrada de la plantilla en la seccion.
  * @param valores Valores de los campos de la plantilla.
  * @param param Estado de la impresion.
  * @exception BbvaARQException Error al rellenar la plantilla. */
	protected void rellenarPlantilla(String sEntrada, Vector valores, TLCLNeInfParamImpresion param) throws BbvaARQException {
		entrada = sEntrada;
		indicedatos = 0;
		super.generar(valores, param);
	}//rellenarPlantilla

/** Vector con un solo valor. */
	protected static Vector valor(Object oValor) {
		Vector v = new Vector();
		v.addElement(oValor);
		return v;
	}//valor

}//TLCLGnCabeceraImpresion
