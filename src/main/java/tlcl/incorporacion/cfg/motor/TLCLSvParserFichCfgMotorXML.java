/*
 * Builds a TLCLOnCfgMotorIncorp from the engine XML file with a Xerces DOM parser.
 * parseXMLCfgFichIncorp walks the root's direct children: initparams feeds the init parameters,
 * and funcionalidades feeds a nested tree. In that tree each funcionalidad, keyed by id, holds
 * lectores keyed by tipo, each lector holds modos keyed by tipo, and each modo holds a listeners
 * array whose entries carry handler lists per sending type. Each level has its own private reader
 * that calls the next one down. A failure is wrapped with the element name and position at every
 * level it passes, then rethrown as TLCLOnProcesoException code 00002.
 */
package tlcl.incorporacion.cfg.motor;

import java.util.Hashtable;
import java.util.Properties;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.logs.TLCLSvLog;

public class TLCLSvParserFichCfgMotorXML {
	
	/**
	 * Set in the constructor, so every method can log without a null check.
	 */
	private TLCLSvLog log = null;
	
	public static final String IDPARAMS="initparams";
	public static final String IDPARAMETRO="param";
	public static final String IDFUNCIONALIDADES="funcionalidades";
	public static final String IDFUNCIONALIDAD="funcionalidad";
	public static final String IDLECTOR="lector";
	public static final String IDMODOSINCORPORACION="modosincorporacion";
	public static final String IDMODO="modo";
	public static final String IDLISTENERS="listeners";
	public static final String IDLISTENER="listener";
	public static final String IDHANDLERS="handlers";
	public static final String IDHANDLER="handler";
	public static final String IDTIPOENVIO="tipoenvio";
	
	
	
	public static final String ATR_NOMBRE="nombre";
	public static final String ATR_CLASE="clase";
	public static final String ATR_VALOR="valor";
	public static final String ATR_SINTACTICO="validadorsintactico";
	public static final String ATR_LECTORCFG="lectorCfg";
	public static final String ATR_ID="id";
	public static final String ATR_TIPO="tipo";
	
	/**
	 * The tipoenvio ids that getListeners turns into direct and normal handler lists; getHandlers
	 * reads other ids too, but no listener field takes them.
	 */
	public static final int ENVIODIRECTO=1;
	public static final int ENVIONORMAL=0;
	
	
	
	public static final String ATR_SEMANTICO="validadorsemantico";
	
	public TLCLSvParserFichCfgMotorXML() {
		super();
		this.log = TLCLSvLog.getLog(getClass().getName());
	}

	/**
	 * getElementsByTagName searches all descendants, not only direct children, so a funcionalidad
	 * at any depth is found. Each goes into the table under getId, and a later one with the same
	 * id replaces an earlier one. If getId is null, Hashtable.put throws, and the catch wraps that
	 * failure with the element's position.
	 */
	private Hashtable getCfgFuncionalidades(Element nodoPadre) throws Exception {
		
		Hashtable listaFuncionalidades= new Hashtable();
		NodeList cfgFuncionalidades=nodoPadre.getElementsByTagName(IDFUNCIONALIDAD);
		log.debug("Leyendo configuración para las funcionalidades definidas");
		if (cfgFuncionalidades !=null){
			int cont=0;
			while (cont<cfgFuncionalidades.getLength()) {
				Element elemFuncionalidad=(Element) cfgFuncionalidades.item(cont);
				TLCLOnCfgFuncionalidadIncorp cfgFuncionalidad = new TLCLOnCfgFuncionalidadIncorp();
				
				try{
					if (elemFuncionalidad.hasAttribute(ATR_ID)) {
						cfgFuncionalidad.setId(elemFuncionalidad.getAttribute(ATR_ID));
					}
					
					if (this.log.isDebugEnabled()) {
						this.log.debug("Funcionalidad leída: "+cfgFuncionalidad.getId());
					}
					cfgFuncionalidad.getLectores().putAll(getLectores(elemFuncionalidad));
					listaFuncionalidades.put(cfgFuncionalidad.getId(),cfgFuncionalidad);
					// Advanced only after a successful put; any failure leaves through the catch,
					// so the loop never repeats an element.
					cont++;
				}catch(Exception e){
					// Only e.toString() goes into the new Exception as its message; e is not
					// attached as the cause.
					throw new Exception(getErrorMsgFormateado(elemFuncionalidad,cont,e));
				}
			}
			return listaFuncionalidades;
		}
		else {
			return listaFuncionalidades;	
		}
	}
	
