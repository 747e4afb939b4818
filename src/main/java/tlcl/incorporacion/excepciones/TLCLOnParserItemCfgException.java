/*
 * Parser error tied to the configured read item being processed, so the report can show where in
 * the line the value was taken from and what was read.
 */
package tlcl.incorporacion.excepciones;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;

public class TLCLOnParserItemCfgException extends TLCLOnParserException {
    
    public TLCLOnParserItemCfgException(String codError, String texto, long linea,
            TLCLOnCfgItemsLectura itemLectura){
        super(codError,texto,linea);
        this.itemLectura = itemLectura;
    }
    
    public TLCLOnCfgItemsLectura getItemLectura(){
        return itemLectura;
    }
    
   
    /**
     * Replaces the parent's summary with one that adds the item id, start position, length and
     * value read, followed by the code, description and extra text.
     */
    public String toString(){
        StringBuffer msg = new StringBuffer();
        msg.append("ERROR EN LECTURA DE UN CAMPO. Linea: ");
        msg.append(getLinea());
        msg.append("; campo erroneo: ");
        msg.append(getCampo());
        msg.append("; item de lectura: ");
        msg.append(itemLectura.getIdCampo());
        // The file-side identifier is only printed when the item has one, keeping the summary free
        // of "null" for items without it.
        if (itemLectura.getIdCampoFichero() != null) {
            msg.append("; identificador: ");
            msg.append(itemLectura.getIdCampoFichero());
        }
		msg.append("; posicion: ");
		msg.append(itemLectura.getInicio());
		msg.append("; longitud: ");
		msg.append(itemLectura.getLongitud());        
        msg.append("; valor Leido: ");
		msg.append(itemLectura.getValorLeido());  
        msg.append("; Codigo Error: ");
        msg.append(getCodError());
        msg.append("; Descripci\u00f3n Error: ");
        msg.append(getDescripAplicacion());
        msg.append("; Datos Extra: ");
        msg.append(getMessage());
        return msg.toString();
    }
    
    
    
    // Item de lectura en el que se ha producido el error
    private TLCLOnCfgItemsLectura itemLectura;

}
