/*
 * Builds a Mexican check-account validator-formatter that owns one IDC formatter, stored under
 * FA_IDC_CHEQUE_MX, plus a length validator and a numeric-digits validator. formatea and
 * desformatea ignore the format id they receive and always delegate to that one formatter. Each
 * getter and setter reads or writes one named element of it. The constructor registers the
 * formatter that every other method looks up by key, so it must run first.
 */
package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLFormatoAsuntoIDC;
import tlcl.validadores.TLCLICuentaCCC;
import tlcl.validadores.TLCLValidadorDigitosNumericos;
import tlcl.validadores.TLCLValidadorFormateadorGenerico;
import tlcl.validadores.TLCLValidadorLongitud;

/**
 * Formateador para cuenta chequeras en mexico.
 */
public class TLCLValidadorFormateadorChequeMx extends TLCLValidadorFormateadorGenerico implements TLCLICuentaCCC {

	/** Entero que representa la longitud de la cuenta en cadena. */
	public static final int LONGITUD_CUENTA = 8;
	
	/** Representa el id del formateador */
	public static final String FA_IDC_CHEQUE_MX = "FA_IDC_CHEQUE_MX";
		
	/** Constantes que representan los nombres de los campos tomados del formateador */
	private static final String BANCO = "banco";
	/**
	 * These names are the element keys passed to getValorElemento and setValorElemento, so each
	 * must match an element name the IDC formatter holds.
	 */
	private static final String OFICINA = "oficina";
	private static final String DS = "digitoservicio";
	private static final String DC = "digitocontrol";
	private static final String CUENTA = "cuenta";
		
	/**
	 * Constructor de la clase.
	 * 
	 * Se inicializa el formateador IDC para Cuenta Cuentas, ligandolo a los 
	 * validadores de Longitud y Numeros
	 */
	public TLCLValidadorFormateadorChequeMx() {
		//Crear el formateador IDC para la cuenta en chequera
		TLCLFormatoAsuntoIDC fIdc = new TLCLFormatoAsuntoIDC();
		// The format code and ast value are set before the formatter is stored, so it is already
		// configured when later fetched under FA_IDC_CHEQUE_MX.
		fIdc.setCodFormato("1000");
		fIdc.setAst("94");
		addFormateador(FA_IDC_CHEQUE_MX, fIdc);
		TLCLValidadorLongitud valLongitud = new TLCLValidadorLongitud();
		// The length check takes its limit from LONGITUD_CUENTA (8), so changing that constant
		// changes the length this validator is given.
		valLongitud.setLongitud(LONGITUD_CUENTA);
		addValidador("VALIDADOR_LONGITUD", valLongitud);
		addValidador("VALIDADOR_DIGITOS_NUMERICOS", new TLCLValidadorDigitosNumericos());
	}

	/**
	 * The idFormato argument is not used, and the lookup result is used without a null check, so
	 * the formatter must already be registered.
	 */
	public void desformatea(String idFormato, String asunto)  throws BbvaNGException {
		this.getFormateador(FA_IDC_CHEQUE_MX).desformatea(asunto);
	}

	public void formatea(String idFormato) throws BbvaNGException {
		this.getFormateador(FA_IDC_CHEQUE_MX).formatea();
	}

	public String getBanco() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CHEQUE_MX);
		// Yields null when no formatter is found under the key, rather than failing as formatea
		// and desformatea would.
		if (fa==null) return null;
		return (fa.getValorElemento(BANCO));
	}

	public String getCuenta() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CHEQUE_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(CUENTA));
	}

	public String getDC() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CHEQUE_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(DC));
	}

	public String getDS() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CHEQUE_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(DS));
	}

	public String getOficina() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CHEQUE_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(OFICINA));
	}

	public void setBanco(String banco) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CHEQUE_MX);
		// Returns quietly when the formatter is missing, so the value is dropped without any error
		// reaching the caller.
		if (fa==null) return;
		fa.setValorElemento(BANCO,banco);
	}

	public void setCuenta(String cuenta) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CHEQUE_MX);
		if (fa==null) return;
		fa.setValorElemento(CUENTA,cuenta);
	}

	public void setDC(String dc) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CHEQUE_MX);
		if (fa==null) return;
		fa.setValorElemento(DC,dc);
	}

	public void setDS(String ds) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CHEQUE_MX);
		if (fa==null) return;
		fa.setValorElemento(DS,ds);
	}

	public void setOficina(String oficina) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CHEQUE_MX);
		if (fa==null) return;
		fa.setValorElemento(OFICINA,oficina);
	}
	
}
