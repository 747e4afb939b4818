package tlcl.utilidades;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaException;

import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.modelo.inf.tc.TLCLNeInfCodigosSwift;

/**
 * Looks up SWIFT codes in a text file through two sorted static indexes that map a code or a
 * description to the offset of its line, as used with seek().
 */
public class TLCLGnCodigosSwift {

	
	final public static String SIGUIENTES = "NEXT";
	final public static String ANTERIORES = "PREVIOUS";



	/**
	 * Every lookup below uses these maps without a null check, so they must be loaded before any
	 * query runs.
	 */
	public static TreeMap htIndicesSwiftCodigos = null;
	public static TreeMap htIndicesSwiftDescripcion = null;


	/*******************************************************************************
	 * Nombre: 		cargarIndicesCodSwift
	 * Descripción:	Hace una llamada a la hebra que carga los índices con los que
	 *				se accede a los códigos Swift.
	 *
	 * Entrada:			
	 * Precondiciones:	
	 * Salida:			
	 ******************************************************************************/
	public void cargarIndicesCodSwift() throws BbvaARQException
	{
		// The fields cleared here belong to TLCLCargaIndiceCodigosSwift, not to this class. The
		// load runs on the started thread, so this method returns before the indexes are rebuilt.
		TLCLCargaIndiceCodigosSwift hebra = new TLCLCargaIndiceCodigosSwift();
		
		TLCLCargaIndiceCodigosSwift.htIndicesSwiftCodigos = null;
		TLCLCargaIndiceCodigosSwift.htIndicesSwiftDescripcion = null;
		hebra.start();
	}

