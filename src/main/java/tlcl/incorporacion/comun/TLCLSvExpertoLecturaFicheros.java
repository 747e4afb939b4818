package tlcl.incorporacion.comun;

import com.grupobbva.ii.sf.base.BbvaNGException;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.incorporacion.cfg.motor.TLCLOnCfgMotorIncorp;
import tlcl.incorporacion.cfg.motor.TLCLOnInitParamsIncorp;
import tlcl.incorporacion.excepciones.TLCLOnParserException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.logs.TLCLSvLog;
import tlcl.logs.TLCLSvLogsManager;
import tlcl.servicios.ordenes.incorporacion.TLCLOnComunicadorBD;
import tlcl.utilidades.TLCLTrace;

/**
 * TLCLSvExpertoLecturaFicheros es una clase que sirve como fachada de acceso
 * a los componentes de lectura de ficheros.<p>
 */
public final class TLCLSvExpertoLecturaFicheros implements TLCLOnInitParamsIncorp{
	
  /**
   * <code>cfgFichMotor</code> objeto de configuración del motor de incorporación.
   * Valor inicial igual a <b>Null</b>
   */
  private TLCLOnCfgMotorIncorp cfgFichMotor = null;
  

  /** Log utilizado para la trazabilidad informativa */
  public TLCLSvLog log = null;
  
  
  /** 
   * Constructor del gestor de lectura de ficheros, recibe como parámetros el nombre del 
   * fichero de configuración general del motor de incorporación.
   * @param fichCfg nombre del fichero de configuración con los datos de mapeo y configuración del motor
   * @throws TLCLOnProcesoException si sucede un error al precargar la configuración del fichero.
   */
  public TLCLSvExpertoLecturaFicheros(String fichCfg) throws TLCLOnProcesoException {
      try {     
        // The log configuration is loaded only when it is not loaded yet, so building several
        // readers does not reload it.
        if (!TLCLSvLog.isLogCfg()) {
          /* si no está cargada la configuración de log
             la invoca */
          TLCLSvLogsManager.inicializaLog();
        }
        // Every method uses log without a null check. That is safe only because a failed
        // constructor leaves no instance behind.
        log = TLCLSvLog.getLog(this.getClass().getName());
        if (log.isInfoEnabled()) {
          log.info("Iniciando la lectura de un fichero...");
          log.info(new StringBuffer("fichero de configuracion del framework: ").append(fichCfg).toString());
        }
        
        /* Carga la configuracion del motor a partir del fichero indicado */
        cfgFichMotor = TLCLOnCfgMotorIncorp.getInstance(fichCfg);
      }
      catch (TLCLOnProcesoException e) {
         // The exception is rethrown so that a TLCLOnProcesoException from the log or
         // configuration loading is not wrapped again as "00000".
         throw e; /* se vuelve a lanzar la excepción */
      }
      catch (Exception e) { /* Controla otras excepciones comunes desconocidas */
          // Unlike the processing methods, this failure is not written to the log before it is
          // thrown.
          TLCLOnProcesoException newExcep = new TLCLOnProcesoException(0,"00000",e.toString());
          throw newExcep; 
      }
  }


