/*
 * Writes a remesa of returns to an XML file. initTransaction creates a uniquely named file and
 * writes the declaration and the opening remesa; onItemLeidos appends the fragment for each read
 * sequence; commit closes totales and remesa and then the writer. The calls must come in that
 * order, because the writer is opened in initTransaction and closed in commit. None of these three
 * methods checks generarInforme, so the file is made whenever initTransaction runs.
 */
package tlcl.incorporacion.handlers.textfile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Servicio para los ficheros de devoluciones.
 */
public class TLCLSvTextFileToXMLDevol extends TLCLSvTextFileToXML {
   
	protected boolean primerDetalle = true;    
	
        
    @Override
	public void commit(final Hashtable datosExtra) 
		throws TLCLOnProcesoException {
	    try {
	    	final StringBuffer datos = new StringBuffer();
	    	// asi siempre hara el totales.
	    	addEndElementEtiq(datos, "totales");
	    	addEndElementEtiq(datos, "remesa");
	    	writer.write(datos.toString());
	    	writer.flush();
	    	writer.close();	        
	    } catch(Exception e) {
	        final TLCLOnProcesoException newexcep = 
	            new TLCLOnProcesoException(3,"00013",
	            		new StringBuffer("en commit(): ").
	            		append(e.toString()).toString());
	        // The writer is also closed on failure, and a close error is only logged, so the
	        // caller gets the original error.
	        try {
	            writer.close();
	        } catch(Exception ignorada) {
	            log.error(ignorada.toString());
	        }
	        log.error(newexcep.toString());
	        throw newexcep;
	    }
	}
	
	private void crearFichero()   
	    throws Exception {	
			// The name is the functionality id, a 17-digit millisecond timestamp and a counter.
			// The seed plus 0.xml is tried first; if that file exists, the seed plus 1.xml, and so
			// on.
			final SimpleDateFormat formateador = 
	    		new SimpleDateFormat("yyyyMMddHHmmssSSS");
	    	final StringBuffer semilla = new StringBuffer();
	    	semilla.append(getIdFuncionalidad());
	    	semilla.append(formateador.format(
	    			new Date(System.currentTimeMillis())));
	    	
	    	int cont = 0;
	    	
	    	// The lock is the runtime class, so two instances of the same class cannot both find
	    	// one name free before the writer creates it. The loop ends only on a free name.
	    	synchronized(getClass()) {
		    	do {
			    	final StringBuffer nomFicheroSalida = new StringBuffer();
			    	nomFicheroSalida.append(getPathxml());
			    	nomFicheroSalida.append(File.separator);
			    	final String valorDevolver = new StringBuffer().
			    		append(semilla).append(Integer.toString(cont)).
			    		toString();
			    	nomFicheroSalida.append(valorDevolver);
			    	nomFicheroSalida.append(".xml");
			    	setOutputFichXML(new File(nomFicheroSalida.toString()));
			    	if (!getOutputFichXML().exists()) {
			    		// The name without folder or extension goes into the results under
			    		// nomfichgenerado. The writer uses ISO-8859-1 to match the declaration
			    		// that initTransaction writes.
			    		resultado.put("nomfichgenerado", valorDevolver);		
						try {								
						    writer = new BufferedWriter(
						    	new OutputStreamWriter(new FileOutputStream(getOutputFichXML()), "ISO-8859-1"));
						} catch(Exception e) {
						    throw new TLCLOnProcesoException(3,
						    	"00014",
						    	new StringBuffer("en setInitParams: ").
						    	append(e.toString()).toString());
						}
					    // The loop ends here with the writer open on the new file; cont rises only
					    // when a name is already taken.
					    break;
			    	}
			    	cont++;
		    	} while(true);
	    	}
	    	if (log.isInfoEnabled()) {
	    		log.info(new StringBuffer("Nombre del fichero destino: ").
	    			append(getOutputFichXML().getAbsoluteFile()).toString());
	    	}
        }
    
        @Override
	public void initTransaction() throws TLCLOnProcesoException {
	    try { 	        
	    	this.crearFichero();
	    	
	    	final StringBuffer datos = new StringBuffer();
	    	// The declaration and the opening remesa stay in the buffered writer until the first
	    	// flush in onItemLeidos or commit.
	    	datos.append("<?xml version=\"1.0\"  encoding=\"ISO-8859-1\"?>");
	    	datos.append(lineSeparator);
	    	addStartElementEtiq(datos, "remesa");	    	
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
	
    
    @Override
	public void onItemLeidos(final TLCLOnCfgSecuenciaLectura secuencia) 
		throws TLCLOnProcesoException {		
		try {
			final TLCLOnCfgItemsLectura[] cfgItems = 
				secuencia.getListaCfgItemsLectura();
			final StringBuffer datos = new StringBuffer();
			
			for (int cont = 0; cont< cfgItems.length; cont++) {
				final TLCLOnCfgItemsLectura cfgItem = cfgItems[cont];	
				switch(cfgItem.getTipo()) {
				case 1:
					addStartElementEtiq(datos, "cabecera");
					if (referenciaFichero != null){
						addXMLElement(datos, "referenciafichero", referenciaFichero);					
					}
					addXMLElement(datos, cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;						
				case 3:
					checkConceptos(datos);
					
					// The first order closes the header and opens the orders list; each later one
					// closes the previous orden.
					if (primeraOrden) {
						addEndElementEtiq(datos, "cabecera");
						addStartElementEtiq(datos, "ordenes");
						primeraOrden = false;
					} else {
						addEndElementEtiq(datos, "orden");
					}
					
					addStartElementEtiq(datos, "orden");
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;
					
				case 7:
					checkConceptos(datos);										
					
					// Closes orden and ordenes with no check, so a type 7 item expects an earlier
					// type 3 item to have opened them.
					addEndElementEtiq(datos, "orden");
					addEndElementEtiq(datos, "ordenes");
					addStartElementEtiq(datos, "totales");
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;
				case 8:
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;					
				case 10:
					// leyendoConceptos marks an open concepto group, and only the first item of a
					// run opens it. checkConceptos runs before types 3 and 7, before untyped items
					// and once after the loop, but not before types 1 and 8.
					if (!leyendoConceptos) {
						leyendoConceptos = true;						
						
						addStartElementEtiq(datos, "concepto");
					}
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;				
				default:
					checkConceptos(datos);
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
				}
			}			
			
			checkConceptos(datos);			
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
}
