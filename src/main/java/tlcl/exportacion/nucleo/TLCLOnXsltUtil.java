package tlcl.exportacion.nucleo;

import java.math.BigDecimal;
import java.rmi.server.UID;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.zip.Adler32;

/**
 * Text, number and date helpers plus named counters. The counters live in the instance map, so
 * each instance keeps its own set; the static helpers share no state.
 */
public class TLCLOnXsltUtil {

 /**
  * One map holds both Long counters (incContador, decContador, getContador, resetContador) and
  * BigDecimal counters (incContadorBigDecimal, getContadorBigDecimal). Use separate ids for each
  * kind, because reading an id through the other kind's methods throws ClassCastException. HashMap
  * is unsynchronized, so one instance must not be used from several threads without external
  * locking.
  */
 private HashMap contadores = new HashMap();
 
	 /**
  * A mayúsculas
  * 
  * Devuelve el paramatro recibido con las vocales acentuadas en mayúsculas sin acento y las letras en minusculas
  * en mayúsculas.
  * 
  * @param enMinusculas La cadena de caracteres a poner todo en mayúsculas
  * 
  * @return La cadena de caracteres recibida como parámetro con sus vocales acentuadas
  * 			convertidas a letras mayúsculas y sin acento, y el resto de caracteres 
  * 				en mayúsculas.
  */
 public static String aMayusculas(String enMinusculas){
	String enMayusculas = null;
	
	// Null input gives null output.
	if(enMinusculas != null){
		
	 	// Accented vowels are mapped straight to plain capitals before upper-casing, so "canción"
	 	// becomes "CANCION". Other marked letters such as ñ keep their mark and only change case.
	 	enMinusculas = enMinusculas.replace('á', 'A');
	 	enMinusculas = enMinusculas.replace('Á', 'A');
	 	enMinusculas = enMinusculas.replace('é', 'E');
	 	enMinusculas = enMinusculas.replace('É', 'E');
	 	enMinusculas = enMinusculas.replace('í', 'I');
	 	enMinusculas = enMinusculas.replace('Í', 'I');
	 	enMinusculas = enMinusculas.replace('ó', 'O');
	 	enMinusculas = enMinusculas.replace('Ó', 'O');
	 	enMinusculas = enMinusculas.replace('ú', 'U');
	 	enMinusculas = enMinusculas.replace('Ú', 'U');
	 	enMinusculas = enMinusculas.replace('ü', 'U');
	 	enMinusculas = enMinusculas.replace('Ü', 'U');
	 	
	 	// Upper-casing follows the default locale's rules.
	 	enMayusculas = enMinusculas.toUpperCase();
	}
	 	
	 	return enMayusculas;
 }
 

 /**
  * Rellena un campo con el caracter comilla simple (') para forzar el tratamiento como literal
  * de las celdas generadas en un cuadernillo Excel. 
  * 
  * @param texto String con el texto a incluir en la celda del cuadernillo Excel
  * @return El texto que se quiere añadir precedido de 
  * 		un caracter comilla simple (')
  * 
  */
 public String campoExcel(String texto){
	 
	 // A null texto yields "'null", because StringBuffer appends a null String as that text.
	 StringBuffer sbTexto = new StringBuffer("'");
	 
	 sbTexto.append(texto);
	 
	 return sbTexto.toString();
 }

