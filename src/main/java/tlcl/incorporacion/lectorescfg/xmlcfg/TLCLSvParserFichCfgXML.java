package tlcl.incorporacion.lectorescfg.xmlcfg;

import java.util.Properties;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgFichIncorp;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSemantica;
import tlcl.incorporacion.cfg.lectura.TLCLOnContador;
import tlcl.incorporacion.cfg.lectura.TLCLOnDatoOperacion;
import tlcl.incorporacion.cfg.lectura.TLCLOnOperacion;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.logs.TLCLSvLog;

/** 
 * Componente que da soporte al parseo de los ficheros de configuración del componente
 * que permite leer ficheros de incorporación.
 */
public class TLCLSvParserFichCfgXML  extends DefaultHandler
{

	private TLCLSvLog log = null;
	//Elementos del documento xml 
	public	static final String IDPARAMS = "params";	
	public	static final String IDSEMANTICA = "semantica";
	public	static final String IDACCION = "accion";
	public	static final String IDPARAMETRO = "param";
	public 	static final String IDESTRUCTURA = "estructurafichero";
	public 	static final String IDSECUENCIA = "secuencia";
	public 	static final String IDCAMPO = "campo";
	public 	static final String IDCOMPUESTOPOR = "compuestopor" ;
	public	static final String IDSUBCAMPO = "subcampo";
	public	static final String IDCONTADORES = "contadores";
	public	static final String IDCONTADOR = "contador";
	public static final String IDIDSECUENCIA = "idsecuencia";
	public 	static final String IDOPERACIONES = "operaciones";
	public 	static final String IDOPERACION = "operacion";
	public 	static final String IDDATOOPERACION = "datooperacion";
	//Atributos del documento xml
	public static final String ATR_NOMBRE = "nombre";
	public static final String ATR_VALOR = "valor";
	public static final String ATR_MINOCUR = "minocur";
	public static final String ATR_MAXOCUR = "maxocur";
	public static final String ATR_IDSECUENCIA = "idsecuencia";
	public static final String ATR_POSIDSECUENCIA = "posidsecuencia";
	public static final String ATR_IDFICHERO = "idfichero";
	public static final String ATR_POSIDFICHERO = "posidfichero";
	public static final String ATR_OBLIGATORIO = "obligatorio";
	public static final String ATR_TIPO = "tipo";
	public static final String ATR_TIPODATO = "tipodato" ;
	public static final String ATR_LONGITUD = "longitud"; 
	public static final String ATR_INICIO = "inicio"; 
	public static final String ATR_VALORCAMPOFIJO = "valorcampofijo"; 
	public static final String ATR_CAMPOFIJO = "campofijo"; 
	public static final String ATR_CHECKOPERMAT = "checkopermat"; 
	public static final String ATR_CHECKEEXPRESION = "checkexpresion";
	public static final String ATR_CACHE = "cache";
	public static final String ATR_CAMPORUPTURA = "camporuptura";
	public static final String ATR_VALIDARCON = "validarcon";
	public static final String ATR_SEPARADOR = "separador";
	public static final String ATR_EVENTO = "evento";
	public static final String ATR_PARCIAL = "parcial";
	public static final String ATR_CONTADORVALIDAR = "contadorvalidar";
	public static final String ATR_IDSECUENCIAVALIDAR = "idsecuenciavalidar";
	public static final String ATR_OPERACIONVALIDAR = "operacionvalidar";
	public static final String ATR_ESUNICO = "esunico";
	public static final String ATR_CARDINALIDAD = "cardinalidad";
	public static final String ATR_SIGNO = "signo";
	public static final String ATR_VAL_FESTIVO = "validaFestivo";

		
	/** 
	 * Constructor. Crea el log
	 */
	public TLCLSvParserFichCfgXML()
	{
		// The logger is named after the runtime class, so a subclass logs under its own name.
		log = TLCLSvLog.getLog(this.getClass().getName());
	}
	
	
 	/** Anyade los contadores correspondiente al elemento contadores de un fichero de configuración
  	 * Es invocado al leer la estructura de un fichero XML 
  	 */
 	private TLCLOnContador[] getContadores(Element nodoPadre) throws TLCLOnProcesoException
 	{
 		TLCLOnContador[] cfgContadores = null;
 		// getElementsByTagName searches all descendants, not only direct children, so a contador
 		// nested at any depth under contadores is counted, and the array is sized to that total.
 		NodeList contadores = nodoPadre.getElementsByTagName(IDCONTADOR); 
 		
 		// With no contador elements this returns null rather than an empty array.
 		if (contadores != null && contadores.getLength() > 0)
 		{
  			cfgContadores = new TLCLOnContador[contadores.getLength()];
  			
  			try 
  			{
	 			// Valores de los contadores
	 			for (int cont=0; cont < contadores.getLength(); cont++)
	 			{
	 				//Nodo correspondiente al contador
	 				Element elemcontador = (Element) contadores.item(cont);
	 				TLCLOnContador cfgContador = new TLCLOnContador();
	 				
	 				// Atributo nombre del contador
	 				if (elemcontador.hasAttribute(ATR_NOMBRE)) 
	 				{
	 					cfgContador.setNombre(elemcontador.getAttribute(ATR_NOMBRE));
	 				}
	 				
	 				// Atributo validarcon del contador
	 				if (elemcontador.hasAttribute(ATR_VALIDARCON)) 
	 				{
	 					cfgContador.setValidarcon(elemcontador.getAttribute(ATR_VALIDARCON));
	 				}
	 				
	 				// Atributo parcial del contador
	 				if (elemcontador.hasAttribute(ATR_PARCIAL)) 
	 				{
	 					cfgContador.setParcial(elemcontador.getAttribute(ATR_PARCIAL));
	 				}
					
	 				// Atributo idsecuenciavalidar del contador
	 				if (elemcontador.hasAttribute(ATR_IDSECUENCIAVALIDAR)) 
	 				{
	 					// A non-numeric idsecuenciavalidar throws NumberFormatException, which the
	 					// catch below turns into code 00002.
	 					cfgContador.setIdSecuenciavalidar(Integer.parseInt(elemcontador.getAttribute(ATR_IDSECUENCIAVALIDAR)));
	 				}
	 						 		
	 				// Elementos idsecuencia
	 				NodeList secuencias = elemcontador.getElementsByTagName(IDIDSECUENCIA);

	 				// Rellenando el valor del idsecuencia
			 		if(secuencias != null && secuencias.getLength() > 0) 
		 			{ 	
		 				// idsecuencia is also matched at any depth below the contador, and the
		 				// values keep document order.
		 				String[] listasecuencias = new String[secuencias.getLength()];
		 				
		 				for(int cont2 = 0; cont2 < secuencias.getLength(); cont2++) 
		 				{ 		
		 					Element elemsecuencia = (Element) secuencias.item(cont2);
		 					listasecuencias[cont2] = getValorElemento(elemsecuencia);
							
		 				} 		
		 				
		 				// Secuencias del contador
		 				cfgContador.setListasecuencias(listasecuencias);
	 				}
		 			
	 				// Añadiendo el contador leido
	 				cfgContadores[cont] = cfgContador;
		 				
	 				if (log.isDebugEnabled())
	 				{
	 					log.debug("Información de contador leida");
	 					
	 					StringBuffer msg = new StringBuffer(); 
	 					msg.append("Nombre: ");
	 					msg.append(cfgContador.getNombre());
	 					msg.append(" Validar con: ");
	 					msg.append(cfgContador.getValidarcon());
	 					
	 					log.debug(msg.toString());
	 				}
	 			}
	 			// Devolviendo el array de contadores
	 			return cfgContadores;	 					 			
	  		} 
	  		catch(Exception e) 
	  		{ 			  				
	  			// Any failure in any contador ends here with code 2 / "00002"; no contador read so
	  			// far is returned.
	  			String msg = "Error al leer la configuración de un contador";
	  			log.error(msg);
	  			throw new TLCLOnProcesoException(2, 
						"00002", msg);
	  
	  		} 
 		}
 		return cfgContadores; 				
 	} 	
 
