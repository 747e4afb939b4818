/*
 * Wraps remote queries about which services and asuntos a company user may use: counting matching
 * asuntos, listing asuntos per service, and listing services. Each public entry point converts its
 * numeric arguments to strings, stores them in the shared request fields and calls the inherited
 * execute with an operation name and a service name. The cargarDatos method named for that
 * operation builds its parameter map from those fields, and the escribirSalida method of the same
 * name turns a DSE collection into an Integer or a Vector of ServicioAsuntoUsuarioEmpresa. Because
 * parameters travel through instance fields, a field keeps the value of the last call that set it.
 * Each cargarDatos method reads only fields that its own entry point sets, or uses fixed values.
 */
package tlcl.servicios.web;

import com.grupobbva.tl.ne.modelo.general.usuarioempresa.ServicioAsuntoUsuarioEmpresa;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;

import java.util.HashMap;
import java.util.Vector;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.utilidades.TLCLTrace;

public class TLCLServicioAsuntoUsuarioEmpresa extends TLCLAbstractWebServices {

	/**
	 * Request state shared between the entry points and the cargarDatos/escribirSalida methods.
	 * Each entry point overwrites the subset it needs before calling execute, so values from an
	 * earlier call stay in the fields that the current call leaves alone.
	 */
	private String codCanal=null;
	private String codBancoInterno=null;
	private String codEmpresa=null;
	private String codBancoProd=null;
	private String codProducto=null;
	private String codSubproducto=null;
	private String codUsuario=null;
	private String codServicio=null;
	private String asunto=null;
	private String indOrdenanteBeneficiario=null;
	private String bancoAsunto=null;
	/**
	 * Assigned only in listaServicioLocales, always to the empty string, so it is null until that
	 * method first runs.
	 */
	private String codProductoPB=null;
	/**
	 * Not sent as a request parameter. It is read by escribirSalidaListarServiciosAsuntos to
	 * filter the asuntos, and only listarServiciosAsuntos sets it.
	 */
	private String firmas=null;
	
	public TLCLServicioAsuntoUsuarioEmpresa(String idSesion) {
		super(idSesion);
	}
	
