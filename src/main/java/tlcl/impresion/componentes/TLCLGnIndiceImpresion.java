package tlcl.impresion.componentes;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Vector;

import tlcl.impresion.TLCLNeInfParamImpresion;
import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLTrace;

/** <p>Título: TLCLGnIndiceImpresion</p>
  * <p>Descripcion: Pagina indice de un documento, un marco por pagina. Los datos son dos
  * Vectors: 0, los valores de la plantilla Inicio (las alturas de los marcos); 1, los bloques de
  * nombres de pagina. Plantillas de la seccion [Indice] del INI de impresion: Inicio, Marco (una
  * por pagina) y Fin.</p>
  */
public class TLCLGnIndiceImpresion extends TLCLGnCuerpoImpresion {

/** Constructor de clase.
  * @param parametros Parametros de configuracion.
  * @exception BbvaARQException Error al leer la configuracion de impresion. */
	public TLCLGnIndiceImpresion(TLCLNeInfParametros parametros) throws BbvaARQException {
		super(parametros);
		seccion = "Indice";
	}//TLCLGnIndiceImpresion

/** Genera el indice.
  * @param datos Alturas de los marcos y nombres de las paginas.
  * @param param Estado de la impresion.
  * @return Estado de la impresion.
  * @exception BbvaARQException Error al generar el indice. */
	public TLCLNeInfParamImpresion generar(Vector datos, TLCLNeInfParamImpresion param) throws BbvaARQException {
		try {
			rellenarPlantilla("Inicio", (Vector)datos.elementAt(0), param);
			Vector bloques = (Vector)datos.elementAt(1);
			for (int i = 0; i < bloques.size(); i++) {
				Vector paginas = (Vector)bloques.elementAt(i);
				for (int j = 0; j < paginas.size(); j++)
					rellenarPlantilla("Marco", TLCLGnCabeceraImpresion.valor(paginas.elementAt(j)), param);
			}//for
			rellenarPlantilla("Fin", new Vector(), param);
			param.indicePlantilla = datos.size();
		}//try
		catch (BbvaARQException ARQEx) {
			throw ARQEx;
		}//catch
		catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnIndiceImpresion", "generar", "", e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}//catch
		return param;
	}//generar

}//TLCLGnIndiceImpresion
