package tlcl.configuracion;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import tlcl.utilidades.TLCLTrace;

public class TLCLGestorFicherosINISeguimiento {

    /**
     * Same scan as TLCLGestorFicherosConfiguracion.getValorINI, except that an IOException is
     * traced and rethrown as BbvaARQException. "" is returned only when the tag or profile is not
     * found.
     */
    public String getValorINI (String fichero, String etiqueta, String profile) throws BbvaARQException {
	String sLinea="", sValor="";
	boolean leidaEtiqueta = false, leidoProfile = false;
	BufferedReader entrada = null;
		
	    // Abrir fichero de entrada
	try { FileReader fr = new FileReader(fichero);
	    entrada = new BufferedReader(fr);
		       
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
	    TLCLTrace.trace(8, "TLCLGestorFicherosINISeguimiento", "getValorINI()", ioE.toString(), ioE);
	    throw BbvaARQException.tipificarExcepcion(null,ioE);
	}
	finally
	{
	    if (entrada != null)
		try { entrada.close(); } catch (IOException e) { }
	}
	return sValor;
    }

}
