/*
 * Provides a base presentation operation whose helpers read and write session and configuration
 * data held in the operation's context and in Settings. The access checks walk the context list
 * s_lista_servicios and compare each entry's s_cod_servicio with a service code that comes from
 * Settings, from the caller, or from the g_clases_ordenes table via getServicioGlobal. Bank
 * lookups index the g_bancos hashtable by an Integer bank code, and the methods ending in Asunto
 * go through getBancoAsunto, so s_banco_asunto must be set first, for example by
 * actualizaDatosAsunto. Most methods trace failures with TLCLTrace at level 8 and rethrow them
 * through tipificarExcepcion, so callers mostly see one wrapped exception type.
 */
package tlcl.base.operacion;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.operacion.OperacionPresentacion;
import com.grupobbva.tl.ne.modelo.general.buzon.RutaBuzones;
import com.grupobbva.tl.ne.modelo.general.usuario.ReferenciaExterna;
import com.grupobbva.tl.ne.modelo.general.usuarioempresa.ServicioAsuntoUsuarioEmpresa;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.comun.codigoservicio.TLCLNuevosCodigoServicio;
import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.modelo.inf.online.TLCLNeInfListadoConceptosNoTraducibles;
import tlcl.servicios.comun.TLCLSvReferenciaAuxiliar;
import tlcl.servicios.web.TLCLReferenciaExterna;
import tlcl.utilidades.TLCLTrace;

/**
 * Inherits context access (getValueAt, setValueAt, getElementAt, getContext) and ejecutarAccion
 * from OperacionPresentacion; the helpers below add typed reads and writes over fixed context
 * keys.
 */
