package tlcl.exportacion.nucleo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

import tlcl.exportacion.cfg.TLCLOnCfgFuncionalidad;
import tlcl.exportacion.excepciones.TLCLOnExportacionException;
import tlcl.logs.TLCLSvLog;
import tlcl.utilidades.TLCLTrace;

/**
 * TLCL - global
 * 
 * Java Bean para generar un fichero de exportacion a partir de un objeto XML<br>
 */
public abstract class TLCLOnGeneradorFicheros implements TLCLOnExportador 
{
    
    //Parametros de retorno
    private Hashtable respuesta = new Hashtable();    
    
    private String sTipoFormato = "";
    //:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    //  Parametros de configuración
    //:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    private TLCLOnCfgFuncionalidad cfgExportacion = null;
    public TLCLSvLog log = null;
    
    /**
     * Set at each generarFichero call before calcularNomFicheroDestino runs, so subclasses can
     * read the chosen directory there.
     */
    protected String pathExportacion	= "";
    
    public TLCLOnGeneradorFicheros()
    {
        // Logger named after the concrete subclass, not after this base class.
        log = TLCLSvLog.getLog(this.getClass().getName());
    }
    
    /**
     * MeToDO calcularNomFicheroDestino().<br>
     * Descripcion del metodo:
     * Método abstracto para generar el nombre del fichero destino a partir de los datos 
     * que se obtienen como parametro
     *
     * @param datosExportacion Datos para generar el nombre
     * @param respuesta Valores que se devolveran como respuesta
     * @throws TLCLOnExportacionException
     * @return Nombre del fichero destino
     * 
     */
    protected abstract String calcularNomFicheroDestino(Hashtable datosExportacion, Hashtable respuesta) throws TLCLOnExportacionException;

