package tlcl.validadores;

/**
 * Validates a 20-digit account and splits it through an IDC formatter registered as FA_IDC_CCC_MX.
 */
public abstract class TLCLValidadorFormateadorCCC extends TLCLValidadorFormateadorGenerico{
	/** Elementos del formato */
	private final static String BANCO="BANCO";
	private final static String OFICINA="OFICINA";
	private final static String DC="DC";
	private final static String CUENTA="CUENTA";

	public final static String FA_IDC_CCC_MX="FA_IDC_CCC_MX";

	public final static int LONGITUD_CUENTA=20;

	public TLCLValidadorFormateadorCCC() {
		super();
		/** El formateador */
		TLCLFormatoAsuntoIDC fIdc=new TLCLFormatoAsuntoIDC();
		fIdc.setCodFormato(TLCLFormatoAsuntoIDC.FORMATO_CCC_MX);
		// ast is not set here, and it must be given a numeric value before desformatea or formatea
		// are used.
		addFormateador(FA_IDC_CCC_MX,fIdc);
	
		/** Validadores */
		TLCLValidadorLongitud valLongitud=new TLCLValidadorLongitud();
		// Added before the digit check, so an asunto of the wrong length fails without its
		// characters being scanned.
		valLongitud.setLongitud(LONGITUD_CUENTA);
		addValidador("VALIDADOR_LONGITUD",valLongitud);
		addValidador(TLCLValidadorDigitosNumericos.VALIDADOR_DIGITOS_NUMERICOS,new TLCLValidadorDigitosNumericos());
	}

	/**
     * Devuelve el valor del banco, si existe el formateador FA_IDC_CCC_MX.
     * @return String banco
     */
    public String getBanco(){
        // The cast assumes the entry under FA_IDC_CCC_MX is a TLCLFormatoAsuntoIDC; replacing it
        // through addFormateador with another type makes every accessor here throw
        // ClassCastException. Values are those left by the last desformatea or setter on that
        // formatter.
        TLCLFormatoAsuntoIDC fa=((TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CCC_MX));
        if(fa==null){
            return null;
        }
        return fa.getValorElemento(BANCO);
    }
    /**
     * Devuelve el valor de la cuenta, si existe el formateador FA_IDC_CCC_MX.
     * @return String cuenta
     */
    public String getCuenta(){
        TLCLFormatoAsuntoIDC fa=((TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CCC_MX));
        if(fa==null){
            return null;
        }
        return fa.getValorElemento(CUENTA);
    }
    /**
     * Devuelve el valor de los dígitos de control, si existe el formateador FA_IDC_CCC_MX.
     * @return String dC
     */
    public String getDC(){
        TLCLFormatoAsuntoIDC fa=((TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CCC_MX));
        if(fa==null){
            return null;
        }
        return fa.getValorElemento(DC);
    }
    /**
     * Devuelve el valor de la oficina, si existe el formateador FA_IDC_CCC_MX.
     * @return String oficina
     */
    public String getOficina(){
        TLCLFormatoAsuntoIDC fa=((TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CCC_MX));
        if(fa==null){
            return null;
        }
        return fa.getValorElemento(OFICINA);
    }
    /**
     * Sets the banco
     * @param banco The banco to set
     */
    public void setBanco(String banco){
        TLCLFormatoAsuntoIDC fa=((TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CCC_MX));
        if(fa==null){
            return;
        }
        fa.setValorElemento(BANCO,banco);
    }
    /**
     * Sets the cuenta
     * @param cuenta The cuenta to set
     */
    public void setCuenta(String cuenta){
        TLCLFormatoAsuntoIDC fa=((TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CCC_MX));
        if(fa==null){
            return;
        }
        fa.setValorElemento(CUENTA,cuenta);
    }
    /**
     * Sets the dc
     * @param dc The dc to set
     */
    public void setDC(String dc) {
        TLCLFormatoAsuntoIDC fa=((TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CCC_MX));
        if(fa==null){
            return;
        }
        fa.setValorElemento(DC,dc);
    }
    /**
     * Sets the oficina
     * @param oficina The oficina to set
     */
    public void setOficina(String oficina){
        TLCLFormatoAsuntoIDC fa=((TLCLFormatoAsuntoIDC)getFormateador(FA_IDC_CCC_MX));
        if(fa==null){
            return;
        }
        fa.setValorElemento(OFICINA,oficina);
    }


}
