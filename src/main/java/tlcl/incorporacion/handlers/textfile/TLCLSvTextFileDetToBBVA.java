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
 * Este handler recibe las secuencias leídas de un fichero de entrada de texto plano
 * y genera un fichero con el resultado de transformarlas mediante una hoja
 * de estilo XSLT.
 *
 */
public class TLCLSvTextFileDetToBBVA extends TLCLSvXMLHandler {
	
	/**
	 * id de la funcionalidad a incorporar
	 */
	private String idFuncionalidad;
	
	/**
	 * Nombre completo del fichero de entrada
	 */
	private String nomFichIncorp;
	
	/**
	 * Indica si se están leyendo conceptos
	 */
	private boolean leyendoConceptos = false;
	
	
	/**
	 * Fichero XML destino
	 */
	private File outputFichXML = null;
	
	/**
	 * Data output stream destino
	 */
	protected BufferedWriter writer = null;
	
	
	/**
	 * Datos del emisor
	 */
	private Hashtable datosEmisor;
	
	/**
	 * El Procesador XSLT
	 */
	private Transformer procesadorXSLT = null;
	/**
	 * Both flags carry state between calls to onItemLeidos and are set back to true at its end.
	 * Each call therefore starts with a new order.
	 */
	protected boolean primerDetalle  = true;
	protected boolean primeraOrden = true;

	/**
	 * Confirma la transacción escribiendo lo que llega en la HashTable.
	 * 
	 * @throws TLCLOnProcesoException si se produce algún error en la transacción
	 */
	public void commit(Hashtable datosExtra)
	throws TLCLOnProcesoException {
		try{
			StringBuffer datos = new StringBuffer();
			// Each call builds and transforms its own complete document. The output file is the
			// transformed header, orders and totals written one after another.
			datos.append("<?xml version=\"1.0\"  encoding=\"ISO-8859-1\"?>");
			datos.append(lineSeparator);
			addStartElementEtiq(datos, "remesa");
			// Para poder mapear los datos con la plantilla de transformación
			addStartElementEtiq(datos, "totales");
			
			// Se vuelcan contadores y operaciones para que la plantilla de transformación pueda leerlos
			Hashtable infoContadores = (Hashtable) datosExtra.get("idcontadores");
			if(infoContadores!=null){
				volcarHashtable(datos, infoContadores);
			}
			
			Hashtable infoOperaciones = (Hashtable) datosExtra.get("idoperaciones");
			if(infoOperaciones!=null){
				volcarHashtable(datos, infoOperaciones);
			}
			
			addEndElementEtiq(datos, "totales");
			addEndElementEtiq(datos, "remesa");
			String salida = transformXML(datos);
			writer.write(salida);
			writer.flush();
			// The writer is closed here, so nothing can be written after commit.
			writer.close();
		}catch (Exception e){
			TLCLOnProcesoException newexcep = new TLCLOnProcesoException(
                    3,
                    "00013","en commit(): " + e.toString());
			log.error(newexcep.toString());
			throw newexcep;
		}
	}	
    
	
	private void crearFichero() throws Exception
	{
		SimpleDateFormat formateador = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		int index = nomFichIncorp.lastIndexOf(".");
		// This keeps the name up to three characters past the last dot. For "remesa.txt" the dot
		// is at index 6, so the substring ends at 10 and keeps the whole name. A shorter extension
		// is kept whole. With no dot, the whole name is kept.
		String nomFicheroDestino = (index < 0) ? nomFichIncorp
				: nomFichIncorp.substring(0, Math.min(index + 4, nomFichIncorp.length()));
		StringBuffer semilla = new StringBuffer();
		semilla.append(nomFicheroDestino); 
		// The 17-digit timestamp and then a counter starting at 0 are appended, for example
		// "remesa.txt" + timestamp + "0".
		semilla.append(formateador.format(new Date(System.currentTimeMillis())));
		
		int cont = 0;
		// Se busca un nombre de fichero que no exista añadiendo un contador
		synchronized(getClass()) {
	    	// The existence check and the file creation are done under a lock on the class. Two
	    	// handlers in the same JVM then cannot pick the same name.
	    	while (true) {
		    	StringBuffer nomFicheroSalida = new StringBuffer();
		    	String valorDevolver = semilla.toString() + Integer.toString(cont);
		    	nomFicheroSalida.append(valorDevolver);
		    	outputFichXML = new File(nomFicheroSalida.toString());
		    	if (!outputFichXML.exists()){
		    		// The chosen name is published to callers through the result table.
		    		resultado.put("nomfichbanco", valorDevolver);
					//Creamos el stream para la escritura
					try {
						writer = new BufferedWriter(
                                     new FileWriter(outputFichXML));
					} catch (Exception e) {
			        	throw new TLCLOnProcesoException(
                             		3,
                             		"00014",
                             		"en setInitParams: " + e.toString());
					}
		    		break;
		    	}
	    		cont++;
	    	}
    	}
	   	if (log.isInfoEnabled()){
		   	log.info("Nombre del fichero destino: " + outputFichXML.getAbsoluteFile());
	   	}
	}
	


