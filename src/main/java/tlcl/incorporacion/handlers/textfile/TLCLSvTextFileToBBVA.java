package tlcl.incorporacion.handlers.textfile;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.exportacion.nucleo.TLCLXsltStyleSheetFactory;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Handler que exporta la remesa de ordenes de cobro contenida en un fichero texto en formato BBVA.<br>
 * La remesa contiene tambien toda la informacion relativa al emisor.<br>
 * Las etiquetas del xml conteniendo la informacion del fichero del banco son genericas, ya que 
 * estos elementos (cabecera, orden, etc) pueden tener el nombre que se quiera en su configuracion XML, 
 * y entonces se transformara el fichero con una hoja xslt disenada a medida para dar los nombres reales 
 * de estas etiquetas segun el tipo de fichero banco.<br>
 * <br>
 * Este handler es invocado desde el contexto del monitor de incorporacion.
 *
 */
public class TLCLSvTextFileToBBVA extends  TLCLSvXMLHandler {

	private String idFuncionalidad;
	private String nomFichIncorp;
	private boolean leyendoConceptos = false;
	private File outputFichXML = null;
	protected BufferedWriter writer = null;
	private Hashtable datosEmisor;
	private Transformer procesadorXSLT = null;
	
	/**
	 * Finaliza la escritura del XML de salida con todas las ordenes de cobro generadas. 
	 * 
	 * @param datosExtra Informacion de contadores y otros datos de interes durante la operacion de incorporacion.
	 * @throws TLCLOnProcesoException
	 */
    public void commit(Hashtable datosExtra) throws TLCLOnProcesoException
    {
    	try {
			StringBuffer datos = new StringBuffer();
			datos.append("<?xml version=\"1.0\"  encoding=\"ISO-8859-1\"?>");
			datos.append(lineSeparator);
			addStartElementEtiq(datos,"remesa");
			addStartElementEtiq(datos,"totales");
			
			// datosExtra must not be null. A missing counters or operations table is skipped.
			Hashtable infoContadores = (Hashtable)datosExtra.get("idcontadores");
			if (infoContadores != null)
				volcarHashtable(datos,infoContadores);
			
			Hashtable infoOperaciones = (Hashtable)datosExtra.get("idoperaciones");
			if (infoOperaciones != null)
				volcarHashtable(datos,infoOperaciones);
			
			addEndElementEtiq(datos,"totales");
			addEndElementEtiq(datos,"remesa");
			
			String salida = transformXML(datos);
			
			// commit is the last write. The writer is closed afterwards, so no further records can
			// be added.
			writer.write(salida);
			writer.flush();
			writer.close();
    	} catch (Exception e) {
    		TLCLOnProcesoException newexcep = 
    			new TLCLOnProcesoException(3,
    					"00013",
    					new StringBuffer("en commit(): ").append(e.toString()).toString());
    		log.error(newexcep.toString());
    		throw newexcep;
    	}
    }

    /**
     * Crea el fichero XML de salida.
     * 
     * @throws Exception
     */
    private void crearFichero() throws Exception {
        SimpleDateFormat formateador = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    	int index = nomFichIncorp.lastIndexOf(".");
        // Keeps the name up to three characters after its last dot, so the name must have at least
        // three characters there; for example, "remesa.txt" stays "remesa.txt". The 17-digit
        // timestamp and a counter are then appended, giving "remesa.txt" + 17 digits + "0".
        String nomFicheroDestino = nomFichIncorp.substring(0,index + 4); 
        StringBuffer semilla = new StringBuffer();
        semilla.append(nomFicheroDestino).append(formateador.format(new Date(System.currentTimeMillis())));
    	int cont = 0;
    	
    	// The lock on the class covers both the exists() check and the FileWriter creation. Two
    	// instances in the same JVM therefore cannot both claim the same free name, because the
    	// file exists as soon as it is opened.
    	synchronized(getClass()) {
            // Tries counter values 0, 1, 2 and so on until a name is free. Only the first free
            // name is used.
            for(;;){
            	StringBuffer nomFicheroSalida = new StringBuffer();
        		String valorDevolver = new StringBuffer()
        			.append(semilla).append(Integer.toString(cont)).toString();
        		nomFicheroSalida.append(valorDevolver);
        		outputFichXML = new File(nomFicheroSalida.toString());
        		if (! outputFichXML.exists()){
                    // The chosen name is recorded as "nomfichbanco" before the file is opened. If
                    // opening fails, the entry is left in place.
                    resultado.put("nomfichbanco",valorDevolver);
                    try {
                        writer = new BufferedWriter(new FileWriter(outputFichXML));
                    } catch (Exception e) {
                        throw new TLCLOnProcesoException(3, 
                                "00014",
                                new StringBuffer("en setInitParams: ")
                                    .append(e.toString()).toString());
                    }
            		break;
        		}
        		cont++;
            }            
    	}
        if (log.isInfoEnabled())
            log.info(new StringBuffer("Nombre del fichero destino: ")
                    .append(outputFichXML.getAbsoluteFile()).toString());        
    }
    
