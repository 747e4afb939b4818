package tlcl.servicios.web;

import com.grupobbva.ii.sf.base.BbvaException;

/**
 * Interfaz para los m&eacute;todos de comunicaci&oacute;n con el servidor.
 */
public interface TLCLIWebServices {

    /**
     * Llama al servidor en el servicio concreto y traduce el retorno.
     * 
     * @param op nombre del servicio que se va a llamar
     * @param svc nombre del grupo de servicios al que pertenece el servicio
     * 
     * @return valores devueltos por el servicio
     * 
     * @throws BbvaException
     */
    public Object execute(String op, String svc) throws BbvaException;
}
