/*
 * Builds an XML file for a remesa that keeps header and totals data whole but writes order data
 * only for field ids in a fixed export list. setInitParams reads the target folder, the
 * functionality id and the generarInforme switch. initTransaction then creates a uniquely named
 * file and writes the declaration, and onItemLeidos appends one fragment per read sequence. commit
 * closes the open tags and the writer, while rollback closes the writer and deletes the file.
 * initTransaction, onItemLeidos, commit and rollback all return at once when generarInforme is
 * false, its default.
 */
package tlcl.incorporacion.handlers.textfile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Handler que genera un fichero XML con los datos de la remesa leída,
 * exportando solo los campos configurados como exportables.
 */
public class TLCLSvTextFileToXMLSinPie extends TLCLSvXMLHandler {
	
    /**
     * Set by crearFichero and read by rollback to delete the file.
     */
    private File outputFichXML = null;
    
    /** Campos que se exportan al XML. */
    protected HashMap listaCamposExportables = null;
    
    protected boolean leyendoConceptos = false;
	protected String referenciaFichero = null;
	protected String nomFicheroProcesar = null;
	protected BufferedWriter writer = null;
	/**
	 * primeraOrden stays true until the first type 3 item; commit uses it to choose which tags to
	 * close.
	 */
	protected boolean primeraOrden = true;
	/**
	 * Starts false, so nothing is written unless the init parameters hold Boolean.TRUE under
	 * generarInforme.
	 */
	protected boolean generarInforme = false;
    
    private String idFuncionalidad;
	private String pathxml;
	
	public TLCLSvTextFileToXMLSinPie() {
	    super();
	    // Only the keys matter: onItemLeidos tests get(idCampo) != null, and every value is an
	    // empty string, so any id listed here is exported.
	    listaCamposExportables = new HashMap(8);
	    /* campos comunes para todas las funcionalidades */
	    listaCamposExportables.put("clavebeneficiario", "");
        listaCamposExportables.put("numdocidentbenef", "");
        listaCamposExportables.put("codbancobeneficiario", "");
        listaCamposExportables.put("numerocuentabenef", "");
        listaCamposExportables.put("tipocuentabenef", "");
        listaCamposExportables.put("nombrebeneficiario", "");
        listaCamposExportables.put("importe", "");
        listaCamposExportables.put("importetotal", "");
        listaCamposExportables.put("codigofactura", "");
        listaCamposExportables.put("identCliente", "");
        listaCamposExportables.put("nomClienteDomi", "");
        listaCamposExportables.put("rutClienteDomi", "");
        listaCamposExportables.put("totalregistros", "");
        listaCamposExportables.put("codigobancoaba", "");	
        
        // campos especificos de cheques
        listaCamposExportables.put("tipodocdocdestino", "");
        listaCamposExportables.put("numChequeDepositar", "");
        listaCamposExportables.put("tipoDeCheques", "");
        listaCamposExportables.put("asuntoemisor", "");
        listaCamposExportables.put("cuentaDeposito", "");
        listaCamposExportables.put("numEnvases", "");
        
        listaCamposExportables.put("numinstruccion", "");
        listaCamposExportables.put("codBanco", "");
        listaCamposExportables.put("codOficina", "");
        listaCamposExportables.put("digCuenta", "");
        listaCamposExportables.put("numCuentaVe", "");
        listaCamposExportables.put("referencia", "");
        listaCamposExportables.put("nombreTitular", "");
        
        listaCamposExportables.put("refOperacion", "");
        listaCamposExportables.put("refCredito", "");
        listaCamposExportables.put("accion", "");
        
	}
	    
	/**
	 * Se encarga de comprobar si había conceptos para cerrar la etiqueta.
	 * @param datos El StringBuffer con los datos de incorporación.
	 */
	protected void checkConceptos(final StringBuffer datos) {
		if (leyendoConceptos) {			
			addEndElementEtiq(datos, "concepto");
			leyendoConceptos = false;
		}
	}
    
    public void commit(final Hashtable datosExtra) 
	    throws TLCLOnProcesoException {  	
    	try {
    		// The check sits inside the try; with the report off, commit returns before using the
    		// writer, which is then never created.
    		if (!generarInforme)
    			return;
    		
	    	final StringBuffer datos = new StringBuffer();	    	
	    	// Closes the header when no order was read, otherwise the last order and the orders
	    	// list; then the root and the writer. After commit this handler cannot write again.
	    	if (primeraOrden) {
	    		addEndElementEtiq(datos, "cabecera");
	    	} else {
	    		addEndElementEtiq(datos, "orden");
	    		addEndElementEtiq(datos, "ordenes");
	    	}
	    	addEndElementEtiq(datos, "remesa");
	    	
	    	writer.write(datos.toString());
	    	writer.flush();
	    	writer.close();	        
	    } catch(Exception e) {
	        final TLCLOnProcesoException newexcep = 
	            new TLCLOnProcesoException(3,"00013",
	            		new StringBuffer("en commit(): ").
	            		append(e.toString()).toString());
	        log.error(newexcep.toString());
	        throw newexcep;
	    }    
    }
    
