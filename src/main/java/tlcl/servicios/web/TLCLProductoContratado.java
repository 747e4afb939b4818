/*
 * Fetches the products a company has contracted and checks whether one given product is
 * contracted, using named operations run through execute with "InformacionEmpresa". The public
 * list methods copy their arguments into instance fields and then call execute, and the
 * cargarDatos methods build their parameter maps from those fields, so the fields must be set
 * before each execute call. Each operation name passed to execute has a matching cargarDatos and
 * escribirSalida method here. The escribirSalida methods turn a DSE response into a Vector of
 * ProductoContratado. The three-argument listaProductoContratado chains two queries, feeding codes
 * from the first answer into the second.
 */
package tlcl.servicios.web;

import com.grupobbva.tl.ne.modelo.general.usuario.ProductoContratado;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;

import java.util.HashMap;
import java.util.Vector;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.utilidades.TLCLTrace;

public class TLCLProductoContratado extends TLCLAbstractWebServices {

    /**
     * Query codes are kept as strings. The numeric ones start as
     * String.valueOf(Integer.MIN_VALUE), which is "-2147483648", until a list method assigns them,
     * and they keep their last values between calls on the same instance.
     */
    private String codCanal = String.valueOf(Integer.MIN_VALUE);
    private String codBancoInterno = String.valueOf(Integer.MIN_VALUE); 
    private String codEmpresa = "";
    private String codProducto = String.valueOf(Integer.MIN_VALUE); 
    private String codSubproducto = String.valueOf(Integer.MIN_VALUE); 
    private String codBancoProd = String.valueOf(Integer.MIN_VALUE); 
    private String codProductoPB = "";

    /**
     * A copy of the session id that is also passed to the superclass; here it is only written into
     * trace messages.
     */
    private String idSesion = "";

    public TLCLProductoContratado(String idSesion) {
        super(idSesion);
        this.idSesion = idSesion;
    }

    /**
     * Parameters for consultarProductoContratado: channel, internal bank, company and
     * codProductoPB only, so the product codes are not sent. Each value is traced as it is added.
     */
    protected HashMap cargarDatosConsultarProductoContratado() {
        HashMap parametros = new HashMap();
        parametros.put("codCanal", codCanal);
        TLCLTrace.trace(32, getClass().getName(), "cargarDatosConsultarProductoContratado", new StringBuffer("codCanal: ").append(codCanal).toString(), null);
        parametros.put("codBancoInterno", codBancoInterno);
        TLCLTrace.trace(32, getClass().getName(), "cargarDatosConsultarProductoContratado", new StringBuffer("codBancoInterno: ").append(codBancoInterno).toString(), null);
        parametros.put("codEmpresa", codEmpresa);
        TLCLTrace.trace(32, getClass().getName(), "cargarDatosConsultarProductoContratado", new StringBuffer("codEmpresa: ").append(codEmpresa).toString(), null);
        parametros.put("codProductoPB", codProductoPB);
        TLCLTrace.trace(32, getClass().getName(), "cargarDatosConsultarProductoContratado", new StringBuffer("codProductoPB: ").append(codProductoPB).toString(), null);
        return parametros;
    }

    /**
     * Parameters for consultarEmpresaBasica. Besides channel, bank and company it sends the bank,
     * product and subproduct codes, which the three-argument listaProductoContratado copies from
     * the first product of the earlier query.
     */
    protected HashMap cargarDatosConsultarEmpresaBasica() {
        HashMap parametros = new HashMap();
        parametros.put("codCanal", codCanal);
        TLCLTrace.trace(32, getClass().getName(), "cargarDatosConsultarEmpresaBasica", new StringBuffer("codCanal: ").append(codCanal).toString(), null);
        parametros.put("codBancoInterno", codBancoInterno);
        TLCLTrace.trace(32, getClass().getName(), "cargarDatosConsultarEmpresaBasica", new StringBuffer("codBancoInterno: ").append(codBancoInterno).toString(), null);
        parametros.put("codEmpresa", codEmpresa);
        TLCLTrace.trace(32, getClass().getName(), "cargarDatosConsultarEmpresaBasica", new StringBuffer("codEmpresa: ").append(codEmpresa).toString(), null);
        parametros.put("codBancoProd", codBancoProd);
        TLCLTrace.trace(32, getClass().getName(), "cargarDatosConsultarEmpresaBasica", new StringBuffer("codBancoProd: ").append(codBancoProd).toString(), null);
        parametros.put("codProducto", codProducto);
        TLCLTrace.trace(32, getClass().getName(), "cargarDatosConsultarEmpresaBasica", new StringBuffer("codProducto: ").append(codProducto).toString(), null);
        parametros.put("codSubproducto", codSubproducto);
        TLCLTrace.trace(32, getClass().getName(), "cargarDatosConsultarEmpresaBasica", new StringBuffer("codSubproducto: ").append(codSubproducto).toString(), null);
        return parametros;
    }

