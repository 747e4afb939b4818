package tlcl.exportacion.nucleo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;

import tlcl.logs.TLCLSvLog;

/**   
 * <p><b>Descripción</b>: Caché de hojas de estilo XSLT compiladas
 * por ruta de fichero.
 *
 */

public class TLCLXsltStyleSheetFactory {
	
	/**
	 * Almacén de objetos de tipo TLCLXsltStyleSheet en base a la llave
	 */
	private static Hashtable instance = new Hashtable();

	/**
	 * Getter Hoja de Estilos
	 * 
	 * Permite recuperar la hoja de estilo a partir de la ruta
	 * de su fichero.
	 * 
	 * Comprueba antes si existe en el caché de hojas de estilos y
	 * la devuelve de dicha caché.
	 * 
	 * En caso de que no exista o el fichero haya cambiado, la carga
	 * de nuevo desde el fichero.
	 * 
	 * @param ficheroXSLT Ruta al fichero XSL
	 * 
	 * @return La hoja de estilo compilada del fichero indicado
	 *
	 * @throws TransformerConfigurationException Se produce en caso de error al 
	 * crear una factoría de transformadores XML.
	 *
	 * @throws FileNotFoundException Se produce en caso de error al 
	 * no encontrar el fichero de la hoja de estilo.
	 */
	public static synchronized Templates getTemplate(String ficheroXSLT)
		throws FileNotFoundException, TransformerConfigurationException{
		
		// The method is synchronized on the class, so a reload compiles only once while other
		// callers wait.
		TLCLXsltStyleSheet gestorHojaEstilo = null;
		
		// Log de la clase
		TLCLSvLog log = TLCLSvLog.getLog(TLCLXsltStyleSheetFactory.class);

		
		// The cache key is the path text exactly as given, so two spellings of the same file get
		// separate entries.
		File fhojaEstilo = new File(ficheroXSLT);
		
		// Comprobamos que existe
		if (!fhojaEstilo.exists()){
			throw new FileNotFoundException("Hoja de estilo no encontrada");
		}
		
		// 0 means the file is not cached. Any change in the file date, older or newer, forces a
		// reload. The old entry is removed before compiling, so if compilation throws, the path is
		// left uncached and the next call tries again.
		long fechaUltimaModif = 0;
		// The date read here, not the one the constructor reads later, is stored with the new
		// entry, so a change made during compilation triggers another reload.
		long fechaUltimaModifFichero = fhojaEstilo.lastModified();
		
		// Obtenemos la hoja de estilo del caché
		gestorHojaEstilo = (TLCLXsltStyleSheet) instance.get(ficheroXSLT);
		
		if (gestorHojaEstilo != null) { 	
			
			// Obtenemos la fecha de modificación del
			// archivo
			fechaUltimaModif = gestorHojaEstilo.getFechaUltimaModif();
			
		}

		// Comprobamos si han cambiado las fechas
		if (fechaUltimaModifFichero != fechaUltimaModif){
			
			// Generamos la hoja de estilo
			log.info("Instanciando nueva hoja de estilo");
			
			// Eliminamos de la caché las hojas de estilo anteriores
			instance.remove(ficheroXSLT);
			
			// Generamos una nueva
			gestorHojaEstilo = new TLCLXsltStyleSheet(fhojaEstilo);
			
			// Cambiamos la fecha
			gestorHojaEstilo.setFechaUltimaModif(fechaUltimaModifFichero);
			
			// Guardamos el objeto en la caché	
			instance.put(ficheroXSLT, gestorHojaEstilo);
				
			log.info("Hoja de estilo instanciada");

		}
		
		// Devolvemos la hoja de estilo
		return gestorHojaEstilo.getHojaEstilo();

	}

}
