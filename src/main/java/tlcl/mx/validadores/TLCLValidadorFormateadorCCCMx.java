package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLFormatoAsuntoIDC;
import tlcl.validadores.TLCLValidadorFormateadorCCC;

/**
 * Valida un numero de cuenta CCC de MX.
 * 
 * Este validador antecede al formatea y desformatea de la cadena de la cuenta.
 * 
 */
public class TLCLValidadorFormateadorCCCMx extends TLCLValidadorFormateadorCCC {

	/**
	 * Constructor de la clase.
	 * 
	 * Se ajusta el formateador FA_IDC_CCC_MX, ligandolo al
	 * validador de DC de Mexico.
	 */
	public TLCLValidadorFormateadorCCCMx() {
		
		((TLCLFormatoAsuntoIDC)this.getFormateador("FA_IDC_CCC_MX")).setAst("94");
		// The registered DC check accepts every input, so it never rejects an account.
		addValidador(TLCLValidadorDCMx.VALIDADOR_DC_MX, new TLCLValidadorDCMx());
	}
	
	
	/**
	 * Se implementa el desformatea solo para FA_IDC_CCC_MX.
	 */
	public void desformatea(String idFormato, String asunto) throws BbvaNGException {
		// idFormato is ignored; FA_IDC_CCC_MX handles every requested format.
		this.getFormateador("FA_IDC_CCC_MX").desformatea(asunto);
	}

	
	/**
	 * Se implementa el formateo solo para FA_IDC_CCC_MX.
	 */
	public void formatea(String idFormato) throws BbvaNGException{
		// Uses the same single formatter as desformatea, whatever idFormato says.
		this.getFormateador("FA_IDC_CCC_MX").formatea();
	}
}
