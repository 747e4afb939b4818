package tlcl.gestionaccesodatos.log;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Vector;

import tlcl.configuracion.TLCLGestorFicherosINISeguimiento;
import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.utilidades.TLCLTrace;

/**
 * Esta clase incluye m&eacute;todos y variables para la gesti&oacute;n del fichero de contadores. 
 */

public class TLCLSvFichContadores implements Serializable {

	/************************************************************************************************************************** 
					Delarcion Variables
	***************************************************************************************************************************/

	/** Posici&oacute;n en bytes de la variable localizada dentro del fichero.
	*
	* 
	*/
	public int iPosicion = 0;

	/** Nombre del fichero.
	*
	* 
	*/
	public String sFichero = "/tlbh_red.cfg";
	
	/** Vector de string para cargar todo el fichero.
	*
	* 
	*/
	public Vector vDatosFichero;
	
	/** Juego de caracteres utilizados para generar el siguiente indexador.
	*
	* 
	*/
	private static final String alfabeto = "0123456789abcdefghijklmnopqrstuvwxyz";
	

	/******************************** Variables del fichero de contadores ************************* */
	
	/** Ruta del fichero donde se guarda el siguiente n&uacute;mero.
	*
	*/
	public static String ficheroORD = "";

	/** Posicion del n&uacute;mero en el vector de string.
	*
	*/
	public int posicionVector; 
	
	
//*************************************************************************************************************************************
//		CONSTRUCTOR
//*************************************************************************************************************************************
	public TLCLSvFichContadores() throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		try 
		{
			// The path is stored in the static field ficheroORD, so every instance shares the path
			// resolved by the most recent constructor. A configuration failure is traced and
			// rethrown as BbvaARQException.
			ficheroORD = ficheroORD();
		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "TLCLSvFichContadores()", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * sUser is not used. This constructor does the same as the one with no arguments.
	 */
	public TLCLSvFichContadores(String sUser) throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		try 
		{
			ficheroORD = ficheroORD();
		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "TLCLSvFichContadores()", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}
	}
//******************************************************************************************************************************
//	FUNCION PRIVADA  aumentaString	
//******************************************************************************************************************************
	/**
	 * Incrementa el n&uacute;mero de un string. El string esta compuesto por n&uacute;meros y letras.
	 * La secuencia es: 0, 1, ....9, a, b, ... z. Por
	 * lo tanto cuando se llega al final de los 36 caracteres el numero o letra siguiente es 0.
	 * 
	 * @return El nuevo valor del n&uacute;mero incrementado en 1
	 * @param aModificar N&uacute;mero a modificar 
	 */
	private String aumentaString(String aModificar ) throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		try
		{
			// The counter is incremented from its last character, with carry, over the 36
			// characters of alfabeto. For example, "0az" becomes "0b0" and "0a9" becomes "0aa". An
			// empty string fails in substring and is rethrown as BbvaARQException. A character
			// outside alfabeto gives indexOf -1, so it becomes '0' with no carry.
			int longAlfa = alfabeto.length();
			int longContIni = aModificar.length();
			boolean aux = true;
			String aCambiar = "";
			String haCambiado = "";
			
			while(aux)
			{
				int longCont = aModificar.length();
				
				//cogemos el ultimo caracter de la cadena
				aCambiar = aModificar.substring(longCont-1,longCont);
				
				//Se localiza el siguiente caracter y se cambia
				int posicion = (alfabeto.indexOf(aCambiar))+1;
				// posicion only reaches longAlfa when the character is 'z', the last one in
				// alfabeto; that case carries to the next character on the left.
				if (posicion != longAlfa)
				{
					aCambiar = alfabeto.substring(posicion,posicion+1);
					//Se crea la cadena final
					aModificar = aModificar.substring(0,longCont-1) + aCambiar + haCambiado;
					aux=false;
				}
				else
				{
					aCambiar = alfabeto.substring(0,1);
					aModificar = aModificar.substring(0,longCont-1);
					haCambiado = aCambiar+haCambiado;
					// When every character has carried, the result is rebuilt as all '0' of the
					// original length, so "zz" becomes "00". The counter never grows in length.
					if(haCambiado.length() == longContIni)
					{
						//En el caso de que el tamao sea el mismo. Se deja empezando siempre por 0
						for(int n=0;n<longContIni;n++)
							aModificar = aModificar + alfabeto.substring(0,1);
						aux=false;
					}
				}
			}
			return aModificar;
		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "aumentaString()", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}
	}