	/**
	 * Builds, logs at error level and returns text such as "Elemento XML: lector; posicion2;
	 * Mensaje Error: " followed by e.toString() for the third lector, counting from 0. Each reader
	 * that catches a nested failure calls this again, so one error is logged once per level it
	 * passes.
	 */
	private String getErrorMsgFormateado(Element nodoErroneo,int posicion, Exception e){
		StringBuffer localizacion=new StringBuffer();
		localizacion.append("Elemento XML: ");
		localizacion.append(nodoErroneo.getTagName());
		localizacion.append("; posicion");
		localizacion.append(posicion);
		localizacion.append("; Mensaje Error: ");
		localizacion.append(e.toString());
		log.error(localizacion.toString());
		return localizacion.toString();
	}

	/**
	 * Maps each tipoenvio below the listener to the texts of its handler elements, in document
	 * order, keyed by the id as a decimal string. The id goes through parseInt and back, so
	 * id="01" is stored as "1". A tipoenvio without id is skipped, a non-numeric id throws
	 * NumberFormatException, and a repeated id keeps the last one.
	 */
	private Hashtable getHandlers(Element nodoPadre) throws Exception {
		
		Hashtable listaHandlers = new Hashtable();
		NodeList tiposEnvio=nodoPadre.getElementsByTagName(IDTIPOENVIO);
		log.debug("Leyendo configuración de handlers");
		if (tiposEnvio !=null){
			int cont=0;
			while (cont<tiposEnvio.getLength()) {
				Element elemTipoEnvio=(Element) tiposEnvio.item(cont);
				
				
				try{
					if (elemTipoEnvio.hasAttribute(ATR_ID)) {
						int  idTipoEnvio =Integer.parseInt(elemTipoEnvio.getAttribute(ATR_ID));
						NodeList handlers=elemTipoEnvio.getElementsByTagName(IDHANDLER);
						if (this.log.isDebugEnabled()) {
							this.log.debug("Handlers definidos para el tipo de envío: "+idTipoEnvio);
						}
						
						// Sized from the handler count, so a tipoenvio with no handlers gives an
						// empty array rather than null.
						String[] strHandlers=new String[handlers.getLength()];
						
						for(int cont2=0; cont2<handlers.getLength(); cont2++) {
							Element elemHandler=(Element)handlers.item(cont2);
							
							// A handler with no text child leaves null in its slot.
							String strHandler=this.getValorElemento(elemHandler);
							strHandlers[cont2] = strHandler;
							
							if (this.log.isDebugEnabled()) {
								this.log.debug("Handler leido: "+strHandler);
							}
		
						}
						listaHandlers.put(  
			 					 Integer.toString(idTipoEnvio), 
								 strHandlers);
					}
					
					
					cont++;
				}catch(Exception e){
					throw new Exception(getErrorMsgFormateado(elemTipoEnvio,cont,e));
				}
			}
			return listaHandlers;
		}
		else {
			return listaHandlers;	
		}
	}
	
	
	/**
	 * Reads every lector below the funcionalidad into a table keyed by
	 * Integer.toString(getTipo()), so two lectores with the same tipo leave only the later one. A
	 * non-numeric tipo throws and is wrapped with its position.
	 */
	private Hashtable getLectores(Element nodoPadre) throws Exception {
		
		Hashtable listaLectores = new Hashtable();

		
		NodeList lectores=nodoPadre.getElementsByTagName(IDLECTOR);
		log.debug("Leyendo configuración de lectores definidos para la funcionalidad");
		if (lectores !=null){
			int cont=0;
			while (cont<lectores.getLength()) {
				Element elemLector=(Element) lectores.item(cont);
				TLCLOnCfgLectorFicheroIncorp cfgLector=new TLCLOnCfgLectorFicheroIncorp();
				
				try{
					if (elemLector.hasAttribute(ATR_TIPO)) {
						cfgLector.setTipo(Integer.parseInt(elemLector.getAttribute(ATR_TIPO)));
					}
					
					if(elemLector.hasAttribute(ATR_CLASE)){
						cfgLector.setClase(elemLector.getAttribute(ATR_CLASE));
					}
	
					if (this.log.isDebugEnabled()) {
						StringBuffer strLector=new StringBuffer();
						strLector.append("Leído un nuevo lector ");
						strLector.append("Tipo: ");
						strLector.append(cfgLector.getTipo());
						strLector.append(" Clase: ");
						strLector.append(cfgLector.getClase());
						
						this.log.debug(strLector.toString());
					}
					
					// getModosIncorp searches only below this lector, so each mode stays with the
					// lector that contains it.
					cfgLector.getModosincorporacion().putAll(getModosIncorp(elemLector));

					listaLectores.put(Integer.toString(cfgLector.getTipo()),cfgLector);
					cont++;
				}catch(Exception e){
					throw new Exception(getErrorMsgFormateado(elemLector,cont,e));
				}
			}
			return listaLectores;
		}
		else {
			return listaLectores;	
		}
	}
	
	

