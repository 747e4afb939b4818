package tlcl.web.logon;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.base.InicializarContextoRaiz;
import com.grupobbva.tl.ne.modelo.general.ast.Entidad;
import com.grupobbva.tl.ne.modelo.general.ast.Pais;
import com.grupobbva.tl.ne.modelo.general.bad.BancoGlobal;
import com.grupobbva.tl.ne.modelo.general.bad.DivisaBanco;
import com.grupobbva.tl.ne.modelo.general.bad.ServicioPermitidoCruzar;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;

import java.util.Hashtable;
import java.util.Vector;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.modelo.inf.online.TLCLNeInfListadoConceptosNoTraducibles;
import tlcl.modelo.inf.or.TLCLNeInfEstadoOrden;
import tlcl.servicios.comun.ClasificacionOrden;
import tlcl.servicios.online.TLCLSvListadoConceptosNoTraducibles;
import tlcl.servicios.ordenes.TLCLSvEstadoOrden;
import tlcl.utilidades.TLCLTrace;

/**
 * <b>Descripcion</b>. 
 * <li>Clase que carga datos en el contexto global de la aplicacion</li>
 * <b>Observaciones:</b> 
 * <li>Implementa la interfaz InicializarContextoRaiz</li>
 * <li>Utiliza la clase TLCLControlServicio para las llamadas a bbdd</li>
 * 
 */
public class TLCLGnCargaContextoGlobal implements InicializarContextoRaiz 
{
	private Hashtable htCodBanco;
	private Hashtable htInfoBanco;
	private Hashtable htEstOrdenes;


	/** Recurso global al que conectarse */
	public static final String RECURSO_GLOBAL = "GlobalComun";

	/**
	 * Constante para el elemento: padre:g_bancos:codigo bbva[?]: descEntidad
	 */
	public static final String DESC_ENTIDAD = "descEntidad";

	/**
	 * Constante para el elemento: padre:g_bancos:codigo bbva[?]: paisIso
	 */
	public static final String PAIS_ISO = "paisIso";

	/**
	 * Constante para el elemento: padre:g_bancos:codigo bbva[?]: paisBBVA
	 */
	public static final String PAIS_BBVA = "paisBBVA";

	/**
	 * Constante para el elemento: padre:g_bancos:codigo bbva[?]: divLocal
	 */
	public static final String DIV_LOCAL = "divLocal";

	/**
	 * Constante para el elemento: padre:g_bancos:codigo bbva[?]: divExtr
	 */
	public static final String DIV_EXTR = "divExtr";

	/** codigo de entidad nacional */
	public static final String COD_ENT_NACIONAL = "codEntidadNacional";

	/**
	 * Constante para el elemento: padre:g_bancos:codigo bbva[?]: ast
	 */
	public static final String AST = "ast";
	String[] arrayAST;

	/**
	 * Constructor sin argumentos
	 * 
	 */
	public TLCLGnCargaContextoGlobal() throws BbvaNGException {
	}
	
