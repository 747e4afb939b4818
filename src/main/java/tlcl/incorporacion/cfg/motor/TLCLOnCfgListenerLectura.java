/*
 * Holds one reading listener as the engine parser reads it: class name, syntactic and semantic
 * validator names, a configuration reader name, and two handler lists, one for direct and one for
 * normal sending. The parser sets each attribute field only when the attribute is present and each
 * handler list only when a matching sending type is declared; otherwise it stays null.
 */
package tlcl.incorporacion.cfg.motor;

public class TLCLOnCfgListenerLectura {
	
	private String clase;
	private String validadorSintactico;
	private String lectorConfiguracion;
	/**
	 * Filled from the tipoenvio element with id 1; the normal list below comes from id 0.
	 */
	private String[] handlersEnvioDirecto;
	private String[] handlersEnvioNormal;
	private String validadorSemantico;
	
	public String getClase() {
		return clase;
	}
	public String[] getHandlersEnvioDirecto() {
		return handlersEnvioDirecto;
	}
	public String[] getHandlersEnvioNormal() {
		return handlersEnvioNormal;
	}
	public String getLectorConfiguracion() {
		return lectorConfiguracion;
	}
	public String getValidadorSemantico() {
		return validadorSemantico;
	}
	public String getValidadorSintactico() {
		return validadorSintactico;
	}
	public void setClase(String string) {
		clase = string;
	}
	public void setHandlersEnvioDirecto(String[] strings) {
		handlersEnvioDirecto = strings;
	}
	public void setHandlersEnvioNormal(String[] strings) {
		handlersEnvioNormal = strings;
	}
	public void setLectorConfiguracion(String string) {
		lectorConfiguracion = string;
	}
	public void setValidadorSemantico(String string) {
		validadorSemantico = string;
	}
	public void setValidadorSintactico(String string) {
		validadorSintactico = string;
	}
}
