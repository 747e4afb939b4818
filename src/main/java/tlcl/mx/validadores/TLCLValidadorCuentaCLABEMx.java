package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLValidadorGenerico;

/**
 * Valida una Cuenta CLABE MX, algoritmo especifico para estimar su digito
 * de control o digito verificador
 * 
 * Este validador extiende a <code>TLCLValidadorGenerico</code>.
 * 
 */
public class TLCLValidadorCuentaCLABEMx extends TLCLValidadorGenerico {

	/** Constante que representa el identificador del validador a partir
	 * del cual se invoca su funcionalidad.
	 */
	public static final String VALIDADOR_CUENTA_CLABE_MX = "VALIDADOR_CUENTA_CLABE_MX";
	
	/**
	 * Valida un numero de cuenta CLABE MX ... 
	 * 
	 * @param asunto Cadena numerica, el numero de cuenta a validar
	 * @return <code>boolean</code>, True si la CLABE es valida, o False
	 * de otro modo.
	 */
	public boolean validar(String asunto) throws BbvaNGException { 
		
		boolean resultado = false;
		//Array de pesos posicionales
		int[] arrayPesos = {3,7,1,3,7,1,3,7,1,3,7,1,3,7,1,3,7};
		// Needs at least 18 characters; the control digit is parsed from position 17 to the end.
		String cuentaSinDigitoControl = asunto.substring(0,17);
		//Digito de control a validar
		int digitoControlAValidar = Integer.parseInt(asunto.substring(17));
		//Se realiza la suma de las unidades de cada producto por su peso
		int sumaProductos = 0;
		for(int i=0;i<arrayPesos.length;i++){
			// Multiplication binds first, then % 10 keeps only the units: weight 7 times digit 8
			// adds 6.
			sumaProductos += arrayPesos[i] * Integer.parseInt(cuentaSinDigitoControl.substring(i,i+1)) % 10; 
		}
		//Obtenemos las unidades de la suma de productos
		int unidadesSumaProducto = sumaProductos % 10;
		//Estimamos el digito de control.
		int digitoControlCalculado = (10 - unidadesSumaProducto) % 10;
		if(digitoControlAValidar == digitoControlCalculado){
			resultado = true;
		}
		return resultado;
	}
}
