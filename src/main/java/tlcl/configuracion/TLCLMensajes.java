package tlcl.configuracion;

import java.util.Hashtable;

/**
 * La clase TLCLMensajes es un objeto que permite obtener un mensaje de la tabla de mensajes HashTable
 * a partir de su c&oacute;digo 
 */
public class TLCLMensajes extends TLCLGestorFicherosConfiguracion 
{
    ///////////////////////////////
    // Propiedades de la clase:  //
    ///////////////////////////////
    /**
     * Estructura de datos en la que se almacenar&aacute;n los mensajes de texto para
     * el cliente, una vez cargados en memoria.
     */
    private Hashtable htMensajes = null;

    /**
     * Set on each load to RUTA_IDIOMA + FICHERO_MENSAJES + "_" + idioma + "." + MULTILENGUAJE. For
     * idioma "es" that is "<RUTA_IDIOMA><FICHERO_MENSAJES>_es.<MULTILENGUAJE>".
     */
    public String FICHERO_MENSAJES;

    /**
     * Constructor sobrecargado de TLCLMensajes
     * @param sIdioma String con el idioma seleccionado.
     */
    public TLCLMensajes(String sIdioma)
    {
		// TLCLGestorFicherosConfiguracion
		super(" ");
        
		// Inicializar la tabla de mensajes
	htMensajes = cargarMensajes(sIdioma);
    }
    /**
     * Carga  la tabla  de mensajes a partir del fichero de mensajes.
     * @param sIdioma String con el idioma seleccionado.
     */
    private Hashtable cargarMensajes(String sIdioma)
    {
		Hashtable htResultado = null;
		try
		{
	            // Identificar el fichero de mensajes a cargar
	            FICHERO_MENSAJES = TLCLGnAplicacion.RUTA_IDIOMA + TLCLGnAplicacion.FICHERO_MENSAJES+"_"+sIdioma+"."+TLCLGnAplicacion.MULTILENGUAJE;

	            // In WEB every instance loads its own table. Otherwise the file is read only while
	            // the shared TLCLGnAplicacion.mensajes has no table. Later instances then keep a
	            // null table, and their getMensaje returns "".
	            if (TLCLGnAplicacion.ENTORNO.trim().equalsIgnoreCase("WEB")) 
	            		htResultado = cargarTablaINI(FICHERO_MENSAJES);
	            else
	            {
	            	if (TLCLGnAplicacion.mensajes.getTablaMensajes()==null)
	            		htResultado = cargarTablaINI(FICHERO_MENSAJES);
	            }
		}
		catch (NullPointerException ExP)
		{
			// A NullPointerException, for example while the shared TLCLGnAplicacion.mensajes is
			// not yet assigned, falls back to loading the file. Any other exception leaves the
			// table null.
			htResultado = cargarTablaINI(FICHERO_MENSAJES);
		}
		catch (Exception Ex){}

		return htResultado;
    }
    /**
     * Obtiene el mensaje correspondiente a partir de su c&oacute;digo.
     * @param codMensaje C&oacute;digo para el cual se desea obtener su correspondiente mensaje.
     */
    public String getMensaje(String codMensaje)
    {
	String sRespuesta = "";
	try
	{
	    // Only keys of the [MENSAJES] section are read, with the code trimmed. An unknown code
	    // returns null, while a null table or null code returns "".
	    sRespuesta = (String)
		    htMensajes.get(new StringBuffer("MENSAJES-").append(codMensaje.trim()).toString());
	}
	catch (Exception e){}
	return sRespuesta;
    }
    /**
     * Obtiene tabla de mensajes (htMensajes)
     * @return Hashtable Con los mensajes procesado.
     */
    private Hashtable getTablaMensajes()
    { return htMensajes; }

    /**
     * A partir del c&oacute;digo de un mensaje, o de una constante, devuelve
     * el mensaje correspondiente implicado, obtenido del fichero de mensajes
     * de la aplicaci&oacute;n o la constante
     *
     * @param sCod String	C&oacute;digo del mensaje a procesar. Si el primer
     *		caracter del c&oacute;digo es '&amp;' se devuelve el resto
     *		del c&oacute;digo como constante.
     * @return String	El mensaje correspondiente obtenido del fichero o la constante.
     */
    public static String obtenerLiteral(String sCod)
    {
        String sMensaje;
        // A leading "&" marks a literal: "&Total" returns "Total" without a lookup. An empty sCod
        // throws StringIndexOutOfBoundsException.
        if(sCod.charAt(0)!='&')
        {
            TLCLMensajes mensaje = TLCLGnAplicacion.mensajes;
            sMensaje = mensaje.getMensaje(sCod);
        }
        else
            sMensaje = sCod.substring(1, sCod.length());
   	    return sMensaje;
    }
}
