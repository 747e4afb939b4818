/*
 * Looks up the basic data of one user of a company, or lists a company's users filtered by signer
 * type, through the inherited execute call. Each public lista method first copies its arguments
 * into instance fields and then calls execute with an operation name. The protected cargarDatos
 * methods build the request parameter map from those same fields, and the escribirSalida methods
 * turn a response collection into a Vector of UsuarioEmpresa objects. The fields must be set
 * before a map is built, and values left by an earlier call on the same instance stay in place
 * when the next call does not overwrite them.
 */
package tlcl.servicios.web;

import com.grupobbva.tl.ne.modelo.general.usuarioempresa.UsuarioEmpresa;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Trace;

import java.util.HashMap;
import java.util.Vector;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.utilidades.TLCLTrace;

public class TLCLUsuarioEmpresa extends TLCLAbstractWebServices {
	//variables de entrada
	private String codCanal = String.valueOf(Integer.MIN_VALUE);
	/**
	 * Numeric codes start as the text of Integer.MIN_VALUE, "-2147483648", and text codes start
	 * empty until a lista method assigns them; nothing in this class assigns tipoUsuario or
	 * autFirmaOrdenes, so from this class they reach the map as empty strings.
	 */
	private String codBancoInterno = String.valueOf(Integer.MIN_VALUE);
	private String codEmpresa = "";
	private String codProducto = String.valueOf(Integer.MIN_VALUE);
	private String codSubproducto = String.valueOf(Integer.MIN_VALUE);
	private String codBancoProd = String.valueOf(Integer.MIN_VALUE);
	private String codUsuario = "";
	private String tipoUsuario = "";
	private String autFirmaOrdenes = "";
	private String tipoFirmante = "";

	public TLCLUsuarioEmpresa(String idSesion) {
		super(idSesion);
	}

	/**
	 * Builds the single-user request from the fields set by listaUsuario, tracing each value at
	 * level 8; it carries codUsuario but none of the signer fields.
	 */
	protected HashMap cargarDatosConsultarDatosBasicosUsuario(){
		HashMap parametros = new HashMap();
		parametros.put("codCanal",codCanal);
		Trace.trace(8, this.getClass().getName(),"codCanal: "+codCanal);
		parametros.put("codBancoInterno",codBancoInterno);
		Trace.trace(8, this.getClass().getName(),"codBancoInterno: "+codBancoInterno);
		parametros.put("codEmpresa",codEmpresa);
		Trace.trace(8, this.getClass().getName(),"codEmpresa: "+codEmpresa);
		parametros.put("codProducto",codProducto);
		Trace.trace(8, this.getClass().getName(),"codProducto: "+codProducto);
		parametros.put("codSubproducto",codSubproducto);
		Trace.trace(8, this.getClass().getName(),"codSubproducto: "+codSubproducto);
		parametros.put("codBancoProd",codBancoProd);
		Trace.trace(8, this.getClass().getName(),"codBancoProd: "+codBancoProd);
		parametros.put("codUsuario",codUsuario);
		Trace.trace(8, this.getClass().getName(),"codUsuario: "+codUsuario);
		return parametros;
	}

	/**
	 * Builds the list-by-profile request; codUsuario is left out and the three signer fields are
	 * sent instead.
	 */
	protected HashMap cargarDatosListarUsuariosPorTipoPerfil(){
		HashMap parametros = new HashMap();
		parametros.put("codCanal",codCanal);
		Trace.trace(8, this.getClass().getName(),"codCanal: "+codCanal);
		parametros.put("codBancoInterno",codBancoInterno);
		Trace.trace(8, this.getClass().getName(),"codBancoInterno: "+codBancoInterno);
		parametros.put("codEmpresa",codEmpresa);
		Trace.trace(8, this.getClass().getName(),"codEmpresa: "+codEmpresa);
		parametros.put("codProducto",codProducto);
		Trace.trace(8, this.getClass().getName(),"codProducto: "+codProducto);
		parametros.put("codSubproducto",codSubproducto);
		Trace.trace(8, this.getClass().getName(),"codSubproducto: "+codSubproducto);
		parametros.put("codBancoProd",codBancoProd);
		Trace.trace(8, this.getClass().getName(),"codBancoProd: "+codBancoProd);
		parametros.put("tipoUsuario",tipoUsuario);
		Trace.trace(8, this.getClass().getName(),"tipoUsuario: "+tipoUsuario);
		parametros.put("autFirmaOrdenes",autFirmaOrdenes);
		Trace.trace(8, this.getClass().getName(),"autFirmaOrdenes: "+autFirmaOrdenes);
		parametros.put("tipoFirmante",tipoFirmante);
		Trace.trace(8, this.getClass().getName(),"tipoFirmante: "+tipoFirmante);
		return parametros;
	}

