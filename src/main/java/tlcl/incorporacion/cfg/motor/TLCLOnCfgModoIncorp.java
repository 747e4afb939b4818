/*
 * Pairs an incorporation mode type code with the listeners configured for it; the parser stores
 * each one in a table under its type code.
 */
package tlcl.incorporacion.cfg.motor;

public class TLCLOnCfgModoIncorp {
	
	private TLCLOnCfgListenerLectura[] listeners;
	private int tipo;
	
	public TLCLOnCfgListenerLectura[] getListeners() {
		return listeners;
	}
	public int getTipo() {
		return tipo;
	}
	public void setListeners(TLCLOnCfgListenerLectura[] listenerLectura) {
		listeners = listenerLectura;
	}
	public void setTipo(int i) {
		tipo = i;
	}
}
