/*
 * Lazily created shared factory for the TIPO_RDBDB2 case; each DAO request builds a new object
 * bound to the given logger and bank reference.
 */
package tlcl.incorporacion.lectorescfg.daocfg;

import tlcl.dao.TLCLOnDAOException;
import tlcl.logs.TLCLSvLog;

public class TLCLSvRdbDB2IncorpCfgFactory extends TLCLSvDaoIncorpCfgFactory {

	private static TLCLSvRdbDB2IncorpCfgFactory instance;
	static Class claseCache;

	protected TLCLSvRdbDB2IncorpCfgFactory() {
		super();
	}

	public static TLCLSvRdbDB2IncorpCfgFactory getInstance() {
		// The unsynchronized null test skips locking once the instance exists; the second test
		// inside the lock stops two racing threads from both constructing it.
		if (instance == null){
			Class clase = claseCache;
			//espero exclusiva
			if (clase == null) {
				try{
					// Loads this class by name only to get a lock object, cached in claseCache; a
					// load failure is rethrown as NoClassDefFoundError.
					Class clase2 = Class.forName("tlcl.incorporacion.lectorescfg.daocfg.TLCLSvRdbDB2IncorpCfgFactory");
					claseCache = clase2;
					clase = clase2;
				}catch (ClassNotFoundException e){
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			synchronized(clase){
				//si la instancia todavia es nula se crea
				if (instance == null){
					instance = new TLCLSvRdbDB2IncorpCfgFactory();
				}
			}
		}
		return instance;
	}
	
	public TLCLSvIncorpCfg getDaoCfgIncorp(int refBancaria, TLCLSvLog log) throws TLCLOnDAOException {
		return (new TLCLSvRdbDb2IncorpCfg(log, refBancaria));
	}
	
	public TLCLSvIncorpCfgCliente getDaoCfgIncorpClienteCash(int refBancaria, TLCLSvLog log) throws TLCLOnDAOException {
		return (new TLCLSvRdbDb2IncorpCfgCliente(log, refBancaria));
	}
	
}
