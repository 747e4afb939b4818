/*
 * Accepts a subject only if every character is one of the digits 0 to 9.
 */
package tlcl.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

public class TLCLValidadorDigitosNumericos extends TLCLValidadorGenerico {

	public static final String VALIDADOR_DIGITOS_NUMERICOS="VALIDADOR_DIGITOS_NUMERICOS";

	public boolean validar(String asunto) throws BbvaNGException{
		String numeros="0123456789";
		boolean resultado=true;
		// An empty subject skips the loop and validates as true, while a null subject throws
		// NullPointerException here.
		for(int i=0;i<asunto.length();i++){
			if(numeros.indexOf(asunto.charAt(i))==-1){
				resultado=false;
			}
		}
		return resultado;
	}
}