 	/** 
 	 * Lee la configuración de un campo a partir del
	 * nodo correspondiente al elemento en el árbol DOM que representa el 
	 * documento XML asociado.
	 */
	private TLCLOnCfgItemsLectura getItemCfg(Element elemItem, String idSecuencia) throws TLCLOnProcesoException
	{
		TLCLOnCfgItemsLectura itemCfg = new TLCLOnCfgItemsLectura();	
		try 
		{


		 	// Atributo nombre del campo de la estructura de entrada
		 	if (elemItem.hasAttribute(ATR_NOMBRE)) 
				itemCfg.setIdCampo(elemItem.getAttribute(ATR_NOMBRE));
		 	
		 	// Cadena que representa al campo en el fichero de entrada
		 	if (elemItem.hasAttribute(ATR_IDFICHERO)) 
		 		itemCfg.setIdCampoFichero(elemItem.getAttribute(ATR_IDFICHERO));
		 	
		 	// Numeric attributes go through Integer.parseInt. A value such as "12a" or an empty
		 	// string throws NumberFormatException, which is reported below with the tag and the
		 	// sequence id.
		 	if (elemItem.hasAttribute(ATR_POSIDFICHERO)) 
		 		itemCfg.setPosIdCampoFichero(Integer.parseInt(elemItem.getAttribute(ATR_POSIDFICHERO)));
		 	
		 	if (elemItem.hasAttribute(ATR_TIPO)) 
		 		itemCfg.setTipo(Integer.parseInt(elemItem.getAttribute(ATR_TIPO)));
		 	
		 	if (elemItem.hasAttribute(ATR_TIPODATO)) 
		 		itemCfg.setTipodato(Integer.parseInt(elemItem.getAttribute(ATR_TIPODATO)));
		 		
		 	// new Boolean(String) gives true only for "true" in any letter case. Values such as
		 	// "1", "si" or "yes" give false without error.
		 	if (elemItem.hasAttribute(ATR_OBLIGATORIO)) 
		 		itemCfg.setObligatorio(new Boolean(elemItem.getAttribute(ATR_OBLIGATORIO)));
		 	
		 	if (elemItem.hasAttribute(ATR_INICIO)) 
		 		itemCfg.setInicio(Integer.parseInt(elemItem.getAttribute(ATR_INICIO)));

		 	if (elemItem.hasAttribute(ATR_LONGITUD)) 
		 		itemCfg.setLongitud(Integer.parseInt(elemItem.getAttribute(ATR_LONGITUD)));
		 			
		 	if (elemItem.hasAttribute(ATR_CAMPOFIJO)) 
		 		itemCfg.setCampoFijo(new Boolean(elemItem.getAttribute(ATR_CAMPOFIJO)));

		 	if (elemItem.hasAttribute(ATR_CACHE)) 
		 		itemCfg.setCache(new Boolean(elemItem.getAttribute(ATR_CACHE)));
		 		
		 	if (elemItem.hasAttribute(ATR_VALORCAMPOFIJO)) 
		 		itemCfg.setValorCampoFijo(elemItem.getAttribute(ATR_VALORCAMPOFIJO));

		 	if (elemItem.hasAttribute(ATR_CHECKOPERMAT)) 
		 		itemCfg.setCheckopermat(new Boolean(elemItem.getAttribute(ATR_CHECKOPERMAT)));

		 	if (elemItem.hasAttribute(ATR_CHECKEEXPRESION)) 
		 		itemCfg.setCheckexpresiones(new Boolean(elemItem.getAttribute(ATR_CHECKEEXPRESION)));

		 	if (elemItem.hasAttribute(ATR_CAMPORUPTURA)) 
		 		itemCfg.setCampoRuptura(new Boolean(elemItem.getAttribute(ATR_CAMPORUPTURA)));
		 	
		 	// Atributo unico del campo de la estructura de entrada, no requerido
			if (elemItem.hasAttribute(ATR_ESUNICO)) 
				itemCfg.setIsunique(new Boolean(elemItem.getAttribute(ATR_ESUNICO)));
			
		 	// Atributo cardinalidad de un grupo de campos de la estructura de entrada
			if (elemItem.hasAttribute(ATR_CARDINALIDAD)) 
				itemCfg.setCardinalidad(elemItem.getAttribute(ATR_CARDINALIDAD));
		 	
		 	if (elemItem.hasAttribute(ATR_VAL_FESTIVO)) 
				itemCfg.setValidaFestivo(new Boolean(elemItem.getAttribute(ATR_VAL_FESTIVO)));
		
		 	// Elementos hijos del campo de la estructura de entrada
			NodeList nodosHijo = elemItem.getChildNodes();

		 	// Only direct children are examined here, unlike the getElementsByTagName searches
		 	// used for contadores, operaciones, params and acciones; the type check skips text and
		 	// comment nodes.
		 	if (nodosHijo != null)
		 	{
		 		// Cargando los elementos hijos	 		
				for (int contHijos = 0; contHijos < nodosHijo.getLength(); contHijos ++)
				{
					Node nodoaux = nodosHijo.item(contHijos);
					if (nodoaux.getNodeType() == Node.ELEMENT_NODE)
					{
						Element elemento = (Element) nodoaux;
						if (elemento.getTagName().equals(IDPARAMS)) 
						{
							// Several params children merge into the same parameter set, and a
							// repeated nombre keeps the value read last.
							itemCfg.getParametros().putAll(getParametros(elemento));
						} 
						else if (elemento.getTagName().equals(IDSEMANTICA)) 
						{
							itemCfg.setSemantica(this.getSemantica(elemento));
						} 
						else if (elemento.getTagName().equals(IDCOMPUESTOPOR)) 
						{
							// Atributo separador de cadena del campo compuesto
							if (elemento.hasAttribute(ATR_SEPARADOR)) 
								itemCfg.setSeparadorSubcampos(elemento.getAttribute(ATR_SEPARADOR));
							
							// Subcampos are read through getItemCfg again, so a campo inside
							// compuestopor may itself have a compuestopor. idSecuencia is passed
							// down only to label error messages.
							itemCfg.setSubcampos(getSubCampos(elemento, idSecuencia));
						}
					}
				}
		 	}
		 	
		 	
			if (log.isDebugEnabled()) 
				log.debug(new StringBuffer("Leida configuración del campo: ").append(itemCfg.getIdCampo()).toString());
		}		 	
		catch (TLCLOnProcesoException e){
			// Rethrown unchanged so an error raised in a nested subcampo keeps its own message
			// instead of being wrapped again by each enclosing campo.
			throw e;
		}
		catch(Exception e) 
		{
			// Every other failure, including the "Requerido parametro nombre" thrown by
			// getSemantica, becomes code 2 / "00002" with the tag, the sequence id and the
			// original exception text.
			StringBuffer msg = new StringBuffer();
			msg.append("Elemento XML: ");
			msg.append(elemItem.getTagName());
			msg.append("; secuencia: ");
			msg.append(idSecuencia);
			msg.append("; excepción: ");
			msg.append(e.toString());
			log.error(msg.toString());
			throw new TLCLOnProcesoException(2, 
											"00002", msg.toString());
		}
		
		return itemCfg;
	}
	
	
 	/** Anyade las operaciones correspondiente al elemento operaciones de un fichero de configuración
  	 * Es invocado al leer la estructura de un fichero XML 
  	 */
 	private TLCLOnOperacion[] getOperaciones(Element nodoPadre) throws TLCLOnProcesoException
 	{
 		
 		TLCLOnOperacion[] cfgOperaciones = null;
 		
 		// operacion is matched at any depth below operaciones.
 		NodeList operaciones = nodoPadre.getElementsByTagName(IDOPERACION);
 		
 		// With no operacion elements this returns null.
 		if (operaciones != null && operaciones.getLength() > 0)
 		{
 			cfgOperaciones = new TLCLOnOperacion[operaciones.getLength()];
 			
 			try 
 			{ 			
	 			// Valores de las Operaciones...
	 			for (int cont=0; cont < operaciones.getLength(); cont++) 
	 			{
	 			
					Element elemOperacion = (Element) operaciones.item(cont);
					TLCLOnOperacion cfgOperacion = new TLCLOnOperacion();
			 		
			 		// Atributo nombre de la operación
			 		if (elemOperacion.hasAttribute(ATR_NOMBRE)) 
						cfgOperacion.setNombre(elemOperacion.getAttribute(ATR_NOMBRE));
			 	
			 		// Atributo validarcon de la operación
			 		if (elemOperacion.hasAttribute(ATR_VALIDARCON)) 
						cfgOperacion.setValidarcon(elemOperacion.getAttribute(ATR_VALIDARCON));
			 		
			 		// Atributo tipo de la operación
			 		if (elemOperacion.hasAttribute(ATR_TIPO)) 
						cfgOperacion.setTipo(Integer.parseInt(elemOperacion.getAttribute(ATR_TIPO)));
			 		
			 		// Atributo parcial de la operación
			 		if (elemOperacion.hasAttribute(ATR_PARCIAL)) 
						cfgOperacion.setParcial(elemOperacion.getAttribute(ATR_PARCIAL));
					
					// Elementos datooperacion
					NodeList datosOperaciones = elemOperacion.getElementsByTagName(IDDATOOPERACION);
	
					// Rellenando los datos de la operación
			 		if(datosOperaciones != null && datosOperaciones.getLength() > 0) 
		 			{ 	
		 				// datooperacion elements are likewise matched at any depth inside the
		 				// operacion.
		 				for(int cont2 = 0; cont2 < datosOperaciones.getLength(); cont2++) 
		 				{ 		
		 					Element elemDatoOperacion = (Element) datosOperaciones.item(cont2);
		 					TLCLOnDatoOperacion datoOperacion = new TLCLOnDatoOperacion();
		 							 					
		 					// Atributo nombre del dato de operación
			 		 		if (elemDatoOperacion.hasAttribute(ATR_NOMBRE)) 
								datoOperacion.setNombre(elemDatoOperacion.getAttribute(ATR_NOMBRE));
		 					
			 		 		// Atributo idsecuencia que contiene al campo de la operación
							if (elemDatoOperacion.hasAttribute(ATR_IDSECUENCIA)) 
								datoOperacion.setIdSecuencia(elemDatoOperacion.getAttribute(ATR_IDSECUENCIA));
							
							// Atributo signo del dato de operación
							if (elemDatoOperacion.hasAttribute(ATR_SIGNO)) 
								datoOperacion.setSigno(elemDatoOperacion.getAttribute(ATR_SIGNO));
							
							// Elementos hijos del dato de operación
							NodeList nodosHijo = elemDatoOperacion.getChildNodes();

						 	if (nodosHijo != null)
						 	{
						 		// Cargando los elementos hijos	 		
								for (int contHijos = 0; contHijos < nodosHijo.getLength(); contHijos ++)
								{
									Node nodoaux = nodosHijo.item(contHijos);
									if (nodoaux.getNodeType() == Node.ELEMENT_NODE)
									{
										Element elemento = (Element) nodoaux;
										// leyendo la semántica del campo.								
										if (elemento.getTagName().equals(IDSEMANTICA)) 
										{
											cfgOperacion.setSemantica(this.getSemantica(elemento));
										} 
									}
								}
						 	}		 			
	
		 					// Añadiendo el dato de operación a la operación
		 					cfgOperacion.getDatosOperaciones().put(datoOperacion.getNombre(),datoOperacion);
		 					
		 				}

		 			}
		 			// Asignando la información de la operación
		 			cfgOperaciones[cont] = cfgOperacion;
	 		
		 			if (log.isDebugEnabled()) 
						log.debug(new StringBuffer("Leída la operacion: ").append(cfgOperacion.getNombre()).toString());
				}
			}
 			catch(Exception e) 
 			{ 			  				
	  			// One failing operation, such as one with a non-numeric tipo, aborts the whole
	  			// list with code 2 / "00002".
	  			String msg = "Error al leer la configuración de una operación";
	  			log.error(msg);
	  			throw new TLCLOnProcesoException(2, 
						"00002", msg);
	  
	  		} 
 		}
	return cfgOperaciones; 				
	} 	

	
	
	
	/** Devuelve las propiedades correspondientes a los elementos param del nodo indicado
	 * Es invocado, por ejemplo, al procesar el elemento params del fichero de 
 	 * configuración.
 	 */
	private Properties getParametros(Element nodoParametros) throws Exception
	{

		//Información leída
		Properties paramLeidos = new Properties();
		// Valores de los parámetros
		NodeList parametros = nodoParametros.getElementsByTagName(IDPARAMETRO); 
				
		// Parameters are searched at any depth, so when this is called on an accion or a params
		// element every nested param counts.
		if (parametros != null)
		{
			for (int cont=0; cont < parametros.getLength(); cont ++)
			{
				Element parametro = (Element) parametros.item(cont);
				// A param lacking either nombre or valor is skipped without error. An empty valor
				// attribute is still stored.
				if (parametro.hasAttribute(ATR_NOMBRE) && parametro.hasAttribute(ATR_VALOR))
				{
					String nomParam = parametro.getAttribute(ATR_NOMBRE);
					String valorParam = parametro.getAttribute(ATR_VALOR);
					// A repeated nombre keeps the value of the last param in document order.
					paramLeidos.setProperty(nomParam, valorParam); 
					
					if (log.isDebugEnabled())
					{
						StringBuffer msg = new StringBuffer(); 
						msg.append("Leído Parámetro de Inicializacion. Nodo Padre: ");
						msg.append(nodoParametros.getNodeName());
						msg.append("; Nombre del parámetro: ");
						msg.append(nomParam);
						msg.append("; Valor del parámetro: ");
						msg.append(valorParam);
						log.debug(msg.toString());
					}					
				}				
			}
			return paramLeidos;
		}
		return paramLeidos;
	}

