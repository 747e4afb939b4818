package tlcl.base.operacion;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.operacion.OperacionMulticanal;
import com.grupobbva.tl.ne.modelo.general.ast.Entidad;
import com.grupobbva.tl.ne.modelo.general.ast.Plaza;
import com.grupobbva.tl.ne.modelo.general.ast.Provincia;
import com.grupobbva.tl.ne.modelo.general.buzon.RutaBuzones;
import com.grupobbva.tl.ne.modelo.general.usuario.AliasAsunto;
import com.grupobbva.tl.ne.modelo.general.usuarioempresa.ServicioAsuntoUsuarioEmpresa;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEException;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DSEOperation;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.DataField;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;
import com.ibm.dse.base.Trace;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.comun.codigoservicio.TLCLNuevosCodigoServicio;
import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.modelo.TLCLNeInfPresentacion;
import tlcl.modelo.inf.online.TLCLNeInfListadoConceptosNoTraducibles;
import tlcl.servicios.auditoria.TLCLSvAltaFlujoAuditoria;
import tlcl.servicios.auditoria.TLCLSvBajaFlujoAuditoria;
import tlcl.servicios.auditoria.consulta.TLCLSvAuditoriaConsulta;
import tlcl.servicios.comun.TLCLSvReferenciaAuxiliar;
import tlcl.servicios.web.TLCLAliasAsunto;
import tlcl.servicios.web.TLCLServicioAsuntoUsuarioEmpresa;
import tlcl.utilidades.TLCLAsuntoAlias;
import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLGnFecha;
import tlcl.utilidades.TLCLTrace;

/** Clase que contiene los métodos comunes a los componentes de negocio multicanal
 * ,a partir de esta proporciona métodos para el acceso a la base de datos a través de servicios. */
public class TLCLOperacionMulticanal extends OperacionMulticanal {

	/**
	 * Both controls are opened lazily by the getControlServicio methods and belong to this
	 * operation instance. The cerrar methods release them and reset them to null, so the next
	 * getter call opens a new connection.
	 */
	private TLCLControlServicio controlServicioGlobal;
	private TLCLControlServicio controlServicioCash;
	
	/**Recurso módulo común*/
	protected static final String RECURSO_GLOBAL = "GlobalComun";
	
	/**Recurso módulo Cash Latam*/
	protected static final String RECURSO_CASH = "CashLatam";
	
	/**Recurso módulo Cash Latam (Contingencia)*/
	protected static final String RECURSO_CASH_CONTINGENCIA = "CashLatamContingencia";

	/**
	 * These are kept as four-digit strings with leading zeros, so they must be compared as text,
	 * not as numbers.
	 */
	public static final String AST_BANCO_FRANCES = "0005";
	public static final String AST_BANCO_GANADERO = "0004";
	public static final String AST_BANCO_BHIF = "0003";
	public static final String AST_BANCO_BANCOMER = "0002";
	public static final String AST_BANCO_CONTINENTAL = "0006";
	public static final String AST_BANCO_PUERTORICO = "0007";
	public static final String AST_BANCO_PROVINCIAL = "0008";
	
	/**
	 * These are the order classes for which the aseguraOM overloads that take a class skip the
	 * asunto check and return true. Matching is case-insensitive.
	 */
	private static final String CLASES_ORDEN_NO_ASEGURABLES[] = {"DVC", "DVD", "DVL", "DVG", "DVF", "DVN", "DNP", "DVV", "DVP", "DVR", "DVT", "DVS", "DVZ", "MSF", "MT1", "DVH", "DVA", "DVE", "DVI", "DVO", "DVX", "PLS", "DPN", "DPT", "DPA", "DPP", "DPR"};
	
	/** Constructor de la clase, crea una operación vacía. */
	public TLCLOperacionMulticanal() {
		super();
	}

     /** Crea un objeto que contiene la operación con el nombre anOperationName
      * será el nombre por el que se reconocerá físicamente (ESS).
      * @param anOperationName el nombre symbolico de la Operacion, se utiliza en todo el framework de la aplicación cuando hay que referirse a esta operación
	  * @throws IOException */
	public TLCLOperacionMulticanal(String anOperationName) throws IOException {
		 super(anOperationName);
	 }

    /** Crea un objeto que contiene la operación con el nombre anOperationName
     * será el nombre por el que se reconocerá fisicamente (ESS). La operación se coloca como hija de la operación padre dada por el objeto aParentContext
	 * @param anOperationName el nombre symbolico de la operación, se utiliza en todo el framework de la aplicación cuando hay que referirse a esta operación
	 * @param aParentContext al que se añadirá la operación
	 * @throws IOException
	 * @throws DSEInvalidRequestException 
	 */
	public TLCLOperacionMulticanal(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}

