/*
 * Base for handlers that receive read sequences and build XML text in StringBuffers. Subclasses
 * implement the lifecycle methods. The final helpers here fix the tag format: a start tag, an end
 * tag, or a leaf element whose value is escaped through TLCLSvEntitiesXML, each ending in the
 * platform line separator.
 */
package tlcl.incorporacion.handlers.textfile;

import java.util.Hashtable;

import tlcl.exportacion.nucleo.TLCLConfiguracionXml;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.comun.TLCLSvEventHandler;
import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.logs.TLCLSvLog;

public abstract class TLCLSvXMLHandler implements TLCLSvEventHandler, TLCLConfiguracionXml, TLCLOnTiposItemsCsb {
    
    protected TLCLSvLog log = null;
    
    private TLCLSvEntitiesXML entXML = null;
    
	/**
	 * getResults hands out this same table, not a copy.
	 */
	protected Hashtable resultado = new Hashtable();
    
    /**
     * Line endings therefore depend on the running platform, for example \r\n on Windows.
     */
    public static final String lineSeparator = System.getProperty("line.separator");
    
    
     
	public TLCLSvXMLHandler() {
        log = TLCLSvLog.getLog(this.getClass());
        entXML = TLCLSvEntitiesXML.getInstance();
    }	
    
    
	public abstract void initTransaction() throws TLCLOnProcesoException;
	public abstract void commit(final Hashtable datosExtra) throws TLCLOnProcesoException;
	public abstract void rollback(final TLCLOnIncorporacionException e);
	public abstract void setInitParams(Hashtable params) throws TLCLOnProcesoException;
    
    public Hashtable getResults() {
    	return resultado;
    }
    
	public abstract void onItemLeidos (TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnProcesoException;
	
    
	protected final void addEndElementEtiq (StringBuffer buffer, String xmlElemento) {
		buffer.append("</");
		buffer.append(xmlElemento);
		buffer.append(">");
        buffer.append(lineSeparator);
	}
	
    
	protected final void addStartElementEtiq (StringBuffer buffer, String xmlElemento) {
		buffer.append("<");
		buffer.append(xmlElemento);
		buffer.append(">");
        buffer.append(lineSeparator);
	}
    
    
	/**
	 * A null value yields an empty element such as <x></x>. The element name is appended
	 * unescaped, so callers must pass a valid tag name.
	 */
	protected final void addXMLElement (StringBuffer buffer, String xmlElemento, String dato) {
		buffer.append("<");
		buffer.append(xmlElemento);
		buffer.append(">");
		if (dato != null) {
			buffer.append(entXML.strToEntityXML(dato));
		}
		buffer.append("</");
		buffer.append(xmlElemento);
		buffer.append(">");
        buffer.append(lineSeparator);
	}
	
}
