package tlcl.incorporacion.util.lang;

import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.logs.TLCLSvLog;

public class TLCLOnLangUtil 
{
	/**
	 * Instancia el objeto de la clase especificada, si cumple el requisito de que implementa la interfaz o la extiende.
	 * @param nomClase nombre completo de la clase a instanciar( con el paquete completamente)
	 * @param claseCasting clase que debe cumplir la clase a instanciar.
	 * @param nCapa que lo invoca para el tratamiento de errores.
	 * @param logg para escribir los logs necesarios, si se necesitan
	 * @return objeto de la clase especificada
	 * @throws TLCLOnProcesoException si ocurre algún error al intentar instanciar el objeto.
	 */

	public static Object instanciaClase(String nomClase, Class claseCasting, int nCapa, TLCLSvLog logg) throws TLCLOnProcesoException
	{
		try
		{
			Class claseCa = Class.forName(nomClase);
			
			// The type check runs before newInstance, so a class of the wrong type is never
			// constructed. Error "00012" carries the expected type's name.
			if(!claseCasting.isAssignableFrom(claseCa)) 
			{
				throw new TLCLOnProcesoException(nCapa,"00012",claseCasting.getName());
			}
			
			Object instancia = claseCa.newInstance();
			if (logg.isInfoEnabled()) 
			{
				logg.info(new StringBuffer("instanciada la clase: ").append(nomClase).toString());
			}
			return instancia;
		}
		catch (ClassNotFoundException e) 
		{
			throw new TLCLOnProcesoException(nCapa,"00008",e.toString());
		}
		catch (TLCLOnProcesoException e) 
		{
			// Rethrown unchanged so that the "00012" error is not rewrapped as "00009" by the
			// generic catch below.
			throw e;
		}
		catch (Exception e) 
		{
			throw new TLCLOnProcesoException(nCapa,"00009",e.toString());
		}
		
	}
}
