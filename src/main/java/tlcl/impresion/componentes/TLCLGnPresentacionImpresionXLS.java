package tlcl.impresion.componentes;

import com.grupobbva.ii.sf.base.BbvaARQException;

import tlcl.modelo.TLCLNeInfParametros;

/** <p>Título: TLCLGnPresentacionImpresionXLS</p>
  * <p>Descripcion: Plantilla de la presentacion para hoja de calculo (entrada PlantillaXLS de la
  * seccion [Presentacion] del INI de impresion): solo las paginas, en lugar de $PAGINAS.</p>
  */
public class TLCLGnPresentacionImpresionXLS extends TLCLGnPresentacionImpresion {

/** Constructor de clase.
  * @param parametros Parametros de configuracion.
  * @exception BbvaARQException Error al leer la configuracion de impresion. */
	public TLCLGnPresentacionImpresionXLS(TLCLNeInfParametros parametros) throws BbvaARQException {
		super(parametros);
		entrada = "PlantillaXLS";
	}//TLCLGnPresentacionImpresionXLS

}//TLCLGnPresentacionImpresionXLS
