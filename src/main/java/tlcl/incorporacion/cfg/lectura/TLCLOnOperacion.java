/*
 * Holds one operation's configuration and result: name, type code, a partial flag as a string, a
 * value to validate against, a table of operands, an optional semantics array and a double result
 * set by the caller.
 */
package tlcl.incorporacion.cfg.lectura;

import java.util.Hashtable;

public class TLCLOnOperacion
{

	private String validarcon;
	/**
	 * Created empty with each instance and has no setter, so entries are added through the table
	 * that getDatosOperaciones returns.
	 */
	private Hashtable datosOperaciones=new Hashtable();

	private String nombre;
	private int tipo;
	private double resultado;
	private String parcial="false";
	
	/**
	 * Stays null until setSemantica is called, so readers of getSemantica must allow for null.
	 */
	private TLCLOnCfgSemantica[] semantica=null;
	
	public Hashtable getDatosOperaciones()
	{
		return datosOperaciones;
	}

	public String getNombre()
	{
		return nombre;
	}

	public String getParcial()
	{
		return parcial;
	}

	public double getResultado()
	{
		return resultado;
	}

	public TLCLOnCfgSemantica[] getSemantica(){
		return this.semantica;
	}
	public int getTipo()
	{
		return tipo;
	}

	public String getValidarcon()
	{
		return validarcon;
	}

	public void setNombre(String string)
	{
		nombre = string;
	}
	
	public void setParcial(String newParcial)
	{
		parcial = newParcial;
	}

	public void setResultado(double d)
	{
		resultado = d;
	}

	public void setSemantica(TLCLOnCfgSemantica[] semantica){
		this.semantica=semantica;
	}
	public void setTipo(int i)
	{
		tipo = i;
	}

	public void setValidarcon(String string)
	{
		validarcon = string;
	}

}