 /**
	 * Hay salto de página
	 * 
	 * Devuelve un valor distinto de cero (el número de la página siguiente) en caso de que tras el registro
	 * que se esta procesando se deba producir un salto de pagina. En caso contrario se devolvera el valor cero.
	 * 
	 * @param numelementos Numero total de registros a renderizar
	 * @param limPrimeraPagina Limite de registros por pagina que se tendra en cuenta para la primera
	 *                         En caso de aplicar para todas las paginas, su valor sera 0. Su valor
	 *                         no puede ser mayor que el numero total de registros a renderizar
	 * @param limRestoPaginas Limite de registros por pagina que se tendra en cuenta para el resto 
	 *                         de las paginas menos en la primera, de existir mas de una pagina.
	 * @param posicion El registro que se esta procesando
	 * 
	 * @return long el número de la página siguiente en caso de haber que introducir un salto de pagina, 0 en caso contrario
	 */
	public static long checkSaltoPagina(long numelementos, long limPrimeraPagina,long limRestoPaginas,
                                            long posicion ) {

		// Con valor 0 la primera pagina usa el mismo limite que el resto
		if (limPrimeraPagina == 0) {
			limPrimeraPagina = limRestoPaginas;
		}

		// Si el registro que se esta procesando es mayor que el tamaño de la primera pagina
		if (posicion > limPrimeraPagina){
			
			// Calculamos la posicion relativa del registro respecto del tamaño de la primera pagina
			long posicionrelativa = posicion-limPrimeraPagina;
			
			// limRestoPaginas must not be zero on this path, or the remainder throws
			// ArithmeticException. Example with 10 records on the first page and 20 on the rest:
			// position 30 gives relative 20 and remainder 0, so it returns 20/20 + 1 + 1 = 3;
			// position 50 returns 4.
			long aux = posicionrelativa % limRestoPaginas;
			if (aux==0) {
				// El resto de las paginas tenga el tamaño propuesto
				return (((posicionrelativa/limRestoPaginas) + 1)+1);	
			} else {
				return 0;
			}
			
		} else {
			// En la primera pagina
			if (posicion==limPrimeraPagina){
				// The last record of the first page always announces page 2.
				return 2;
			} else {
				return 0;
			}
		}
				
	}
 
	 /**
		 * Decremento Contador
		 * 
		 * Decrementa el valor incContador leido anteriormente para que el nuevo valor asociado al idContador sea
		 * el resultado de efectuar el decremento. Si no existe el contador no se hace nada.
		 * 
		 * @param cantidad numero a decrecer
		 * @param idContador : identificador del incContador del que se quiere leer su valor
 */
	public void decContador(long cantidad, String idContador){
		
		// Leemos del Hastable su valor actual
		Long valorLeido = (Long) contadores.get(idContador);
		
		// A missing counter is not created, unlike in incContador, so decrementing an unknown id
		// leaves it reading zero.
		if (valorLeido!=null){
			long resultado = valorLeido.longValue() - cantidad;
			contadores.put(idContador, new Long(resultado));
		}
	}

	 /**
	 * Decremento Contador
	 * 
	 * Decrementa en uno el valor de incContador leido anteriormente para que el nuevo valor asociado al idContador sea
	 * el resultado de efectuar el decremento.
	 * 
	 * @param idContador : identificador del incContador del que se quiere leer su valor
	*/
	public void decContador(String idContador){
		
		// Invocamos el decremento de cantidad de uno
		decContador( 1, idContador);
	}

