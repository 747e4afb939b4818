package tlcl.exportacion.excepciones;

public class TLCLOnExportacionException extends Exception 
                      implements TLCLOnErrorCodeExport {

   private String codError;
   private String descripAplicacion;
   /**
    * Constructor de la clase...
    * @param codError El codigo de error de la Exception
    * @param texto La información adicional que se quiera incluir
    */
   public TLCLOnExportacionException(String codError,
                                     String texto) {
      // The text becomes getMessage and is printed as "Datos Extra".
      super(texto);
      this.codError = codError;
      // The description is looked up on every construction. An unknown or null code leaves it
      // null, and toString then prints "null".
      TLCLSvDescripErroresExport instancia = 
                                 TLCLSvDescripErroresExport.getInstance();
      descripAplicacion = instancia.getDescripError(codError); 
   }

    public String getCodError() {
       return codError;
    }

    public String getDescripAplicacion() {
       return descripAplicacion;
    }

    /**
     * Sustituye al metodo toString de Exception. De esta
     * forma se puede controlar el formato del mensaje de error.
     * @return El mensaje de error con el formato predeterminado
     */
    public String toString(){
       StringBuffer msg = new StringBuffer();
       msg.append("ERROR DE EJECUCION. ");
       msg.append("Codigo Error: ");
       msg.append(getCodError());
       msg.append("; Descripción Error: ");
       msg.append(getDescripAplicacion());
       msg.append("; Datos Extra: ");
       msg.append(getMessage());
       return msg.toString();
    }
    
   
}
