/*
 * Maps a subject format code to a new validator-formatter for that code, or to null when the code
 * is unknown.
 */
package tlcl.validadores;

import tlcl.mx.validadores.TLCLValidadorFormateadorCCCBancomer;
import tlcl.mx.validadores.TLCLValidadorFormateadorCLABEMx;
import tlcl.mx.validadores.TLCLValidadorFormateadorChequeMx;
import tlcl.mx.validadores.TLCLValidadorFormateadorConvenioMx;
import tlcl.mx.validadores.TLCLValidadorFormateadorCuentaAhorroMx;
import tlcl.mx.validadores.TLCLValidadorFormateadorCuentaChequesMx;
import tlcl.mx.validadores.TLCLValidadorFormateadorCuentaLibretonMx;
import tlcl.mx.validadores.TLCLValidadorFormateadorTDDMx;

public class TLCLValidadorFactory {

	/** Tipos de formatos posible de asuntos. */
	private static final String CHEQUES_INTERBANCARIOS="1010";
	private static final String TDD="1012";
	private static final String CLABE="1011";
	private static final String CHEQUES="1000";
	private static final String AHORRO="1005";
	private static final String LIBRETON="1001";
	private static final String CHEQUES_BBVA="xxxx";
	private static final String CONVENIO="1009";

	public TLCLValidadorFactory(){
		super();
	}
	/**
	 * Calls equals on the argument, so a null code throws NullPointerException; each matching call
	 * builds a fresh object, for example "1011" yields a new CLABE validator-formatter.
	 */
	public TLCLIValidadorFormateador obtenerValidador(String formatoAsunto){
		// Codes are matched as exact strings, and since all the constants differ, the order of
		// these checks does not change the result.
		if(formatoAsunto.equals(CLABE)){
			return new TLCLValidadorFormateadorCLABEMx();
		}else if(formatoAsunto.equals(CHEQUES_BBVA)){
			return new TLCLValidadorFormateadorCCCBancomer();
		}else if(formatoAsunto.equals(CHEQUES_INTERBANCARIOS)){
			return new TLCLValidadorFormateadorCuentaChequesMx();
		}else if(formatoAsunto.equals(TDD)){
			return new TLCLValidadorFormateadorTDDMx();
		}else if(formatoAsunto.equals(CONVENIO)){
			return new TLCLValidadorFormateadorConvenioMx();
		}else if(formatoAsunto.equals(CHEQUES)){
			return new TLCLValidadorFormateadorChequeMx();
		}else if(formatoAsunto.equals(AHORRO)){
			return new TLCLValidadorFormateadorCuentaAhorroMx();
		}else if(formatoAsunto.equals(LIBRETON)){
			return new TLCLValidadorFormateadorCuentaLibretonMx();
		}
		// Any code not listed above, including one that differs only in case or surrounding
		// spaces, gets null, so callers must check before use.
		return null;
	}
}
