/*
 * Describes one operand of an operation by name, sequence id and sign, all strings, and defines
 * integer codes for operation types and comparisons.
 */
package tlcl.incorporacion.cfg.lectura;

public class TLCLOnDatoOperacion {
	
	/**
	 * Type codes are 0, 3 and 5, not a continuous range.
	 */
	public static final int TIPO_SUMA = 0;
	public static final int TIPO_RESTA = 3;
	public static final int TIPO_VARIABLE = 5;
	
	
	public static final int MAYOR_QUE = 1;
	public static final int MENOR_QUE = 2;

	private String nombre;
	private String idSecuencia;
	private String signo;

	public String getIdSecuencia()
	{
		return idSecuencia;
	}

	public String getNombre()
	{
		return nombre;
	}

	public String getSigno()
	{
		return signo;
	}

	public void setIdSecuencia(String string)
	{
		idSecuencia = string;
	}

	public void setNombre(String string)
	{
		nombre = string;
	}

	public void setSigno(String newSigno)
	{
		signo = newSigno;
	}

}
