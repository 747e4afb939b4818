/*
 * Holds the read configuration of an incorporation file: its reading sequences, counters,
 * operations and a set of properties. Only the properties object exists from the start; the three
 * arrays stay null until their setters run.
 */
package tlcl.incorporacion.cfg.lectura;

import java.util.Properties;

public class TLCLOnCfgFichIncorp
{
  private TLCLOnCfgSecuenciaLectura[] listaSecuencias;
  
  public TLCLOnCfgSecuenciaLectura[] getListaSecuencias() 
  {
		return listaSecuencias;
	}
	
	public void setListaSecuencias(TLCLOnCfgSecuenciaLectura[] listaSecuencias) 
	{
		this.listaSecuencias = listaSecuencias;
	}
  
  public Properties getParamscfg() {
  	return paramscfg;
  }

  public TLCLOnContador[] getContadores() {
  	return contadores;
  }
  
  public void setContadores(TLCLOnContador[] contadores) {
  	this.contadores = contadores;
  }

  public TLCLOnOperacion[] getOperaciones() {
  	return operaciones;
  }
  
  public void setOperaciones(TLCLOnOperacion[] operaciones) {
  	this.operaciones = operaciones;
  }

  /**
   * Created with the object and never replaced, since it has no setter; callers add entries
   * through the same reference that getParamscfg returns.
   */
  private Properties					paramscfg = new Properties();
  private TLCLOnContador[]		contadores;
  private TLCLOnOperacion[]		operaciones;
  
}
