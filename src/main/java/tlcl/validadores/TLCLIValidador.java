package tlcl.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

/**
 * One check on an asunto; failure is either false or a BbvaNGException.
 */
public interface TLCLIValidador {

	/**
	 * Valida un asunto. Devuelve true si el asunto es correcto para
	 * el validador actual o false en caso contrario
	 * @param asunto (String): El asunto a validar
	 * @return boolean true/false
	*/
	public boolean validar(String asunto) throws BbvaNGException;
}