  /**
   * Procesa el fichero indicado mediante el lector correspondiente a su tipo.
   * 
   * @param ficheroIncorp el nombre del fichero que se deberá de incorporar
   * @param tipofichero tipo de fichero que se está leyendo
   * @param modoLectura modo de lectura del fichero
   * @param idFuncionalidad identificador de la funcionalidad llamante
   * @param tipoenvio tipo de envío
   * @param initParams parámetros específicos de inicialización para el lector, puede ser null
   * @return los valores devueltos por el lector
   * @exception TLCLOnParserException se lanza excepción si sucede un error al parsear el fichero
   * @exception TLCLOnProcesoException se lanza una excepción de proceso si los datos son incongruentes
   * @exception BbvaNGException si el fichero supera el tamaño máximo permitido
   */
  public Hashtable procesarFicheroprc(String ficheroIncorp 
		                    , int tipofichero
		                    , int modoLectura
		                    , String idFuncionalidad
		                    , int tipoenvio
		                    , Hashtable initParams) 
                             throws TLCLOnProcesoException
                                  , TLCLOnParserException
                                  , BbvaNGException {
   try {
      if (log.isInfoEnabled()) {
    	StringBuffer datosParam = new StringBuffer(); 
    	datosParam.append("procesando el fichero: ");
    	datosParam.append(ficheroIncorp);
    	datosParam.append(" Funcionalidad invocante: ");
    	datosParam.append(idFuncionalidad);
    	datosParam.append(" tipo fichero: ");
    	datosParam.append(tipofichero);
    	datosParam.append(" modo lectura: ");
    	datosParam.append(modoLectura);
    	datosParam.append(" tipo envio: ");
    	datosParam.append(tipoenvio);
        log.info(datosParam.toString());
        // A null initParams is logged as the text "null".
        log.info(new StringBuffer("Parametros Inicializacion: ").append(initParams).toString());
      }
      
      /** se declara el objeto(Hashtable) donde se guardará todos 
       * los parámetros de entradas necesarios */    
      Hashtable parametros = new Hashtable();

      /* Obtiene para saber el tamaño del fichero para leer */
      File fFicheroLeer = new File(ficheroIncorp);
      // If the file does not exist, there is no size check and no "generarInforme" entry. The
      // reader is still obtained and called with the same path.
      if (fFicheroLeer.exists()) {
        long tam = fFicheroLeer.length();
        if (log.isInfoEnabled()) {
          StringBuffer aux = new StringBuffer("Tamaño del fichero para leer: ");
          aux.append(tam); aux.append(" bytes");
          log.info(aux.toString());
        }    

        /**
         * Obtiene de BD el tamaño máximo permitido para el fichero
         * y lo compara con el tamaño del fichero
         */
        if (modoLectura == 4){
        	
        	/**
        	 * Creamos un vector con los datos 
        	 */
        	Vector vDatosTamanio = new Vector();
        	// The digits after the first three characters go through Integer and back to text,
        	// which drops leading zeros. For example, "ABC0012" sends "12" and then "ABC".
        	// idFuncionalidad must be at least three characters long and be followed by digits. If
        	// not, the StringIndexOutOfBounds or NumberFormatException is wrapped by the generic
        	// catch into TLCLOnProcesoException with code "00000".
        	vDatosTamanio.add(new Integer(idFuncionalidad.substring(3)).toString());
        	vDatosTamanio.add(idFuncionalidad.substring(0,3));        	
        	
        	TLCLOnComunicadorBD oComunicador = new TLCLOnComunicadorBD();
        	String sTamanio = oComunicador.getTamanioMaximo(vDatosTamanio);
        	
        	// The maximum size from the database must be numeric text. A null or non-numeric value
        	// raises NumberFormatException, which is wrapped by the generic catch rather than
        	// reported as a size error.
        	Long lTamanio = new Long(sTamanio);
        	
        	// The limit is inclusive. A file exactly as large as the stored maximum is accepted,
        	// and only a strictly larger one is rejected.
        	if(tam >lTamanio){
        		log.info("El tamaño del fichero " + tam + " supera el limite permitido: " + lTamanio.longValue());
        		// This BbvaNGException passes the later catch blocks unchanged, so the caller
        		// receives the size error itself.
        		throw new BbvaNGException("99","","GXX9900003",null);
        	}        	
        }
        
        // Whether a report is generated depends on the file size and idFuncionalidad. The result
        // is stored only when the file exists.
        boolean generarInforme = cfgFichMotor.isFicheroConInforme(tam, idFuncionalidad);
        parametros.put("generarInforme", new Boolean(generarInforme));
      }     
      // ITEMS_CFG is always the motor configuration loaded in the constructor, whether or not the
      // file exists.
      parametros.put("ITEMS_CFG", cfgFichMotor);

      /* anade los parametros necesarios para que el executor y los tratantes especificos puedan 
       * distinguir el origen y operar en consecuencia.
       */
      parametros.put("ID_FUNCIONALIDAD", idFuncionalidad );
      // The int values are boxed because Hashtable holds only objects. Readers must cast them back
      // to Integer.
      parametros.put("MODOLECTURA", new Integer(modoLectura));
      // Hashtable rejects null values, so a null idFuncionalidad makes the put above throw
      // NullPointerException. That is then wrapped as TLCLOnProcesoException.
      parametros.put("FICHINCORP", ficheroIncorp );
      parametros.put("TIPOENVIO", new Integer(tipoenvio));
      
      /* rellena los valores de los parametros de entrada de configuracion, 
       * en funcion de su valor anterior 
       */
      if (initParams == null) {
        // A non-null initParams belongs to the caller and is modified in place. Its keys
        // generarInforme, ITEMS_CFG, ID_FUNCIONALIDAD, MODOLECTURA, FICHINCORP and TIPOENVIO are
        // overwritten, so the caller sees these values after the call.
        initParams = parametros;
      }
      else {  
        /* si no es null se añaden, sobrescribiendo los existentes */ 
    	initParams.putAll(parametros); 
      }
                       
      // The merge above must come first, because the factory receives initParams and picks the
      // reader from tipofichero, modoLectura and tipoenvio.
      TLCLSvLectorFicheros lector = TLCLSvLectoresFicheroFactory.getLector(tipofichero,modoLectura,tipoenvio,initParams);
      
      /* devuelve el resultado obtenido en el proceso sin más */
      Hashtable valoresRetorno = lector.procesarFichero(ficheroIncorp);
      
      if (log.isInfoEnabled()) {
         // If the reader returns null, this line throws NullPointerException only when info
         // logging is on. It is then wrapped like any other unknown exception.
         log.info(new StringBuffer("Valores Devueltos: ").append(valoresRetorno.toString()).toString());      
      }
      log.info("Ha finalizado la lectura del fichero");        
      return valoresRetorno;        
   }
   catch (TLCLOnParserException e) {
      throw e; /* se vuelve a lanzar la excepción */
   }
   catch (TLCLOnProcesoException e) {
      throw e; /* se vuelve a lanzar la excepción */
   }
   catch (BbvaNGException e) {
	   throw e;
   }
   catch (Exception e) { /* Controla otras excepciones comunes desconocidas */
       // Only e.toString() is carried into the new exception, so the original exception object is
       // not attached.
       TLCLOnProcesoException newExcep = new TLCLOnProcesoException(0,"00000",e.toString());
       log.error(newExcep.toString());
       throw newExcep; 
   }
  }
  
/**
 * Renombra el fichero añadiendo el sufijo _RCO antes de la extensión y lo procesa
 * mediante el lector correspondiente a su tipo.
 */
public Hashtable procesarFicheroadprc(String ficheroIncorp , String Nombrefichero
        , int tipofichero
        , int modoLectura
        , String idFuncionalidad
        , int tipoenvio
        , Hashtable initParams) 
  throws TLCLOnProcesoException
        , TLCLOnParserException
        , BbvaNGException {
	// The suffix goes before the last dot of the file name. For example, "/in/datos.txt" becomes
	// "/in/datos_RCO.txt", and "/in/a.b.txt" becomes "/in/a.b_RCO.txt". Dots in directory names
	// are ignored.
	String ficheroRenombrado=ficheroIncorp;
	
	try {

		// With no dot in the file name, the rename target is the same path.
		int posPunto = ficheroIncorp.lastIndexOf('.');
		if (posPunto > Math.max(ficheroIncorp.lastIndexOf('/'), ficheroIncorp.lastIndexOf(File.separatorChar))) {
			ficheroRenombrado=ficheroIncorp.substring(0, posPunto)+"_RCO"+ficheroIncorp.substring(posPunto);
		}

		if (log.isInfoEnabled()) {
			StringBuffer datosParam = new StringBuffer(); 
			datosParam.append("procesando el fichero: ");
			datosParam.append(ficheroRenombrado);
			datosParam.append(" Funcionalidad invocante: ");
			datosParam.append(idFuncionalidad);
			datosParam.append(" tipo fichero: ");
			datosParam.append(tipofichero);
			datosParam.append(" modo lectura: ");
			datosParam.append(modoLectura);
			datosParam.append(" tipo envio: ");
			datosParam.append(tipoenvio);
			log.info(datosParam.toString());
			log.info(new StringBuffer("Parametros Inicializacion: ").append(initParams).toString());
		}

		/** se declara el objeto(Hashtable) donde se guardará todos 
		 * los parámetros de entradas necesarios */    
		Hashtable parametros = new Hashtable();
		//renombramos el fichero con el sufijo _RCO
		File ficheroori = new File(ficheroRenombrado);
		File fFicheroLeer = new File(ficheroIncorp);
		// If renameTo returns false, ficheroIncorp keeps the original name, and the size check
		// below and the reader both use that original file.
		if( fFicheroLeer.renameTo(ficheroori) ) { 
			log.info("fichero renombrado correctamente");
		    // From here on, FICHINCORP and the reader use the renamed path only when the rename
		    // succeeded.
		    ficheroIncorp=ficheroRenombrado;
		} 

		/* Obtiene para saber el tamaño del fichero para leer */
		ficheroori = new File(ficheroIncorp);
		if (ficheroori.exists()) {
			long tam = ficheroori.length();
			if (log.isInfoEnabled()) {
				StringBuffer aux = new StringBuffer("Tamaño del fichero para leer: ");
				aux.append(tam); aux.append(" bytes");
				log.info(aux.toString());
			}    

			/**
			 * Obtiene de BD el tamaño máximo permitido para el fichero
			 * y lo compara con el tamaño del fichero
			 */
			if (modoLectura == 4){

				/**
				 * Creamos un vector con los datos 
				 */
				Vector vDatosTamanio = new Vector();
				// As in procesarFicheroprc, the digits after the first three characters are sent
				// without leading zeros, followed by the three-character prefix. Bad input is
				// wrapped into TLCLOnProcesoException.
				vDatosTamanio.add(new Integer(idFuncionalidad.substring(3)).toString());
				vDatosTamanio.add(idFuncionalidad.substring(0,3));        	

				TLCLOnComunicadorBD oComunicador = new TLCLOnComunicadorBD();
				String sTamanio = oComunicador.getTamanioMaximo(vDatosTamanio);

				Long lTamanio = new Long(sTamanio);

				// A file as large as the limit is accepted, and only a larger one raises
				// BbvaNGException.
				if(tam >lTamanio){
					log.info("El tamaño del fichero " + tam + " supera el limite permitido: " + lTamanio.longValue());
					throw new BbvaNGException("99","","GXX9900003",null);
				}        	
			}

			boolean generarInforme = cfgFichMotor.isFicheroConInforme(tam, idFuncionalidad);
			parametros.put("generarInforme", new Boolean(generarInforme));
		}     
		parametros.put("ITEMS_CFG", cfgFichMotor);

		/* anade los parametros necesarios para que el executor y los tratantes especificos puedan 
		 * distinguir el origen y operar en consecuencia.
		 */
		parametros.put("ID_FUNCIONALIDAD", idFuncionalidad );
		parametros.put("MODOLECTURA", new Integer(modoLectura));
		parametros.put("FICHINCORP", ficheroIncorp );
		parametros.put("TIPOENVIO", new Integer(tipoenvio));

		/* rellena los valores de los parametros de entrada de configuracion, 
		 * en funcion de su valor anterior 
		 */
		if (initParams == null) {
			// A non-null initParams is modified in place, and its keys are overwritten with the
			// values above.
			initParams = parametros;
		}
		else {  
			/* si no es null se añaden, sobrescribiendo los existentes */ 
			initParams.putAll(parametros); 
		}

		TLCLSvLectorFicheros lector = TLCLSvLectoresFicheroFactory.getLector(tipofichero,modoLectura,tipoenvio,initParams);

		/* devuelve el resultado obtenido en el proceso sin más */
		Hashtable valoresRetorno = lector.procesarFichero(ficheroIncorp);

		if (log.isInfoEnabled()) {
			log.info(new StringBuffer("Valores Devueltos: ").append(valoresRetorno.toString()).toString());      
		}
		log.info("Ha finalizado la lectura del fichero");        
		return valoresRetorno;        
	}
	catch (TLCLOnParserException e) {
		throw e; /* se vuelve a lanzar la excepción */
	}
	catch (TLCLOnProcesoException e) {
		throw e; /* se vuelve a lanzar la excepción */
	}
	catch (BbvaNGException e) {
		throw e;
	}
	catch (Exception e) { /* Controla otras excepciones comunes desconocidas */
		TLCLOnProcesoException newExcep = new TLCLOnProcesoException(0,"00000",e.toString());
		log.error(newExcep.toString());
		throw newExcep; 
	}
}