	/**
	 * Formato de los números
	 * Da formato de texto a un número
	 * 
	 * @param patron Cadena de formato para el número según los patrones recogidos en DecimalFormat relativo
	 *               al separador de miles
	 * @param sepDecimales Separador parte decimal
	 * @param sepMiles Separador de miles
	 * @param numero texto que representa al numero
	 * 
	 * @return String  con el texto formatado según los patrones del java.text.DecimalFormat
	 * 
	 */
	public static String formatNumero (String patron, String sepDecimales, String sepMiles,String numero  ) {	
		// Scientific notation with a non-negative exponent is expanded into plain digits. Example: "1.2345E3"
		// splits into principio "1", fin "2345" and exponent 3. fin then becomes "234.5" and
		// numero becomes "1234.5". With "1.2E3", fin is padded to "200", which gives "1200".
		int tamanio = numero.length();
		String principio="";
		int punto = 0;
		String fin = "";
		
		// Analizamos cada posicion
		char[] caracteres = numero.toCharArray();
		
		for (int indice = 0; indice<tamanio;indice++){
			
			char caracter=caracteres[indice];
			
			if (caracter=='.'){
				
				principio = numero.substring(0,indice);
				
				// punto marks where the fraction digits start. It stays 0 when no dot comes before
				// the E.
				punto = indice+1;
				
			} else {
				if (caracter=='E') {
					
					fin = numero.substring(punto,indice);
					String exponente = numero.substring(indice+1,tamanio);
					System.out.println("vari ---> "+numero);
					int decimales = Integer.parseInt(exponente);
					// Rellenamos de ceros por la derecha
					int longitud = fin.length();
					if (decimales > longitud) {
						while ( longitud < decimales) {
							longitud++;
							fin = fin+"0";
						}
					} else if (decimales < 0) {
						// A negative exponent is left as it is for Double.parseDouble to read.
						principio = numero;
						fin = "";
					} else {
						String help=fin.substring(0,decimales)+"."+fin.substring(decimales,longitud);
						fin=help;
					}
					// Ends the scan. numero has just been rewritten, and the exponent was the rest
					// of the text.
					indice = tamanio;
					numero=principio+fin;
					System.out.println("var ---> "+numero);
				}
			}
			
		}
		
		DecimalFormatSymbols decCfg = new DecimalFormatSymbols();
		
		// Only the first character of each separator string is used. An empty string throws
		// ArrayIndexOutOfBoundsException.
		decCfg.setDecimalSeparator(sepDecimales.toCharArray()[0]);
		
		decCfg.setGroupingSeparator(sepMiles.toCharArray()[0]);
		
		DecimalFormat formateador = new DecimalFormat(patron,decCfg);

		System.out.println("Patron ---> "+patron);
		
		System.out.println("sepDecimales----->"+sepDecimales);
			
		System.out.println("sepMiles----->"+sepMiles);
			
		System.out.println("numero----->"+numero);
			
		// The input must use '.' as its decimal point whatever sepDecimales is, because the
		// separators only shape the output. Going through double limits the result to about 15 to
		// 17 significant digits.
		double numeroformat = Double.parseDouble(numero);
				
		return formateador.format(numeroformat); 
		
		
	}


/**
 * Rellenar ceros a la derecha
 * Rellena de ceros a la derecha hasta la posicion especificada
 * 
 * @param fin texto que representa al numero al que se le rellenara ceros por la derecha
 * @param digitos el numero de digitos de la parte decimal
 * 
 * @return String con el numero completado con ceros a la derecha hasta la posicion indicada o,
 *                si es mas largo, con un punto insertado en dicha posicion
 */
public String rellenarceros (String fin, String digitos) {
	// Rellenamos de ceros por la derecha
	int posicion = Integer.parseInt(digitos);
	// This is the same padding rule used inside formatNumero. Examples: ("25", "4") gives "2500"
	// and ("12345", "2") gives "12.345". When the lengths match, ("12", "2") gives "12." with a
	// trailing dot.
	int longitud = fin.length();
	if (posicion > longitud) {
		while ( longitud < posicion) {
			longitud++;
			fin = fin+"0";
		}
	} else {
		String help=fin.substring(0,posicion)+"."+fin.substring(posicion,longitud);
		fin=help;
	}	
	
	return fin;
}


/**
 * Devuelve el importe recibido sin modificarlo.
 * 
 * @param valor Importe a formatear
 * @return El mismo importe recibido
 */
public String formatoImporte(String valor){
	String importe ="";
	
    importe = valor;	 
	
	return importe;
}

 /**
	 * Generar ID
	 * Genera un identificador unico a partir del momento actual
	 * 
	 * @return El identificador generado
	 */
	public static String generarId () {

		Date fecha = new Date(java.lang.System.currentTimeMillis());
		SimpleDateFormat formateador = new SimpleDateFormat("yyyMMddHHmmssSSS");
		
		// The date text plus an RMI UID is reduced to an Adler-32 checksum. The result is
		// therefore a decimal number below 2^32 with at most ten digits, and distinct inputs can
		// produce the same value.
		Adler32 hash = new Adler32();
		
		UID uid = new UID();
		
		String id = formateador.format(fecha)+uid.toString();
		
		hash.update(id.getBytes());
		
		return Long.toString(hash.getValue());
		
	}
	

	/**
	 * Obtener incContador
	 * 
	 * Obtiene un incContador segun el identificador suministrado
	 * 
	 * @param idContador: identificador del incContador del que se quiere leer su valor
	 * @return valor del incContador. En caso de que no exista un incContador con el identificador
	 * proporcionado retorna el valor cero
 */
	public long getContador(String idContador){
		
		// The cast throws ClassCastException if this id was created by incContadorBigDecimal.
		Long resultado = (Long) contadores.get(idContador);
		
		if (resultado==null){
			return 0;
		} else {
			return resultado.longValue();
		}
	}
	
	/** 
	 * 
	 * Método para la obtención de un contador BigDecimal de una tabla hash
	 * @param idContador identificador del contador
	 * @return valor del contador, o cero si no existe
	 */
	public BigDecimal getContadorBigDecimal (String idContador){
		
		// The cast throws ClassCastException if this id holds a Long counter.
		BigDecimal bigdecimal = (BigDecimal)contadores.get(idContador); 
		if (bigdecimal == null){
			return (new BigDecimal(0.0));
		}else{
			return bigdecimal;
		}
	}

