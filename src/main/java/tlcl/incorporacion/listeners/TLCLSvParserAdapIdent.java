package tlcl.incorporacion.listeners;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnParserException;
import tlcl.incorporacion.excepciones.TLCLOnParserItemCfgException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Finds sequences and fields by ids placed at configured positions in each line, so one sequence
 * may span several lines.
 */
public class TLCLSvParserAdapIdent extends TLCLSvParserFichText {

	/** atributo de control interno para el proceso de aplicaci&oacute;n de operaciones */
	private boolean procesarOperacion = false;
	
	/**
	 * Este m&eacute;todo comprueba si existe el campo definido en el fichero de configuraci&oacute;n en la l&iacute;nea leida del 
	 * fichero de entrada. Para comprobar esto se utilizar&aacute; el atributo @param <code>posIdCampoFichero</code> del objeto 
	 * @param <code>TLCLOnCfgItemsLectura</code> y el valor del @param <code>idCampoFichero</code>
	 * En caso de tratarse de un item de lectura informado como campoFijo entonces no podremos comprobar su existencia como 
	 * pasar&aacute; con los campos que s&iacute; se leen durante el proceso de parseo.
	 * 
	 * @param lineaLeida el texto le&iacute;do de la l&iacute;nea en proceso
	 * @param itemLectura el objeto del fichero de configuraci&oacute;n que se pretende identificar
	 * 
	 * @return <code>boolean</code> con <code>true</code> cuando se localice el campo en la l&iacute;nea que se est&aacute; procesando
	 * 								y <code>false</code> cuando no se haya identificado el campo
	 */
	private boolean existeCampo(String lineaLeida, TLCLOnCfgItemsLectura itemLectura){
		if (itemLectura.isCampoFijo())
			return true; // los campos fijos siempre existen...
		// posIdCampoFichero is 1-based. 0 means no position is configured, and a non-fixed field
		// is then never found.
		if (itemLectura.getPosIdCampoFichero() == 0)
			return false; // todavia no se informa la posicion identificativa de este campo en el fichero
		// Converts to 0-based offsets. With position 5 and id "AB" this gives substring(4, 6),
		// which is the 5th and 6th characters of the line.
		int inicioPos = itemLectura.getPosIdCampoFichero()-1;
		int finPos = inicioPos + itemLectura.getIdCampoFichero().length();
		
		String idLeido = null;
		// Lines too short for the id do not match, and substring is never called out of range.
		if ((inicioPos < lineaLeida.length()) && (finPos <= lineaLeida.length()))
			idLeido = lineaLeida.substring(inicioPos, finPos);
		else
			return false;
		
		return idLeido.equals(itemLectura.getIdCampoFichero());
	}
	
