package tlcl.constantes;

import tlcl.configuracion.TLCLGnAplicacion;

/**
 * Incorporation type codes plus the action codes for protected cards. Each action has a string
 * form and an int form, which getValue keeps in step.
 */
public class TLCLGnTipoIncorporacion {
    public static final String NORMAL = "0";
    public static final String PROTEGIDA = "1";
    public static final String CIEGA = "2";
    public final static String ENCRIPTADA = "3";
    
    ////////////////////CODIGOS DE ACCIONES EN LAS TARJETAS PROTEGIDAS
    public final static String sDATOS_DEL_FICHERO = "FIC";
    public final static String sDATOS_DE_LA_APLICACION = "APL";
    public final static String sNUEVO_EMISOR = "EMI";
    public final static String sCANCELAR_INCORPORACION = "CAN";//Cancelacion de la incorporacion
    
    public final static int iDATOS_DEL_FICHERO = 1;
    public final static int iDATOS_DE_LA_APLICACION = 2;
    public final static int iNUEVO_EMISOR = 3;
    public final static int iCANCELAR_INCORPORACION = 4;//Cancelacion de la incorporacion
    
    public final static String sRECALCULAR_NUMPAGO = "RNP";
    public final static String sMANTENER_NUMPAGO = "NRNP";
    
    /**
     * 
     * Devuelve una descripcion de un tipo de incorporacion
     * @param sCodigo: El codigo del tipo de incorporacion.
     * @return String: La descripcion, o cadena vacia si el codigo no se reconoce.
     */
    public static String getDescripcion(String sCodigo){
        String sRespuesta="";
        // A null code throws here and is swallowed, as is any failure fetching the message, so
        // both return the empty string.
        try{
            // Codes are trimmed and compared ignoring case. ENCRIPTADA has no branch, so it also
            // gets the empty string.
            if(sCodigo.trim().equalsIgnoreCase(NORMAL))
                sRespuesta=TLCLGnAplicacion.mensajes.getMensaje("1059");
            else if(sCodigo.trim().equalsIgnoreCase(CIEGA))
                sRespuesta=TLCLGnAplicacion.mensajes.getMensaje("1060");
            else if(sCodigo.trim().equalsIgnoreCase(PROTEGIDA))
                sRespuesta=TLCLGnAplicacion.mensajes.getMensaje("1061");
        }
        catch(Exception e){
        }
        return sRespuesta;
    }

    /**
     * 
     * Devuelve el valor de un codigo de accion de usuario
     * @param sAccionUsuario: El codigo de accion del usuario
     * @return int: El valor de la accion, o 0 si el codigo no se reconoce.
     */
    public static int getValue(String sAccionUsuario){
        int iAccionUsuario=0;
        // Exact, case-sensitive match with no trimming, unlike getDescripcion. A null argument
        // throws. Unknown codes return 0, which no action uses.
        if(sAccionUsuario.equals(sDATOS_DEL_FICHERO))
            iAccionUsuario=iDATOS_DEL_FICHERO;
        else if(sAccionUsuario.equals(sDATOS_DE_LA_APLICACION))
            iAccionUsuario=iDATOS_DE_LA_APLICACION;
        else if(sAccionUsuario.equals(sCANCELAR_INCORPORACION))
            iAccionUsuario=iCANCELAR_INCORPORACION;
        else if(sAccionUsuario.equals(sNUEVO_EMISOR))
            iAccionUsuario=iNUEVO_EMISOR;
        return iAccionUsuario;
    }

}