	/**
	 * Obtener Hora actual 
	 * Devuelve la hora actual del sistema en formato HHMM 
	 *
	 * @return String con el valor de la hora actual del sistema en un formato de 4 caracteres HHMM
	 */
	public static String getHoraActual(){
		
		 // Obtenemos la fecha de sistema en un objeto String y con el formato que se indica
        GregorianCalendar fechaSistema = new GregorianCalendar();
        Date date = fechaSistema.getTime();
        SimpleDateFormat fmtSalida = new SimpleDateFormat("HH:mm");
        String sFechaConFormato = fmtSalida.format(date);
        // Drops the colon by keeping characters 0-1 and 3-4, so "09:05" becomes "0905".
        sFechaConFormato = new StringBuffer(sFechaConFormato.substring(0,2)).append(sFechaConFormato.substring(3,5)).toString();
        return sFechaConFormato;
	}

	/**
	 * Obtener Retorno de carro
	 * 
	 * Devuelve el caracter que representa al salto de linea
	 * 
	 * @return El caracter que representa un salto de linea ("\n")
	 */
	public static String getLineSeparator () {
		// Always a bare line feed, whatever the platform line separator is.
		return "\n";
	}


	/**
	 * Obtiene el número de día del año contado desde uno, según el patrón indicado
	 * 
	 * @param fecha Cadena de caracteres con la fecha
	 * @param patron Patrón de la fecha
	 * 
	 * @return Número del día del año, siendo 1 para el primer día del año
	 */
	public static int getNumDiaAnio (String fecha, String patron) 
											throws Exception{
		
		
		SimpleDateFormat parserFecha =  
			new SimpleDateFormat(patron);
		       		
		// Strict parsing makes impossible dates, such as day 31 of February, throw ParseException
		// instead of rolling over into March.
		parserFecha.setLenient(false);

        Date fechaLeida = parserFecha.parse(fecha);
		
		GregorianCalendar calendario = new GregorianCalendar();
		
		calendario.setTime(fechaLeida);
		
		// Counts from 1 in the default time zone, so the first of February gives 32.
		return calendario.get(Calendar.DAY_OF_YEAR);
		
		
	}
	

		/**
		 * Incremento Contador
		 * 
		 * Incrementa el valor de incContador leido anteriormente para que el nuevo valor asociado al idContador sea
		 * el resultado de efectuar el incremento. Si no existe un incContador con el idContador indicado lo crea con la cantidad indicada.
		 * 
		 * @param cantidad numero a incrementar
		 * @param idContador : identificador del incContador del que se quiere leer su valor
*/
	public void incContador (long cantidad, String idContador){
		
		// Leemos del Hastable su valor actual
		Long valorLeido = (Long) contadores.get(idContador);
		
		if (valorLeido!=null){
			// Plain long arithmetic, so an overflow wraps around without an error.
			long resultado = valorLeido.longValue() + cantidad;
			contadores.put(idContador, new Long(resultado));
		} else {
			contadores.put(idContador, new Long(cantidad));
		}
		
	}

		/**
		 * Incremento Contador
		 * 
		 * Incrementa en uno el incContador leido anteriormente para que el nuevo valor asociado al idContador sea
		 * el resultado de efectuar el incremento. Si no existe un incContador con el idContador indicado lo crea con valor uno.
		 * 
		 * @param idContador : identificador del incContador del que se quiere leer su valor
	*/
	public void incContador (String idContador){
		
		// Invocamos la incremento de cantidad de uno
		incContador(1, idContador);
	}


	/**
	* Alinear a la derecha el valor (completando con el caracter indicado a la izquierda)
	*  
	* @param s String el parametro a alinear respecto del tipo de datos esperado
	* @param len longitud de la cadena de caracteres en que se alineara el campo
	* @param carac Caracter con que se rellenara la cadena resultado
	* @return String con el dato, alineado en la posicion correspondiente, con el caracter de rellenado
	*				indicado
	*/ 
	public static String lpad ( String s, int len, String carac ) {
	   	 
		// Never truncates: a longer s is returned unchanged. The whole of carac is appended once
		// per missing position, so a carac longer than one character makes the result exceed len,
		// and an empty carac adds nothing. Example: ("42", 5, "0") gives "00042".
		StringBuffer buf = new StringBuffer(  );
		
		int slen = s.length(  );
		int diff;
		
		if ( len > slen ){
			diff = len-( s.length(  ) );
			
			for ( int i = 0;i < diff;i++ ){
				buf.append( carac );
			}
		}
		
		buf.append( s );
		return buf.toString(  );
	   	 
	   } // lpad 

