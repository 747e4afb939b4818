package tlcl.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

/**
 * Groups named formatters with an ordered list of named validators. Validators run in the order
 * they were added, or at the given position, and validar stops at the first false. formatea and
 * desformatea return nothing, so any result has to be read from the formatter through
 * getFormateador. In TLCLValidadorFormateadorGenerico an unknown id returns null from either
 * getter.
 */
public interface TLCLIValidadorFormateador {
	
	/**
	 * Añade un formateador identificado por el identificador recibido
	 * @param String idFormateador El identificador del formateador
	 * @param TLCLIFormatoAsunto formateador El formateador de asunto
	*/
	public void addFormateador(String idFormateador,TLCLIFormatoAsunto formateador);
	
	/**
	 * Añade un validador identificado por el identificador recibido
	 * @param String idValidador El identificador del validador
	 * @param TLCLIValidador validador El validador de asunto
	*/
	public void addValidador(String idValidador,TLCLIValidador validador);
	
	/**
	 * Añade un validador identificado por el identificador recibido
	 * en la posición indicada
	 * @param String idValidador El identificador del validador
	 * @param TLCLIValidador validador El validador de asunto
	 * @param int posicion La posición en la que se ejecutará el validador
	*/
	public void addValidador(String idValidador,TLCLIValidador validador,int posicion);
	
	/**
	 * Desformatea un asunto con el formateador indicado.
	 * @param String asunto El asunto a desformatear
	 * @param String idFormateador El identificador del formateador
	 * @return void
	 */
	public void desformatea(String asunto,String idFormateador)throws BbvaNGException;
	
	/**
	 * Formatea un asunto con el formateador indicado.
	 * @param String idFormateador El identificador del formateador
	 * @return void
	 */
	public void formatea(String idFormateador)throws BbvaNGException;
	
	/**
	 * Devuelve un formateador
	 * @param idFormateador
	 * @return TLCLIFormatoAsunto formateador El formateador solicitado
	 */
	public TLCLIFormatoAsunto getFormateador(String idFormateador);
	
	/**
	 * Devuelve un validador
	 * @param idValidador
	 * @return TLCLIValidador validador El validador solicitado
	 */
	public TLCLIValidador getValidador(String idValidador);
	
	/**
	 * Valida un asunto. Devuelve true si el asunto es correcto o false en caso contrario
	 * Recorre todos los validadores del agregado hasta que encuentra uno que no es válido o
	 * termina de recorrer todos. Devuelve el resultado de la validación.<br>
	 * <ul>El resultado será:
	 * <li>true: si <u>todos</u> los validadores devuelven true</li>
	 * <li>false: si por lo menos <u>uno</u> falla</li>
	 * @param asunto (String): El asunto a validar
	 * @return boolean true/false
	*/
	public boolean validar(String asunto) throws BbvaNGException;
	
	/**
	 * Valida un asunto. Devuelve true si el asunto es correcto para
	 * el validador actual o false en caso contrario
	 * @param asunto (String): El asunto a validar
	 * @return boolean true/false
	*/
	public boolean validar(String asunto,String idValidador) throws BbvaNGException;
}
