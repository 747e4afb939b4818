/*
 * Collects fourteen print parameters from the operation context into a positional Vector and runs
 * the print service with it. It then loads the service's returned Vector back into the context
 * through cargarDatos. Every value except the language comes from the "entrada" collection. The
 * order of the entries is the only thing that tells the service which value is which.
 */
package tlcl.base.operacion;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;

import java.io.IOException;
import java.util.Vector;

import tlcl.servicios.TLCLSvImpresion;
import tlcl.utilidades.TLCLTrace;

public class TLCLOmGenImpresion extends TLCLOperacionMulticanal {

	public TLCLOmGenImpresion() {
		super();
	}

	public TLCLOmGenImpresion(String anOperationName) throws IOException {
		super(anOperationName);
	}

	public TLCLOmGenImpresion(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);		
	}

	public TLCLOmGenImpresion(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);		
	}

	/**
	 * Builds the service input in a fixed order, runs the service and loads its output. Any
	 * failure is traced at level 8 and rethrown as a typed BbvaARQException with no error code.
	 */
	public void execute() throws BbvaARQException {
		
		Vector entrada = new Vector();
		Vector salida = new Vector();
		
		TLCLSvImpresion impresion = new TLCLSvImpresion();
		
		try {
			entrada.addElement(this.getValueAt("entrada.codCliente"));
			entrada.addElement(this.getValueAt("entrada.claseOrden"));
			entrada.addElement(this.getValueAt("entrada.claseImpresion"));
			entrada.addElement(this.getValueAt("entrada.datosCabecera"));
			entrada.addElement(this.getValueAt("entrada.datosCuerpo"));
			entrada.addElement(this.getValueAt("entrada.datosPie"));
			// The language is the literal held in the context element s_lit_idioma, not a field of
			// "entrada". It is converted with toString, so a null value there fails before the
			// service is called.
			entrada.addElement(this.getElementAt("s_lit_idioma").getValue().toString());
			entrada.addElement(this.getValueAt("entrada.orientacionPapel"));
			entrada.addElement(this.getValueAt("entrada.numPaginaInicial"));
			entrada.addElement(this.getValueAt("entrada.sNombreFichero"));
			entrada.addElement(this.getValueAt("entrada.sExtensionFichero"));
			entrada.addElement(this.getValueAt("entrada.iFormatoImpresion"));
			entrada.addElement(this.getValueAt("entrada.formatoFecha"));
			entrada.addElement(this.getValueAt("entrada.sUsuarioModif"));			
			
			// The service's output replaces the empty Vector created above.
			salida = impresion.execute(entrada);
			this.cargarDatos(salida);
			
		}
		catch (Exception e) {
			// Catches every exception, including those from reading context values, so a missing
			// field ends up as the same typed exception as a service failure.
			TLCLTrace.trace(8,"TLCLOmGenImpresion", "execute", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		
	}


}