	/** Anyade la secuencia correspondiente al elemento secuencia de un fichero de configuración
	 * Es invocado, por ejemplo, al leer la configuracion de un fichero 
	 * documento XML
	 * @throws TLCLOnProcesoException 
 	 */
 	private TLCLOnCfgSecuenciaLectura getSecuencia(Element elemSecuencia) throws TLCLOnProcesoException
 	{
 		TLCLOnCfgSecuenciaLectura cfgSecuencia = new TLCLOnCfgSecuenciaLectura();
 		try 
 		{ 		
	 		// Atributo id de la secuencia
	 		if (elemSecuencia.hasAttribute(ATR_IDSECUENCIA)) 
	 			cfgSecuencia.setId(elemSecuencia.getAttribute(ATR_IDSECUENCIA));
	 		
	 		if (elemSecuencia.hasAttribute(ATR_POSIDSECUENCIA)) 
	 			cfgSecuencia.setPosicionId(Integer.parseInt(elemSecuencia.getAttribute(ATR_POSIDSECUENCIA)));
	 		
	 		// minocur and maxocur are parsed as long. A non-numeric value fails the whole read
	 		// with code 00002.
	 		if (elemSecuencia.hasAttribute(ATR_MINOCUR)) 
	 			cfgSecuencia.setMinimo(Long.parseLong(elemSecuencia.getAttribute(ATR_MINOCUR)));
	 	
	 		if (elemSecuencia.hasAttribute(ATR_MAXOCUR)) 
	 			cfgSecuencia.setMaximo(Long.parseLong(elemSecuencia.getAttribute(ATR_MAXOCUR)));
	 		
	 		if (elemSecuencia.hasAttribute(ATR_CONTADORVALIDAR)) 
	 			cfgSecuencia.setContadorvalidar(elemSecuencia.getAttribute(ATR_CONTADORVALIDAR));
	 		
	 		if (elemSecuencia.hasAttribute(ATR_OPERACIONVALIDAR)) 
	 			cfgSecuencia.setOperacionesValidar(elemSecuencia.getAttribute(ATR_OPERACIONVALIDAR));
	 			
	 		/** La configuración de las secuencias de una secuencia son listas*/
	 		/** asignadas a la secuencia correspondiente*/
	 		Vector listaItems = new Vector();
	 		Vector listaSecuencias = new Vector();
	 		Vector listaAcciones = new Vector();
	 		
	 		// Elementos hijos de las secuencia correspondiente
	 		NodeList itemsCfg = elemSecuencia.getChildNodes();
	 		// The children are read after the attributes because each campo receives
	 		// cfgSecuencia.getId() to label its error messages.
	 		if (itemsCfg != null)
	 		{
	 			// Cargando los Elementos Hijos
	 			// Cada nodo puede ser un nodo secuencia, campo o semantica
				for (int cont = 0; cont < itemsCfg.getLength(); cont ++)
				{
					// Children other than campo, semantica and secuencia are ignored. Nested
					// secuencia elements are read by recursion, so nesting depth is limited only
					// by the stack.
					Node nodohijo = itemsCfg.item(cont);
					if (nodohijo.getNodeType() == Node.ELEMENT_NODE)
					{
						Element elemento = (Element) nodohijo;
						// leyendo campo y almacenando en la lista de items
						if (elemento.getTagName().equals(IDCAMPO)) 
							listaItems.add(getItemCfg(elemento, cfgSecuencia.getId()));
						// leyendo la semántica de la secuencia.								
						else if (elemento.getTagName().equals(IDSEMANTICA)) 
							cfgSecuencia.setSemantica(getSemantica(elemento));
						// leyendo las secuencias definidas en la secuencia, almacenadas en la lista de secuencias
						else if (elemento.getTagName().equals(IDSECUENCIA)) 
							listaSecuencias.add(getSecuencia(elemento));
					}
				}
	 		}
	 		
	 		//Asignando las listas
	 		TLCLOnCfgItemsLectura[] resultadoItems = new TLCLOnCfgItemsLectura[listaItems.size()];
	 		// The arrays are presized to the list sizes, so toArray fills and returns them. With
	 		// no campo or no nested secuencia the array is empty, not null.
	 		TLCLOnCfgSecuenciaLectura[] resultadoSecuencias = new TLCLOnCfgSecuenciaLectura[listaSecuencias.size()];
	 		
	 		cfgSecuencia.setListaCfgItemsLectura((TLCLOnCfgItemsLectura[]) listaItems.toArray(resultadoItems));
	 		cfgSecuencia.setListaCfgSecuenciasLectura((TLCLOnCfgSecuenciaLectura[]) listaSecuencias.toArray(resultadoSecuencias));
			
			if (log.isDebugEnabled()) 
				log.debug(new StringBuffer("Leida configuración de la secuencia: ").append(cfgSecuencia.getId()).toString());
			
			return cfgSecuencia;

		}
		catch (TLCLOnProcesoException e){
			// Rethrown unchanged so an error from a campo or a nested secuencia reaches the caller
			// with its original message.
			throw e;
		}
		catch(Exception e) 
		{ 			  				
			StringBuffer msg = new StringBuffer();
			msg.append("Elemento XML: ");
			msg.append(elemSecuencia.getTagName());
			msg.append("; excepción: ");
			msg.append(e.toString());
			log.error(msg.toString());
			throw new TLCLOnProcesoException(2, 
											"00002", msg.toString());
		}
 		
 	}

	
 	/** Lee la información del nodo padre estructura, que es una lista de secuencias 
 	 * @param nodoEstructura
 	 */
 	private TLCLOnCfgSecuenciaLectura[] getSecuencias(Element nodoEstructura) throws TLCLOnProcesoException
 	{
		/** La configuración de las secuencias de una secuencia son listas*/
		/** asignadas a la secuencia correspondiente*/
		Vector listaSecuencias = new Vector();
 		
		// Leyendo todas las secuencias. 	
 		NodeList secuencias = nodoEstructura.getChildNodes();
 		log.info("Leyendo secuencias...");
 		
 		if (secuencias != null)
 		{
			for (int cont=0; cont < secuencias.getLength(); cont++)
			{
				Node nodoaux = secuencias.item(cont);
				// Every element child is treated as a secuencia, whatever its tag name.
				if (nodoaux.getNodeType() == Node.ELEMENT_NODE)
				{
					Element elemSecuencia = (Element) nodoaux;
					listaSecuencias.add(getSecuencia(elemSecuencia));
				}
			}
		}
 		
 		// An estructura with no element children yields an empty array.
 		TLCLOnCfgSecuenciaLectura[] resultado = new TLCLOnCfgSecuenciaLectura[listaSecuencias.size()];
 		return (TLCLOnCfgSecuenciaLectura[]) listaSecuencias.toArray(resultado);

 	}
 	
 
	/** Devuelve la configuración semántica correspondiente a los elementos accion del nodo indicado,
	 * o null si no hay ninguna.
 	 */
	private TLCLOnCfgSemantica[] getSemantica(Element nodoParametros) throws Exception
	{
		/** La configuración semántica de las secuencias son listas*/
		/** asignadas a la secuencia correspondiente*/
		Vector paramLeidos = new Vector();
		
		// Elementos accion
		NodeList acciones = nodoParametros.getElementsByTagName(IDACCION); 
				
		// accion is matched at any depth below the given node.
		if (acciones != null)
		{
			for (int cont=0; cont < acciones.getLength(); cont ++)
			{
				Element elemSemantica = (Element) acciones.item(cont);
				// The nombre attribute is required. A missing one throws a plain Exception, which
				// callers turn into code 00002.
				TLCLOnCfgSemantica cfgSemantica = new TLCLOnCfgSemantica();
				
		 		// Atributo nombre de la acción, requerido
		 		if (elemSemantica.hasAttribute(ATR_NOMBRE)) 
		 			cfgSemantica.setAccion(elemSemantica.getAttribute(ATR_NOMBRE));
		 		else
		 			throw new Exception("Requerido parametro nombre");
		 	 			
		 		// Atributo evento de la acción
		 		if (elemSemantica.hasAttribute(ATR_EVENTO)) 
		 			cfgSemantica.setEvento(Integer.parseInt(elemSemantica.getAttribute(ATR_EVENTO)));

				// Leyendo los parametros asociados a la acción
				cfgSemantica.setParams(getParametros(elemSemantica));
				
				if (log.isDebugEnabled())
				{
					StringBuffer msg = new StringBuffer(); 
					msg.append("Leída Configuración Semántica. Nombre de la acción: ");
					msg.append(cfgSemantica.getAccion());
					msg.append("; Evento: ");
					msg.append(cfgSemantica.getEvento());
					log.debug(msg.toString());
				}
				
				paramLeidos.add(cfgSemantica);
			}
		}
		// With no accion this returns null, not an empty array, so callers must allow for null.
		if (paramLeidos.size() > 0)
			return (TLCLOnCfgSemantica[]) paramLeidos.toArray(new TLCLOnCfgSemantica[paramLeidos.size()]);

		return null;
	}
	
	
 	/**  Lee los subcampos de un campo compuesto y devuelve el array de estos subcampos.
 	 */
 	private TLCLOnCfgItemsLectura[] getSubCampos(Element elemCompuestoPor, String idSecuencia) throws TLCLOnProcesoException
 	{
 		log.info("leyendo subcampos...");

 		// Leyendo todos los subcampos asociados al campo compuesto. 	
 		NodeList subcampos = elemCompuestoPor.getChildNodes();
 		Vector listaSubcampos = new Vector();
 		
 		// Si existen subcampos introduzco la configuracion de cada uno en un vector.
 		if (subcampos != null)
 		{
 			//Por cada nodo obtengo la informacion del nodo campo.
			for (int contSubcampo=0; contSubcampo < subcampos.getLength(); contSubcampo ++)
			{
				Node nodoaux = subcampos.item(contSubcampo);
				if (nodoaux.getNodeType() == Node.ELEMENT_NODE)
				{
					Element subcampo = (Element) nodoaux;
					// Only campo children count; any other element under compuestopor is ignored.
					if (subcampo.getTagName().equals(IDCAMPO)) 
						listaSubcampos.add(getItemCfg(subcampo,idSecuencia));
				}
			}
		}
 		
 		TLCLOnCfgItemsLectura[] resultado = new TLCLOnCfgItemsLectura[listaSubcampos.size()];
 		return (TLCLOnCfgItemsLectura[]) listaSubcampos.toArray(resultado);
 	}

	
 	/** Devuelve el valor del elemento que se pasa como argumento
 	 */
 	private String getValorElemento (Element nodo)
 	{
 		NodeList hijos = nodo.getChildNodes();
 		String resultado = null;
 		
 		for (int cont = 0; cont < hijos.getLength(); cont ++)
 		{
 			Node nodoHijo = hijos.item(cont);
 			
 			// Only the first TEXT_NODE child is returned. CDATA sections and entity references
 			// have other node types and are skipped, and text after an intervening comment is
 			// lost. Surrounding whitespace is kept as is.
 			if (nodoHijo.getNodeType() == Node.TEXT_NODE)
 			{
 				resultado = nodoHijo.getNodeValue();
 				break;
 			}
 		}
 		
 		// An element without text yields "", so callers never get null from here.
 		if (resultado == null)
 			resultado = "";
 		
 		return resultado;
 	}
 	
