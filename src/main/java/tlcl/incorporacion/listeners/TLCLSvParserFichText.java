package tlcl.incorporacion.listeners;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgFichIncorp;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnContador;
import tlcl.incorporacion.cfg.lectura.TLCLOnDatoOperacion;
import tlcl.incorporacion.cfg.lectura.TLCLOnOperacion;
import tlcl.incorporacion.comun.TLCLSvEventHandler;
import tlcl.incorporacion.comun.TLCLSvListenerLectura;
import tlcl.incorporacion.comun.TLCLSvValidadorSemantico;
import tlcl.incorporacion.comun.TLCLSvValidadorSintactico;
import tlcl.incorporacion.excepciones.TLCLOnErrorCode;
import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;
import tlcl.incorporacion.excepciones.TLCLOnParserException;
import tlcl.incorporacion.excepciones.TLCLOnParserItemCfgException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.incorporacion.handlers.textfile.TLCLSvFicheroLogicoHandler;
import tlcl.incorporacion.validadores.sintacticos.TLCLSvValidadorSintacticoIncorpAsis;
import tlcl.logs.TLCLSvLog;

/**
 * Listener base de lectura de ficheros de texto de posiciones fijas.
 * <p>
 * Cada linea se asigna a una secuencia: a la secuencia en curso si hay una que ocupa varias
 * lineas, y si no a la primera secuencia de la configuracion cuyo identificador esta en la linea en
 * su posicion (<code>posidsecuencia</code>, desde 1; un identificador vacio vale para cualquier
 * linea). Una linea sin secuencia da el error 50002, salvo que el listener admita datos basura.
 * Al empezar cada aparicion de una secuencia se cuenta (maximo <code>maxocur</code>: 50001), se
 * ejecutan sus acciones semanticas (eventos 2 y 0), se suma a sus contadores
 * (<code>contadorvalidar</code>) y se vacian sus campos. Cada campo se lee de su posicion
 * (<code>inicio</code>, <code>longitud</code>, desde 1) o de su valor fijo, con sus subcampos, y se
 * valida (sintaxis por tipodato, expresiones, dependencias y semantica); los campos con
 * <code>cache</code> quedan en la cache de datos, y los de <code>checkopermat</code> suman a las
 * operaciones que los nombran. Leidos todos los campos, la secuencia se entrega a los handlers.
 * <p>
 * Al final del fichero se cierra la secuencia en curso, se comprueba el minimo de apariciones
 * (<code>minocur</code>: 50010), los contadores (50000) y operaciones (50004) contra el valor en cache
 * del campo <code>validarcon</code>, y se confirma en los handlers con los totales. Los contadores y
 * operaciones <code>parcial</code> se comprueban y se reinician cada vez que termina una secuencia
 * que contiene su campo <code>validarcon</code>.
 * <p>
 * Una secuencia hija (bloque de detalle que se repite en la linea) sin posicion de inicio
 * configurada empieza tras el ultimo campo de su secuencia madre, y sin longitud configurada
 * ocupa hasta el final de su ultimo campo.
 */
public class TLCLSvParserFichText implements TLCLSvListenerLectura, TLCLOnErrorCode {

	protected TLCLOnCfgFichIncorp cfgFichero = null;
	/** true mientras se procesa la linea en la que se ha leido el identificador de la secuencia */
	protected boolean leidoIdSecuencia = false;
	protected TLCLSvLog log = null;
	protected TLCLSvValidadorSintactico validadorSintactico = null;
	protected TLCLSvValidadorSemantico validadorSemantico = null;
	protected Hashtable cacheDatos = new Hashtable();
	protected TLCLSvEventHandler[] handlers = null;
	/** true mientras la secuencia en proceso no ha leido todos sus campos */
	protected boolean secuenciaProcesandose = false;