	/**
	 * Inicia la transacción preparando la escritura.
	 * 
	 * Crea el fichero destino y escribe en él la cabecera con los
	 * datos del emisor transformados.
	 * 
	 * @throws TLCLOnProcesoException
	 */
	public void initTransaction() 
	throws TLCLOnProcesoException {
		
		try{
			//Creo nombre del fichero
			crearFichero();
			StringBuffer datos = new StringBuffer();
			datos.append("<?xml version=\"1.0\"  encoding=\"ISO-8859-1\"?>");
			datos.append(lineSeparator);
			addStartElementEtiq(datos, "remesa");
			// Para poder mapear los datos con la plantilla de transformación
			addStartElementEtiq(datos, "cabecera");
			volcarHashtable(datos, datosEmisor);
			addEndElementEtiq(datos, "cabecera");
			addEndElementEtiq(datos, "remesa");
			String salida = transformXML(datos);
			// The header is not flushed here. It reaches the file with the first order's flush or
			// in commit.
			writer.write(salida);
			
		}catch (Exception e){
			TLCLOnProcesoException newexcep = new TLCLOnProcesoException(
                     3,
                     "00013","en initTransaction(): " + e.toString());
			log.error(newexcep.toString());
			throw newexcep;
		}
	}
	
	/**
	 * Escribe en el buffer los datos contenidos en el item de valores
	 * leídos.
	 *
	 */
	public void onItemLeidos(
            TLCLOnCfgSecuenciaLectura secuencia) 
    throws TLCLOnProcesoException
    {
		try {
			TLCLOnCfgItemsLectura[] cfgItems = secuencia.getListaCfgItemsLectura();
			TLCLOnCfgItemsLectura[] cfgItemsSubsec = null;
			StringBuffer datos = new StringBuffer();
			StringBuffer datosPie = new StringBuffer();
			TLCLOnCfgItemsLectura cfgItem = null;
			boolean sonelementosdelpie = false;
			boolean tieneSubdetalles = true;
			// Subdetail tags are only written when there is a nested sequence with sub-sequences.
			if (secuencia.getListaCfgSecuenciasLectura() == null || secuencia.getListaCfgSecuenciasLectura().length == 0
				|| secuencia.getListaCfgSecuenciasLectura()[0].getListaSubSecuencias() == null)
				tieneSubdetalles = false;
			
			datos.append("<?xml version=\"1.0\"  encoding=\"ISO-8859-1\"?>");
			datos.append(lineSeparator);
			addStartElementEtiq(datos, "remesa");
			addStartElementEtiq(datos, "ordenes");
			// Abro una orden y la cierro al llegar a la siguiente
			addStartElementEtiq(datos, "orden");
			
			for(int cont=0; cont<cfgItems.length; cont++)
			{
				cfgItem = cfgItems[cont];
				switch(cfgItem.getTipo())
				{
					case TIPO_CAB_DETALLE:
						// Si es la primera orden no hacemos nada
						if (primeraOrden) {
							primeraOrden = false;
						}
						else {
							datos = datosPie.append(datos.toString());
							datosPie = new StringBuffer();
							addEndElementEtiq(datos, "piedetalle");
							addEndElementEtiq(datos, "orden");
						}
						addStartElementEtiq(datos, "cabdetalle");
						addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
						primerDetalle = true;
						break;
					case TIPO_PIE_DETALLE:
						// A footer starts a new buffer and first closes any open subdetail block.
						// From then on, ordinary items go to the footer, not the body.
						datosPie = new StringBuffer();
						if (tieneSubdetalles){
							addEndElementEtiq(datosPie, "subdetalle");
							addEndElementEtiq(datosPie, "subDetalles");
						}
						addStartElementEtiq(datosPie, "piedetalle");
						addXMLElement(datosPie,cfgItem.getIdCampo(),cfgItem.getValorLeido());
						sonelementosdelpie = true;
						break;
					default:
						if (sonelementosdelpie){
							addXMLElement(datosPie,cfgItem.getIdCampo(),cfgItem.getValorLeido());
						} else {
							addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
						}
						break;
				}
			}
			
			if(secuencia.getListaCfgSecuenciasLectura() != null && secuencia.getListaCfgSecuenciasLectura().length > 0)
			{
				// Coger subsecuencia
				TLCLOnCfgSecuenciaLectura subsecuencia = secuencia.getListaCfgSecuenciasLectura()[0];

				if(subsecuencia.getListaSubSecuencias() != null)
				{

					cfgItemsSubsec = subsecuencia.getListaCfgItemsLectura();
					
					for(int j=0; j<subsecuencia.getListaSubSecuencias().length; j++)
					{	
						cfgItems = subsecuencia.getValoresLeidosSubsecuencia(j);

						for(int i=0; i<cfgItems.length; i++)
						{
							
							cfgItem = cfgItems[i];
							
							// Types are taken from the configuration by position, so each row of
							// read values must line up with cfgItemsSubsec.
							switch(cfgItemsSubsec[i].getTipo())
							{
								
								case TIPO_SUBDETALLE:
									// The first subdetail closes the header and opens the
									// subDetalles container. Later ones close the previous
									// subdetalle before opening theirs.
									if (primerDetalle){
										addEndElementEtiq(datos, "cabdetalle");
										if (tieneSubdetalles)
											addStartElementEtiq(datos, "subDetalles");
										primerDetalle = false;
									} else if (tieneSubdetalles)
										addEndElementEtiq(datos, "subdetalle");
									
									if (tieneSubdetalles)
										addStartElementEtiq(datos, "subdetalle");
									// añado el valor leido dentro del subdetalle
									if (cfgItem != null)
										addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
									break;
								default:
									if (cfgItem != null)
										addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
									break;
							}
						}
					}
				} else {
					// Fin de datos extendidos de la orden
					addEndElementEtiq(datos, "cabdetalle");
					if (tieneSubdetalles){
						addStartElementEtiq(datos, "subDetalles");
						addStartElementEtiq(datos, "subdetalle");
					}
				}
			} else {
				addEndElementEtiq(datos, "cabdetalle");
			}
			// Fin de la orden de incorporación
			if (datosPie.length() > 0) {
				datos = datos.append(datosPie.toString());
				// Tags close in the reverse order of the ones opened above.
				addEndElementEtiq(datos, "piedetalle");
			} else if (tieneSubdetalles && !primerDetalle) {
				addEndElementEtiq(datos, "subdetalle");
				addEndElementEtiq(datos, "subDetalles");
			}
			addEndElementEtiq(datos, "orden");
			addEndElementEtiq(datos, "ordenes");
			addEndElementEtiq(datos, "remesa");
			String salida = transformXML(datos);
			writer.write(salida);
			writer.flush();
			primeraOrden = true;
			primerDetalle  = true;
			tieneSubdetalles = true;
			
		}catch (Exception e){
			TLCLOnProcesoException newexcep = new TLCLOnProcesoException(
                    3,
                    "00013","en onItemLeidos(): " + e.toString());
			log.error(newexcep.toString());
			throw newexcep;
		}
	}
	