	/**
	* Incremento Contador BigDecimal
	* 
	* Incrementa el valor de incContador leido anteriormente para que el nuevo valor asociado al idContador sea
	* el resultado de efectuar el incremento. Si no existe un incContador con el idContador indicado lo crea con la cantidad indicada.
	* 
	* @param cantidad numero a incrementar
	* @param idContador : identificador del incContador del que se quiere leer su valor
	*/
	public void incContadorBigDecimal (long cantidad, String idContador){
	
		// Leemos del Hastable su valor actual
		BigDecimal bigdecimal = (BigDecimal) contadores.get(idContador);
	
		if (bigdecimal!=null){
		
		   BigDecimal resultado = new BigDecimal((double) (bigdecimal.longValue() + cantidad));
		   contadores.put(idContador, resultado);
		   
		} else {		
			contadores.put(idContador, new BigDecimal((double) cantidad));
		}
	
	}

	/**
	* Alinear a la derecha el valor (completando con el caracter indicado a la izquierda)
	* precedido de una comilla simple para Excel
	*  
	* @param s String el parametro a alinear respecto del tipo de datos esperado
	* @param len longitud de la cadena de caracteres en que se alineara el campo
	* @param carac Caracter con que se rellenara la cadena resultado
	* @return String con el dato, alineado en la posicion correspondiente, con el caracter de rellenado
	*				indicado
	*/ 
	public String lpadExcel (String s, int len, String carac){
	    	
		 // Same padding as lpad with a leading quote added; the quote is not counted in len.
		 StringBuffer buf = new StringBuffer(  );
			
		 int slen = s.length(  );
		 int diff;
		 
		 if ( len > slen ){
			 diff = len-( s.length(  ) );
				
			 for ( int i = 0;i < diff;i++ ){
				 buf.append( carac );
			 }
		 }
			
		 buf.append( s );
		
		StringBuffer sbTexto = new StringBuffer("'");
		 
		sbTexto.append(buf.toString());
		 
		 return sbTexto.toString();			 	
	}

	/**
	 * Alinear a la izquierda el valor (completamos con caracteres si no llega a longitud si es
	 * mas grande lo recortamos desde la derecha)
	 *  
	 * @param s String el parametro a alinear respecto del tipo de datos esperado
	 * @param len longitud de la cadena de caracteres en que se alineara el campo
	 * @param carac Caracter con que se rellenara la cadena resultado
	 * @return String con el dato, alineado en la posicion correspondiente, con el caracter de rellenado
	 *				indicado
	 */ 
	public static String lpadSubString ( String s, int len, String carac ){
		 
		     // Pads on the left, but an over-long s keeps its first len characters, so ("12345",
		     // 3, "0") gives "123".
		     StringBuffer buf = new StringBuffer(  );
		     
		     int slen = s.length();
		     
		     int diff;
		
		     if ( len > slen ){
		         
		    	 diff = len-(s.length());
		    	 
			     for ( int i = 0;i < diff;i++ ){
				     buf.append( carac );
			     }
		     }else{
		    	 if (len<slen){
		    		 s = s.substring(0,len);
		    	 }
		     }
		     buf.append( s );
		     return buf.toString();
	} 

	/**
	 * Alinear a la izquierda el valor (completamos con caracteres si no llega a longitud si es
	 * mas grande lo recortamos desde la izquierda)
	 *  
	 * @param s String el parametro a alinear respecto del tipo de datos esperado
	 * @param len longitud de la cadena de caracteres en que se alineara el campo
	 * @param carac Caracter con que se rellenara la cadena resultado
	 * @return String con el dato, alineado en la posicion correspondiente, con el caracter de rellenado
	 *				indicado
	 */ 
	public static String lpadTrimLeft ( String s, int len, String carac ){
		 
		// Keeps the rightmost len characters of the padded text, so ("12345", 3, "0") gives "345".
		// This also cuts multi-character padding back to len.
		String resultado = lpad(s, len, carac);
		
		int size = resultado.length();
		
		if (size > len){
			return resultado.substring(size-len, size);
			
		}else{
			return resultado;
		}
	} 