    /**
     * MeToDO generarFichero().<br>
     * Descripcion del metodo:
     * metodo que genera el fichero de exportación
     *
     * @param datosExportacion Datos relativos al formato a exportar 
     * @throws TLCLOnExportacionException
     * @return Hashtable
     * 
     */
    public final Hashtable generarFichero(Hashtable datosExportacion) throws TLCLOnExportacionException 
    {

        try 
        {
            String fichDestino = null;
            
            // initParams runs before any key is read, so a subclass can prepare entries of
            // datosExportacion that the steps below use.
            log.info("entrando en generarFichero...");
            //Se inicializan parámetros del sistema
            initParams( datosExportacion );

            //Se obtiene la plantilla para generar el fichero
	        sTipoFormato = (String) datosExportacion.get(TIPO_FORMATO);
			
			//::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
			// Se procede a la generación del fichero
			//::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
	        
//		Si los datos incluyen el elemento PathExport tomo el mismo , en caso contrario 
//		obtengo de la configuracion
        if (datosExportacion.containsKey(ID_PATH_EXPORT) && datosExportacion.get(ID_PATH_EXPORT)!= null && !datosExportacion.get(ID_PATH_EXPORT).equals("")) {
        	// A null or empty PathExport falls back to the configured directory.
        	pathExportacion = (String) datosExportacion.get(ID_PATH_EXPORT);
        }
        else 
        {
			pathExportacion = getPathFichExpor(sTipoFormato);
		}
			
        //Se obtiene el objeto con el que se transformara el XSLT
            TLCLTrace.trace(32,"TLCLOnGeneradorPredefinidos","generarFichero()","RAD: Entramos en la creación del objeto XML..:::::::",null);            
            // Must be a Document or a String holding the path of an XML file; transformarPlantilla
            // rejects anything else.
            Object docXML = getDocXML(datosExportacion);
            TLCLTrace.trace(32,"TLCLOnGeneradorPredefinidos","generarFichero()","RAD: Salimos de la creación del objeto XML..:::::::",null);            
            
	        String nomPlantillaXSLT = getPlantillaXSLT(sTipoFormato);
	        
	        
	        // Checked before the output file is named or opened, so a missing stylesheet (30004)
	        // creates no output.
	        File fhojaEstilo = new File(nomPlantillaXSLT);
	        if(!fhojaEstilo.exists())
	        {
	        	throw new TLCLOnExportacionException("30004", new StringBuffer("hoja de estilo: ").append(nomPlantillaXSLT).toString());
	        }
			// Example: directory /exp and name ext.txt give /exp/ext.txt on Unix; a directory
			// already ending in the separator gives a doubled one.
			StringBuffer nomFichExportacion = new StringBuffer();
			nomFichExportacion.append(pathExportacion);
			nomFichExportacion.append(File.separator);

			// Receives the shared respuesta so the subclass can add its own return values next to
			// the ones set below.
			nomFichExportacion.append(calcularNomFicheroDestino(datosExportacion, respuesta));
			if(log.isDebugEnabled())
				log.debug(new StringBuffer("Fichero de salida: ").append((nomFichExportacion.toString())).toString());
			

            TLCLTrace.trace(32,"TLCLOnGeneradorPredefinidos","generarFichero()","RAD: Entramos en la Obtencion parámetros de la hoja de estilo..:::::::",null);			
	        // The default returns null, and the transformation then runs with no stylesheet
	        // parameters.
	        Properties paramHojaEstilo = getParametrosHojaEstilo(datosExportacion);
            TLCLTrace.trace(32,"TLCLOnGeneradorPredefinidos","generarFichero()","RAD: Salimos de la Obtencion parámetros de la hoja de estilo..:::::::",null);            

            TLCLTrace.trace(32,"TLCLOnGeneradorPredefinidos","generarFichero()","RAD: Entramos en la Transformación de la Plantilla..:::::::",null);            
	        transformarPlantilla(docXML, nomPlantillaXSLT, nomFichExportacion.toString(), paramHojaEstilo);
            TLCLTrace.trace(32,"TLCLOnGeneradorPredefinidos","generarFichero()","RAD: Salimos de la Transformación de la Plantilla..:::::::",null);            
			
	        fichDestino = nomFichExportacion.toString();
			log.info("El proceso de exportación ha finalizado");

	        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
	        //::::::::::::::::::::::::::::::  Devolución de resultados ::::::::::::::::::::::::::::::::::
	        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

			respuesta.put(ID_RESP_NOMFICHEXPORT, fichDestino);
			// File.length gives 0 if the file does not exist; the size is stored as a string, e.g.
			// "2048".
			long sizeFich = new File(fichDestino).length();
			respuesta.put(ID_RESP_SIZE_FICHEXPORT, Long.toString(sizeFich));

	        if(log.isDebugEnabled())
	        	log.debug(new StringBuffer("Valores Devueltos: ").append((respuesta.toString())).toString());
		}
		catch (TLCLOnExportacionException e) 
		{
			// Export exceptions keep their original code; any other failure becomes 30000.
			log.error(e.toString());
	        throw e;
		}
		catch (OutOfMemoryError outExc)
		{
			//traza de error
	        TLCLTrace.trace(8,getClass().getName(),"generarFichero()","Se ha producido un error de memoria: "+outExc.getMessage(),null);
			// Caught ahead of Throwable so memory exhaustion is reported through the trace
			// together with its message.
			throw new TLCLOnExportacionException("30000", outExc.toString());
		}
		catch (Throwable e) 
		{
			TLCLOnExportacionException newExcep = new TLCLOnExportacionException("30000", e.toString());
			log.error(e.toString());
			throw newExcep;
		}
		
		// The same Hashtable is returned for every call on this instance: entries from an earlier
		// call stay unless overwritten.
		return respuesta;
	}

