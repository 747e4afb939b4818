package tlcl.gestionaccesodatos.log;

import java.lang.reflect.Method;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.utilidades.TLCLTrace;

/**
 * Esta clase env&iacute;a las trazas de mantenimiento de la aplicaci&oacute;n TLCL
 * a la clase correspondiente mediante reflexi&oacute;n.
 */

public class TLCLSvMantenimiento{


/************************************************************************************************************************** 
				Delarcion Variables
***************************************************************************************************************************/

	 int paramConstructor = -1;
	 /**
	  * These values choose the route traza takes. Both constructors set paramConstructor, so it
	  * never stays -1.
	  */
	 final int  WEB = 0;
	 final int  LOCAL = 1;

	/** Clase que se instancia.
	*/
	static Class clase;
	/** Objeto de la clase instanciada.
	*/
	static Object obj;
    	// Constructor
//**************************************************************************************************************************
		/**
		 * Constructor para el uso desde la web.
		 * 
		 */
		public TLCLSvMantenimiento()
		{

			paramConstructor = WEB;//Si se utiliza con este constructor se hace por defecto desde la web.
		}

		/**
		 * Constructor para el uso local: instancia la clase indicada y llama a su m&eacute;todo 'visualizar'.
		 */
		public TLCLSvMantenimiento(String sClase)
		{
			paramConstructor = LOCAL;

			try
			{
				// The class needs a public constructor with no arguments and a public visualizar
				// whose parameter type is Boolean, not boolean. Any failure is ignored without a
				// trace.
				clase = Class.forName(sClase);
				obj = clase.getConstructor(null).newInstance(null);

				Class [] param = new Class[1];
				Object [] objetos = new Object[1];

				param[0]=new Boolean(true).getClass();
				objetos[0]=new Boolean(true);

				Method metodo = clase.getMethod( "visualizar", param );
				metodo.invoke(obj, objetos); 

			}
			catch(Exception e)
			{
			}
		}

		/**
		 * Env&iacute;a una l&iacute;nea de traza: en uso local llama al m&eacute;todo 'insertarLinea' y desde la web
		 * al m&eacute;todo 'trace'.
		 *
		 * @param sCadena Cadena a escribir en la traza.
		 * @param sUso Cadena que precede a la traza en uso local.
		 */
		 public void traza(String sCadena, String sUso)
		 {
			Class [] param = new Class[1];
			Object [] objetos = new Object[1];

			if (paramConstructor == LOCAL)
			{	
				try
				{
					// clase and obj are static. The first class loaded, in either mode, is used by
					// every later instance, and the default class is only loaded when none is
					// loaded yet.
					if (clase==null)
					{
					clase = Class.forName("tlbh_pantallaMantenimiento.TLBHMantenimiento");
					obj = clase.getConstructor(null).newInstance(null);
					}
					param[0]=new String().getClass();
					// A local line is sent as "sUso -> sCadena".
					objetos[0]=sUso + " -> " + sCadena;

					Method metodo = clase.getMethod( "insertarLinea", param );
					metodo.invoke(obj, objetos); 
				}
				catch(Exception e)
				{
				}
			}
			else if (paramConstructor == WEB)
			{
				//Si la aplicacion se esta ejecutando en modo batch no se manda informacion a Mantenimiento
				if(TLCLGnAplicacion.BATCH == false)
				{
					try
					{
						if (clase==null)
						{
							clase = Class.forName("tlcl.utilidades.TLCLTrace");
							obj = clase.getConstructor(null).newInstance(null);
						}
						param[0]=new String().getClass();
						// trace(int, String, String, String, Exception): the level comes first.
						objetos = new Object[5];
						objetos[0]=new Integer(TLCLTrace.Information);
						objetos[1]="";
						objetos[2]="";
						objetos[3]=sCadena;
						objetos[4]=null;

						Method metodo = null;
						Method [] metodos = clase.getMethods();
						for (int i = 0; i < metodos.length && metodo == null; i++)
						{
							if (metodos[i].getName().equals("trace") && metodos[i].getParameterTypes().length == objetos.length)
							{
								metodo = metodos[i];
							}
						}
						metodo.invoke(obj, objetos); 
					}
					catch(Exception e)
					{
					}	
				}
			}
		 }

}
