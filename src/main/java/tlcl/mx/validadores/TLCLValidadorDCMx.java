package tlcl.mx.validadores;

import com.grupobbva.ii.sf.base.BbvaNGException;

import tlcl.validadores.TLCLValidadorGenerico;

/**
 * Validador de Cuentas de Mexico. Por ahora solo retornará verdadero.
 * 
 */
public class TLCLValidadorDCMx extends TLCLValidadorGenerico {

    /**
     * Constante que representa el identificador del validador a partir del cual se
     * invoca su funcionalidad.
     */
    public static final String VALIDADOR_DC_MX = "VALIDADOR_DC_MX";

    /**
     * Valida un CCC MX Chequeo de DC de Mexico NO IMPLEMENTADO AUN
     */
    public boolean validar(String asunto) throws BbvaNGException {
        // Returns true for any input, null or empty included, because the argument is never read.
        return true;
    }
}