//******************************************************************************************************************************
//	FUNCION PUBLICA  cargarFichero	
//******************************************************************************************************************************
	/**
	 * Lee el fichero y lo pasa a un Vector de cadenas
	 */

	public void cargarFichero()  throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		// The whole file is reloaded into a new Vector on each call, so lines found earlier and
		// posicionVector only apply to the previous load.
		String sLinea = "";

		try
		{
			//Apertura del fichero.
			FileReader fr = new FileReader(ficheroORD);
			BufferedReader entrada = new BufferedReader(fr);
			//Fin Apertura del fichero.
			vDatosFichero = new Vector();

			// readLine drops the line terminators, so escribirFichero has to add them again.
			while  ((sLinea = entrada.readLine()) != null ) 
			{
				//Cada l&iacute;nea del fichero se guarda en el vector
				vDatosFichero.addElement(sLinea);
			}
			entrada.close();
		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "cargarFichero()", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}
		
	}

//******************************************************************************************************************************
//	FUNCION PUBLICA  escribirFichero	
//******************************************************************************************************************************
	/**
	 * Escribe el Vector de cadenas en el fichero de contadores.
	 * 
	 */
	public void escribirFichero()  throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		RandomAccessFile fd;
		try
		{
			// The file is opened at offset 0 and truncated after the last line written, so no old
			// bytes remain. Each line is written with CR LF.
			fd = new RandomAccessFile(ficheroORD, "rw");
			fd.seek(0);
			for (int i = 0; i < vDatosFichero.size(); i++)
			{
				// Each line is encoded with the default charset, the same one FileReader uses in
				// cargarFichero.
				fd.write(((String)vDatosFichero.elementAt(i)).getBytes());
				// Each line ends with CR LF (13, 10), whatever terminator it had when it was read.
				fd.write(13);
				fd.write(10);
			}
			fd.setLength(fd.getFilePointer());
			fd.close();
		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "escribirFichero()", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	
//******************************************************************************************************************************
//	FUNCION PRIVADA  ficheroORD	
//******************************************************************************************************************************
	/**
	 * Lee del fichero .ini la ruta y el nombre del fichero ORD y devuelve el path correspondiente.
	 */

	private String ficheroORD() throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		String sRespuesta = "";
		try 
		{
			// RUTA_ORD and FICHERO_ORD are joined with nothing between them, so RUTA_ORD must end
			// with its own separator.
			TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
			sRespuesta=gfc.getValorINI(TLCLGnAplicacion.ficheroRED,"RUTAS","RUTA_ORD");
			sRespuesta= sRespuesta+gfc.getValorINI(TLCLGnAplicacion.ficheroRED,"RUTAS","FICHERO_ORD");
			return sRespuesta;
		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "ficheroORD()", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}
	}

//******************************************************************************************************************************
//	FUNCION PUBLICA  getPosVector	
//******************************************************************************************************************************	

	/**
	 * Devuelve la posicion del vector en la que se ha modificado la variable.
	 * 
	 * @return posicionVector Posicion del Vector modificada.
	 */
	public int getPosVector ()
	{
		// The value is only meaningful after a successful lecturaVariable(String,String). When
		// nothing was found, it keeps the earlier index.
		return posicionVector;
	}