    private void crearFichero()   
	    throws Exception {	
		// Same naming as the other handlers: the functionality id, a 17-digit millisecond
		// timestamp and a counter that rises until the name is free.
		final SimpleDateFormat formateador = 
    		new SimpleDateFormat("yyyyMMddHHmmssSSS");
    	final StringBuffer semilla = new StringBuffer();
    	semilla.append(idFuncionalidad);
    	semilla.append(formateador.format(
    			new Date(System.currentTimeMillis())));
    	
    	int cont = 0;
    	
    	// The existence check and the stream creation both run under the lock on the runtime
    	// class, so a subclass instance locks a different object.
    	synchronized(getClass()) {
	    	do {
		    	final StringBuffer nomFicheroSalida = new StringBuffer();
		    	nomFicheroSalida.append(pathxml);
		    	nomFicheroSalida.append(File.separator);
		    	final String valorDevolver = new StringBuffer().
		    		append(semilla).append(Integer.toString(cont)).
		    		toString();
		    	nomFicheroSalida.append(valorDevolver);
		    	nomFicheroSalida.append(".xml");
		    	outputFichXML = new File(nomFicheroSalida.toString());
		    	if (!outputFichXML.exists()) {
		    		// The name without folder or extension is stored under nomfichgenerado, where
		    		// getResults exposes it.
		    		resultado.put("nomfichgenerado", valorDevolver);		
					try {								
					    writer = new BufferedWriter(
					    	new OutputStreamWriter(new FileOutputStream(outputFichXML), "ISO-8859-1"));
					} catch(Exception e) {
					    throw new TLCLOnProcesoException(3,
					    	"00014",
					    	new StringBuffer("en setInitParams: ").
					    	append(e.toString()).toString());
					}
				    break;
		    	}
		    	cont++;
	    	} while(true);
    	}
    	if (log.isInfoEnabled()) {
    		log.info(new StringBuffer("Nombre del fichero destino: ").
    			append(outputFichXML.getAbsoluteFile()).toString());
    	}
     }
    
    public Hashtable getResults()
    {
    	// Returns the results table itself, not a copy, so the caller sees and can change the same
    	// entries.
    	return resultado;
	}
    
    public void initTransaction() throws TLCLOnProcesoException {
    	try {
    		if (!generarInforme)
    			return;
    		
    		// crearFichero needs pathxml and idFuncionalidad, so setInitParams must run first;
    		// onItemLeidos and commit use the writer it opens.
    		this.crearFichero();
	    	
	    	final StringBuffer datos = new StringBuffer();
	    	datos.append("<?xml version=\"1.0\"  encoding=\"ISO-8859-1\"?>");
	    	datos.append(lineSeparator);
	    	addStartElementEtiq(datos, "remesa");	    	
	    	
	    	// Left in the buffer until the first flush in onItemLeidos or commit.
	    	writer.write(datos.toString());	    		    	
	    } catch(Exception e) {
	        final TLCLOnProcesoException newexcep = 
	            new TLCLOnProcesoException(3,"00013",
	            		new StringBuffer("en initTransaction(): ").
	            		append(e.toString()).toString());
	        log.error(newexcep.toString());
	        throw newexcep;
	    }    	    		
    }

