package tlcl.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class TLCLValidadorFormateadorGenerico implements TLCLIValidadorFormateador {
	/**
	 * Validators are kept as {id, validator} pairs in a Vector so they run in insertion order; ids
	 * need not be unique.
	 */
	private Vector validadores = null;
	private Hashtable formateadores = null;
	
	public TLCLValidadorFormateadorGenerico() {
		super();
	}
	/**
     * Añade un formateador identificado por el identificador recibido
     * @param String idFormateador El identificador del formateador
     * @param TLCLIFormatoAsunto formateador El formateador de asunto
     */
    public void addFormateador(String idFormateador,TLCLIFormatoAsunto formateador){
        // A repeated id replaces the earlier formatter. Hashtable rejects a null id or formatter
        // with NullPointerException.
        getFormateadores().put(idFormateador,formateador);
    }

	/**
     * Añade un validador identificado por el identificador recibido
     * @param String idValidador El identificador del validador
     * @param TLCLIValidador validador El validador de asunto
     */
    public void addValidador(String idValidador,TLCLIValidador validador){
        Object[] tupla={idValidador, validador};
        getValidadores().addElement(tupla);
    }
    /**
     * Añade un validador identificado por el identificador recibido
     * en la posición indicada
     * @param String idValidador El identificador del validador
     * @param TLCLIValidador validador El validador de asunto
     * @param int posicion La posición en la que se ejecutará el validador
     */
    public void addValidador(String idValidador, TLCLIValidador validador,int posicion){
        Object[] tupla={idValidador, validador};
        // posicion may be 0 to size, and size appends. Anything outside that range throws
        // ArrayIndexOutOfBoundsException.
        getValidadores().insertElementAt(tupla, posicion);
    }
	/**
     * Devuelve un formateador
     * @param idFormateador
     * @return TLCLIFormatoAsunto formateador El formateador solicitado
     */
    public TLCLIFormatoAsunto getFormateador(String idFormateador){
        Object iv=getFormateadores().get(idFormateador);
        if(iv==null){
        	return null;
        }
        return((TLCLIFormatoAsunto)iv);
    }
	private Hashtable getFormateadores() {
		if(formateadores==null){
			formateadores=new Hashtable();
		}
		return formateadores;
	}
	/**
     * Devuelve un validador
     * @param idValidador
     * @return TLCLIValidador validador El validador solicitado
     */
    public TLCLIValidador getValidador(String idValidador){
        Enumeration enumeration=getValidadores().elements();
        while(enumeration.hasMoreElements()){
            Object[] tupla=(Object[])enumeration.nextElement();
            // With duplicate ids, the first in execution order is returned.
            if(((String)tupla[0]).equals(idValidador)){
                return((TLCLIValidador)tupla[1]);
            }
        }
        return null;
    }
	private Vector getValidadores(){
		if(validadores==null){
			validadores=new Vector();
		}
		return validadores;
	}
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
	public boolean validar(String asunto)throws BbvaNGException {
		Enumeration enumeration=getValidadores().elements();
		// With no validators, the asunto is valid.
		boolean valido=true;
		Object[] tupla;
		while(enumeration.hasMoreElements()){
			tupla=(Object[])enumeration.nextElement();
			// Stops at the first false, so later validators are not run; exceptions propagate
			// unchanged.
			valido=((TLCLIValidador)tupla[1]).validar(asunto);
			if(!valido){
				break;
			}
		}
		return valido;
	}
	/**
     * Valida un asunto. Devuelve true si el asunto es correcto para
     * el validador actual o false en caso contrario
     * @param asunto (String): El asunto a validar
     * @return boolean true/false
    */
    public boolean validar(String asunto,String idValidador)throws BbvaNGException {
        // An unknown idValidador makes getValidador return null, and this then throws
        // NullPointerException.
        return getValidador(idValidador).validar(asunto);
    }
}