	/** Secuencia que sigue en proceso en la linea siguiente */
	private TLCLOnCfgSecuenciaLectura secuenciaActiva = null;
	/** Valor de cada contador: nombre -> Long */
	private Hashtable valoresContadores = new Hashtable();
	/** Item of each cached field: id -> TLCLOnCfgItemsLectura, where the assistant records a failed check */
	private Hashtable itemsCache = new Hashtable();
	private long ultimaLinea = 0;

	public TLCLSvParserFichText() {
		log = TLCLSvLog.getLog(this.getClass());
	}

	public void setInitParams(Hashtable initParams, TLCLSvEventHandler[] handlers,
							  TLCLSvValidadorSintactico validadorSintactico,
							  TLCLSvValidadorSemantico validadorSemantico,
							  TLCLOnCfgFichIncorp cfgFichero) throws TLCLOnProcesoException {
		this.handlers = handlers;
		this.validadorSintactico = validadorSintactico;
		this.validadorSemantico = validadorSemantico;
		this.cfgFichero = cfgFichero;
		if (cfgFichero == null || cfgFichero.getListaSecuencias() == null || cfgFichero.getListaSecuencias().length == 0)
			throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_NOSECUENCIA, "");
		TLCLOnCfgSecuenciaLectura[] secuencias = cfgFichero.getListaSecuencias();
		for (int i = 0; i < secuencias.length; i++)
			prepararSubsecuencias(secuencias[i]);
		TLCLOnContador[] contadores = cfgFichero.getContadores();
		for (int i = 0; contadores != null && i < contadores.length; i++) {
			String[] ids = contadores[i].getListasecuencias();
			for (int j = 0; ids != null && j < ids.length; j++)
				if (buscarSecuenciaPorId(secuencias, ids[j].trim()) == null)
					throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_CONTADORSECUENCIAINVALIDA,
													 contadores[i].getNombre() + ": " + ids[j]);
			valoresContadores.put(contadores[i].getNombre(), Long.valueOf(0));
		}
	}

	/** Posicion de inicio y longitud de las secuencias hijas que no las tienen configuradas. */
	private void prepararSubsecuencias(TLCLOnCfgSecuenciaLectura secuencia) {
		TLCLOnCfgSecuenciaLectura[] hijas = secuencia.getListaCfgSecuenciasLectura();
		for (int i = 0; hijas != null && i < hijas.length; i++) {
			if (hijas[i].getPosInicial() <= 0)
				hijas[i].setPosInicial(finCampos(secuencia.getListaCfgItemsLectura()) + 1);
			if (hijas[i].getLongitud() <= 0)
				hijas[i].setLongitud(finCampos(hijas[i].getListaCfgItemsLectura()));
			prepararSubsecuencias(hijas[i]);
		}
	}

	/** Ultima posicion (desde 1) que ocupan los campos leidos de la linea. */
	private static int finCampos(TLCLOnCfgItemsLectura[] items) {
		int fin = 0;
		for (int i = 0; items != null && i < items.length; i++) {
			if (!items[i].isCampoFijo() && items[i].getInicio() > 0)
				fin = Math.max(fin, items[i].getInicio() + items[i].getLongitud() - 1);
			fin = Math.max(fin, finCampos(items[i].getSubcampos()));
		}
		return fin;
	}

	private static TLCLOnCfgSecuenciaLectura buscarSecuenciaPorId(TLCLOnCfgSecuenciaLectura[] secuencias, String id) {
		for (int i = 0; secuencias != null && i < secuencias.length; i++) {
			if (id.equals(secuencias[i].getId()))
				return secuencias[i];
			TLCLOnCfgSecuenciaLectura hija = buscarSecuenciaPorId(secuencias[i].getListaCfgSecuenciasLectura(), id);
			if (hija != null)
				return hija;
		}
		return null;
	}

	public void onInitReadFich() throws TLCLOnProcesoException {
		for (int i = 0; handlers != null && i < handlers.length; i++)
			handlers[i].initTransaction();
	}

	public void onNewData(Object o, long numLinea) throws TLCLOnParserException, TLCLOnProcesoException {
		String lineaLeida = (String) o;
		ultimaLinea = numLinea;
		// la linea se vuelve a ofrecer una sola vez, cuando cierra la secuencia en curso
		boolean reprocesar = true;
		while (reprocesar) {
			TLCLOnCfgSecuenciaLectura secuencia = secuenciaActiva;
			boolean continuacion = (secuencia != null);
			if (continuacion) {
				leidoIdSecuencia = false;
			} else {
				secuencia = buscarSecuencia(lineaLeida);
				if (secuencia == null) {
					if (permitirDatosBasura())
						return;
					TLCLOnParserException newExcep = new TLCLOnParserException(NOIDSECUENCIA, lineaLeida, numLinea);
					log.error(newExcep.toString());
					throw newExcep;
				}
				leidoIdSecuencia = true;
			}
			boolean cerrada = procesarSecuencia(lineaLeida, numLinea, secuencia);
			secuenciaActiva = secuenciaProcesandose ? secuencia : null;
			if (!secuenciaProcesandose)
				validarParciales(secuencia, numLinea);
			reprocesar = cerrada && continuacion;
		}
	}

	/** La primera secuencia cuyo identificador esta en la linea en su posicion, o null. */
	private TLCLOnCfgSecuenciaLectura buscarSecuencia(String lineaLeida) {
		TLCLOnCfgSecuenciaLectura[] secuencias = cfgFichero.getListaSecuencias();
		for (int i = 0; i < secuencias.length; i++) {
			String id = secuencias[i].getId() == null ? "" : secuencias[i].getId();
			int inicio = Math.max(secuencias[i].getPosicionId() - 1, 0);
			if (inicio + id.length() <= lineaLeida.length() && lineaLeida.startsWith(id, inicio))
				return secuencias[i];
		}
		return null;
	}

	/**
	 * Procesa la linea en la secuencia. Al empezar una aparicion de la secuencia la cuenta y
	 * ejecuta su semantica; lee los campos que faltan y, si estan todos, entrega la secuencia a
	 * los handlers.
	 * @return true si la linea cierra la secuencia y empieza otra
	 */
	protected boolean procesarSecuencia(String lineaLeida, long numLinea, TLCLOnCfgSecuenciaLectura secuencia)
	throws TLCLOnParserException, TLCLOnProcesoException {
		boolean procesarLinea = false;
		if (secuencia.isLeerIdentificador()) {
			if (validadorSemantico != null && secuencia.getSemantica() != null)
				validadorSemantico.checkSecuencia(numLinea, cacheDatos, secuencia, 2);
			secuencia.setNumVecesProcesada(secuencia.getNumVecesProcesada() + 1);
			secuencia.setIteracionesParciales(secuencia.getIteracionesParciales() + 1);
			if (secuencia.getIteracionesParciales() > secuencia.getMaximo()) {
				TLCLOnParserException newExcep = new TLCLOnParserException(MAXITERACIONES, secuencia.getId(), numLinea);
				log.error(newExcep.toString());
				throw newExcep;
			}
			if (validadorSemantico != null && secuencia.getSemantica() != null)
				validadorSemantico.checkSecuencia(numLinea, cacheDatos, secuencia, 0);
			vaciarCampos(secuencia.getListaCfgItemsLectura());
			secuencia.setContadorLecturaItems(0);
			if (secuencia.getContadorvalidar() != null)
				onContadorParcial(lineaLeida, secuencia.getContadorvalidar(), secuencia);
			if (secuencia.getOperacionesValidar() != null)
				onOperacionParcial(lineaLeida, secuencia.getOperacionesValidar(), secuencia);
		}
		secuencia.setLeerIdentificador(false);
		secuenciaProcesandose = true;
		TLCLOnCfgItemsLectura[] items = secuencia.getListaCfgItemsLectura();
		int numItems = (items == null) ? 0 : items.length;
		if (secuencia.getContadorLecturaItems() < numItems)
			procesarLinea = procesarItemsLectura(lineaLeida, numLinea, secuencia);
		if (secuencia.getContadorLecturaItems() >= numItems)
			finalizarSecuencia(secuencia);
		return procesarLinea;
	}

	private static void vaciarCampos(TLCLOnCfgItemsLectura[] items) {
		for (int i = 0; items != null && i < items.length; i++) {
			items[i].setValorLeido(null);
			vaciarCampos(items[i].getSubcampos());
		}
	}

	/** Entrega la secuencia completa a los handlers y la deja lista para su siguiente aparicion. */
	private void finalizarSecuencia(TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnProcesoException {
		for (int i = 0; handlers != null && i < handlers.length; i++)
			handlers[i].onItemLeidos(secuencia);
		secuenciaProcesandose = false;
		secuencia.setContadorLecturaItems(0);
		secuencia.setLeerIdentificador(true);
	}

	/**
	 * Lee de la linea todos los campos de la secuencia y aplica despues sus operaciones.
	 * @return false: la linea es una secuencia completa
	 */
	protected boolean procesarItemsLectura(String lineaLeida, long numLinea, TLCLOnCfgSecuenciaLectura secuencia)
	throws TLCLOnParserException, TLCLOnProcesoException {
		TLCLOnCfgItemsLectura[] items = secuencia.getListaCfgItemsLectura();
		for (int i = 0; i < items.length; i++) {
			secuencia.setContadorLecturaItems(secuencia.getContadorLecturaItems() + 1);
			leerItemLectura(lineaLeida, numLinea, items[i], secuencia);
		}
		for (int i = 0; i < items.length; i++)
			if (items[i].isCheckopermat())
				aplicaOperacion(items[i], numLinea);
		return false;
	}

	/**
	 * Lee el valor de un campo (posiciones desde 1, o su valor fijo; los subcampos se concatenan
	 * con el separador), lo valida y, si es de cache, lo guarda. Un campo obligatorio fuera de la
	 * linea da el error 50003; uno opcional queda sin valor.
	 */
	protected void leerItemLectura(String lineaLeida, long numLinea, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia)
	throws TLCLOnParserException, TLCLOnProcesoException {
		try {
			itemLectura.setEstado("0");
			itemLectura.setMsgError("");
			String valor = null;
			if (itemLectura.isCampoFijo()) {
				valor = itemLectura.getValorCampoFijo();
				if (valor != null)
					valor = valor.trim();
			} else {
				int valorInicio = itemLectura.getInicio();
				int valorFin = itemLectura.getInicio() + itemLectura.getLongitud();
				if (valorInicio <= 0 || valorInicio > lineaLeida.length()) {
					if (itemLectura.isObligatorio())
						throw new TLCLOnParserItemCfgException(LECTURAITEMOBLIG, "", numLinea, itemLectura);
					return;
				}
				if (valorFin - 1 > lineaLeida.length())
					valor = lineaLeida.substring(valorInicio - 1);
				else
					valor = lineaLeida.substring(valorInicio - 1, valorFin - 1);
			}
			itemLectura.setValorLeido(valor);

			TLCLOnCfgItemsLectura[] subCampos = itemLectura.getSubcampos();
			if (subCampos != null && subCampos.length > 0) {
				StringBuffer compo = new StringBuffer(itemLectura.getValorLeido());
				for (int cont = 0; cont < subCampos.length; cont++) {
					leerItemLectura(lineaLeida, numLinea, subCampos[cont], secuencia);
					if (itemLectura.getSeparadorSubcampos() != null)
						compo.append(itemLectura.getSeparadorSubcampos());
					if (subCampos[cont].getValorLeido() != null)
						compo.append(subCampos[cont].getValorLeido());
				}
				itemLectura.setValorLeido(compo.toString());
			}

			switch (itemLectura.getTipodato()) {
				case TLCLOnCfgItemsLectura.TIPO_DATO_ALFANUMERICO:
					validadorSintactico.checkCampAlfaNumerico(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
					break;
				case TLCLOnCfgItemsLectura.TIPO_DATO_NUMERICO:
					validadorSintactico.checkCampoNumerico(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
					break;
				case TLCLOnCfgItemsLectura.TIPO_DATO_FECHA:
					validadorSintactico.checkCampoFecha(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
					break;
				case TLCLOnCfgItemsLectura.TIPO_DATO_REGEXP:
					validadorSintactico.checkRegExp(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
					break;
				case TLCLOnCfgItemsLectura.TIPO_DATO_BBDD:
					validadorSintactico.checkCampoValidarBBDD(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
					break;
				default:
					break;
			}
			if (itemLectura.isCheckexpresiones())
				validadorSintactico.checkExpresiones(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
			validadorSintactico.checkDependencia(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
			validadorSintactico.checkDependenciaIF(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
			validadorSintactico.checkDependenciaIFBasico(itemLectura.getValorLeido(), numLinea, itemLectura, cacheDatos);
			if (validadorSemantico != null)
				validadorSemantico.checkCampo(numLinea, cacheDatos, itemLectura, secuencia);
			if (itemLectura.isCache() && itemLectura.getValorLeido() != null)
				cacheDatos.put(itemLectura.getIdCampo(), itemLectura.getValorLeido());
			if (itemLectura.isCache())
				itemsCache.put(itemLectura.getIdCampo(), itemLectura);
		} catch (TLCLOnParserException e) {
			log.error(e.toString());
			throw e;
		} catch (TLCLOnProcesoException e) {
			log.error(e.toString());
			throw e;
		} catch (Exception e) {
			throw new TLCLOnParserItemCfgException(ERROR_INESPERADO, e.toString(), numLinea, itemLectura);
		}
	}

	/**
	 * Suma el valor numerico del campo a cada operacion que lo nombra en sus datos: con signo
	 * negativo si el dato tiene signo "-" (o nombra un campo en cache cuyo valor es "-"), y cambiado
	 * si la operacion es de tipo resta.
	 */
	protected void aplicaOperacion(TLCLOnCfgItemsLectura itemLectura, long numLinea)
	throws TLCLOnParserException, TLCLOnProcesoException {
		TLCLOnOperacion[] operaciones = cfgFichero.getOperaciones();
		String valor = itemLectura.getValorLeido();
		if (operaciones == null || valor == null || valor.trim().length() == 0)
			return;
		double numero;
		try {
			numero = Double.parseDouble(valor.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			throw new TLCLOnParserItemCfgException(CAMPONUMERICONOVALIDO, valor, numLinea, itemLectura);
		}
		for (int i = 0; i < operaciones.length; i++) {
			TLCLOnDatoOperacion dato = (TLCLOnDatoOperacion) operaciones[i].getDatosOperaciones().get(itemLectura.getIdCampo());
			if (dato == null)
				continue;
			double factor = 1;
			String signo = dato.getSigno();
			if (signo != null && (signo.trim().equals("-") || "-".equals(cacheDatos.get(signo))))
				factor = -1;
			if (operaciones[i].getTipo() == TLCLOnDatoOperacion.TIPO_RESTA)
				factor = -factor;
			operaciones[i].setResultado(operaciones[i].getResultado() + factor * numero);
		}
	}

	/** Suma una aparicion a cada contador nombrado; un contador sin definir da el error 50015. */
	protected void onContadorParcial(String lineaLeida, String[] contadores, TLCLOnCfgSecuenciaLectura secuencia)
	throws TLCLOnParserException, TLCLOnProcesoException {
		for (int i = 0; i < contadores.length; i++) {
			Long valor = (Long) valoresContadores.get(contadores[i].trim());
			if (valor == null)
				throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_CONTADORNOTFOUND, contadores[i]);
			valoresContadores.put(contadores[i].trim(), Long.valueOf(valor.longValue() + 1));
		}
	}

	/** Comprueba que estan definidas las operaciones nombradas; una sin definir da el error 50014. */
	protected void onOperacionParcial(String lineaLeida, String[] operaciones, TLCLOnCfgSecuenciaLectura secuencia)
	throws TLCLOnParserException, TLCLOnProcesoException {
		for (int i = 0; i < operaciones.length; i++)
			if (buscarOperacion(operaciones[i].trim()) == null)
				throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_OPERACIONNOTFOUND, operaciones[i]);
	}

	private TLCLOnOperacion buscarOperacion(String nombre) {
		TLCLOnOperacion[] operaciones = cfgFichero.getOperaciones();
		for (int i = 0; operaciones != null && i < operaciones.length; i++)
			if (nombre.equals(operaciones[i].getNombre()))
				return operaciones[i];
		return null;
	}

	/**
	 * @return si se admiten en el fichero lineas que no son de ninguna secuencia (en este listener,
	 * no: esas lineas dan el error 50002)
	 */
	public boolean permitirDatosBasura() {
		return false;
	}

	/** Comprueba y reinicia los contadores y operaciones parciales validados por la secuencia. */
	private void validarParciales(TLCLOnCfgSecuenciaLectura secuencia, long numLinea) throws TLCLOnParserException, TLCLOnProcesoException {
		TLCLOnContador[] contadores = cfgFichero.getContadores();
		for (int i = 0; contadores != null && i < contadores.length; i++)
			if ("true".equals(contadores[i].getParcial()) && contieneCampo(secuencia, contadores[i].getValidarcon())) {
				validar(contadores[i].getValidarcon(), ((Long) valoresContadores.get(contadores[i].getNombre())).doubleValue(), -1, CHECK_CALCULO, numLinea);
				valoresContadores.put(contadores[i].getNombre(), Long.valueOf(0));
			}
		TLCLOnOperacion[] operaciones = cfgFichero.getOperaciones();
		for (int i = 0; operaciones != null && i < operaciones.length; i++)
			if ("true".equals(operaciones[i].getParcial()) && contieneCampo(secuencia, operaciones[i].getValidarcon())) {
				validar(operaciones[i].getValidarcon(), operaciones[i].getResultado(), operaciones[i].getTipo(), CALCULOOP, numLinea);
				operaciones[i].setResultado(0);
			}
	}

	private static boolean contieneCampo(TLCLOnCfgSecuenciaLectura secuencia, String idCampo) {
		TLCLOnCfgItemsLectura[] items = secuencia.getListaCfgItemsLectura();
		for (int i = 0; idCampo != null && items != null && i < items.length; i++)
			if (idCampo.equals(items[i].getIdCampo()))
				return true;
		return false;
	}

	/**
	 * Compara el valor calculado con el leido en el campo en cache: igual, o mayor o menor para las
	 * operaciones de tipo MAYOR_QUE y MENOR_QUE.
	 */
	private void validar(String campo, double calculado, int tipo, String codError, long numLinea) throws TLCLOnParserException, TLCLOnProcesoException {
		if (campo == null)
			return;
		String leido = (String) cacheDatos.get(campo);
		if (leido == null)
			throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_DATOSINCACHEAR, campo);
		double valorLeido;
		try {
			valorLeido = Double.parseDouble(leido.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			throw new TLCLOnParserException(CAMPONUMERICONOVALIDO, leido, campo, numLinea);
		}
		boolean correcto;
		if (tipo == TLCLOnDatoOperacion.MAYOR_QUE)
			correcto = calculado > valorLeido;
		else if (tipo == TLCLOnDatoOperacion.MENOR_QUE)
			correcto = calculado < valorLeido;
		else
			correcto = Math.abs(calculado - valorLeido) < 0.000001;
		if (!correcto) {
			TLCLOnParserException newExcep = new TLCLOnParserException(codError,
				"calculado " + formatear(calculado) + ", leido " + leido, campo, numLinea);
			log.error(newExcep.toString());
			// the assistant records the failure on the item that holds the value, as its validator does, and reads on
			if (validadorSintactico instanceof TLCLSvValidadorSintacticoIncorpAsis) {
				TLCLOnCfgItemsLectura item = (TLCLOnCfgItemsLectura) itemsCache.get(campo);
				item.setEstado(Integer.toString(1));
				item.setMsgError(new StringBuffer(String.valueOf(newExcep.getCodError())).append(" ").append(newExcep.getDescripAplicacion()).toString());
				// the field was handed on before the check: its logical file takes the mark too
				for (int i = 0; handlers != null && i < handlers.length; i++)
					if (handlers[i] instanceof TLCLSvFicheroLogicoHandler && ((TLCLSvFicheroLogicoHandler) handlers[i]).getFicheroLogico() != null)
						((TLCLSvFicheroLogicoHandler) handlers[i]).getFicheroLogico().marcarCampo(item);
				return;
			}
			throw newExcep;
		}
	}

	private static String formatear(double valor) {
		return (valor == Math.rint(valor)) ? Long.toString((long) valor) : Double.toString(valor);
	}

	public void onFinishReadFich() throws TLCLOnParserException, TLCLOnProcesoException {
		// la secuencia en curso termina con el fichero
		if (secuenciaActiva != null) {
			TLCLOnCfgItemsLectura[] items = secuenciaActiva.getListaCfgItemsLectura();
			for (int i = 0; i < items.length; i++)
				if (items[i].isObligatorio() && items[i].getValorLeido() == null)
					throw new TLCLOnParserItemCfgException(LECTURAITEMOBLIG, "", ultimaLinea, items[i]);
			finalizarSecuencia(secuenciaActiva);
			validarParciales(secuenciaActiva, ultimaLinea);
			secuenciaActiva = null;
		}
		TLCLOnCfgSecuenciaLectura[] secuencias = cfgFichero.getListaSecuencias();
		for (int i = 0; i < secuencias.length; i++)
			if (secuencias[i].getNumVecesProcesada() < secuencias[i].getMinimo()) {
				TLCLOnParserException newExcep = new TLCLOnParserException(ERROR_SECUENCIANOLEIDA, "secuencia " + secuencias[i].getId(), ultimaLinea);
				log.error(newExcep.toString());
				throw newExcep;
			}
		Hashtable totalesContadores = new Hashtable();
		TLCLOnContador[] contadores = cfgFichero.getContadores();
		for (int i = 0; contadores != null && i < contadores.length; i++) {
			long valor = ((Long) valoresContadores.get(contadores[i].getNombre())).longValue();
			if (!"true".equals(contadores[i].getParcial()))
				validar(contadores[i].getValidarcon(), valor, -1, CHECK_CALCULO, ultimaLinea);
			totalesContadores.put(contadores[i].getNombre(), Long.toString(valor));
		}
		Hashtable totalesOperaciones = new Hashtable();
		TLCLOnOperacion[] operaciones = cfgFichero.getOperaciones();
		for (int i = 0; operaciones != null && i < operaciones.length; i++) {
			if (!"true".equals(operaciones[i].getParcial()))
				validar(operaciones[i].getValidarcon(), operaciones[i].getResultado(), operaciones[i].getTipo(), CALCULOOP, ultimaLinea);
			totalesOperaciones.put(operaciones[i].getNombre(), formatear(operaciones[i].getResultado()));
		}
		Hashtable datosExtra = new Hashtable();
		datosExtra.put(TLCLSvEventHandler.PARAM_IDCONTADORES, totalesContadores);
		datosExtra.put(TLCLSvEventHandler.PARAM_IDOPERACIONES, totalesOperaciones);
		for (int i = 0; handlers != null && i < handlers.length; i++)
			handlers[i].commit(datosExtra);
	}

	public void onError(TLCLOnIncorporacionException e) {
		for (int i = 0; handlers != null && i < handlers.length; i++)
			handlers[i].rollback(e);
	}

	/** @return los resultados de todos los handlers */
	public Hashtable getResult() {
		Hashtable resultado = new Hashtable();
		for (int i = 0; handlers != null && i < handlers.length; i++) {
			Hashtable parcial = handlers[i].getResults();
			if (parcial != null)
				resultado.putAll(parcial);
		}
		return resultado;
	}
}