 	/** 
	 * Método de lectura de los ficheros de configuración descritos en 
	 * XML. 
 	 */
	public TLCLOnCfgFichIncorp parseXMLCfgFichIncorp(String fileXML) throws TLCLOnProcesoException
	{
	
		TLCLOnCfgFichIncorp cfgFichIncorp = new TLCLOnCfgFichIncorp();
	 
		try 
		{
			log.info("Leyendo el fichero de configuración ...");

			// Both features are set before parse, because they only take effect while parsing.
			// With them off, external general and parameter entities are not loaded.
			DOMParser parser = new DOMParser();
			// No se resuelven entidades externas
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		 	// fileXML is passed as a system identifier, so it is a path or URI, not the XML text
		 	// itself.
		 	parser.parse(fileXML);
			log.info("Fichero sintácticamente válido...");
			
			Document configuracion = parser.getDocument();
			Element root = configuracion.getDocumentElement();
			NodeList nodosHijo = root.getChildNodes();
			Properties paramsLeidos = cfgFichIncorp.getParamscfg(); 

			// Only direct children of the root are examined, and element names other than the four
			// below are ignored.
			for (int cont = 0; cont < nodosHijo.getLength(); cont++)
			{
				Node nodohijo = nodosHijo.item(cont);
				if (nodohijo.getNodeType() == Node.ELEMENT_NODE)
				{
					Element elemento = (Element) nodosHijo.item(cont);
			 		// leyendo los parámetros de la configuración.
					if (elemento.getTagName().equals(IDPARAMS))
					{
						// Several params elements merge, and a repeated nombre keeps the later
						// value.
						paramsLeidos.putAll(getParametros(elemento));
					} 
					// leyendo la lista de sencuencias de la estructura 				
					else if (elemento.getTagName().equals(IDESTRUCTURA))
					{
						// A repeated estructura, contadores or operaciones element calls the
						// setter again.
						cfgFichIncorp.setListaSecuencias(getSecuencias(elemento));
					}
					else if (elemento.getTagName().equals(IDCONTADORES))
					{
						cfgFichIncorp.setContadores(getContadores(elemento));
					}
					else if (elemento.getTagName().equals(IDOPERACIONES))
					{
						cfgFichIncorp.setOperaciones(getOperaciones(elemento));
					}
				}
			}
			log.info("Configuración leida...");
			return cfgFichIncorp;
		}
		catch (TLCLOnProcesoException e){
			// Rethrown as is to keep the code and the message set where it was raised.
			throw e;
		}
		catch(Exception e) 
		{
			// Parse and I/O errors, and any other failure, become code 2 / "00002" with the
			// exception text. Nothing is logged at this point.
			throw new TLCLOnProcesoException(2, 
											"00002", e.toString());
		}
	}
	
}
