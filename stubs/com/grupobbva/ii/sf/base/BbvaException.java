/*
 * Stand-in for the operations framework's base application exception
 * (com.grupobbva.ii.sf.base.BbvaException): an error code, a message, the
 * object where it arose and the parameter of the error page's title.
 */
package com.grupobbva.ii.sf.base;

public class BbvaException extends Exception
{
	public String codigo;
	private String msg;
	private Object origen;
	private String parametroTitulo;
	private String parametroUrl;

	public BbvaException()
	{
		super();
	}

	public BbvaException(String codigo)
	{
		super();
		this.codigo = codigo;
	}

	public String getCodigo()
	{
		return codigo;
	}

	public void setCodigo(String codigo)
	{
		this.codigo = codigo;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setOrigen(Object origen)
	{
		this.origen = origen;
	}

	public String getParametroTitulo()
	{
		return parametroTitulo;
	}

	public void setParametroTitulo(String parametroTitulo)
	{
		this.parametroTitulo = parametroTitulo;
	}

	public String getParametroUrl()
	{
		return parametroUrl;
	}

	/** The URL the error page offers to go on ("CLOSE" closes the window). */
	public void setParametroUrl(String parametroUrl)
	{
		this.parametroUrl = parametroUrl;
	}

	public String getMessage()
	{
		String texto = msg != null ? msg : (getCause() != null ? getCause().toString() : null);
		return texto == null ? codigo : codigo + ": " + texto;
	}
}