//******************************************************************************************************************************
//	FUNCION PRIVADA  lecturaVariable	
//******************************************************************************************************************************	

	/**
	 * Localiza el valor de la variable a partir de la etiquea y de la posicion del atributo despues del "=".
	 * 
	 * @return sValor El valor del parametro que se ha buscado.
	 * @param etiqueta Que dentro del fichero  se debe buscar en [].
	 * @param comienzaPor La cadena antes del '='.
	 */
	private String lecturaVariable(String etiqueta, String comienzaPor) throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		
		String sValor = "";
		String sLinea = "";
		boolean leidaEtiqueta = false;
		boolean leidoProfile = false;
				
		try
		{
			// The search starts after the first line beginning with "[etiqueta]" and stops at the
			// first line beginning with "comienzaPor=". It also stops at the next section
			// header. It returns "" when nothing is found, and posicionVector is then left
			// unchanged.
			for (int i = 0; i < vDatosFichero.size() && leidoProfile == false; i++)
			{
				sLinea = (String)vDatosFichero.elementAt(i);
				if (leidaEtiqueta == false)
				{
					if (sLinea.startsWith("[" + etiqueta + "]"))
						leidaEtiqueta = true;					
				}
				else
				{
					if (sLinea.startsWith(comienzaPor +"="))
					{
						// The value is everything after the first '=', trimmed. For example, "NUM=
						// 0a9 " gives "0a9".
						sValor = (sLinea.substring(sLinea.indexOf("=")+1)).trim();
						leidoProfile = true;
						posicionVector = i;
					}
					else if (sLinea.startsWith("["))
						break;
				}
			}
		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "lecturaVariable(String,String)", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}
		return sValor;

	}

//******************************************************************************************************************************
//	FUNCION PRIVADA  lecturaVariable	
//******************************************************************************************************************************	

	/**
	 * Localiza el valor de la variable a partir de la etiquea y de la posicion del atributo despues del "=" y apuntando al fichero
	 * que contiene lo que se quiere buscar
	 * 
	 * @return sValor El valor del parametro que se ha buscado.
	 * @param etiqueta Que dentro del fichero  se debe buscar en [].
	 * @param comienzaPor La cadena antes del '='.
	 * @param path Indica el fichero donde se esta buscando la cadena.
	 */
	private String lecturaVariable(String path, String etiqueta, String comienzaPor) throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		
		// This version reads path directly and keeps in iPosicion the byte offset where the
		// matching line starts.
		iPosicion = 0;
		String sValor = "";
		String sLinea = "";
		String ultimoCar = "";
		boolean leidaEtiqueta = false;
		boolean leidoProfile = false;
				
		try
		{
			//Apertura del fichero.
			FileReader fr = new FileReader(path);
			BufferedReader entrada = new BufferedReader(fr);
			//Fin Apertura del fichero.
			while ((sLinea = entrada.readLine()) != null && leidoProfile == false)
			{
				// Each line is counted as its length plus two terminator bytes. For the lines
				// "[S]" and "K=5", iPosicion is 5 after the first line and 10 after the second.
				// The offset is only correct when every line ends with two bytes.
				iPosicion = iPosicion + sLinea.length() + 2;//+2 por los marcadores de fin de lnea del fichero
				if (leidaEtiqueta == false)
				{
					if (sLinea.startsWith("[" + etiqueta + "]"))
						leidaEtiqueta = true;					
				}
				else
				{
					if (sLinea.startsWith(comienzaPor +"="))
					{
						ultimoCar = comienzaPor.substring(comienzaPor.length()-1,comienzaPor.length());
						// The value starts two characters after the first occurrence of the last
						// character of comienzaPor. For comienzaPor "K" and the line "K=5", that
						// character is at index 0, so the value starts at index 2 and is "5".
						sValor = (sLinea.substring(sLinea.indexOf(ultimoCar)+2)).trim();
						// This removes the matched line again, so iPosicion points to its first
						// byte (5 in the example), which is where sustituyeVariable(path, ...)
						// writes.
						iPosicion = iPosicion - sLinea.length() - 2; //-2 por los marcadores de fin de linea del fichero
						leidoProfile = true;
					}
				}
			}
		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "lecturaVariable(String,String,String)", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}
		return sValor;

	}




