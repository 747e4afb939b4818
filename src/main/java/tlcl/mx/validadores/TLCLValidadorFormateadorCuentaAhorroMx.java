/*
 * Builds a Mexican savings-account validator-formatter holding one IDC formatter under
 * FA_IDC_AHORRO_MX, along with a length validator and a numeric-digits validator. Both formatting
 * calls disregard the requested format id and go straight to that formatter. The getters and
 * setters expose its named elements one by one. Every method depends on the formatter registered
 * in the constructor, found again by the same key.
 */
package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLFormatoAsuntoIDC;
import tlcl.validadores.TLCLICuentaCCC;
import tlcl.validadores.TLCLValidadorDigitosNumericos;
import tlcl.validadores.TLCLValidadorFormateadorGenerico;
import tlcl.validadores.TLCLValidadorLongitud;

/**
 * Formateador para cuenta ahorro en mexico.
 */
public class TLCLValidadorFormateadorCuentaAhorroMx extends TLCLValidadorFormateadorGenerico implements TLCLICuentaCCC {

	/** Entero que representa la longitud de la cuenta en cadena. */
	public static final int LONGITUD_CUENTA = 8;
	
	/** Representa el id del formateador */
	public static final String FA_IDC_AHORRO_MX = "FA_IDC_AHORRO_MX";
		
	/** Constantes que representan los nombres de los campos tomados del formateador */
	private static final String BANCO = "banco";
	/**
	 * Each name is used as the element key in getValorElemento and setValorElemento calls, so it
	 * has to match an element name known to the IDC formatter.
	 */
	private static final String OFICINA = "oficina";
	private static final String DS = "digitoservicio";
	private static final String DC = "digitocontrol";
	private static final String CUENTA = "cuenta";
		
	/**
	 * Constructor de la clase.
	 * 
	 * Se inicializa el formateador IDC para Cuenta de Ahorro, ligandolo a los 
	 * validadores de Longitud y Numeros
	 */
	public TLCLValidadorFormateadorCuentaAhorroMx() {
		//Crear el formateador IDC para la cuenta de ahorro
		TLCLFormatoAsuntoIDC fIdc = new TLCLFormatoAsuntoIDC();
		// Format code and ast value are applied before addFormateador, so the stored formatter is
		// fully configured when any later method retrieves it.
		fIdc.setCodFormato("1005");
		fIdc.setAst("94");
		addFormateador(FA_IDC_AHORRO_MX, fIdc);
		TLCLValidadorLongitud valLongitud = new TLCLValidadorLongitud();
		// The length limit comes from LONGITUD_CUENTA (8); editing that constant is the way to
		// change the length passed to this validator.
		valLongitud.setLongitud(LONGITUD_CUENTA);
		addValidador("VALIDADOR_LONGITUD", valLongitud);
		addValidador("VALIDADOR_DIGITOS_NUMERICOS", new TLCLValidadorDigitosNumericos());
	}

	/**
	 * idFormato is ignored, and the looked-up formatter is called directly without a null check,
	 * so it must already have been registered.
	 */
	public void desformatea(String idFormato, String asunto)  throws BbvaNGException {
		this.getFormateador(FA_IDC_AHORRO_MX).desformatea(asunto);
	}

	public void formatea(String idFormato) throws BbvaNGException {
		this.getFormateador(FA_IDC_AHORRO_MX).formatea();
	}

	public String getBanco() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_AHORRO_MX);
		// Gives null when nothing is registered under FA_IDC_AHORRO_MX, instead of failing as the
		// formatting methods would.
		if (fa==null) return null;
		return (fa.getValorElemento(BANCO));
	}

	public String getCuenta() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_AHORRO_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(CUENTA));
	}

	public String getDC() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_AHORRO_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(DC));
	}

	public String getDS() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_AHORRO_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(DS));
	}

	public String getOficina() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_AHORRO_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(OFICINA));
	}

	public void setBanco(String banco) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_AHORRO_MX);
		// Does nothing when the formatter is absent, so the new value is lost and the caller gets
		// no error.
		if (fa==null) return;
		fa.setValorElemento(BANCO,banco);
	}

	public void setCuenta(String cuenta) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_AHORRO_MX);
		if (fa==null) return;
		fa.setValorElemento(CUENTA,cuenta);
	}

	public void setDC(String dc) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_AHORRO_MX);
		if (fa==null) return;
		fa.setValorElemento(DC,dc);
	}

	public void setDS(String ds) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_AHORRO_MX);
		if (fa==null) return;
		fa.setValorElemento(DS,ds);
	}

	public void setOficina(String oficina) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_AHORRO_MX);
		if (fa==null) return;
		fa.setValorElemento(OFICINA,oficina);
	}
}
