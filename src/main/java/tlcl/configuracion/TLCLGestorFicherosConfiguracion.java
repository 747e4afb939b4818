package tlcl.configuracion;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.utilidades.TLCLTrace;

/**
 * Both constructors ignore their arguments and keep no state. Every loader opens the file by name,
 * traces an IOException at level 8, and returns null (tables) or "" (getValorINI) instead of
 * throwing.
 */
public class TLCLGestorFicherosConfiguracion implements Serializable {

    public TLCLGestorFicherosConfiguracion()
    {  
    }

    public TLCLGestorFicherosConfiguracion(String sUser) 
    {
    }

    /**
     * Lee de un fichero de configuración, entradas con la siguiente estructura:
     * [<Etiqueta>] 
     *	<Dato>
     * y agrega la siguiente tupla a una estructura de datos de tipo Hashtable,
     * tal que "Etiqueta"->"Dato".
     *
     * @param fichero String	Nombre del fichero del cual se desea cargar la tabla.
     * @return Hashtable	Estructura de datos con el contenido del fichero de configuracion.
     */
    public Hashtable cargarTablaFicheros(String fichero) 
    {
	String sLinea="", sValor="", sClave="";
	Hashtable hsResultado = new Hashtable();
	BufferedReader entrada = null;
	try {		
	    // Abrir fichero de entrada
	    FileReader fr = new FileReader(fichero);
	    entrada = new BufferedReader(fr);
		       
	    // Procesar fichero
	    while ((sLinea=entrada.readLine())!=null) 
	    {   // Obtener la próxima línea
		// Lines without a leading "[" are skipped, so comments and stray text between pairs are
		// ignored.
		sLinea = sLinea.trim();
		if (sLinea.startsWith("[")) 
		{   // Encontrada etiqueta
		    // Assumes the tag line ends with "]", because the last character is dropped whatever
		    // it is: "[A]" gives "A", "[A] x" gives "A]". A repeated tag overwrites the earlier
		    // value.
		    sClave=sLinea.substring(1, sLinea.length()-1).trim();
		    // The value is always the very next line, even if it is blank or another tag. If the
		    // tag is the last line, it has no value and is not stored.
		    sValor=entrada.readLine();
		    if (sValor == null)
			break;
		    sValor = sValor.trim();
		    // Guardar pareja etiqueta-valor
		    hsResultado.put(sClave, sValor);
		}
	    }
	    // Cerrar fichero de entrada
	    entrada.close();
	} 
	catch(IOException ex) { 
	    TLCLTrace.trace(8, "TLCLGestorFicherosConfiguracion", 
		"cargarTablaFicheros", ex.getMessage(),ex); 
	    // A failed read returns null rather than the pairs read so far, so callers must test for
	    // null.
	    hsResultado = null; 
	}
	finally {
	    if (entrada != null) {
		try { entrada.close(); } catch (IOException e) { }
	    }
	}
	return hsResultado;
    }
    /**
     * Lee de un fichero de configuracion, entradas con la siguiente estructura:
     * [<Etiqueta>] 
     *	<Dato1>
     *	<Dato2>
     * y agrega la siguiente tupla a una estructura de datos de tipo Hashtable,
     * tal que "Etiqueta"->Vector(<Dato1>, <Dato2>, ...)
     *
     * @param fichero String	Nombre del fichero del cual se desea cargar la tabla.
     * @return Hashtable	Estructura de datos con el contenido del fichero de configuracion.
     */
    public Hashtable cargarTablaFicherosVector(String fichero) 
    {
	String sLinea="", sValor="", sClave="";
	Hashtable hsResultado = new Hashtable();
	Vector vDatos=null;
	try 
	{
	    // Abrir fichero de entrada
	    FileReader fr = new FileReader(fichero);
	    BufferedReader entrada = new BufferedReader(fr);
		       
	    // Procesar fichero
	    sLinea=entrada.readLine();
	    while (sLinea!=null) 
	    {   
		// Obtener la próxima línea
		sLinea = sLinea.trim();
		if (sLinea.startsWith("[")) 
		{   // Encontrada etiqueta
		    sClave=sLinea.substring(1, sLinea.length()-1).trim();
		    // Obtener valores
		    vDatos = new Vector();
		    sValor=entrada.readLine();
		    // The stop test runs before trimming, so an indented "[X]" line is kept as a value,
		    // not read as a new tag.
		    while (sValor!=null && !sValor.startsWith("["))
		    {
			sValor=sValor.trim();
			// Blank lines are dropped. A tag followed directly by another tag maps to an empty
			// Vector.
			if (!sValor.equals(""))
			    vDatos.addElement(sValor);
			sValor=entrada.readLine();
		    }
		    // Guardar pareja etiqueta-valor
		    hsResultado.put(sClave, vDatos);
		    // Hands the line that ended the value list back to the outer loop, so the next tag is
		    // not lost. A null here ends the file scan.
		    sLinea = sValor;
		}
		else 
		    sLinea=entrada.readLine();
	    }
	    // Cerrar fichero de entrada
	    entrada.close();
	} 
	catch(IOException ex) { 
	    TLCLTrace.trace(8, "TLCLGestorFicherosConfiguracion", 
		"cargarTablaFicherosVector", ex.getMessage(),ex); 
	    hsResultado = null; 
	}
	return hsResultado;
    }
    /**
     * Lee de un fichero de configuracion, entradas con la siguiente estructura:
     * [<Etiqueta>] 
     *	<Clave1>=<Dato1>
     *	<Clave2>=<Dato2>
     * y agrega las siguientes tuplas a una estructura de datos de tipo Hashtable,
     * tal que "Etiqueta-Clave1"->"Dato1", "Etiqueta-Clave2"->"Dato2", ...
     *
     * @param fichero String	Nombre del fichero del cual desar cargar la tabla.
     * @return Hashtable	Estructura de datos con el contenido del fichero de configuracion. 
     */
    public Hashtable cargarTablaINI(String fichero) 
    {
	// sEtiqueta starts empty, so "k=v" lines before any tag are stored under "-k".
	String sLinea="", sValor="", sClave="",sEtiqueta ="";
	Hashtable htResultado = null;
	try 
	{
	    // Keys join the tag and the name: "[MENSAJES]" followed by "0903 = Alta" stores
	    // "MENSAJES-0903" -> "Alta". A repeated key keeps the last value.
	    htResultado=new Hashtable();
	    // Abrir fichero de entrada
	    FileReader fr = new FileReader(fichero);
	    BufferedReader entrada = new BufferedReader(fr);
		       
	    // Procesar fichero
	    while ((sLinea=entrada.readLine())!=null) 
	    {   
		// Obtener la próxima línea
		sLinea = sLinea.trim();
		// Comprobar si se trata de una etiqueta válida
		if(sLinea.startsWith("[")) 
		    sEtiqueta = sLinea.substring(1,(sLinea.length()-1)).trim();
		else if (sLinea.indexOf("=")> 0 )
		{
		    // Splits on the first "=", so the value may itself contain "=". A line starting with
		    // "=" is skipped because indexOf must be above 0.
		    sValor = sLinea.substring(sLinea.indexOf("=")+1).trim();
		    sClave = sEtiqueta+"-"+sLinea.substring(0,sLinea.indexOf("=")).trim();
		    // Guardar pareja etiqueta-valor
		    htResultado.put(sClave, sValor);
		}
	    }
	    // Cerrar fichero de entrada
	    entrada.close();
	} 
	catch(IOException ex) 
	{ 
	    TLCLTrace.trace(8, "TLCLGestorFicherosConfiguracion", 
		"cargarTablaINI", ex.getMessage(),ex); 
	    htResultado = null; 
	}
	return htResultado;
    }

