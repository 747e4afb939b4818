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
 * Clase que procesa el fichero y lo convierte en XML
 */
public class TLCLSvTextFileToXML extends TLCLSvXMLHandler {

    /**
     * Fichero xml de salida donde se vuelcan los datos
     */
    private File outputFichXML = null;
    /**
     * Contiene la relacion de campos que se deben exportar al fichero xml
     */
    protected HashMap listaCamposExportables = null;
    /**
     * Control para saber si se esta procesando el bloque [Concepto]
     */
    protected boolean leyendoConceptos = false;
    /**
     * Referencia del fichero asignado en proceso posterior de simbolo
     */
    protected String referenciaFichero = null;
    /**
     * Nombre del fichero que se acaba de procesar
     */
    protected String nomFicheroProcesar = null;
    /**
     * Objeto para escribir en el fichero xml
     */
    protected BufferedWriter writer = null;
    /**
     * Controla si la orden es la primera o no
     */
    protected boolean primeraOrden = true;
    /**
     * Indica si se debe o no generar el fichero de control xml
     */
    protected boolean generarInforme = false;
    /**
     * Identificador de funcionalidad para determinar el nombre del fichero con los datos leidos
     */
    private String idFuncionalidad = null;
    /**
     * Ruta donde se debe generar el fichero con los datos leidos
     */
    private String pathxml = null;
    
    

    /**
     * Instancia el conjounto de campos que se pueden volcar al XML.
     */
    public TLCLSvTextFileToXML () {
        // Only the keys matter. Values are empty strings, so get() returns null just for names
        // that are not listed. Matching against getIdCampo() is exact and case-sensitive.
        listaCamposExportables = new HashMap(8);
        listaCamposExportables.put("clavebeneficiario","");
        listaCamposExportables.put("numdocidentbenef","");
        listaCamposExportables.put("codbancobeneficiario","");
        listaCamposExportables.put("numerocuentabenef","");
        listaCamposExportables.put("tipocuentabenef","");
        listaCamposExportables.put("nombrebeneficiario","");
        listaCamposExportables.put("apellidobenef","");
        listaCamposExportables.put("importe","");
        listaCamposExportables.put("importetotal","");
        listaCamposExportables.put("codigofactura","");
        listaCamposExportables.put("identCliente","");
        listaCamposExportables.put("nomClienteDomi","");
        listaCamposExportables.put("rutClienteDomi","");
        listaCamposExportables.put("totalregistros","");
        listaCamposExportables.put("codigobancoaba","");
        listaCamposExportables.put("tipodocdocdestino","");
        listaCamposExportables.put("numChequeDepositar","");
        listaCamposExportables.put("tipoDeCheques","");
        listaCamposExportables.put("asuntoemisor","");
        listaCamposExportables.put("cuentaDeposito","");
        listaCamposExportables.put("numEnvases","");
        listaCamposExportables.put("numinstruccion","");
        listaCamposExportables.put("formapagoPeru","");
        listaCamposExportables.put("email","");
        listaCamposExportables.put("direccionbeneficiario","");
        listaCamposExportables.put("direccionbeneficiario2","");
        listaCamposExportables.put("formapagodestino","");
        listaCamposExportables.put("tipocuentanacham","");
        listaCamposExportables.put("cuentanacham","");
        listaCamposExportables.put("fechavencimiento","");
        listaCamposExportables.put("plazapagodestino","");
        listaCamposExportables.put("cptotextoconcepto","");
        listaCamposExportables.put("totalImporteInterbancaria","");
        listaCamposExportables.put("totalImportePropio","");
        listaCamposExportables.put("totalImporteOrden","");
        listaCamposExportables.put("totalInterbancaria","");
        listaCamposExportables.put("totalPropio","");
        listaCamposExportables.put("totalOrden","");
        listaCamposExportables.put("entidad","");
        listaCamposExportables.put("centro","");
        listaCamposExportables.put("cuenta","");
        listaCamposExportables.put("opcion","");
        listaCamposExportables.put("fechafactura","");
        listaCamposExportables.put("importedec","");
        listaCamposExportables.put("ncheque","");
        listaCamposExportables.put("chequedesde","");
        listaCamposExportables.put("chequehasta","");
        listaCamposExportables.put("prodenomina","");
        listaCamposExportables.put("nomepago","");
        listaCamposExportables.put("nombrefichero","");
    } //Fin new() 

