package tlcl.incorporacion.cfg.motor;

import java.util.Hashtable;

/**
 * Configuracion de una funcionalidad del motor de incorporacion (elemento <code>funcionalidad</code>):
 * sus lectores de fichero, por el texto decimal de su tipo.
 */
public class TLCLOnCfgFuncionalidadIncorp {

	private String id;
	/** Lectores de la funcionalidad: tipo de fichero (texto decimal) -> TLCLOnCfgLectorFicheroIncorp */
	private Hashtable lectores = new Hashtable();

	public String getId() {
		return id;
	}
	public Hashtable getLectores() {
		return lectores;
	}
	public void setId(String string) {
		id = string;
	}
}
