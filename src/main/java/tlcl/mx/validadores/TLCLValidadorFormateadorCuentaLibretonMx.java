/*
 * Builds one IDC subject formatter, registered under FA_IDC_LIBRETON_MX, plus an 8-length check
 * and a numeric-digit check, and exposes the account parts banco, oficina, digitoservicio,
 * digitocontrol and cuenta through the TLCLICuentaCCC getters and setters. desformatea and
 * formatea forward to that formatter. Every getter and setter looks the same formatter up again by
 * key and reads or writes one named element on it, so all of them share the state kept inside that
 * single object. Values taken apart by desformatea are read back through the getters of this same
 * instance, and values set here are held by that formatter for a later formatea call.
 */
package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLFormatoAsuntoIDC;
import tlcl.validadores.TLCLICuentaCCC;
import tlcl.validadores.TLCLValidadorDigitosNumericos;
import tlcl.validadores.TLCLValidadorFormateadorGenerico;
import tlcl.validadores.TLCLValidadorLongitud;

public class TLCLValidadorFormateadorCuentaLibretonMx extends TLCLValidadorFormateadorGenerico implements TLCLICuentaCCC {

	/**
	 * Passed only to the length validator in the constructor; the formatter never receives it, so
	 * changing it changes only that check.
	 */
	public static final int LONGITUD_CUENTA = 8;

    // parametros del formateador
    public static final String FA_IDC_LIBRETON_MX = "FA_IDC_LIBRETON_MX";

    // elementos
    private static final String BANCO = "banco";
    /**
     * Like BANCO above, these are element keys passed to getValorElemento and setValorElemento,
     * one key per getter and setter pair.
     */
    private static final String OFICINA = "oficina";
    private static final String DS = "digitoservicio";
    private static final String DC = "digitocontrol";
    private static final String CUENTA = "cuenta";

	/**
	 * Constructor de la clase
	 */
	public TLCLValidadorFormateadorCuentaLibretonMx() {
		// The formatter is given its format code and ast value before registration; this class
		// sets them here and nowhere else.
		TLCLFormatoAsuntoIDC fIdc = new TLCLFormatoAsuntoIDC();
		fIdc.setCodFormato("1001");
		fIdc.setAst("94");
		// Every accessor and both desformatea and formatea look up this same key; if it were
		// registered under another key, the getters would return null and the setters would do
		// nothing.
		addFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX, fIdc);

		TLCLValidadorLongitud valLongitud = new TLCLValidadorLongitud();
		valLongitud.setLongitud(TLCLValidadorFormateadorCuentaLibretonMx.LONGITUD_CUENTA);
		// Length validator configured with LONGITUD_CUENTA, 8.
		addValidador("VALIDADOR_LONGITUD", valLongitud);

		// Numeric-digit validator registered with no settings of its own.
		addValidador("VALIDADOR_DIGITOS_NUMERICOS", new TLCLValidadorDigitosNumericos());
	}

	/**
	 * Desformatea el asunto, modificando los valores correspondientes
	 * 
	 * @param idFormato
	 *            el id de formateador
	 * @param asunto
	 *            el valor a deformatear
	 * @throws BbvaNGException
	 *             si ocurre un problema con el formateador
	 */
	@Override
    public void desformatea(final String idFormato, final String asunto) throws BbvaNGException {
		// idFormato is not read: the call always goes to the formatter registered under
		// FA_IDC_LIBRETON_MX, whatever id the caller passes.
		getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX).desformatea(asunto);
	}

	/**
	 * As in desformatea, idFormato is ignored; formatea takes no input, so it works from the
	 * element values already held in the formatter, such as those written by the setters.
	 */
	@Override
    public void formatea(final String idFormato) throws BbvaNGException {
		getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX).formatea();

	}

	/**
	 * @return Returns the banco.
	 */
	@Override
    public String getBanco() {
		// A null result casts without error and is caught by the check below; a formatter of
		// another type under this key would throw ClassCastException here.
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX);
		// Returns null instead of throwing when no formatter is registered under the key, so
		// callers must expect null.
		if (fa == null) {
			return null;
		}
		return fa.getValorElemento(TLCLValidadorFormateadorCuentaLibretonMx.BANCO);
	}

	/**
	 * getCuenta, getDC, getDS and getOficina repeat the getBanco pattern, each reading only its
	 * own element key.
	 */
	@Override
    public String getCuenta() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX);
		if (fa == null) {
			return null;
		}
		return fa.getValorElemento(TLCLValidadorFormateadorCuentaLibretonMx.CUENTA);
	}

	@Override
    public String getDC() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX);
		if (fa == null) {
			return null;
		}
		return fa.getValorElemento(TLCLValidadorFormateadorCuentaLibretonMx.DC);
	}

	@Override
    public String getDS() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX);
		if (fa == null) {
			return null;
		}
		return fa.getValorElemento(TLCLValidadorFormateadorCuentaLibretonMx.DS);
	}

	@Override
    public String getOficina() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX);
		if (fa == null) {
			return null;
		}
		return fa.getValorElemento(TLCLValidadorFormateadorCuentaLibretonMx.OFICINA);
	}

	/**
	 * @param banco
	 *            The banco to set.
	 */
	@Override
    public void setBanco(final String banco) {
		// When no formatter is registered, the setter returns quietly, so the value passed in is
		// dropped with no error.
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX);
		if (fa == null) {
			return;
		}
		fa.setValorElemento(TLCLValidadorFormateadorCuentaLibretonMx.BANCO, banco);
	}

	@Override
    public void setCuenta(final String cuenta) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX);
		if (fa == null) {
			return;
		}
		fa.setValorElemento(TLCLValidadorFormateadorCuentaLibretonMx.CUENTA, cuenta);
	}

	@Override
    public void setDC(final String dc) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX);
		if (fa == null) {
			return;
		}
		fa.setValorElemento(TLCLValidadorFormateadorCuentaLibretonMx.DC, dc);
	}

	@Override
    public void setDS(final String ds) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX);
		if (fa == null) {
			return;
		}
		fa.setValorElemento(TLCLValidadorFormateadorCuentaLibretonMx.DS, ds);
	}

	@Override
	public void setOficina(final String oficina) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorCuentaLibretonMx.FA_IDC_LIBRETON_MX);
		if (fa == null) {
			return;
		}
		fa.setValorElemento(TLCLValidadorFormateadorCuentaLibretonMx.OFICINA, oficina);
	}

}
