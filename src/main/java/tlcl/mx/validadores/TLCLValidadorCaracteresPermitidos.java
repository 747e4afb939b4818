package tlcl.mx.validadores;

public class TLCLValidadorCaracteresPermitidos{
	public boolean validar(String cadena) {
		String caracteres_validos = 
			" !\"#$%&'()*+,-./0123456789:;?@ABCDEFGHIJKLMNOPQRSTUVWXYZ\\_abcdefghijklmnopqrstuvwxyz"+
			"éáíóúñÑ¿¡"+
			"";
		int cont;
		// Se detiene en el primer caracter que no este en la lista de permitidos
		for (cont = 0; cont<cadena.length(); cont++) {
			if(caracteres_validos.indexOf(cadena.charAt(cont)) == -1)
				break;
		}
		
		// cont equals the length only when every character was found, so an empty string returns
		// true.
		if (cont < cadena.length()) return false; else return true;		
	}
}