    /**
     * Inicializa el fichero de escritura de salida, obteniendo y escribiendo los datos generales del Emisor
     * segun los parametros pasados a su procesador XSLT. 
     */
	public void initTransaction() throws TLCLOnProcesoException {
    	try {
            crearFichero();
    		StringBuffer datos = new StringBuffer();
    		datos.append("<?xml version=\"1.0\"  encoding=\"ISO-8859-1\"?>");
    		datos.append(lineSeparator);
    		addStartElementEtiq(datos,"remesa");
    		addStartElementEtiq(datos,"cabecera");
    		volcarHashtable(datos,datosEmisor);
    		addEndElementEtiq(datos,"cabecera");
    		addEndElementEtiq(datos,"remesa");
    		
    		String salida = transformXML(datos);
			// Not flushed here. The header reaches disk with the first order's flush or in commit.
			writer.write(salida);
    	} catch (Exception e) {
    		TLCLOnProcesoException newexcep = 
    			new TLCLOnProcesoException(3,
    					"00013",
    					new StringBuffer("en initTransaction(): ").append(e.toString()).toString());
    		log.error(newexcep.toString());
    		throw newexcep;
    	}
	}

	/**
	 *  Evento generado al finalizar la lectura de un bloque de texto (registro) del fichero.<br>
	 *  En este caso, una vez procesado el registro actual, se escribe en el fichero de salida los 
	 *  elementos generados en formato XML.
	 *  
	 *  @param secuencia
	 */
	public void onItemLeidos(TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnProcesoException {
		try {
			TLCLOnCfgItemsLectura cfgItems[] = secuencia.getListaCfgItemsLectura();
			StringBuffer datos = new StringBuffer();
	        int tipo;
	        // Reset for each record. Consecutive type-10 items are grouped into one "concepto"
	        // element, and any other type closes it. Types 10,10,5,10 give concepto(a,b), c,
	        // concepto(d).
	        leyendoConceptos = false;
    		datos.append("<?xml version=\"1.0\"  encoding=\"ISO-8859-1\"?>");
    		datos.append(lineSeparator);
			// Each call builds its own complete document rooted at "remesa", because transformXML
			// parses it separately. The output file is the concatenation of the transformed
			// header, orders and totals, in that order.
			addStartElementEtiq(datos,"remesa");
			addStartElementEtiq(datos,"ordenes");
			addStartElementEtiq(datos,"orden");
	        for (int cont = 0; cont < cfgItems.length; cont++){
	        	TLCLOnCfgItemsLectura cfgItem = cfgItems[cont];
	        	tipo = cfgItem.getTipo();
	        	switch (tipo){
	        		// lineas de concepto de la orden
	        		case 10 :
	        			if (!leyendoConceptos){
	        				leyendoConceptos = true;
        					addStartElementEtiq(datos,"concepto");
	        			}
		    			addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
		    			break;
	        		default :
	        			if (leyendoConceptos){
	        				addEndElementEtiq(datos,"concepto");
	        				leyendoConceptos = false;
	        			}
		    			addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
		    			break;
	        	}
	        }
	        // Closes a group that runs to the end of the record, so each document stays well
	        // formed.
	        if (leyendoConceptos){
	        	addEndElementEtiq(datos,"concepto");
	        }
        	addEndElementEtiq(datos,"orden");
	        addEndElementEtiq(datos,"ordenes");
	        addEndElementEtiq(datos,"remesa");
    		String salida = transformXML(datos);
			writer.write(salida);
			writer.flush();
		} catch (Exception e) {
    		TLCLOnProcesoException newexcep = 
    			new TLCLOnProcesoException(3,
    					"00013",
    					new StringBuffer("en onItemLeidos(): ").append(e.toString()).toString());
    		log.error(newexcep.toString());
    		throw newexcep;
		}
	}
	
	/**
	 * Borra el fichero temporal con las salidas de la ejecucion, y cierra el fichero de trabajo.
	 * 
	 * @param e
	 */
	public void rollback(TLCLOnIncorporacionException e) {
    	try {
    		if (writer != null)
    			writer.close();
    		// Any failure here is logged and not rethrown, including the case where no file was
    		// created yet. Rollback therefore never propagates an exception.
    		if (! outputFichXML.delete())
    			throw new Exception("No se ha podido borrar el fichero");
    	} catch (Exception excep) {
    		TLCLOnProcesoException newexcep = 
    			new TLCLOnProcesoException(3,
    					"00013",
    					new StringBuffer("en rollback(): ").append(excep.toString()).toString());
    		log.error(newexcep.toString());
    	}
	}

    /**
     * Recibe los parametros de configuracion y prepara el procesador XSLT.
     * 
     * @param initParams
     * @throws TLCLOnProcesoException
     */
    public void setInitParams(Hashtable initParams) throws TLCLOnProcesoException {
    	try {
            if (log.isInfoEnabled())
                log.info(new StringBuffer("Instanciando handler ")
                        .append(this.getClass().getName()).toString());
            idFuncionalidad = (String)initParams.get("ID_FUNCIONALIDAD");
        	if (idFuncionalidad == null)
        		throw new TLCLOnProcesoException(3,
        				"00005",
        				"");
        	nomFichIncorp = (String)initParams.get("FICHINCORP");
        	if (nomFichIncorp == null)
        		throw new TLCLOnProcesoException(3,
        				"00028",
        				"");
        	Object OdatosEmisor = initParams.get("datosEmisor");
        	// All values must be Strings, because each emitter entry becomes an XSLT parameter
        	// under its own key further down.
        	if (OdatosEmisor != null && OdatosEmisor instanceof java.util.Hashtable){ 
        		datosEmisor = (Hashtable)OdatosEmisor;
        	} else
        		throw new TLCLOnProcesoException(3,
        				"00013",
        				"No se ha podido extraer los datos del emisor");
        	String hojaEstilo = (String)initParams.get("XSLTADAPTACION");
        	if (hojaEstilo == null)
        		throw new TLCLOnProcesoException(3,
        				"00013",
        				"no se ha podido extraer la hoja de estilo xslt");
        	Templates template = TLCLXsltStyleSheetFactory.getTemplate(hojaEstilo);
            // One Transformer per handler instance is reused for every transformXML call. Its
            // parameters are fixed here, before any transform.
            procesadorXSLT = template.newTransformer(); 
            procesadorXSLT.setParameter("adaptacion", "true");
            procesadorXSLT.setParameter("claseutil", new TLCLOnXsltUtil());
			Enumeration claves = datosEmisor.keys();
			while (claves.hasMoreElements()){
				String clave = (String)claves.nextElement();
	        	procesadorXSLT.setParameter(clave, (String)datosEmisor.get(clave));			
			} 

		} catch (TLCLOnProcesoException e){
			log.error(e.toString());
			throw e;
    	} catch (Exception e) {
    		TLCLOnProcesoException newexcep = 
    			new TLCLOnProcesoException(3,
    					"00013",
    					new StringBuffer("en setInitParams(): ").append(e.toString()).toString());
    		log.error(newexcep.toString());
    		throw newexcep;
    	}

    }
    
    /**
     * Transforma en XML de salida la informacion generada en formato estructurado (StringBuffer).<br>
     * El XML se ha diseniado a medida para este caso en particular, anadiendo valores variables segun 
     * los parametros seteados en este proceso de transformacion por su procesador xslt interno.
     * 
     * @param datos
     * @return
     * @throws Exception
     */
    private String transformXML(StringBuffer datos) throws Exception {
        BufferedInputStream lector = null;
        ByteArrayOutputStream salida = null;
        
        try {
            ByteArrayInputStream datosLectura = new ByteArrayInputStream(datos.toString().getBytes("ISO-8859-1"));
            salida = new ByteArrayOutputStream();
            lector = new BufferedInputStream (datosLectura);
            StreamSource SSdocIn = new StreamSource(lector);
            StreamResult SRdocOut = new StreamResult(salida);
            procesadorXSLT.transform(SSdocIn,SRdocOut);
            String resultado = new String(salida.toByteArray());
            return resultado;
        } catch (TransformerException e){
            log.error(e.getMessageAndLocation());
            throw e;
        } catch (Exception e){
            log.error(e.toString());
            throw e;
        } finally {
            try {
                if (lector != null)
                    lector.close();
            } catch (Exception e){
                log.error(e.toString());
            }
            try {
                if (salida != null)
                    salida.close();
            } catch (Exception e){
                log.error(e.toString());
            }
        }
    }
    
    /**
     * Volcado de una Hashtable que contenga informacion de elementos XML laterales (contadores, etc) 
     * al StringBuffer con la informacion en formato estructurado.
     * 
     * @param datos
     * @param tabla
     */
    private void volcarHashtable(StringBuffer datos,Hashtable tabla){
		// Hashtable enumeration order is unspecified, so the order of these elements in the output
		// is not fixed. Values must be Strings.
		Enumeration claves = tabla.keys();
		while (claves.hasMoreElements()){
			String clave = (String)claves.nextElement();
			addXMLElement(datos,clave,(String)tabla.get(clave));
		}
    	
    }
}
