/*
 * Read-side configuration DAO. One call loads the master configuration for a bank reference and
 * functionality. The other two build operations and counters, receiving field maps of the kind
 * TLCLOnInfCfgIncorp stores.
 */
package tlcl.incorporacion.lectorescfg.daocfg;

import java.util.HashMap;

import tlcl.dao.TLCLOnDAOException;
import tlcl.dao.TLCLSvDaoImplementacion;
import tlcl.incorporacion.cfg.lectura.TLCLOnContador;
import tlcl.incorporacion.cfg.lectura.TLCLOnOperacion;

public interface TLCLSvIncorpCfg extends TLCLSvDaoImplementacion {

		public TLCLOnInfCfgIncorp getCfgMaestraFichIncorp(int codReferenciaBancaria, String idFuncionalidad )
			throws TLCLOnDAOException;
		public TLCLOnOperacion[] getOperaciones(int codReferenciaBancaria, String idFuncionalidad, HashMap campos, 
		 		 								  HashMap subCampos) throws TLCLOnDAOException;
		public TLCLOnContador[] getContadores(int codReferenciaBancaria, String idFuncionalidad, HashMap campos) 
			throws TLCLOnDAOException;
}
