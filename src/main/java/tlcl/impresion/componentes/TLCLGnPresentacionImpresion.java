package tlcl.impresion.componentes;

import com.grupobbva.ii.sf.base.BbvaARQException;

import tlcl.modelo.TLCLNeInfParametros;

/** <p>Título: TLCLGnPresentacionImpresion</p>
  * <p>Descripcion: Plantilla de la pagina de presentacion (entrada Plantilla de la seccion
  * [Presentacion] del INI de impresion): las paginas van en lugar de $PAGINAS y el nombre del
  * indice del navegador en lugar de $CAMPO.</p>
  */
public class TLCLGnPresentacionImpresion extends TLCLGnCuerpoImpresion {

/** Constructor de clase.
  * @param parametros Parametros de configuracion.
  * @exception BbvaARQException Error al leer la configuracion de impresion. */
	public TLCLGnPresentacionImpresion(TLCLNeInfParametros parametros) throws BbvaARQException {
		super(parametros);
		seccion = "Presentacion";
		entrada = "Plantilla";
	}//TLCLGnPresentacionImpresion

}//TLCLGnPresentacionImpresion