	/**
	 * Este m&eacute;todo comprueba si existe una nueva secuencia para el parseo de la linea del fichero de entrada
	 * para comprobar esto se utilizar&aacute; el atributo @param <code>posicionId</code> del objeto 
	 * @param <code>TLCLOnCfgSecuenciaLectura</code> obtenido desde el fichero de configuraci&oacute;n y el valor del @param <code>id</code>
	 * La secuencia no se considerar&aacute; encontrar si la secuencia que se consigue recuperar coincide con la que se esta&aacute; tratando
	 * en el momento de la ejecuci&oacute;n del m&eacute;todo
	 * 
	 * @param lineaLeida el texto le&iacute;do de la l&iacute;nea en proceso
	 * @param secuenciaActiva el objeto de la secuencia que se est&aacute; procesando en el momento de la ejecuci&oacute;n 
	 * @return <code>boolean</code> con <code>true</code> cuando se localice el id de la secuencia que se esta&aacute; tratando
	 * 								en la l&iacute;nea que se est&aacute; procesando y <code>false</code> cuando no se haya identificado 
	 * 								el identificador de una nueva secuencia, o bien cuando la secuencia localizada sea la activa en 
	 * 								el momento de la ejecuci&oacute;n del m&eacute;todo
	 */
	private boolean nuevaSecuencia(String lineaLeida, TLCLOnCfgSecuenciaLectura secuenciaActiva){
		// Se obtienen todas las secuencias configuradas
		TLCLOnCfgSecuenciaLectura[] secuencias = super.cfgFichero.getListaSecuencias();
		// Every configured sequence is tried in the order of getListaSecuencias. The first id
		// found at its own position ends the search.
		for (int cont=0; cont < secuencias.length; cont++){
			TLCLOnCfgSecuenciaLectura secuencia = secuencias[cont];
			int inicioPos = secuencia.getPosicionId()-1;
			int finPos = inicioPos + secuencia.getId().length();
			String idLeido = null;
			if ((inicioPos < lineaLeida.length()) && (finPos <= lineaLeida.length())){
				// While leidoIdSecuencia is set, the active sequence's own id is skipped (compared
				// by id), so repeating it does not count as a new sequence. Other sequences are
				// still checked.
				idLeido = lineaLeida.substring(inicioPos, finPos);
				//si no estabamos leyendo el identificador de una secuencia continuar con la comprobacion
				//o bien si la secuencia identificada es diferente de la activa en el momento de la ejecucion 
				//del metodo se continua con la comprobacion del id
				if (!(super.leidoIdSecuencia && secuencia.getId().equals(secuenciaActiva.getId())))
					//se realiza la comprobacion del id de la secuencia 
					if (idLeido.equals(secuencia.getId())) 
						return true; // se ha encontrado el id de una nueva secuencia (no la activa)	
			}
		}
		return false;
	}
	
	 public boolean permitirDatosBasura(){
	 	return true;
	 }
	 