    /**
     * El metodo obtiene los datos necesario para crear el bean ProductoContratado.
     */
    public Vector listaProductoContratado(int iCanal, int iBancoInt, String sLogon) throws Exception {
        Vector resultadoProducto = null;
        Vector resultadoEmpresa = null;
        Vector resultado = new Vector();

        // The channel number goes through lpad with width 4 and fill "0". The logon is stored as
        // given, null included.
        codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
        codBancoInterno = String.valueOf(iBancoInt);
        codEmpresa = sLogon;

        TLCLTrace.trace(32, getClass().getName(), "listaProductoContratado", new StringBuffer("idSesion[1]: ").append(this.idSesion).toString(), null);
        Object o = execute("consultarProductoContratado", "InformacionEmpresa");

        if (o != null && o instanceof Vector && !((Vector) o).isEmpty()) { // Invocación correcta

            resultadoProducto = (Vector) o;

            // Only the first product is used. An empty Vector is skipped above, so elementAt(0)
            // always finds an element.
            ProductoContratado producto = (ProductoContratado) resultadoProducto.elementAt(0);

            codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
            codBancoInterno = String.valueOf(iBancoInt);
            codEmpresa = sLogon;
            // The codes are stored as strings so cargarDatosConsultarEmpresaBasica can send them.
            // For example, product 12 becomes "12" and is parsed back to 12 when the result bean
            // is built.
            codProducto = String.valueOf(producto.getIProdServ());
            codSubproducto = String.valueOf(producto.getISubProdu());
            codBancoProd = String.valueOf(producto.getIBancoPr());

            TLCLTrace.trace(32, getClass().getName(), "listaProductoContratado", new StringBuffer("idSesion[2]: ").append(this.idSesion).toString(), null);
            Object ob = execute("consultarEmpresaBasica", "InformacionEmpresa");

            if (ob != null && ob instanceof Vector && !((Vector) ob).isEmpty()) { // Invocación correcta

                resultadoEmpresa = (Vector) ob;

                // Only the first company record is used. It supplies the CSB bank and the logon,
                // while the product codes come from the fields set from the first query.
                producto = (ProductoContratado) resultadoEmpresa.elementAt(0);

                // The returned bean merges both answers: product codes from the first query and
                // CSB bank and logon from the second.
                ProductoContratado pContratado = new ProductoContratado();
                pContratado.setIProdServ(Integer.parseInt(codProducto));
                pContratado.setISubProdu(Integer.parseInt(codSubproducto));
                pContratado.setIBancoPr(Integer.parseInt(codBancoProd));
                pContratado.setIBanCsb(producto.getIBanCsb());
                pContratado.setSLogon(producto.getSLogon());
                resultado.addElement(pContratado);

            }
        }
        // Holds at most one element. It is empty when either query does not return a non-empty Vector.
        return resultado;
    }

	/**
	 * Maps each entry of "Lista_Producto" to a bean holding the bank, product and subproduct
	 * codes. A ClassCastException or DSEObjectNotFoundException is traced, and the beans built
	 * before it are returned, so the result can be partial or empty. A non-numeric code makes
	 * parseInt throw NumberFormatException, which is not caught here.
	 */
	protected Object escribirSalidaConsultarProductoContratado(Object datos) {
		Vector vResult = new Vector();
		try {
			IndexedCollection icOrigen = (IndexedCollection) ((DataElement) datos)
					.getElementAt("Lista_Producto");
			for (int i = 0; i < icOrigen.size(); i++) {
				KeyedCollection kcOrigen = (KeyedCollection) icOrigen
						.getElementAt(i);

				ProductoContratado pc = new ProductoContratado();
				pc.setIBancoPr(Integer.parseInt(kcOrigen
						.getValueAt("codBancoProd").toString()));
				pc.setIProdServ(Integer.parseInt(kcOrigen
						.getValueAt("codProducto").toString()));
				pc.setISubProdu(Integer.parseInt(kcOrigen
						.getValueAt("codSubproducto").toString()));

				vResult.addElement(pc);
			}
		} catch (ClassCastException e) {
		    TLCLTrace.trace(8, getClass().getName(),
					"escribirSalidaConsultarProductoContratado", e.getMessage(), e);
		} catch (DSEObjectNotFoundException e) {
		    TLCLTrace.trace(8, getClass().getName(),
					"escribirSalidaConsultarProductoContratado", e.getMessage(), e);
		}

		return vResult;
	}

