package tlcl.exportacion.nucleo;

import tlcl.exportacion.cfg.TLCLOnCfgExportacion;
import tlcl.exportacion.cfg.TLCLOnCfgFuncionalidad;
import tlcl.exportacion.excepciones.TLCLOnExportacionException;
import tlcl.logs.TLCLSvLog;
import tlcl.logs.TLCLSvLogsManager;

/**
 * TLCL - TLCLOn
 * 
 * clase Factoria de exportadores 
 */
public class TLCLOnExportadoresFactory 
{
    

    /**
     * Cached Class of TLCLOnExportador, loaded on first use; it is only written inside the
     * synchronized getInstance.
     */
    static Class claseTLCLOnExportador = null;
    
    /**
     * Factoria para obtener la clase asociada al identificador de formato pasado 
     * con los parametros de configuración definidos en el fichero fichXML
     * 
     * @param sIdFormato Identificador del formato que queremos generar
     * @param fichXML Fichero de configuración de la exportación
     * 
     * @return instancia de TLCLOnExportador de la clase que se instanciara para exportar
     * el formato definido por sIdFormato
     * 
     * @exception TLCLOnExportacionException Excepción de exportación
     * 
     */
    public static synchronized TLCLOnExportador getInstance(String sIdFormato, String fichXML) throws TLCLOnExportacionException 
    {

        TLCLSvLog log = null;
        TLCLOnExportador exportador;
        try 
        {
            // Logging is configured before the first getLog call below.
            if( !TLCLSvLog.isLogCfg()) 
            	TLCLSvLogsManager.inicializaLog();

            //Obtener la configuración que es para el interfaz de exportadores
            
            Class c = claseTLCLOnExportador;		
            // A ClassNotFoundException here becomes NoClassDefFoundError, which the Throwable
            // handler below reports as 30002.
            if (c == null) {
				try {
					c = Class.forName("tlcl.exportacion.nucleo.TLCLOnExportador");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				claseTLCLOnExportador = c;
			}
            log = TLCLSvLog.getLog(c);

	        if(log.isInfoEnabled()) 
	        	log.info(new StringBuffer("Iniciando proceso de exportación para la funcionalidad: ").append(sIdFormato).toString());

            TLCLOnCfgExportacion cfgExportacion = TLCLOnCfgExportacion.getInstance(fichXML);

            log.info("Se ha obtenido la información de configuracion");

            TLCLOnCfgFuncionalidad cfgFuncionalidad;

            //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
            // Se obtiene la configuración de la funcionalidad solicitada
            //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::             
            cfgFuncionalidad = (TLCLOnCfgFuncionalidad)cfgExportacion.getFuncionalidades().get(sIdFormato);
            // An sIdFormato that is not in the configuration fails with 30013.
            if(cfgFuncionalidad == null)
            	throw new TLCLOnExportacionException("30013", "");

            // An unknown class name reaches the ClassNotFoundException handler and is reported as
            // 30001.
            Class claseExportar = Class.forName(cfgFuncionalidad.getClase());

            
            c=claseTLCLOnExportador;		
            if (c == null) 
            {
				try 
				{
					c = Class.forName("tlcl.exportacion.nucleo.TLCLOnExportador");
				} 
				catch (ClassNotFoundException e) 
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				claseTLCLOnExportador = c;
			}
            
            // The configured class must implement TLCLOnExportador; otherwise 30003 is thrown with
            // its name.
            if(!c.isAssignableFrom(claseExportar))
            	throw new TLCLOnExportacionException("30003", claseExportar.getName() );

            // Needs an accessible no-argument constructor; failures here end as 30002.
            exportador = (TLCLOnExportador)claseExportar.newInstance();

            // Must run before the instance is used: TLCLOnGeneradorFicheros reads the export
            // directory and the stylesheet from this configuration.
            exportador.setCfgExportacion(cfgFuncionalidad);

            log.info("Clase exportadores instanciada");
	    }
	    catch (ClassNotFoundException e) 
	    {
	    	TLCLOnExportacionException newExcep = new TLCLOnExportacionException("30001", e.toString());
	        // log is still null if the failure happened before it was obtained.
	        if(log != null)
	            log.error(newExcep);
	        throw newExcep;
	    }
	    catch(TLCLOnExportacionException e)
	    {
	        if(log != null)
	            log.error(e.toString());
	        throw e;
	    }
	    catch (Throwable e) 
	    {
	    	TLCLOnExportacionException newExcep = new TLCLOnExportacionException("30002", e.toString());
	        if(log != null)
	            log.error(newExcep);
	        throw newExcep;
	    }
	    return exportador;
	}

}