    /**
     * Verifica si se ha estado leyendo el bloque [Concepto]
     * En caso afirmativo, anade la etiqueta de final que indica
     * que ese bloque ya esta fuera del fichero
     * @param datos buffer para concatenar los datos 
     */
    protected void checkConceptos(StringBuffer datos) {
        // Clearing the flag makes repeated calls harmless: the end tag is written once per block.
        if (leyendoConceptos) {
            addEndElementEtiq(datos,"concepto");
            leyendoConceptos = false;
        }
    } //Fin checkConceptos()

    /**
     * Indica que se procede a confirmar los datos
     * @param datosExtra
     * @throws TLCLOnProcesoException
     */
    public void commit(Hashtable datosExtra) throws TLCLOnProcesoException {
        try {
            // With no report requested, initTransaction never created the writer, so every stage
            // returns early.
            if (!generarInforme) {
                return;
            }

            // Elemento de finalizacion de etiquetas "totales" y "remesa"
            StringBuffer datos = new StringBuffer();
            // Only totales and remesa are closed here. totales is expected to be open already from
            // the footer record (type 7).
            addEndElementEtiq(datos,"totales");
            addEndElementEtiq(datos,"remesa");

            writer.write(datos.toString());
            writer.flush();
            // The writer is closed here, so this instance can write nothing more.
            writer.close();
        } catch (Exception e) {
            TLCLOnProcesoException newexcep = new TLCLOnProcesoException(3, "00013", 
                                                                         new StringBuffer("en commit(): ").append(e.toString()).toString());    
            log.error(newexcep.toString());
            throw newexcep;
        }
    } //Fin commit() 

