package tlcl.servicios.web;

import com.grupobbva.tl.ne.modelo.general.usuario.ServicioAsunto;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Trace;

import java.util.HashMap;
import java.util.Vector;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.utilidades.TLCLTrace;

/**
 * Web service client for service subjects (asuntos). Query filters live in instance fields. Each
 * public method assigns them and then calls execute. The cargarDatos methods build their maps from
 * those fields, not from arguments. Fields keep their values between calls, so concurrent calls on
 * one instance would overwrite each other's filters.
 */
public class TLCLServicioAsunto extends TLCLAbstractWebServices {

	private String codEmpresa = "";
	private String codUsuario = "";
	private String codCanal = "";
	/**
	 * Numeric filters start as the text of Integer.MIN_VALUE, "-2147483648". The list overloads
	 * pass the same text for any filter the caller does not give.
	 */
	private String codBancoInterno = String.valueOf(Integer.MIN_VALUE);
	private String codBancoProd = String.valueOf(Integer.MIN_VALUE);
	private String codProducto = String.valueOf(Integer.MIN_VALUE);
	private String codSubProducto = String.valueOf(Integer.MIN_VALUE);
	private String bancoAsunto = String.valueOf(Integer.MIN_VALUE);
	private String codServicio = "";
	private String indOrdenanteBeneficiario = "";
	private String asunto = "";
	

	public TLCLServicioAsunto( String idSesion ) {
		super( idSesion );
	}

	/**
	 *	Método: cargarDatosContarAsuntos 
	 *	Descripción: Carga los datos ingresados por el usuario en un mapa
	 *	con el valor asociado al nombre del parámetro a consultar 
	 *	Type: HashMap 
	 */
	protected HashMap cargarDatosContarAsuntos(){
		// Parameters for contarAsuntos. Map keys are the names the request carries and do not
		// always match the fields. codSubProducto goes under "codSubproducto", and codServicio
		// goes under "codServicioLocal" here but under "codServicio" in
		// cargarDatosListarServiciosAsuntos. Renaming a key changes the request.
		HashMap parametros = new HashMap();
		
    	parametros.put("codCanal", codCanal);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "codCanal: " + codCanal, null );
		