	/**
	 * Sends all eleven fields that contarAsuntos sets, tracing each value at level 32 as it is
	 * added to the map.
	 */
	protected HashMap cargarDatosContarAsuntos () {
		HashMap parametros = new HashMap();
		parametros.put ("codCanal", codCanal);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "codCanal: "+codCanal, null);
		parametros.put ("codBancoInterno", codBancoInterno);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "codBancoInterno: "+codBancoInterno, null);
		parametros.put ("codEmpresa", codEmpresa);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "codEmpresa: "+codEmpresa, null);
		parametros.put ("codBancoProd", codBancoProd);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "codBancoProd: "+codBancoProd, null);
		parametros.put ("codProducto", codProducto);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "codProducto: "+codProducto, null);
		parametros.put ("codSubproducto", codSubproducto);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "codSubproducto: "+codSubproducto, null);
		parametros.put ("codUsuario", codUsuario);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "codUsuario: "+codUsuario, null);
		parametros.put ("codServicio", codServicio);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "codServicio: "+codServicio, null);
		parametros.put ("asunto", asunto);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "asunto: "+asunto, null);
		parametros.put ("indOrdenanteBeneficiario", indOrdenanteBeneficiario);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "indOrdenanteBeneficiario: "+indOrdenanteBeneficiario, null);
		parametros.put ("bancoAsunto", bancoAsunto);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosContarAsuntos", "bancoAsunto: "+bancoAsunto, null);
		return parametros;
	}
	
	/**
	 * Counts with an empty asunto, so the query is not narrowed to one asunto number.
	 */
	public int cuentaServicioAsunto(int iCanal,int iBancoInt,String sLogon,int iBancoPr,int iProdServ,int iSubProdu,String sUsuario,String sPerAct,int iServicio,String sTipoAsun,int iBancoAsun)throws Exception{
		// The empty string goes in the sDatasotr position of contarAsuntos, which comes after
		// iServicio and before sTipoAsun.
		return contarAsuntos(iCanal,iBancoInt,sLogon,iBancoPr,iProdServ,iSubProdu,sUsuario,iServicio,"",sTipoAsun,iBancoAsun);
		
	}

	public int cuentaServicioAsunto(int iCanal,int iBancoInt,String sLogon,int iBancoPr,int iProdServ,int iSubProdu,String sUsuario,String sPerAct,int iServicio,String sTipoAsun,int iBancoAsun,String sDatasotr)throws Exception{
		return contarAsuntos(iCanal,iBancoInt,sLogon,iBancoPr,iProdServ,iSubProdu,sUsuario,iServicio,sDatasotr,sTipoAsun,iBancoAsun);
	}
	/**
	 * True only for a count above zero, so both zero and the -1 failure value from contarAsuntos
	 * give false.
	 */
	public boolean existeServicioAsunto(int iCanal,int iBancoInt,String sLogon,int iBancoPr,int iProdServ,int iSubProdu,String sUsuario,String sPerAct,int iServicio,String sTipoAsun,int iBancoAsun,String sDatasotr)throws Exception{
		if(contarAsuntos(iCanal,iBancoInt,sLogon,iBancoPr,iProdServ,iSubProdu,sUsuario,iServicio,sDatasotr,sTipoAsun,iBancoAsun) > 0) return true;
		return false;
	}
	
	/**
	 * Returns -1 when execute yields null or anything other than an Integer, so callers cannot
	 * tell a failed call from an invalid reply. Only the channel goes through lpad (width 4, pad
	 * "0"); the other integers are plain String.valueOf.
	 */
	private int contarAsuntos(int iCanal ,int iBancoInt ,String sLogon , int iBancoPr ,
		int iProdServ , int iSubProdu ,String sUsuario,
		int iServicio ,String sDatasotr ,String sTipoAsun ,
		int iBancoAsun)throws Exception{
		int resultado=-1;
		this.codCanal=TLCLOnXsltUtil.lpad(String.valueOf(iCanal),4,"0");	
		this.codBancoInterno=String.valueOf(iBancoInt);
		this.codEmpresa=sLogon;
		this.codBancoProd=String.valueOf(iBancoPr);
		this.codProducto=String.valueOf(iProdServ);
		this.codSubproducto=String.valueOf(iSubProdu);
		this.codUsuario=sUsuario;
		this.codServicio=String.valueOf(iServicio);
		this.asunto=sDatasotr;
		this.indOrdenanteBeneficiario=sTipoAsun;
		this.bancoAsunto=String.valueOf(iBancoAsun);
		Object o = execute("contarAsuntos","InformacionServicios");
		if(o != null && o instanceof Integer)
			resultado=((Integer)o).intValue();
		
		return resultado;
	}
	
	
	/**
	 * Reads the "contador" entry of a KeyedCollection. Returns null when the data is not a
	 * KeyedCollection or lacks that entry, because both errors are only traced. A non-numeric
	 * contador throws NumberFormatException from the Integer constructor, and this method does not
	 * catch it.
	 */
	protected Object escribirSalidaContarAsuntos(Object datos) {
		Integer resultado = null;
		try{
			resultado = new Integer(((KeyedCollection)datos).getValueAt("contador").toString());
		}catch (ClassCastException e) {
			TLCLTrace.trace (8, this.getClass().getName(), "escribirSalidaContarAsuntos", e.getMessage(), e);		
		} catch (DSEObjectNotFoundException e) {
			TLCLTrace.trace (8, this.getClass().getName(), "escribirSalidaContarAsuntos", e.getMessage(), e);		
		}
		return resultado;
	}
	
	/**
	 * Sends indOrdenanteBeneficiario from the caller's tipo asunto (empty for the ten-argument
	 * overload). It fixes tipoAsunto, codUsuarioAdmin, bloqueFirma and asunto to empty strings and
	 * fills bancoAsunto from codBancoProd, not from the bancoAsunto field.
	 */
	protected HashMap cargarDatosListarServiciosAsuntos () {
		HashMap parametros = new HashMap();

		parametros.put ("codEmpresa", codEmpresa);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codEmpresa: "+codEmpresa, null);
		parametros.put ("codUsuario", codUsuario);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codUsuario: "+codUsuario, null);
		parametros.put ("codCanal", codCanal);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codCanal: "+codCanal, null);
		parametros.put ("codBancoInterno", codBancoInterno);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codBancoInterno: "+codBancoInterno, null);
		parametros.put ("codBancoProd", codBancoProd);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codBancoProd: "+codBancoProd, null);
		parametros.put ("codProducto", codProducto);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codProducto: "+codProducto, null);
		parametros.put ("codSubproducto", codSubproducto);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codSubproducto: "+codSubproducto, null);
		parametros.put ("codServicio", codServicio);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codServicio: "+codServicio, null);
		parametros.put ("indOrdenanteBeneficiario", indOrdenanteBeneficiario);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "indOrdenanteBeneficiario: "+indOrdenanteBeneficiario, null);
		parametros.put ("tipoAsunto", "");
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "tipoAsunto: ", null);
		parametros.put ("codUsuarioAdmin", "");
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codUsuarioAdmin: ", null);
		parametros.put ("bloqueFirma", "");
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "bloqueFirma: ", null);
		parametros.put ("asunto", "");
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "asunto: ", null);
		parametros.put ("bancoAsunto", codBancoProd);
		TLCLTrace.trace (32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "bancoAsunto: "+codBancoProd, null);
		return parametros;
	}
	
	/**
	 * Lists services rather than asuntos. It passes String.valueOf(Integer.MIN_VALUE), which is
	 * "-2147483648", as the banco asunto, the same as the eight-argument overload.
	 */
	public Vector	listaServicioAsunto(int iCanal,int iBancoInt,String sLogon,int iBancoPr,int iProdServ,int iSubProdu,String sUsuario) throws Exception{
		return listaServicioLocales(sLogon,  sUsuario,  String.valueOf(iCanal),  String.valueOf(iBancoInt),  String.valueOf(iBancoPr),  String.valueOf(iProdServ),  String.valueOf(iSubProdu), String.valueOf(Integer.MIN_VALUE));
	}
	
	/**
	 * Passes an empty tipo asunto. firmas selects which asuntos are kept: empty keeps all, "S"
	 * keeps authorizable ones and "N" keeps operable ones.
	 */
	public Vector	listaServicioAsunto(int iCanal,int iBancoInt,String sLogon,int iBancoPr,int iProdServ,int iSubProdu,String sUsuario,String sPerAct,int iServicio, String firmas) throws Exception{
		return listarServiciosAsuntos(String.valueOf(iCanal),String.valueOf(iBancoInt),sLogon,String.valueOf(iBancoPr),String.valueOf(iProdServ),String.valueOf(iSubProdu),sUsuario,String.valueOf(iServicio),"",firmas);
	}
	
	public Vector	listaServicioAsunto(int iCanal,int iBancoInt,String sLogon,int iBancoPr,int iProdServ,int iSubProdu,String sUsuario,String sPerAct,int iServicio,String sTipoAsun, String firmas) throws Exception{
		return listarServiciosAsuntos(String.valueOf(iCanal),String.valueOf(iBancoInt),sLogon,String.valueOf(iBancoPr),String.valueOf(iProdServ),String.valueOf(iSubProdu),sUsuario,String.valueOf(iServicio),sTipoAsun,firmas);
	}

	
	/**
	 * The parameters shadow the fields of the same names, so the assignments copy each argument
	 * into its field. The channel is already a string, so String.valueOf passes it through before
	 * padding. The result is an empty Vector, not null, when execute returns no Vector.
	 */
	private Vector listarServiciosAsuntos(String codCanal, String codBancoInterno,
			String codEmpresa,String codBancoProd,
			String codProd,
			String codSubprod,
			String codUsuario,
			String codServicio,
			String ordenanteBeneficiario,
			String firmas)throws Exception{
	        
			Vector resultado = new Vector();
			this.codEmpresa=codEmpresa;
			this.codUsuario=codUsuario;
			this.codCanal=TLCLOnXsltUtil.lpad(String.valueOf(codCanal),4,"0");	
			this.codBancoInterno=codBancoInterno;
			this.codBancoProd=codBancoProd;
			this.codProducto=codProd;
			this.codSubproducto=codSubprod;
			this.codServicio=codServicio;
			this.indOrdenanteBeneficiario=ordenanteBeneficiario;
			this.firmas = firmas;
			
			Object o = execute("listarServiciosAsuntos","InformacionUsuarios");
			if(o != null && o instanceof Vector)
				resultado=(Vector)o;
			
			return resultado;

	}
	
	/**
	 * Walks Lista_ServicioCtx and, inside each service, its Lista_Asunto. A number, cast or
	 * missing-key error in one service stops the rest of that service's asuntos, keeps those
	 * already added and moves on to the next service. A missing or mistyped Lista_ServicioCtx
	 * returns an empty Vector.
	 */
	protected Object escribirSalidaListarServiciosAsuntos(Object datos) {
		Vector vResult = new Vector();
		try{
			IndexedCollection icOrigen = (IndexedCollection)((DataElement)datos).getElementAt("Lista_ServicioCtx");
			for(int i=0;i<icOrigen.size();++i){
				KeyedCollection kcOrigen = (KeyedCollection) icOrigen.getElementAt(i);
				try{
					IndexedCollection icOrigen2 = (IndexedCollection)kcOrigen.getElementAt("Lista_Asunto");
					for(int j=0;j<icOrigen2.size();++j){
						KeyedCollection kcOrigen2 = (KeyedCollection) icOrigen2.getElementAt(j);
						
						// Empty firmas: every asunto; "S": only those the user may authorize; "N": only those the user may operate
						if(firmas.equals("") || 
								firmas.equalsIgnoreCase("S") &&  
								kcOrigen2.getValueAt("IndUsrAutorizarAsunto") != null && 
								kcOrigen2.getValueAt("IndUsrAutorizarAsunto").toString().equalsIgnoreCase("S") || 
								firmas.equalsIgnoreCase("N") && 
								kcOrigen2.getValueAt("IndUsrOperarAsunto") != null &&
								kcOrigen2.getValueAt("IndUsrOperarAsunto").toString().equalsIgnoreCase("S") ){
							
							ServicioAsuntoUsuarioEmpresa aaf = new ServicioAsuntoUsuarioEmpresa();
							// The service code is trimmed before parsing, so " 12 " gives 12. A
							// code that is not a number throws NumberFormatException, which is
							// caught per service.
							aaf.setIServicio(Integer.parseInt(kcOrigen.getValueAt("codServicio").toString().trim()));
							aaf.setSDatasotr(kcOrigen2.getValueAt("nuAsunto").toString());
							aaf.setIBancoAsun(Integer.parseInt(kcOrigen2.getValueAt("bancoAsunto").toString().trim()));
							// A blank or all-space formato becomes -1 instead of failing the
							// parse. For example, "  " gives -1 and "03" gives 3.
							aaf.setIFormasun(Integer.parseInt(kcOrigen2.getValueAt("formatoAsunto").toString().trim().equals("") ? "-1" : kcOrigen2.getValueAt("formatoAsunto").toString().trim()));
							aaf.setSAlias(kcOrigen2.getValueAt("aliasAsunto").toString());
							aaf.setSDiisoalf(kcOrigen2.getValueAt("tipoDivisa").toString());
							aaf.setSClaseAsun(kcOrigen2.getValueAt("tipoAsunto").toString());
							// The banco interno, empresa and usuario come from the request fields,
							// not from the reply, so every asunto gets the caller's values.
							aaf.setIBancoInt(Integer.parseInt(codBancoInterno));
							aaf.setSLogon(codEmpresa);
							aaf.setSUsuario(codUsuario);
							aaf.setSPerAct("");
							vResult.addElement(aaf);
						}					
					}
				}catch(NumberFormatException e) {
		        	TLCLTrace.trace (8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);			
				}
				catch(ClassCastException e) {
		        	TLCLTrace.trace (8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);			
				} catch (DSEObjectNotFoundException e) {
		        	TLCLTrace.trace (8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);
				} 
			}
		}catch (ClassCastException e) {
			TLCLTrace.trace (8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);			
		} catch (DSEObjectNotFoundException e) {
			TLCLTrace.trace (8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e);			
		} 	
		return vResult;
	}
	

	/**
	 * Unlike the other parameter builders, this one writes no trace. It sends codProductoPB (empty
	 * after listaServicioLocales) and the bancoAsunto chosen by the entry point.
	 */
	protected HashMap cargarDatosListarServiciosLocales () {
		HashMap parametros = new HashMap();
		parametros.put ("codProductoPB", codProductoPB);
		parametros.put ("codEmpresa", codEmpresa);
		parametros.put ("codUsuario", codUsuario);
		parametros.put ("codCanal", codCanal);
		parametros.put ("codBancoInterno", codBancoInterno);
		parametros.put ("codBancoProd", codBancoProd);
		parametros.put ("codProducto", codProducto);
		parametros.put ("codSubproducto", codSubproducto);
		parametros.put ("bancoAsunto", bancoAsunto);
		return parametros;
	}
	
	/**
	 * Same request as the seven-argument overload, with the banco asunto fixed to "-2147483648".
	 */
	public Vector	listaServicioAsunto(int iCanal,int iBancoInt,String sLogon,int iBancoPr,int iProdServ,int iSubProdu,String sUsuario,String sPerAct) throws Exception{
		return listaServicioLocales(sLogon,sUsuario,String.valueOf(iCanal),String.valueOf(iBancoInt),String.valueOf(iBancoPr),String.valueOf(iProdServ),String.valueOf(iSubProdu),String.valueOf(Integer.MIN_VALUE));
	}
	
	/**
	 * Sets codProductoPB to empty on every call. It leaves codServicio, asunto and
	 * indOrdenanteBeneficiario untouched because the local-services parameter map does not use
	 * them. It returns an empty Vector when execute yields no Vector.
	 */
	private Vector listaServicioLocales(String sLogon, String sUsuario,
			String sCanal, String sBancoInt, String sBancoPr, String sProdServ,
			String sSubProdu, String sBancoAsun) throws Exception {
		Vector resultado = new Vector();
		this.codProductoPB = "";
		this.codEmpresa = sLogon;
		this.codUsuario = sUsuario;
		this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(sCanal), 4, "0");
		this.codBancoInterno = sBancoInt;
		this.codBancoProd = sBancoPr;
		this.codProducto = sProdServ;
		this.codSubproducto = sSubProdu;
		this.bancoAsunto = sBancoAsun;
		Object o = execute("listarServiciosLocales", "InformacionUsuarios");
		if (o != null && o instanceof Vector)
			resultado = (Vector) o;
		return resultado;
	}

	
	/**
	 * The only entry point that forwards a caller-chosen banco asunto to listaServicioLocales.
	 */
	public Vector listaServiciosPorBancos(int iCanal,int iBancoInt,String sLogon,int iBancoPr, int iProdServ, int iSubProdu,String sUsuario,String sPerAct,int iBancoAsun) throws Exception{
		return listaServicioLocales(sLogon,sUsuario,String.valueOf(iCanal),String.valueOf(iBancoInt),String.valueOf(iBancoPr),String.valueOf(iProdServ),String.valueOf(iSubProdu),String.valueOf(iBancoAsun));
	}
	
	/**
	 * Builds one element per service whose trimmed code is one or more ASCII digits. For example,
	 * "015" gives 15, while "A1" or an empty code is skipped. The banco asunto is filled from
	 * codBancoProd, not from bancoAsunto.
	 */
	protected Object escribirSalidaListarServiciosLocales(Object datos) {
		Vector vResult = new Vector();
		try {
			IndexedCollection icOrigen = (IndexedCollection) ((DataElement) datos)
					.getElementAt("Lista_Servicio");
			for (int i = 0; i < icOrigen.size(); ++i) {
				KeyedCollection kcOrigen = (KeyedCollection) icOrigen
						.getElementAt(i);
				ServicioAsuntoUsuarioEmpresa aaf = new ServicioAsuntoUsuarioEmpresa();
				TLCLTrace.trace (32, this.getClass().getName(), "CARGARSERVISIOSPBESSSSS", "PBESSSS: ", null);
				String servicio = kcOrigen.getValueAt(
						"codServicio")
						.toString().trim();
				// A digit run too long for an int still passes this test and makes parseInt throw
				// NumberFormatException, which neither catch below handles.
				if (servicio.matches("[0-9]+")) {
					aaf
							.setIServicio(Integer
									.parseInt(servicio));
					aaf.setIBancoInt(Integer.parseInt(codBancoInterno));
					aaf.setIBancoAsun(Integer.parseInt(codBancoProd));

					vResult.addElement(aaf);

				}
			}
		} catch (ClassCastException e) {
			// A cast or missing-key error ends the loop and returns the elements collected so far.
			TLCLTrace
					.trace(
							8,
							this.getClass().getName(),
							"escribirSalidaListarServiciosLocales",
							e.getMessage(), e);
		} catch (DSEObjectNotFoundException e) {
			TLCLTrace
					.trace(
							8,
							this.getClass().getName(),
							"escribirSalidaListarServiciosLocales",
							e.getMessage(), e);
		}

		return vResult;
	}
}