	/**
	 * Pages through all codes when both search strings are blank. Otherwise a non-blank code
	 * search takes precedence over a description search. None of the arguments may be null.
	 */
	public Vector consultaCodigosSwift(String sBusquedaCodigo, 
									   String sBusquedaDescripcion, 
									   String sCteSiguienteAnterior,
									   String sPosicionPartida) throws BbvaARQException
	{
		Vector vRespuesta = new Vector();
		try
		{
			if ((sBusquedaCodigo.trim().equals("")) && (sBusquedaDescripcion.trim().equals("")))
			{
				//Consulta normal de códigos Swift.
				TreeMap indiceCodigos;
				// NEXT keeps keys greater than or equal to the start position; anything else keeps
				// keys strictly below it. With keys A, B, C and start B, NEXT gives B, C and the
				// other direction gives A. The view is copied into a new TreeMap, so later steps
				// work on a separate map.
				if (sCteSiguienteAnterior.equals(SIGUIENTES))
					indiceCodigos = new TreeMap(htIndicesSwiftCodigos.tailMap(sPosicionPartida));
				else
					indiceCodigos = new TreeMap(htIndicesSwiftCodigos.headMap(sPosicionPartida)); //Documentación API. La lista excluye elmento de fin.
				vRespuesta = consultaNormalCodigosSwift(sCteSiguienteAnterior, indiceCodigos, sPosicionPartida);
			}
			else
			{
				if (!sBusquedaCodigo.trim().equals("")) //Consulta por código.
					vRespuesta = consultaPorCodigoCodigosSwift(sBusquedaCodigo, true);
				else //Consulta por descripción.
					vRespuesta = consultaPorDescripcionCodigosSwift(sBusquedaDescripcion, true);
			}
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLGnCodigosSwift", "consultaCodigosSwift()", e.toString(), e);
			// Every failure, including indexes that are still null, is traced and rethrown as
			// BbvaARQException.
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return vRespuesta;
	}

	

	/**
	 * Returns a four-element Vector: "OK", the chosen offset (Long), the file length (Long) and a
	 * list. Callers read these by position.
	 */
	public Vector consultaNormalCodigosSwift(String sDireccion, TreeMap mapa, String 	sPosicionPartida) throws BbvaARQException
	{
		long 	 lPosPartida = 0;
		long 	 lLongReg = 0; //No se utiliza
		Vector vRespuesta = new Vector();
		long	 lPosFinal = 0;
		RandomAccessFile fichero = null;	
		Vector vInfCodigosSwift = new Vector();
		long   tamanoFichero = 0;

		try
		{
			boolean bSalida = false;
			String sFichero = TLCLGnAplicacion.RUTA_FIC_COD_SWIFT + TLCLGnAplicacion.NOMBRE_FICH_COD_SWIFT;
			// Mode "rw" creates the file if it is absent, so a missing file gives length 0 rather
			// than an error.
			fichero = new RandomAccessFile(sFichero, "rw");
			tamanoFichero = fichero.length();
			Set conjunto = mapa.keySet();
			Iterator iterator = conjunto.iterator();
			// With an empty start, the offset of the smallest key is taken. Otherwise the first
			// key is skipped and the next one is used. With keys A, B, C and start B, the map
			// holds B, C, so the offset of C is returned.
			if (sDireccion.trim().equalsIgnoreCase(SIGUIENTES)) 
			{
				if (sPosicionPartida.equals(""))
				{
					//Saco el primero (Que es el menor)
					if (iterator.hasNext())
						lPosFinal = ((Long)mapa.get(iterator.next())).longValue();
					else
						bSalida = true;
					if (lPosFinal >= tamanoFichero)
						bSalida = true;
				}
				else
				{
					//Salto el primero
					if (iterator.hasNext())
						iterator.next();
					if (iterator.hasNext()) //Saco el siguiente y meto la posición.
						lPosFinal = ((Long)mapa.get(iterator.next())).longValue();
					else
						bSalida = true;
				}
			}
			else //ANTERIORES
			{
				// For the previous direction the greatest key in the map is used, which is the
				// closest key below the start position.
				if (iterator.hasNext())
		    		lPosFinal = ((Long)mapa.get(mapa.lastKey())).longValue();  //Saco el último
		    	
				else
						bSalida = true;
			}

			fichero.close();
			// With no further entry the offset is the file's length: the end of the list.
			if (bSalida)
				lPosFinal = tamanoFichero;
			//Guardo los datos de salida
			vRespuesta.addElement("OK");
			vRespuesta.addElement(new Long(lPosFinal));
			vRespuesta.addElement(new Long(tamanoFichero));
			vRespuesta.addElement(vInfCodigosSwift);
		}
		catch (Exception e)
		{
			try { if (fichero != null) fichero.close(); } catch (Exception ec) {}
			TLCLTrace.trace(8, "TLCLGnCodigosSwift", "consultaNormalCodigosSwift()", e.toString(), e);

			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return vRespuesta;
	}



	
	/**
	 * The search starts at the first code greater than or equal to the text, so a partial code
	 * lands on the next code in order. Searching "AB" with keys "AA" and "ABC" starts at "ABC".
	 */
	public Vector consultaPorCodigoCodigosSwift(String sBusquedaCodigo, boolean bTodos) throws BbvaARQException
	{
		Vector vRespuesta = new Vector();
		RandomAccessFile fichero = null;
		try
		{
			boolean bEncontrado = false;
			long lPosPartida = 0;
			TLCLNeInfCodigosSwift infCodigoSwift = null;
		
			/*
			* Toma los códigos a partir del buscado (incluido)
			*/
			
			TreeMap indiceCodigos = new TreeMap(htIndicesSwiftCodigos.tailMap(sBusquedaCodigo));
			// When no key qualifies the result is an empty Vector, not the four-element page.
			if (!indiceCodigos.isEmpty())
			{
				if (bTodos)
					vRespuesta = consultaNormalCodigosSwift(SIGUIENTES, indiceCodigos, "");
				else
				{
					String sFichero = TLCLGnAplicacion.RUTA_FIC_COD_SWIFT + TLCLGnAplicacion.NOMBRE_FICH_COD_SWIFT;
					fichero = new RandomAccessFile(sFichero, "rw");
					lPosPartida = ((Long)indiceCodigos.get(indiceCodigos.firstKey())).longValue();
					fichero.seek(lPosPartida); //salto
					String sLineaLeida = fichero.readLine();
					infCodigoSwift = obtenerInfAsociado( sLineaLeida);
					vRespuesta.addElement(infCodigoSwift);
					fichero.close();
				}
			}
		}
		catch (Exception e)
		{
			try { if (fichero != null) fichero.close(); } catch (Exception ec) {}
			TLCLTrace.trace(8, "TLCLGnCodigosSwift", "consultaPorCodigoCodigosSwift()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}						  
		return vRespuesta;
	}



	
	/**
	 * The parameter holds description text and is matched against the description index. It
	 * follows the same rules as the code search.
	 */
	public Vector consultaPorDescripcionCodigosSwift(String sBusquedaCodigo, boolean bTodos) throws BbvaARQException
	{
		Vector vRespuesta = new Vector();
		RandomAccessFile fichero = null;
		try
		{
			boolean bEncontrado = false;
			long lPosPartida = 0;
			TLCLNeInfCodigosSwift infCodigoSwift = null;

			/*
			* Toma las descripciones a partir de la buscada (incluida)
			*/
			TreeMap indiceCodigos = new TreeMap(htIndicesSwiftDescripcion.tailMap(sBusquedaCodigo));
			
			if (!indiceCodigos.isEmpty())
			{
				if (bTodos)
					vRespuesta = consultaNormalCodigosSwift(SIGUIENTES, indiceCodigos, "");
				else
				{
					String sFichero = TLCLGnAplicacion.RUTA_FIC_COD_SWIFT + TLCLGnAplicacion.NOMBRE_FICH_COD_SWIFT;
					fichero = new RandomAccessFile(sFichero, "rw");
					lPosPartida = ((Long)indiceCodigos.get(indiceCodigos.firstKey())).longValue();
					fichero.seek(lPosPartida); //salto
					String sLineaLeida = fichero.readLine();
					infCodigoSwift = obtenerInfAsociado( sLineaLeida);
					vRespuesta.addElement(infCodigoSwift);
					fichero.close();
				}
			}							   
		}
		catch (Exception e)
		{
			try { if (fichero != null) fichero.close(); } catch (Exception ec) {}
			TLCLTrace.trace(8, "TLCLGnCodigosSwift", "consultaPorDescripcionCodigosSwift()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}						  
		return vRespuesta;
	}


	/**
	 * Exact key match only.
	 */
	public boolean existeCodSwift(String sCodSwift)
	{
		return htIndicesSwiftCodigos.containsKey(sCodSwift);
	}
	

	/*******************************************************************************
	 * Nombre: 		getDatosCodigosSwift
	 * Descripción:	El método getDatosCodigosSwift recibe como parámetro un String,
	 *				que corresponde al codSwift, y devuelve como resultado un objeto de la clase
	 * 				TLCLNeInfCodigosSwift
	 *
	 * Entrada:			
	 * Precondiciones:	
	 * Salida:			
	 ******************************************************************************/
	public TLCLNeInfCodigosSwift getDatosCodigosSwift(String sCodSwift) throws BbvaARQException
	{
		TLCLNeInfCodigosSwift infDatosCodSwift = null;
		RandomAccessFile fichero = null;

		// This runs outside the try. An unknown code makes get() return null, and the unboxing
		// throws NullPointerException directly instead of BbvaARQException.
		long lPosicion = ((Long)htIndicesSwiftCodigos.get(sCodSwift)).longValue();
		String sFichero = TLCLGnAplicacion.RUTA_FIC_COD_SWIFT + TLCLGnAplicacion.NOMBRE_FICH_COD_SWIFT;
		try
		{
			fichero = new RandomAccessFile(sFichero, "rw");
			fichero.seek(lPosicion);
			String linea = fichero.readLine();
			infDatosCodSwift = obtenerInfAsociado(linea);
			fichero.close();
		}
		catch (Exception e)
		{
			try { if (fichero != null) fichero.close(); } catch (Exception ec) {}
			TLCLTrace.trace(8, "TLCLGnCodigosSwift", "getDatosCodigosSwift()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return infDatosCodSwift;
	}



	
	/*******************************************************************************
	 * Nombre: 		getPosicionCodSwift
	 * Descripción:	El método getPosicionCodSwift recibe como parámetro un String,
	 *				que corresponde al código Swift, y devuelve como resultado un long
	 * 				que indica la posición donde se localiza el código Swift.
	 *				El método accede al índice htIndicesSwiftCodigos con el
	 *				código Swift.
	 *
	 * Entrada:			
	 * Precondiciones:	
	 * Salida:			
	 ******************************************************************************/
	private long getPosicionCodSwift(String sCodigo) throws BbvaException
	{
		long lRespuesta = -1;
		
		try
		{
			// An unknown code throws here, so the initial -1 is never returned.
			lRespuesta = ((Long)htIndicesSwiftCodigos.get(sCodigo)).longValue();
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLGnCodigosSwift", "getPosicionCodSwift()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		  
		return lRespuesta;
	}



	
	/*******************************************************************************
	 * Nombre: 		obtenerCodigoSwift
	 * Descripción:	Extrae de la línea el segundo campo, sin sus delimitadores,
	 *                que corresponde al código Swift.
	 ******************************************************************************/
	private String obtenerCodigoSwift(String sLinea) throws BbvaARQException
	{
		String sRespuesta = "";
		int iPos_1 = 0;
		int iPos_2 = 0;
		String sLineaAux = "";

		try
		{
			// Takes the text between the first and second commas and drops its first and last
			// characters. For the line X, "ABCD", "rest" the remainder after the first comma is
			// "ABCD", "rest"; the second comma is at 6, so substring(1, 5) gives ABCD. The closing
			// delimiter must sit right before the comma. With fewer than two commas the result is
			// "".
			iPos_1 = sLinea.indexOf(",");
			if (iPos_1 != -1)
			{
				sLineaAux = sLinea.substring(iPos_1 + 1).trim();
				iPos_2 = sLineaAux.indexOf(",");
				if (iPos_2 != -1)
				{
				sRespuesta = sLineaAux.substring(1, iPos_2 - 1).trim();
				}
			}
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLGnCodigosSwift", "obtenerCodigoSwift()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return sRespuesta;
	}



	
	/*******************************************************************************
	 * Nombre: 		obtenerInfAsociado
	 * Descripción:	Devuelve el objeto infCodigoSwif con la información obtenida
	 *				en la linea
	 *
	 * Entrada:			
	 * Precondiciones:	
	 * Salida:			
	 ******************************************************************************/
	public TLCLNeInfCodigosSwift  obtenerInfAsociado(String sLinea) throws BbvaARQException
	{
		TLCLNeInfCodigosSwift infCodigoSwif = new TLCLNeInfCodigosSwift();
		int iPosSeparador = 0;
		String sLineaAux = sLinea;
		String sDato = "";

		try
		{
			// Columns are assigned to the public fields in the order getFields() returns them,
			// which Java does not specify.
			Field[] campos = infCodigoSwif.getClass().getFields();
			for (int i = 0; i < campos.length;i++)
			{
				iPosSeparador = sLineaAux.indexOf(",");
				if (iPosSeparador == -1)
					iPosSeparador = sLineaAux.length();
				// Each column loses its first and last characters. "AB","CD" yields AB, then CD.
				// Once the line is used up, substring(1, -1) throws, so a line needs at least one
				// column per field.
				sDato = sLineaAux.substring(1,iPosSeparador - 1).trim();

				if (iPosSeparador + 1 < sLineaAux.length())
					sLineaAux = sLineaAux.substring(iPosSeparador +1);
				else
					sLineaAux = "";



				
				Class clase = campos[i].getType();
				// A date value is read as four digits, a separator, two digits, a separator, then
				// the day. A non-numeric part throws.
				if (clase.getName().equalsIgnoreCase("java.sql.Date"))
				{
					//La fecha se interpreta pero no se asigna al campo
					int iAño = new Integer(sDato.substring(0,4)).intValue() - 1900;
					int iMes = new Integer(sDato.substring(5,7)).intValue();
					int iDia = new Integer(sDato.substring(8)).intValue();
				}
				else
					campos[i].set(infCodigoSwif, sDato);
			}
			//Fin for
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLGnCodigosSwift", "obtenerInfAsociado()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}//fin catch
		
		return infCodigoSwif;
	}//fin obtenerInfAsociado


}
