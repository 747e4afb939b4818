package tlcl.incorporacion.validadores.sintacticos;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;

/**
 * Implementacion de la expresion alfanumerica.
 */
public class TLCLOnExpresionAlfaNumerica extends TLCLOnExpresion 
{
	/** Comprueba la expresion
	 *@param itemLectura a  comprobar de la expresion 
	 *@param tipoexpresion que se quiere saber si se cumple 
	 @throws Exception si no puede validar.*/
	public boolean checkExpresion(TLCLOnCfgItemsLectura itemLectura, int tipoexpresion) throws Exception 
	{
		boolean resultado = false;
		
		switch(tipoexpresion)
		{
			case 0 : //obligatorioSi
				resultado = checkObligatorioSi(itemLectura); 
				break;
			case 1 : //mayorque
				// Comparison uses String.compareTo: it is lexicographic and case-sensitive, so
				// "10" sorts before "9". A null read value throws NullPointerException.
				resultado = itemLectura.getValorLeido().compareTo(getDatoExpresion()) > 0;
				break;
			case 2 : //menorque
				resultado = itemLectura.getValorLeido().compareTo(getDatoExpresion()) < 0;
				break;
			case 3 : //mayorigualque
				resultado = itemLectura.getValorLeido().compareTo(getDatoExpresion()) >= 0;
				break;
			case 4 : //menorigualque
				resultado = itemLectura.getValorLeido().compareTo(getDatoExpresion()) <= 0;
				break;
			case 5 : //iguales
				resultado = itemLectura.getValorLeido().compareTo(getDatoExpresion()) == 0;
				break;
			default:
				break;
		}
		return resultado;
	}
	
}
