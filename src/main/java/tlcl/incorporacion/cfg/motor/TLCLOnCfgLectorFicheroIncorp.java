package tlcl.incorporacion.cfg.motor;

import java.util.Hashtable;

/**
 * Configuracion de un lector de ficheros (elemento <code>lector</code>): su tipo, la clase que
 * lo implementa y sus modos de incorporacion, por el texto decimal del tipo de modo.
 */
public class TLCLOnCfgLectorFicheroIncorp {

	private int tipo;
	private String clase;
	/** Modos de incorporacion: tipo de modo (texto decimal) -> TLCLOnCfgModoIncorp */
	private Hashtable modosincorporacion = new Hashtable();

	public String getClase() {
		return clase;
	}
	public Hashtable getModosincorporacion() {
		return modosincorporacion;
	}
	public int getTipo() {
		return tipo;
	}
	public void setClase(String string) {
		clase = string;
	}
	public void setTipo(int i) {
		tipo = i;
	}
}
