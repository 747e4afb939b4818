/*
 * Abstract base for configuration readers: it settles which logger subclasses write to and leaves
 * getCfg, which turns a parameter table into the incorporation file configuration, to each
 * subclass.
 */
package tlcl.incorporacion.lectorescfg;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgFichIncorp;
import tlcl.incorporacion.comun.TLCLSvLectorConfiguracion;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.logs.TLCLSvLog;

public abstract class TLCLSvLectoresCfg implements
		TLCLSvLectorConfiguracion {

	protected TLCLSvLog log;
	
	public TLCLSvLectoresCfg(TLCLSvLog plog){
		// A null plog falls back to a logger named after the concrete subclass, so log is never
		// null after construction.
		if (plog != null) 
			this.log = plog;
		else
			this.log = TLCLSvLog.getLog(this.getClass().getName());
	}

	public TLCLSvLectoresCfg(){
		this.log = TLCLSvLog.getLog(this.getClass().getName());
	}
	
	public abstract TLCLOnCfgFichIncorp getCfg(Hashtable args) 
		throws TLCLOnProcesoException;
}
