/*
 * Builds one daily-log record from application-wide defaults plus per-call data, and renders it as
 * a single '#'-separated line. The code-type fields are copied from TLCLGnAplicacion statics when
 * the object is created. establecerAtributos registers the field names, and rellenarDatos fills
 * the logon, error text, layer info and current time. obtenerCadenaInformacion then joins all
 * eleven fields in the same order as the names were registered.
 */
package tlcl.gestionaccesodatos;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import tlcl.configuracion.TLCLGestorFicherosConfiguracion;
import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.modelo.TLCLClaseInformacion;

public class TLCLNeInfDiarios extends TLCLClaseInformacion  {
  
    // Atributos de la clase
    public String tipo_log;
    public String info_capa;
    public String timestamp;
    public String aplicacion = TLCLGnAplicacion.APLICACION;
    public String cod_logon;
    public String canal = TLCLGnAplicacion.CANAL;
    public String cod_bancoint = TLCLGnAplicacion.BANCOINT;
    public String cod_producto = TLCLGnAplicacion.PRODUCTO;
    public String cod_subproducto = TLCLGnAplicacion.SUBPRODUCTO;
    public String cod_bancoprint = TLCLGnAplicacion.BANCOPRINT;
    public String msg_error;

   // Atributos de la clase 
    protected TLCLGestorFicherosConfiguracion gfc;
    
    /**
     * Joins two values with '#' between them; string concatenation turns a null argument into the
     * text "null" rather than failing.
     */
    public String concCadena(String cadena1, String cadena2 )
    {   
        return ( (cadena1)+"#"+(cadena2));
    }

    /**
     * Appends the eleven field names in the same order obtenerCadenaInformacion emits their
     * values, so a name's position matches its value's position in the output line.
     */
    public void establecerAtributos () {
        
        // Nombres de los atributos de la clase
        getVAtributos().add ("tipo_log");          
        getVAtributos().add ("info_capa");
        getVAtributos().add ("timestamp");                  
        getVAtributos().add ("aplicacion"); 
        getVAtributos().add ("cod_logon");                       
        getVAtributos().add ("canal");          
        getVAtributos().add ("cod_bancoint");
        getVAtributos().add ("cod_producto");          
        getVAtributos().add ("cod_subproducto");
        getVAtributos().add ("cod_bancoprint");          
        getVAtributos().add ("msg_error");   
                                                     
    }
    
    /**
     * Starts from tipo_log and appends ten fields, giving ten '#' separators; for example tipo_log
     * "E" and info_capa "X" start the line "E#X#".
     */
    public String obtenerCadenaInformacion () {
        
        String cadena_inf = tipo_log;
        cadena_inf = concCadena (cadena_inf, info_capa);
        cadena_inf = concCadena (cadena_inf, timestamp);
        cadena_inf = concCadena (cadena_inf, aplicacion);
        cadena_inf = concCadena (cadena_inf, cod_logon);
        cadena_inf = concCadena (cadena_inf, canal);
        cadena_inf = concCadena (cadena_inf, cod_bancoint);
        cadena_inf = concCadena (cadena_inf, cod_producto);
        cadena_inf = concCadena (cadena_inf, cod_subproducto);
        cadena_inf = concCadena (cadena_inf, cod_bancoprint);
        cadena_inf = concCadena (cadena_inf, msg_error);
        return cadena_inf;
    }
    
    /**
     * datos must hold at least two String elements: index 0 becomes msg_error and index 1 becomes
     * info_capa. A shorter vector makes elementAt throw.
     */
    public void rellenarDatos (Vector datos) {
        
        // cod_logon = cliente@usuario
        cod_logon = TLCLGnAplicacion.COD_CLIENTE_DIARIOS;
        cod_logon = cod_logon + "@";
        cod_logon = cod_logon + TLCLGnAplicacion.USUARIO_DIARIOS;
         
        msg_error = (String) datos.elementAt (0);
        info_capa = (String) datos.elementAt (1);       
          
        // obtencion del tiempo
        Date time = new Date();
        // Timestamp.toString gives the JDBC escape form yyyy-mm-dd hh:mm:ss.fffffffff of the
        // current instant.
        Timestamp tsTimestamp = new Timestamp(time.getTime());
        timestamp = tsTimestamp.toString();
    }
    
    
}
