package tlcl.impresion.documentos;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.File;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.impresion.TLCLGnDocumentoImpresion;
import tlcl.impresion.componentes.TLCLGnCabeceraImpresion;
import tlcl.impresion.componentes.TLCLGnCuerpoImpresion;
import tlcl.impresion.componentes.TLCLGnPieImpresion;
import tlcl.modelo.TLCLNeInfParametros;

/** <p>Título: TLCLGnListado</p>
  * <p>Descripcion: Imprimible de un listado: en cada pagina la cabecera y una tabla con los
  * titulos de columna y las filas que caben; el pie en la ultima. Se nombra en la seccion
  * [Listados] del INI de impresion; los datos son los de TLCLOmGenImpresion (cabecera, cuerpo
  * con titulos y filas, pie).</p>
  */
public class TLCLGnListado extends TLCLGnDocumentoImpresion {

/** Constructor: crea la carpeta temporal de impresion si no existe.
  * @param parametros Parametros de impresion. */
	public TLCLGnListado(TLCLNeInfParametros parametros) {
		super(parametros);
		new File(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL).mkdirs();
	}//TLCLGnListado

	protected TLCLGnCabeceraImpresion getCabecera() throws BbvaARQException {
		return new TLCLGnCabeceraImpresion(infParametros);
	}//getCabecera

	protected TLCLGnCuerpoImpresion getCuerpo() throws BbvaARQException {
		return new TLCLGnCuerpoImpresion(infParametros);
	}//getCuerpo

	protected TLCLGnPieImpresion getPie() throws BbvaARQException {
		return new TLCLGnPieImpresion(infParametros);
	}//getPie

}//TLCLGnListado
