package tlcl.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

/**
 * Implementations hold state between calls. The fields filled by desformatea or setValorElemento
 * are what formatea uses, so on one instance the order of calls decides the result.
 */
public interface TLCLIFormatoAsunto {
	/**
	 * Desformatea un asunto según el formato actualmente establecido
	 * Al desformatear el asunto los valores de los campos se guardan en formato.
	 * Esos campos podrán ser recuperados con los métodos getValorElemento(nombreElemento).
	 * Sus valores podrán ser seteados con los métodos setValorElemento(nombreElemento,valor).
	 * @param asunto (String): El asunto a desformatear
	 * @exception BbvaNGException Si no existe el asunto
	 */
	public void desformatea(String asunto) throws BbvaNGException;
	/**
	 * Formatea un asunto según formato actualmente establecido
	 * Precondición: El formato debe contener los valores de los campos que necesita.
	 * @return String El asunto formateado
	 * @exception BbvaNGException Si no existe el formato o si nos faltan valores en los campos necesarios
	 */
	public String formatea() throws BbvaNGException;
	/**
	 * Devuelve el valor de un elemento dentro de un formato 
	 * @param String nombre El nombre del elemento
	 * @return String valor El valor del elemento
	 */
	public String getValorElemento(String nombre);
	/**
	 * Setea el valor de un campo del formato
	 * @param String nombre El nombre del campo
	 * @param String valor El valor del campo
	 * @return void
	 */
	public void setValorElemento(String nombre,String valor);
}