    /**
     * Finds the first line starting with "[etiqueta]", then returns the first later line starting
     * with "profile=", up to the next section. There must be no space before "=". Returns "" when
     * nothing matches or reading fails. A null profile searches for "null=".
     */
    public String getValorINI (String fichero, String etiqueta, String profile)
    {
	String sLinea="", sValor="";
	boolean leidaEtiqueta = false, leidoProfile = false;
	try 
	{
	    // Abrir fichero de entrada
	    FileReader fr = new FileReader(fichero);
	    BufferedReader entrada = new BufferedReader(fr);
		       
	    // Procesar fichero
	    while (((sLinea=entrada.readLine())!=null)&&(!leidoProfile)) 
	    {   
		// Obtener la próxima línea
		sLinea = sLinea.trim();
		// Comprobar si se trata de una etiqueta válida
		if(!leidaEtiqueta)
		{
		    if (sLinea.startsWith(new StringBuffer("[").append(etiqueta).append("]").toString()))
			leidaEtiqueta = true;
		}
		else if (sLinea.startsWith("["))
		    break; // the next section begins: the key is not in this one
		else if (sLinea.startsWith(new StringBuffer(String.valueOf(profile)).append("=").toString()))
		{
		    // Everything after the first "=", trimmed: "ruta = a=b" gives "a=b".
		    sValor = sLinea.substring(sLinea.indexOf("=")+1).trim();
		    leidoProfile = true;
		}
	    }
	    // Cerrar fichero de entrada
	    entrada.close();
	} 
	catch(IOException ioE) 
	{ 
	    sValor = "";
	    TLCLTrace.trace(8, "TLCLGestorFicherosConfiguracion", 
		"getValorINI", ioE.getMessage(),ioE); 
	}
	return sValor;
    }

    /**
     * iDonde is ignored; every call traces at level 32.
     */
    protected void traza(int iDonde, String sCadena)
    { TLCLTrace.trace(32, "TLCLGestorFicherosConfiguracion", "traza()", sCadena,null); }
}