	/**
	 * Hace rollback de lo escrito.
	 */
	public void rollback(
            TLCLOnIncorporacionException e) {
		// Failures here are only logged and never thrown, so a rollback cannot hide the original
		// error.
		try {
			if (writer != null) {
				writer.close();
			}
            if (!outputFichXML.delete()){
        		throw new Exception("No se ha podido borrar el fichero");
            }

		}catch (Exception excep){
			TLCLOnProcesoException newexcep = new TLCLOnProcesoException(
                   3,
                   "00013","en rollback(): " + excep.toString());
			log.error(newexcep.toString());
		}
	}
	
	/**
	 * Obtiene los parámetros iniciales y prepara el procesador XSLT
	 * 
	 * @see tlcl.incorporacion.comun.TLCLSvEventHandler #setInitParams
	 */
	public void setInitParams(
            Hashtable initParams) 
    throws TLCLOnProcesoException
    {
		try{
			if (log.isInfoEnabled()){
				log.info("Instanciando handler " + getClass().getName());
			}
			
			// ID_FUNCIONALIDAD, FICHINCORP, a Hashtable under datosEmisor and XSLTADAPTACION are
			// all required.
			idFuncionalidad = (String) initParams.get("ID_FUNCIONALIDAD");
			if (idFuncionalidad == null)
				throw new TLCLOnProcesoException(
                        3, 
                        "00005","");
			
			nomFichIncorp = (String) initParams.get("FICHINCORP");
			if (nomFichIncorp == null)
				throw new TLCLOnProcesoException(
                        3, 
                        "00028","");
			
			Object datosEmisorObj = (Object) initParams.get("datosEmisor");
			
			if(datosEmisorObj != null && datosEmisorObj instanceof Hashtable){
				datosEmisor = (Hashtable) datosEmisorObj;
				
				String hojaEstilo = (String)initParams.get("XSLTADAPTACION");
				if(hojaEstilo==null){
					throw new TLCLOnProcesoException(3, "00013", "no se ha podido extraer la hoja de estilo xslt");
				} else {
					Templates template = TLCLXsltStyleSheetFactory.getTemplate(hojaEstilo);
					procesadorXSLT = template.newTransformer();
					procesadorXSLT.setParameter("adaptacion", "true");
					procesadorXSLT.setParameter("claseutil", new TLCLOnXsltUtil());
					Enumeration claves = datosEmisor.keys();
					// Every emitter entry is also passed to the stylesheet as a parameter. Keys
					// and values must be Strings, or the cast fails and is wrapped as 00013.
					while(claves.hasMoreElements()){
						String clave = (String) claves.nextElement();
						procesadorXSLT.setParameter(clave, (String)datosEmisor.get(clave));
					}
				}
				
			} else {
				throw new TLCLOnProcesoException(3, "00013", "No se ha podido extraer los datos del emisor" );
			}
		}catch (TLCLOnProcesoException e){
			log.error(e.toString());
			throw e;
		}catch (Exception e){
			TLCLOnProcesoException newexcep = new TLCLOnProcesoException(
                     3,
                     "00013","en setInitParams(): " + e.toString());
			log.error(newexcep.toString());
			throw newexcep;
		}
	}
	
