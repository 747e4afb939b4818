package tlcl.impresion;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Vector;

import tlcl.impresion.componentes.TLCLGnCabeceraImpresion;
import tlcl.impresion.componentes.TLCLGnPieImpresion;
import tlcl.modelo.TLCLNeInfParametros;

/**
 * <p>Title: TLCLGnDocumentoImpresion2</p>
 * <p>Description: Esta clase crea un documento que tendrá una cabecera, una departe de cuerpo y un pie.</p>
 */

public abstract class TLCLGnDocumentoImpresion2 extends TLCLGnDocumentoImpresion {

 /** Metodo que genera una pagina HTML a partir de la cabecera, el cuerpo y el pie.
   * @param cabecera Objeto Cabecera de impresion
   * @param cuerpo Objeto Cuerpo de impresion
   * @param pie Objeto Pie de impresion
   * @param paramimpresion Estado actual de la impresion
   * @return Estado actual de la impresion
   * @exception BbvaARQException Error generacion pagina. */
	protected TLCLNeInfParamImpresion generarPagina(TLCLGnCabeceraImpresion cabecera,Vector cuerpo,TLCLGnPieImpresion pie,TLCLNeInfParamImpresion paramimpresion) throws BbvaARQException{
    // The superclass builds the page first, and the footer HTML is then appended after it, so the
    // footer comes last. pie must not be null.
    paramimpresion=super.generarPagina(cabecera,cuerpo,pie,paramimpresion);
    CodigoHTML.append(pie.CodigoHTML);
    return paramimpresion;
  }//generarPagina
  
/** Constructor.
  * @param parametros Parametros de configuracion. */  
  public TLCLGnDocumentoImpresion2(TLCLNeInfParametros parametros) {
    // Passes the configuration straight to the base document.
    super(parametros);
  }//TLCLGnDocumentoImpresion2
  
}//TLCLGnDocumentoImpresion2
