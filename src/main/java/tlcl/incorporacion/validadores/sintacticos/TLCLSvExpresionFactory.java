package tlcl.incorporacion.validadores.sintacticos;

import java.util.Vector;

/*
 * Factory para crear las distintas expresiones que
 * se van a utilizar para comprobar, si hay que ejecutar
 * o no una expresion.
 */
public class TLCLSvExpresionFactory 
{
	public TLCLSvExpresionFactory()
	{}
	
	/** @param tipo el tipo de expresion a crear
	@return la expresion del tipo dado.
	@throws Exception si ocurre algun error al instanciar*/
	public static TLCLOnExpresion getExpresion(int tipo, Vector datosExpresion) throws Exception
	{
		try
		{
			TLCLOnExpresion expresion = null;
			
			// Type 0 is alphanumeric, 1 and 3 are numeric, and 2 is date. Any other type returns
			// null without reading datosExpresion.
			switch (tipo) 
			{
				case 0:
					expresion = new TLCLOnExpresionAlfaNumerica();
					break;
				case 1:
                case 3:
                    expresion = new TLCLOnExpresionNumerica();
                    break;
				case 2:
                    expresion = new TLCLOnExpresionFecha();
                    break;
           		default:
                    break;
          	}
		  	if(expresion != null)
		  	{
			    // The element count decides the meaning. Other sizes, including 0, leave all data
			    // unset.
			    switch(datosExpresion.size())
			    {
			        case 1 : //solo expresion : dato comparar
			            expresion.setDatoExpresion((String)datosExpresion.get(0));
			            break;
			        case 2 : //expresion 		dato comparar + operacion sobre el dato de comparar.
			            expresion.setDatoExpresion((String)datosExpresion.get(0));
			            expresion.setDatoOperacion((String)datosExpresion.get(1));
			            break;
			        case 3 : //expresion			valor de comparar + operador + dato operacion
			            expresion.setDatoExpresion((String)datosExpresion.get(0));
			            // The middle element must parse as an int operator (0 adds, 1 subtracts).
			            // Otherwise it throws and is rewrapped below.
			            expresion.setOperador(Integer.parseInt((String)datosExpresion.get(1)));
			            expresion.setDatoOperacion((String)datosExpresion.get(2));
			            break;
			    }
			}
			return expresion;
		}
		catch ( Exception e)
		{
			throw new Exception("Error al instanciar una expresion: "+ e.toString());
		}
	}
}
