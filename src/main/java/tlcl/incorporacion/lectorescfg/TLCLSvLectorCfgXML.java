package tlcl.incorporacion.lectorescfg;

import java.io.File;
import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgFichIncorp;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.incorporacion.lectorescfg.xmlcfg.TLCLSvParserFichCfgXML;

public class TLCLSvLectorCfgXML extends TLCLSvLectoresCfg {
		
	/**
	 * Metodo que devuelve un objeto TLCLOnCfgFichIncorp con todos los datos necesarios para el proceso de parseo
	 * de un fichero de entrada
	 * 
	 * @param args tabla hash con los par&aacute;metros necesarios para generar el objeto de lectura del
	 * 		   fichero de entrada (ID_FUNCIONALIDAD y pathxml, el path del fichero xml de configuracion)
	 * @return un objeto de tipo TLCLOnCfgFichIncorp con la informaci&oacute;n leida en el fichero XML de 
	 *  	   configuraci&oacute;n
	 * 		   
	 * @exception TLCLOnProcesoException cuando falta alg&uacute;n par&aacute;metro, no existe el fichero de
	 *            configuraci&oacute;n o se produce un error al parsearlo
	 */
	public TLCLOnCfgFichIncorp getCfg(Hashtable args) throws TLCLOnProcesoException {		
		// Se debe haber pasado la clave pathxml en la tabla de parametros
		String pathxml = (String)args.get("pathxml");
		// pathxml is checked before ID_FUNCIONALIDAD, so when both keys are missing the error
		// reported is 00014.
		if (pathxml == null){
			// Parametro no proporcionado
			throw new TLCLOnProcesoException(2, "00014", "");
		}
		String idFuncionalidad = (String)args.get("ID_FUNCIONALIDAD");
		if (idFuncionalidad == null){
			throw new TLCLOnProcesoException(2, 
					 					     "00005", "");
		}
		// Construir el nombre del fichero de configuracion
		StringBuffer strFichCfg = new StringBuffer();
		// The file name is built as pathxml + separator + "TLCL" + id + ".xml". For example,
		// pathxml "/cfg" with id "ABC" gives "/cfg/TLCLABC.xml" on Unix.
		strFichCfg.append(pathxml);
		strFichCfg.append(File.separator);
		strFichCfg.append("TLCL");
		strFichCfg.append(idFuncionalidad);
		strFichCfg.append(".xml");
		if (log.isInfoEnabled()){
			log.info(new StringBuffer("Parseando el fichero de configuraci\u00f3n: ").append(strFichCfg.toString()).toString());
		}
		// Validar que existe el fichero de configuracion
		File fichCfg = new File(strFichCfg.toString());
		// A missing file fails here with 00018 and its absolute path, before any parser is
		// created.
		if (!fichCfg.exists()){
			TLCLOnProcesoException newExcep = 
				new TLCLOnProcesoException(2, 
						 				   "00018", new StringBuffer("fichero: ").append(fichCfg.getAbsoluteFile()).toString());
			log.error(newExcep.toString());
			throw newExcep;
		}
		// Parsear el fichero de configuracion
		try{
			TLCLSvParserFichCfgXML parser = new TLCLSvParserFichCfgXML();
			return parser.parseXMLCfgFichIncorp(strFichCfg.toString());
		}catch (TLCLOnProcesoException e){
			// Rethrown unchanged, so errors raised by the parser keep their own code instead of
			// being wrapped as 00017.
			throw e;
		}catch (Exception e){
			TLCLOnProcesoException newExcep = 
				new TLCLOnProcesoException(2, 
										   "00017", e.toString());
			log.error(newExcep.toString());
			throw newExcep;
		}
	}
	
}
