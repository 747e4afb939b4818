package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLValidadorGenerico;

/**
 * Valida un numero de cuenta CCC de MX con el Algoritmo de divisor 11.
 * 
 * Este validador extiende a <code>TLCLValidadorGenerico</code>.
 * 
 */
public class TLCLValidadorCuentaBancomer extends TLCLValidadorGenerico {

	/** Constante que representa el identificador del validador a partir
	 * del cual se invoca su funcionalidad.
	 */
	public static final String VALIDADOR_CUENTA_MX = "VALIDADOR_CUENTA_MX";
	
	/**
	 * Valida un numero de cuenta CCC MX ... 
	 * 
	 * @param asunto Cadena numerica, el numero de cuenta a validar
	 * @return <code>boolean</code>, True si la cuenta es valida o False
	 * de otro modo.
	 */
	public boolean validar(String asunto) throws BbvaNGException { 
		boolean resultado = false;
		int[] arrayPesos = new int[6];
		//Obtenemos el array de Pesos de MEXICO
		arrayPesos[0] = 2;
		arrayPesos[1] = 3;
		arrayPesos[2] = 4;
		arrayPesos[3] = 5;
		arrayPesos[4] = 6;
		arrayPesos[5] = 7;
		String asCCC = asunto;
		// Needs 20 or more characters; positions 10 to 18 hold the digits before the control
		// digit.
		String cuentaSinDigitoControl = asCCC.substring(10,19);
		// Everything from position 19 on is parsed as the control value.
		int digitoControlAValidar = Integer.parseInt(asCCC.substring(19));
		//Se realiza las multiplicaciones por parejas y se suman.
		int sumaProductos = 0;
		int mult = 0;
		for (int i=0;i<arrayPesos.length;i++){
			// Weight i hits the digit i places from the right, so only the last six digits count.
			mult = arrayPesos[i] * Integer.parseInt(cuentaSinDigitoControl.substring(9-(i+1),9-i));
			sumaProductos = sumaProductos + mult;
		}
		//Se obtiene el resto de la suma entre 11, y se obtiene el
		// complemento a 11
		int multParteEntera = (sumaProductos / 11) * 11;
		int restaSumaProductos = sumaProductos - multParteEntera;
		// Example: sum 24 leaves 2, giving 9; remainder 0 gives 0, not 11.
		int digitoControlCalculado = (11 - restaSumaProductos) % 11;
		if(digitoControlAValidar == digitoControlCalculado){
			resultado = true;
		}
		return resultado;
	}
}
