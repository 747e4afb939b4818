/*
 * Lets subclasses produce a printable report by supplying its parts. These are the header, the
 * column headings of the body, the body rows, the footer, the order type and the listing id.
 * generarDocumentoImpresion puts those parts into the entrada fields of the tlcl_com_impresion_om
 * operation and runs it. It then copies that operation's salida.resultado into paginaImpresion.
 */
package tlcl.base.operacion;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.operacion.OperacionMulticanal;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;

import java.io.IOException;
import java.util.Vector;

import tlcl.utilidades.TLCLTrace;

public abstract class TLCLOpInformes extends TLCLOperacionPresentacion {

	public TLCLOpInformes() {
		super();
	}

	public TLCLOpInformes(String anOperationName) throws IOException {
		super(anOperationName);
	}

	public TLCLOpInformes(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}

	public TLCLOpInformes(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}

	/**
	 * Supplies the header Vector that is sent as entrada.datosCabecera.
	 */
	protected abstract Vector construirVCabecera() throws BbvaARQException;

	protected abstract Vector construirVCabeceraCuerpo() throws BbvaARQException;

	protected abstract Vector construirVFilasCuerpo() throws BbvaARQException;

	protected abstract Vector construirVPie() throws BbvaARQException;

	/**
	 * Calls the subclass hooks in a fixed order and stores the resulting page in paginaImpresion.
	 * BbvaNGException passes through unchanged; any other exception is traced and wrapped with no
	 * error code.
	 */
	public void generarDocumentoImpresion() throws BbvaNGException {

		try {
			// The operation name is stored on this operation before creaOM uses it, so getNombreOM
			// returns it afterwards.
			this.setNombreOM("tlcl_com_impresion_om");

			OperacionMulticanal om = creaOM(this.getNombreOM());

			om.setValueAt("entrada.codCliente", this.getRefExterna());

			om.setValueAt("entrada.claseOrden", this.getTipoOrden());
			om.setValueAt("entrada.claseImpresion", this.obtenerIdListado());

			om.setValueAt("entrada.datosCabecera", this.construirVCabecera());


			// The body is a two-element Vector: element 0 is the column headings, element 1 is the
			// rows.
			Vector vCuerpo = new Vector();
			vCuerpo.addElement(this.construirVCabeceraCuerpo());
			vCuerpo.addElement(this.construirVFilasCuerpo());

			String idioma = new String();
			idioma = String.valueOf(this.getIdioma());

			om.setValueAt("entrada.datosCuerpo", vCuerpo);

			om.setValueAt("entrada.datosPie", this.construirVPie());

			// The language is sent as a string of the numeric value from getIdioma.
			om.setValueAt("entrada.idioma", String.valueOf(this.getIdioma()));
			
			om.setValueAt("entrada.sUsuarioModif", this.getUsuario());

			// The operation's execute must fill salida.resultado; a non-String value there fails
			// the cast and reaches the generic catch.
			om.execute();

			String paginaImpresion = (String)om.getValueAt("salida.resultado");

			this.setValueAt("paginaImpresion", paginaImpresion);

		}
		catch ( BbvaNGException exNGE ) {
			throw exNGE;
		}
		catch ( Exception ex ) {
			TLCLTrace.trace(8, "TLCLOpInformes",
							"generarDocumentoImpresion()", ex.getMessage(), ex);
			throw BbvaARQException.tipificarExcepcion( null, ex);
		}

	}


	/**
	 * Supplies the value sent as entrada.claseOrden.
	 */
	abstract protected String getTipoOrden() throws BbvaARQException;

	/**
	 * Supplies the value sent as entrada.claseImpresion.
	 */
	abstract protected String obtenerIdListado() throws BbvaARQException;

}
