/*
 * Process error tagged with the functional layer where it arose; toString gives a one-line
 * summary.
 */
package tlcl.incorporacion.excepciones;

public class TLCLOnProcesoException extends TLCLOnIncorporacionException {

    public TLCLOnProcesoException(int unidadFuncional, String codError, String texto){
        super(codError, texto);
        this.unidadFuncional = unidadFuncional;
    }
    
    
    public int getUnidadFuncional() {
        return unidadFuncional;
    }
    
   
    /**
     * For example, the factory's null-initParams case prints "ERROR DE EJECUCION. Unidad
     * Funcional: 0; Codigo Error: 00003; Descripción Error: Parametros de inicialización
     * requeridos; Datos Extra: ".
     */
    public String toString(){
        StringBuffer msg = new StringBuffer();
        msg.append("ERROR DE EJECUCION. Unidad Funcional: ");
        msg.append(unidadFuncional);
        msg.append("; Codigo Error: ");
        msg.append(getCodError());
        msg.append("; Descripci\u00f3n Error: ");
        msg.append(getDescripAplicacion());
        msg.append("; Datos Extra: ");
        msg.append(getMessage());
        return msg.toString();
    }
   
    // Capa funcional en la que se ha producido el error
    private int unidadFuncional;
    
    
    /**
     * Layer codes passed as unidadFuncional: the factory uses 0 for setup checks, listeners and
     * handlers, 1 for the reader, and 2 for configuration readers and validators.
     */
    public static final int UNDF_CAPABASE       = 0;
    public static final int UNDF_CAPALECTORA    = 1;
    public static final int UNDF_CAPALISTENER   = 2;
    public static final int UNDF_CAPAHANDLER    = 3;
    
    
}
