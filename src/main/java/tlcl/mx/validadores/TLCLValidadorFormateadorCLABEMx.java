package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLFormatoAsuntoIDC;
import tlcl.validadores.TLCLICuentaBancaria;
import tlcl.validadores.TLCLValidadorDigitosNumericos;
import tlcl.validadores.TLCLValidadorFormateadorGenerico;
import tlcl.validadores.TLCLValidadorLongitud;

/**
 * Valida en MX una Cuenta CLABE.
 * El validador depende del algoritmo con pesos posicionales
 * de MX para CLABE.
 * 
 */
public class TLCLValidadorFormateadorCLABEMx extends TLCLValidadorFormateadorGenerico implements TLCLICuentaBancaria {

	/** Entero que representa la longitud de la cuenta en cadena. */
	public static final int LONGITUD_CUENTA = 18;
	
	/** Constantes que representan los nombres de los campos tomados del formateador */
	private static final String TP = "tp";
	/**
	 * These keys are passed to getValorElemento and setValorElemento; renaming one changes which
	 * formatter element is read or written.
	 */
	private static final String BANCO = "banco";
	private static final String PLAZA = "plaza";
	private static final String CUENTA = "cuenta";
	
	/** Representa el id del formateador */
	public static final String FA_IDC_CLABE_MX = "FA_IDC_CLABE_MX";
	
	/**
	 * Constructor de la clase.
	 * 
	 * Se inicializa el formateador para Cuenta CLABE, ligandolo a los 
	 * validadores de Longitud, Numero y digito de control CLABE
	 */
	public TLCLValidadorFormateadorCLABEMx() {
		//Inicializar formateador de CLABE
		TLCLFormatoAsuntoIDC fIdc = new TLCLFormatoAsuntoIDC();
		fIdc.setCodFormato("1011");
		fIdc.setAst("94");
		// The getters, setters, formatea and desformatea all look up this same id; under another
		// key the getters would return null.
		addFormateador(FA_IDC_CLABE_MX, fIdc);
		TLCLValidadorLongitud valLongitud = new TLCLValidadorLongitud();
		// TLCLValidadorCuentaCLABEMx reads positions 0 to 17, so it relies on this length of 18.
		valLongitud.setLongitud(LONGITUD_CUENTA);
		addValidador("VALIDADOR_LONGITUD", valLongitud);
		addValidador("VALIDADOR_DIGITOS_NUMERICOS", new TLCLValidadorDigitosNumericos());
		addValidador(TLCLValidadorCuentaCLABEMx.VALIDADOR_CUENTA_CLABE_MX, new TLCLValidadorCuentaCLABEMx());
	}
	
		
	/**
	 * idFormato is ignored; only the CLABE formatter is used.
	 */
	public void desformatea(String idFormato, String asunto) throws BbvaNGException {
		this.getFormateador(FA_IDC_CLABE_MX).desformatea(asunto);
	}

	// Implementacion formateo para CLABE
	public void formatea(String idFormato) throws BbvaNGException {
		this.getFormateador(FA_IDC_CLABE_MX).formatea();
	}

	/**
	 * Returns null when no formatter is registered under FA_IDC_CLABE_MX; the other getters behave
	 * the same way.
	 */
	public String getBanco() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CLABE_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(BANCO));
	}

	public String getCuenta() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CLABE_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(CUENTA));
	}
	
	public String getPlaza() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CLABE_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(PLAZA));
	}
	
	public String getTP() {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CLABE_MX);
		if (fa==null) return null;
		return (fa.getValorElemento(TP));
	}

	/**
	 * Does nothing when the formatter is absent, so the value is dropped without error; the other
	 * setters do likewise.
	 */
	public void setBanco(String banco) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CLABE_MX);
		if (fa==null) return;
		fa.setValorElemento(BANCO,banco);
	}

	public void setCuenta(String cuenta) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CLABE_MX);
		if (fa==null) return;
		fa.setValorElemento(CUENTA,cuenta);
	}

	public void setPlaza(String plaza) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CLABE_MX);
		if (fa==null) return;
		fa.setValorElemento(PLAZA,plaza);
	}
	
	public void setTP(String tp) {
		TLCLFormatoAsuntoIDC fa = (TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CLABE_MX);
		if (fa==null) return;
		fa.setValorElemento(TP,tp);
	}
}