	/**
	 * Este metodo se encarga de procesar las l&iacute;neas leidas desde el fichero de entrada aplicando los datos
	 * obtenidos de los atributos del objeto @param <code>TLCLOnCfgSecuenciaLectura</code> que viene como parametro
	 * de la llamada al m&eacute;todo
	 *
	 * El proceso comprobar&aacute; para cada uno de los items de lectura si en la l&iacute;nea del fichero (lineaLeida)  
	 * existe dicho item correspondiente a un campo de la secuencia. Para esto comprobar&aacute; si el atributo del item
	 * de lectura est&aacute; informado y sino es as&iacute; utilizar&aacute; la posicion y el id de la secuencia para 
	 * identificar el item en la l&iacute;nea del fichero a partir de los valores del mensaje de input.
	 * 
	 * @param lineaLeida el texto le&iacute;do de la l&iacute;nea en proceso
	 * @param numLinea el n&uacute;mero de la linea  del fichero que se est&aacute; leyendo
	 * @param secuencia el objeto <code>TLCLOnCfgSecuenciaLectura</code> con las propiedades de la secuencia que se 
	 * 					deben aplicar al proceso de lectura en curso. La secuencia tendra los valores informados desde
	 *                  el fichero de configuraci&oacute;n de la funcionalidad de incorporaci&oacute;n
	 * 
	 * @return true si se ha identificado una nueva secuencia en el fichero o se ha leido el campo de ruptura
	 * 		   fuera del identificador de la secuencia, en otro caso devuelve false. <br>
	 *         Cuando un item no haya podido se identificado y sea obligatorio se lanzar&aacute; la excepci&oacute;n 50003 
	 * 
	 */
	protected boolean procesarItemsLectura(String lineaLeida, long numLinea, 
			                               TLCLOnCfgSecuenciaLectura secuencia)
	throws TLCLOnParserException, TLCLOnProcesoException {
		// Set when any item read in this call is the break field. It can close the sequence even
		// without a new sequence id.
		boolean leidoCampoRuptura = false;
		boolean ok = false;
		// Only the last mandatory item not found on this line is kept. It raises 50003 only when
		// the sequence is closed by a new id or a break field.
		TLCLOnCfgItemsLectura ultimoItemObligatorio = null;
		if (super.log.isDebugEnabled())
			super.log.debug(new StringBuffer("Procesando campos definidos para la secuencia ").append(secuencia.getId()).toString());
		TLCLOnCfgItemsLectura[] listaItems = secuencia.getListaCfgItemsLectura();
		// Para cada uno de los items (campos) de la secuencia se trata de leer su valor
		for (int cont=0; cont<listaItems.length; cont++){
			TLCLOnCfgItemsLectura itemLectura = listaItems[cont];
			//se leera el valor del item en caso de que no haya sido previamente leido se extrae el valor
			if (!(itemLectura.getValorLeido() != null)){ 
				// Items that already hold a value are skipped, so each item is read once per
				// sequence. Fixed fields always pass existeCampo.
				if (this.existeCampo(lineaLeida, itemLectura)){
					//en caso de ser un campo fijo se ignora el comprobacion de id y directamente se toma posicion
					//para la extraccion y se ralizan los calculos correspondientes a la posicion del registro
					this.leerItemLectura(lineaLeida, numLinea, itemLectura, secuencia);
					//verificar si se ha leido el campo y el total de campos leidos
					if (itemLectura.getValorLeido() != null){
						// The counter accumulates across lines. When it reaches listaItems.length,
						// every item of the sequence has been read.
						int numItemsLeidos = secuencia.getContadorLecturaItems() + 1;
						secuencia.setContadorLecturaItems(numItemsLeidos);
						// Verificar si se esta leyendo el campo de ruptura en la secuencia
						if (!leidoCampoRuptura)
							leidoCampoRuptura = itemLectura.isCampoRuptura();
						//activar el flag del proceso de operaciones intra-secuencia
						procesarOperacion = true;
					}
				}else{
					//se comprueba si es uno de los items obligatorios de la secuencia
					if (itemLectura.isObligatorio())
						ultimoItemObligatorio = itemLectura;
				}
			}
		}	
		
		// se realiza las operaciones necesarias si se informa el procesarOperacion
		if (procesarOperacion) {
			// Operations run on every item whose id is present in this line, not only those read
			// just now. Fixed fields always qualify.
			for (int id=0; id<listaItems.length; id++) {
				TLCLOnCfgItemsLectura ilec = listaItems[id];
				if (existeCampo(lineaLeida, ilec)){ 
					if (ilec.isCheckopermat())	
						aplicaOperacion(ilec, numLinea);				
				}
			}
			// Se desactiva la operacion
			procesarOperacion = false;
		}
		
		// Compruebo si se esta identificando una nueva secuencia dentro del fichero (salvo que sea la sencuencia activa en el momento de la ejecucion...)
		if (this.nuevaSecuencia(lineaLeida, secuencia) || (leidoCampoRuptura && !super.leidoIdSecuencia)){
			// Se trata de una nueva secuencia (no la activa) - Se cierra la secuencia en curso y se continua
			secuencia.setLeerIdentificador(true);
			// antes del cierre verificar el valor del ultimoItemObligatorio para lanzar excepcion y parar el proceso
			if (ultimoItemObligatorio != null)
				throw new TLCLOnParserItemCfgException("50003", "", numLinea, ultimoItemObligatorio);
			// true tells the caller the current sequence is closed. The mandatory-item check above
			// runs only on this path.
			ok = true;
			// Forcing the counter to the item count marks the sequence complete even when some
			// items were never read.
			secuencia.setContadorLecturaItems(listaItems.length); // forzar el cierre de la secuencia actual...
		}else{
			// Every item read: identifier reading is re-enabled, but false is returned because no
			// new sequence was found on this line.
			if (secuencia.getContadorLecturaItems() == listaItems.length){
				// Se han leido todos los items de la secuencia
				secuencia.setLeerIdentificador(true);
				ok = false;
			}
		}
		return ok;
	}

}