    /** Crea un objeto que contiene la operación con el nombre anOperationName
     * será el nombre por el que se reconocerá fisicamente (ESS). La operación se coloca como 
     * hija de la opeación padre dada por el objeto aParentContext
     * @param anOperationName el nombre symbolico de la operación, se utiliza en todo el 
     * framework de la aplicación cuando hay que referirse a esta operación
     * @param aParentContext al que se añadirá la operación
     * @throws IOException
     * @throws DSEObjectNotFoundException
     * @throws DSEInvalidRequestException
     */
    public TLCLOperacionMulticanal(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException {
        super(anOperationName, aParentContext);
    }
	  /** Comprueba si el usuario tiene permiso de acceso a datos de fijos
     * @param  tipoOrden, tipo de orden sobre la que se pregunta
     * @return  Booleano indicando si tiene permiso de acceso a datos
     * @throws BbvaARQException */
	protected boolean accesoDatosFijos(String tipoOrden) throws BbvaARQException {

        IndexedCollection icListaServicios = null;
        boolean bAcceso = false;
        Integer iServGlobal = null;
        Integer iServGlobalAux = null;

        try {
            // Se obtiene el codigo de servicio global asociado a la clase de orden
            iServGlobal = getServicioGlobal(tipoOrden);

            // Access is granted only if some entry has the same service code as the order class
            // and its "s_xsn_acdafi" flag is exactly "S" after trimming. The loop stops at the
            // first such entry.
            icListaServicios = (IndexedCollection) getElementAt("s_lista_servicios");

            for (int i = 0; i < icListaServicios.size() && ! bAcceso; i++) {
                KeyedCollection kcServicio = (KeyedCollection) icListaServicios.getElementAt(i);
                // Service codes are stored as text, so they are parsed before comparing. A
                // non-numeric code is wrapped as an exception.
                iServGlobalAux = new Integer(kcServicio.getValueAt("s_cod_servicio").toString().trim());
                bAcceso = iServGlobal.compareTo(iServGlobalAux) == 0 &&
                          kcServicio.getValueAt("s_xsn_acdafi").toString().trim().equals("S");
            }


            return bAcceso;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionPresentacion", "accesoDatosFijos", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**actualiza los datos de asunto
     * @param svAsunto - servicioAsuntoUsuarioEmpresa
     * @throws BbvaARQException*/
    protected void actualizaDatosAsunto(ServicioAsuntoUsuarioEmpresa svAsunto) throws BbvaARQException {

        try {
            // The bank of the asunto is saved in the context. getASTAsunto, getCodNacionalAsunto,
            // getPaisBBVAsunto and getPaisISOAsunto read it afterwards.
            setBancoAsunto(new Integer(svAsunto.getIBancoAsun()));
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "actualizaDatosAsunto", e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Da de alta la información de auditoría de una consulta
     * @param claseOrden
     * @param timestamp
     * @param codTipo
     * @param codSubtipo
     * @param asunto
     * @return , resultado devuelto del servicio de alta de auditoría
     * @throws BbvaARQException */
    protected Vector altaAuditoriaConsulta(String claseOrden, String timestamp, String codTipo, String codSubtipo, String asunto) throws BbvaARQException {
        
        /*Se integra el servicio de alta de la información de auditoría*/
        TLCLSvAuditoriaConsulta svAltaFlujoAud = new TLCLSvAuditoriaConsulta(getIdSession());
        Vector vDatos = new Vector();
        Vector vResultado = new Vector();

        try {
            // The position of each element is what insertarDatos expects: reference, class,
            // timestamp, system date string, client IP, user, current date, type, asunto, subtype
            // and user again. The user is deliberately sent twice, at positions 6 and 11.
            vDatos.addElement(getRefExterna());
            vDatos.addElement(claseOrden);
            vDatos.addElement(timestamp);
            vDatos.addElement(new TLCLGnFecha().fechaSistemaString());
            vDatos.addElement(getIPCliente());
            vDatos.addElement(getUsuario());
            vDatos.addElement(TLCLGnFecha.fechaActual());
            vDatos.addElement(codTipo);
            vDatos.addElement(asunto);
            vDatos.addElement(codSubtipo);
            vDatos.addElement(getUsuario());

            // The control is not closed here. It stays in controlServicioCash for the caller to
            // commit or close.
            svAltaFlujoAud.setControlServicio(getControlServicioCash(true));
            vResultado = svAltaFlujoAud.insertarDatos(vDatos);

            return vResultado;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,this.getClass().getName(),"altaAuditoriaConsulta",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

  /**Da de alta la información de auditoría de una consulta sobre varios asuntos
     * @param claseOrden
     * @param timestamp
     * @param codTipo
     * @param codSubtipo
     * @param vAsuntos
     * @return , resultado devuelto del servicio de alta de auditoría
     * @throws BbvaARQException  */
    protected Vector altaAuditoriaConsulta(String claseOrden, String timestamp, String codTipo, String codSubtipo, Vector vAsuntos) throws BbvaARQException {
        
        /*Se integra el servicio de alta de la información de auditoría*/
        TLCLSvAuditoriaConsulta svAltaFlujoAud = new TLCLSvAuditoriaConsulta(getIdSession());
        Vector vDatos = new Vector();
        Vector vResultado = new Vector();

        try {
            vDatos.addElement(getRefExterna());
            vDatos.addElement(claseOrden);
            vDatos.addElement(timestamp);
            vDatos.addElement(new TLCLGnFecha().fechaSistemaString());
            vDatos.addElement(getIPCliente());
            vDatos.addElement(getUsuario());
            vDatos.addElement(TLCLGnFecha.fechaActual());
            vDatos.addElement(codTipo);
            // Same layout as the single-asunto overload, except that the whole vector of asuntos
            // takes position 9.
            vDatos.addElement(vAsuntos);
            vDatos.addElement(codSubtipo);
            vDatos.addElement(getUsuario());

            // Created with autoCommit true only if no cash control exists yet. Otherwise the
            // existing connection's mode applies.
            svAltaFlujoAud.setControlServicio(getControlServicioCash(true));
            vResultado = svAltaFlujoAud.insertarDatos(vDatos);

            return vResultado;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,this.getClass().getName(),"altaAuditoriaConsulta",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Da de alta el flujo de auditoría
     * @param claseOrden - clase de orden.
     * @param idOrden - identificador de la orden.
     * @param idAccion - identificador de la acción.
     * @param usuarioFirmante, nombre de usuario.
     * @param usuarioPoder, usuario del poder.
     * @param codEstado, código de estado.
     * @return resultado del servicio de alta de auditoría
     * @throws BbvaARQException  */
    protected Vector altaFlujoAuditoria(String claseOrden, String idOrden, String idAccion, String usuarioFirmante, String usuarioPoder, String codEstado) throws BbvaARQException {
        /* Flujo de Auditoría desde el módulo Cash LatinAmerica */

        TLCLSvAltaFlujoAuditoria svAltaFlujoAud = new TLCLSvAltaFlujoAuditoria();
        Vector vDatos = new Vector();
        Vector vResultado = new Vector();

        try {
            // The order is what the audit flow service expects: reference, class, order, action,
            // user, system date string, signer, power user, state, client IP, current date and
            // user again.
            vDatos.addElement(getRefExterna());
            vDatos.addElement(claseOrden);
            vDatos.addElement(idOrden);
            vDatos.addElement(idAccion);
            vDatos.addElement(getUsuario());
            vDatos.addElement(new TLCLGnFecha().fechaSistemaString());
            vDatos.addElement(usuarioFirmante);
            vDatos.addElement(usuarioPoder);
            vDatos.addElement(codEstado);
            vDatos.addElement(getIPCliente());
            vDatos.addElement(TLCLGnFecha.fechaActual());
            vDatos.addElement(getUsuario());

            // Requested without autocommit, so the insert only persists after commitCash, and the
            // connection is left open for that.
            svAltaFlujoAud.setControlServicio(getControlServicioCash(false));
            vResultado = svAltaFlujoAud.execute(vDatos);

            return vResultado;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","altaFlujoAuditoria",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
  /**Da de alta el flujo de auditoría
     * @param vDatos vector con los datos
     * @return resultado del servicio de alta de auditoría
     * @throws BbvaARQException  */
    protected Vector altaFlujoAuditoria(Vector vDatos) throws BbvaARQException {
        /* Flujo de Auditoría desde el módulo Cash LatinAmerica */

        TLCLSvAltaFlujoAuditoria svAltaFlujoAud = new TLCLSvAltaFlujoAuditoria();
        Vector vResultado = null;

        try {
            // The caller supplies the full vector in the layout the service expects. The same
            // autocommit rules apply.
            svAltaFlujoAud.setControlServicio(getControlServicioCash(false));
            vResultado = svAltaFlujoAud.execute(vDatos);

            return vResultado;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","altaFlujoAuditoria",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

  /**Comprueba si el asunto cuyo nombre se pasa como parámetro, es asegurable o no.
     * @param sAsunto, contiene el nombre del asunto.
     * @param iCodServicio, código del servicio asociado con el asunto.
     * @return booleano, indicando si el asunto es asegurable o no
     * @throws BbvaARQException  */
    public boolean aseguraOM(int iCodServicio, String sAsunto) throws BbvaARQException {
        Vector aux = new Vector();
        aux.add(sAsunto);
        return aseguraOM(iCodServicio, aux);
    }
    
  /**Comprueba si el asunto cuyo nombre se pasa como parámetro, es asegurable o no.
     * @param sClaseOrden, nombre de clase de orden
     * @return booleano, indicando si el asunto es asegurable o no
     * @throws BbvaARQException  */
    public boolean aseguraOM(int iCodServicio, String sAsunto, String sClaseOrden) throws BbvaARQException{
        // For order classes listed as non-insurable the check is skipped and true is returned
        // without querying any service.
        if(esClaseOrdenAsegurable(sClaseOrden))
            return aseguraOM(iCodServicio, sAsunto);
        else
            return true;
    }
    /**Comprueba si el asunto cuyo nombre se pasa como parámetro, es asegurable o no.
     * @param vAsuntos, vector con el servicio y el nombre del asunto.
     * @return boolean, indicando si el asunto es asegurable o no
     * @throws BbvaARQException  */
    public boolean aseguraOM(int iCodServicio, Vector vAsuntos) throws BbvaARQException {

        TLCLServicioAsuntoUsuarioEmpresa saue = new TLCLServicioAsuntoUsuarioEmpresa(getIdSession());
        boolean bGlobalPrevio = controlServicioGlobal != null;
        
        try {
        	int iCanal = Integer.parseInt(getElementAt("s_canal").getValue().toString());
            int iBancoInt = Integer.parseInt(getElementAt("s_cod_bancoint").getValue().toString());
            String sLogon = getElementAt("s_cod_logon").getValue().toString();
            int iBancoPr = Integer.parseInt(getElementAt("s_cod_bancoprint").getValue().toString());
            int iProdServ = Integer.parseInt(getElementAt("s_producto").getValue().toString());
            int iSubProd = Integer.parseInt(getElementAt("s_subproducto").getValue().toString());
            String sUsuario;
            // A null user in the context is sent to the service as an empty string. Every other
            // field read here must be present and, where parsed, numeric, or the
            // NumberFormatException or NullPointerException is wrapped below.
            if (getElementAt("s_cod_usuarisc").getValue() != null) {
                sUsuario = getElementAt("s_cod_usuarisc").getValue().toString();
            } else {
                sUsuario = "";
            }
            String sPerAct = getElementAt("s_perAct").getValue().toString();

            // The trailing "N" matches the last argument used by getAsuntos(int, String) and
            // getAsuntosAlias, so the same filter is applied on both paths.
            Vector asuntos = saue.listaServicioAsunto(iCanal, iBancoInt, sLogon, iBancoPr, iProdServ, iSubProd, sUsuario, sPerAct, iCodServicio, "N");

            // Every requested asunto must appear, by trimmed text, among the asuntos returned for
            // the service. The first one that is not found makes the whole result false. An empty
            // vAsuntos returns true without comparing anything, and duplicates in vAsuntos are
            // checked again independently.
            for (int i = 0; i < vAsuntos.size(); i++) {

                int z = 0;
                for (z = 0; z < asuntos.size(); z++) {
                    String tupla = ((ServicioAsuntoUsuarioEmpresa) asuntos.elementAt(z)).getSDatasotr();

                    if (tupla.trim().equals(vAsuntos.elementAt(i).toString().trim())) {
                        break;
                    }
                }
                // z only reaches asuntos.size() when the inner loop ends without a break, that is,
                // when no match was found. An empty service list therefore fails the first
                // requested asunto.
                if (z >= asuntos.size()) {
                    return false;
                }
            }

            return true;
        } catch (DSEObjectNotFoundException ex){
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","aseguraOM", ex.getMessage(), ex);
            throw BbvaARQException.tipificarExcepcion(null, ex);
        } catch (Exception ex) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","aseguraOM", ex.getMessage(), ex);
            throw BbvaARQException.tipificarExcepcion(null, ex);
        }finally{
        	// The global control is released on every exit path, success or exception, only when
        	// the caller did not already hold one. A connection the caller held in
        	// controlServicioGlobal is left open.
        	if (!bGlobalPrevio)
        		cerrarControlServicioGlobal();
        }
    }
    
  /**Comprueba si el asunto cuyo nombre se pasa como parámetro, es asegurable o no.
     * @param vAsuntos, vector con el servicio y el asunto
     * @param sClaseOrden, nombre de clase de orden
     * @return boolean, indicando si el asunto es asegurable o no
     * @throws BbvaARQException  */
    public boolean aseguraOM(int iCodServicio, Vector vAsuntos, String sClaseOrden) throws BbvaARQException{
        if(esClaseOrdenAsegurable(sClaseOrden))
            return aseguraOM(iCodServicio, vAsuntos);
        else
            return true;
    }   
    
    /**Da de baja el flujo de auditoría
     * @param claseOrden - clase de orden.
     * @param idOrden - identificador de la orden.
     * @param idAccion - identificador de la acción.
     * @return v , resultado del servicio de baja de auditoría
     * @throws BbvaARQException  */
    protected Vector bajaFlujoAuditoria(String claseOrden, String idOrden, String idAccion) throws BbvaARQException {
        /* Flujo de Auditoría desde el módulo Cash LatinAmerica */

        TLCLSvBajaFlujoAuditoria svBajaFlujoAud = new TLCLSvBajaFlujoAuditoria();
        Vector vDatos = new Vector();
        Vector vResultado = new Vector();

        try {
            // The audit flow is identified by reference, class, order, action and user, in this
            // order.
            vDatos.addElement(getRefExterna());
            vDatos.addElement(claseOrden);
            vDatos.addElement(idOrden);
            vDatos.addElement(idAccion);
            vDatos.addElement(getUsuario());

            // Without autocommit the deletion needs commitCash. The control is left open.
            svBajaFlujoAud.setControlServicio(getControlServicioCash(false));
            vResultado = svBajaFlujoAud.execute(vDatos);

            return vResultado;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","bajaFlujoAuditoria",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**Da de baja el flujo de auditoría
     * @param vDatos , Vector con los datos
     * @return vResultado , resultado del servicio de baja de auditoría
     * @throws BbvaARQException  */
    protected Vector bajaFlujoAuditoria(Vector vDatos) throws BbvaARQException {
        /* Flujo de Auditoría desde el módulo Cash LatinAmerica */

        TLCLSvBajaFlujoAuditoria svBajaFlujoAud = new TLCLSvBajaFlujoAuditoria();
        Vector vResultado = null;

        try {
            // The caller builds the key vector. As in the other overload, the change needs
            // commitCash.
            svBajaFlujoAud.setControlServicio(getControlServicioCash(false));
            vResultado = svBajaFlujoAud.execute(vDatos);

            return vResultado;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","bajaFlujoAuditoria",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }                

    /**Carga los datos del resultado en el contexto de la operación
     * @param resultado, resultado de la operación
     * @throws BbvaARQException  */
    protected void cargarDatos(Vector resultado) throws BbvaARQException{

        try{
            /* Obtenemos toda la información que se debe cargar en el contexto de la operación */
            KeyedCollection kcSalida = (KeyedCollection)((OperacionMulticanal)DSEOperation.readObject(getName())).getElementAt("salida");
            // The output collection is re-read from the operation's definition and replaces the
            // current "salida". Values from any earlier load are discarded, and each call starts
            // from the empty definition.
            removeAt("salida");
            addElement(kcSalida);

            /* Cargamos la información básica en el contexto de la operación */
            for (int i=0; i<resultado.size(); i++) {
                // Position i of resultado is written into the i-th element of "salida". Elements
                // that are not DataFields skip their position, and the value at that index is
                // ignored. If resultado has more entries than "salida" has elements, getElementAt
                // fails and the exception is wrapped.
                if (kcSalida.getElementAt(i) instanceof DataField) {
                    // String values are right-trimmed only, so leading spaces are kept.
                    DataField dfCampo = (DataField)kcSalida.getElementAt(i);

                    /* Asignamos el valor introducido */
                    dfCampo.setValue(resultado.elementAt(i));

                    /* Hacemos el trim en los campos String (distinto de nulo) */
                    if (dfCampo.getValue() instanceof String && dfCampo.getValue() != null)
                        dfCampo.setValue(TLCLGnCadenas.trimDerecha((String)dfCampo.getValue()));

                    /* Si el campo es del tipo de la clase de presentación, cargamos los datos de la collection */
                    if (dfCampo.getValue() instanceof TLCLNeInfPresentacion)
                        cargarDatosPresentacion((TLCLNeInfPresentacion)dfCampo.getValue(), i);
                }
            }
        }
        catch(BbvaNGException NGEex) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "cargarDatos", NGEex.getMessage(), NGEex);
            throw BbvaARQException.tipificarExcepcion(null, NGEex);
        }
        catch(DSEException DSEex) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "cargarDatos", DSEex.getMessage(), DSEex);
            throw BbvaARQException.tipificarExcepcion(null, DSEex);
        }
        catch(Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "cargarDatos", e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**Carga el resultado de la colección
     * @param infPresentacion
     * @param indice
     * @throws BbvaARQException  */
    private void cargarDatosPresentacion(TLCLNeInfPresentacion infPresentacion, int indice) throws BbvaARQException{
        try{
            // The target collection is emptied first, so it ends up with exactly one entry per
            // element of vContenido, in the same order.
            IndexedCollection icDatos = (IndexedCollection)getElementAt("salida.datosPresentacion.presentacion" + String.valueOf(indice));

            /* Eliminamos todos los elementos existentes */
            icDatos.removeAll();

            /* Cargamos la información en el contexto de la operación */
            Enumeration enRegistros = infPresentacion.vContenido.elements();
            while (enRegistros.hasMoreElements()) {
                // A new KeyedCollection is built from the collection's sub-tag for every record,
                // so each added entry is a separate instance. Each field is filled by looking up
                // the attribute of the same name on the record.
                Object registro = enRegistros.nextElement();

                /* Obtenemos la KeyedCollection que representa la información obtenida sobre un registro */
                KeyedCollection kcRegistro = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icDatos.getElementSubTag());
                Enumeration enCampos = kcRegistro.getEnumeration();

                while (enCampos.hasMoreElements()) {
                    DataField dfCampo = (DataField)enCampos.nextElement();

                    /* Asignamos el valor obtenido sobre el campo del registro */
                    dfCampo.setValue(infPresentacion.mClase.obtenerVariable(registro, dfCampo.getName()));

                    /* Hacemos el trim en los campos String (distinto de nulo) */
                    if (dfCampo.getValue() instanceof String && dfCampo.getValue() != null)
                        dfCampo.setValue(TLCLGnCadenas.trimDerecha((String)dfCampo.getValue()));
                }

                /* Cargamos el registro dentro de la KeyedCollection y se la añadimos a la collection del contexto de la operación */
                icDatos.addElement(kcRegistro);
            }
        }
        catch(DSEException DSEex) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "cargarDatosPresentacion", DSEex.getMessage(), DSEex);
            throw BbvaARQException.tipificarExcepcion(null, DSEex);
        }
        catch(Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "cargarDatosPresentacion", e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }


	/**Este método no realiza el commit en la conexión con la base de datos. Además cierra la conexión con
	 * el control de servicio Cash
	 * @throws BbvaARQException, si ocurrió un problema en el cierre del control de servicio. */
	protected void cerrarControlServicioCash() throws BbvaARQException{
		// The connection is removed without a commit, so pending non-autocommit changes must be
		// committed with commitCash before this call.
		if (controlServicioCash != null)
			controlServicioCash.eliminarConexionBD();
		
		// Resetting to null lets getControlServicioCash open a new connection on its next call.
		controlServicioCash=null;
	}
	/**Este método no realiza el commit en la conexión con la base de datos. Además cierra la conexión con
	 * el control de servicio global
	 * @throws BbvaARQException, si ocurrió un problema en el cierre del control de servicio. */
	protected void cerrarControlServicioGlobal() throws BbvaARQException{
		// No commit is made here. Pending changes on the global connection must be committed first
		// with commitGlobal.
		if (controlServicioGlobal != null)
			controlServicioGlobal.eliminarConexionBD();
		
		// Resetting to null lets getControlServicioGlobal open a new connection on its next call.
		controlServicioGlobal=null;
	}
	
	/**Hace Commit en la conexión con la base de datos
	 * @throws BbvaARQException si ocurrió un problema al hacer Commit en la base de datos  */
	protected void commitCash() throws BbvaARQException{
		// This requires a cash control already obtained through getControlServicioCash. If it is
		// still null, this call throws NullPointerException.
		controlServicioCash.commitBD();
	}
	
	/**Hace Commit en la conexión con la base de datos
	 * @throws BbvaARQException si ocurrió un problema al hacer Commit en la base de datos  */
	protected void commitGlobal() throws BbvaARQException{
		// This requires a global control already obtained through getControlServicioGlobal.
		controlServicioGlobal.commitBD();
	}
	
	/**Conversión de un asunto en formato ABA al formato del banco dado. Sin implementación: devuelve siempre null.
	 * @param asuntoABA Asunto en formato ABA que se desea convertir.
	 * @param bancoBBVA Código de banco BBVA normalizado.
	 * @return null  */	
	public String convertABA2CCC(String asuntoABA, Integer bancoBBVA){
		return null;
	}
	
	/**Conversión de un asunto en formato CCC al formato del banco dado. Sin implementación: devuelve siempre null.
	 * @param asuntoCCC CCC del asunto que se desea convertir.
	 * @param bancoBBVA Código de banco BBVA normalizado.
	 * @return null */
	public String convertCCC2ABA(String asuntoCCC, Integer bancoBBVA){
		return null;
	}
	
	/**Crea e inicializa un control de servicio con la conexión al recurso
	 * dado y con el autocommit también dado
	 * @param recurso
	 * @param autoCommit
	 * @return TLCLControlServicio de conexión a la base de datos.
	 * @throws BbvaARQException, si ocurriera un problema al crear el control de servicio de conexión a la base de datos.  */	
	private TLCLControlServicio createControlServicio(String recurso, boolean autoCommit) throws BbvaARQException{
	
		TLCLControlServicio cs = new TLCLControlServicio();
								
		cs.crearConexionBD(recurso, autoCommit);
		
		return cs;
	}
	
	/**Comprueba si la clase de orden que se pasa como parámetro es asegurable o no.
	 * @param sClaseOrden, nombre de clase de orden
	 * @return booleano, indicando si la clase de orden es asegurable o no  */
	
	private static boolean esClaseOrdenAsegurable(String sClaseOrden){
		// The comparison ignores case, so "dvc" is treated like "DVC". A null class matches
		// nothing and is therefore considered insurable.
		for(int i=0; i < CLASES_ORDEN_NO_ASEGURABLES.length; i++)
			if(CLASES_ORDEN_NO_ASEGURABLES[i].equalsIgnoreCase(sClaseOrden))
				return false;
		return true;
	}
	    /**Extrae los alias de los asuntos
     * @param asunto, nombre del asunto a buscar.
     * @param bancoBBVA, 
     * @return AliasAsunto, indicando el alias del asunto.
     * @throws BbvaARQException  */
    protected AliasAsunto getAliasAsunto(String asunto, int bancoBBVA) throws BbvaARQException {

        TLCLAliasAsunto aliasAsunto = new TLCLAliasAsunto(getIdSession());
        
        Vector vAliasAsunto = new Vector();
        AliasAsunto aliasAsunto2 = new AliasAsunto();

        try {
        	        	
            // Only the first alias found is used.
            vAliasAsunto = aliasAsunto.listaAliasAsunto(getEmpresa(), 
                                                        new Integer(getCanal()),
                                                        new Integer(getASTReferencia()), 
                                                        getUsuario(),
                                                        asunto);            
            
            //obtenemos el primer alias de los que haya en el vector
            if (vAliasAsunto != null && !vAliasAsunto.isEmpty())
            	aliasAsunto2 = (AliasAsunto)vAliasAsunto.firstElement();                  
            
            // When no alias exists, a new empty AliasAsunto is returned instead of null.
            return aliasAsunto2;            
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","getAliasAsunto",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    } 
    
    /**Extrae los alias de los asuntos
     * @param asuntos, asuntos a buscar.
     * @param bancoBBVA,
     * @return Vector con los AliasAsunto de cada asunto.
     * @throws BbvaARQException  */
    protected Vector getAliasAsunto(Vector asuntos, int bancoBBVA) throws BbvaARQException {

        Vector vRespuesta = new Vector();
        AliasAsunto aliasAsunto = new AliasAsunto();

        try {
        	// A null or empty input gives an empty vector. Otherwise the result has one alias per
        	// asunto, in input order, each asunto trimmed before lookup.
        	if (asuntos != null && !asuntos.isEmpty())
        	{
        		for(int i=0; i<asuntos.size(); i++)
        		{
        			aliasAsunto = getAliasAsunto(asuntos.elementAt(i).toString().trim(), bancoBBVA);
        			vRespuesta.add(aliasAsunto);
        		}
        	}
            return vRespuesta;            
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","getAliasAsunto",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }     

    /**Extrae el asunto y su valor
     * @return intASTasunto, indicando el valor del asunto. 
     * @throws BbvaARQException */
    protected Integer getASTAsunto() throws BbvaARQException {

        Integer intASTasunto;

        try {
            // g_bancos is keyed by Integer bank code. Each value is a Hashtable with keys such as
            // "ast", "paisIso", "paisBBVA", "codEntidadNacional", "descEntidad", "divLocal" and
            // "divExtr". An unknown bank raises a NullPointerException, which is wrapped.
            intASTasunto = new Integer(((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(getBancoAsunto())).get("ast").toString());

            return intASTasunto;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","getASTAsunto",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae el asunto y su valor
     * @param bancoBBVA, asunto a buscar.
     * @return intASTasunto, indicando el valor del asunto. 
     * @throws BbvaARQException*/
    protected Integer getASTBanco(Integer bancoBBVA) throws BbvaARQException {
        Integer intASTasunto;
        try {
                    
            // The key must be an Integer. A String with the same digits would not find the bank.
            intASTasunto = new Integer(((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(bancoBBVA)).get("ast").toString());
            
            return intASTasunto;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","getASTBanco",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene el código de referencia
	 * @return refBanco, indicando el codigo de refencia.*/
protected String getASTReferencia() throws BbvaARQException{
        
    	String refBanco;
    	
    	try{
    		  
           // The bank code is returned as stored text. Callers parse it with Integer.parseInt or
           // new Integer.
           refBanco=(String) getValueAt("s_cod_bancoint");     
            
    	   return refBanco;
    	}
    	catch(Exception e){
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","getASTReferencia",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
            
        }
    }
    
	/**Obtiene los asuntos a través del servicio global.
     * @return Vector con los asuntos del usuario de la empresa.
     * @throws BbvaNGException */
    protected Vector getAsuntos() throws BbvaNGException{
    
        Vector vResultado = null;
        
        try
        {
           // BbvaNGException is rethrown unchanged so the caller sees the service's own error.
           // Anything else is traced and wrapped.
           TLCLServicioAsuntoUsuarioEmpresa sAsuntoUsuarioEmpresa = new TLCLServicioAsuntoUsuarioEmpresa(getIdSession());
           
           vResultado = sAsuntoUsuarioEmpresa.listaServicioAsunto(Integer.parseInt(getCanal()),
           														  Integer.parseInt(getASTReferencia()),
           														  getEmpresa(),
           														  Integer.parseInt(getBancoProductoReferencia()), 
           														  Integer.parseInt(getProducto()),
           														  Integer.parseInt(getSubproducto()),
           														  getUsuario(),
           														  getPerfilUsuario());
           
           return vResultado;
          
        }
        catch(BbvaNGException  NGEex){
            throw NGEex;
        }
        catch(Exception e){
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","getAsuntos",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
     /**Obtiene los asuntos del usuario en BBDD y los filtra según el parámetro tipoAsunto.
     * @param servicioGlobal, 
     * @param tipoAsunto , indica el tipo de asunto.
     * @return Vector con los asuntos del usuario de la empresa.
     * @throws BbvaNGException*/
    protected Vector getAsuntos(int servicioGlobal, String tipoAsunto) throws BbvaNGException {

        Vector vResultado = null;

        try {
        	TLCLServicioAsuntoUsuarioEmpresa sAsuntoUsuarioEmpresa = new TLCLServicioAsuntoUsuarioEmpresa(getIdSession());
            // A null tipoAsunto defaults to "O".
            if(tipoAsunto==null)
                tipoAsunto = "O";
            vResultado = sAsuntoUsuarioEmpresa.listaServicioAsunto(Integer.parseInt(getCanal()),
            														Integer.parseInt(getASTReferencia()),
                                                                     getEmpresa(),
                                                                     Integer.parseInt(getBancoProductoReferencia()),
                                                                     Integer.parseInt(getProducto()),
                                                                     Integer.parseInt(getSubproducto()),
                                                                     getUsuario(),
                                                                     getPerfilUsuario(),
                                                                     servicioGlobal,
                                                                     tipoAsunto,
                                                                     "N");
            return vResultado;
        }
        catch (BbvaNGException NGEex) {
            throw NGEex;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","getAsuntos",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    
  /**
     * Obtiene los asuntos del usuario en BBDD y los filtra según el parametro tipoCuenta,
     * que puede ser internacional o nacional. Además los filtra según el parámetro tipoAsunto.
     * @param servicioGlobal, 
     * @param tipoAsunto , indica el tipo de asunto.
     * @param tipoCuenta , indica si es internacional o nacional.
     * @return Vector con los asuntos del usuario de la empresa
     * @throws BbvaARQException    */
    protected Vector getAsuntos(int servicioGlobal, String tipoAsunto, String tipoCuenta) throws BbvaARQException {
        
        Vector vResultado = null;
        try{
            ServicioAsuntoUsuarioEmpresa sAsuntoUsuarioEmpresa = new ServicioAsuntoUsuarioEmpresa();
            // The global service is translated into the domestic service for the reference AST
            // before branching. An unknown global service therefore raises even in the argument
            // combinations that end up querying nothing.
            Integer sd=getServicioDomesticoAST(new Integer(servicioGlobal), new Integer(getASTReferencia()));
            
            // With a non-zero service and both filters present, the query is made by asunto class.
            // With only tipoAsunto it is filtered by type, and with neither filter it is
            // unfiltered.
            if (servicioGlobal!=0 && (tipoAsunto != null && tipoCuenta!=null))
                    vResultado = sAsuntoUsuarioEmpresa.listaServicioAsuntoPorClaseAsunto(Integer.parseInt(getCanal()),
                                                                         Integer.parseInt(getASTReferencia()),
                                                                         getEmpresa(),
                                                                         Integer.parseInt(getBancoProductoReferencia()),
                                                                         Integer.parseInt(getProducto()),
                                                                         Integer.parseInt(getSubproducto()),
                                                                         getUsuario(),
                                                                         getPerfilUsuario(),
                                                                         sd,
                                                                         tipoAsunto,
                                                                         tipoCuenta);
            else if (tipoAsunto!=null && tipoCuenta==null)
            		vResultado = sAsuntoUsuarioEmpresa.listaServicioAsunto(Integer.parseInt(getCanal()),
                                                                    Integer.parseInt(getASTReferencia()),
                                                                    getEmpresa(),
                                                                    Integer.parseInt(getBancoProductoReferencia()),
                                                                    Integer.parseInt(getProducto()),
                                                                    Integer.parseInt(getSubproducto()),
                                                                    getUsuario(),
                                                                    getPerfilUsuario(),
                                                                    sd.intValue(),
                                                                    tipoAsunto);
            else if (tipoAsunto==null && tipoCuenta==null)
                    vResultado = sAsuntoUsuarioEmpresa.listaServicioAsunto(Integer.parseInt(getCanal()),
                                                                        Integer.parseInt(getASTReferencia()), 
                                                                        getEmpresa(), 
                                                                        Integer.parseInt(getBancoProductoReferencia()),
                                                                        Integer.parseInt(getProducto()),
                                                                        Integer.parseInt(getSubproducto()), 
                                                                        getUsuario(),
                                                                        getPerfilUsuario(),
                                                                        sd.intValue());
            
            // Any other combination, such as a null tipoAsunto with a tipoCuenta, or service 0
            // with both filters, leaves vResultado null.
            return vResultado;
        }
    	catch(BbvaARQException arqEx){
    		throw arqEx;
    	}
        catch(Exception e){
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","getAsuntos",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
	/**Obtiene los asuntos del usuario en BBDD
     * @param servicioGlobal, 
     * @param tipoAsunto , indica el tipo de asunto
     * @return vAsuntosAlias , asuntos del usuario 
     * @throws BbvaARQException  */
    protected Vector getAsuntosAlias(int servicioGlobal, String tipoAsunto) throws BbvaARQException {
    	
    	TLCLServicioAsuntoUsuarioEmpresa saueAux = new TLCLServicioAsuntoUsuarioEmpresa(getIdSession());
    	ServicioAsuntoUsuarioEmpresa saueAux1;
		Vector vAsuntos;
    	Vector vAsuntosAlias;
    	TLCLAsuntoAlias asunAliasAux;
    	String temp2 = "";
    	
		try
		{
			vAsuntosAlias = new Vector();
			
			if(tipoAsunto==null)
		         tipoAsunto = "O";
			
				
		   vAsuntos = saueAux.listaServicioAsunto(Integer.parseInt(getCanal()),
		   														  Integer.parseInt(getASTReferencia()),
		   														  getEmpresa(),
		   														  Integer.parseInt(getBancoProductoReferencia()), 
		   														  Integer.parseInt(getProducto()),
		   														  Integer.parseInt(getSubproducto()),
																  getUsuario(),
																  getPerfilUsuario(),
																  servicioGlobal,
		                                                          tipoAsunto,
		                                                          "N");
		   
		   // A null or empty query result gives an empty vector, never null.
		   if(vAsuntos == null || vAsuntos.isEmpty())
			return vAsuntosAlias;
		   
		   for(int i=0; i < vAsuntos.size(); i++)
		   {
		   	saueAux1 = (ServicioAsuntoUsuarioEmpresa)vAsuntos.elementAt(i);
		   	asunAliasAux = new TLCLAsuntoAlias();
		   	asunAliasAux.setAlias(saueAux1.getSAlias());
		   	int tempo = saueAux1.getIServicio();
			if (tempo == 8700){
				temp2 = "ok";
			}
			// Each entry pairs the record with its own alias, in the order the service returned
			// them.
			asunAliasAux.setServicioAsuntoUsuarioEmpresa(saueAux1);
		   	vAsuntosAlias.add(asunAliasAux);
		   }
		    	
		   return vAsuntosAlias;
		   
		}
		catch(Exception e){
			TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getAsuntosAlias",e.getMessage(), e);
		    throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
        
  /**Obtiene los asuntos del usuario en BBDD
     * @param servicioGlobal, 
     * @param tipoAsunto , indica el tipo de asunto
     * @return vAsuntosAlias , asuntos del usuario 
     * @throws BbvaARQException  */  
    protected Vector getAsuntosAlias(String servicioGlobal, String tipoAsunto) throws BbvaARQException {
    	
    	TLCLServicioAsuntoUsuarioEmpresa saueAux = new TLCLServicioAsuntoUsuarioEmpresa(getIdSession());
    	ServicioAsuntoUsuarioEmpresa saueAux1;
		Vector vAsuntos;
    	Vector vAsuntosAlias;
    	TLCLAsuntoAlias asunAliasAux;
    	String temp2 = "";
    	
		try
		{
			vAsuntosAlias = new Vector();
			
			if(tipoAsunto==null)
		         tipoAsunto = "O";
			
				
		   // This is the same query as the int overload, except that the service code arrives as a
		   // String and is parsed here.
		   vAsuntos = saueAux.listaServicioAsunto(Integer.parseInt(getCanal()),
		   														  Integer.parseInt(getASTReferencia()),
		   														  getEmpresa(),
		   														  Integer.parseInt(getBancoProductoReferencia()), 
		   														  Integer.parseInt(getProducto()),
		   														  Integer.parseInt(getSubproducto()),
																  getUsuario(),
																  getPerfilUsuario(),
																  Integer.parseInt(servicioGlobal),
		                                                          tipoAsunto,
		                                                          "N");		   
		   
		   if(vAsuntos == null || vAsuntos.isEmpty())
			return vAsuntosAlias;
		   
		   for(int i=0; i < vAsuntos.size(); i++)
		   {
		   	saueAux1 = (ServicioAsuntoUsuarioEmpresa)vAsuntos.elementAt(i);
		   	asunAliasAux = new TLCLAsuntoAlias();
		   	asunAliasAux.setAlias(saueAux1.getSAlias());
		   	int tempo = saueAux1.getIServicio();
			if (tempo == 8700){
				temp2 = "ok";
			}
			asunAliasAux.setServicioAsuntoUsuarioEmpresa(saueAux1);
		   	vAsuntosAlias.add(asunAliasAux);
		   }
		    	
		   return vAsuntosAlias;
		   
		}
		catch(Exception e){
			TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getAsuntosAlias",e.getMessage(), e);
		    throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
    
    /**Obtiene los asuntos del usuario en BBDD
     * @param servicioGlobal, 
     * @param tipoAsunto , indica el tipo de asunto
     * @param tipoCuenta, indica el tipo de cuenta
     * @return vResultado , asuntos del usuario 
     * @throws BbvaARQException
     */    
    protected Vector getAsuntosAlias(int servicioGlobal, String tipoAsunto, String tipoCuenta) throws BbvaARQException {
        
    	Vector vResultado  = new Vector();
    	ServicioAsuntoUsuarioEmpresa sAsunUsuEmprAux = new ServicioAsuntoUsuarioEmpresa();
    	Vector vAsuntos;
    	String sAliasAsunto = "";
    	
    	try
    	{
    		vAsuntos = getAsuntos(servicioGlobal, tipoAsunto, tipoCuenta);
    		
    		// The argument combinations for which getAsuntos returns null end here in a wrapped
    		// exception instead of an empty vector.
    		for(int i=0; i < vAsuntos.size(); i++)
    		{
    			sAsunUsuEmprAux = (ServicioAsuntoUsuarioEmpresa)vAsuntos.get(i);
    			TLCLAsuntoAlias asunAliasAux = new TLCLAsuntoAlias();
    			// Every entry gets an empty alias. Only the record itself is copied from the query
    			// result.
    			asunAliasAux.setAlias(sAliasAsunto);
    			asunAliasAux.setServicioAsuntoUsuarioEmpresa(sAsunUsuEmprAux);
    			vResultado.add(asunAliasAux);
    		}
    		
    		return vResultado;
    		
    	} catch (Exception e) {
    		TLCLTrace.trace(8,"TLCLOperacionMulticanal","getAsuntosAlias",e.getMessage(), e);
    		throw BbvaARQException.tipificarExcepcion(null, e);
    	}
    }    

    /**Extrae el banco de asunto
     * @return Integer, indicando el banco.
     * @throws BbvaARQException  */
    protected Integer getBancoAsunto() throws BbvaARQException {
        try {
            // The value is converted via toString, so it works whether it was stored as an Integer
            // by setBancoAsunto or as a digit string.
            return new Integer(getValueAt("s_banco_asunto").toString());
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","getBancoAsunto",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae el banco de presentación de un asunto.
     * @param bancoBBVA, asunto a buscar
     * @return sBancoPresentacion, indicando el bancoPreentacion.
     * @throws BbvaARQException */
    protected String getBancoPresentacion(Integer bancoBBVA) throws BbvaARQException {

        String sBancoPresentacion;

        try {
            sBancoPresentacion = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(bancoBBVA)).get("paisIso");
            return sBancoPresentacion;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal","getBancoPresentacion",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }

    }
	
    /** Obtiene el código del banco de presentación
	 * @return bancoPrint, indicando el banco de presentación.
	 * @throws BbvaARQException  */
    protected String getBancoProductoReferencia() throws BbvaARQException {

        String bancoPrint;

        try {
            bancoPrint = (String) getValueAt("s_cod_bancoprint");

            return bancoPrint;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getBancoProductoReferencia",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene el banco global
     * @return vBancosGlobales, devuelve el banco global
     * @throws BbvaARQException  */
    public Vector getBancosGlobales() throws BbvaARQException {

        Vector vBancosGlobales;

        try {
            // This is a new Vector of the bank codes in Hashtable order, so changes to it do not
            // alter g_bancos.
            vBancosGlobales = new Vector(((Hashtable) getValueAt("g_bancos")).keySet());

            return vBancosGlobales;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getBancosGlobales()",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**ABA del banco. Sin implementación: devuelve siempre null.
     * @param bancoBBVA, banco a buscar
     * @return null
     **/
    public String getBbvaABA(Integer bancoBBVA) {
                
        return null;
    }
    
    /**Extrae el canal
     * @return String, indicando si el canal.
     *  @throws BbvaARQException */
    protected String getCanal() throws BbvaARQException {

        String canal;

        try {
            canal = (String) getValueAt("s_canal");

            return canal;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getCanal",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae  las clases
     * @param servicioGlobal, servicio global de las clases a buscar
     * @return vClasesOrden, indicando las clases 
     *  @throws BbvaARQException  */
    protected Vector getClasesOrden(Integer servicioGlobal) throws BbvaARQException {

        Hashtable hGClasesOrdenes = new Hashtable();
        Hashtable hDatosClaseOrden = new Hashtable();
        Vector vClasesOrden = new Vector();

        try {
            // g_clases_ordenes is keyed by order class. Each value is a Hashtable with
            // "SERV_GLOBAL" as an Integer and "TIPO", "SUBTIPO" and "EXT" as Strings. The result
            // follows Hashtable order, not any sort.
            hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");

            Enumeration enumAux = hGClasesOrdenes.keys();

            while (enumAux.hasMoreElements()) {
                String keyClaseOrden = (String) enumAux.nextElement();
                hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(keyClaseOrden);

                Integer servGlobalAux = (Integer) hDatosClaseOrden.get("SERV_GLOBAL");

                // A null servicioGlobal matches no class. A class without "SERV_GLOBAL" raises a
                // NullPointerException, which is wrapped.
                if (servGlobalAux.equals(servicioGlobal))
                    vClasesOrden.add(keyClaseOrden);
            }

            return vClasesOrden;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getClasesOrden(Integer)",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae las clases
     * @param tipo, tipo de las clases a buscar
     * @return vClasesOrden, indicando las clases 
     * @throws BbvaARQException  */
    protected Vector getClasesOrden(String tipo) throws BbvaARQException {

        Hashtable hGClasesOrdenes = new Hashtable();
        Hashtable hDatosClaseOrden = new Hashtable();
        Vector vClasesOrden = new Vector();

        try {
            hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");

            Enumeration enumAux = hGClasesOrdenes.keys();

            while (enumAux.hasMoreElements()) {
                String keyClaseOrden = (String) enumAux.nextElement();
                hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(keyClaseOrden);

                String tipoOrdenAux = (String) hDatosClaseOrden.get("TIPO");

                // A class without "TIPO" raises a NullPointerException, which is wrapped.
                if (tipoOrdenAux.equals(tipo))
                    vClasesOrden.add(keyClaseOrden);
            }

            return vClasesOrden;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getClasesOrden(String)",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae las clases
     * @param servicioGlobal, servicios globales de las clases a buscar
     * @return vClasesOrden, indicando las clases 
     *  @throws BbvaARQException  */
    protected Vector getClasesOrden(Vector servicioGlobal) throws BbvaARQException {

        Hashtable hGClasesOrdenes = new Hashtable();
        Hashtable hDatosClaseOrden = new Hashtable();
        Vector vClasesOrden = new Vector();

        try {
            hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");

            Enumeration enumAux = hGClasesOrdenes.keys();

            while (enumAux.hasMoreElements()) {
                String keyClaseOrden = (String) enumAux.nextElement();
                hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(keyClaseOrden);

                Integer servGlobalAux = (Integer) hDatosClaseOrden.get("SERV_GLOBAL");
                // Each class is added at most once, even if its service appears several times in
                // the vector. An empty vector gives an empty result.
                boolean servAsociado = false;

                for (int i = 0; i < servicioGlobal.size() && !servAsociado; i++) {
                    Integer servGlobalVec = (Integer) servicioGlobal.get(i);
                    if (servGlobalVec.equals(servGlobalAux)) {
                        vClasesOrden.add(keyClaseOrden);
                        servAsociado = true;
                    }
                }
            }

            return vClasesOrden;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getClasesOrden(Vector)",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae el código del banco
     * @param idBanco, nombre del banco a buscar
     * @return iCodigoBanco, valor del banco 
     * @throws BbvaARQException  */
    protected Integer getCodigoBanco(String idBanco) throws BbvaARQException {

        Integer iCodigoBanco;

        try {
            // The key is formed by appending idBanco. For example, "BANCO_PUERTORICO" reads
            // "idBancos.BANCO_PUERTORICO".
            iCodigoBanco = (Integer) Settings.getSettings().getValueAt("idBancos." + idBanco);

            return iCodigoBanco;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getCodigoBanco",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae el código de servicio
     * @return s, valor del servicio
     * @throws BbvaARQException  */
    protected String getCodigoServicioMenu() throws BbvaARQException {

        String s;

        try {
            // "PrComun.codigoServicio" takes precedence. "datosAPP.pb_cod_serv" is used only when
            // it is null.
            s = (String) ((getValueAt("PrComun.codigoServicio") == null) ? getValueAt("datosAPP.pb_cod_serv")
                    : getValueAt("PrComun.codigoServicio"));

            return s;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getCodigoServicioMenu",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae el código nacional del banco del asunto
     * @return intCodEntidadNacional, código de entidad nacional
     * @throws BbvaARQException  */
    protected Integer getCodNacionalAsunto() throws BbvaARQException {

        Integer intCodEntidadNacional;
        try {
            // "codEntidadNacional" is cast straight to Integer, so the stored value must already
            // be an Integer.
            intCodEntidadNacional = (Integer) ((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(getBancoAsunto())).get("codEntidadNacional");

            return intCodEntidadNacional;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getCodNacionalAsunto",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae el código nacional de un banco
     * @param bancoBBVA, nombre del banco a buscar
     * @return intCodNacionalBanco , indicando el banco 
     * @throws BbvaARQException  */
    protected Integer getCodNacionalBanco(Integer bancoBBVA) throws BbvaARQException {

        Integer intCodNacionalBanco;
        try {
            intCodNacionalBanco = (Integer) ((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(bancoBBVA)).get("codEntidadNacional");

            return intCodNacionalBanco;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getCodNacionalBanco",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**Obtiene el control de servicio Cash, creándolo si no existe
     * @param autoCommit
     * @return controlServicioCash, control de servicio
     * @throws BbvaARQException  */
    protected TLCLControlServicio getControlServicioCash(boolean autoCommit) throws BbvaARQException{
    	
    	if (controlServicioCash==null){
	    	try{
	    		// The cash control is created at most once per instance, so autoCommit only
	    		// matters on the first call. Later calls return the existing control whatever flag
	    		// they pass. If altaFlujoAuditoria (false) runs before altaAuditoriaConsulta
	    		// (true), both work on the non-autocommit connection.
	    		controlServicioCash = createControlServicio(RECURSO_CASH, autoCommit);
	    	}
	    	catch (Exception e){
	    		// When the main cash resource cannot be opened, the contingency resource is tried
	    		// with the same autoCommit flag. The result goes into the same controlServicioCash
	    		// field.
	    		try{
	    			/*Si falla la conexión al recurso principal se utiliza el de contingencia*/
	    			controlServicioCash = createControlServicio(RECURSO_CASH_CONTINGENCIA, autoCommit);
	    		}
	    		catch (Exception ex){
	    			// If the contingency resource also fails, the error is traced and the field
	    			// stays null. In that case this method throws and the next call tries both
	    			// resources again.
	    			Trace.trace(8,"Error en la conexion a la BD");
	    			throw BbvaARQException.tipificarExcepcion(null, ex);
	    		}
	    	}
    	}
    	return controlServicioCash;
    }
    
    /**Obtiene el control de servicio Cash sobre el recurso de contingencia, creándolo si no existe
     * @param autoCommit
     * @return controlServicioCash, control de servicio
     * @throws BbvaARQException  */
    protected TLCLControlServicio getControlServicioCashContingencia(boolean autoCommit) throws BbvaARQException{
    	
    	// This shares controlServicioCash with getControlServicioCash. If a control on the main
    	// resource already exists, that one is returned and no contingency connection is opened.
    	if (controlServicioCash==null){
	    	try{
    			controlServicioCash = createControlServicio(RECURSO_CASH_CONTINGENCIA, autoCommit);
    		}
    		catch (Exception ex){
    			Trace.trace(8,"Error en la conexion a la BD");
    			throw BbvaARQException.tipificarExcepcion(null, ex);
    		}
    	}
    	return controlServicioCash;
    }
    
    /**Si el control es nulo, lo crea y lo devuelve
     * @param autoCommit
     * @return controlServicioGlobal
     * @throws BbvaARQException  */
    protected TLCLControlServicio getControlServicioGlobal(boolean autoCommit) throws BbvaARQException{
    	
    	// There is no contingency fallback for the global resource. A failure in
    	// createControlServicio propagates to the caller.
    	if (controlServicioGlobal==null){
	    	controlServicioGlobal = createControlServicio(RECURSO_GLOBAL, autoCommit);
    	}
    	return controlServicioGlobal;
    }
	
    /**Devuelve la descripción del banco 
     * @param bancoBBVA, banco a buscar
     * @return sDescripcionBanco descripción del banco.
     * @throws BbvaARQException  */
    protected String getDescripcionBanco(Integer bancoBBVA) throws BbvaARQException {

        String sDescripcionBanco;
        try {
        	
            // Bank 9999 never reaches g_bancos. It returns a fixed description.
            if(bancoBBVA.equals(new Integer(9999))){
            	return "PR - OTROS BANCOS";
            }

            sDescripcionBanco = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(bancoBBVA)).get("descEntidad");

            return sDescripcionBanco;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getDescripcionBanco",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene la divisa extranjera
     * @param  bancoBBVA, banco a buscar
     * @return sDivisaExtranjeraLocalBanco, la divisa extranjera local de un banco
     * @throws BbvaARQException  */
    protected String getDivisaExtranjeraLocalBanco(Integer bancoBBVA) throws BbvaARQException {

        String sDivisaExtranjeraLocalBanco;

        try {
            sDivisaExtranjeraLocalBanco = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(bancoBBVA)).get("divExtr");

            return sDivisaExtranjeraLocalBanco;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getDivisaExtranjeraLocalBanco",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Devuelve la divisa local
     * @param  bancoBBVA, banco a buscar
     * @return divisaLocal, la divisa local de un banco
     * @throws BbvaARQException  */
    protected String getDivisaLocalBanco(Integer bancoBBVA) throws BbvaARQException {

        String sDivisaLocalBanco;

        try {
            sDivisaLocalBanco = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(bancoBBVA)).get("divLocal");

            return sDivisaLocalBanco;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getDivisaLocalBanco",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
	
    /**Devuelve las divisas de consolidación
	 * @return vDivisasConsolidadas, códigos de las divisas de consolidación
     * @throws BbvaARQException */
	protected Vector getDivisasConsolidacion() throws BbvaARQException {
		
		Vector vInfAuxiliar = new Vector();
		Vector vDivisasConsolidadas = new Vector();
		TLCLNeInfListadoConceptosNoTraducibles infLCNTAux = new TLCLNeInfListadoConceptosNoTraducibles();
		
		try{
			vInfAuxiliar = (Vector)getValueAt("g_divisasConsolidacion");
		
			for(int i=0; i<vInfAuxiliar.size(); i++)
			{
				infLCNTAux = (TLCLNeInfListadoConceptosNoTraducibles)vInfAuxiliar.elementAt(i);
				// Only the code of each entry is kept, as a String.
				vDivisasConsolidadas.addElement(infLCNTAux.sCodValorDec.toString());
			}

			return vDivisasConsolidadas;
		}
		catch (Exception e) {
			TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getDivisasConsolidacion",e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
	
    /**Devuelve todos los divisas extranjeras locales de todos los bancos
     * @return Vector d divisas extranjeras locales
     * @throws BbvaARQException  */
    protected Vector getDivisasExtrajerasLocales() throws BbvaARQException {

        try {
            Hashtable htCodBanco = new Hashtable();
            String sDivExtr = "";
            Vector vMonedasExtr = new Vector();

            htCodBanco = (Hashtable) getValueAt("g_bancos");

            Enumeration claves = htCodBanco.keys();

            while (claves.hasMoreElements()) {
                Integer clave = (Integer) claves.nextElement();

                Hashtable datosBanco = (Hashtable) htCodBanco.get(clave);

                sDivExtr = (String) datosBanco.get("divExtr");
                
                // Duplicates are dropped, so each currency appears once, in Hashtable order. A
                // bank without "divExtr" adds a single null.
                if (! vMonedasExtr.contains(sDivExtr))
                    vMonedasExtr.add(sDivExtr);
            }

            return vMonedasExtr;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionPresentacion", "getDivisasExtrajerasLocales",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene todas las divisas de información en el global
     * @return vDivisasnfoGlobal, códigos de las divisas de información global 
     * @throws BbvaARQException  */
    protected Vector getDivisasInfoGlobal() throws BbvaARQException {

        Vector vInfAuxiliar = new Vector();
        Vector vDivisasnfoGlobal = new Vector();
        TLCLNeInfListadoConceptosNoTraducibles infLCNTAux = new TLCLNeInfListadoConceptosNoTraducibles();

        try {
            vInfAuxiliar = (Vector) getValueAt("g_divisasInfoGlobal");

            for (int i = 0; i < vInfAuxiliar.size(); i++) {
                infLCNTAux = (TLCLNeInfListadoConceptosNoTraducibles) vInfAuxiliar.elementAt(i);
                vDivisasnfoGlobal.addElement(infLCNTAux.sCodValorDec.toString());
            }

            return vDivisasnfoGlobal;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getDivisasInfoGlobal",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene todas las divisas locales de todos los bancos
     * @return vMonedasLocales divisas locales 
     * @throws BbvaARQException  */
    protected Vector getDivisasLocales() throws BbvaARQException {

        try {
            Hashtable htCodBanco = new Hashtable();
            String sDivLocal = "";
            String sDivExtr = "";
            Vector vMonedasLocales = new Vector();

            htCodBanco = (Hashtable) getValueAt("g_bancos");

            Enumeration claves = htCodBanco.keys();

            while (claves.hasMoreElements()) {
                Integer clave = (Integer) claves.nextElement();

                Hashtable datosBanco = (Hashtable) htCodBanco.get(clave);

                sDivLocal = (String) datosBanco.get("divLocal");
                
                // Same deduplication as for foreign currencies. A missing "divLocal" contributes
                // one null.
                if (! vMonedasLocales.contains(sDivLocal))
                    vMonedasLocales.add(sDivLocal);
            }

            return vMonedasLocales;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionPresentacion", "getDivisasLocales",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene todas las divisas locales y extrajeras de todos los bancos
     * @return vDivisasLocalesyExtranjeras locales y extrajeras
     * @throws BbvaARQException  */
    protected Vector getDivisasLocalesyExtranjeras() throws BbvaARQException {

        try 
        {
            Hashtable htCodBanco = new Hashtable();
            String sDivLocal = "";
            String sDivExtr = "";
            Vector vDivisasLocalesyExtranjeras = new Vector();
            
            htCodBanco = (Hashtable) getValueAt("g_bancos");
            
            Enumeration claves = htCodBanco.keys();

            while (claves.hasMoreElements()) 
            {
                Integer clave = (Integer) claves.nextElement();

                Hashtable datosBanco = (Hashtable) htCodBanco.get(clave);
                
                sDivLocal = (String) datosBanco.get("divLocal");
                sDivExtr = (String) datosBanco.get("divExtr");
                
                // Local and foreign currencies share one list, so a code that is local for one
                // bank and foreign for another appears only once.
                if (! vDivisasLocalesyExtranjeras.contains(sDivLocal))
                	vDivisasLocalesyExtranjeras.add(sDivLocal);
                
                if (! vDivisasLocalesyExtranjeras.contains(sDivExtr))
                	vDivisasLocalesyExtranjeras.add(sDivExtr);
            }

            return vDivisasLocalesyExtranjeras;
        }
        catch (Exception e) 
        {
            TLCLTrace.trace(8,"TLCLOperacionPresentacion", "getDivisasLocalesyExtranjeras",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae la empresa
     * @return cod_logon, nombre del login con el que se hace el envio.
     * @throws BbvaARQException */
    protected String getEmpresa() throws BbvaARQException {

        String cod_logon;

        try {
            cod_logon = (String) getValueAt("s_cod_logon");

            return cod_logon;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getEmpresa",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae la empresa de la cuenta que se utiliza en el envió para las cuentas que no tiene
     * en el contexto la empresa de la cuenta.
     * @return cod_logon, nombre del login con el que se hace el envio.
     * @throws BbvaARQException  */
    protected String getEmpresaAuxiliar() throws BbvaARQException {


        try {
            // The same context key is written by getRefAuxiliar and setEmpresaAuxiliar.
            return (String) getValueAt("s_cod_logon_aux");
        }
        catch (Exception e) {
            TLCLTrace.trace(8,this.getClass().getName(), "getEmpresaAuxiliar",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /** Extrae el conjunto de la EntidadesBanco
	 * @param  ast, banco del que se obtienen las entidades
     * @throws BbvaARQException.
     * @Return entidades   */
	protected Vector getEntidades(int ast) throws BbvaARQException
	{
		Vector vResultado = null;
		Entidad entidad = null;
		
		try {
			entidad = new Entidad();
			
			vResultado = entidad.listaEntidad(ast);		
			
			return vResultado;
		}
		catch(Exception e){
			TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getEntidades",e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
 		}
	}
	/**Obtiene los estados de auditoria en global
	 * @return estadosAuditables , devuelve los estados auditables de global del contexto de la operación
	 * @throws BbvaARQException  */
	protected Vector getEstadosAuditables() throws BbvaARQException {

		Vector vEstadosAuditables = new Vector();

		try {
			// g_estados_orden maps a type to a Vector of states. Each state is a Vector with its
			// code at index 0 and an auditable flag at index 1.
			Hashtable auxHash = (Hashtable) getValueAt("g_estados_orden");
			Enumeration auxEnum = auxHash.elements();
			Vector h;

			while (auxEnum.hasMoreElements()) {
				h = (Vector) auxEnum.nextElement();

				for (int i = 0; i < h.size(); i++) {
					Vector estadoOrden = (Vector) h.elementAt(i);
					// The flag comparison ignores case. The whole state vector is returned, and a
					// state repeated under several types is added once per type.
					if (((String) estadoOrden.elementAt(1)).equalsIgnoreCase("S"))
						vEstadosAuditables.addElement(estadoOrden);
				}
			}

			return vEstadosAuditables;
		} catch (Exception e) {
			TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getEstadosAuditables",e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**Obtiene los estados de una orden en un vector 
     * @param tipo, tipo o subtipo de la orden 
     * @return resultado, estados de una orden 
     * @throws BbvaARQException  */
	protected Vector getEstadosOrden(String tipo) throws BbvaARQException {

		Vector vEstadosOrden = null;
		Vector resultado;

		try {

			// An unknown type raises a NullPointerException, which is wrapped. Only the code at
			// index 0 of each state is returned.
			vEstadosOrden = (Vector)((Hashtable)getValueAt("g_estados_orden")).get(tipo);
			resultado = new Vector();
			
			for(int i=0; i < vEstadosOrden.size(); i++){
				Vector aux = (Vector)vEstadosOrden.elementAt(i);
				resultado.addElement(aux.elementAt(0));	
			}
		}	
		catch (Exception e) {
			TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getEstadosOrden",e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		
		vEstadosOrden = resultado;
		return vEstadosOrden;
	}
    
    /**
     * Obtiene la extensión del fichero del formato correspondiente a la clase de orden dada.
     * @param claseOrden Clase de orden.
     * @return String Extensión fichero del formato de orden.
     * @throws BbvaARQException  
     */
    protected String getExtensionClaseOrden(String claseOrden) throws BbvaARQException {


        Hashtable hGClasesOrdenes = new Hashtable();
        Hashtable hDatosClaseOrden = new Hashtable();

        try {
            hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");
            hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(claseOrden);

            // A class missing from g_clases_ordenes raises and the exception is wrapped. A class
            // without "EXT" returns null.
            return (String) hDatosClaseOrden.get("EXT");
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getExtensionClaseOrden",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
	
	/**Obtiene el idioma 
     * @return iIdioma, código de idioma 
     * @throws BbvaARQException  */
	protected int getIdioma() throws BbvaARQException{

	    int iIdioma = -1; //-1 es como si no encontramos el código del idioma
	    Integer iAuxiliar;

		try{
            // "s_idioma" must hold a numeric string. A missing or non-numeric value is wrapped as
            // an exception.
            iAuxiliar = new Integer((String)getValueAt("s_idioma"));

            iIdioma = iAuxiliar.intValue();

            return iIdioma;
	    }
	    catch (Exception e){
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getIdioma",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
	}
	
	/** Obtiene la IP del cliente
     * @return ipCliente, Ip del cliente
     * @throws BbvaARQException   */
	protected String getIPCliente() throws BbvaARQException{
	    
	    try{
	    
	        return (String)getValueAt("s_IPCliente");
	    } 
	    catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getIPCliente",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
	}
	
	/**Obtiene el país 
	 * @param bancoBBVA, banco a buscar
	 * @return paisBBVABanco, país BBVA
	 * @throws BbvaARQException  */
	protected Integer getPaisBBVABanco(Integer bancoBBVA) throws BbvaARQException {

        Integer intPaisBBVABanco;

        try {

            // "paisBBVA" is stored as a String and parsed here, while "codEntidadNacional" is read
            // directly as an Integer.
            intPaisBBVABanco = new Integer((String) ((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(bancoBBVA)).get("paisBBVA"));

            return intPaisBBVABanco;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getPaisBBVABanco",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene el país BBVA
     * @return Integer, país BBVA
     * @throws BbvaARQException  */
    protected Integer getPaisBBVAsunto() throws BbvaARQException {

        Integer intPaisBBVA;

        try {
            intPaisBBVA = new Integer((String) ((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(getBancoAsunto())).get("paisBBVA"));

            return intPaisBBVA;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getPaisBBVAsunto",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene el PAÍS ISO
     * @return sPaisISO, país ISO
     * @throws BbvaARQException */
    protected String getPaisISOAsunto() throws BbvaARQException {

        String sPaisISO;
        try {
            sPaisISO = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(getBancoAsunto())).get("paisIso");

            return sPaisISO;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getPaisISOAsunto",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
	    
    /**Obtiene el país ISO de un banco
     * @param bancoBBVA, banco a buscar
     * @return sPaisISOBanco, país ISO
     * @throws BbvaARQException  */
    protected String getPaisISOBanco(Integer bancoBBVA) throws BbvaARQException {

        String sPaisISOBanco;

        try 
        {
        	// Bank 9999 takes the ISO country of the bank configured under
        	// "idBancos.BANCO_PUERTORICO".
        	if(bancoBBVA.equals(new Integer(9999)))
        	{
        		bancoBBVA = (Integer) com.ibm.dse.tools.externalization.Settings.getSettings().getValueAt("idBancos.BANCO_PUERTORICO");
        	}
            sPaisISOBanco = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos")).get(bancoBBVA)).get("paisIso");

            return sPaisISOBanco;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getPaisISOBanco",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
	
    /**Obtiene el perfil del usuario
     * @return sPerfilUsuario, perfil de usuario
     * @throws BbvaARQException   */
    protected String getPerfilUsuario() throws BbvaARQException {	    
		String sPerfilUsuario;
		try{						
			sPerfilUsuario = (String) getValueAt("s_perAct");						
			return sPerfilUsuario;
		}
		catch(Exception e){
			TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getPerfilUsuario",e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
    
    /**Obtiene una plaza
     * @param codPaisBBVA, código del país
     * @param codPlaza, código de la plaza
     * @return  plaza, plaza.
     *  @throws BbvaARQException */
    protected Plaza getPlaza(int codPaisBBVA, int codPlaza) throws BbvaARQException {

        Vector vResultado = null;
        Plaza plaza = new Plaza();

        try {
            vResultado = plaza.listaPlazaPorPais(codPaisBBVA, codPlaza);

            // Only a null result maps to null. An empty list makes firstElement throw
            // NoSuchElementException, which is wrapped.
            if (vResultado == null)
                return null;
            else
                plaza = (Plaza) vResultado.firstElement();

            return plaza;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getPlaza",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /** Obtiene todas las plazas de cada país
     * @param  codPaisBBVA, país BBVA
     * @return vResultado, plaza de país 
     *  @throws BbvaARQException*/
    protected Vector getPlazasPorPais(int codPaisBBVA) throws BbvaARQException {

        Vector vResultado = null;

        try {
            Plaza plaza = new Plaza();

            vResultado = plaza.listaPlazaPorPais(codPaisBBVA);

            return vResultado;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getPlazasPorPais",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }	

	    
    /**Obtiene el producto 
     * @return producto, devuelve el producto
     * @throws BbvaARQException*/
    protected String getProducto() throws BbvaARQException {

        String producto;

        try {
            producto = (String) getValueAt("s_producto");

            return producto;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getProducto",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    

    /** Obtiene una provincia 
     * @param  codPaisBBVA, país BBVA
     * @param  codProvincia, código de la provincia
     * @return provincia, provincia del país.  
     *  @throws BbvaARQException  */
    protected Provincia getProvincia(int codPaisBBVA, int codProvincia) throws BbvaARQException {

        Vector vResultado = null;
        Provincia provincia = new Provincia();

        try {
            provincia.setDescripcion(true);
            
            vResultado = provincia.listaProvinciasPorPais(codPaisBBVA, codProvincia);

            // Both a null and an empty list give null. Otherwise only the first province is
            // returned.
            if (vResultado == null || vResultado.isEmpty())
                return null;
            else
            	provincia = (Provincia) vResultado.firstElement();

            return provincia;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getProvincia",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene todas las provincias de un país
     * @param  codPaisBBVA, país
     * @return vResultado, provincia
     * @throws BbvaARQException  */
    protected Vector getProvinciasPorPais(int codPaisBBVA) throws BbvaARQException {
        Vector vResultado = null;

        try {
        	Provincia provincia = new Provincia();
        	
        	provincia.setDescripcion(true);
        	
            vResultado = provincia.listaProvinciasPorPais(codPaisBBVA);

            return vResultado;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getProvinciasPorPais",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
	
	    
	/**Busca el código de la referencia auxiliar de una transferencia.
	 * @param vDatos vector con los datos del asunto
     * @return codigoRefAuxiliar, código de la referencia auxiliar 
     * @throws BbvaARQException  */
    protected String getRefAuxiliar(Vector vDatos) throws BbvaARQException{
    
        String empresaAuxiliar = "";
        String codigoRefAuxiliar = "";
        Vector vectorDatos = new Vector();
        
        try{
        	
        	// The order of this vector is what getReferenciaAuxiliar receives: external reference,
        	// the fixed "NOM", bank, product, subproduct, menu service code, the three caller
        	// values, and then the company. The numeric ones are parsed from context strings.
        	vectorDatos.addElement(getValueAt("s_cod_refext"));
        	vectorDatos.addElement("NOM");  
        	vectorDatos.addElement(new Integer(getBancoProductoReferencia()));
        	vectorDatos.addElement(new Integer(getProducto()));
        	vectorDatos.addElement(new Integer(getSubproducto()));
        	vectorDatos.addElement(new Integer(getCodigoServicioMenu()));
        	// vDatos must hold a String at index 0, an Integer at 1 and a String at 2. A different
        	// type fails the cast and is wrapped as a generic exception.
        	vectorDatos.addElement((String)vDatos.get(0));
        	vectorDatos.addElement((Integer)vDatos.get(1));
        	vectorDatos.addElement((String)vDatos.get(2));
        	vectorDatos.addElement(getEmpresa());
           
        	TLCLSvReferenciaAuxiliar refAux = new TLCLSvReferenciaAuxiliar(getIdSession());
        	
        	codigoRefAuxiliar = refAux.getReferenciaAuxiliar(vectorDatos);
        	
        	// Everything from index 8 onward of the returned reference becomes the auxiliary
        	// company. For example, "ABCDEFGH1234" stores "1234". A reference shorter than 8
        	// characters throws, and that exception is wrapped below.
        	empresaAuxiliar = codigoRefAuxiliar.substring(8);
			setValueAt("s_cod_logon_aux", empresaAuxiliar);
			setValueAt("s_cod_ref_aux", codigoRefAuxiliar);
			
			return codigoRefAuxiliar;
		} catch (DSEObjectNotFoundException ne) {
			TLCLTrace.trace(8,this.getClass().getName(), "getRefAuxiliar", "No está definido el valor refernciado en el contexto " + ne.getMessage(), ne);
		} catch(BbvaNGException nge) {
			TLCLTrace.trace(8,this.getClass().getName(), "getRefAuxiliar", "Error al ejecutar el servicio " + nge.getMessage(), nge);
		} catch(Exception e) {
			TLCLTrace.trace(8,this.getClass().getName(), "getRefAuxiliar", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		
		// A missing context element or a service error is only traced. The method then returns
		// what it has reached: an empty string if the service did not answer, or the reference if
		// only the context update failed.
		return codigoRefAuxiliar;
	}
	
	    
    /**Busca el código de la referencia externa en el contexto.
	 * @return refExterna, codigo de referencia externa
     * @throws BbvaARQException   */
    protected String getRefExterna() throws BbvaARQException {

        String refExterna;

        try {
            refExterna = (String) getValueAt("s_cod_refext");

            return refExterna;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getRefExterna",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene la ruta base
     * @return sRutabase, ruta base.
     * @throws BbvaARQException*/
    protected String getRutaBase() throws BbvaARQException {

        String sRutabase;

        try {
            String sCanal = getCanal();
            String sBanco = getASTReferencia();
            String sEmpresa = getEmpresa();
            // The base path is the configured "pathFicheros", a file separator, and the mailbox
            // route for channel, bank and company.
            sRutabase = (Settings.getSettings()).getElementAt("pathFicheros").getValue().toString();
            sRutabase = sRutabase.concat(File.separator).concat(RutaBuzones.calculaRuta(Integer.parseInt(sCanal), Integer.parseInt(sBanco),
                                         sEmpresa));
            // The last character is dropped whatever it is. For example, a combined "base/A/B/"
            // becomes "base/A/B".
            sRutabase = sRutabase.substring(0, sRutabase.length() - 1);

            return sRutabase;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getRutaBase",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**Obtiene la ruta completa
     * @return sRutaCompleta, ruta completa.
     * @throws BbvaARQException*/
    protected String getRutaCompleta() throws BbvaARQException {

        String sRutaBase;
        String sRutaCompleta;

        try {
            sRutaBase = getRutaBase();
            // For example, base "base/A/B" and reference "R1" give "base/A/B/R1" with a Unix
            // separator.
            sRutaCompleta = sRutaBase.concat(File.separator).concat(getRefExterna());

            return sRutaCompleta;
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getRutaCompleta",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene el servicio domestico del AST
     * @param servicioGlobal
     * @param ast , id banco
     * @return serviciodomestico del AST
     * @throws BbvaARQException  */
    protected Integer getServicioDomesticoAST(Integer servicioGlobal, Integer ast) throws BbvaARQException {

        Hashtable hGServiciosGlobales = new Hashtable();
        Hashtable hASTDomesticos = new Hashtable();

        try {
            // g_servicios_globales maps a global service to a table of AST to domestic service.
            // This returns null when the AST has no entry, and raises when the global service is
            // missing.
            hGServiciosGlobales = (Hashtable) getValueAt("g_servicios_globales");
            hASTDomesticos = (Hashtable) hGServiciosGlobales.get(servicioGlobal);

            return (Integer) hASTDomesticos.get(ast);
        } catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getServicioDomesticoAST",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
 /**Extrae el servicio domestico
     * @param bancoBBVA, nombre del bancoBBVA
     * @param servicioGlobal, valor del servicio
     * @return intServDomestico, valor del servicio domestico
     * @throws BbvaARQException*/
    protected Integer getServicioDomesticoBanco(Integer servicioGlobal, Integer bancoBBVA) throws BbvaARQException {
        Integer intServDomestico;
        try {
        	
            // The bank is first resolved to its AST through g_bancos, then looked up in
            // g_servicios_globales.
            intServDomestico = getServicioDomesticoAST(servicioGlobal, getASTBanco(bancoBBVA));
        	
            return intServDomestico;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getServicioDomesticoBanco",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**El servicio global
     * @param claseOrden, clase de orden
     * @return hDatosClaseOrden indicando el servicio global 
     * @throws BbvaARQException*/
    protected Integer getServicioGlobal(String claseOrden) throws BbvaARQException {

        Hashtable hGClasesOrdenes = new Hashtable();
        Hashtable hDatosClaseOrden = new Hashtable();

        try {
            hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");
            hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(claseOrden);

            // An order class missing from g_clases_ordenes raises, and the exception is wrapped. A
            // class without "SERV_GLOBAL" returns null.
            return (Integer) hDatosClaseOrden.get("SERV_GLOBAL");
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getServicioGlobal",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene el servicio global
     * @param servicioDomestico, servicio doméstico
     * @param ast, banco 
     * @return servicio global del AST
     * @throws BbvaARQException   */
    protected Integer getServicioGlobalAST(Integer servicioDomestico, Integer ast) throws BbvaARQException{
    	
    	Hashtable hGServiciosDomesticos = new Hashtable();
    	Hashtable hDomesticosGlobales = new Hashtable();
    	
    	try{
    		// The nesting here is the reverse of g_servicios_globales: first by AST, then by
    		// domestic service, giving the global service.
    		hGServiciosDomesticos = (Hashtable)getValueAt("g_servicios_domesticos");
    		hDomesticosGlobales = (Hashtable)hGServiciosDomesticos.get(ast);
    		
    		return (Integer)hDomesticosGlobales.get(servicioDomestico);
    	}
    	catch (Exception e) {
    		TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getServicioGlobalAST",e.getMessage(), e);
    		throw BbvaARQException.tipificarExcepcion(null, e);
    	}
    }
    
 /**Extrae el servicio global según el servicio doméstico y el banco
     * @param servicioDomestico, servicio doméstico
     * @param bancoBBVA, banco
     * @return intServicioGlobal, servicio global.
     * @throws BbvaARQException*/
    protected Integer getServicioGlobalBanco(Integer servicioDomestico, Integer bancoBBVA) throws BbvaARQException {
        Integer intServicioGlobal;
        try {
        	
            // The bank is first resolved to its AST, then looked up in g_servicios_domesticos.
            intServicioGlobal = getServicioGlobalAST(servicioDomestico, getASTBanco(bancoBBVA));
        	
            return intServicioGlobal;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getServicioGlobalBanco",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Extrae el subproducto del contexto
     * @return sSubproducto, devuelve el subproducto
     * @throws BbvaARQException*/
    protected String getSubproducto() throws BbvaARQException {

        String sSubproducto;

        try {
            sSubproducto = (String) getValueAt("s_subproducto");

            return sSubproducto;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getSubproducto",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene el subtipo de la orden
     * @return subtipo de la orden
     * @throws BbvaARQException */
    protected String getSubTipoClaseOrden(String claseOrden) throws BbvaARQException {

        Hashtable hGClasesOrdenes = new Hashtable();
        Hashtable hDatosClaseOrden = new Hashtable();

        try {
            hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");
            hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(claseOrden);

            return (String) hDatosClaseOrden.get("SUBTIPO");
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getSubTipoClaseOrden",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
  
    /**Extrae el tipo de la orden
     * @param claseOrden, orden
     * @return tipo de la orden
     * @throws BbvaARQException*/
    protected String getTipoClaseOrden(String claseOrden) throws BbvaARQException {		
	    
        Hashtable hGClasesOrdenes = new Hashtable();
        Hashtable hDatosClaseOrden = new Hashtable();
		
		try{
			hGClasesOrdenes = (Hashtable)getValueAt("g_clases_ordenes");
			hDatosClaseOrden = (Hashtable)hGClasesOrdenes.get(claseOrden);
			
			return (String)hDatosClaseOrden.get("TIPO");
		}
		catch (Exception e) {
			TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getTipoClaseOrden",e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
    }
        
    /**Extrae el usuario
     * @return cod_logon nombre del usuario
     * @throws BbvaARQException  */
    protected String getUsuario() throws BbvaARQException {

        String cod_logon;

        try {
            cod_logon = (String) getValueAt("s_cod_usuarisc");

            return cod_logon;
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getUsuario",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
	/**Hace rollback en la conexión con la base de datos 
	 * @throws BbvaARQException si ocurrió un problema al hacer Rollback en la base de datos  */
	protected void rollbackCash() throws BbvaARQException{
    	// Without an open control there is nothing to roll back, and the call does nothing.
    	if(controlServicioCash != null)
    		controlServicioCash.rollbackBD();
	}

	/**Hace rollback en la conexión con la base de datos 
	 * @throws BbvaARQException si ocurrió un problema al hacer Rollback en la base de datos  */
	protected void rollbackGlobal() throws BbvaARQException{
    	if(controlServicioGlobal != null)
    		controlServicioGlobal.rollbackBD();
	}
	
	/**Asigna el banco del asunto
     * @param bancoAsunto, banco del asunto.
     * @throws BbvaARQException  */
    protected void setBancoAsunto(Integer bancoAsunto) throws BbvaARQException {

        try {
            setValueAt("s_banco_asunto", bancoAsunto);
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "setBancoAsunto",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Asigna la empresa de la cuenta.
     * @param cod_logon_auxiliar es el código de la empresa de la cuenta.
     * @throws BbvaARQException  */
    public void setEmpresaAuxiliar(String cod_logon_auxiliar) throws BbvaARQException{     
    
        try {
            setValueAt("s_cod_logon_aux", cod_logon_auxiliar);
        }
        catch (Exception e) {
            TLCLTrace.trace(8,"TLCLOperacionMulticanal", "setEmpresaAuxiliar",e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
    
    /**Obtiene el nuevo código de servicio de la orden según el banco de producto de referencia
     * @param idOrden identificador de la orden.
     * @return código del servicio, o cadena vacía si hubo error.    */
	public String getNewCodigoServicio(String idOrden){
		
		String pais="";
		TLCLNuevosCodigoServicio instancia=null;
		String newCode=new String("");
		
		// Any failure is only traced, and an empty string is returned instead of throwing.
		try{			
			pais=getBancoProductoReferencia();
			instancia=TLCLNuevosCodigoServicio.getInstancia();
			newCode=instancia.getNewCodigoServicio(pais, idOrden);
		} catch(Exception e){
			TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getNewCodigoServicio",e.getMessage(), e);
		}
		
		
		return newCode;
	}
	
	/**Obtiene el identificador de sesión del contexto, según la referencia configurada en la cabecera ASTA
	 * @return identificador de sesión, o null si no se encuentra */
	public String getIdSession() {
		String resultado = null;
		KeyedCollection kC = null;
		String refIdentificadorAsta = null;
		
		try {
			// The "CONTENIDO" setting holds the name of a context element, not the session itself.
			// For example, if it holds "x", the value of element x is returned.
			kC = (KeyedCollection) Settings.getSettings().getElementAt("WEBSERVICES.CORE.CABECERAASTA");
			
			refIdentificadorAsta = (String) kC.getValueAt("CONTENIDO");
			
			resultado = (String) this.getElementAt(refIdentificadorAsta).getValue();
		}
		catch (DSEObjectNotFoundException e) {
			e.printStackTrace();
		}
		
		// null is returned when the setting or the element is not found. Sessions built with this
		// id then receive null.
		return resultado;
	}
}