	/**
	 * Returns one TLCLOnCfgListenerLectura per listener element below nodoPadre, in document
	 * order. The tag match is exact, so the enclosing listeners element is not counted. Handler
	 * lists come from getHandlers under keys "1" and "0", and a missing group leaves that list
	 * null.
	 */
	private TLCLOnCfgListenerLectura[] getListeners(Element nodoPadre) throws Exception {
		
		TLCLOnCfgListenerLectura[] listaListeners =null;
		NodeList listeners=nodoPadre.getElementsByTagName(IDLISTENER);
		log.debug("Leyendo configuración de listeners");
		if (listeners !=null){
			// Sized before the loop; any failure throws, so the array is never returned with
			// unfilled slots.
			listaListeners =new TLCLOnCfgListenerLectura[listeners.getLength()];
			int cont=0;
			while (cont<listeners.getLength()) {
				Element elemListener=(Element) listeners.item(cont);
				
				try{
					TLCLOnCfgListenerLectura cfgListener = new TLCLOnCfgListenerLectura();
					if(elemListener.hasAttribute(ATR_CLASE)){
						cfgListener.setClase(elemListener.getAttribute(ATR_CLASE));
					}
				
					if(elemListener.hasAttribute(ATR_SINTACTICO)){
						cfgListener.setValidadorSintactico(elemListener.getAttribute(ATR_SINTACTICO));
					}
			
					if(elemListener.hasAttribute(ATR_SEMANTICO)){
						cfgListener.setValidadorSemantico(elemListener.getAttribute(ATR_SEMANTICO));
					}
			
					if(elemListener.hasAttribute(ATR_LECTORCFG)){
						cfgListener.setLectorConfiguracion(elemListener.getAttribute(ATR_LECTORCFG));
					}
					
					if (this.log.isDebugEnabled()) {
						this.log.debug("Listener Leido: "+elemListener.getAttribute(ATR_CLASE));
						this.log.debug("Validador sintáctico: "+cfgListener.getValidadorSintactico());
						
					}
					Hashtable handlers=getHandlers(elemListener);
					cfgListener.setHandlersEnvioDirecto((String[])handlers.get(Integer.toString(ENVIODIRECTO)));
					cfgListener.setHandlersEnvioNormal((String[])handlers.get(Integer.toString(ENVIONORMAL)));
					
					listaListeners[cont]=cfgListener;
					
					cont++;
				}catch(Exception e){
					throw new Exception(getErrorMsgFormateado(elemListener,cont,e));
				}
			}
		

			
			return listaListeners;
		}
		else {
			return listaListeners;	
		}
	}
	
	/**
	 * Reads each modo below a lector. Each listeners element found under a modo is passed to
	 * getListeners, and each result replaces the one before, so the last group's array is kept. A
	 * modo with no listeners element keeps null listeners.
	 */
	private Hashtable getModosIncorp(Element nodoPadre) throws Exception {
		
		Hashtable ListaModos=new Hashtable();
		NodeList lectores=nodoPadre.getElementsByTagName(IDMODO);
		log.debug("Leyendo configuracion de los modos de incorporación definidos para el lector");
		if (lectores !=null){
			int cont=0;
			while (cont<lectores.getLength()) {
				Element elemLector=(Element) lectores.item(cont);
				TLCLOnCfgModoIncorp cfgModo=new TLCLOnCfgModoIncorp();
				try{
					if (elemLector.hasAttribute(ATR_TIPO)) {
						cfgModo.setTipo(Integer.parseInt(elemLector.getAttribute(ATR_TIPO)));
					}
			
					if (this.log.isDebugEnabled()) {
						this.log.debug("Leido Modo de incorporacion. Tipo: "+cfgModo.getTipo());
					}
			
					NodeList nodoModo=elemLector.getElementsByTagName(IDLISTENERS);
			
					for(int cont2=0; cont2<nodoModo.getLength(); cont2++) {
						Element elemento=(Element)nodoModo.item(cont2);
			
						cfgModo.setListeners(getListeners(elemento));
			
					}
			
					// Stored under its tipo as a string, so a later modo with the same tipo
					// replaces the earlier one.
					ListaModos.put(Integer.toString(cfgModo.getTipo()),cfgModo);
	
					cont++;
				}catch(Exception e){
					throw new Exception(getErrorMsgFormateado(elemLector,cont,e));
				}
			}
			return ListaModos;
		}
		else {
			return ListaModos;	
		}
	}
	