    /**
     * MeToDO getCfgExportacion().<br>
     * Descripcion del metodo:
     * Metodo que devuelve el objeto de configuración activo 
     *
     * @return TLCLOnCfgFuncionalidad Objeto de configuracion activo
     *
     * 
     */
    public TLCLOnCfgFuncionalidad getCfgExportacion()
    {
        return cfgExportacion;
    }
	
    /**
     * MeToDO getDocXML().<br>
     * Descripcion del metodo:
     * Método abstracto que devuelve el objeto que se utilizara para transformar el fichero
     * (un Document o la ruta de un fichero XML)
     * 
     * @param datosExportacion Datos de la exportación que se procesara
     * @return Objeto que se pasara al objeto de transformación XSLT
     * @throws TLCLOnExportacionException Excepcion de exportación
     */
    protected abstract Object getDocXML(Hashtable datosExportacion) throws TLCLOnExportacionException;
	
    /**
     * MeToDO getParametrosHojaEstilo().<br>
     * Descripcion del metodo:
     * metodo que genera un objeto de tipo Properties a partir de los datos pasados como parametro<br>
     * 
     * <p>&Uacute;NICAMENTE SE RELLENARA SI LA HOJAD ESTILO NECESITA PARAMETROS</p>
     * 
     * @param datosExportacion Datos de la exportación que se procesara
     * @throws Exception Excepcion de exportación
     * @return En el caso de que existieran , los parametros de la hoja de estilo en un objeto de tipo Properties
     * 
     */
    protected Properties getParametrosHojaEstilo(Hashtable datosExportacion) throws Exception
    {
    	return null;
    }	
    /**
     * MeToDO getPathFichExpor().<br>
     * Descripcion del metodo:
     * metodo que devuelve el directorio de exportación definido en la configuración<br>
     *
     * @param sFormato Tipo de formato que se procesara
     * @return Directorio donde se generara el fichero.
     * 
     * @throws TLCLOnExportacionException Excepcion de exportación
     */
    protected final String getPathFichExpor(String sFormato) throws TLCLOnExportacionException
    {
        // Final, so the directory always comes from the configuration set through
        // setCfgExportacion.
        return cfgExportacion.getPathexpor();
    }
	
    /**
     * MeToDO getPlantillaXSLT().<br>
     * Descripcion del metodo:
     * Método que obtiene el path de la plantilla XSLT a utilizar a partir del elemento identificado 
     * por el sTipoFormato
     *
     * @param sFormato Tipo de formato que se procesara
     * @throws TLCLOnExportacionException Excepcion de exportación
     * @return String
     * 
     * 
     */
    protected String getPlantillaXSLT(String sFormato) throws TLCLOnExportacionException
    {
        // Overridable; by default this is the stylesheet path configured for the functionality.
        return cfgExportacion.getHojaEstilo();
    }

	
    /**
     * MeToDO getRespuesta().<br>
     * Descripcion del metodo:
     * metodo que devuelve la respuesta de la clase
     *
     * 
     */
    protected Hashtable getRespuesta()
    {
    	// Returns the live map, not a copy; changes made through it appear in the result of
    	// generarFichero.
    	return respuesta;
    }
	
    /**
     * MeToDO initParams().<br>
     * Descripcion del metodo:
     * metodo que inicializa parámetros a partir de los datos de entrada antes de comenzar con la exportación<br>
     * 
     * <p>Por defecto el método no hace nada</p>
     * 
     * @param datosExportacion Datos de entrada de la exportación
     * @throws TLCLOnExportacionException
     * 
     */
    protected void initParams(Hashtable datosExportacion) throws TLCLOnExportacionException
    {
    }
	
    /**
     * MeToDO setCfgExportacion().<br>
     * Descripcion del metodo:
     * metodo que setea el objeto de configuración
     *
     * @param cfgFuncionalidad 
     * 
     */
    public void setCfgExportacion(TLCLOnCfgFuncionalidad cfgFuncionalidad)
    {
        this.cfgExportacion = cfgFuncionalidad;
    }
	

