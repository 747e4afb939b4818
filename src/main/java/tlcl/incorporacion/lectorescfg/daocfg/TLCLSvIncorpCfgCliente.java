/*
 * Client-level configuration DAO whose single call takes a caller-supplied TLCLOnInfCfgIncorp for
 * a bank reference, functionality and client, and returns nothing.
 */
package tlcl.incorporacion.lectorescfg.daocfg;

import tlcl.dao.TLCLOnDAOException;
import tlcl.dao.TLCLSvDaoImplementacion;

public interface TLCLSvIncorpCfgCliente extends TLCLSvDaoImplementacion {

	public void setCfgClienteFichIncorp(int codReferenciaBancaria, String idFuncionalidad, String idCliente, 
										TLCLOnInfCfgIncorp cfgInfo) throws TLCLOnDAOException;
}