//******************************************************************************************************************************************
//	FUNCION PUBLICA  obtenerValorVariable	
//******************************************************************************************************************************************
	/**
	 * Obtiene el valor que contiene una variable dentro del vector de cadenas a traves del 'etiqueta'
	 * y 'comienzaPor'. Recorre el fichero mediante el m&eacute;todo lecturaVariable y cuando localiza
	 * la cadena coge el par&aacute;metro y lo incrementa. El nuevo valor lo guarda en el fichero y
	 * devuelve el valor le&iacute;do. 
	 
	 * @return valor String que contiene el valor le&iacute;do antes de incrementarlo.
	 * @param etique La secci&oacute;n que se ha de buscar dentro de [].
	 * @param empieza Es la cadena con la que empieza la l&iacute;nea del par&aacute;metro.
	 */
	public String obtenerValorVariable(String etique, String empieza)  throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		String valor = "";
		try
		{
			// The steps run in this order: reload, find, increment, replace in the Vector, rewrite
			// the file. The value returned is the one read before the increment. When it is "",
			// the file is not written.
			synchronized(valor)  
 	        {
				//Carga el fichero
				cargarFichero();
				//Lee el valor de la variable del fichero ".CFG"
				valor = lecturaVariable(etique, empieza);
				//Aumenta, si el 'valor' ha sido encontrado.
				String modificado = "";
				String aumentado = "";
				if (!valor.equals(""))
				{
					aumentado = aumentaString(valor);
					modificado = aumentado;
					//Introduce en el Vector el nuevo valor de la variable avanzado.
					sustituyeVariable(modificado);
					//Escribe el Vector con la variable aumentada.
					escribirFichero();
				}else
				{
					TLCLTrace.trace(32,getClass().getName(),"obtenerValorVariable()","TLBHSvFichContadores-->obtenerValorVariable. No se ha encontrado la etiqueta o comienzaPor o valor es \"\" ",null);
				}
			}						

		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}

		return valor;
	}

//******************************************************************************************************************************************
//	FUNCION PRIVADA  sustituyeVariable
//******************************************************************************************************************************************

	/**
	 * Sustituye en el vector de cadenas el valor de la l&iacute;nea situada en 'posicionVector',
	 * manteniendo la parte anterior al '='.
	 * 
	 * @param sobreescribir Que es la parte del par&aacute;metro que cambiar&aacute;.
	 */
	private void sustituyeVariable(String sobreescribir)  throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		try
		{
			String sLinea = (String)vDatosFichero.elementAt(posicionVector);
			// Everything up to and including the first '=' is kept and the rest is replaced. For
			// example, "NUM=0a9" with "0aa" becomes "NUM=0aa".
			sLinea = sLinea.substring(0,sLinea.indexOf("=")+1);
			sLinea = sLinea + sobreescribir;

			// Removing and inserting at the same index replaces the line and keeps every other
			// line in place.
			vDatosFichero.removeElementAt(posicionVector);
			vDatosFichero.insertElementAt(sLinea,posicionVector);
		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "sustituyeVariable(String)", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}
	}

//******************************************************************************************************************************************
//	FUNCION PRIVADA  sustituyeVariable
//******************************************************************************************************************************************

	/**
	 * Escribe directamente en el fichero la cadena indicada a partir de la posici&oacute;n 'iPosicion'.
	 * 
	 * @param sobreescribir Que es la parte del par&aacute;metro que cambiar&aacute;.
	 * @param path Indica el path donde se halla el fichero en el que se halla el contenido a sustituir
	 */
	private void sustituyeVariable(String path, String sobreescribir)  throws com.grupobbva.ii.sf.base.BbvaARQException
	{
		try
		{
			RandomAccessFile fd;
			fd = new RandomAccessFile(path, "rw");

			// The text is written over the file in place, starting at the line offset found by
			// lecturaVariable(path, ...). The file is not truncated, so bytes beyond the written
			// text stay as they were.
			fd.seek(iPosicion);
			fd.writeBytes(sobreescribir); 
			fd.write(10);
			fd.write(13);

			fd.close();

		}
		catch (Exception e) 
		{
     			TLCLTrace.trace(8,	getClass().getName(), "sustituyeVariables(String,String)", e.getMessage(), e);
			throw com.grupobbva.ii.sf.base.BbvaARQException.tipificarExcepcion(null, e);
		}
	}

//******************************************************************************************************************************************
}