	/**
	 * Alinear a la izquierda el valor (completamos con caracteres si no llega a longitud si es
	 * mas grande lo recortamos desde la derecha)
	 *  
	 * @param s String el parametro a alinear respecto del tipo de datos esperado
	 * @param len longitud de la cadena de caracteres en que se alineara el campo
	 * @param carac Caracter con que se rellenara la cadena resultado
	 * @return String con el dato, alineado en la posicion correspondiente, con el caracter de rellenado
	 *				indicado
	 */ 
	public static String lpadTrimRight ( String s, int len, String carac ){
	    	 
		     	 
	    // Keeps the leftmost len characters, so ("12345", 3, "0") gives "123".
	    String resultado = lpad(s, len, carac);
	 	
	 	if (resultado.length() > len){
	 		return resultado.substring(0, len);
	 	}else{
	 		return resultado;
	 	}
	} 


	/**
	 * Reset Contador
	 * 
	 * Pone a cero un incContador segun el identificador suministrado, si existe
	 * 
	 * @param idContador: identificador del incContador del que se quiere leer su valor
*/
	public void resetContador(String idContador){
		
		// Leemos del Hastable su valor actual
		Long valorLeido = (Long) contadores.get(idContador);
		
		// Only an existing Long counter is reset; an unknown id is not created.
		if (valorLeido!=null){
			long resultado = 0;
			contadores.put(idContador, new Long(resultado));
		}
	}

	/**
	 * Alinear a la izquierda el valor (completamos con caracteres por la derecha hasta
	 * la longitud indicada). No se trunca el valor.
	 *  
	 * @param s String el parametro a alinear respecto del tipo de datos esperado
	 * @param len longitud de la cadena de caracteres en que se alineara el campo
	 * @param carac Caracter con que se rellenara la cadena resultado
	 * @return String con el dato, alineado en la posicion correspondiente, con el caracter de rellenado
	 *				indicado
	 */ 
	public static String rpad ( String s, int len, String carac ){
	    	 
	                int diff;
			// Never truncates. As with lpad, how much is added depends on the length of carac.
			StringBuffer buf = new StringBuffer( s );
			
			if ( len > s.length(  ) ){
				diff = len-s.length(  );
				
				for ( int i = 0;i < diff;i++ ){
					buf.append( carac );
				}
			}
			
			return buf.toString(  );
	} 
 
	/**
	 * Alinear a la izquierda el valor (completamos con caracteres por la derecha hasta
	 * la longitud indicada) precedido de una comilla simple para Excel. No se trunca el valor.
	 *  
	 * @param s String el parametro a alinear respecto del tipo de datos esperado
	 * @param len longitud de la cadena de caracteres en que se alineara el campo
	 * @param carac Caracter con que se rellenara la cadena resultado
	 * @return String con el dato, alineado en la posicion correspondiente, con el caracter de rellenado
	 *				indicado
	 */ 
	public static String rpadExcel ( String s, int len, String carac ){
	                 
		             int diff;
			// The leading quote added below is not counted in len.
			StringBuffer buf = new StringBuffer( s );
			
			if ( len > s.length(  ) ){
				diff = len-s.length(  );
				
				for ( int i = 0;i < diff;i++ ){
					buf.append( carac );
				}
			}
			
			StringBuffer sbTexto = new StringBuffer("'");
			 
			sbTexto.append(buf.toString());
			 
			return sbTexto.toString();
	} 
 
	/**
	 * Alinear a la derecha el valor (completamos con caracteres si no llega a longitud si es
	 * mas grande lo recortamos desde la izquierda)
	 *  
	 * @param s String el parametro a alinear respecto del tipo de datos esperado
	 * @param len longitud de la cadena de caracteres en que se alineara el campo
	 * @param carac Caracter con que se rellenara la cadena resultado
	 * @return String con el dato, alineado en la posicion correspondiente, con el caracter de rellenado
	 *				indicado
	 */ 
	public static String rpadSubString ( String s, int len, String carac ){
		 
		     // Pads on the left like lpad. An over-long s keeps its last len characters, so
		     // ("12345", 3, " ") gives "345".
		     StringBuffer buf = new StringBuffer(  );
		     
		     int slen = s.length();
		     
		     int diff;
		
		     if ( len > slen ){
		         
		    	 diff = len-(s.length());
		    	 
			     for ( int i = 0;i < diff;i++ ){
				     buf.append( carac );
			     }
		     }else{
		    	 if (len<slen){
		    		 s = s.substring(slen-len,slen);
		    	 }
		     }
		     buf.append( s );
		     return buf.toString();
	} // rpadSubString