	public Vector listaUsuario(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, String sUsuario, String sPerAct) throws Exception {
		Vector resultado = new Vector();
		Object o = null;

		// The canal is passed to lpad with width 4 and fill "0", while the bank, product and
		// subproduct codes are sent as plain decimal text.
		this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
		this.codBancoInterno = String.valueOf(iBancoInt);
		this.codEmpresa = sLogon;
		this.codBancoProd = String.valueOf(iBancoPr);
		this.codProducto = String.valueOf(iProdServ);
		this.codSubproducto = String.valueOf(iSubProdu);
		this.codUsuario = sUsuario;
		
		o = execute("consultarDatosBasicosUsuario","ModificacionDatosBasicos");
		// Any result that is not a Vector, including null, leaves resultado as the empty Vector
		// created above.
		if(o != null && o instanceof Vector){
			resultado=(Vector)o;
		}

		return resultado;
	}

	public Vector listaUsuarioTipoApoderado(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, String sTipoApod) throws Exception {
		Vector resultado = new Vector();
		Object o = null;

		this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
		this.codBancoInterno = String.valueOf(iBancoInt);
		this.codEmpresa = sLogon;
		this.codBancoProd = String.valueOf(iBancoPr);
		this.codProducto = String.valueOf(iProdServ);
		this.codSubproducto = String.valueOf(iSubProdu);
		// Only tipoFirmante changes here; codUsuario keeps whatever an earlier listaUsuario call
		// on this instance stored.
		this.tipoFirmante = sTipoApod;
		
		o = execute("listarUsuariosPorTipoPerfil","InformacionUsuarios");
		if(o != null && o instanceof Vector){
			resultado=(Vector)o;
		}
		
		return resultado;
	}

	/**
	 * Returns a Vector laid out as UsuarioEmpresa, CMP flag, global id; a missing key or a wrong
	 * collection type is traced and the partial Vector is returned, so it holds no elements if the
	 * failure hits the user fields, one if it hits the CMP flag or global id, and three on
	 * success.
	 */
	protected Object escribirSalidaConsultarDatosBasicosUsuario(Object datos){
		Vector vResult = new Vector();
		String esUsuarioCMP = "";
		String idGlobal = "";
		try {
			KeyedCollection kcOrigen = (KeyedCollection) datos;
			UsuarioEmpresa ue = new UsuarioEmpresa();
			ue.setSUsuario(kcOrigen.getValueAt("Usuario.codUsuario").toString());
			ue.setSNomUsu(kcOrigen.getValueAt("Usuario.nomUsuario").toString());
			ue.setSApode(kcOrigen.getValueAt("Usuario.tipoFirmante").toString());
			try{
				// A non-numeric language value falls back to code 1.
				ue.setICodIdioma(Integer.parseInt(kcOrigen.getValueAt("Usuario.idioma").toString()));
			}catch(NumberFormatException e){
				// idioma por defecto
				ue.setICodIdioma(1);
			}
			// The logon comes from the codEmpresa field set for the request, not from the
			// response.
			ue.setSLogon(codEmpresa);
			ue.setSMoFirma(kcOrigen.getValueAt("Usuario.modFirma").toString());
			ue.setSGrupoPD(kcOrigen.getValueAt("Usuario.dispSeguridad").toString());
			vResult.addElement(ue);
			Object valorCMP = kcOrigen.getValueAt("Usuario.esUsuarioCMP");
			// A missing CMP value is stored as "N"; a present value is trimmed, so " S " becomes
			// "S".
			esUsuarioCMP = valorCMP != null ? valorCMP.toString().trim() : null;
			idGlobal = kcOrigen.getValueAt("Usuario.idGlobal").toString().trim();
			if(esUsuarioCMP == null){
				esUsuarioCMP = "N";
			}
			vResult.addElement(esUsuarioCMP);
			vResult.addElement(idGlobal);
		} catch (ClassCastException e) {
			TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);
		} catch (DSEObjectNotFoundException e) {
			TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);
		}
		return vResult;
	}

	protected Object escribirSalidaListarUsuariosPorTipoPerfil(Object datos){
		Vector vResult = new Vector();
		try {
			// Each entry of the Lista_Usuario indexed collection is a keyed collection for one
			// user, and its values are trimmed before being stored.
			IndexedCollection icOrigen = (IndexedCollection) ((DataElement) datos).getElementAt("Lista_Usuario");
			for (int i = 0; i < icOrigen.size(); i++) {
				KeyedCollection kcOrigen = (KeyedCollection)icOrigen.getElementAt(i);
				UsuarioEmpresa ue = new UsuarioEmpresa();
				ue.setSUsuario(kcOrigen.getValueAt("codUsuario").toString().trim());
				ue.setSNomUsu(kcOrigen.getValueAt("nomUsuario").toString().trim());
				ue.setSMoFirma(kcOrigen.getValueAt("modFirma").toString().trim());
				// The signer type is copied from the request field, so every user in the result
				// carries the type that was asked for.
				ue.setSTipoApod(tipoFirmante);
				vResult.addElement(ue);
			}
		} catch (ClassCastException e) {
			// If one entry fails, the users already added are kept and the remaining entries are
			// skipped.
			TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);
		} catch (DSEObjectNotFoundException e) {
			TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);
		}

		return vResult;
	}
}
