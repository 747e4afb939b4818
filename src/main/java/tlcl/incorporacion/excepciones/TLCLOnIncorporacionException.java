/*
 * Base checked exception that pairs an application error code with the message text and a generic
 * description looked up in the shared TLCLSvDescripErrores table during construction.
 */
package tlcl.incorporacion.excepciones;

public class TLCLOnIncorporacionException extends Exception implements TLCLOnErrorCode  {
   
    
    public TLCLOnIncorporacionException(String codError, String texto){
        super(texto);
        this.codError = codError;
        TLCLSvDescripErrores instancia = TLCLSvDescripErrores.getInstance();
        descripAplicacion = instancia.getDescripError(codError);
        // When the table has no text for the code and the code equals "PAPARG01" ignoring case,
        // the message text itself becomes the description.
        if (descripAplicacion == null && codError.equalsIgnoreCase("PAPARG01"))
        {
        	descripAplicacion = texto;
        }
    }
    
   
    public String getCodError(){
        return codError;
    }
    
    public String getDescripAplicacion(){
        return descripAplicacion;
    }
    
    
    
    // codigo de error de la aplicacion
    private String codError;
    
    // descripcion generica para este error
    private String descripAplicacion;

}