	/**
	 * Alinear a la izquierda el valor (completamos con caracteres por la derecha si no llega a longitud si es
	 * mas grande lo recortamos desde la izquierda)
	 *  
	 * @param s String el parametro a alinear respecto del tipo de datos esperado
	 * @param len longitud de la cadena de caracteres en que se alineara el campo
	 * @param carac Caracter con que se rellenara la cadena resultado
	 * @return String con el dato, alineado en la posicion correspondiente, con el caracter de rellenado
	 *				indicado
	 */ 
	public static String rpadTrimLeft ( String s, int len, String carac ){
		 
		// Trimming from the left drops the start of an over-long value, so ("12345", 3, " ") gives
		// "345".
		String resultado = rpad(s, len, carac);
		
		int size = resultado.length();
		
		if (size > len){
			
			return resultado.substring(size - len,size);
			
		}else{
			return resultado;
		}
	} 

	/**
	 * Alinear a la izquierda el valor (completamos con caracteres por la derecha si no llega a longitud si es
	 * mas grande lo recortamos desde la derecha)
	 *  
	 * @param s String el parametro a alinear respecto del tipo de datos esperado
	 * @param len longitud de la cadena de caracteres en que se alineara el campo
	 * @param carac Caracter con que se rellenara la cadena resultado
	 * @return String con el dato, alineado en la posicion correspondiente, con el caracter de rellenado
	 *				indicado
	 */ 
	public static String rpadTrimRight ( String s, int len, String carac ){
	 	     	 
		// Trimming from the right drops the end, so ("12345", 3, " ") gives "123". With a
		// multi-character carac, the surplus trailing padding is cut.
		String resultado = rpad(s, len, carac);
	 	
	 	if (resultado.length() > len){
	 		return resultado.substring(0, len);
	 	}else{
	 		return resultado;
	 	}
	} 

	/**
	 * Traduce la fecha con el formato para fechas de cash latam a format para las fechas
	 * admitido por Java.
	 * 
	 * @param fechaCashLatam Fecha con el formato recogido en cash latam para ser transformado
	 * a la notación de fechas de Java.
	 * 
	 * @return El patrón de la fecha compatible con Java.
	 */
	public static String formatoFechaCashLatamAFormatoFechaJava (String fechaCashLatam) {
		
	    // Only lowercase m and a are rewritten, so "dd/mm/aaaa" becomes "dd/MM/yyyy". Every
	    // lowercase m becomes a month, so the source pattern cannot express minutes with m.
	    StringBuffer strBuffer = new StringBuffer(fechaCashLatam.length());
	    
	    for (int i = 0; i < fechaCashLatam.length(); i++) {

		    char carAux = fechaCashLatam.charAt(i);
		    
		    if (carAux=='m') {
		    	
		    	carAux='M';
		    	
		    } else if (carAux=='a') {
		    
		    	carAux='y';
		    	
		    }
		    
		    strBuffer.append(carAux);
	    	
	    }    
	
	    return strBuffer.toString();
	    
	}


	/**
	   * Traduce una fecha en formato UNIX
	   *
	   * @param fecha La fecha a traducir.
	   * @param patronSalida Patrón de salida utilizado por el dato devuelto.
	   * @return La fecha formateada en el formato solicitado.
	   * @throws ParseException Se produce en caso de error al formatear la fecha.
	   */
	
	public static String traduceFecha(long  fecha,String patronSalida)
		        throws ParseException {

			// Creamos la fecha a partir del long recibido
		    Date fechaAux = new Date(fecha);
		    
			// Generamos el formateador
			SimpleDateFormat formateador = new SimpleDateFormat(patronSalida);
		    
			// Formateamos la fecha y la devolvemos
		    return formateador.format(fechaAux);
	    
	    }

	/**
	   * Traduce una fecha al formato java a
	   *
	   * @param fecha La fecha a traducir.
	   * @param patronEntrada El formato en el que se recibe el parametro
	   * @param patronSalida El formato al que se quiere transformar
	   * @return La fecha formateada en el formato solicitado.
	   * @throws ParseException Se produce en caso de error al formatear la fecha.
	   */
	