    /**
     * Crea el fichero xml con un nombre libre y abre el objeto escritor
     */
    private void crearFichero() throws Exception {
        // The timestamp has millisecond precision, so the counter only has to separate names
        // created within the same millisecond.
        SimpleDateFormat formateador = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer semilla = new StringBuffer();
        semilla.append(idFuncionalidad);
        semilla.append(formateador.format(new Date(System.currentTimeMillis())));
        int cont = 0;
        // The lock is the runtime class, so only handlers of the same concrete class wait for each
        // other. The exists check and the writer creation must stay inside it together, or two
        // handlers could pick the same name.
        synchronized (getClass()) {
            while (true) {
                StringBuffer nomFicheroSalida = new StringBuffer();
                nomFicheroSalida.append(pathxml);
                nomFicheroSalida.append(File.separator);
                // The name is idFuncionalidad, then a 17-digit timestamp, then a counter. For id
                // "ABC" the first try is "ABC" + timestamp + "0.xml". If that file exists, the
                // next try ends in "1.xml", and so on.
                String valorDevolver = new StringBuffer().append(semilla).append(Integer.toString(cont)).toString();
                nomFicheroSalida.append(valorDevolver);
                nomFicheroSalida.append(".xml");
                outputFichXML = new File(nomFicheroSalida.toString());
                if (!outputFichXML.exists()) {
                    // Stored without directory or extension. This is the value getResults exposes
                    // under "nomfichgenerado".
                    resultado.put("nomfichgenerado",valorDevolver);
                    try {
                    	// Recuperamos el objeto escritor
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFichXML), "ISO-8859-1"));
                    } catch (Exception e) {
                        throw new TLCLOnProcesoException(3, "00014", 
                                                         new StringBuffer("en setInitParams: ").append(e.toString()).toString());
                    }
                    break;
                }
                cont++;
            }
        } // Fin synchronized
        if (log.isInfoEnabled()) {
            log.info(new StringBuffer("Nombre del fichero destino: ").append(outputFichXML.getAbsoluteFile()).toString());
        }
    } //Fin crearFichero()

   /**
    * 	Gets the idFuncionalidad
    *
    *	@return idFuncionalidad
    */
    public String getIdFuncionalidad() {
        return idFuncionalidad;
    } //Fin getIdFuncionalidad()

    /**
     * Devuelve el objeto que representa al fichero de EXPORTACION.
     * 
     * @return File Objeto que representa al fichero a exportar
     */
    public File getOutputFichXML() { 
        return outputFichXML; 
    } //Fin getOutputFichXML()

   /**
    * 	Gets the pathxml
    *
    *	@return pathxml
    */
    public String getPathxml() {
        return pathxml;
    } //Fin getPathxml()

    /**
     * Devuelve los resultados si todo ha ido bien. En nuestro caso devuelve el
     * nombre de Fichero a incorporar
     * 
     * @return Tabla Hash con los parametros de la incorporacion o exportacion
     */
    public Hashtable getResults() {
        return resultado;
    } //Fin getResults()

    /**
     * Antes de nada, se crea el fichero que ira almacenando los datos
     * que se consideren importantes. Posteriormente, se anade la linea
     * que indica la version XML del fichero y la definicion
     * de la raiz del arbol para las etiquetas.
     * 
     * @throws TLCLOnProcesoException
     */
    public void initTransaction() throws TLCLOnProcesoException {
        try {
            if (!generarInforme) {
                return;
            }

            //Creacion del fichero
            crearFichero();

            //Cabecera del fichero
            StringBuffer datos = new StringBuffer();
            datos.append("<?xml version=\"1.0\"  encoding=\"ISO-8859-1\"?>");
            datos.append(lineSeparator);
            addStartElementEtiq(datos,"remesa");
            writer.write(datos.toString());
        } catch (Exception e) {
            TLCLOnProcesoException newexcep = new TLCLOnProcesoException(3, "00013", 
                                                                         new StringBuffer("en initTransaction(): ").append(e.toString()).toString());    
            log.error(newexcep.toString());
            throw newexcep;
        }
    } //Fin initTransaction() 

    /**
     * Realizara las operaciones necesarias con la linea leida del fichero .txt
     * segun el tipo de cada cfgItem y escribe el resultado en el fichero xml.
     * 
     * @param secuencia Conjunto de campos leidos dependiendo de su tipo
     * @throws TLCLOnProcesoException
     */
    public void onItemLeidos(TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnProcesoException {
        if (!generarInforme) {
            return;
        }

        try {
            //Obteniendo los items leidos durante el proceso de secuencia de lectura
            TLCLOnCfgItemsLectura[] cfgItems = secuencia.getListaCfgItemsLectura();
            StringBuffer datos = new StringBuffer();
            
            //Flag que indica si se debe exportar el valor
            boolean swexportar = false;
            
            //Recorremos los items leidos y construimos el buffer
            for (int cont = 0; cont < cfgItems.length; cont++) {
                TLCLOnCfgItemsLectura cfgItem = cfgItems[cont];
                switch (cfgItem.getTipo()) {
                    
                    case 1: // Cabera principal
                        swexportar = true;
                        addStartElementEtiq(datos,"cabecera");
                        if (referenciaFichero != null) {
                            // When referenciaFichero is given, it is written as the first element
                            // of the header.
                            addXMLElement(datos,"referenciafichero",referenciaFichero);
                        }
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;

                    case 2: //Campo perteneciente a una cabecera
                        swexportar = true;
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;

                    case 3: //Registro detalle
                        // After a detail record, only listed fields pass the default branch, so
                        // unlisted detail fields are dropped.
                        swexportar = false;
                        // primeraOrden is never reset, so one instance writes a single remesa. The
                        // first detail closes the header block and opens ordenes.
                        checkConceptos(datos);
                        if (primeraOrden) {
                            addEndElementEtiq(datos,"cabecera");
                            addStartElementEtiq(datos,"ordenes");
                            primeraOrden = false;
                        } else {
                            addEndElementEtiq(datos,"orden");

                        }
                        addStartElementEtiq(datos,"orden");
                        //Unicamente se guardan los campos que se consideren relevantes.
                        if (listaCamposExportables.get(cfgItem.getIdCampo()) == null) {
                            break;
                        }
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;

                    case 7: //Pie
                        swexportar = true;
                        // Expects an orden inside ordenes, both opened by an earlier detail
                        // record.
                        checkConceptos(datos);
                        addEndElementEtiq(datos,"orden");
                        addEndElementEtiq(datos,"ordenes");
                        addStartElementEtiq(datos,"totales");
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;

                    case 8: // Campo perteneciente a un PIE
                        swexportar = true;
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;

                    case 10: // Concepto
                        swexportar = true;
                        // A concept field that is not listed closes an open concepto block instead
                        // of being written.
                        if (listaCamposExportables.get(cfgItem.getIdCampo()) == null) {
                            checkConceptos(datos);
                            break;
                        }
                        if (!leyendoConceptos) {
                            leyendoConceptos = true;
                            addStartElementEtiq(datos,"concepto");
                        }
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;

                    default:
                        if (listaCamposExportables.get(cfgItem.getIdCampo()) == null && 
                            (!swexportar)) {
                            break;
                        }
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                }
            } //Fin for
            // An empty buffer writes nothing. Flushing after every line keeps the file current.
            if (datos.length() > 0) {
                writer.write(datos.toString());
            }
            writer.flush();
        } catch (Exception e) {
            TLCLOnProcesoException newexcep = new TLCLOnProcesoException(3, "00013", 
                                                                         new StringBuffer("en onItemLeidos(): ").append(e.toString()).toString());    
            log.error(newexcep.toString());
            throw newexcep;
        }
    } //Fin onItemLeidos() 

    /**
     * Indica que se ha detectado un error y se procede a anular los datos
     * @param e excepcion que provoca la anulacion
     */
    public void rollback(TLCLOnIncorporacionException e) {
        try {
            if (!generarInforme) {
                return;
            }

            // Cerrar el objeto de escritura
            if (writer != null) {
                writer.close();
            }

            // Runs after the writer is closed so the file can be deleted. Failures are only
            // logged, so rollback never throws.
            if (!outputFichXML.delete()) {
                throw new Exception("No se ha podido borrar el fichero");
            }
        } catch (Exception excep) {
            TLCLOnProcesoException newexcep = new TLCLOnProcesoException(3, "00013", 
                                                                         new StringBuffer("en rollback(): ").append(excep.toString()).toString());    
            log.error(newexcep.toString());
        }
    } //Fin rollback() 

   /**
    * 	Sets the idFuncionalidad
    *
    *	@param newIdFuncionalidad idFuncionalidad
    */
    void setIdFuncionalidad(String newIdFuncionalidad) {
        idFuncionalidad = newIdFuncionalidad;
    } //Fin setIdFuncionalidad()

    /**
     * Asignando parametros de inicializacion
     * 
     * @param initParams Conjunto de parametros a inicializar
     * @throws TLCLOnProcesoException  
     */
    public void setInitParams(Hashtable initParams) throws TLCLOnProcesoException{    	
        try {
            //Instanciando el handler
            if (log.isInfoEnabled()) {
                log.info(new StringBuffer("Instanciando handler ").append(getClass().getName()).toString());
            }

    		// Obtenemos el path para el fichero xml
            pathxml = (String) initParams.get("pathxmltmp");
            referenciaFichero = (String) initParams.get("referenciaFichero");
            nomFicheroProcesar = (String) initParams.get("nomfichprocesar");
            // pathxml is mandatory (error 00014) and is checked before idFuncionalidad (error
            // 00005). referenciaFichero and nomFicheroProcesar may be null.
            if (pathxml == null) {
                throw new TLCLOnProcesoException(3, "00014", 
                                                 new StringBuffer("path: ").append(pathxml).toString());
            }
            
            // Obtenemos el ID de la funcionalidad;
            idFuncionalidad = (String)initParams.get("ID_FUNCIONALIDAD");

            if(idFuncionalidad == null){
                        throw new TLCLOnProcesoException(3,"00005","");
            }

            // If the key is absent, generarInforme stays false and no file is made. A value that
            // is not a Boolean fails the cast and is reported as 00013.
            Boolean aux = (Boolean)initParams.get("generarInforme");

            if (aux != null) {
                this.generarInforme = aux.booleanValue();

                if(!this.generarInforme){
                    log.info("No se generar\u00e1 el fichero xml correspondiente a la remesa");
                }
            }
        } catch (TLCLOnProcesoException e) {
            log.error(e.toString());
            throw e;
        } catch (Exception e) {
            TLCLOnProcesoException newexcep = new TLCLOnProcesoException(3, "00013",
                                                                         new StringBuffer("en setInitParams(): ").append(e.toString()).toString());    
            log.error(newexcep.toString());
            throw newexcep;
        }
    }

   /**
    * 	Sets the outputFichXML
    *
    *	@param newOutputFichXML outputFichXML
    */
    public void setOutputFichXML(File newOutputFichXML) {
        outputFichXML = newOutputFichXML;
    } //Fin setOutputFichXML()

   /**
    * 	Sets the pathxml
    *
    *	@param newPathxml pathxml
    */
    public void setPathxml(String newPathxml) {
        pathxml = newPathxml;
    } //Fin setPathxml()
} //Fin tlcl.incorporacion.handlers.textfile.TLCLSvTextFileToXML