	/**
	 * Transforma el xml que le llega como parámetro
	 * según la plantilla de transformación
	 * 
	 * @param datos Los datos en formato XML
	 * @return Los datos transformados
	 * @throws Exception Si se produce algún error.
	 */
	private String transformXML(StringBuffer datos) 
	throws Exception{
		BufferedInputStream lector = null;
		ByteArrayOutputStream salida = null;
		try{
			ByteArrayInputStream datosLectura = 
                new ByteArrayInputStream(datos.toString().getBytes("ISO-8859-1"));
			salida				= new ByteArrayOutputStream();
			lector				= new BufferedInputStream(datosLectura);
			StreamSource SSdocIn 	= new StreamSource(lector);
			StreamResult SRdocOut	= new StreamResult(salida);

			procesadorXSLT.transform(SSdocIn, SRdocOut);

			String resultado = new String(salida.toByteArray());
			return resultado;
		}catch (TransformerException e){
			log.error(e.getMessageAndLocation());
			throw e;
		}catch (Exception e){
			log.error(e.toString());
			throw e;
		}finally{
			try{
				if (lector != null){
					lector.close();
				}
			}catch (Exception e){
				log.error(e.toString());
			}
			try{
				if (salida != null){
					salida.close();
				}
			}catch (Exception e){
				log.error(e.toString());
			}
		}
	}

	/**
	 * Recorre una tabla de claves-valor insertando esos datos según la convención XML
	 * 
	 * @param datos StringBuffer donde se insertan los datos
	 * @param tabla Hashtable de donde se leen los datos
	 */
	private void volcarHashtable(StringBuffer datos, Hashtable tabla){
		// Hashtable enumeration order is unspecified, so the order of the elements may vary
		// between runs. Keys and values must be Strings.
		Enumeration claves = tabla.keys();
		while(claves.hasMoreElements()){
			String clave = (String) claves.nextElement();
			addXMLElement(datos, clave, (String)tabla.get(clave));
		}
	}
	
	
}
