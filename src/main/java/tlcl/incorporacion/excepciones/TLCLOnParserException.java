/*
 * Syntax error raised while parsing a file, carrying the line number and optionally the field name
 * alongside the inherited code and description.
 */
package tlcl.incorporacion.excepciones;

public class TLCLOnParserException extends TLCLOnIncorporacionException {
    
    public TLCLOnParserException(String codError, String texto, long linea){
        super(codError, texto);
        this.linea = linea;
    }
    
    public TLCLOnParserException(String codError, String texto, String campo, long linea){
        super(codError, texto);
        this.campo = campo;
        this.linea = linea;
    }
    
    public String getCampo(){
        return campo;
    }
    public long getLinea() {
        return linea;
    }
    
    /**
     * Builds a one-line summary of line, code, field, description and extra text; with the
     * three-argument constructor the field is never set, so it prints as "null".
     */
    public String toString(){
        StringBuffer msg = new StringBuffer();
        msg.append("ERROR SINTACTICO. Linea: ");
        msg.append(linea);
        msg.append("; Codigo Error: ");
        msg.append(getCodError());
        msg.append("; campo erroneo: ");
        msg.append(getCampo());
        msg.append("; Descripci\u00f3n Error: ");
        msg.append(getDescripAplicacion());
        msg.append("; Datos Extra: ");
        msg.append(getMessage());
        return msg.toString();
    }
    
    // Número de línea
    private long linea;
    
    // nombre del campo que ha fallado al parsear
    private String campo;

}
