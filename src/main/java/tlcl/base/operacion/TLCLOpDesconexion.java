/*
 * Copies two session values into the operation's own fields. The bank code comes from
 * s_cod_bcointpr into cod_banco, and the user's language from s_cod_idioma_usuario into idioma.
 */
package tlcl.base.operacion;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;

import java.io.IOException;

import tlcl.utilidades.TLCLTrace;

public class TLCLOpDesconexion extends TLCLOperacionPresentacion {
    
	public TLCLOpDesconexion() {
		super();
	}
    
	public TLCLOpDesconexion(String anOperationName) throws IOException {
		super(anOperationName);
	}
	
	public TLCLOpDesconexion(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);		
	}
	
	public TLCLOpDesconexion(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);		
	}
	
	
	/**
	 * Both values are copied as they are, without conversion. Any failure, such as a missing
	 * context field, is traced at level 8 and rethrown as a typed exception.
	 */
	public void execute() throws BbvaARQException {
		TLCLTrace.trace(32,"TLCLOpDesconexion", "execute", "Inicia OP", null);
		try {
			
			this.setValueAt("cod_banco", this.getValueAt("s_cod_bcointpr"));			
			
			this.setValueAt("idioma", this.getValueAt("s_cod_idioma_usuario"));
			
			
			TLCLTrace.trace(32,"TLCLOpDesconexion", "execute", "Fin OP", null);
		}
		catch (Exception e) {			
			TLCLTrace.trace(8,"TLCLOpDesconexion", "execute", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		
	}
}
