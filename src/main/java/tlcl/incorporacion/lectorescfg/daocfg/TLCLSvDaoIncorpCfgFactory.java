/*
 * Abstract factory: getDAOFactory picks an implementation by integer type, and that factory then
 * creates the two configuration DAOs bound to a bank reference and logger.
 */
package tlcl.incorporacion.lectorescfg.daocfg;

import tlcl.dao.TLCLOnDAOException;
import tlcl.logs.TLCLSvLog;

public abstract class TLCLSvDaoIncorpCfgFactory {

	//Definir los tipos de implementacion
	public static final int TIPO_RDBDB2 = 0;

	//resolver el tipo de la implementacion DAO
	public static TLCLSvDaoIncorpCfgFactory getDAOFactory(int tipo){
		// Only TIPO_RDBDB2 (0) maps to a factory; any other type returns null.
		switch (tipo){
		case TIPO_RDBDB2:
			return TLCLSvRdbDB2IncorpCfgFactory.getInstance();
		default:
			return null;
		}
	}

	public abstract TLCLSvIncorpCfg getDaoCfgIncorp(int refBancaria, TLCLSvLog log) throws TLCLOnDAOException;
	public abstract TLCLSvIncorpCfgCliente getDaoCfgIncorpClienteCash(int refBancaria, TLCLSvLog log) throws TLCLOnDAOException;

}
