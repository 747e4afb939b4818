package tlcl.logs;

import com.ibm.dse.base.Settings;

import java.io.File;

import tlcl.multipais.batch.lectores.TLCLOnPathFicherosXML;

/**
 * @name TLCLSvLogsManager
 *        
 * @descripcion
 * Clase que inicializa y reinicia la configuración de los logs.
 * El fichero de configuración se obtiene de los Settings o, si no está disponible,
 * de los paths de ficheros XML.
 * 
 */
public class TLCLSvLogsManager 
{
	private final static String KEYFICHCFG = "ficheroCFGLogs"; // propiedad del Settings a obtener

	public static void inicializaLog() throws Exception
	{
		String nomFichero=null;
		String ficheroCFGLogs = "";
		try
		{
			// Any failure reading the setting, including a missing key, falls back to the
			// FICHERO_CFG_LOGS path.
			ficheroCFGLogs = Settings.getSettings().getElementAt(KEYFICHCFG).getValue().toString();
		}
		catch(Exception e)
		{
			TLCLOnPathFicherosXML onPathFicherosXML = TLCLOnPathFicherosXML.crearPathFicherosXml(); // instanciación de los paths de los ficheros xml
			ficheroCFGLogs = onPathFicherosXML.getHPathFichero("FICHERO_CFG_LOGS");
		}	
		File aux = new File(ficheroCFGLogs);

		// A missing file fails here with a generic Exception. An existing file is ignored if the
		// logs are already configured, until resetLog is called.
		if(aux.exists())
			TLCLSvLog.configuraLog(ficheroCFGLogs);
		else
			throw new Exception("No se ha localizado el fichero de configuración para los logs");// Error en el proceso de configurar los Logs
	}
	
	public static void resetLog()
	{
		TLCLSvLog.resetConfiguracion();
	}
}
