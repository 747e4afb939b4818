package tlcl.impresion.componentes;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Vector;

import tlcl.impresion.TLCLGnComponentesImpresion;
import tlcl.impresion.TLCLNeInfParamImpresion;
import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLTrace;

/** <p>Título: TLCLGnCuerpoImpresion</p>
  * <p>Descripcion: Cuerpo de un listado, una tabla. Los datos son dos Vectors: 0, los titulos de
  * columna; 1, las filas (cada una un Vector con el valor de cada columna). Cada pagina repite
  * los titulos y sigue con las filas desde la pendiente (indicebloque) hasta que el salto de
  * linea de una fila llena la pagina; tras la ultima fila indicePlantilla pasa al final de los
  * datos. Plantillas de la seccion [Cuerpo] del INI de impresion: Inicio y Fin (la tabla),
  * InicioFila y FinFila (cada fila, FinFila cuenta su linea), Titulo y Celda (una por valor).</p>
  */
public class TLCLGnCuerpoImpresion extends TLCLGnComponentesImpresion {

/** Constructor de clase.
  * @param parametros Parametros de configuracion.
  * @exception BbvaARQException Error al leer la configuracion de impresion. */
	public TLCLGnCuerpoImpresion(TLCLNeInfParametros parametros) throws BbvaARQException {
		super(parametros);
		seccion = "Cuerpo";
	}//TLCLGnCuerpoImpresion

/** Genera el cuerpo de una pagina.
  * @param datos Titulos y filas.
  * @param param Estado de la impresion.
  * @return Estado de la impresion.
  * @exception BbvaARQException Error al generar el cuerpo. */
	public TLCLNeInfParamImpresion generar(Vector datos, TLCLNeInfParamImpresion param) throws BbvaARQException {
		try {
			Vector filas = (Vector)datos.elementAt(1);
			param.numbloque = filas.size();
			rellenarPlantilla("Inicio", new Vector(), param);
			rellenarFila("Titulo", (Vector)datos.elementAt(0), param);
			boolean finPagina = false;
			// Al menos una fila por pagina, aunque la cabecera y los titulos la hayan llenado
			while (!finPagina && param.indicebloque < param.numbloque) {
				rellenarFila("Celda", (Vector)filas.elementAt(param.indicebloque), param);
				param.indicebloque++;
				finPagina = finImpresion();
			}//while
			rellenarPlantilla("Fin", new Vector(), param);
			if (param.indicebloque >= param.numbloque)
				param.indicePlantilla = datos.size();
		}//try
		catch (BbvaARQException ARQEx) {
			throw ARQEx;
		}//catch
		catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnCuerpoImpresion", "generar", "", e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}//catch
		return param;
	}//generar

/** Genera una fila: InicioFila, la plantilla de celda con cada valor y FinFila.
  * @param sCelda Entrada de la plantilla de cada valor.
  * @param valores Valores de la fila.
  * @param param Estado de la impresion.
  * @exception BbvaARQException Error al generar la fila. */
	protected void rellenarFila(String sCelda, Vector valores, TLCLNeInfParamImpresion param) throws BbvaARQException {
		rellenarPlantilla("InicioFila", new Vector(), param);
		for (int i = 0; i < valores.size(); i++)
			rellenarPlantilla(sCelda, TLCLGnCabeceraImpresion.valor(valores.elementAt(i)), param);
		rellenarPlantilla("FinFila", new Vector(), param);
	}//rellenarFila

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

}//TLCLGnCuerpoImpresion
