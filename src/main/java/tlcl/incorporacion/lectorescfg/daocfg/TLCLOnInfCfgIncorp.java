/*
 * Mutable holder for incorporation configuration: getCfgMaestraFichIncorp returns one, and
 * setCfgClienteFichIncorp takes one from the caller. The setters store the given maps and strings
 * by reference and the getters return them as stored, so every holder of the object shares the
 * same map instances.
 */
package tlcl.incorporacion.lectorescfg.daocfg;

import java.util.HashMap;

public class TLCLOnInfCfgIncorp {

	private HashMap campos;
	private HashMap subCampos;
	private HashMap secuencias;
	private HashMap subSecuencias;
	/**
	 * Starts at -1, which getTipoAdaptacion returns until setTipoAdaptacion is called; the map and
	 * string fields stay null until their setters run.
	 */
	private int tipoAdaptacion = -1;
	private HashMap camposPorSecuencia;
	private String campoRuptura;
	
	public TLCLOnInfCfgIncorp() {
		super();
	}

	public HashMap getCampos() {
		return campos;
	}

	public void setCampos(HashMap campos) {
		this.campos = campos;
	}

	public HashMap getSubCampos() {
		return subCampos;
	}

	public void setSubCampos(HashMap subCampos) {
		this.subCampos = subCampos;
	}

	public HashMap getSecuencias() {
		return secuencias;
	}

	public void setSecuencias(HashMap secuencias) {
		this.secuencias = secuencias;
	}

	public HashMap getSubSecuencias() {
		return subSecuencias;
	}

	public void setSubSecuencias(HashMap subSecuencias) {
		this.subSecuencias = subSecuencias;
	}

	public int getTipoAdaptacion() {
		return tipoAdaptacion;
	}

	public void setTipoAdaptacion(int tipoAdaptacion) {
		this.tipoAdaptacion = tipoAdaptacion;
	}

	public HashMap getCamposPorSecuencia() {
		return camposPorSecuencia;
	}

	public void setCamposPorSecuencia(HashMap camposPorSecuencia) {
		this.camposPorSecuencia = camposPorSecuencia;
	}

	public String getCampoRuptura() {
		return campoRuptura;
	}

	public void setCampoRuptura(String campoRuptura) {
		this.campoRuptura = campoRuptura;
	}

}