	public static String traduceFecha(String fecha,String patronEntrada,String patronSalida)
		        throws ParseException {

			// Null or empty input returns spaces as long as patronSalida, for example 10 spaces
			// for "dd/MM/yyyy".
			if (fecha!=null && !fecha.equals("")){

				// Any failure in this block, including a ParseException from bad date text, is
				// swallowed and gives the blank result below. The parser is lenient by default, so
				// out-of-range fields roll over instead of failing.
				try {
	
					// Nos eliminnamos el posible whitespace que pueda tener al principio o al final
					fecha = fecha.trim();
				
					// Analizamos primero si el valor es un numero
					try {
					
						// Numeric input is checked by magnitude. 99999999 of either sign returns
						// an empty string and zero returns "00000000". Other numbers, and
						// non-numeric text whose NumberFormatException is ignored, go on to date
						// parsing.
						Double dFechaLimite = new Double(fecha);
						double dFech = Math.abs(dFechaLimite.doubleValue());
						if (dFech == 9.9999999E07){
						
							return new String("");
						
						} else if (dFech == 0.0){
						
							return new String("00000000");
						}
				
					}
					catch (Exception e){}
			
					// Generamos el desformateador
					SimpleDateFormat desformateador = new SimpleDateFormat(patronEntrada);
				
					// Creamos la fecha a partir del texto recibido
					Date fechaAux = desformateador.parse(fecha);
				
					// Generamos el formateador
					SimpleDateFormat formateador = new SimpleDateFormat(patronSalida);
				
					// Formateamos la fecha y la devolvemos
					return formateador.format(fechaAux);
				
				}
				
				catch (Exception e){}
				
				return TLCLOnXsltUtil.lpad("", patronSalida.length(), " ");
			
				
			}else{
				return TLCLOnXsltUtil.lpad("", patronSalida.length(), " ");
			}
    
	}

		/**
		   * Traduce una fecha en formato UNIX con un apostrofe 
		   * delante para que Excel no intente dar formato al dato numerico
		   * (ej. actualiza columnas cuadernillos Excel)
		   *
		   * @param fecha La fecha a traducir.
		   * @param patronSalida Patrón de salida utilizado por el dato devuelto.
		   * @return La fecha formateada en el formato solicitado.
		   * @throws ParseException Se produce en caso de error al formatear la fecha.
		   */
		
		public static String traduceFechaExcel(long  fecha,String patronSalida)
			        throws ParseException {

				// Creamos la fecha a partir del long recibido
			    Date fechaAux = new Date(fecha);
			    
				// Generamos el formateador
				SimpleDateFormat formateador = new SimpleDateFormat(patronSalida);
				
				StringBuffer sbLiteral = new StringBuffer("'");
				
				sbLiteral.append(formateador.format(fechaAux));
				
				return sbLiteral.toString();
		    
		    }

		/**
		   * Traduce una fecha al formato java a con un apostrofe 
		   * delante para que Excel no intente dar formato al dato numerico
		   * (ej. actualiza columnas cuadernillos Excel)
		   *
		   * @param fecha La fecha a traducir.
		   * @param patronEntrada El formato en el que se recibe el parametro
		   * @param patronSalida El formato al que se quiere transformar
		   * @return La fecha formateada en el formato solicitado.
		   * @throws ParseException Se produce en caso de error al formatear la fecha.
		   */
		
		public static String traduceFechaExcel(String fecha,String patronEntrada,String patronSalida)
			        throws ParseException {

				// Unlike traduceFecha, this overload neither trims the input nor checks the
				// numeric values, and a ParseException reaches the caller.
				if (fecha!=null && !fecha.equals("")){

					// Generamos el desformateador
					SimpleDateFormat desformateador = new SimpleDateFormat(patronEntrada);
				
					// Creamos la fecha a partir del texto recibido
					Date fechaAux = desformateador.parse(fecha);
				
					// Generamos el formateador
					SimpleDateFormat formateador = new SimpleDateFormat(patronSalida);
				
					// Formateamos la fecha y la devolvemos
					StringBuffer sbLiteral = new StringBuffer("'");
					
					sbLiteral.append(formateador.format(fechaAux));
					
					return sbLiteral.toString();
					
					
				}else{
					
					// The blank result has no leading quote.
					return TLCLOnXsltUtil.lpad("", patronSalida.length(), " ");
								
				}
	    
		}


}