public class TLCLOperacionPresentacion
	extends OperacionPresentacion
{	
	/** Definición de los distintos Bancos Globales que estarán contemplados */
	public static final String	AST_BANCO_FRANCES 								= "0005";	
	/**
	 * The codes are four-character strings with leading zeros; compare them as strings, since
	 * "0004" and "4" are not equal.
	 */
	public static final String	AST_BANCO_GANADERO 								= "0004";	
	public static final String	AST_BANCO_BHIF									= "0003";	
	public static final String	AST_BANCO_BANCOMER	 							= "0002";
	public static final String	AST_BANCO_CONTINENTAL							= "0006";
	public static final String	AST_BANCO_PUERTORICO							= "0007";
	public static final String	AST_BANCO_PROVINCIAL							= "0008";
	
	/**
	 * Each constructor delegates to the matching parent constructor; the declared exceptions are
	 * those the parent can raise while loading the named operation or resolving the parent
	 * context.
	 */
	public TLCLOperacionPresentacion()
	{
		super();
	}

	public TLCLOperacionPresentacion(String anOperationName)
		throws IOException
	{
		super(anOperationName);
	}

	public TLCLOperacionPresentacion(String anOperationName, Context aParentContext)
		throws IOException, DSEInvalidRequestException
	{
		super(anOperationName, aParentContext);
	}

	public TLCLOperacionPresentacion(String anOperationName, String aParentContext)
		throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException
	{
		super(anOperationName, aParentContext);
	}
	
	/**
	 * Returns true only when s_lista_servicios holds an entry whose s_cod_servicio equals the
	 * configured codServicios.CTSCIEGA code and whose s_xsn_nomcie flag, trimmed and upper-cased,
	 * is S. An empty list gives false.
	 */
	protected boolean accesoCTSCiegas() throws BbvaARQException
	{
		IndexedCollection icListaServicios = null;
		boolean bAcceso = false;
		Integer iServGlobal = null;		
		Integer iServGlobalAux = null;
		KeyedCollection kcServicio;		
		try
		{
			// Both the configured code and each entry's code are trimmed and parsed to Integer, so
			// " 12" and "12" match; a non-numeric value throws NumberFormatException, which is
			// wrapped below.
			iServGlobal = new Integer(Settings.getSettings().getValueAt("codServicios.CTSCIEGA").toString().trim());
			icListaServicios = (IndexedCollection) getElementAt("s_lista_servicios");			
			// Having bAcceso in the loop condition stops the scan at the first match, so later
			// entries are never inspected.
			for (int i=0; i<icListaServicios.size() && !bAcceso; i++)
			{
				kcServicio = (KeyedCollection) icListaServicios.getElementAt(i);
				iServGlobalAux = new Integer(kcServicio.getValueAt("s_cod_servicio").toString().trim());
				// Example: configured code 12 and an entry with s_cod_servicio " 12 " and
				// s_xsn_nomcie "s" gives true; the same code with "N" keeps false and the scan
				// continues.
				bAcceso = iServGlobal.compareTo(iServGlobalAux) == 0 && 
					kcServicio.getValueAt("s_xsn_nomcie").toString().trim().toUpperCase().equals("S");
			}	
			return bAcceso;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "accesoCTSCiegas", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
	
	
	/**
	 * Resolves the global service of the order class through getServicioGlobal, which throws when
	 * the class or its SERV_GLOBAL is missing, then looks for a matching list entry whose
	 * s_xsn_acdafi flag is S.
	 */
	protected boolean accesoDatosFijos(String tipoOrden) throws BbvaARQException 
	{
		IndexedCollection icListaServicios = null;						
		boolean bAcceso = false;
		Integer iServGlobal	= null;		
		Integer	iServGlobalAux = null;		
		KeyedCollection kcServicio;
		try
		{
			iServGlobal = getServicioGlobal(tipoOrden);
			icListaServicios = (IndexedCollection) getElementAt("s_lista_servicios");
			for (int i=0; i<icListaServicios.size() && !bAcceso; i++)
			{
				kcServicio = (KeyedCollection) icListaServicios.getElementAt(i);
				iServGlobalAux = new Integer(kcServicio.getValueAt("s_cod_servicio").toString().trim());
				// The flag is trimmed but not upper-cased here, so only an upper-case S grants
				// access.
				bAcceso = iServGlobal.compareTo(iServGlobalAux) == 0 && 
					kcServicio.getValueAt("s_xsn_acdafi").toString().trim().equals("S");
			}	
			return bAcceso;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "accesoDatosFijos", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		
	}
	
	/**
	 * Same pattern as accesoDatosFijos but tests the s_xsn_fircie flag, also compared
	 * case-sensitively against an upper-case S.
	 */
	protected boolean accesoFirmaCiega(String tipoOrden) throws BbvaARQException 
	{
		IndexedCollection icListaServicios = null;
		boolean bAcceso = false;
		Integer iServGlobal	= null;		
		Integer	iServGlobalAux = null;		
		KeyedCollection kcServicio;
		try
		{
			iServGlobal = getServicioGlobal(tipoOrden);
			icListaServicios = (IndexedCollection) getElementAt("s_lista_servicios");
			for (int i=0; i<icListaServicios.size() && !bAcceso; i++)
			{
				kcServicio = (KeyedCollection) icListaServicios.getElementAt(i);
				iServGlobalAux = new Integer(kcServicio.getValueAt("s_cod_servicio").toString().trim());
				bAcceso = iServGlobal.compareTo(iServGlobalAux) == 0 && 
					kcServicio.getValueAt("s_xsn_fircie").toString().trim().equals("S");
			}	
			return bAcceso;
		}
		catch (Exception e) 
		{ 
			// The trace uses the runtime class name, so a subclass shows up under its own name in
			// the log.
			TLCLTrace.trace(8, this.getClass().getName(), "accesoFirmaCiega", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	/**
	 * Only membership matters: any entry whose code equals codServicios.FIRMAS_SERVIDOR grants
	 * access, and no flag field is read.
	 */
	protected boolean accesoFirmasServidor() throws BbvaARQException
	{
		boolean bAcceso = false;
		Integer iServGlobal	= null;
		Integer	iServGlobalAux = null;
		IndexedCollection icListaServicios = null;
		KeyedCollection kcServicio;		
		try
		{
			iServGlobal = new Integer(Settings.getSettings().getValueAt("codServicios.FIRMAS_SERVIDOR").toString().trim());
			icListaServicios = (IndexedCollection) getElementAt("s_lista_servicios");			
			for (int i=0; i<icListaServicios.size() && !bAcceso; i++)
			{
				kcServicio = (KeyedCollection) icListaServicios.getElementAt(i);
				iServGlobalAux = new Integer(kcServicio.getValueAt("s_cod_servicio").toString().trim());
				bAcceso = iServGlobal.compareTo(iServGlobalAux) == 0;
			}
			return bAcceso;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "accesoFirmasServidor", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
	
	protected boolean accesoNominasCiegas() throws BbvaARQException
	{
		IndexedCollection icListaServicios = null;
		boolean bAcceso = false;
		Integer iServGlobal = null;
		Integer iServGlobalAux = null;
		KeyedCollection kcServicio;
		try 
		{
			// Starts empty so that a missing esNoc value falls through to the ordinary NOMINAS
			// code.
			String esNoc = "";
			
			try {
				// A missing key raises DSEObjectNotFoundException, which is deliberately swallowed
				// so the default above stays in effect.
				esNoc = (String)this.getContext().getValueAt("esNoc");
			} 
			catch (DSEObjectNotFoundException e1) {}
				
			// esNoc equal to S in any case selects the NOMINASCONFIDENCIAL code, anything else the
			// NOMINAS code; in both cases the matching entry must also have s_xsn_nomcie equal to
			// S.
			if (esNoc.equalsIgnoreCase("S"))
				iServGlobal = new Integer(Settings.getSettings().getValueAt("codServicios.NOMINASCONFIDENCIAL").toString().trim());
			else
				iServGlobal = new Integer(Settings.getSettings().getValueAt("codServicios.NOMINAS").toString().trim());
			
			icListaServicios = (IndexedCollection) getElementAt("s_lista_servicios");
			for (int i=0; i<icListaServicios.size() && !bAcceso; i++)
			{
				kcServicio = (KeyedCollection) icListaServicios.getElementAt(i);
				iServGlobalAux = new Integer(kcServicio.getValueAt("s_cod_servicio").toString().trim());
				bAcceso = iServGlobal.compareTo(iServGlobalAux) == 0 && 
					kcServicio.getValueAt("s_xsn_nomcie").toString().trim().toUpperCase().equals("S");
			}
			return bAcceso;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "accesoNominasCiegas", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
		
	/**
	 * Generic form of the checks above: the caller supplies the global service code and the name
	 * of the flag field, which is trimmed, upper-cased and compared with S. With an empty list the
	 * result is false; otherwise a null iServGlobal fails on compareTo, and a flag lookup that
	 * throws aborts the scan and is wrapped.
	 */
	protected boolean accesoServicio(Integer iServGlobal, String campo) throws BbvaARQException
	{
		IndexedCollection icListaServicios = null;
		boolean bAcceso = false;
		Integer iServGlobalAux = null;
		KeyedCollection kcServicio;		
		try 
		{
			icListaServicios = (IndexedCollection) getElementAt("s_lista_servicios");			
			for (int i=0; i<icListaServicios.size() && !bAcceso; i++)
			{	
				kcServicio = (KeyedCollection) icListaServicios.getElementAt(i);
				iServGlobalAux = new Integer(kcServicio.getValueAt("s_cod_servicio").toString().trim());
				bAcceso = iServGlobal.compareTo(iServGlobalAux) == 0 && 
					kcServicio.getValueAt(campo).toString().trim().toUpperCase().equals("S");
			}	
			return bAcceso;
		}
		catch (Exception e) 
		{ 			
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "accesoServicio", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}     
	}
	
	/**
	 * Copies the subject's bank number into s_banco_asunto through setBancoAsunto; getBancoAsunto
	 * and every Asunto lookup read it back, so this must run before them.
	 */
	protected void actualizaDatosAsunto(ServicioAsuntoUsuarioEmpresa svAsunto) throws BbvaARQException
	{
		try
		{
			setBancoAsunto(new Integer(svAsunto.getIBancoAsun()));
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getEmpresa", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	//---------------------------------
	// Carga las estructuras globales
	//---------------------------------
	private void cargarGlobal () throws BbvaARQException
	{
		// These are static fields on TLCLGnAplicacion, shared by every operation in the JVM;
		// ENTORNO and TIMEOUT are set before the try, so they change even when reading the
		// impresion settings fails.
		TLCLGnAplicacion.ENTORNO				= "WEB";
		TLCLGnAplicacion.TIMEOUT				= 120;

		try
		{
			// A missing impresion key aborts the remaining assignments, leaving the ones already
			// made in place.
			KeyedCollection kcImpresion = (KeyedCollection)Settings.getSettings().getElementAt("impresion");
			TLCLGnAplicacion.IMPRESION 			= (String)kcImpresion.getValueAt("EXTENSION");
			TLCLGnAplicacion.RUTA_IMPRESION		= (String)kcImpresion.getValueAt("RUTA");
			TLCLGnAplicacion.FICHERO_IMPRESION	= (String)kcImpresion.getValueAt("FICHERO");
			TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL = (String)kcImpresion.getValueAt("RUTA_TEMPORAL");
			TLCLGnAplicacion.RUTA_XML			= Settings.getSettings().getElementAt("pathIncorpXML").toString();
		}
		catch(Exception e)
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "cargarGlobal", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	// Sustituye la lista de servicios del contexto por una lista fija de servicios
	private void cargarListaServiciosSimulado () throws BbvaARQException
	{
		try
		{
			// The fixed codes 1 to 5, in this order, become the only entries of s_lista_servicios.
			Vector vServicios = new Vector();
			vServicios.addElement(new Integer(1));
			vServicios.addElement(new Integer(2));
			vServicios.addElement(new Integer(3));
			vServicios.addElement(new Integer(4));
			vServicios.addElement(new Integer(5));

			IndexedCollection icListaServicios = (IndexedCollection) getElementAt("s_lista_servicios");
			// Clearing first means any access check run afterwards sees only entries carrying
			// these five codes.
			icListaServicios.removeAll();

			Enumeration eServicios = vServicios.elements();
			while (eServicios.hasMoreElements())
			{
				Integer iAux = (Integer)eServicios.nextElement();
				// Each entry is built from the list's element sub-tag definition, and only
				// s_cod_servicio is filled in.
				KeyedCollection kcAccion = (KeyedCollection)IndexedCollection.getExternalizer()
					.convertTagToObject(icListaServicios.getElementSubTag());
				// Storing an Integer works with the access checks, which call toString().trim()
				// before parsing the code.
				kcAccion.setValueAt("s_cod_servicio", iAux);
				icListaServicios.addElement(kcAccion);
			}
		}
		catch(Exception e)
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getASTAsunto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	private void cargarTablasSesion () throws BbvaARQException
	{
	}
	
	//-------------------------
	//  Sobrecarga de ejecutar 
	//-------------------------		
	
	public void ejecutarAccion(String accion) throws BbvaNGException
	{	
		try
		{
			super.ejecutarAccion(accion);
		}
		catch (BbvaNGException NGEex)
		{
			// Exceptions already of the declared type pass through untouched; only other
			// exceptions are traced and wrapped below.
			throw NGEex;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "ejecutarAccion", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		
	}
	
	/**
	 * Two-level lookup: g_bancos maps an Integer bank code to a per-bank Hashtable, whose ast
	 * entry is converted to String and reparsed. Example: an ast value "0012" yields Integer 12,
	 * dropping leading zeros. An unknown bank gives a null inner table, and the resulting
	 * NullPointerException is wrapped.
	 */
	protected Integer getASTAsunto() throws BbvaARQException
	{					
		try
		{
			Integer intASTasunto = new Integer(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(getBancoAsunto())).get("ast").toString());
							
			return intASTasunto;
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getASTAsunto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}	

	/**
	 * Same lookup as getASTAsunto for an explicit bank; the key must be an Integer equal to a
	 * g_bancos key, since a String or Long key never matches in the Hashtable.
	 */
	protected Integer getASTBanco(Integer bancoBBVA) throws BbvaARQException
	{					
		try
		{
			Integer intASTasunto = new Integer(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(bancoBBVA)).get("ast").toString());
			
			return intASTasunto;
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getASTBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
	
	/**
	 * The String returned is parsed as an int by getRutaBase, so it must be numeric there.
	 */
	protected String getASTReferencia() throws BbvaARQException
	{
		try
		{
			return (String)getValueAt("s_cod_bancoint");		
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getASTReferencia", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
	
	/**
	 * Going through toString and reparsing means either an Integer or a numeric String stored in
	 * s_banco_asunto yields the same Integer; a null or missing value fails and is wrapped.
	 */
	protected Integer getBancoAsunto() throws BbvaARQException
	{					
		try
		{
			return new Integer(getValueAt("s_banco_asunto").toString());
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getBancoAsunto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}	
		
	/**
	 * Returns the paisIso entry for the bank; unlike getPaisISOBanco, the code 9999 gets no
	 * special handling here.
	 */
	protected String getBancoPresentacion(Integer bancoBBVA) throws BbvaARQException
	{			
		try
		{
			String sBancoPresentacion = (String)((Hashtable)((Hashtable)getValueAt("g_bancos")).get(bancoBBVA)).get("paisIso");
			
			return sBancoPresentacion;
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getBancoPresentacion", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
	
	/**
	 * getRefAuxiliar parses this value as an Integer and getNewCodigoServicio passes it on as the
	 * country key.
	 */
	protected String getBancoProductoReferencia() throws BbvaARQException
	{	
		try
		{
			return (String)getValueAt("s_cod_bancoprint");		
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getBancoProductoReferencia", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}	
	
	/**
	 * Copies the key set into a new Vector, so callers can change the result without altering
	 * g_bancos; order follows Hashtable iteration and is not sorted.
	 */
	public Vector getBancosGlobales() throws BbvaARQException
	{	
		try
		{
			Vector vBancosGlobales = new Vector(((Hashtable)getValueAt("g_bancos")).keySet());
			
			return vBancosGlobales;
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getBancosGlobales()", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}	
	}
			
	/**
	 * getRutaBase parses this value as an int, so it must be numeric there.
	 */
	protected String getCanal() throws BbvaARQException
	{
		try
		{
			return (String)getValueAt("s_canal");
			
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getCanal", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	
	/**
	 * Scans every entry of g_clases_ordenes and returns the class keys whose SERV_GLOBAL equals
	 * the argument, in Hashtable iteration order. Each class must carry SERV_GLOBAL: a missing one
	 * fails on equals and aborts the whole scan.
	 */
	protected Vector getClasesOrden(Integer servicioGlobal) throws BbvaARQException
	{
		Hashtable	hGClasesOrdenes  = new Hashtable();
		Hashtable	hDatosClaseOrden = new Hashtable();
		Vector vClasesOrden			 = new Vector();
		
		Integer		servGlobalAux;
		String		keyClaseOrden;
		
		try
		{
			hGClasesOrdenes = (Hashtable)getValueAt("g_clases_ordenes");
			for (Enumeration enumAux=hGClasesOrdenes.keys(); enumAux.hasMoreElements(); )
			{
				keyClaseOrden = (String)enumAux.nextElement();
				hDatosClaseOrden = (Hashtable)hGClasesOrdenes.get(keyClaseOrden);
				
				// Obtengo el servicio global de la clase de orden
				servGlobalAux = (Integer)hDatosClaseOrden.get("SERV_GLOBAL");
				if (servGlobalAux.equals(servicioGlobal))
				{
					vClasesOrden.add(keyClaseOrden);
				}								
			}
			
			return vClasesOrden;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getClasesOrden(Integer)", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	/**
	 * Same scan keyed on the TIPO field; a class without TIPO fails on equals and aborts the scan.
	 */
	protected Vector getClasesOrden(String tipo) throws BbvaARQException
	{
		Hashtable	hGClasesOrdenes  = new Hashtable();
		Hashtable	hDatosClaseOrden = new Hashtable();
		Vector vClasesOrden			 = new Vector();
		
		String		tipoOrdenAux;
		String		keyClaseOrden;
		
		try
		{
			hGClasesOrdenes = (Hashtable)getValueAt("g_clases_ordenes");			
			for (Enumeration enumAux=hGClasesOrdenes.keys(); enumAux.hasMoreElements(); )
			{
				keyClaseOrden = (String)enumAux.nextElement();
				hDatosClaseOrden = (Hashtable)hGClasesOrdenes.get(keyClaseOrden);
				
				// Obtengo el tipo de la clase de orden
				tipoOrdenAux = (String)hDatosClaseOrden.get("TIPO");
				if (tipoOrdenAux.equals(tipo))
				{
					vClasesOrden.add(keyClaseOrden);
				}								
			}
			
			return vClasesOrden;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getClasesOrden(String)", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	/**
	 * Keeps a class when its SERV_GLOBAL equals any element of the vector. A class without
	 * SERV_GLOBAL is simply not matched here, but a null element in the vector throws on equals.
	 */
	protected Vector getClasesOrden(Vector servicioGlobal) throws BbvaARQException
	{
		Hashtable	hGClasesOrdenes  = new Hashtable();
		Hashtable	hDatosClaseOrden = new Hashtable();
		Vector vClasesOrden			 = new Vector();
		
		Integer		servGlobalAux,
					servGlobalVec;
		String		keyClaseOrden;
		
		boolean		servAsociado;
				
		try
		{
			hGClasesOrdenes = (Hashtable)getValueAt("g_clases_ordenes");			
			for (Enumeration enumAux=hGClasesOrdenes.keys(); enumAux.hasMoreElements(); )
			{
				keyClaseOrden = (String)enumAux.nextElement();
				hDatosClaseOrden = (Hashtable)hGClasesOrdenes.get(keyClaseOrden);
				
				// Obtengo el servicio global de la clase de orden
				servGlobalAux = (Integer)hDatosClaseOrden.get("SERV_GLOBAL");				
				servAsociado = false;
				// servAsociado ends the inner loop at the first match, so a class key is added at
				// most once. Example: vector [3, 7, 3] and a class with SERV_GLOBAL 3 add that key
				// once.
				for (int i=0; ((i<servicioGlobal.size()) && (!servAsociado)); i++)
				{
					servGlobalVec = (Integer)servicioGlobal.get(i);
					if ((servGlobalVec.equals(servGlobalAux)))
					{
						vClasesOrden.add(keyClaseOrden);
						servAsociado = true;
					}
				}	 				
			}
			
			return vClasesOrden;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getClasesOrden", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	// ------------------------------------------
	// Descripción: Obtiene el código de firma 
	// token guardado en contexto.
	//
	// Parámetros:  -
	// ------------------------------------------	
	public String getCodGlobalFirToken() throws BbvaARQException
	{
		try
		{
			return (String)getValueAt("s_codigoFirmaToken");
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getCodGlobalFirToken", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}	
	}
		
	/**
	 * Builds the key idBancos.<idBanco>, such as idBancos.BANCO_PUERTORICO, and casts the Settings
	 * value to Integer; a value of another type throws ClassCastException, which is wrapped.
	 */
	protected Integer getCodigoBanco(String idBanco)	throws BbvaARQException
	{
		try
		{
			Integer iCodigoBanco = (Integer)
			Settings.getSettings().getValueAt(new StringBuffer("idBancos.")
				.append(idBanco).toString());
			return iCodigoBanco;
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getCodigoBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}	
	}	
	
	protected String getCodigoServicioMenu() throws BbvaARQException
	{
		try
		{
			// Prefers PrComun.codigoServicio and falls back to datosAPP.pb_cod_serv only when the
			// first is null; a lookup that throws does not fall back but is wrapped.
			// getRefAuxiliar parses the result as an Integer.
			return (String)((getValueAt("PrComun.codigoServicio") == null) ? getValueAt("datosAPP.pb_cod_serv") : (getValueAt("PrComun.codigoServicio")));
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getCodigoServicioMenu", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
		
	protected Integer getCodNacionalAsunto() throws BbvaARQException
	{					
		try
		{
			// codEntidadNacional is cast straight to Integer rather than reparsed as in
			// getASTAsunto, so it must be stored as an Integer.
			Integer intCodEntidadNacional = (Integer)(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(getBancoAsunto())).get("codEntidadNacional"));
							
			return intCodEntidadNacional;
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionMulticanal", "getCodNacionalAsunto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}	
		
	protected Integer getCodNacionalBanco(Integer bancoBBVA) throws BbvaARQException 
	{	
		try
		{
			// Same direct Integer cast as getCodNacionalAsunto, for an explicit bank code.
			Integer intCodNacionalBanco = (Integer)(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(bancoBBVA)).get("codEntidadNacional"));
			return intCodNacionalBanco;
			
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getCodNacionalBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
					
	protected String getDescripcionBanco(Integer bancoBBVA) throws BbvaARQException 
	{	
		try
		{
			// The code 9999 returns a fixed label without consulting g_bancos; any other code
			// reads descEntidad. A null argument fails on equals and is wrapped.
			if (bancoBBVA.equals(new Integer(9999)))
			{
				return "PR - OTROS BANCOS";
			}
			else
			{
				String sDescripcionBanco = (String)(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(bancoBBVA)).get("descEntidad"));
				return sDescripcionBanco;
			}		
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getDescripcionBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	protected String getDescripRefAux() throws BbvaARQException
	{		
		int iCanal,iBanco;
		String sLogon,sRefAux;
		Vector vRefExt;
		TLCLReferenciaExterna refExterna;
		String sDescripcion = null;
		
		try {
			// A null or empty reference skips the lookup, leaves the context unchanged and returns
			// null.
			sRefAux = (String)getValueAt("s_cod_ref_aux");
			
			if ((sRefAux != null) && (!sRefAux.equals(""))){
				
			    // s_cod_ref_aux is read as a fixed layout: the first four characters as iCanal,
			    // the next four as iBanco, the rest as sLogon. Example: "00010012ABC" gives 1, 12
			    // and "ABC". A value shorter than eight characters throws and is wrapped.
			    iCanal = new Integer (sRefAux.substring(0,4)).intValue();
			    iBanco = new Integer (sRefAux.substring(4,8)).intValue();	
			    sLogon = sRefAux.substring(8);
					    
			    // A new TLCLReferenciaExterna is created per call with the session id from
			    // getIdSession, which returns null when its own lookup fails.
			    refExterna =new TLCLReferenciaExterna(getIdSession());
			    vRefExt = refExterna.listaReferenciaExterna(iCanal,iBanco,sLogon);
			    
			    // Only the first returned record is used; its description is also stored in
			    // PrComun.s_des_refaux for the page.
			    if ((vRefExt != null) && (vRefExt.size()>0)){
			    	ReferenciaExterna reg = (ReferenciaExterna)vRefExt.elementAt(0);
			    	
			    	sDescripcion = reg.getSDescripcion();
			    	setValueAt("PrComun.s_des_refaux", sDescripcion);
			    } 
				
			}	
		    
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, this.getClass().getName(), "getDescripRefAux", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		
		return sDescripcion;
	}
	
	protected String getDivisaExtranjeraLocalBanco(Integer bancoBBVA) throws BbvaARQException
	{
		try
		{
			// Reads the divExtr entry for the bank; an unknown bank gives a null inner table and a
			// wrapped NullPointerException.
			String sDivisaExtranjeraLocalBanco = (String)(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(bancoBBVA)).get("divExtr"));
			return sDivisaExtranjeraLocalBanco;			
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getDivisaExtranjeraLocalBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	protected String getDivisaLocalBanco(Integer bancoBBVA) throws BbvaARQException
	{		
		try
		{
			// Reads the divLocal entry for the bank, with the same failure on an unknown bank as
			// getDivisaExtranjeraLocalBanco.
			String sDivisaLocalBanco = (String)(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(bancoBBVA)).get("divLocal"));
			return sDivisaLocalBanco;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getDivisaLocalBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	
	
	protected Vector getDivisasConsolidacion()  throws BbvaARQException
	{
		Vector							vInfAuxiliar				= new Vector(),
										vDivisasConsolidadas		= new Vector();
	
		TLCLNeInfListadoConceptosNoTraducibles	infLCNTAux			= new TLCLNeInfListadoConceptosNoTraducibles();

		try
		{
			// g_divisasConsolidacion must hold TLCLNeInfListadoConceptosNoTraducibles objects; the
			// sCodValorDec of each is copied as a String, keeping the stored order and any
			// duplicates.
			vInfAuxiliar		= (Vector)getValueAt("g_divisasConsolidacion");				

			for (int i=0; i< vInfAuxiliar.size();i++)
			{
				infLCNTAux = (TLCLNeInfListadoConceptosNoTraducibles)vInfAuxiliar.elementAt( i );

				vDivisasConsolidadas.addElement(infLCNTAux.sCodValorDec.toString());
			}

			return vDivisasConsolidadas;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getDivisasConsolidacion", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion (null, e);
		}	
	}


	protected Vector getDivisasExtrajerasLocales() throws BbvaARQException
	{
		try
		{
			Hashtable	htCodBanco			= new Hashtable();			
			Hashtable	datosBanco;
			
			String 		sDivExtr			= "";
			Enumeration claves;
			
			Vector vMonedasExtr			= new Vector();
			Integer 	clave;

			// Collects the divExtr of each bank at most once, using Vector.contains, in the order
			// first met during Hashtable enumeration; a null value is added once like any other.
			htCodBanco = (Hashtable)getValueAt("g_bancos");
			
			claves = htCodBanco.keys();
			while (claves.hasMoreElements())
			{
				clave = (Integer)claves.nextElement();
				
				datosBanco = (Hashtable)(htCodBanco.get(clave));				
								
				sDivExtr = (String)datosBanco.get("divExtr");
				
				if (!vMonedasExtr.contains(sDivExtr))
				{
					vMonedasExtr.add(sDivExtr);			
				}	
			}
			
			return vMonedasExtr;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getDivisasExtrajerasLocales", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
		
	protected Vector getDivisasInfoGlobal()  throws BbvaARQException
	{
		Vector							vInfAuxiliar				= new Vector(),
										vDivisasnfoGlobal			= new Vector();
									
		TLCLNeInfListadoConceptosNoTraducibles	infLCNTAux			= new TLCLNeInfListadoConceptosNoTraducibles();

		try
		{
			// Same conversion as getDivisasConsolidacion, applied to g_divisasInfoGlobal.
			vInfAuxiliar		= (Vector)getValueAt("g_divisasInfoGlobal");				

			for (int i=0; i< vInfAuxiliar.size();i++)
			{
				infLCNTAux = (TLCLNeInfListadoConceptosNoTraducibles)vInfAuxiliar.elementAt( i );

				vDivisasnfoGlobal.addElement(infLCNTAux.sCodValorDec.toString());
			}

			return vDivisasnfoGlobal;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getDivisasInfoGlobal", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion (null, e);
		}	
			
	}
	
	// --------------------------------------------------------------------------
	// Descripción	: Permite obtener todas las divisas locales de las entidades
	//				  pertenecientes al Asunto.
	// --------------------------------------------------------------------------
	protected Vector getDivisasLocales() throws BbvaARQException
	{	
		try
		{
			Hashtable	htCodBanco			= new Hashtable();			
			Hashtable	datosBanco;
			
			String 		sDivLocal			= "";
			String		sDivExtr			= "";
			Enumeration claves;
			
			Vector vMonedasLocales			= new Vector();
			Integer 	clave;

			// Collects each bank's divLocal at most once, in the order first met during Hashtable
			// enumeration of g_bancos.
			htCodBanco = (Hashtable)getValueAt("g_bancos");
			
			claves = htCodBanco.keys();
			while (claves.hasMoreElements())
			{
				clave = (Integer)claves.nextElement();
				
				datosBanco = (Hashtable)(htCodBanco.get(clave));				
								
				sDivLocal = (String)datosBanco.get("divLocal");
				
				if (!vMonedasLocales.contains(sDivLocal))
				{
					vMonedasLocales.add(sDivLocal);			
				}	
			}
			
			return vMonedasLocales;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getDivisasLocales", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	// --------------------------------------------------------------------------
	// Descripción	: Permite obtener todas las divisas locales y extranjeras de 
	// 				  las entidades pertenecientes al Asunto.
	// --------------------------------------------------------------------------
	protected Vector getDivisasLocalesyExtranjeras() throws BbvaARQException
	{	
		try
		{			
			Hashtable	htCodBanco						= new Hashtable();			
			Hashtable	datosBanco;
			
			String 		sDivLocal						= "";
			String		sDivExtr						= "";
			Enumeration claves;
			
			Vector 		vDivisasLocalesyExtranjeras		= new Vector();
			Integer 	clave;

			htCodBanco = (Hashtable)getValueAt("g_bancos");
			
			claves = htCodBanco.keys();
			while (claves.hasMoreElements())
			{
				clave = (Integer)claves.nextElement();
				
				datosBanco = (Hashtable)(htCodBanco.get(clave));				
								
				// For each bank the divLocal value is offered before divExtr, and each is added
				// only if absent. Example: banks holding (A, B) and (B, A) yield two values,
				// ordered by whichever bank is enumerated first.
				sDivLocal = (String)datosBanco.get("divLocal");
				sDivExtr = (String)datosBanco.get("divExtr");
				
				if (!vDivisasLocalesyExtranjeras.contains(sDivLocal))
				{
					vDivisasLocalesyExtranjeras.add(sDivLocal);			
				}
				
				if (!vDivisasLocalesyExtranjeras.contains(sDivExtr))
				{				
					vDivisasLocalesyExtranjeras.add(sDivExtr);					
				}				
			}
			
			return vDivisasLocalesyExtranjeras;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getDivisasLocalesyExtranjeras", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	
	protected String getEmpresa() throws BbvaARQException
	{
		try
		{
			// s_cod_logon is used as the logon part of the path in getRutaBase and as the last
			// element of the getRefAuxiliar request.
			return (String)getValueAt("s_cod_logon");
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getEmpresa", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	protected String getEmpresaAuxiliar() throws BbvaARQException
	{
		try
		{
			// Written by getRefAuxiliar and by setEmpresaAuxiliar, so this returns whichever of
			// them ran last.
			return (String)getValueAt("s_cod_logon_aux");
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, this.getClass().getName(),"getEmpresaAuxiliar",e.getMessage(),e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	protected Vector getEstadosAuditables()
		throws BbvaARQException
	{
		Vector vEstadosAuditables = new Vector();	
		
		try
		{
			// g_estados_orden maps a type to a Vector of state rows, each row a Vector whose
			// element 1 is a flag; rows with flag S in any case are collected whole across all
			// types. A row listed under several types is added once per type.
			Hashtable auxHash = (Hashtable)getValueAt("g_estados_orden");			
			Vector h;
			Enumeration auxEnum = auxHash.elements();				
			
			while(auxEnum.hasMoreElements())
			{
				h = (Vector)auxEnum.nextElement();								
				for (int i=0; i<h.size(); i++)
				{
					Vector estadoOrden = (Vector)h.elementAt(i);
					if (((String)estadoOrden.elementAt(1)).equalsIgnoreCase("S"))
						vEstadosAuditables.addElement(estadoOrden);
				}
			}					
			
			return vEstadosAuditables;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getEstadosAuditables", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	protected Vector getEstadosOrden(String tipo)
		throws BbvaARQException
	{
		Vector vEstadosOrden = null;
		try
		{			
			// Returns element 0 of each row for the given type, keeping row order; an unknown type
			// yields a null Vector, and the NullPointerException is wrapped.
			vEstadosOrden = (Vector)((Hashtable)getValueAt("g_estados_orden")).get(tipo);						
			Vector resultado = new Vector();
			Vector aux;	
						
			for (int i=0; i<vEstadosOrden.size(); i++)
			{
				aux = (Vector) vEstadosOrden.elementAt(i);
				resultado.addElement(aux.elementAt(0));
			}
			vEstadosOrden = resultado;				
		} 
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getEstadosOrden", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}	
		return vEstadosOrden;
	}	
	
	protected String getExtensionClaseOrden(String claseOrden) throws BbvaARQException
	{
		Hashtable	hGClasesOrdenes  = new Hashtable();
		Hashtable	hDatosClaseOrden = new Hashtable();		
		
		String		extensionOrden;		
		try
		{
			hGClasesOrdenes = (Hashtable)getValueAt("g_clases_ordenes");
			// An unknown class gives a null table and a wrapped NullPointerException, without the
			// descriptive message getServicioGlobal produces.
			hDatosClaseOrden = (Hashtable)hGClasesOrdenes.get(claseOrden);
			
			// Obtengo la extensión de la clase de orden
			extensionOrden = (String)hDatosClaseOrden.get("EXT");				
						
			return extensionOrden;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getExtensionClaseOrden", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	
	protected int getIdioma() throws BbvaARQException
	{
		try
		{
			// -1 is only a placeholder: a missing or non-numeric s_idioma throws and is wrapped
			// instead of returning it.
			int iIdioma = -1;
			Integer iAuxiliar = new Integer((String)getValueAt("s_idioma"));
			iIdioma = iAuxiliar.intValue();
			
			return iIdioma;    		
			
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion","getIdioma",e.getMessage(),e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
		
	protected Integer getPaisBBVABanco(Integer bancoBBVA) throws BbvaARQException 
	{			
		try
		{
			// The country entry is stored as a numeric String and reparsed to Integer; an unknown
			// bank fails on the null inner table.
			Integer intPaisBBVABanco = new Integer((String)(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(bancoBBVA)).get("paisBBVA")));
			return intPaisBBVABanco;						
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getPaisBBVABanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
		
	protected Integer getPaisBBVAsunto() throws BbvaARQException 
	{			
		try
		{			
			// Same reparse as getPaisBBVABanco, applied to the bank in s_banco_asunto.
			Integer intPaisBBVA = new Integer((String)(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(getBancoAsunto())).get("paisBBVA")));
			return intPaisBBVA;
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getPaisBBVAsunto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
	
	protected String getPaisISOAsunto() throws BbvaARQException 
	{			
		try
		{			
			// Returns paisIso for the bank in s_banco_asunto, with no special handling of 9999.
			String sPaisISO = (String)(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(getBancoAsunto())).get("paisIso"));
			return sPaisISO;
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getPaisBBVAsunto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
	
	protected String getPaisISOBanco(Integer bancoBBVA) throws BbvaARQException 
	{		
 
		try
		{			
			// The code 9999 is replaced by the Settings value idBancos.BANCO_PUERTORICO before the
			// lookup, so it reports that bank's paisIso; getDescripcionBanco instead returns a
			// fixed label for the same code.
			if (bancoBBVA.equals(new Integer(9999)))
			{
				bancoBBVA = (Integer)com.ibm.dse.tools.externalization.Settings.getSettings().getValueAt("idBancos.BANCO_PUERTORICO");				
			}			

			String sPaisISOBanco = (String)(((Hashtable)((Hashtable)getValueAt("g_bancos")).get(bancoBBVA)).get("paisIso"));
			return sPaisISOBanco;			
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getPaisISOBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	protected String getPerfilUsuario() throws BbvaARQException
	{		
		try
		{										
			return (String)getValueAt("s_perAct"); 
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getPerfilUsuario", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
	
	protected String getProducto() throws BbvaARQException
	{
		try
		{
			// getRefAuxiliar parses the product, like the subproduct, as an Integer.
			return (String)getValueAt("s_producto");			
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getProducto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}
			
	/**
	 * Assembles a ten-element request in fixed positions and stores the resulting auxiliary
	 * reference in the context. vDatos must hold a String, an Integer and a String at positions 0
	 * to 2; an optional fourth element is a domestic service code.
	 */
	protected String getRefAuxiliar(Vector vDatos) 
		throws BbvaARQException
	{
		String empresaAuxiliar  = "";
		String codigoRefAuxiliar = ""; 
		Vector vectorDatos = new Vector();	
			
		try
		{
			vectorDatos.addElement(getValueAt("s_cod_refext"));
			vectorDatos.addElement("NOM");															
			vectorDatos.addElement(new Integer(getBancoProductoReferencia()));
			vectorDatos.addElement(new Integer(getProducto()));		
			vectorDatos.addElement(new Integer(getSubproducto()));
			// With a fourth element, that domestic code is turned into the global service for the
			// product-reference bank via getServicioGlobalBanco; otherwise the menu service code
			// is used.
			if (vDatos.size() > 3)
				vectorDatos.addElement(getServicioGlobalBanco((Integer)vDatos.get(3),new Integer(getBancoProductoReferencia())));
			else
				vectorDatos.addElement(new Integer(getCodigoServicioMenu()));
			vectorDatos.addElement((String)vDatos.get(0));
			vectorDatos.addElement((Integer)vDatos.get(1));
			vectorDatos.addElement((String)vDatos.get(2));
			
			vectorDatos.addElement(getEmpresa());
						
			// The returned code has the layout getDescripRefAux parses: characters from index 8
			// onward become the auxiliary logon, the full code goes to s_cod_ref_aux, and
			// getDescripRefAux then fills PrComun.s_des_refaux.
			codigoRefAuxiliar = (new TLCLSvReferenciaAuxiliar(getIdSession()).getReferenciaAuxiliar(vectorDatos));
			empresaAuxiliar = codigoRefAuxiliar.substring(8);
			
			setValueAt("s_cod_logon_aux",empresaAuxiliar);
			setValueAt("s_cod_ref_aux",codigoRefAuxiliar);
			getDescripRefAux();
		} 
		catch (DSEObjectNotFoundException ne) {
			// A missing context value or a failing service call is traced and swallowed; the
			// method then returns whatever codigoRefAuxiliar holds, the empty string if no code
			// was obtained.
			TLCLTrace.trace(8, this.getClass().getName(),"getRefAuxiliar","No está definido el valor refernciado en el contexto " + ne.getMessage() , ne);
		}
		catch (BbvaNGException nge){
			TLCLTrace.trace(8, this.getClass().getName(),"getRefAuxiliar","Error al ejecutar el servicio " + nge.getMessage(), nge);
			
		}		
		catch (Exception e) 
		{ 							
			TLCLTrace.trace(8, this.getClass().getName(),"getRefAuxiliar",e.getMessage(),e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return codigoRefAuxiliar;				
	}
	
	protected String getRefExterna() throws BbvaARQException
	{
		try
		{
			return (String)getValueAt("s_cod_refext");					
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getRefExterna", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}				
	}
	
	protected String getRutaBase() throws BbvaARQException
	{
		try
		{			
			String sCanal = this.getCanal();
			String sBanco = this.getASTReferencia();
			String sEmpresa = this.getEmpresa();
			// Joins pathFicheros, the platform separator and the path RutaBuzones.calculaRuta
			// computes from the numeric canal, the numeric bank reference and the logon, then
			// drops the last character. Example: if calculaRuta returned x/y/, the result would be
			// pathFicheros followed by /x/y.
			String sRutabase = Settings.getSettings().getElementAt("pathFicheros").getValue().toString();
							
			sRutabase = sRutabase.concat(File.separator).concat ( RutaBuzones.calculaRuta( Integer.parseInt(sCanal), Integer.parseInt(sBanco),sEmpresa));
			sRutabase = sRutabase.substring(0, sRutabase.length()-1);			
			
			return sRutabase;			
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getRutaBase", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	protected String getRutaCompleta() throws BbvaARQException
	{
		try
		{
			String sRutaBase = this.getRutaBase();
			
			// Appends the separator and the s_cod_refext value to the base path.
			String sRutaCompleta = sRutaBase.concat(File.separator).concat(this.getRefExterna());
			
			return sRutaCompleta;
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getRutaCompleta", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		
	}	
	
	protected Integer getServicioDomesticoAST(Integer servicioGlobal, Integer ast)
		throws BbvaARQException
	{
		Hashtable hGServiciosGlobales	= null;
		Hashtable hASTDomesticos		= null;
		Object aCodeAST					= null;
		try
		{
			// g_servicios_globales maps a global service code to a table keyed by AST code; a
			// missing level at either step throws a descriptive exception that is traced and
			// wrapped.
			hGServiciosGlobales = (Hashtable)getValueAt("g_servicios_globales");
			hASTDomesticos      = (Hashtable)hGServiciosGlobales.get(servicioGlobal);
			
			if (hASTDomesticos == null)
			{
				throw new Exception (new StringBuffer("El código de servicio: '")
				.append(servicioGlobal).append("', no se encuentra registrado entre los servicios globales, ")
				.append("para la obtención del servicio doméstico..").toString());
			}
			else
			{
				aCodeAST = hASTDomesticos.get(ast);
				if (aCodeAST == null)
				{
					throw new Exception (new StringBuffer("No existe el servicio doméstico '")
					.append(ast).append("'.").toString());
				}
			}			
		}
		catch (Exception e)
		{
			TLCLTrace.trace (8, "TLCLOperacionPresentacion", "getServicioDomesticoAST", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion (null, e);						
		}		
		// The return sits outside the try, so it is reached only when a non-null value was found.
		return (Integer)aCodeAST;
	}
	
	protected Integer getServicioDomesticoBanco(Integer servicioGlobal, Integer bancoBBVA) 
		throws BbvaARQException
	{
		try
		{
				// Translates the bank code to its AST through getASTBanco and then resolves the
				// domestic service for that AST.
				Integer intServDomestico = this.getServicioDomesticoAST(servicioGlobal,(getASTBanco(bancoBBVA)));
				
				return intServDomestico;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getServicioDomesticoBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	protected Integer getServicioGlobal(String claseOrden) 
		throws BbvaARQException
	{
		Hashtable	hGClasesOrdenes  = new Hashtable();
		Hashtable	hDatosClaseOrden = new Hashtable();		
		
		Object		aServGlobal;
		try 
		{
			// Precondition for accesoDatosFijos and accesoFirmaCiega: the class must exist in
			// g_clases_ordenes and carry SERV_GLOBAL, otherwise a descriptive exception is traced
			// and wrapped.
			hGClasesOrdenes = (Hashtable)getValueAt("g_clases_ordenes");
			hDatosClaseOrden = (Hashtable)hGClasesOrdenes.get(claseOrden);
			
			if (hDatosClaseOrden == null)
			{
				throw new Exception(new StringBuffer("No existen datos para la clase de orden: '")
				.append(claseOrden).append("'.").toString());
			}
			else
			{
				// Obtengo el servicio global de la clase de orden				
				aServGlobal = hDatosClaseOrden.get("SERV_GLOBAL");
				if (aServGlobal == null)
				{				
					throw new Exception(new StringBuffer("No existe el servicio global, para la clase de orden: '")
					.append(claseOrden).append("', su valor es: ").append(aServGlobal).toString());
				}
			}			
			return (Integer)aServGlobal;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getServicioGlobal", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	protected Integer getServicioGlobalAST(Integer servicioDomestico, Integer ast)
		throws BbvaARQException
	{
		Hashtable hGServiciosDomesticos	= new Hashtable();
		Hashtable hDomesticosGlobales = new Hashtable();
		try
		{
			// Reverse mapping via g_servicios_domesticos, keyed first by AST then by domestic
			// code. Unlike the forward lookup, an unknown domestic code returns null, while an
			// unknown AST fails on the null inner table.
			hGServiciosDomesticos = (Hashtable)getValueAt("g_servicios_domesticos");
			hDomesticosGlobales = (Hashtable)hGServiciosDomesticos.get(ast);
			
			return (Integer)hDomesticosGlobales.get(servicioDomestico);
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getServicioGlobalAST", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	protected Integer getServicioGlobalBanco(Integer servicioDomestico, Integer bancoBBVA) 
		throws BbvaARQException
	{
		try
		{
				// Translates the bank to its AST and maps the domestic code back to a global one;
				// getRefAuxiliar uses this for its optional fourth element.
				Integer intServicioGlobal = this.getServicioGlobalAST(servicioDomestico,(getASTBanco(bancoBBVA)));				
				
				return intServicioGlobal;
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getServicioGlobalBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	protected String getSubproducto() throws BbvaARQException
	{
		try
		{
			return (String)getValueAt("s_subproducto");			
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getSubproducto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}	
	}

	protected String getSubTipoClaseOrden(String claseOrden) throws BbvaARQException
	{
		Hashtable	hGClasesOrdenes  = new Hashtable();
		Hashtable	hDatosClaseOrden = new Hashtable();
		try
		{
			// An unknown class fails on the null inner table; a known class without SUBTIPO
			// returns null.
			hGClasesOrdenes = (Hashtable)getValueAt("g_clases_ordenes");
			hDatosClaseOrden = (Hashtable)hGClasesOrdenes.get(claseOrden);
			
			return (String)hDatosClaseOrden.get("SUBTIPO");
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getSubTipoClaseOrden", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	protected String getTipoClaseOrden(String claseOrden) throws BbvaARQException
	{
		Hashtable	hGClasesOrdenes  = new Hashtable();
		Hashtable	hDatosClaseOrden = new Hashtable();
		try
		{
			// An unknown class fails on the null inner table; a known class without TIPO returns
			// null.
			hGClasesOrdenes = (Hashtable)getValueAt("g_clases_ordenes");
			hDatosClaseOrden = (Hashtable)hGClasesOrdenes.get(claseOrden);
			
			return (String)hDatosClaseOrden.get("TIPO");
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getTipoClaseOrden", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	public String getTokenActivo() throws BbvaARQException
	{
		try
		{			
			return (String)getValueAt("s_xsn_tokenActivo");						
		}
		catch (Exception e) 
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getTokenActivo", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);		
		}	
	}	
		
	protected String getUsuario() throws BbvaARQException
	{
		try
		{
			return (String)getValueAt("s_cod_usuarisc");			
		}
		catch (Exception e) 
		{ 
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "getUsuario", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}		
	}

	// ---------------------------------------------
	// Descripción: Establece el banco de asunto;
	//
	// Parámetros: 	bancoAsunto
	// ---------------------------------------------
	protected void setBancoAsunto(Integer bancoAsunto) throws BbvaARQException
	{	
		try
		{
			// Stores the Integer as given; getBancoAsunto reparses it from toString, so a later
			// read returns an equal Integer.
			setValueAt("s_banco_asunto",bancoAsunto);			
		}
		catch(Exception e)
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "setBancoAsunto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
		
	public void setEmpresaAuxiliar(String cod_logon_auxiliar) 
		throws BbvaARQException
	{
		try
		{   	
			// Overwrites the same key getRefAuxiliar writes, so whichever runs last decides what
			// getEmpresaAuxiliar returns.
			setValueAt("s_cod_logon_aux",cod_logon_auxiliar); 		
		}
		catch(Exception e)
		{
			TLCLTrace.trace(8, "TLCLOperacionMulticanal", "setEmpresaAuxiliar", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	protected Number sumatorio (IndexedCollection registros, String conceptoSuma) 
		throws Exception
	{
		double suma=0;
		KeyedCollection registro;
		Double res;
		
	
		try
		{	
			// Adds the named field of every record as a double after converting it through
			// toString, so numeric Strings and number objects both count. Example: values "10",
			// "2.5" and 3 sum to 15.5. An empty collection returns 0.0; a missing or non-numeric
			// field aborts the sum and is wrapped.
			for (int i=0; i<registros.size(); i++)
			{
				registro=(KeyedCollection)registros.getElementAt(i);
				suma=suma+ (new Double(registro.getValueAt(conceptoSuma).toString())).doubleValue();
							
			}
			res = new Double(suma);						
			return res;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLOperacionPresentacion", "sumatorio", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
	public String getNewCodigoServicio(String idOrden) {
		
		String newCode = new String("");
		try {
			
			String pais		= this.getBancoProductoReferencia();		//Obtengo el pais en el que estoy implantado.
			// Uses the TLCLNuevosCodigoServicio instance to map the product-reference bank value
			// and the order id to a new code; any failure is only traced, and the empty string is
			// returned.
			TLCLNuevosCodigoServicio node = TLCLNuevosCodigoServicio.getInstancia();
			newCode = node.getNewCodigoServicio(pais, idOrden);
			
		} 
		catch (Exception e) {
			TLCLTrace.trace(8, "TLCLOperacionPresentacion",
							"getNewCodigoServicio",
							e.getMessage(), e);
		}
		return newCode;
	}
	
	public String getIdSession(){
		String resultado = null;
		KeyedCollection kC;
		String refIdentificadorAsta;
		try {
			// The Settings entry WEBSERVICES.CORE.CABECERAASTA holds in CONTENIDO the name of the
			// context element that carries the session id. If either lookup raises
			// DSEObjectNotFoundException the stack trace is printed and null is returned; callers
			// such as getDescripRefAux and getRefAuxiliar pass that value on to their service
			// constructors.
			kC = (KeyedCollection)Settings.getSettings().getElementAt("WEBSERVICES.CORE.CABECERAASTA");
			refIdentificadorAsta = (String)kC.getValueAt("CONTENIDO");
			resultado = (String)this.getElementAt(refIdentificadorAsta).getValue();
		} catch (DSEObjectNotFoundException e) {
			e.printStackTrace();
		}
		return resultado;
	}
	
}