	/**
	 * Keeps only param elements, at any depth below initparams, that carry both nombre and valor;
	 * others are skipped without error. A repeated nombre keeps the last valor.
	 */
	private Properties getParametros(Element nodoParametros) {
					
		Properties paramLeidos = new Properties();
		log.debug("Leyendo parámetros de inicialización...");
		NodeList parametros = nodoParametros.getElementsByTagName(IDPARAMETRO);
		if (parametros != null) {
			for(int cont=0; cont<parametros.getLength(); cont++) {
				  Element parametro = (Element)parametros.item(cont);
				  if (parametro.hasAttribute(ATR_NOMBRE) && parametro.hasAttribute(ATR_VALOR)) {
				  	String nomParam = parametro.getAttribute(ATR_NOMBRE);
				  	String valorParam = parametro.getAttribute(ATR_VALOR);				  				  	
				  	paramLeidos.setProperty(nomParam,valorParam);
					if (log.isDebugEnabled()) {
						StringBuffer strParam=new StringBuffer();
						strParam.append("Parámetro: ");
						strParam.append(nomParam);
						strParam.append(" Valor: ");
						strParam.append(valorParam);
						
						log.debug(strParam.toString());
					}	
				  }
		  	}
		  	return paramLeidos;
		}
		else {
			return paramLeidos;	
		}
	}
	
	/**
	 * Returns the value of the first direct text child, untrimmed, or null when there is none.
	 * Example: "<handler> x </handler>" yields " x ". If the text is split into several nodes,
	 * only the first piece is returned.
	 */
	private String getValorElemento(Element nodo) {
		
		NodeList hijos = nodo.getChildNodes();
		String resultado=null;
		for (int cont=0;cont<hijos.getLength();cont++) {
			Node nodoHijo = hijos.item(cont);
			if (nodoHijo.getNodeType()==Node.TEXT_NODE) {
				resultado = nodoHijo.getNodeValue();
				break;
			}
		}
		return resultado;
	}
	
	/**
	 * Creates a new configuration object on every call; getInstance decides when to call it. Any
	 * exception raised while parsing or reading, including the wrapped ones, becomes
	 * TLCLOnProcesoException code 00002 carrying e.toString().
	 */
	public TLCLOnCfgMotorIncorp parseXMLCfgFichIncorp(String fileXML) throws TLCLOnProcesoException {
		
		TLCLOnCfgMotorIncorp cfgFichIncorp=new TLCLOnCfgMotorIncorp();
		
		try {
			log.info("Iniciando lectura de la configuración del framework de incorporación");
			DOMParser parser = new DOMParser();
			// No se resuelven entidades externas del documento de configuracion
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(fileXML);
			
			log.info("El documento xml de configuración es valido");
			Document configuracion=parser.getDocument();
			Element root = configuracion.getDocumentElement();
			NodeList nodosHijo=root.getChildNodes();
			
			// getInitParams returns this object's own Properties, so the putAll below writes
			// straight into cfgFichIncorp.
			Properties paramsLeidos=cfgFichIncorp.getInitParams();
				
		  	// Only direct children of the root are checked, by exact tag name. Repeated initparams
		  	// or funcionalidades elements are merged through putAll, with later keys replacing
		  	// earlier ones, and any other element is ignored.
		  	for (int cont=0;cont<nodosHijo.getLength();cont++) {
		  		Node nodohijo=nodosHijo.item(cont);
		  	
		  		if (nodohijo.getNodeType()==Node.ELEMENT_NODE) {
		  			Element elemento=(Element)nodohijo;
		  			if (elemento.getTagName().equals(IDPARAMS)) {
						paramsLeidos.putAll(getParametros(elemento));

		  			}
					else if (elemento.getTagName().equals(IDFUNCIONALIDADES)) {
						cfgFichIncorp.getCfgFuncionalidades().putAll(getCfgFuncionalidades(elemento));
					}

		  		}
			}
			
			log.info("Lectura de la configuracion finalizada");
		 }catch (Exception e) {
		 	TLCLOnProcesoException newExcep = new TLCLOnProcesoException(0,"00002",e.toString());
		 	log.error(newExcep.toString());
		 	throw newExcep;
		 }    
		
		return cfgFichIncorp;
	}

	
	
}
