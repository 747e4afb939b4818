package tlcl.gestionaccesodatos.log;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.ibm.util.ini.Ini;

import tlcl.configuracion.TLCLGestorFicherosINISeguimiento;
import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.utilidades.TLCLTrace;

/**
 * Esta clase gestiona el fichero de propiedades con los contadores de idFactura
 * de cada cliente.
 */

public class TLCLSvFichIdFactura{


/************************************************************************************************************************** 
				Delarcion Variables
***************************************************************************************************************************/
    /** Ruta del fichero de propiedades de idFactura.
    *
    */
    public static String ficheroREF;
    
	/** .
	 * Fichero donde se van a grabar los contadores y en el cual el 'id' es el c&oacute;digo del
	 * cliente.
    */
    protected Ini ficheroIni;
    
    	// Constructor
//**************************************************************************************************************************
		/**
		 * Obtiene la ruta del fichero de propiedades y lo carga.
		 * 
		 */
	public TLCLSvFichIdFactura() throws com.grupobbva.ii.sf.base.BbvaARQException
	 { 
		
		try 
		{
			// The path is stored in the static field ficheroREF, so every instance shares the path
			// resolved by the most recent constructor. The Ini is opened once for each instance.
			ficheroREF = ficheroREF();
			ficheroIni = new com.ibm.util.ini.Ini(ficheroREF);
		}
	    catch (Exception e) 
		{
     		TLCLTrace.trace(8,getClass().getName(), "TLCLSvFichIdFactura()", e.getMessage(), e);
    		throw BbvaARQException.tipificarExcepcion(null, e);
		}
     }
//**************************************************************************************************************************
//	FUNCION PRIVADA  ficheroREF	
//**************************************************************************************************************************
	/**
	 * Lee del fichero .ini la ruta y el nombre del fichero de idFactura y devuelve el path correspondiente.
	 */

	private String ficheroREF() throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		String sRespuesta = "";
		try 
		{
			TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
			// RUTA_IDFAC and FICHERO_IDFAC are joined with nothing between them, so RUTA_IDFAC
			// must end with its own separator.
			sRespuesta=gfc.getValorINI(TLCLGnAplicacion.ficheroRED,"RUTAS","RUTA_IDFAC");
			sRespuesta= sRespuesta+gfc.getValorINI(TLCLGnAplicacion.ficheroRED,"RUTAS","FICHERO_IDFAC");
			return sRespuesta;
		}
	    catch (Exception e) 
		{
    		TLCLTrace.trace(8,	getClass().getName(), "ficheroREF()", e.getMessage(), e);
    		throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

//****************************************************************************************************************************
	/*
	Esta funci&oacute;n sustituye cada caracter \ por \\
	*/
	public String formatearRuta(String ruta){
		String auxiliar = "";
		// Both '/' and '\' come out as two backslashes. For example, "c:/a\b" becomes "c:\\a\\b".
		ruta = ruta.replace('/','\\'); //Primero convierte los caracteres '/' en '\' y despues hace el bucle
		 for( int i = 0; i < ruta.length() ; i++ )
		    {
			 if( ruta.charAt(i) == '\\' )
			    {
				auxiliar += "\\\\";	
			    }
			 else
			    {
				auxiliar += ruta.charAt(i);
			    }
		    }
		ruta = auxiliar;
		return ruta;
	}
	
	/**
	 * Obtiene el siguiente idFactura asociado al 'codCliente' y lo guarda en el fichero.
	 *
	 * @param	codCliente Cadena con la identificaci&oacute;n del cliente
	 *
	 * @return	String con el idFactura
	 *
	 * @exception	BbvaARQException Excepci&oacute;n capturada por un error en el procesamiento.
	 *
	 */
	public String obtenerIdFactura(String codCliente) throws com.grupobbva.ii.sf.base.BbvaARQException
	{
	String valor = "";
		try
		{
			synchronized(valor)
			{
				// The counter is stored under codCliente with an empty second key. A null result
				// is taken as "no counter yet", and the first idFactura is then "1".
				valor = ficheroIni.getProperty(codCliente, "");
				//Comprueba si ya existe el idFactura para ese cliente. Si existe coge el contador y lo actualiza. Si no lo crea
				if(valor!=null)
				{
					// A stored value that is not numeric fails in parseInt and is rethrown as
					// BbvaARQException. At Integer.MAX_VALUE the increment wraps to a negative
					// number.
					int auxValor = Integer.parseInt(valor);
					auxValor=auxValor+1;
					valor=Integer.toString(auxValor);
					ficheroIni.putProperty(codCliente, "", valor);
				}
				else
				{
					valor = "1";
					ficheroIni.putProperty(codCliente, "", "1");
				}
			}
			// Changes are committed on every call. If the commit fails, the new value is not
			// returned.
			ficheroIni.commitChanges();
			return valor;
		}
		catch (Exception e) 
		{
     		TLCLTrace.trace(8,	getClass().getName(), "obtenerIdFactura()", e.getMessage(), e);
    		throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

}
