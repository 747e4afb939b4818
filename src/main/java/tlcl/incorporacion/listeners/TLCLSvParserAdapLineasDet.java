package tlcl.incorporacion.listeners;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.comun.TLCLSvEventHandler;
import tlcl.incorporacion.excepciones.TLCLOnParserException;
import tlcl.incorporacion.excepciones.TLCLOnParserItemCfgException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Parses lines whose items sit at fixed 1-based positions, optionally followed by a detail block
 * that repeats at a fixed stride.
 */
public class TLCLSvParserAdapLineasDet extends TLCLSvParserFichText {

	
	/**
	 * Reads one item, validates it and stores a copy in listaCamposLeidos[contador]. The copy is
	 * needed because itemLectura is the shared configuration object, and its value is overwritten
	 * on every repetition of a detail block.
	 */
	protected void leerItemLectura(String lineaLeida, long numLinea,TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, int contador, TLCLOnCfgItemsLectura[] listaCamposLeidos)throws TLCLOnParserException, TLCLOnProcesoException{
		try {			
			
			String valor = null;
			
			//Copia del campo leido que se guarda en la lista de campos leidos
			TLCLOnCfgItemsLectura itemTemporal= new TLCLOnCfgItemsLectura();
			if (itemLectura.isCampoFijo()){
				valor = itemLectura.getValorCampoFijo();
				if (valor != null)
					valor = valor.trim();
			}else{
				int valorInicio = itemLectura.getInicio();
				// Positions are 1-based. With inicio 5 and longitud 3, valorFin is 8 and the code
				// takes substring(4, 7), the 5th to 7th characters. On a 6-character line the end
				// is clipped, so substring(4) yields only the 5th and 6th.
				int valorFin = itemLectura.getInicio() + itemLectura.getLongitud();
				// A start of 0, below 0, or past the end of the line counts as an absent item.
				if (valorInicio < 0 || valorInicio > lineaLeida.length() || valorInicio == 0) {
					 //Si es obligatorio entonces exception
					if (itemLectura.isObligatorio()){
						throw new TLCLOnParserItemCfgException("50003","", numLinea, itemLectura);
					//Si no es obligatorio entonces vale nulo
					}else{
						// An absent optional item is not validated and its slot in
						// listaCamposLeidos is not written, so the slot stays null in a fresh
						// array. itemLectura keeps whatever value it held before.
						return;
					}				
				}
			
				//Si la posicion final esta fuera de la longitud de lineaLeida se coge desde el inicio hasta el final de linea.
				if (valorFin-1 > lineaLeida.length() )
					valor = lineaLeida.substring(valorInicio-1);		
				else
					valor = lineaLeida.substring(valorInicio-1, valorFin-1);	
			}
			
			itemLectura.setValorLeido(valor);
			itemTemporal.setValorLeido(valor);
			
			//Si existen campos concatenados
			TLCLOnCfgItemsLectura[] subCampos = itemLectura.getSubcampos();
			// The item's own value comes first, then each subfield, preceded by the separator when
			// one is set. "AB" with separator "-" and subfields "C" and "D" gives "AB-C-D". A null
			// own value makes the StringBuffer constructor throw, which surfaces as error "00000".
			if (subCampos != null && subCampos.length > 0){
				//Se lee en una estructura temporal y se guarda despues solo el ultimo con la concatenacion de todos.
				StringBuffer compo = new StringBuffer(itemLectura.getValorLeido());
				for (int cont=0;cont<subCampos.length;cont++){
					TLCLOnCfgItemsLectura subCampo = subCampos[cont];
					
					leerItemLectura(lineaLeida, numLinea, subCampo, secuencia);
					if (itemLectura.getSeparadorSubcampos() != null)
						compo.append(itemLectura.getSeparadorSubcampos());
					compo.append(subCampo.getValorLeido());
				}
				itemLectura.setValorLeido(compo.toString());
			
				itemTemporal.setValorLeido(compo.toString());
			}
					
			
			//Comprobacion de tipo de dato
			switch (itemLectura.getTipodato()){
				// Type codes 0 to 4 select the syntactic check; any other code skips type
				// validation.
				case 0:
					validadorSintactico.checkCampAlfaNumerico(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
					break;
				case 1:
					validadorSintactico.checkCampoNumerico(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);					
					break;
				case 2:
					
					validadorSintactico.checkCampoFecha(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);					
					break;				
				case 3: //Expresion Regular
					validadorSintactico.checkRegExp(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);					
					break;
				case 4: //Validar en BBDD					
					validadorSintactico.checkCampoValidarBBDD(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);					
					break;
				default:
					break;
			}
			
			
			//Comprobacion de operaciones matematicas
			if (itemLectura.isCheckopermat()){
				aplicaOperacion(itemLectura, numLinea);				
			}
			
			
			//Comprobaciones varias
			if (itemLectura.isCheckexpresiones()){
				validadorSintactico.checkExpresiones(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);				
			}
			
			validadorSintactico.checkDependencia(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);			
			
			validadorSintactico.checkDependenciaIF(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
			
			//Comprobacion de dependencia IF Basico
			validadorSintactico.checkDependenciaIFBasico(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
			
			
			if (validadorSemantico != null)
				validadorSemantico.checkCampo(numLinea, cacheDatos, itemLectura, secuencia);
			
			//Salvo en cache
			if (itemLectura.isCache())
				cacheDatos.put(itemLectura.getIdCampo(), itemLectura.getValorLeido());
			
			//Se guarda la copia del campo en la lista de campos leidos
			itemTemporal.setTipo(itemLectura.getTipo());
			itemTemporal.setIdCampo(itemLectura.getIdCampo());
			// The copy is stored only after every check has passed, so a failed item never reaches
			// the list.
			listaCamposLeidos[contador]=itemTemporal;			
			
			return;
			
		}catch (TLCLOnParserException e){
			log.error(e.toString());
			throw e;
			
		} catch (TLCLOnProcesoException e) {
			log.error(e.toString());
			throw e;

		}catch (Exception e) {
			throw new TLCLOnParserItemCfgException("00000",e.toString(), numLinea, itemLectura);
		}	
	}
	
	
	/**
	 * Procesa los campos de la secuencia y, si tiene, los detalles de su subsecuencia.
	 * @param lineaLeida
	 * @param numLinea
	 * @param secuencia
	 * @throws TLCLOnParserException
	 * @throws TLCLOnProcesoException
	 */
	protected boolean procesarItemsLectura(String lineaLeida, long numLinea, TLCLOnCfgSecuenciaLectura secuencia)	throws TLCLOnParserException, TLCLOnProcesoException {
		//Inicialización de variables, comprobaciones varias
		if (log.isDebugEnabled()) 
			log.debug(new StringBuffer("Procesando campos definidos para la secuencia ").append(secuencia.getId()).toString());			
				
		TLCLOnCfgItemsLectura[] listaItems = secuencia.getListaCfgItemsLectura();
		TLCLOnCfgItemsLectura itemLectura = null;
		
		//Procesamiento de los items para la secuencia
		if (listaItems != null){
			for (int cont=0;cont<listaItems.length;cont++){
				
				itemLectura = listaItems[cont];
				
				//Aumento del contador de items de la secuencia
				int contadorItems = secuencia.getContadorLecturaItems() + 1;
				// The counter is raised before each read. procesarSecuencia compares it with the
				// item count to decide that the sequence is complete.
				secuencia.setContadorLecturaItems(contadorItems);
	
				//Lectura de un item de la secuencia
				leerItemLectura(lineaLeida, numLinea, itemLectura, secuencia);
			}
			
			
			//Operaciones para la secuencia
			for (int cont=0;cont<listaItems.length;cont++){
				// This second pass runs after every item of the sequence has a value, so
				// operations can use fields read later in the line.
				TLCLOnCfgItemsLectura iLectura = listaItems[cont];
				if (iLectura.isCheckopermat()){
					aplicaOperacion(iLectura, numLinea);						
				}
			}
		}
		
		//Si tiene secuencias hijas
		if (secuencia.getListaCfgSecuenciasLectura() != null && secuencia.getListaCfgSecuenciasLectura().length > 0){
			// Only the first child sequence is used as the detail definition.
			TLCLOnCfgSecuenciaLectura subsecuencia = secuencia.getListaCfgSecuenciasLectura()[0];
			
			int posInicioDetalle = subsecuencia.getPosInicial();
			// A non-positive start is only logged, and processing goes on.
			if (posInicioDetalle <= 0)
				log.error(new StringBuffer("No se ha definido el inicio de la subsecuencia").append(subsecuencia.getId()).toString());
			
			
			//Si el inicio de la subsecuencia es menor de la linea leida...
			if (posInicioDetalle > 0 && posInicioDetalle < lineaLeida.length()){
				// posInicial is 1-based, hence the -1. The strict check above means that a detail
				// starting on the last character of the line is not read.
				String lineaDetalle = lineaLeida.substring(posInicioDetalle-1);			
				listaItems = subsecuencia.getListaCfgItemsLectura();
				
				// These counters are reset per line, so maximo limits repetitions within this line
				// only.
				subsecuencia.setNumVecesProcesada((long)0);
				subsecuencia.setIteracionesParciales((long)0);
				
				while (lineaDetalle != null && lineaDetalle.length() > 0){
					// A fresh array per repetition keeps each repetition's values apart.
					TLCLOnCfgItemsLectura[] listaValoresLeidos = new TLCLOnCfgItemsLectura[listaItems.length];					
					for (int j=0;j<listaItems.length;j++){
						itemLectura = listaItems[j];
						
						leerItemLectura(lineaDetalle, numLinea, itemLectura, subsecuencia, j, listaValoresLeidos);
					}
					
					// Repetitions are appended in order, growing the array by one each time. They
					// accumulate until procesarSecuencia clears them after the handlers run.
					if (subsecuencia.getListaSubSecuencias() == null){
						subsecuencia.setListaSubSecuencias(new TLCLOnCfgItemsLectura[1][]);
						subsecuencia.getListaSubSecuencias()[0] = listaValoresLeidos;
					}else{
						int tamanio = subsecuencia.getListaSubSecuencias().length;					
						TLCLOnCfgItemsLectura[][] copyTo = new TLCLOnCfgItemsLectura[tamanio+1][];
						System.arraycopy(subsecuencia.getListaSubSecuencias(), 0, copyTo, 0, tamanio );
						copyTo[tamanio] = listaValoresLeidos;
						subsecuencia.setListaSubSecuencias(copyTo);
					}
					
					//Variables para controlar la iteracion de las subsecuencias
					long numVecesProcesada = subsecuencia.getNumVecesProcesada();
					subsecuencia.setNumVecesProcesada(++numVecesProcesada);
					long iteracionesPermitidas = subsecuencia.getIteracionesParciales();
					subsecuencia.setIteracionesParciales(++iteracionesPermitidas);
					// With maximo 3, the fourth repetition throws "50001" after it has already
					// been appended.
					if (iteracionesPermitidas>subsecuencia.getMaximo()){
						TLCLOnParserException newExcep = new TLCLOnParserException("50001","",numLinea); 
						log.error(newExcep.toString());
						throw newExcep;
					}
					
					// longitud is the stride to the next repetition. A zero stride never advances
					// the text, so the loop then ends only through the maximum check.
					int posInicialSiguiente = subsecuencia.getLongitud();
					if (posInicialSiguiente <= 0)
						log.error(new StringBuffer("No se ha definido la longitud de la subsecuencia").append(subsecuencia.getId()).toString());
					// A remainder no longer than one stride was the last repetition. A longer
					// remainder leaves a tail that is read as a further, possibly shorter,
					// repetition.
					if (posInicialSiguiente >= lineaDetalle.length())
						break;
					lineaDetalle = lineaDetalle.substring(posInicialSiguiente);
				}
			}else{
				log.debug("No tiene subdetalles, la posición inicial del subdetalle supera la línea leída.");
			}
		}	
		
		
		log.debug("Se ha terminado de procesar los items para la secuencia");
		
		//Si se ha terminado de procesar los campos entonces se está procesando el identificador de la secuencia
		secuencia.setLeerIdentificador(true);
		
		// This always returns false. Setting leerIdentificador above makes the next call to
		// procesarSecuencia count a new occurrence.
		return false;
	}
	
		
	protected boolean procesarSecuencia(String lineaLeida, long numLinea, TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnParserException, TLCLOnProcesoException{
		
		boolean procesarLinea = true;
		
		//El inicio de las secuencias siempre tiene definido un identificador de secuencia por lo menos
		if (secuencia.isLeerIdentificador()){
			// The semantic check with 2 runs before the occurrence is counted, and the one with 0
			// runs after the maximum check passes.
			if (validadorSemantico != null && secuencia.getSemantica() != null)
				validadorSemantico.checkSecuencia(numLinea, cacheDatos, secuencia, 2);
			
			if (log.isDebugEnabled()) 
				log.debug(new StringBuffer("Leyendo identificador de secuencia con ID= ").append(secuencia.getId()).toString());
			int inicioPos = secuencia.getPosicionId() - 1;
			
			//como se empieza por 1, debe calcularse el final. El inicio del substring SI se empieza por 0
			int finPos = inicioPos + secuencia.getId().length();
			
			long iteracionesPermitidas = secuencia.getIteracionesParciales();
			
			//Como no se ha leido nada todavia se pone que si
			secuenciaProcesandose = true;
			
			//Se actualizan las iteraciones de la secuencia
			if (log.isDebugEnabled()) 
				log.debug(new StringBuffer("Iteraciones anteriores: ").append(Long.toString(iteracionesPermitidas)).toString());
			
			// Each occurrence raises both counters, and exceeding maximo throws "50001".
			long numVecesProcesada = secuencia.getNumVecesProcesada();
			secuencia.setNumVecesProcesada(++numVecesProcesada);
			secuencia.setIteracionesParciales(++iteracionesPermitidas);
			if (iteracionesPermitidas>secuencia.getMaximo()){
				TLCLOnParserException newExcep = new TLCLOnParserException("50001","",numLinea); 
				log.error(newExcep.toString());
				throw newExcep;
			}
			
			//Comprobacion de la semantica de la secuencia
			if (validadorSemantico != null && secuencia.getSemantica() != null)
				validadorSemantico.checkSecuencia(numLinea, cacheDatos, secuencia, 0);				
		}
		
		//Se ha procedido a leer el identificador de la secuencia
		secuencia.setLeerIdentificador(false);
		
					
		//Si pertenece a una secuencia se incrementa su contador
		if (secuencia.getContadorvalidar() != null){
			onContadorParcial(lineaLeida, secuencia.getContadorvalidar(), secuencia);
		}
		
		//Para las operaciones
		if (secuencia.getOperacionesValidar() != null){
			onOperacionParcial(lineaLeida, secuencia.getOperacionesValidar(), secuencia);
		}
		
		//Si no hay items para la secuencia entonces ya se ha terminado de procesar.
		if (secuencia.getListaCfgItemsLectura() != null){
			// Items are read only while the counter is below the item count. Handlers fire only
			// when the counter equals it exactly. After that, the counter and the stored detail
			// repetitions are reset so the next occurrence starts empty.
			int numItemsSecuencia = secuencia.getListaCfgItemsLectura().length;			
			//Sino se ha terminado de procesarlos entonces sigue procesandose
			if (secuencia.getContadorLecturaItems() < numItemsSecuencia)					
				procesarLinea = procesarItemsLectura(lineaLeida, numLinea, secuencia);
			//Si se ha terminado de procesar los items de esta secuencia entonces disparamos los eventos.
			if (secuencia.getContadorLecturaItems() == numItemsSecuencia){
				//Disparo del evento para las secuencias básicas
				if (handlers != null){
					for (int contHandlers=0; contHandlers < handlers.length;contHandlers++){
						TLCLSvEventHandler handler = handlers[contHandlers];
						//Llamada al método de todos los handlers definidos
						handler.onItemLeidos(secuencia);
					}
				}
				
				//Pongo el flag para que ya no se este procesando la secuencia
				secuenciaProcesandose = false;
				
				//Como se ha acabado de procesar se vuelve a poner a cero el contador de items leidos para
				//las posibles veces que se procese esta secuencia
				secuencia.setContadorLecturaItems(0);
				
				secuencia.getListaCfgItemsLectura();
				//Se borran los detalles leidos de la subsecuencia
				if (secuencia.getListaCfgSecuenciasLectura() != null && secuencia.getListaCfgSecuenciasLectura().length > 0)
					secuencia.getListaCfgSecuenciasLectura()[0].setListaSubSecuencias(null);
			}
		}
		
		// This is true only when no items were read in this call, which includes sequences without
		// items.
		return procesarLinea;
		
	}
	
	

}
