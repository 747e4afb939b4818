package tlcl.gestionaccesodatos.log;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.ibm.util.ini.Ini;

import java.io.Serializable;

import tlcl.configuracion.TLCLGestorFicherosINISeguimiento;
import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.utilidades.TLCLTrace;

/**
 * Esta clase gestiona el fichero de propiedades con los n&uacute;meros de referencia
 * de cada cliente y origen.
 */

public class TLCLSvFichNumeroReferencia implements  Serializable {


/************************************************************************************************************************** 
				Delarcion Variables
***************************************************************************************************************************/
    /** Ruta del fichero de propiedades de referencias.
    *
    */
    public static String ficheroREF;
    
	/** .
	 * Fichero donde se van a grabar los contadores por cliente y origen.
    */
    protected transient Ini ficheroIni;

    	// Constructor
//**************************************************************************************************************************
		/**
		 * Obtiene la ruta del fichero de propiedades y lo carga.
		 * 
		 */
	public TLCLSvFichNumeroReferencia() throws com.grupobbva.ii.sf.base.BbvaARQException
	 { 
		try 
		{
			// The path is stored in the static field ficheroREF, so every instance shares the path
			// resolved by the most recent constructor.
			ficheroREF = ficheroREF();
			// ficheroIni is transient, so a deserialized instance has it null and every lookup
			// fails until a new instance is built.
			ficheroIni = new com.ibm.util.ini.Ini(ficheroREF);
		}
	    catch (Exception e) 
		{
     		TLCLTrace.trace(8,getClass().getName(), "TLCLSvFichNumeroReferencia()", e.getMessage(), e);
    		throw BbvaARQException.tipificarExcepcion(null, e);
		}
     }
	 
	 
	/**
	 * Devuelve el num_ref de un cliente y origen. El m&eacute;todo es s&oacute;lo lectura. 
	 *
	 * @param	codCliente Cadena con la identificaci&oacute;n del cliente
	 * @param	codOrigen Cadena con la identificaci&oacute;n de origen
	 * 
	 * @return	String con valor del num_ref correspondiente a los par&aacute;metros de entrada
	 *
	 */
	public String consultarNumReferencia(String codCliente, String codOrigen) 
	{
		// This method only reads. It does not commit, and it does not wrap errors in
		// BbvaARQException. A pair with no counter returns whatever getProperty gives for a
		// missing key.
		String valor =  "";

			synchronized(valor)
			{
				valor = ficheroIni.getProperty(codCliente, codOrigen);
			}
			
				return valor;
	}

//**************************************************************************************************************************
//	FUNCION PRIVADA  ficheroREF	
//**************************************************************************************************************************
	/**
	 * Lee del fichero .ini la ruta y el nombre del fichero de referencias y devuelve el path correspondiente.
	 */

	private String ficheroREF() throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		String sRespuesta = "";
		try 
		{
			TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
			// RUTA_REF and FICHERO_REF are joined with nothing between them, so RUTA_REF must end
			// with its own separator.
			sRespuesta=gfc.getValorINI(TLCLGnAplicacion.ficheroRED,"RUTAS","RUTA_REF");
			sRespuesta= sRespuesta+gfc.getValorINI(TLCLGnAplicacion.ficheroRED,"RUTAS","FICHERO_REF");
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
//**************************************************************************************************************************
//	FUNCION P&Uacute;BLICA  obtenerNumReferencia	
//**************************************************************************************************************************	
	/**
	 * Obtiene el siguiente num_ref para el cliente y el origen. Si existe incrementa el contador,
	 * si no lo crea con valor 1, y guarda el fichero.
	 *
	 * @param	codCliente Cadena con la identificaci&oacute;n del cliente
	 * @param	codOrigen Cadena con la identificaci&oacute;n de origen
	 * 
	 * @return	String con valor del num_ref correspondiente a los par&aacute;metros de entrada
	 *
	 * @exception	BbvaARQException Excepci&oacute;n capturada por un error en el procesamiento.
	 *
	 */
	public String obtenerNumReferencia(String codCliente, String codOrigen) throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		
		String valor = "";
		
		try
		{
			synchronized(valor)  
 	        	{
				// A null result means the pair has no counter, so the first num_ref is "1".
				// Otherwise the stored value is incremented: "41" is stored and returned as "42".
				// Unlike obtenerValorVariable, the value returned is the new one.
				valor = ficheroIni.getProperty(codCliente, codOrigen);
				//Comprueba si ya existe un numReferencia para ese cliente y ese origen.
				if(valor!=null)
				{
					
					// A stored value that is not numeric fails in parseInt and is rethrown as
					// BbvaARQException. At Integer.MAX_VALUE the increment wraps to a negative
					// number.
					int auxValor = Integer.parseInt(valor);
					auxValor=auxValor+1;
					valor=Integer.toString(auxValor);
					ficheroIni.putProperty(codCliente, codOrigen, valor);
				}
				else
				{
					valor = "1";
					ficheroIni.putProperty(codCliente, codOrigen, "1");
				}
			}
			// Changes are committed on every call. If the commit fails, the new value is not
			// returned.
			ficheroIni.commitChanges();
			return valor;
			
		}
		catch (Exception e)
		{
    			TLCLTrace.trace(8,getClass().getName(), "obtenerNumReferencia(String,String)", e.getMessage(), e);
    			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
//**************************************************************************************************************************
//**************************************************************************************************************************
}
