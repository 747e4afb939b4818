package tlcl.exportacion.nucleo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/**   
 * <p><b>Descripción</b>: Hoja de estilo XSLT compilada junto con
 * la fecha de última modificación de su fichero.
 *
 */

public class TLCLXsltStyleSheet {
	
	/**
	 * Hoja de Estilo que se quiere almacenar en la caché
	 */
	private Templates hojaEstilo;
	
	/**
	 * Fecha última modificación
	 */
	private long fechaUltimaModif = 0;


	/**
	 * Crea una instancia de la gestión de hojas de estilo.
	 */
	public TLCLXsltStyleSheet(){
		// hojaEstilo stays null and the date stays 0 until the setters are called.
		super();
	}

	/**
	 * Crea una instancia de la gestión de hojas de estilo.
	 *   
	 * @param fhojaEstilo Referencia al fichero de la hoja de estilo
	 *
	 * @throws TransformerConfigurationException Se produce en caso de error al 
	 * crear una factoría de transformadores XML.
	 *
	 * @throws FileNotFoundException Se produce en caso de error al 
	 * no encontrar el fichero de la hoja de estilo.
	 */
	public TLCLXsltStyleSheet(File fhojaEstilo)
	throws TransformerConfigurationException, FileNotFoundException{
		
		// Creamos el flujo de entrada con el fichero
		// de la hoja de estilos. 
		
		InputStream iStrXSLT = null;
		
		
		// The stylesheet is compiled once into Templates, which can then create any number of
		// Transformers.
		try{
			// Obtenemos la factoría a partir de la que crear las 
			// factorías de intérpretres XSLT en el sistema anfitrión
			TransformerFactory tfactory =
					TransformerFactory.newInstance();
			
			// The system id set below lets relative xsl:include, xsl:import and document()
			// references resolve against the stylesheet's own location. The stream is always
			// closed in finally, and errors on close are ignored.
			iStrXSLT = new BufferedInputStream(new FileInputStream(fhojaEstilo));
		
			// Creamos la fuente directamente XSL
			StreamSource strSourceXSLT = new StreamSource(iStrXSLT);
			
			// establecemos la ruta del XSL
			strSourceXSLT.setSystemId(fhojaEstilo);

			// Creamos el template de la hoja de estilos
			hojaEstilo = tfactory.newTemplates (strSourceXSLT);
			
			// Obtenemos la fecha de última modificación
			// de la hoja de estilo
			fechaUltimaModif = fhojaEstilo.lastModified();
		
		}
		catch (TransformerConfigurationException e){
			throw e;
		}
		catch (FileNotFoundException e){
			throw e;
		}
		finally {
			// Cerramos el flujo
			try {if (iStrXSLT != null) {iStrXSLT.close();}}
			catch (Exception e) {}
		}

	}

	/**
	 * Crea una instancia de la gestión de hojas de estilo.
	 *   
	 * @param pathHojaEstilo Ruta al fichero de la hoja de estilo
	 *
	 * @throws TransformerConfigurationException Se produce en caso de error al 
	 * crear una factoría de transformadores XML.
	 *
	 * @throws FileNotFoundException Se produce en caso de error al 
	 * no encontrar el fichero de la hoja de estilo.
	 */
	public TLCLXsltStyleSheet(String pathHojaEstilo)
	throws TransformerConfigurationException, FileNotFoundException{
		
		// A relative path is resolved against the working directory.
		this(new File(pathHojaEstilo));
	}
	
	/**
	 * Get Fecha Última Modificación
	 * 
	 * Devuelve la fecha de la última modificación de la hoja de estilos
	 * 
	 * @return Fecha última modificación
	 */
	public long getFechaUltimaModif(){
		return fechaUltimaModif;
	}

	/**
	 * Get Hoja de Estilos
	 * 
	 * Devuelve la hoja de estilos cargada en memoria
	 * 
	 * @return Hoja de estilos
	 */
	public Templates getHojaEstilo(){
		return hojaEstilo;
	}

	/**
	 * Set Fecha Última Modificación
	 * 
	 * Fija la fecha de la última modificación de la hoja de estilos
	 * 
	 * @param fechaUltimaModif Fecha última modificación
	 */
	public void setFechaUltimaModif(long fechaUltimaModif){
		this.fechaUltimaModif = fechaUltimaModif;
	}

	/**
	 * Set Hoja de Estilos
	 * 
	 * Fija la hoja de estilos cargada en memoria
	 * 
	 * @param hojaEstilo Hoja de estilos
	 */
	public void setHojaEstilo(Templates hojaEstilo){
		this.hojaEstilo = hojaEstilo;
	}



}
