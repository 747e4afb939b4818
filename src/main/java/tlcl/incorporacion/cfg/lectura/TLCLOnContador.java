/*
 * Stores the configuration of a counter and only sets and returns it: a name, a value to validate
 * against, a list of sequence ids, the id of the sequence to validate and a partial flag.
 */
package tlcl.incorporacion.cfg.lectura;

public class TLCLOnContador {
	
	private String nombre;
	private String validarcon;
	private String[] listasecuencias;
	private int idSecuenciavalidar;
	/**
	 * Starts as the string "false", not a boolean, until setParcial replaces it with any string,
	 * null included.
	 */
	private String parcial="false";
	public int getIdSecuenciavalidar()
	{
		return idSecuenciavalidar;
	}

	public String[] getListasecuencias()
	{
		return listasecuencias;
	}

	public String getNombre()
	{
		return nombre;
	}

	public String getParcial()
	{
		return parcial;
	}

	public String getValidarcon()
	{
		return validarcon;
	}

	public void setIdSecuenciavalidar(int newIdSecuenciavalidar)
	{
		idSecuenciavalidar = newIdSecuenciavalidar;
	}
	
	/**
	 * Keeps the caller's array itself, so later changes to that array show through
	 * getListasecuencias.
	 */
	public void setListasecuencias(String[] strings)
	{
		listasecuencias = strings;
	}

	public void setNombre(String string)
	{
		nombre = string;
	}

	public void setParcial(String newParcial)
	{
		parcial = newParcial;
	}

	public void setValidarcon(String string)
	{
		validarcon = string;
	}

}