	/**
	 * Builds a single bean from the dotted paths "Empresa.bancoCSB" and "Empresa.nomEmpresa"; the
	 * company name goes into the logon field. After a caught error the Vector is empty, so the
	 * three-argument listaProductoContratado adds no result.
	 */
	protected Object escribirSalidaConsultarEmpresaBasica(Object datos) {
		Vector vResult = new Vector();
		try {
			ProductoContratado pc = new ProductoContratado();
			pc.setIBanCsb(Integer.parseInt(((KeyedCollection) datos)
					.getValueAt("Empresa.bancoCSB").toString()));
			pc.setSLogon(((KeyedCollection) datos).getValueAt("Empresa.nomEmpresa").toString());

			vResult.addElement(pc);
		} catch (ClassCastException e) {
		    TLCLTrace.trace(8, getClass().getName(),
					"escribirSalidaConsultarEmpresaBasica", e.getMessage(), e);
		} catch (DSEObjectNotFoundException e) {
		    TLCLTrace.trace(8, getClass().getName(),
					"escribirSalidaConsultarEmpresaBasica", e.getMessage(), e);
		}

		return vResult;
	}
	
	/**
	 * Sends all six codes set by the six-argument listaProductoContratado. Unlike the other
	 * parameter maps, the values are not traced.
	 */
	protected HashMap cargarDatosValidarExistenciaProductoC() {
		HashMap parametros = new HashMap();
		parametros.put("codCanal", this.codCanal);
		parametros.put("codBancoInterno", this.codBancoInterno);
		parametros.put("codEmpresa", this.codEmpresa);
		parametros.put("codBancoProd", this.codBancoProd);
		parametros.put("codProducto", this.codProducto);
		parametros.put("codSubproducto", this.codSubproducto);
		return parametros;
	}
	
	/**
	 * Returns whatever Vector execute gives, or null when it gives no Vector.
	 * escribirSalidaValidarExistenciaProductoC yields one empty bean for a match and none
	 * otherwise, so a non-empty result means the product exists. The six codes stay in the fields
	 * after the call.
	 */
	public Vector listaProductoContratado(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu) throws Exception {
		Vector resultado = null;
		this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
		this.codBancoInterno = String.valueOf(iBancoInt);
		this.codEmpresa = sLogon;
		this.codBancoProd = String.valueOf(iBancoPr);
		this.codProducto = String.valueOf(iProdServ);
		this.codSubproducto = String.valueOf(iSubProdu);

        Object o = execute("validarExistenciaProductoC", "InformacionEmpresa");

        if (o != null && o instanceof Vector) { // Invocación correcta
			resultado = (Vector) o;
		}
        
		return resultado;
	}

	protected Object escribirSalidaValidarExistenciaProductoC(Object datos) {
		Vector vResult = new Vector();
		try {
			String validacion = ((KeyedCollection) datos)
					.getValueAt("esProducto").toString();

			// The match is case-sensitive: only the exact text "true" counts, and "TRUE" or "1"
			// gives an empty Vector. The bean carries no data; only its presence matters.
			if (validacion.equals("true")) {
				ProductoContratado pc = new ProductoContratado();
				vResult.add(pc);
			}
		} catch (ClassCastException e) {
		    TLCLTrace.trace(8, getClass().getName(),
					"escribirSalidaValidarExistenciaProductoC", e.getMessage(), e);
		} catch (DSEObjectNotFoundException e) {
		    TLCLTrace.trace(8, getClass().getName(),
					"escribirSalidaValidarExistenciaProductoC", e.getMessage(), e);
		}

		return vResult;
	}

}
