package tlcl.configuracion;

import com.grupobbva.ii.sf.base.BbvaException;

/**
 * Clase de excepiones propia de la aplicaci&oacute;n BbvaCash
 */
public class BbvaCashException extends BbvaException {
    public BbvaCashException(String codigo, String mensaje) {
        // The code goes to the base exception, and the text is set afterwards through setMsg.
        super(codigo);
        this.setMsg(mensaje);
    }
}