    /**
     * MeToDO transformarPlantilla().<br>
     * Descripcion del metodo:
     * metodo que transforma el objeto XML pasado en un fichero mediante la hoja XSLT con los datos pasados como parametro<br>
     * 
     * @param documentoXML Objeto a tranformar usando el formato dado
     * @param hojaEstilo Objeto de tipo cadena con el path completo y nombre del fichero cuyo contenido se utilizará para la transformación
     * @param fichDestino Path completo y nombre del fichero de destino del proceso de transformación.
     * @param propXLST Objeto de tipo Properties con los parametros de la hoja de estilo.
     * @throws TLCLOnExportacionException Excepcion de exportación
     */

	private void transformarPlantilla(Object documentoXML,  String hojaEstilo, String fichDestino, Properties propXLST) throws TLCLOnExportacionException 
	{
		FileOutputStream foutSalida = null;
		BufferedInputStream lector = null;
		try 
		{
			
			log.info("Iniciando la transformación XSLT...");

	        if(log.isDebugEnabled())
	        {
	        	StringBuffer msg = new StringBuffer();
	        	msg.append("Resumen parámetros invocación. Hoja de estilo: ").append(hojaEstilo);

	        	if(propXLST != null)
	        		msg.append(" ;Parámetros hoja Estilo: ").append(propXLST.toString());

	        	msg.append(" ;Fichero Destino: ").append(fichDestino);
	        	log.debug(msg.toString());
	        }
			// Opening creates or truncates the destination before the stylesheet is loaded and the
			// input type checked, so a later failure leaves that file in place.
			foutSalida = new FileOutputStream(fichDestino);

			Templates template = TLCLXsltStyleSheetFactory.getTemplate(hojaEstilo);
			
			TLCLTraductorXSLT traductor = new TLCLTraductorXSLT();

			

	        if(documentoXML instanceof Document)
	        	traductor.transformaDoc(template, (Document)documentoXML, foutSalida, propXLST);
	        else if(documentoXML instanceof String)
	        {
	        	// A String is taken as a file path and read through a stream that is closed in
	        	// finally.
	        	lector = new BufferedInputStream(new FileInputStream((String)documentoXML));
	        	traductor.transformaDoc(template, lector, foutSalida, propXLST);
	        }
	        else
	        	throw new TLCLOnExportacionException("30012", "");
			log.info("fin transformación");
		} 
		catch (TLCLOnExportacionException e)
		{
			throw e;
		}
		catch (TransformerConfigurationException e) 
		{
			// TransformerConfigurationException extends TransformerException, so its handler must
			// stay above the general one or the code would not compile.
			TLCLOnExportacionException newExcep = new TLCLOnExportacionException("30005", e.toString());
			log.error(newExcep.toString());
			throw newExcep;
		} 
		catch (TransformerException e) 
		{
			TLCLOnExportacionException newExcep = new TLCLOnExportacionException("30006", e.toString());
			log.error(newExcep.toString());
			throw newExcep;
		} 
		catch (FileNotFoundException e) 
		{
			// Raised when the destination cannot be created or the source XML file cannot be
			// opened.
			TLCLOnExportacionException newExcep = new TLCLOnExportacionException("30015", e.toString());
			log.error(newExcep.toString());
			throw newExcep;
		} 
		catch (Exception e)
		{
			// En cualquier otro caso
			TLCLOnExportacionException newExcep = new TLCLOnExportacionException("30000", e.toString());
			log.error(newExcep.toString());
			throw newExcep;
		}finally{
			// Each stream is closed in its own try so a failing close neither skips the other nor
			// replaces the exception in flight.
			try{
				if(foutSalida!=null)
					foutSalida.close();
			}catch(Exception ex){
				log.error(ex.toString());
			}
			try{
				if(lector!=null)
					lector.close();
			}catch(Exception ex){
				log.error(ex.toString());
			}
		}
	}
	
}