   	/**
   	 * Steps run in this order and any exception stops the remaining ones. It is only logged, not
   	 * rethrown, so values stored by earlier steps stay in the context and later keys are left
   	 * unset.
   	 */
   	public void cargaDatos() {
		try {
			TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "cargaDatos", "Inicio", null );
			cargarGlobal();
			cargarDivisasInformacionGlobal();
			cargarInfoBancos();
			cargarInfoServicios();
			cargarEstadosOrden();
			TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "cargaDatos", "Fin", null );
        } catch (BbvaNGException NGEex) {  	
        	TLCLTrace.trace(8, "TLCLGnCargaContextoGlobal", "cargaDatos",NGEex.getMessage(),NGEex);
        } catch (Exception e) {
        	TLCLTrace.trace(8, "TLCLGnCargaContextoGlobal", "cargaDatos",e.getMessage(),e);             
       }		
	}
	
	
	/**
	 * <b>Description:</b>
	 * <li>Accede a la coleccion y la recorre para copiar el contenido en un array</li>
	 * 
	 */	
	private void cargarArrayAST() throws BbvaARQException
	{
		KeyedCollection kcListaAST;
		int iKCollSize;
		try {
			kcListaAST = (KeyedCollection) Settings.getSettings().getElementAt("lista_AST");

			// tamano de la lista
			iKCollSize = kcListaAST.size();
			this.arrayAST = new String[iKCollSize];

			// yendo por todos los elementos.....
			for (int i = 0; i < iKCollSize; i++) {
				
				// Values are copied in collection order, so arrayAST[i] matches the i-th element
				// of lista_AST.
				this.arrayAST[i] = (String) kcListaAST.getElementAt(i).getValue();	
			}
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnCargaContextoGlobal", "cargarArrayAST",e.getMessage(),e);
			// Failures here are logged and rethrown as BbvaARQException.
			throw BbvaARQException.tipificarExcepcion(null, e);
		}	
	}
	
	
	/**
	 * <b>Description:</b>
	 * <li>Obtiene la  informacion de Divisas para los registros correspondientes 
	 * al Banco Global y a la Sociedad que consolida el ambito multidivisa</li>
	 * <li>Esta informacion quedara almacenada en el <code>Context</code>
	 * de la aplicacion</li>
	 * <li>Se debe utilizar la clase TLCLControlServicio para las llamadas a bbdd</li>
	 * 
	 */	
	private void cargarDivisasInformacionGlobal() throws BbvaARQException
	{
		TLCLSvListadoConceptosNoTraducibles svLisConNoTrad;
		TLCLControlServicio cs = new TLCLControlServicio();
		
		Vector vDatosGlobal = new Vector();
		Vector vDivisasInfoGlobal = new Vector();
		Vector vDatosConsolidacion = new Vector();
		Vector vDivisasConsolidacion = new Vector();
		
		svLisConNoTrad = new TLCLSvListadoConceptosNoTraducibles();
		
		try {
			TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "cargarDivisasInformacionGlobal","Inicio",null);
			// Same resource name as RECURSO_GLOBAL.
			cs.crearConexionBD("GlobalComun", true);
			svLisConNoTrad.setControlServicio(cs);	
			
			//Preparamos parametros para el acceso al bbdd DIVISAS INFORMACION (Banco Global)
			vDatosGlobal.addElement("");
			vDatosGlobal.addElement("");
			vDatosGlobal.addElement(new Integer(0));
			// Six positional parameters; only the fourth, this table code, differs between the two
			// queries.
			vDatosGlobal.addElement("DIVINFGB");
			vDatosGlobal.addElement("");
			vDatosGlobal.addElement("");
			
			vDivisasInfoGlobal = svLisConNoTrad.obtenListado(vDatosGlobal);
			for (int i = 0; i < vDivisasInfoGlobal.size();i++){
				//Como no se utiliza, a efectos de depuracion
				TLCLNeInfListadoConceptosNoTraducibles traducibles;
				traducibles = (TLCLNeInfListadoConceptosNoTraducibles) vDivisasInfoGlobal.elementAt(i);
			
			}
			
			//Preparamos parametros para el acceso al bbdd DIVISAS CONSOLIDACION (Sociedad consolidadora)
			vDatosConsolidacion.addElement("");
			vDatosConsolidacion.addElement("");
			vDatosConsolidacion.addElement(new Integer(0));
			vDatosConsolidacion.addElement("DIVCONGB");
			vDatosConsolidacion.addElement("");
			vDatosConsolidacion.addElement("");

			vDivisasConsolidacion = svLisConNoTrad.obtenListado(vDatosConsolidacion);
			for (int j = 0; j < vDivisasConsolidacion.size();j++){
				//Como no se utiliza, a efectos de depuracion
				TLCLNeInfListadoConceptosNoTraducibles traducibles;
				traducibles = (TLCLNeInfListadoConceptosNoTraducibles) vDivisasConsolidacion.elementAt(j);
			}			
			
			// Both lists are stored as returned, even when empty.
			Context.getRoot().setValueAt("g_divisasInfoGlobal", vDivisasInfoGlobal);
			Context.getRoot().setValueAt("g_divisasConsolidacion", vDivisasConsolidacion);
			
			TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "cargarDivisasInformacionGlobal","Fin",null);
		
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnCargaContextoGlobal", "cargarDivisasInformacionGlobal",e.getMessage(),e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		} finally {
			// Runs on success and on failure, so the connection opened above is always released.
			cs.eliminarConexionBD();
		}
	}
	
	
	/**
	 * <b>Description:</b>
	 * <li>Accede al bbdd para obtener el Estado de las ordenes de cash
	 *     y lo almacena en un Hash (htEstOrdenes)</li>
	 * <li>Los datos obtenidos se cargan en el Context de la aplicacion</li>
	 * <li>Se utiliza la clase TLCLControlServicio para las llamadas a bbdd</li>
	 * 
	 */		
	private void cargarEstadosOrden() throws BbvaNGException
	{
		// Reset on every call, so when the query returns nothing the context still receives an
		// empty table, not null or an earlier load.
		htEstOrdenes = new Hashtable();

		Vector vDatos = new Vector();
		Vector vEstadosOrdenes = new Vector();
		Vector vTabla = new Vector();
		String sCurrentEstado = "";
		
		TLCLControlServicio cs = new TLCLControlServicio();
		TLCLSvEstadoOrden svEstadoOrden = new TLCLSvEstadoOrden();
		TLCLNeInfEstadoOrden aX = new TLCLNeInfEstadoOrden();

		try {
			
			cs.crearConexionBD("GlobalComun", true);
			svEstadoOrden.setControlServicio(cs);
				
			vDatos.addElement("");
			vDatos.addElement("");
			vDatos.addElement(null);
			vDatos.addElement("");
			//Preparo que quiero obtener todos los registros de la bbdd EstadoOrden
			int intCodEstado = -1;
			vEstadosOrdenes = svEstadoOrden.execute(vDatos);
			
			if (vEstadosOrdenes == null || vEstadosOrdenes.isEmpty()){
				
			}else{
				Hashtable hEstados = new Hashtable();
				for (int i = 0; i < vEstadosOrdenes.size(); i++) {
					aX = (TLCLNeInfEstadoOrden) vEstadosOrdenes.elementAt(i);
					// tipo de estado vacio o nulo
					if (aX.tipoEstado == null || aX.tipoEstado.trim().equals("")) {
						// A blank or null type is overwritten in the row object itself, so those
						// rows are grouped under "NN".
						aX.tipoEstado = "NN"; // non tipificado
					}
					// se agrupan los estados por tipo de estado
					if (hEstados.containsKey(aX.tipoEstado.trim())) {// contiene el cod
						// States are grouped by trimmed type; each member is a two-element vector
						// [codEstaCash, esAuditable], both trimmed. Example: rows (A, X1, S), (A,
						// X2, N), (blank, X3, S) give {A=[[X1,S],[X2,N]], NN=[[X3,S]]}.
						Vector vA = (Vector) hEstados.get(aX.tipoEstado.trim());// obtengo el vector
						Vector vInformacion = new Vector();
						vInformacion.addElement(aX.codEstaCash.trim());
						vInformacion.addElement(aX.esAuditable.trim());
						vA.addElement(vInformacion);
						hEstados.put(aX.tipoEstado.trim(), vA);
					} else { //no contiene el cash status
						Vector vB = new Vector();
						Vector vInformacion = new Vector();
						vInformacion.addElement(aX.codEstaCash.trim());
						vInformacion.addElement(aX.esAuditable.trim());
						vB.addElement(vInformacion);
						hEstados.put(aX.tipoEstado.trim(), vB);
					}
				}				
				htEstOrdenes = hEstados;
			}//if (vEstadosOrdenes == null || vEstadosOrdenes.isEmpty())
		
	        Context.getRoot().setValueAt("g_estados_orden", htEstOrdenes);
		
		} catch (BbvaNGException NGEex) {
			// Already typed, so it is passed on as is without logging here, unlike other
			// exceptions, which are logged and wrapped.
			throw NGEex;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnCargaContextoGlobal", "cargarEstadosOrden",e.getMessage(),e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		} finally {
			cs.eliminarConexionBD();
		}
	}
	
	
	/**
	 * <b>Description:</b>
	 * <li>Carga la configuracion de impresion y la ruta XML (path) en las variables globales</li>
	 * 
	 */		
	private void cargarGlobal() throws BbvaARQException
	{
		
		KeyedCollection kcImpresion;
		
		// variables globales
		TLCLGnAplicacion.ENTORNO = "WEB";
		// Set before the try, so these take effect even if reading the print settings fails.
		TLCLGnAplicacion.TIMEOUT = 120;
		try{
			TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "cargarGlobal","Inicio",null);
			
	        kcImpresion = (KeyedCollection)Settings.getSettings().getElementAt("impresion");
	        TLCLGnAplicacion.IMPRESION =    (String) kcImpresion.getValueAt("EXTENSION");
	        TLCLGnAplicacion.RUTA_IMPRESION =    (String) kcImpresion.getValueAt("RUTA");
	        TLCLGnAplicacion.FICHERO_IMPRESION =    (String) kcImpresion.getValueAt("FICHERO");
	        TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL = (String) kcImpresion.getValueAt("RUTA_TEMPORAL");
	        TLCLGnAplicacion.RUTA_IMPRESION_PLANTILLAS = (String) kcImpresion.getValueAt("RUTA_PLANTILLA");
	        // Taken with toString() of the settings element rather than with a typed cast like the
	        // print values.
	        TLCLGnAplicacion.RUTA_XML = Settings.getSettings().getElementAt("pathIncorpXML").toString();

	        TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "cargarGlobal","Fin",null);		
        } catch (Exception e) {             
              TLCLTrace.trace(8, "TLCLGnCargaContextoGlobal", "cargarGlobal",e.getMessage(),e);
              throw BbvaARQException.tipificarExcepcion(null, e);            
        }	
	}
	
	
	/**
	 * <b>Description:</b>
	 * <li>Carga los datos de identificacion general del Banco Global
	 * en un Hash (htInfoBanco)</li>
	 * <li>Los datos obtenidos se cargan en el Context de la aplicacion</li>
	 * 
	 */		
	private void cargarInfoBancos() throws BbvaARQException
	{
		htCodBanco = new Hashtable();
		Vector vListaBancos = new Vector();
		Vector vListaEntidades = new Vector();
		Vector vDivisas = new Vector();
		Vector vPais = new Vector();

		BancoGlobal bancoGlobal = new BancoGlobal();		
		BancoGlobal bgAux = new BancoGlobal();		
		Entidad entidad = new Entidad();		
		Entidad entAux = new Entidad();	
		DivisaBanco divisaBanco = new DivisaBanco();
		DivisaBanco divisaAux = new DivisaBanco();		
		Pais pais = new Pais();
		Pais paisAux = new Pais();	

		String sMonedaLocal ="";
		String sMonedaExtLocal ="";
		String sPais ="";
		
		int iBancoBBVA =0;
		int iCodPaisBBVA =0;

		int iAST2 =0;
		int ibancoCSB =0;

		try {
			vListaBancos = bancoGlobal.listaBancoGlobal();
			
			if (vListaBancos == null || vListaBancos.isEmpty()){
			
			} else {
				
				for(int j=0;j<vListaBancos.size();j++){
				
					bgAux = (BancoGlobal)vListaBancos.elementAt(j);
				
					iBancoBBVA = bgAux.getICodCoInt();
					iAST2 = bgAux.getICodBancoInt();
					ibancoCSB = bgAux.getICodBanCsb();
					
					// A new table is built per bank because each one is stored by reference in
					// htCodBanco. After the loop the field holds only the last bank's table.
					htInfoBanco = new Hashtable(6);
					entAux = new Entidad();
					iCodPaisBBVA = 0;
					sMonedaLocal = "";
					sMonedaExtLocal = "";
	
					vListaEntidades = entidad.listaEntidad(iAST2,iBancoBBVA,ibancoCSB);
					if (vListaEntidades == null || vListaEntidades.isEmpty()){
					
					}else{
						// se toma la primera entidad de la lista
						entAux = (Entidad)vListaEntidades.firstElement();
						
						// The entity's BBVA country code must be numeric, otherwise parseInt
						// throws and the whole bank load fails. Only the first entity returned is
						// used.
						iCodPaisBBVA = Integer.parseInt(entAux.getCodPaisBBV());
						// protect denomComercial for null values (i.e. bank without nombre)
		            	if (entAux.getDenomComercial() == null) {
		                    entAux.setDenomComercial("");
		            	}
					}
					
					// Scope "M" yields divLocal and scope "L" below yields divExtr; only the first
					// currency of each list is used.
					divisaBanco.setSXtiAmbDivi("M");
					vDivisas = divisaBanco.listaDivisaBancoAmbito(iBancoBBVA,"M");
					if (vDivisas == null || vDivisas.isEmpty()){
					
					} else {
						divisaAux = (DivisaBanco) vDivisas.firstElement();
						sMonedaLocal = divisaAux.getSCodDiIsoAlf();
					}
						
					divisaBanco.setSXtiAmbDivi("L");
					vDivisas = divisaBanco.listaDivisaBancoAmbito(iBancoBBVA,"L");
					if (vDivisas == null || vDivisas.isEmpty()){
					
					} else {
						divisaAux = (DivisaBanco) vDivisas.firstElement();
						sMonedaExtLocal = divisaAux.getSCodDiIsoAlf();		
					}
	
					vPais = pais.listaPaises(iCodPaisBBVA);
					if (vPais == null || vPais.isEmpty()){
						sPais = "";
					} else {
						paisAux = (Pais)vPais.firstElement();
						sPais = paisAux.getCodPaisISOAlf();
					}

					htInfoBanco.put(DESC_ENTIDAD, entAux.getDenomComercial().trim());
					htInfoBanco.put(PAIS_ISO, sPais.trim());
					htInfoBanco.put(PAIS_BBVA, entAux.getCodPaisBBV().trim());
					htInfoBanco.put(DIV_LOCAL, sMonedaLocal.trim());
					htInfoBanco.put(DIV_EXTR, sMonedaExtLocal.trim());
					// The national entity code comes from the first entity, not from the bank's
					// own CSB code read above.
					htInfoBanco.put(COD_ENT_NACIONAL, new Integer(entAux.getCodBanCSB()));
					htInfoBanco.put(AST, new Integer(iAST2));
	
					// Ponemos todo en la tabla:
					htCodBanco.put(new Integer(iBancoBBVA), htInfoBanco);
				}//for
			}
	
			// g_bancos maps the Integer BBVA bank code to a table under the keys DESC_ENTIDAD to
			// AST; a repeated bank code keeps the last bank read. The table is stored even when no
			// banks are found.
			Context.getRoot().setValueAt("g_bancos",htCodBanco);
			
		} catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCargaContextoGlobal", "cargarInfoBancos",e.getMessage(),e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
	}
	
	/**
	 * <b>Description:</b>
	 * <li>Carga los datos de Servicios globales, domesticos y de clases de orden
	 * en el Context de la aplicacion.</li>
	 * 
	 */		
	private void cargarInfoServicios() throws BbvaARQException
	{
		// iServicioGlobal => Hashtable(iCodBanco=>iServicioDomestico)
		Hashtable hGServiciosGlobales = new Hashtable();
		
		// iCodBanco => Hashtable(iServicioDomestico=>iServicioGlobal)
		Hashtable hGServiciosDomesticos = new Hashtable();
		
		Hashtable hGClasesOrdenes = new Hashtable();
		
		ServicioPermitidoCruzar spc = new ServicioPermitidoCruzar();
		ServicioPermitidoCruzar spcAux = new ServicioPermitidoCruzar();

		Vector vServiciosPermitidos = new Vector();
		Vector vServiciosGlobales = new Vector();
		
		try {
			vServiciosPermitidos = spc.listaServicioPermitidoCruzar();

			for(int i=0;i<vServiciosPermitidos.size();i++){
				spcAux = (ServicioPermitidoCruzar)vServiciosPermitidos.get(i);
				
				Integer iCodBanco = new Integer(spcAux.getICodBancoInt());
				Integer iServDomestico = new Integer(spcAux.getICodServicio());
				Integer iServGlobal = new Integer(spcAux.getICodServicioCruzable());

				// Para hGServiciosGlobales
				Hashtable hCodigosDomesticos = new Hashtable();
				// Each global service gets one inner table of bank code to domestic service. It is
				// added to vServiciosGlobales only the first time it is seen, so that list holds
				// each global service once, in first-seen order. Example: rows (bank 1, dom 10,
				// glob 100) and (bank 2, dom 20, glob 100) give {100={1=10, 2=20}}.
				if(hGServiciosGlobales.get(iServGlobal) == null){
					hCodigosDomesticos.put(iCodBanco,iServDomestico);
					hGServiciosGlobales.put(iServGlobal,hCodigosDomesticos);
					// Creo también el Vector de iCodServiciosGlobales para buscar clases de Orden
					vServiciosGlobales.addElement(iServGlobal);
				} else {
					hCodigosDomesticos = (Hashtable)hGServiciosGlobales.get(iServGlobal);
					// If a bank already has a domestic code for this global service, the first one
					// read is kept and later ones are ignored.
					if(hCodigosDomesticos.get(iCodBanco) == null){
						hCodigosDomesticos.put(iCodBanco,iServDomestico);
					}
				}

				// Para hGServiciosDomesticos
				Hashtable hDomesticosGlobales = new Hashtable();
				// This is the inverse view of the same rows: bank code to a table of domestic
				// service to global service. The example above gives {1={10=100}, 2={20=100}}, and
				// again the first mapping read wins.
				if(hGServiciosDomesticos.get(iCodBanco) == null) {
					hDomesticosGlobales.put(iServDomestico,iServGlobal);
					hGServiciosDomesticos.put(iCodBanco,hDomesticosGlobales);
				} else {
					hDomesticosGlobales = (Hashtable)hGServiciosDomesticos.get(iCodBanco);
					if(hDomesticosGlobales.get(iServDomestico) == null){
						hDomesticosGlobales.put(iServDomestico,iServGlobal);
					}
				}
			}			
			
			ClasificacionOrden clOrd = new ClasificacionOrden();
			ClasificacionOrden clOrdAux = new ClasificacionOrden();

			Vector vClasesOrden = new Vector();			
			// Only the order classes of the global services collected above are queried.
			vClasesOrden = clOrd.listaClasificafionOrdenServicio(vServiciosGlobales);

			for(int i=0;i<vClasesOrden.size();i++){
				clOrdAux = (ClasificacionOrden)vClasesOrden.get(i);
				
				String sCodClaseOrden = clOrdAux.getSCodClaseOrd();
				String sTipoClaseOrden = clOrdAux.getSXtiTipoOrden();
				String sSubtipoClaseOrden = clOrdAux.getSXtiSubTipOr();
				String sExtensionClaseOrden = clOrdAux.getSCodExtention();
				int iServicioGlobal = clOrdAux.getICodSerCruBD();

				Hashtable hDatosClaseOrden = new Hashtable();
				// Hashtable refuses null values, so a null type, subtype or extension makes the
				// whole load fail.
				hDatosClaseOrden.put("TIPO",sTipoClaseOrden);
				hDatosClaseOrden.put("SUBTIPO",sSubtipoClaseOrden);
				hDatosClaseOrden.put("EXT",sExtensionClaseOrden);
				hDatosClaseOrden.put("SERV_GLOBAL",new Integer(iServicioGlobal));
				
				// Keyed by class code, so a repeated code keeps the last row read.
				hGClasesOrdenes.put(sCodClaseOrden,hDatosClaseOrden);
			}

			Context.getRoot().setValueAt("g_clases_ordenes",hGClasesOrdenes);
			Context.getRoot().setValueAt("g_servicios_globales",hGServiciosGlobales);
			Context.getRoot().setValueAt("g_servicios_domesticos",hGServiciosDomesticos);
			
		} catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnCargaContextoGlobal", "cargarInfoServicios", e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
		
	}

	private void mostrarDatosContexto()
	{
		TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "mostrarDatosContexto","Inicio",null);
        TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "mostrarDatosContexto", "htCodBanco=" + htCodBanco, null);        
        TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "mostrarDatosContexto", "htEstOrdenes=" + htEstOrdenes, null);        
        TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "mostrarDatosContexto", "htInfoBanco" + htInfoBanco, null);        
        TLCLTrace.trace(32, "TLCLGnCargaContextoGlobal", "mostrarDatosContexto","Fin",null);

	}
}
