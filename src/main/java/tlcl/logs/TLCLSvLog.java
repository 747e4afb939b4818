package tlcl.logs;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.NDC;
import org.apache.log4j.PropertyConfigurator;

/**
 * @name TLCLSvLog
 *        
 * @descripcion
 * Clase para escribir los logs mediante Log4J. Extiende de Logger.
 * 
 */

public class TLCLSvLog extends Logger 
{
	
//---------------------------------------------------
//------ Constantes
//---------------------------------------------------

private static String FQCN; // nombre completo de la clase


//---------------------------------------------------
//------ Variables 
//---------------------------------------------------


static Class claseLog; // referencia a esta clase, usada para obtener FQCN
private static TLCLSvLogFactory factoriaLogs; // factoria para los loggers
private static boolean logCfg; // estado del log, si logCfg=true el log está configurado

static
{
	if(claseLog==null)
	{
		try
		{
			claseLog = Class.forName(TLCLSvLog.class.getName());
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	FQCN = claseLog.getName();
	factoriaLogs = new TLCLSvLogFactory();
	logCfg = false;

}

public TLCLSvLog(String nombre)
{
	super(nombre);
}

//---------------------------------------------------
//------ Metodos
//---------------------------------------------------


/**
 * Método con el que se abre un fichero de configuración con el formato para log4j.
 * Dicho fichero se pasa por parámetro. A los ficheros de log configurados se les
 * añade el identificador del clon.
 * 
 * @param configFile fichero de configuración
 * @exception Exception 
 */
public static synchronized void configuraLog(String configFile) throws Exception
{
	BufferedInputStream fichCfg = null;
	
	// Configuration happens at most once until resetConfiguracion. A null path, or a call after a
	// success, does nothing. If loading fails, logCfg stays false so a later call tries again.
	if(!logCfg && configFile!=null)
	{
		try{
			fichCfg = new BufferedInputStream(new FileInputStream(configFile));
			Properties cfgLogs = new Properties();
			cfgLogs.load(fichCfg);
			// Obtenemos una enumeración con todas las claves
			Enumeration claves = cfgLogs.propertyNames();
			// Recorremos todas las claves
			while(claves.hasMoreElements())
			{
				String clave = (String)claves.nextElement();
				// Para las claves que contienen .File obtenemos el nombre del fichero
				if(clave.lastIndexOf(".File")!=-1)
				{
					// Any key containing ".File", not only keys ending in it, is rewritten so that
					// each clone writes to its own files.
					String nomFichero = cfgLogs.getProperty(clave);
					// The clone id goes before the last dot of the whole value, e.g.
					// "logs/app.log" with cloneId 2 becomes "logs/app_clon_2.log". Without a dot,
					// "app" becomes "app_clon_2". If the cloneId system property is absent, 0 is
					// used.
					int indexExtension = nomFichero.lastIndexOf(".");
					// Montamos el nuevo valor para la clave con el identificador del clon
					StringBuffer newNomFichero = new StringBuffer();
					String idClon = System.getProperty("cloneId");
					if(idClon==null)
						idClon="0";
					if(indexExtension==-1)
					{
						newNomFichero.append(nomFichero);
						newNomFichero.append("_clon_");
						newNomFichero.append(idClon);
					}
					else
					{
						newNomFichero.append(nomFichero.substring(0,indexExtension));
						newNomFichero.append("_clon_");
						newNomFichero.append(idClon);
						newNomFichero.append(nomFichero.substring(indexExtension));
					}
					cfgLogs.setProperty(clave,newNomFichero.toString());
				}
			}
			PropertyConfigurator.configure(cfgLogs);
			logCfg = true;
		}
		finally
		{
			// The catch also swallows the NullPointerException raised when the stream was never
			// opened, so the original opening error reaches the caller.
			try{fichCfg.close();}catch(Exception e){}
		}
	}
}

/**
 * Obtiene o crea un objeto Log con nombre el
 * nombre completo de la clase pasada por parámetro.
 *
 * @param clase clase de la cual obtenemos el log
 * @return Log objeto log de tipo Log4j
 */
public static TLCLSvLog getLog(Class clase)
{
	// Until configuraLog succeeds, log4j's basic console configuration is applied if the root logger has no appenders.
	if(!logCfg && !LogManager.getRootLogger().getAllAppenders().hasMoreElements())
		BasicConfigurator.configure();
	// The cast holds only if the logger was first created through factoriaLogs; log4j returns an
	// existing logger of that name unchanged.
	return (TLCLSvLog)LogManager.getLogger(clase.getName(),factoriaLogs);
}


/**
 * Obtiene o crea un objeto Log con nombre el
 * nombre pasado por parámetro
 * @param nombre string con el nombre del log
 * @return Log objeto log de tipo log4j
 */
public static TLCLSvLog getLog(String nombre)
{
	if(!logCfg && !LogManager.getRootLogger().getAllAppenders().hasMoreElements())
		BasicConfigurator.configure();
	return (TLCLSvLog)LogManager.getLogger(nombre,factoriaLogs);
}

/**
 * Método que devuelve el estado de los logs
 * @return Retorna true si ya está configurado el log y false en caso contrario
 */
public static boolean isLogCfg()
{
	return logCfg;
}

/**
 * Se reinicia la configuración de los logs
 */
public static synchronized void resetConfiguracion()
{
	// shutdown closes all appenders, and clearing logCfg lets configuraLog read the file again.
	LogManager.getLoggerRepository().shutdown();
	logCfg = false;
}


//---------------------------------------------------
//------ Metodos de Log4J
//---------------------------------------------------

/**
 * Comprueba si el logger tiene activo el nivel de error
 */
public boolean isErrorEnabled()
{
	return isEnabledFor(Level.ERROR);
}

/**
 * Comprueba si el logger tiene activo el nivel fatal
 */
public boolean isFatalEnabled()
{
	return isEnabledFor(Level.FATAL);
}

/**
 * Comprueba si el logger tiene activo el nivel de warning
 */
public boolean isWarnEnabled()
{
	return isEnabledFor(Level.WARN);
}

/**
 * Como es estática elimina el 
 * contexto de NDC.
 */
public void popNDC()
{
	// NDC is a per-thread static stack, so this acts on the current thread's context whichever
	// logger it is called on.
	NDC.pop();
}


/**
 * Inserta un contexto de NDC
 */
public void pushNDC(String ndcId)
{
	NDC.push(ndcId);
}

/**
 * Como es estática eliminará todos los NDC
 */
public void removeNDC()
{
	NDC.remove();
}



}
