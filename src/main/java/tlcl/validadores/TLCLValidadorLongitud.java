package tlcl.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

/**
 * Valida la longitud de un asunto: es correcto si tiene exactamente la longitud fijada con
 * setLongitud.
 */
public class TLCLValidadorLongitud extends TLCLValidadorGenerico {

	private int longitud;

	public void setLongitud(int longitud) {
		this.longitud = longitud;
	}

	public boolean validar(String asunto) throws BbvaNGException {
		return asunto.length() == longitud;
	}
}
