package tlcl.impresion.componentes;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Vector;

import tlcl.impresion.TLCLGnComponentesImpresion;
import tlcl.impresion.TLCLNeInfParamImpresion;
import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLTrace;

/** <p>Título: TLCLGnPieImpresion</p>
  * <p>Descripcion: Pie de la ultima pagina de un listado. Plantillas de la seccion [Pie] del INI
  * de impresion: Linea, una por cada cadena de los datos de pie, y Fin (cierre de la pagina),
  * una vez.</p>
  */
public class TLCLGnPieImpresion extends TLCLGnComponentesImpresion {

/** Constructor de clase.
  * @param parametros Parametros de configuracion.
  * @exception BbvaARQException Error al leer la configuracion de impresion. */
	public TLCLGnPieImpresion(TLCLNeInfParametros parametros) throws BbvaARQException {
		super(parametros);
		seccion = "Pie";
	}//TLCLGnPieImpresion

/** Genera el pie.
  * @param datos Cadenas del pie.
  * @param param Estado de la impresion.
  * @return Estado de la impresion.
  * @exception BbvaARQException Error al generar el pie. */
	public TLCLNeInfParamImpresion generar(Vector datos, TLCLNeInfParamImpresion param) throws BbvaARQException {
		try {
			for (int i = 0; i < datos.size(); i++)
				if (datos.elementAt(i) instanceof String)
					rellenarPlantilla("Linea", TLCLGnCabeceraImpresion.valor(datos.elementAt(i)), param);
			rellenarPlantilla("Fin", new Vector(), param);
		}//try
		catch (BbvaARQException ARQEx) {
			throw ARQEx;
		}//catch
		catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnPieImpresion", "generar", "", e);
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

}//TLCLGnPieImpresion
