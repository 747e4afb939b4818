package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLValidadorDigitosNumericos;
import tlcl.validadores.TLCLValidadorFormateadorGenerico;
import tlcl.validadores.TLCLValidadorLongitud;

/**
 * Validador formateador para el numero de convenio 
 * en mexico. <br/>
 */
public class TLCLValidadorFormateadorConvenioMx extends TLCLValidadorFormateadorGenerico {

	/** Entero que representa la longitud del numero de convenio en cadena. */
	public static final int LONGITUD_CUENTA = 7;
	
	/**
	 * Constructor de la clase.
	 * 
	 * Se ligan los validadores de Longitud y Numeros
	 */
	public TLCLValidadorFormateadorConvenioMx() {
		// No formatter is registered, so only the 7-character length check and the digit check
		// apply.
		TLCLValidadorLongitud valLongitud = new TLCLValidadorLongitud();
		valLongitud.setLongitud(LONGITUD_CUENTA);
		addValidador("VALIDADOR_LONGITUD", valLongitud);
		// Any seven-digit string passes, since there is no control-digit check.
		addValidador("VALIDADOR_DIGITOS_NUMERICOS", new TLCLValidadorDigitosNumericos());
	}
	
	/**
	 * No hay formateador asociado; no hace nada.
	 */
	public void desformatea(String idFormato, String asunto) throws BbvaNGException {}

	/**
	 * No hay formateador asociado; no hace nada.
	 */
	public void formatea(String idFormato) throws BbvaNGException {}
}
