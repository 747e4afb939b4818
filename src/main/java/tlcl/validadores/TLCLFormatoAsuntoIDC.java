package tlcl.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.tl.ne.modelo.general.bad.Formato;

/**
 * Keeps one Formato per instance: desformatea fills its fields, getValorElemento and
 * setValorElemento read and change them, and formatea builds the asunto from them. The format
 * codes below match the keys in TLCLValidadorFactory, so keep both in step.
 */
public class TLCLFormatoAsuntoIDC extends TLCLFormatoAsuntoGenerico {

	/** Formateador */
	private Formato formato=null;

	/** Valores del formato */
	private String ast=null;
	private String codFormato=null;

	/** Acceso a indicadores */
	public static final String AST_MX="94";
	/** CCC C.C.C.<Banco>.<Oficina>.<D.C>.<Cuenta> */
	public static final String FORMATO_CCC_MX="xxxx";	
	/** C.L.A.B.E. para Transferencia C.L.A.B.E. <TP>.<Plaza>.<Banco>.<Numero Cuenta> */
	public static final String FORMATO_CLABE_MX="1011";
	/** CUENTA C.D.E.B.I.T. <Banco>.<Plaza>.<Numero Cuenta> */
	public static final String FORMATO_TDD_MX="1012";
	/** Cheques InterBancarios C.C.B. <Banco>.<Plaza>.<Numero Cuenta> */
	public static final String FORMATO_CUENTACHEQUE_MX="1010";
	/** Cheques C.C.Fisica <Numero Cuenta>... */
	public static final String FORMATO_CHEQUE_MX="1000";
	/** Ahorro/Libreton C.A.Fisica <Numero Cuenta> */
	public static final String FORMATO_AHORRO_MX="1005";
	/** Ahorro/Libreton C.A.Fisica <Numero Cuenta> */
	public static final String FORMATO_LIBRETON_MX="1001";

	public TLCLFormatoAsuntoIDC() {
		super();
	}
	/**
	 * Desformatea un asunto según el formato actualmente establecido
	 * Al desformatear el asunto los valores de los campos se guardan en formato.
	 * Esos campos podrán ser recuperados con los métodos getValorElemento(nombreElemento).
	 * Sus valores podrán ser seteados con los métodos setValorElemento(nombreElemento,valor).
	 * @param asunto (String): El asunto a desformatear
	 * @return void
	 * @exception BbvaNGException Si no existe el asunto
	 */
	public void desformatea(String asunto) throws BbvaNGException {

		// ast and codFormato are parsed on every call, so both must hold numeric strings
		// beforehand. Otherwise NumberFormatException, not BbvaNGException, is thrown.
		getFormato().desformatea(Integer.parseInt(getAst()),Integer.parseInt(getCodFormato()),asunto);

	}
	/**
	 * Formatea un asunto según formato actualmente establecido
	 * Precondición: El formato debe contener los valores de los campos que necesita.
	 * @return String El asunto formateado
	 * @exception BbvaNGException Si no existe el formato o si nos faltan valores en los campos necesarios
	 */
	public String formatea() throws BbvaNGException {
		// Same parsing rule as desformatea. Field values left by an earlier desformatea or
		// setValorElemento are reused.
		return getFormato().formatea(Integer.parseInt(getAst()),Integer.parseInt(getCodFormato()));

	}
	/**
	 * Devuelve el valor del atributo ast
	 * @param void
	 * @return String ast El ast
	 */
	public String getAst(){
		return(this.ast);
	}
	/**
	 * Devuelve el valor del atributo codFormato
	 * @param void
	 * @return String codFormato El código del formato
	 */
	public String getCodFormato(){
		return(this.codFormato);
	}
	/**
	 * Devuelve el valor del atributo formato
	 * @param void
	 * @return Formato formato El objeto formateador
	 */
	private Formato getFormato(){
		if(formato==null){
			// Created on first use and kept, so every call on this instance shares the same field
			// values.
			formato=new Formato();
		}
		return(this.formato);
	}
	/**
	 * Devuelve el valor de un elemento dentro de un formato
	 * @param elemento El nombre del elemento
	 * @return String valor El valor del elemento
	*/
	public String getValorElemento(String elemento){
		return getFormato().getValorElemento(elemento);
	}
	/**
	 * Setea el valor del atributo ast
	 * @param String newAst El ast
	 * @return void
	 */
	public void setAst(String newAst){
		this.ast=newAst;
	}
	/**
	 * Setea el valor del atributo codFormato
	 * @param String newCodFormato El código del formato
	 * @return void
	 */
	public void setCodFormato(String newCodFormato){
		this.codFormato=newCodFormato;
	}
	/**
	 * Setea el valor de un campo del formato
	 * @param String nombre El nombre del campo
	 * @param String valor El valor del campo
	 * @return void
	 */
	public void setValorElemento(String nombre,String valor){
		getFormato().setValorElemento(nombre,valor);
	}
}
