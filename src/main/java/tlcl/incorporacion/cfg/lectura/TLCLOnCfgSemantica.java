/*
 * Holds one semantic rule: an action name, an event code and a Properties set of parameters, each
 * replaced only through its setter.
 */
package tlcl.incorporacion.cfg.lectura;

import java.util.Properties;

/**
 * <p>Title: TLCLOnCfgSemantica</p>
 */
public class TLCLOnCfgSemantica
{
	private String	accion;
	/**
	 * Null until setParams runs.
	 */
	private Properties	params;
	private int			evento;

	public String getAccion() {
		return accion;
	}
	
	public int getEvento() {
		return evento;
	}
	
	public Properties getParams() {
		return params;
	}
	
	public void setAccion(String newAccion) {
		accion = newAccion;
	}

	public void setEvento(int newEvento) {
		evento = newEvento;
	}
	
	public void setParams(Properties newParams) {
		params = newParams;
	}
}
