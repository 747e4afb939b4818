package tlcl.impresion.componentes;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Vector;

import tlcl.impresion.TLCLNeInfParamImpresion;
import tlcl.modelo.TLCLNeInfParametros;

/** <p>Título: TLCLGnSinPie</p>
  * <p>Descripcion: Final de las paginas que no son la ultima: la plantilla Plantilla de la
  * seccion [SinPie] del INI de impresion (el salto de pagina), sin datos ni lineas.</p>
  */
public class TLCLGnSinPie extends TLCLGnPieImpresion {

/** Constructor de clase.
  * @param parametros Parametros de configuracion.
  * @exception BbvaARQException Error al leer la configuracion de impresion. */
	public TLCLGnSinPie(TLCLNeInfParametros parametros) throws BbvaARQException {
		super(parametros);
		seccion = "SinPie";
	}//TLCLGnSinPie

/** Genera el final de pagina; los datos de pie no se usan.
  * @param datos Datos de pie.
  * @param param Estado de la impresion.
  * @return Estado de la impresion.
  * @exception BbvaARQException Error al generar. */
	public TLCLNeInfParamImpresion generar(Vector datos, TLCLNeInfParamImpresion param) throws BbvaARQException {
		rellenarPlantilla("Plantilla", new Vector(), param);
		return param;
	}//generar

}//TLCLGnSinPie
