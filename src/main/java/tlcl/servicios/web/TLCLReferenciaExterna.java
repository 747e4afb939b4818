/*
 * Reads a company's basic data through the consultarEmpresaBasica operation with
 * "InformacionEmpresa" and turns it into ReferenciaExterna beans. listaReferenciaExterna sets the
 * channel, bank and company fields and calls execute. cargarDatosConsultarEmpresaBasica builds the
 * parameter map from those fields, and escribirSalidaConsultarEmpresaBasica maps the response.
 */
package tlcl.servicios.web;

import com.grupobbva.tl.ne.modelo.general.usuario.ReferenciaExterna;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Trace;

import java.util.HashMap;
import java.util.Vector;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.utilidades.TLCLTrace;

public class TLCLReferenciaExterna extends TLCLAbstractWebServices {

    /**
     * codBancoProd, codProducto and codSubproducto are never assigned in this class, so they are
     * always sent as "-2147483648".
     */
    private String codCanal = String.valueOf(Integer.MIN_VALUE);
    private String codBancoInterno = String.valueOf(Integer.MIN_VALUE);
    private String codEmpresa = "";
    private String codBancoProd = String.valueOf(Integer.MIN_VALUE); 
    private String codProducto = String.valueOf(Integer.MIN_VALUE); 
    private String codSubproducto = String.valueOf(Integer.MIN_VALUE);
    
    public TLCLReferenciaExterna(String idSesion) {
        super(idSesion);
    }

    /**
     * Each value is traced through the DSE Trace class as it is added to the map.
     */
    protected HashMap cargarDatosConsultarEmpresaBasica() {
        HashMap parametros = new HashMap();
        parametros.put("codCanal", codCanal);
        Trace.trace(8, getClass().getName(), new StringBuffer("codCanal: ").append(codCanal).toString());
        parametros.put("codBancoInterno", codBancoInterno);
        Trace.trace(8, getClass().getName(), new StringBuffer("codBancoInterno: ").append(codBancoInterno).toString());
        parametros.put("codEmpresa", codEmpresa);
        Trace.trace(8, getClass().getName(), new StringBuffer("codEmpresa: ").append(codEmpresa).toString());
        parametros.put("codBancoProd", codBancoProd);
        Trace.trace(8, getClass().getName(), new StringBuffer("codBancoProd: ").append(codBancoProd).toString());
        parametros.put("codProducto", codProducto);
        Trace.trace(8, getClass().getName(), new StringBuffer("codProducto: ").append(codProducto).toString());
        parametros.put("codSubproducto", codSubproducto);
        Trace.trace(8, getClass().getName(), new StringBuffer("codSubproducto: ").append(codSubproducto).toString());
        return parametros;
    }

    /**
     * Returns an empty Vector, never null, when execute does not give a Vector.
     */
    public Vector listaReferenciaExterna(int iCanal, int iBancoInt, String sLogon) throws Exception {
        Vector resultado = new Vector();
        codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
        codBancoInterno = String.valueOf(iBancoInt);
        codEmpresa = sLogon;

        Object o = execute("consultarEmpresaBasica", "InformacionEmpresa");

        if (o != null && o instanceof Vector) {
            resultado = (Vector) o;
        }
        return resultado;
    }

	protected Object escribirSalidaConsultarEmpresaBasica(Object datos) {
		Vector vResult = new Vector();
		try {
			ReferenciaExterna re = new ReferenciaExterna();
			// The name and the description are both taken from nomEmpresa.
			re.setSNombre(((KeyedCollection) datos).getValueAt("Empresa.nomEmpresa").toString());
			re.setSDescripcion(((KeyedCollection) datos).getValueAt("Empresa.nomEmpresa").toString());
			// The document code is the document type followed directly by the document number with
			// no separator; for example "R" and "123" give "R123".
			re.setSCodCDnitr((new StringBuffer(((KeyedCollection) datos).getValueAt("Empresa.tipoDocumentoEmpresa").toString()))
									  .append(((KeyedCollection) datos).getValueAt("Empresa.codDocumentoEmpresa").toString())
									  .toString());

			vResult.addElement(re);
		} catch (ClassCastException e) {
		    TLCLTrace.trace(8, getClass().getName(),
					"escribirSalidaConsultarEmpresaBasica", e.getMessage(), e);
		} catch (DSEObjectNotFoundException e) {
		    TLCLTrace.trace(8, getClass().getName(),
					"escribirSalidaConsultarEmpresaBasica", e.getMessage(), e);
		}

		return vResult;
	}

}
