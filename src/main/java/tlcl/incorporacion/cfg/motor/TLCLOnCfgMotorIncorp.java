/*
 * Holds the engine configuration read from an XML file: init parameters and a table of
 * functionalities. getInstance keeps one shared instance and has the parser rebuild it when the
 * file's modification time is newer than the last load. The parser fills both tables through their
 * getters. isFicheroConInforme reads the parameters to decide whether a file size is within a
 * functionality's report limit.
 */
package tlcl.incorporacion.cfg.motor;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.logs.TLCLSvLog;

public class TLCLOnCfgMotorIncorp {
		
	private Properties initParams = new Properties();    
	private Hashtable cfgFuncionalidades = new Hashtable();
	public static String IDFUNCIONALIDADPORDEFECTO="VALORPORDEFECTO";
	
	private static TLCLOnCfgMotorIncorp instance = null;
	/**
	 * getInstance compares the file's lastModified against this with a strict greater-than, so a
	 * timestamp that moves backwards or stays equal never triggers a reload.
	 */
	private static long fechaUltimaModif=0;

	private static String PARAM_LIMINFORMESPORDEFECTO="LimInformesPorDefecto";
	private static long LIMINFORMESPORDEFECTO=200;
	private static String PARAM_SUFIJOLIMINFORMES="LimInformes";


	/**
	 * Protected, so classes in this package and subclasses can build instances; the parser creates
	 * a fresh one on each parse.
	 */
	protected TLCLOnCfgMotorIncorp() {
		super();
	}
	
	public Hashtable getCfgFuncionalidades() {
		return cfgFuncionalidades;
	}
	public Properties getInitParams() {
		return initParams;
	}
		
	/**
	 * Synchronized on the class, so two threads cannot reload and replace the instance at the same
	 * time. A missing file throws code 00001 even when a configuration is already loaded.
	 */
	public static synchronized TLCLOnCfgMotorIncorp getInstance(String fichXml)
		throws TLCLOnProcesoException {
			
			TLCLSvLog log = TLCLSvLog.getLog(TLCLOnCfgMotorIncorp.class);
			File fhojaCfg = new File(fichXml);
			if (!fhojaCfg.exists()) {
				throw new TLCLOnProcesoException(0, "00001", "");
			}
			// Se vuelve a leer la configuracion si el fichero ha cambiado desde la ultima carga
			long fechaUltimaModifFichero = fhojaCfg.lastModified();
			if (instance == null || (fechaUltimaModifFichero>fechaUltimaModif)) {
				log.info("Instanciando la configuracion del motor");
				TLCLSvParserFichCfgMotorXML parserMotor = new TLCLSvParserFichCfgMotorXML();
				// If parsing throws, instance and fechaUltimaModif keep their old values, so the
				// previous configuration stays in use and the next call tries the reload again.
				instance = parserMotor.parseXMLCfgFichIncorp(fichXml);
				fechaUltimaModif=fechaUltimaModifFichero;
			}

			return instance;
		}
	
	/**
	 * Returns true when tamfichero, in bytes, is at most the limit. The limit in KB comes from the
	 * property idFuncionalidad+"LimInformes", else "LimInformesPorDefecto", else 200. Example:
	 * with neither property set, the limit is 200*1024=204800, so 204800 gives true and 204801
	 * gives false.
	 */
	public boolean isFicheroConInforme(long tamfichero,String idFuncionalidad){
		// Los limites se expresan en KB
		long limite=LIMINFORMESPORDEFECTO * 1024;
		String strLimite=getInitParams().getProperty(idFuncionalidad+PARAM_SUFIJOLIMINFORMES);
		
		if (strLimite==null){
			strLimite=getInitParams().getProperty(PARAM_LIMINFORMESPORDEFECTO);
			
			if (strLimite==null){
				if (tamfichero<=limite){
					return true;
				}
				else{
					return false;
				}
			}
		}
		
		
		// A value that is not a number is ignored, and the default of 204800 bytes applies.
		try{
			limite=Long.parseLong(strLimite) * 1024;
		}catch(Exception e){
			}
		
		if (tamfichero<=limite){
			return true;
		}
		else{
			return false;
		}
		
	}
}
