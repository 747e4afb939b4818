package tlcl.impresion.componentes;

import com.grupobbva.ii.sf.base.BbvaARQException;

import tlcl.modelo.TLCLNeInfParametros;

/** <p>Título: TLCLGnIndiceExplorer</p>
  * <p>Descripcion: Indice del navegador, el que enlaza la pagina de presentacion: como
  * TLCLGnIndiceImpresion, con las plantillas de la seccion [IndiceExplorer].</p>
  */
public class TLCLGnIndiceExplorer extends TLCLGnIndiceImpresion {

/** Constructor de clase.
  * @param parametros Parametros de configuracion.
  * @exception BbvaARQException Error al leer la configuracion de impresion. */
	public TLCLGnIndiceExplorer(TLCLNeInfParametros parametros) throws BbvaARQException {
		super(parametros);
		seccion = "IndiceExplorer";
	}//TLCLGnIndiceExplorer

}//TLCLGnIndiceExplorer
