package tlcl.web.logon;

import com.grupobbva.ii.sf.base.BbvaException;
import com.grupobbva.ii.sf.operacion.Proceso;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;

import java.io.IOException;

import tlcl.utilidades.TLCLTrace;

/**
 * Se encarga de inicializar los datos del usuario, una vez que se realiza el
 * autenticado
 */
public class CLPrLogonUsuario extends Proceso {

	public CLPrLogonUsuario() {
		super();
	}

	public CLPrLogonUsuario(String anOperationName) throws IOException {
		super(anOperationName);
	}

	public CLPrLogonUsuario(String anOperationName, Context aParentContext)
			throws IOException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}

	public CLPrLogonUsuario(String anOperationName, String aParentContext)
			throws IOException, DSEObjectNotFoundException,
			DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}

	/**
	 * Left empty, so this process changes no state here.
	 */
	public void actualizarEstado(){
	}
	
	/**
	 * BbvaException is traced and rethrown; any other exception is traced and rethrown as a
	 * RuntimeException, so execute does not return normally.
	 */
	public void execute() throws BbvaException{
		try{
			super.execute();
		}catch(BbvaException be){
			TLCLTrace.trace(8, 
					"CLPrLogonUsuario", "execute()", 
					be.toString(),be);
			throw be;
		}catch(Exception e){
			TLCLTrace.trace(8, 
					"CLPrLogonUsuario", "execute()", 
					e.toString(),e);
			throw new RuntimeException(e.toString(), e);
		}
		
	}
}