		parametros.put("codBancoInterno", codBancoInterno);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "codBancoInterno: " + codBancoInterno, null );
		
		parametros.put("codEmpresa", codEmpresa);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "codEmpresa: " + codEmpresa, null );
		
		parametros.put("codBancoProd", codBancoProd);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "codBancoProd: " + codBancoProd, null );
		
		parametros.put("codProducto", codProducto);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "codProducto: " + codProducto, null );
		
 		parametros.put("codSubproducto", codSubProducto);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "codSubProducto: " + codSubProducto, null );
		
		parametros.put("codUsuario", codUsuario);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "codUsuario: " + codUsuario, null );
		
		parametros.put("codServicioLocal", codServicio);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "codServicioLocal: " + codServicio, null );
		
		parametros.put("asunto", asunto);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "asunto: " + asunto, null );
		
		parametros.put("indOrdenanteBeneficiario", indOrdenanteBeneficiario);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "indOrdenanteBeneficiario: " + indOrdenanteBeneficiario, null );
		
		parametros.put("bancoAsunto", bancoAsunto);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosContarAsuntos", "bancoAsunto: " + bancoAsunto, null );
		
		return parametros;
	}
	
	/**
	Método: existeServicioAsunto
	Devuelve: boolean
	Parámetros:
		iCanal		: código de canal
		iBancoInt	: código banco
		sLogon		: código usuario
		iBancoPr	: codBanco Producto
		iProdServ	: códProducto también llamado idServicio
		iSubProdu	: códSubProducto
		sDatosOtr	: texto de búsqueda
	*/
	public boolean existeServicioAsunto(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, String sDatosOtr) throws Exception 
	{

		boolean resultado = false;
		// The channel is left-padded with zeros to four characters, so iCanal 12 is sent as
		// "0012".
		codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
		codBancoInterno = String.valueOf(iBancoInt);
		// The logon is stored as codEmpresa, not codUsuario.
		codEmpresa = sLogon;
		codBancoProd = String.valueOf(iBancoPr);
		codProducto = String.valueOf(iProdServ);
		codSubProducto = String.valueOf(iSubProdu);
		// Only asunto is given among the subject filters. codServicio, indOrdenanteBeneficiario and
		// bancoAsunto are set back to their initial values, and cargarDatosContarAsuntos still
		// sends them.
		codServicio = "";
		indOrdenanteBeneficiario = "";
		bancoAsunto = String.valueOf(Integer.MIN_VALUE);
		asunto = sDatosOtr;
		Object o = execute("contarAsuntos", "InformacionServicios");
		// A null or non-String result gives false, for example when escribirSalidaContarAsuntos
		// could not read "contador". A String that is not an integer makes parseInt throw
		// NumberFormatException out of this method.
		if(o != null && o instanceof String) 
		{
			resultado = (Integer.parseInt((String)o) > 0) ;
		}
		return resultado;
	}

	/**
	 Método: existeServicioAsunto
	 Devuelve: boolean
	 Parámetros:
		iCanal		: código de canal
		iBancoInt	: código banco
		sLogon		: código usuario
		iBancoPr	: codBanco Producto
		iProdServ	: códProducto también llamado idServicio
		iSubProdu	: códSubProducto
		iServicio : código del servicio
	*/
	public boolean existeServicioAsunto(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, int iServicio) throws Exception {
		boolean resultado = false;
		codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanal), 4, "0");
		codBancoInterno = String.valueOf(iBancoInt);
		codEmpresa = sLogon;
		codBancoProd = String.valueOf(iBancoPr);
		codProducto = String.valueOf(iProdServ);
		codSubProducto = String.valueOf(iSubProdu);
		// This overload is given codServicio but not asunto, so the other subject filters are set
		// back to their initial values before the count.
		codServicio = String.valueOf(iServicio);
		asunto = "";
		indOrdenanteBeneficiario = "";
		bancoAsunto = String.valueOf(Integer.MIN_VALUE);
		Object o = execute("contarAsuntos",  "InformacionServicios");
		if(o != null && o instanceof String) 
		{
			resultado = (Integer.parseInt((String)o) > 0) ;
			 Trace.trace(8, this.getClass().getName(), "resultado: " + resultado );
		}
		return resultado;
	}
	
	
	protected Object escribirSalidaContarAsuntos( Object datos ) {
		String contador = null;
		try {
			// Returns null when datos is not a KeyedCollection or lacks "contador".
			// existeServicioAsunto then reports false.
			contador = ((KeyedCollection)datos).getValueAt( "contador" ).toString();
		} catch( ClassCastException e ) {
			TLCLTrace.trace( 8, this.getClass().getName(), "escribirSalidaContarAsuntos", e.getMessage(), e );
		} catch( DSEObjectNotFoundException e ) {
			TLCLTrace.trace( 8, this.getClass().getName(), "escribirSalidaContarAsuntos", e.getMessage(), e );
		}
		 Trace.trace(8, this.getClass().getName(), "contador: " + contador);
		return contador;
	}
	
	
	/**
	 Método: listaServicioAsunto
	 Parámetros:
		iCanal		: código de canal
		iBancoInt	: código banco
		sLogon		: código usuario
	 */
	public Vector listaServicioAsunto(int iCanal, int iBancoInt, String sLogon) throws Exception {
		// Product bank, product and subproduct are sent as the Integer.MIN_VALUE text, the same
		// value those fields start with.
		return listaServiciosLocales( String.valueOf(iCanal), String.valueOf(iBancoInt), sLogon, String.valueOf(Integer.MIN_VALUE),  String.valueOf(Integer.MIN_VALUE), String.valueOf(Integer.MIN_VALUE)  )  ;
	}
	
	/**
	 Método: listaServicioAsunto
	 Parámetros:
		iCanal		: código de canal
		iBancoInt	: código banco
		sLogon		: código usuario
		iBancoPr	: codBanco Producto
		iProdServ	: códProducto también llamado idServicio
		iSubProdu	: códSubProducto
	 */
	public Vector listaServicioAsunto(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu )  throws Exception {
	
		return listaServiciosLocales( String.valueOf(iCanal),  String.valueOf(iBancoInt), sLogon, String.valueOf(iBancoPr), String.valueOf(iProdServ), String.valueOf(iSubProdu)  )  ;
	}
	

	/**
	 Método:  cargarDatosListarServiciosLocales
	 */
	protected HashMap cargarDatosListarServiciosLocales(){
		HashMap parametros = new HashMap();
		
    	parametros.put("codCanal", codCanal);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosLocales", "codCanal: " + codCanal, null );
		
		parametros.put("codBancoInterno", codBancoInterno);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosLocales", "codBancoInterno: " + codBancoInterno, null );
		
		parametros.put("codEmpresa", codEmpresa);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosLocales", "codEmpresa: " + codEmpresa, null );
		
		parametros.put("codBancoProd", codBancoProd);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosLocales", "codBancoProd: " + codBancoProd, null );
		
		parametros.put("codProducto", codProducto);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosLocales", "codProducto: " + codProducto, null );
		
		parametros.put("codSubproducto", codSubProducto);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosLocales", "codSubProducto: " + codSubProducto, null );
		
		return parametros;
	}

	
	/**
	 Método:  cargarDatosListarServiciosAsuntos
	 Devuelve: HashMap
	 */
	protected HashMap cargarDatosListarServiciosAsuntos(){
		HashMap parametros = new HashMap();
		
    	parametros.put("codCanal", codCanal);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codCanal: " + codCanal, null );
		
		parametros.put("codBancoInterno", codBancoInterno);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codBancoInterno: " + codBancoInterno, null );
		
		parametros.put("codEmpresa", codEmpresa);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codEmpresa: " + codEmpresa, null );
		
		parametros.put("codBancoProd", codBancoProd);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codBancoProd: " + codBancoProd, null );
		
		parametros.put("codProducto", codProducto);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codProducto: " + codProducto, null );
		
		parametros.put("codSubproducto", codSubProducto);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codSubProducto: " + codSubProducto, null );
		
		parametros.put("codServicio", codServicio);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "codServicio: " + codServicio, null );
		
		parametros.put("asunto", asunto);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "asunto: " + asunto, null );
		
		parametros.put("indOrdenanteBeneficiario", indOrdenanteBeneficiario);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "indOrdenanteBeneficiario: " + indOrdenanteBeneficiario, null );
		
		parametros.put("bancoAsunto", bancoAsunto);
		TLCLTrace.trace( 32, this.getClass().getName(), "cargarDatosListarServiciosAsuntos", "bancoAsunto: " + bancoAsunto, null );
		
		return parametros;
	}
	
	
	/**
	 Método: listaServicioAsunto
	 Descripción: Realiza una búsqueda por empresa filtrando por producto subproducto y nombre de asunto
	 Devuelve: Vector
	 Parámetros:
		iCanal		: código de canal
		iBancoInt	: código banco
		sLogon		: código usuario
		iBancoPr	: codBanco Producto
		iProdServ	: códProducto también llamado idServicio
		iSubProdu	: códSubProducto
		iServicio    : código del servicio
		sDesDatasOtr: nombre del asunto
		sXtiTipoAsun
	 */
	public Vector listaServicioAsunto(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, int iServicio, String sDesDatasOtr, String sXtiTipoAsun) throws Exception {
		 // With no subject bank given, bancoAsunto is sent as the Integer.MIN_VALUE text.
		 return listaServicioAsunto( String.valueOf(iCanal), String.valueOf(iBancoInt), sLogon, String.valueOf(iBancoPr), String.valueOf(iProdServ), String.valueOf(iSubProdu), String.valueOf(iServicio), sDesDatasOtr, sXtiTipoAsun, String.valueOf(Integer.MIN_VALUE) ); 
	}
	
	/**
	 Método: listaServicioAsunto
	 Descripción: Realiza una búsqueda filtrando por empresa, producto, subproducto, nombre del asunto y banco del asunto
	 Devuelve: Vector
	 Parámetros:
		iCanal		: código de canal
		iBancoInt	: código banco
		sLogon		: código usuario
		iBancoPr	: codBanco Producto
		iProdServ	: códProducto también llamado idServicio
		iSubProdu	: códSubProducto
		iServicio    : código del servicio
		sDesDatasOtr: nombre del asunto
		sXtiTipoAsun
		iBancoAsunto	: código del banco del asunto
	 */
	public Vector listaServicioAsunto(int iCanal, int iBancoInt, String sLogon, int iBancoPr, int iProdServ, int iSubProdu, int iServicio, String sDesDatasOtr, String sXtiTipoAsun, int iBancoAsunto) throws Exception {
		return listaServicioAsunto( String.valueOf(iCanal), String.valueOf(iBancoInt), sLogon, String.valueOf(iBancoPr), String.valueOf(iProdServ), String.valueOf(iSubProdu), String.valueOf(iServicio), sDesDatasOtr, sXtiTipoAsun, String.valueOf(iBancoAsunto) );
	}
	

	/**
	 Método: listaServicioAsunto
	 Descripción: Realiza una búsqueda por empresa filtrando por producto subproducto, nombre de asunto y banco del asunto
	 Devuelve: Vector
	 Parámetros:
		sCanal		: código de canal
		sBancoInt	: código banco
		sLogon		: código usuario
		sBancoPr	: codBanco Producto
		sProdServ	: códProducto también llamado idServicio
		sSubProdu	: códSubProducto
		sServicio    : código del servicio
		sDesDatasOtr: nombre del asunto
		sXtiTipoAsun
		sBancoAsunto	: código del banco del asunto
	 */
	private Vector listaServicioAsunto(String sCanal, String sBancoInt, String sLogon, String sBancoPr, String sProdServ, String sSubProdu, String sServicio, String sDesDatasOtr, String sXtiTipoAsun, String sBancoAsunto) throws Exception {
		Vector resultado = new Vector();
		// String.valueOf turns a null sCanal into "null" before padding.
		codCanal = TLCLOnXsltUtil.lpad(String.valueOf(sCanal), 4, "0");
		codBancoInterno = sBancoInt;
		codEmpresa = sLogon;
		codBancoProd = sBancoPr;
		codProducto = sProdServ;
		codSubProducto = sSubProdu;
		codServicio = sServicio;
		asunto = sDesDatasOtr;
		// sXtiTipoAsun is stored as indOrdenanteBeneficiario, and that key is what the request
		// carries.
		indOrdenanteBeneficiario = sXtiTipoAsun;
		bancoAsunto = sBancoAsunto;
		Object o = execute("listarServiciosAsuntos", "InformacionEmpresa");
		// A null or non-Vector result gives an empty Vector, so callers never receive null.
		if(o != null && o instanceof Vector) 
		{
			resultado = (Vector) o;
		}
		return resultado;
	}
	
	
	/**
	 * Método:  escribirSalidaListarServiciosAsuntos
	 * Descripción: En base al datama que devuelve el servicio listarServiciosAsuntos 
	 * carga en un vector objetos del tipo ServicioAsunto y le carga los datos recolectados
	 * @param datos el datama a partir del cual se obtendrán los datos de la
	 * transacción de asunto
	 * Devuelve: el vector cargado con los objetos ServicioAsunto
	 */
	protected Object escribirSalidaListarServiciosAsuntos( Object datos ) {
		Vector vResult = new Vector();
		
		try {
			//Invocación del elemento Lista_ServicioCtx
			IndexedCollection icOrigenCtx = (IndexedCollection)( (DataElement)datos ).getElementAt( "Lista_ServicioCtx" );
			for( int i=0; i<icOrigenCtx.size(); i++ ) {
				// A ClassCastException here is outside the inner try. It ends the outer loop, and
				// the subjects gathered so far are returned.
				KeyedCollection kcOrigenS = (KeyedCollection)icOrigenCtx.getElementAt( i );
				// A NumberFormatException, ClassCastException or missing field inside one service
				// is caught per service. Subjects already added from that service stay, the rest
				// of that service is skipped, and the loop moves on to the next service.
				try { 
					//Invocación del elemento Lista_Asunto
					IndexedCollection icOrigen = (IndexedCollection)( (DataElement)kcOrigenS ).getElementAt( "Lista_Asunto" );
					for( int j=0; j<icOrigen.size(); j++ ) {
						KeyedCollection kcOrigen = (KeyedCollection)icOrigen.getElementAt( j );
						ServicioAsunto sa = new ServicioAsunto();
						// codBancoInterno is the caller's string. If it is not an integer, every
						// service fails on its first subject and the result is empty.
						sa.setIBancoInt( Integer.parseInt( codBancoInterno ) );
						// The service code comes from the enclosing entry, so every subject in one
						// Lista_Asunto shares it.
						sa.setIServicio( Integer.parseInt( kcOrigenS.getValueAt( "codServicio" ).toString() ) );
						sa.setIBancoAsun( Integer.parseInt( kcOrigen.getValueAt( "bancoAsunto" ).toString() ) );
						sa.setSClaseAsun( kcOrigen.getValueAt( "tipoAsunto" ).toString() );
						sa.setSDiisoasun( kcOrigen.getValueAt( "tipoDivisa" ).toString() );
						sa.setSDesLibre( kcOrigen.getValueAt( "u_destinoLibre" ).toString() );
						// A blank formatoAsunto becomes -1, so "  " gives -1 and " 7 " gives 7.
						// Any other non-numeric text throws and skips the rest of this service.
						sa.setIFormasun( Integer.parseInt( kcOrigen.getValueAt( "formatoAsunto" ).toString().trim().equals( "" ) ? "-1" : kcOrigen.getValueAt( "formatoAsunto" ).toString().trim() ) );
						sa.setIBancoInt( Integer.parseInt( codBancoInterno ) );
						sa.setSDatasotr( kcOrigen.getValueAt( "nuAsunto" ).toString() );
						sa.setSLogon( codEmpresa );
						vResult.addElement( sa );
					}
				} catch( NumberFormatException e ) {
					TLCLTrace.trace( 8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e );
				} catch( ClassCastException e ) {
					TLCLTrace.trace( 8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e );
				} catch( DSEObjectNotFoundException e ) {
					TLCLTrace.trace( 8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e );
				}
			}
			
			return vResult;
		} catch( ClassCastException e ) {
			TLCLTrace.trace( 8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e );
		} catch( DSEObjectNotFoundException e ) {
			TLCLTrace.trace( 8, this.getClass().getName(), "escribirSalidaListarServiciosAsuntos", e.getMessage(), e );
		}
		return vResult;
	}
	
	
	private Vector listaServiciosLocales(String sCanal, String sBancoInt, String sLogon, String sBancoPr, String sProdServ, String sSubProdu) throws Exception {
		Vector resultado = new Vector();
		codCanal = TLCLOnXsltUtil.lpad(String.valueOf(sCanal), 4, "0");
		codBancoInterno = sBancoInt;
		codEmpresa = sLogon;
		codBancoProd = sBancoPr;
		codProducto = sProdServ;
		codSubProducto = sSubProdu;
		Object o = execute("listarServiciosLocales", "InformacionEmpresa");
		if(o != null && o instanceof Vector) 
		{
			resultado = (Vector) o;
		}
		return resultado;
	}
	
	
	/**
	 * Método:  escribirSalidaListarServiciosLocales
	 * Descripción: En base al datama que devuelve el servicio listarServiciosLocales 
	 * carga en un vector objetos del tipo ServicioAsunto y le carga los datos recolectados
	 * @param datos el datama a partir del cual se obtendrán los datos del 
	 * servicio
	 * Devuelve: el vector cargado con los objetos ServicioAsunto
	 */
	protected Object escribirSalidaListarServiciosLocales( Object datos ) {
		Vector vResult = new Vector();
		
		try {
			// If datos is not a DataElement or lacks "Lista_Servicio", an empty Vector is
			// returned.
			IndexedCollection icOrigen = (IndexedCollection)( (DataElement)datos ).getElementAt( "Lista_Servicio" );
			// A single try covers the whole loop. A non-numeric codServicio or codBancoInterno
			// ends it, and the services added before the failure are still returned.
			for( int i=0; i<icOrigen.size(); i++ ) {
				KeyedCollection kcOrigen = (KeyedCollection)icOrigen.getElementAt( i );
				ServicioAsunto sa = new ServicioAsunto();
				sa.setIBancoInt( Integer.parseInt( codBancoInterno ) );
				// This list carries no subject bank per entry, so the internal bank is used for
				// both bank fields.
				sa.setIBancoAsun( Integer.parseInt( codBancoInterno ) );
				sa.setIServicio( Integer.parseInt( kcOrigen.getValueAt( "codServicio" ).toString() ) );
				vResult.addElement( sa );
			}
			return vResult;
		} catch( NumberFormatException e ) {
			TLCLTrace.trace( 8, this.getClass().getName(), "escribirSalidaListarServiciosLocales", e.getMessage(), e );
		} catch( ClassCastException e ) {
			TLCLTrace.trace( 8, this.getClass().getName(), "escribirSalidaListarServiciosLocales", e.getMessage(), e );
		} catch( DSEObjectNotFoundException e ) {
			TLCLTrace.trace( 8, this.getClass().getName(), "escribirSalidaListarServiciosLocales", e.getMessage(), e );
		}
		return vResult;
	}

}