  /**
   * Procesa el fichero indicado mediante el lector correspondiente a su tipo.
   * 
   * @param ficheroIncorp el nombre del fichero que se deberá de incorporar
   * @param tipofichero tipo de fichero que se está leyendo
   * @param modoLectura modo de lectura del fichero
   * @param idFuncionalidad identificador de la funcionalidad llamante
   * @param tipoenvio tipo de envío
   * @param initParams parámetros específicos de inicialización para el lector, puede ser null
   * @return los valores devueltos por el lector
   * @exception TLCLOnParserException se lanza excepción si sucede un error al parsear el fichero
   * @exception TLCLOnProcesoException se lanza una excepción de proceso si los datos son incongruentes
   * @exception BbvaNGException si el fichero supera el tamaño máximo permitido
   */
  public Hashtable procesarFichero(String ficheroIncorp 
		                    , int tipofichero
		                    , int modoLectura
		                    , String idFuncionalidad
		                    , int tipoenvio
		                    , Hashtable initParams) 
            throws TLCLOnProcesoException
                 , TLCLOnParserException
                 , BbvaNGException {
   try {
	    
	   
	   // The TLCLTrace calls in this method run whatever the log level is, unlike the log.info
	   // blocks.
	   TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "02" + modoLectura, null);
	      
      if (log.isInfoEnabled()) {
    	 TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "03", null);
    	StringBuffer datosParam = new StringBuffer(); 
    	datosParam.append("procesando el fichero: ");
    	datosParam.append(ficheroIncorp);
    	datosParam.append(" Funcionalidad invocante: ");
    	datosParam.append(idFuncionalidad);
    	datosParam.append(" tipo fichero: ");
    	datosParam.append(tipofichero);
    	datosParam.append(" modo lectura: ");
    	datosParam.append(modoLectura);
    	datosParam.append(" tipo envio: ");
    	datosParam.append(tipoenvio);
        log.info(datosParam.toString());
        log.info(new StringBuffer("Parametros Inicializacion: ").append(initParams).toString());
        TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "04", null);
      }
      
      /** se declara el objeto(Hashtable) donde se guardará todos 
       * los parámetros de entradas necesarios */    
      Hashtable parametros = new Hashtable();

      /* Obtiene para saber el tamaño del fichero para leer */
      TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "05", null);
      File fFicheroLeer = new File(ficheroIncorp);
      TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "06", null);
      if (fFicheroLeer.exists()) {
    	TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "07", null);
        long tam = fFicheroLeer.length();
        if (log.isInfoEnabled()) {
        	TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "08", null);
          StringBuffer aux = new StringBuffer("Tamaño del fichero para leer: ");
          aux.append(tam); aux.append(" bytes");
          log.info(aux.toString());
          TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "09", null);
        }    
        
        
        /**
         * Obtiene de BD el tamaño máximo permitido para el fichero
         * y lo compara con el tamaño del fichero
         */
        if (modoLectura == 4){
        	
        	/**
        	 * Creamos un vector con los datos 
        	 */        	
        	Vector vDatosTamanio = new Vector();
        	// The digits after the first three characters lose leading zeros. For example,
        	// "ABC0012" gives "12". Failures are wrapped as TLCLOnProcesoException.
        	vDatosTamanio.add(new Integer(idFuncionalidad.substring(3)).toString());
        	vDatosTamanio.add(idFuncionalidad.substring(0,3));        	
        	
        	TLCLOnComunicadorBD oComunicador = new TLCLOnComunicadorBD();
        	String sTamanio = oComunicador.getTamanioMaximo(vDatosTamanio);
        	
        	Long lTamanio = new Long(sTamanio);
        	
        	// The limit is inclusive, so equal sizes are accepted.
        	if(tam >lTamanio){
        		log.info("El tamaño del fichero " + tam + " supera el limite permitido: " + lTamanio.longValue());
        		throw new BbvaNGException("99","","GXX9900003",null);
        	}        	
        }
          

        // The report flag is computed only for a file that exists.
        boolean generarInforme = cfgFichMotor.isFicheroConInforme(tam, idFuncionalidad);
        TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "GenerarInforme" + generarInforme, null);
        parametros.put("generarInforme", new Boolean(generarInforme));
      }
      TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "12", null);
      parametros.put("ITEMS_CFG", cfgFichMotor);

      /* anade los parametros necesarios para que el executor y los tratantes especificos puedan 
       * distinguir el origen y operar en consecuencia.
       */
      parametros.put("ID_FUNCIONALIDAD", idFuncionalidad );
      parametros.put("MODOLECTURA", new Integer(modoLectura));
      parametros.put("FICHINCORP", ficheroIncorp );
      parametros.put("TIPOENVIO", new Integer(tipoenvio));
      TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "13" + idFuncionalidad + "/" + ficheroIncorp + "/"  + "MODOLECTURA" + "/" + cfgFichMotor , null);
      /* rellena los valores de los parametros de entrada de configuracion, 
       * en funcion de su valor anterior 
       */
      if (initParams == null) {
        // A caller's non-null initParams is modified in place.
        initParams = parametros;
      }
      else {  
        /* si no es null se añaden, sobrescribiendo los existentes */ 
    	initParams.putAll(parametros); 
      }
                       
      TLCLSvLectorFicheros lector = TLCLSvLectoresFicheroFactory.getLector(tipofichero,modoLectura,tipoenvio,initParams);
      
      /* devuelve el resultado obtenido en el proceso sin más */
      Hashtable valoresRetorno = lector.procesarFichero(ficheroIncorp);
      
      if (log.isInfoEnabled()) {
         log.info(new StringBuffer("Valores Devueltos: ").append(valoresRetorno.toString()).toString());      
      }
      log.info("Ha finalizado la lectura del fichero");        
      return valoresRetorno;        
   }
   catch (TLCLOnParserException e) {
      throw e; /* se vuelve a lanzar la excepción */
   }
   catch (TLCLOnProcesoException e) {
	  TLCLTrace.trace(32, "PRUEBA!!!!", "execute", "17", null);
      throw e; /* se vuelve a lanzar la excepción */
   }
   catch (BbvaNGException e) {
	   throw e;
   }
   catch (Exception e) { /* Controla otras excepciones comunes desconocidas */
       TLCLOnProcesoException newExcep = new TLCLOnProcesoException(0,"00000",e.toString());
       log.error(newExcep.toString());
       throw newExcep; 
   }
  } 
  
  /**
   * Procesa el fichero de abono en efectivo mediante el lector correspondiente a su tipo.
   * 
   * @param ficheroIncorp el nombre del fichero que se deberá de incorporar
   * @param tipofichero tipo de fichero que se está leyendo
   * @param modoLectura modo de lectura del fichero
   * @param idFuncionalidad identificador de la funcionalidad llamante
   * @param tipoenvio tipo de envío
   * @param initParams parámetros específicos de inicialización para el lector, puede ser null
   * @return los valores devueltos por el lector
   * @exception TLCLOnParserException se lanza excepción si sucede un error al parsear el fichero
   * @exception TLCLOnProcesoException se lanza una excepción de proceso si los datos son incongruentes
   * @exception BbvaNGException si el fichero supera el tamaño máximo permitido
   */
  public Hashtable procesarFicheroAbonoEfectivo(String ficheroIncorp 
		                                      , int tipofichero
		                                      , int modoLectura
		                                      , String idFuncionalidad
		                                      , int tipoenvio
		                                      , Hashtable initParams) 
                                                   throws TLCLOnProcesoException
                                                        , TLCLOnParserException
                                                        , BbvaNGException {
   try {
      if (log.isInfoEnabled()) {
    	StringBuffer datosParam = new StringBuffer(); 
    	datosParam.append("procesando el fichero: ");
    	datosParam.append(ficheroIncorp);
    	datosParam.append(" Funcionalidad invocante: ");
    	datosParam.append(idFuncionalidad);
    	datosParam.append(" tipo fichero: ");
    	datosParam.append(tipofichero);
    	datosParam.append(" modo lectura: ");
    	datosParam.append(modoLectura);
    	datosParam.append(" tipo envio: ");
    	datosParam.append(tipoenvio);
        log.info(datosParam.toString());
        log.info(new StringBuffer("Parametros Inicializacion: ").append(initParams).toString());
      }
      
      /** se declara el objeto(Hashtable) donde se guardará todos 
       * los parámetros de entradas necesarios */    
      Hashtable parametros = new Hashtable();

      /* Obtiene para saber el tamaño del fichero para leer */
      File fFicheroLeer = new File(ficheroIncorp);
      if (fFicheroLeer.exists()) {
        long tam = fFicheroLeer.length();
        if (log.isInfoEnabled()) {
          StringBuffer aux = new StringBuffer("Tamaño del fichero para leer: ");
          aux.append(tam); aux.append(" bytes");
          log.info(aux.toString());
        }    


        /**
         * Obtiene de BD el tamaño máximo permitido para el fichero
         * y lo compara con el tamaño del fichero
         */
        if (modoLectura == 4){
        	
        	/**
        	 * Creamos un vector con los datos 
        	 */
        	Vector vDatosTamanio = new Vector();
        	// The conversion is the same as in procesarFicheroprc. idFuncionalidad needs three
        	// leading characters followed by digits.
        	vDatosTamanio.add(new Integer(idFuncionalidad.substring(3)).toString());
        	vDatosTamanio.add(idFuncionalidad.substring(0,3));        	
        	
        	TLCLOnComunicadorBD oComunicador = new TLCLOnComunicadorBD();
        	String sTamanio = oComunicador.getTamanioMaximo(vDatosTamanio);
        	
        	Long lTamanio = new Long(sTamanio);
        	
        	// The limit is inclusive, so equal sizes are accepted.
        	if(tam >lTamanio){
        		log.info("El tamaño del fichero " + tam + " supera el limite permitido: " + lTamanio.longValue());
        		throw new BbvaNGException("99","","GXX9900003",null);
        	}        	
        }
        
        boolean generarInforme = cfgFichMotor.isFicheroConInforme(tam, idFuncionalidad);
        parametros.put("generarInforme", new Boolean(generarInforme));
      }     
      parametros.put("ITEMS_CFG", cfgFichMotor);

      /* anade los parametros necesarios para que el executor y los tratantes especificos puedan 
       * distinguir el origen y operar en consecuencia.
       */
      parametros.put("ID_FUNCIONALIDAD", idFuncionalidad );
      parametros.put("MODOLECTURA", new Integer(modoLectura));
      parametros.put("FICHINCORP", ficheroIncorp );
      parametros.put("TIPOENVIO", new Integer(tipoenvio));
      
      /* rellena los valores de los parametros de entrada de configuracion, 
       * en funcion de su valor anterior 
       */
      if (initParams == null) {
        // A caller's non-null initParams is modified in place.
        initParams = parametros;
      }
      else {  
        /* si no es null se añaden, sobrescribiendo los existentes */ 
    	initParams.putAll(parametros); 
      }
                       
      TLCLSvLectorFicheros lector = TLCLSvLectoresFicheroFactory.getLector(tipofichero,modoLectura,tipoenvio,initParams);
      
      /* devuelve el resultado obtenido en el proceso sin más */
      Hashtable valoresRetorno = lector.procesarFichero(ficheroIncorp);
      
      if (log.isInfoEnabled()) {
         log.info(new StringBuffer("Valores Devueltos: ").append(valoresRetorno.toString()).toString());      
      }
      log.info("Ha finalizado la lectura del fichero");        
      return valoresRetorno;        
   }
   catch (TLCLOnParserException e) {
      throw e; /* se vuelve a lanzar la excepción */
   }
   catch (TLCLOnProcesoException e) {
      throw e; /* se vuelve a lanzar la excepción */
   }
   catch (BbvaNGException e) {
	   throw e;
   }
   catch (Exception e) { /* Controla otras excepciones comunes desconocidas */
       TLCLOnProcesoException newExcep = new TLCLOnProcesoException(0,"00000",e.toString());
       log.error(newExcep.toString());
       throw newExcep; 
   }
  }  
  
   /**
    * This is the same flow as procesarFicheroAbonoEfectivo, but the reader's result is thrown
    * away. The caller gets back its own datoAnterior, unchanged by this method.
    */
   public Hashtable procesarFicheroAbonoEfectivo2(String ficheroIncorp 
		                                      , int tipofichero
		                                      , int modoLectura
		                                      , String idFuncionalidad
		                                      , int tipoenvio
		                                      , Hashtable initParams
                                              , Hashtable datoAnterior) 
                                                   throws TLCLOnProcesoException
                                                        , TLCLOnParserException
                                                        , BbvaNGException {
   try {
      if (log.isInfoEnabled()) {
    	StringBuffer datosParam = new StringBuffer(); 
    	datosParam.append("procesando el fichero: ");
    	datosParam.append(ficheroIncorp);
    	datosParam.append(" Funcionalidad invocante: ");
    	datosParam.append(idFuncionalidad);
    	datosParam.append(" tipo fichero: ");
    	datosParam.append(tipofichero);
    	datosParam.append(" modo lectura: ");
    	datosParam.append(modoLectura);
    	datosParam.append(" tipo envio: ");
    	datosParam.append(tipoenvio);
        log.info(datosParam.toString());
        log.info(new StringBuffer("Parametros Inicializacion: ").append(initParams).toString());
      }
      
      /** se declara el objeto(Hashtable) donde se guardará todos 
       * los parámetros de entradas necesarios */    
      Hashtable parametros = new Hashtable();

      /* Obtiene para saber el tamaño del fichero para leer */
      File fFicheroLeer = new File(ficheroIncorp);
      if (fFicheroLeer.exists()) {
        long tam = fFicheroLeer.length();
        if (log.isInfoEnabled()) {
          StringBuffer aux = new StringBuffer("Tamaño del fichero para leer: ");
          aux.append(tam); aux.append(" bytes");
          log.info(aux.toString());
        }    


        /**
         * Obtiene de BD el tamaño máximo permitido para el fichero
         * y lo compara con el tamaño del fichero
         */
        if (modoLectura == 4){
        	
        	/**
        	 * Creamos un vector con los datos 
        	 */
        	Vector vDatosTamanio = new Vector();
        	// The conversion is the same as in procesarFicheroprc. idFuncionalidad needs three
        	// leading characters followed by digits.
        	vDatosTamanio.add(new Integer(idFuncionalidad.substring(3)).toString());
        	vDatosTamanio.add(idFuncionalidad.substring(0,3));        	
        	
        	TLCLOnComunicadorBD oComunicador = new TLCLOnComunicadorBD();
        	String sTamanio = oComunicador.getTamanioMaximo(vDatosTamanio);
        	
        	Long lTamanio = new Long(sTamanio);
        	
        	// The limit is inclusive, so equal sizes are accepted.
        	if(tam >lTamanio){
        		log.info("El tamaño del fichero " + tam + " supera el limite permitido: " + lTamanio.longValue());
        		throw new BbvaNGException("99","","GXX9900003",null);
        	}        	
        }
        
        boolean generarInforme = cfgFichMotor.isFicheroConInforme(tam, idFuncionalidad);
        parametros.put("generarInforme", new Boolean(generarInforme));
      }     
      parametros.put("ITEMS_CFG", cfgFichMotor);

      /* anade los parametros necesarios para que el executor y los tratantes especificos puedan 
       * distinguir el origen y operar en consecuencia.
       */
      parametros.put("ID_FUNCIONALIDAD", idFuncionalidad );
      parametros.put("MODOLECTURA", new Integer(modoLectura));
      parametros.put("FICHINCORP", ficheroIncorp );
      parametros.put("TIPOENVIO", new Integer(tipoenvio));
      
      /* rellena los valores de los parametros de entrada de configuracion, 
       * en funcion de su valor anterior 
       */
      if (initParams == null) {
        // A caller's non-null initParams is modified in place.
        initParams = parametros;
      }
      else {  
        /* si no es null se añaden, sobrescribiendo los existentes */ 
    	initParams.putAll(parametros); 
      }
                       
      TLCLSvLectorFicheros lector = TLCLSvLectoresFicheroFactory.getLector(tipofichero,modoLectura,tipoenvio,initParams);
      
      /* procesa el fichero; se devuelve el dato recibido como anterior */
      lector.procesarFichero(ficheroIncorp);
      
      if (log.isInfoEnabled()) {
         // datoAnterior must be non-null when info logging is on. Otherwise the
         // NullPointerException is wrapped into TLCLOnProcesoException after the file has already
         // been processed.
         log.info(new StringBuffer("Valores Devueltos: ").append(datoAnterior.toString()).toString());      
      }
      log.info("Ha finalizado la lectura del fichero");        
      // The returned table is the same object the caller passed in.
      return datoAnterior;        
   }
   catch (TLCLOnParserException e) {
      throw e; /* se vuelve a lanzar la excepción */
   }
   catch (TLCLOnProcesoException e) {
      throw e; /* se vuelve a lanzar la excepción */
   }
   catch (BbvaNGException e) {
	   throw e;
   }
   catch (Exception e) { /* Controla otras excepciones comunes desconocidas */
       TLCLOnProcesoException newExcep = new TLCLOnProcesoException(0,"00000",e.toString());
       log.error(newExcep.toString());
       throw newExcep; 
   }
  }
}
