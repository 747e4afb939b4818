/*
 * Registers one IDC subject formatter under FA_IDC_TDD_MX, a 16-length check and a numeric-digit
 * check, and exposes the parts tp, banco, plaza and cuenta through the TLCLICuentaBancaria getters
 * and setters. desformatea and formatea forward to that formatter. Each accessor looks it up again
 * by the same key, so all of them share the element values kept inside that one object.
 */
package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLFormatoAsuntoIDC;
import tlcl.validadores.TLCLICuentaBancaria;
import tlcl.validadores.TLCLValidadorDigitosNumericos;
import tlcl.validadores.TLCLValidadorFormateadorGenerico;
import tlcl.validadores.TLCLValidadorLongitud;

public class TLCLValidadorFormateadorTDDMx extends TLCLValidadorFormateadorGenerico implements TLCLICuentaBancaria {
	
	
    /**
     * Passed only to the length validator in the constructor, never to the formatter.
     */
    public static final int LONGITUD_CUENTA = 16;

    // parametros del formateador
    public static final String FA_IDC_TDD_MX = "FA_IDC_TDD_MX";
    
    //elementos
    private static final String TP = "tp";
    private static final String BANCO = "banco";
    private static final String PLAZA = "plaza";
    /**
     * The card-number element is stored under the name "cuenta", so getCuenta and setCuenta go
     * through this constant.
     */
    private static final String TARJETADEBITO = "cuenta";
    
	
	/**
	 * Constructor de la clase
	 */
	public TLCLValidadorFormateadorTDDMx() {
		TLCLFormatoAsuntoIDC fIdc = new TLCLFormatoAsuntoIDC();
		// Format code is 1012 here; ast and the rest of the setup match the construction in
		// TLCLValidadorFormateadorCuentaLibretonMx.
		fIdc.setCodFormato("1012");
		fIdc.setAst("94");
		// All accessors and both desformatea and formatea depend on this exact key; a mismatch
		// makes getters return null and setters do nothing.
		addFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX, fIdc);

		TLCLValidadorLongitud valLongitud = new TLCLValidadorLongitud();
		valLongitud.setLongitud(TLCLValidadorFormateadorTDDMx.LONGITUD_CUENTA);
		addValidador("VALIDADOR_LONGITUD", valLongitud);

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
	public void desformatea(final String idFormato, final String asunto) throws BbvaNGException {
		// idFormato is not read; the call always targets the FA_IDC_TDD_MX formatter.
		getFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX).desformatea(asunto);
	}

	/**
	 * idFormato is ignored here too; formatea takes no input and acts on the element values the
	 * formatter already holds.
	 */
	public void formatea(final String idFormato) throws BbvaNGException {
		getFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX).formatea();

	}

	/**
	 * @return Returns the banco.
	 */
	public String getBanco() {
		// A null lookup casts without error and hits the check below; a formatter of another type
		// under this key would throw ClassCastException.
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX);
		if (fa == null) {
			return null;
		}
		return fa.getValorElemento(TLCLValidadorFormateadorTDDMx.BANCO);
	}

	/**
	 * getCuenta, getPlaza and getTP follow the getBanco pattern, each reading only its own key,
	 * with getCuenta using TARJETADEBITO.
	 */
	public String getCuenta() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX);
		if (fa == null) {
			return null;
		}
		return fa.getValorElemento(TLCLValidadorFormateadorTDDMx.TARJETADEBITO);
	}

	public String getPlaza() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX);
		if (fa == null) {
			return null;
		}
		return fa.getValorElemento(TLCLValidadorFormateadorTDDMx.PLAZA);
	}

	public String getTP() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX);
		if (fa == null) {
			return null;
		}
		return fa.getValorElemento(TLCLValidadorFormateadorTDDMx.TP);
	}

	/**
	 * @param banco
	 *            The banco to set.
	 */
	public void setBanco(final String banco) {
		// With no formatter registered, each setter returns quietly and the given value is lost
		// without an error.
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX);
		if (fa == null) {
			return;
		}
		fa.setValorElemento(TLCLValidadorFormateadorTDDMx.BANCO, banco);
	}

	public void setCuenta(final String cuenta) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX);
		if (fa == null) {
			return;
		}
		fa.setValorElemento(TLCLValidadorFormateadorTDDMx.TARJETADEBITO, cuenta);
	}

	public void setPlaza(final String plaza) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX);
		if (fa == null) {
			return;
		}
		fa.setValorElemento(TLCLValidadorFormateadorTDDMx.PLAZA, plaza);
	}

	public void setTP(final String tp) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC) getFormateador(TLCLValidadorFormateadorTDDMx.FA_IDC_TDD_MX);
		if (fa == null) {
			return;
		}
		fa.setValorElemento(TLCLValidadorFormateadorTDDMx.TP, tp);
	}
	
}
