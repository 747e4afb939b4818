package tlcl.incorporacion.validadores.sintacticos;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;

/**
 * Implementacion de la expresion numerica.
 */
public class TLCLOnExpresionNumerica extends TLCLOnExpresion 
{
	/**
	 * Example: datoExpresion "10" with operador 1 and datoOperacion "2" compares against 8.
	 */
	protected double resuelveOperacion(double valor) throws Exception
	{
		double datoOperacion = 0;
		try
		{
			datoOperacion = Double.parseDouble(getDatoOperacion());
			switch (getOperador()) 
			{
				case TLCLOnExpresion.OPERADOR_SUMA:
					valor += datoOperacion;
					break;
				case TLCLOnExpresion.OPERADOR_RESTA:
					valor -= datoOperacion;
                    break;
				default:
                    throw new Exception("Operador no reconocido");
			}
		}
		catch(Exception e)
		{
			throw new Exception("Error al resolver una operación en una expresión: " + e.toString());
		}
		return valor;
	}
	/** Comprueba la expresion
	 *@param itemLectura a  comprobar de la expresion 
	 *@param tipoexpresion que se quiere saber si se cumple 
	 @throws Exception si no puede validar.*/
	public boolean checkExpresion(TLCLOnCfgItemsLectura itemLectura, int tipoexpresion) throws Exception 
	{
		double dvalorComparar = 0;
		double dvalor = 0;
		
		// Only comparison codes 1 to 5 parse numbers, so obligatoriosi (code 0) never fails on
		// non-numeric data.
		if(tipoexpresion > 0 && tipoexpresion <= 5)
		{
		   try
			{
				dvalor = Double.parseDouble(itemLectura.getValorLeido());
				dvalorComparar = Double.parseDouble(getDatoExpresion());
				if(getDatoOperacion()!=null)
				{
					dvalorComparar = resuelveOperacion(dvalorComparar);
				}
			}
			catch(Exception e)
			{
				// Any parse or operation failure counts as a missing value. It fails a mandatory
				// item and passes an optional one.
				if(itemLectura.isObligatorio())
				{
					return false;
				}
				else
				{
					//si los datos no se pueden parsear, es que falta el dato.
					return true;
				}
			}
		}
		
		boolean resultado = false;
		switch(tipoexpresion)
		{
			case 0 : //obligatorioSi
				resultado = checkObligatorioSi(itemLectura);
				break;
			case 1 : //mayorque
				resultado = dvalor > dvalorComparar;
				break;
			case 2 : //menorque
				resultado = dvalor < dvalorComparar;
				break;
			case 3 : //mayorigualque
				resultado = dvalor >= dvalorComparar;
				break;
			case 4 : //menorigualque
				resultado = dvalor <= dvalorComparar;
				break;
			case 5 : //iguales
				// Exact double equality, so "1" and "1.0" are equal.
				resultado = dvalor == dvalorComparar;
				break;
			default:
				break;
		}
		return resultado;
	}
}
