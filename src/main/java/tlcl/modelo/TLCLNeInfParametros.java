/*
 * Holds user, language, paper orientation, start page, file name, extension and print format as
 * public fields, and lists their names in vAtributos when the base constructor runs.
 */
package tlcl.modelo;

/**
 * TLCLNeInfParametros
 * 
 * Clase de tipo Información
 * 
 */
public class TLCLNeInfParametros extends TLCLClaseInformacion{

	/*
	 * Atributos de la clase.
	 */
	public String sUsuario;     
	/**
	 * Like sUsuario, these String fields start as null; lineaFichero writes null as '' and clonar
	 * copies it as null.
	 */
	public String sIdioma;
	public int    iOrientacionPapel;
	public int    paginaInicial;  
	public String sNombreFichero;   
	public String sExtensionFichero; 
	public int    iFormatoImpresion; 
	


	

	/* (sin Javadoc)
	 * @see tlcl.modelo.TLCLClaseInformacion#establecerAtributos()
	 */
	public void establecerAtributos() {	
		
		this.getVAtributos().add("sUsuario");     
		this.getVAtributos().add("sIdioma");
		this.getVAtributos().add("iOrientacionPapel");
		this.getVAtributos().add("paginaInicial");  
		this.getVAtributos().add("sNombreFichero");   
		this.getVAtributos().add("sExtensionFichero"); 
		this.getVAtributos().add("iFormatoImpresion"); 		
	}
}