    /**
     * Escribe en el XML los datos exportables de la secuencia leída.
     * @param secuencia Secuencia con los datos leídos.
     */
    public void onItemLeidos(final TLCLOnCfgSecuenciaLectura secuencia) 
    	throws TLCLOnProcesoException {
    	if (!generarInforme)
			return;
    	
    	try {    		
			final TLCLOnCfgItemsLectura[] cfgItems = 
				secuencia.getListaCfgItemsLectura();
			final StringBuffer datos = new StringBuffer();
			// swexportar is local, so each sequence starts with it false. Types 1, 2, 7 and 8 turn
			// it on so every untyped item after them is written; types 3 and 10 turn it off so
			// only listed fields follow. For example, a type 3 item followed by untyped importe
			// and foo opens a new orden holding only importe, plus the type 3 field if its id is
			// listed.
			boolean swexportar = false;
			for (int cont = 0; cont< cfgItems.length; cont++) {
				final TLCLOnCfgItemsLectura cfgItem = cfgItems[cont];	
				switch(cfgItem.getTipo()) {
				case 1:
					swexportar = true;
					addStartElementEtiq(datos, "cabecera");
					if (referenciaFichero != null){
						addXMLElement(datos, "referenciafichero", referenciaFichero);					
					}
					addXMLElement(datos, cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;
				case 2:
					swexportar = true;
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;						
				case 3:
				    swexportar = false;
					if (primeraOrden) {
						addEndElementEtiq(datos, "cabecera");
						addStartElementEtiq(datos, "ordenes");
						primeraOrden = false;
					} else {
						addEndElementEtiq(datos, "orden");
					}
					addStartElementEtiq(datos, "orden");
					if (this.listaCamposExportables.get(cfgItem.getIdCampo()) != null)
					    addXMLElement(datos, 
						cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;
				case 7:
				    swexportar = true;
				    addEndElementEtiq(datos, "orden");
					addEndElementEtiq(datos, "ordenes");
					addStartElementEtiq(datos, "totales");
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;
				case 8:
				    swexportar = true;
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;					
				// Concept items are never written; they only stop the untyped items after them
				// from being exported wholesale.
				case 10:
				    swexportar = false;
					break;				    					
				default:
					if (this.listaCamposExportables.get(cfgItem.getIdCampo()) != null
				            || swexportar)
				            addXMLElement(datos, 
				                     cfgItem.getIdCampo(), cfgItem.getValorLeido());
					
				}
				
			}
			
			// An empty fragment is not written, but each sequence still flushes.
			if (datos.length() > 0){
				writer.write(datos.toString());
			}
			writer.flush();
			
		} catch(Exception e) {
			// Any failure is logged and rethrown as error 00013 with the method name and the cause
			// in its text.
			final TLCLOnProcesoException newexcep = 
				new TLCLOnProcesoException(3,"00013",
						new StringBuffer("en onItemLeidos(): ").
						append(e.toString()).toString());
			log.error(newexcep.toString());
			throw newexcep;
		}				
	}
    
    public void rollback(final TLCLOnIncorporacionException te) {
    	try {
    		if (!generarInforme)
    			return;
    		
    		// The writer is closed before the delete, because on some platforms an open file
    		// cannot be deleted; a failed delete is turned into an exception.
    		if (writer != null) 
    			writer.close();
    		
    		if (!outputFichXML.delete())
    			throw new Exception("No se ha podido borrar el fichero");
    			
	    } catch(Exception e) {
	        // Exceptions here are logged but not rethrown, so a failed rollback does not reach the
	        // caller.
	        final TLCLOnProcesoException newexcep = 
	            new TLCLOnProcesoException(3,"00013",
	            		new StringBuffer("en rollback(): ").
	            		append(e.toString()).toString());
	        log.error(newexcep.toString());
	    }
    }
    
    public void setInitParams(final Hashtable initParams) 
	    throws TLCLOnProcesoException {
	    try {
	    	
	    	if (log.isInfoEnabled()) {
				log.info(new StringBuffer("Instanciando handler ").
				append(this.getClass().getName()).toString());
			}
	    	
	        // pathxmltmp is required; without it the method throws 00014, and its text then reads
	        // path: null.
	        pathxml = (String)initParams.get("pathxmltmp");
	        referenciaFichero = (String)initParams.get("referenciaFichero");
	        nomFicheroProcesar = (String)initParams.get("nomfichprocesar");
	        if (pathxml == null) {
	            throw new TLCLOnProcesoException(3,"00014",
	            		new StringBuffer("path: ").append(pathxml).toString());
	        }
        
	        // A missing functionality id throws 00005 with an empty text.
	        idFuncionalidad = (String)initParams.get("ID_FUNCIONALIDAD");
	        
            if (idFuncionalidad == null) {
                throw new TLCLOnProcesoException(3,"00005",
                        "");
            }
            
            // The value must be a Boolean; any other type fails the cast and is reported as 00013.
            // When the key is absent, the switch keeps its current value.
            Boolean aux = (Boolean)initParams.get("generarInforme");
            if (aux != null){
            	generarInforme = aux.booleanValue();
            	if (!generarInforme)
            		log.info("No se generará el fichero xml correspondiente a la remesa");
            }
	        
	    } catch(TLCLOnProcesoException e) {
	        // Errors raised above pass through with their own codes; any other exception becomes
	        // 00013.
	        log.error(e.toString());
	        throw e;
	    } catch(Exception e) {
	        final TLCLOnProcesoException newexcep = 
	            new TLCLOnProcesoException(3,"00013",
	            		new StringBuffer("en setInitParams(): ").
	            		append(e.toString()).toString());
	        log.error(newexcep.toString());
	        throw newexcep;
	    }
    }
    
}
