/*
 * Gives operation processes typed access to values held in their context: session fields such as
 * user, company, language, channel and product, plus shared catalogues of banks, order classes,
 * order states, currencies and service mappings stored as nested Hashtables and Vectors. Each
 * getter reads its key, casts or parses the value, and on any failure traces at level 8 and
 * rethrows through BbvaARQException.tipificarExcepcion, so callers see one exception type;
 * getNewCodigoServicio instead swallows the error and returns an empty string. Lookups for the
 * subject bank read s_banco_asunto, which actualizaDatosAsunto or setBancoAsunto must write first.
 * executeOP wraps the inherited execution, enriches any error, and calls copiarDesdeOP only after
 * a successful run.
 */
package tlcl.base.operacion;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaException;
import com.grupobbva.ii.sf.operacion.OperacionPresentacion;
import com.grupobbva.ii.sf.operacion.Proceso;
import com.grupobbva.tl.ne.modelo.general.usuarioempresa.ServicioAsuntoUsuarioEmpresa;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.Settings;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.comun.codigoservicio.TLCLNuevosCodigoServicio;
import tlcl.modelo.inf.online.TLCLNeInfListadoConceptosNoTraducibles;
import tlcl.utilidades.TLCLTrace;

public class TLCLProceso extends Proceso {

	/**
	 * Codes are zero-padded Strings, while getASTAsunto and getASTBanco return Integers, so
	 * comparing them needs a conversion: new Integer("0005") gives 5.
	 */
	public static final String AST_BANCO_FRANCES = "0005";

	public static final String AST_BANCO_GANADERO = "0004";

	public static final String AST_BANCO_BHIF = "0003";

	public static final String AST_BANCO_BANCOMER = "0002";

	public static final String AST_BANCO_CONTINENTAL = "0006";

	public static final String AST_BANCO_PUERTORICO = "0007";

	public static final String AST_BANCO_PROVINCIAL = "0008";

	public TLCLProceso() {
		super();
	}

	public TLCLProceso(String anOperationName) throws IOException {
		super(anOperationName);
	}

	public TLCLProceso(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}

	public TLCLProceso(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException,
			DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}

	/**
	 * Takes the subject bank from the service object and stores it under s_banco_asunto through
	 * setBancoAsunto, which every later *Asunto lookup reads. new Integer(...) accepts either an
	 * int or a numeric String here, and any failure, including one already typed by
	 * setBancoAsunto, is traced and passed through tipificarExcepcion.
	 */
	protected void actualizaDatosAsunto(ServicioAsuntoUsuarioEmpresa svAsunto) throws BbvaARQException {
		try {
			setBancoAsunto(new Integer(svAsunto.getIBancoAsun()));
		} catch (Exception e) {
			TLCLTrace
					.trace(8, "TLCLProceso", "actualizaDatosAsunto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Runs the inherited execution and, only if it finishes without throwing, copies data back
	 * with copiarDesdeOP. On failure the error buffer of the executed operation is appended to
	 * this process's buffer and the exception is tagged with this process as origin and a title of
	 * the form numOpcion@text, then rethrown.
	 */
	public void executeOP(OperacionPresentacion aOperation, String accion) throws BbvaException {
		try {
			super.executeOP(aOperation, accion);
		} catch (BbvaException bbvaEx) {
			getBufferError().append(getOperacionAEjecutar().getBufferErrorTotal());
			bbvaEx.setOrigen(this);
			try {
				// If numOpcion is missing, the DSEObjectNotFoundException is ignored: the title
				// stays unset and the trace below is skipped, but the exception is still thrown.
				bbvaEx.setParametroTitulo(getValueAt("numOpcion") + "@" + getBufferError().getValue(10));
				TLCLTrace.trace(32, "TLCLOperacionPresentacion", "executeOp()", "numOpcion="
						+ getValueAt("numOpcion"), null);
			} catch (DSEObjectNotFoundException aExc2) {
			}
			throw bbvaEx;
		} catch (Exception aExc) {
			// Any non-BbvaException is converted with the fixed code ARQ0000101 before getting the
			// same buffer, origin and title treatment as above.
			BbvaARQException bbvarq = BbvaARQException.tipificarExcepcion("ARQ0000101", aExc);
			getBufferError().append(getOperacionAEjecutar().getBufferErrorTotal());
			bbvarq.setOrigen(this);
			try {
				bbvarq.setParametroTitulo(getValueAt("numOpcion") + "@" + getBufferError().getValue(10));
				TLCLTrace.trace(32, "TLCLOperacionPresentacion", "executeOp()", "numOpcion="
						+ getValueAt("numOpcion"), null);
			} catch (DSEObjectNotFoundException aExc2) {
			}
			throw bbvarq;
		}
		copiarDesdeOP();
	}

	/**
	 * Looks up the subject bank (from getBancoAsunto) in the g_bancos table, whose keys are
	 * Integers and whose values are per-bank Hashtables, and parses that bank's "ast" value.
	 * Because it goes through toString, the entry may be a String or a number: "0005" yields 5. An
	 * unknown bank makes get return null, which throws and ends in a BbvaARQException.
	 */
	protected Integer getASTAsunto() throws BbvaARQException {
		try {
			Integer intASTasunto = new Integer(((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(getBancoAsunto())).get("ast").toString());
			return intASTasunto;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLOperacionPresentacion",
					"getASTAsunto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Same lookup as getASTAsunto but for the given bank; the key must be an Integer that equals a
	 * g_bancos key, so a String bank code finds nothing and fails.
	 */
	protected Integer getASTBanco(Integer bancoBBVA) throws BbvaARQException {
		try {
			Integer intASTasunto = new Integer(((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(bancoBBVA)).get("ast").toString());
			return intASTasunto;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getASTBanco",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns s_cod_bancoint as stored; a non-String value fails the cast and is rethrown as
	 * BbvaARQException.
	 */
	protected String getASTReferencia() throws BbvaARQException {
		try {
			return (String) getValueAt("s_cod_bancoint");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getASTReferencia",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Parses the toString of s_banco_asunto, so it reads back the Integer written by
	 * setBancoAsunto as well as a numeric String. A missing (null) value throws and is rethrown
	 * typed.
	 */
	protected Integer getBancoAsunto() throws BbvaARQException {
		try {
			return new Integer(getValueAt("s_banco_asunto").toString());
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getBancoAsunto",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Reads the same "paisIso" field as getPaisISOBanco for the given bank.
	 */
	protected String getBancoPresentacion(Integer bancoBBVA) throws BbvaARQException {
		try {
			String sBancoPresentacion = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(bancoBBVA)).get("paisIso");
			return sBancoPresentacion;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso",
					"getBancoPresentacion", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns s_cod_bancoprint; getNewCodigoServicio passes this value as the country argument for
	 * new service codes.
	 */
	protected String getBancoProductoReferencia() throws BbvaARQException {
		try {
			return (String) getValueAt("s_cod_bancoprint");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getBancoProductoReferencia",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Copies the keys of g_bancos into a new Vector; the order follows Hashtable iteration and is
	 * not sorted, and later changes to the table do not alter the returned Vector.
	 */
	public Vector getBancosGlobales() throws BbvaARQException {
		try {
			Vector vBancosGlobales = new Vector(((Hashtable) getValueAt("g_bancos"))
					.keySet());
			return vBancosGlobales;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getBancosGlobales()",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	protected String getCanal() throws BbvaARQException {
		try {
			return (String) getValueAt("s_canal");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getCanal",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Collects the order-class keys of g_clases_ordenes whose SERV_GLOBAL equals the given global
	 * service. A null argument matches nothing and yields an empty Vector, but an entry lacking
	 * SERV_GLOBAL throws on equals and the whole call fails.
	 */
	protected Vector getClasesOrden(Integer servicioGlobal) throws BbvaARQException {

		Hashtable hGClasesOrdenes = new Hashtable();
		Hashtable hDatosClaseOrden = new Hashtable();
		Vector vClasesOrden = new Vector();

		try {
			hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");

			String keyClaseOrden;
			Integer servGlobalAux;
			Enumeration enumAux = hGClasesOrdenes.keys();
			while (enumAux.hasMoreElements()) {
				keyClaseOrden = (String) enumAux.nextElement();
				hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(keyClaseOrden);

				servGlobalAux = (Integer) hDatosClaseOrden.get("SERV_GLOBAL");
				// equals is called on the stored value, so the argument must be an Integer; a Long
				// or String with the same digits never matches.
				if (servGlobalAux.equals(servicioGlobal))
					vClasesOrden.add(keyClaseOrden);

			}

			return vClasesOrden;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso",
					"getClasesOrden(Integer)", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}

	}

	/**
	 * Same scan as the Integer overload but matching the TIPO field by String equality; an entry
	 * without TIPO makes the call fail instead of being skipped.
	 */
	protected Vector getClasesOrden(String tipo) throws BbvaARQException {

		Hashtable hGClasesOrdenes = new Hashtable();
		Hashtable hDatosClaseOrden = new Hashtable();
		Vector vClasesOrden = new Vector();

		try {
			hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");

			String keyClaseOrden;
			String tipoOrdenAux;
			Enumeration enumAux = hGClasesOrdenes.keys();

			while (enumAux.hasMoreElements()) {
				keyClaseOrden = (String) enumAux.nextElement();
				hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(keyClaseOrden);

				tipoOrdenAux = (String) hDatosClaseOrden.get("TIPO");
				if (tipoOrdenAux.equals(tipo))
					vClasesOrden.add(keyClaseOrden);

			}
			return vClasesOrden;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso",
					"getClasesOrden(String)", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}

	}

	/**
	 * Keeps an order class if its SERV_GLOBAL equals any element of the given Vector. The
	 * servAsociado flag stops the inner scan at the first match, so each class is added at most
	 * once even when the Vector repeats a value: for [3, 3] and an entry with SERV_GLOBAL 3 it is
	 * added once. An empty Vector returns an empty result.
	 */
	protected Vector getClasesOrden(Vector servicioGlobal) throws BbvaARQException {
		Hashtable hGClasesOrdenes = new Hashtable();
		Hashtable hDatosClaseOrden = new Hashtable();
		Vector vClasesOrden = new Vector();

		try {
			hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");

			String keyClaseOrden;
			Integer servGlobalAux;
			Integer servGlobalVec;
			Enumeration enumAux = hGClasesOrdenes.keys();

			while (enumAux.hasMoreElements()) {
				keyClaseOrden = (String) enumAux.nextElement();
				hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(keyClaseOrden);

				servGlobalAux = (Integer) hDatosClaseOrden.get("SERV_GLOBAL");

				boolean servAsociado = false;
				for (int i = 0; i < servicioGlobal.size() && !servAsociado; i++) {
					servGlobalVec = (Integer) servicioGlobal.get(i);
					// Calls equals on the Vector element, so a class without SERV_GLOBAL simply
					// never matches here, while a null element in the Vector throws.
					if (servGlobalVec.equals(servGlobalAux)) {
						vClasesOrden.add(keyClaseOrden);
						servAsociado = true;
					}
				}

			}

			return vClasesOrden;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso",
					"getClasesOrden(Vector)", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Reads the application Settings rather than the process context, under the key "idBancos."
	 * plus the given id: for id X it looks up idBancos.X and casts the value to Integer.
	 */
	protected Integer getCodigoBanco(String idBanco) throws BbvaARQException {
		try {
			Integer iCodigoBanco = (Integer) Settings.getSettings().getValueAt(
					"idBancos." + idBanco);
			return iCodigoBanco;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getCodigoBanco",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Prefers PrComun.codigoServicio and falls back to datosAPP.pb_cod_serv only when the first
	 * lookup returns null. The first key is read twice; an exception from it is not retried with
	 * the second key but rethrown typed.
	 */
	protected String getCodigoServicioMenu() throws BbvaARQException {
		try {
			return (String) (getValueAt("PrComun.codigoServicio") == null ? getValueAt("datosAPP.pb_cod_serv")
					: getValueAt("PrComun.codigoServicio"));
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getCodigoServicioMenu",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Unlike getASTAsunto this casts codEntidadNacional directly, so the stored value must already
	 * be an Integer; a String there fails with ClassCastException, rethrown typed.
	 */
	protected Integer getCodNacionalAsunto() throws BbvaARQException {
		try {
			Integer intCodEntidadNacional = (Integer) ((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(getBancoAsunto())).get("codEntidadNacional");
			return intCodEntidadNacional;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getASTBanco",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Same direct Integer cast of codEntidadNacional as getCodNacionalAsunto, for the given bank.
	 */
	protected Integer getCodNacionalBanco(Integer bancoBBVA) throws BbvaARQException {
		try {
			Integer intCodNacionalBanco = (Integer) ((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(bancoBBVA)).get("codEntidadNacional");
			return intCodNacionalBanco;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getCodNacionalBanco",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns the descEntidad field of the given bank's g_bancos entry; a missing bank throws, a
	 * missing field returns null.
	 */
	protected String getDescripcionBanco(Integer bancoBBVA) throws BbvaARQException {
		try {
			String sDescripcionBanco = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(bancoBBVA)).get("descEntidad");
			return sDescripcionBanco;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso",
					"getDescripcionBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns the divExtr field of the given bank; getDivisasExtrajerasLocales collects this same
	 * field across all banks.
	 */
	protected String getDivisaExtranjeraLocalBanco(Integer bancoBBVA) throws BbvaARQException {
		try {
			String sDivisaExtranjeraLocalBanco = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(bancoBBVA)).get("divExtr");
			return sDivisaExtranjeraLocalBanco;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso",
					"getDivisaExtranjeraLocalBanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns the divLocal field of the given bank; getDivisasLocales collects it across all
	 * banks.
	 */
	protected String getDivisaLocalBanco(Integer bancoBBVA) throws BbvaARQException {

		try {
			String sDivisaLocalBanco = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(bancoBBVA)).get("divLocal");
			return sDivisaLocalBanco;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getDivisaLocalBanco",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Turns the g_divisasConsolidacion Vector of concept records into a Vector of their
	 * sCodValorDec strings, keeping the stored order and any duplicates. A record whose
	 * sCodValorDec is null throws, and the call fails as a whole.
	 */
	protected Vector getDivisasConsolidacion() throws BbvaARQException {
		Vector vInfAuxiliar = new Vector();
		Vector vDivisasConsolidadas = new Vector();
		TLCLNeInfListadoConceptosNoTraducibles infLCNTAux = new TLCLNeInfListadoConceptosNoTraducibles();
		try {
			vInfAuxiliar = (Vector) getValueAt("g_divisasConsolidacion");
			for (int i = 0; i < vInfAuxiliar.size(); i++) {
				infLCNTAux = (TLCLNeInfListadoConceptosNoTraducibles) vInfAuxiliar.elementAt(i);
				vDivisasConsolidadas.addElement(infLCNTAux.sCodValorDec.toString());
			}
			return vDivisasConsolidadas;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso",
					"getDivisasConsolidacion", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Builds the distinct set of divExtr values over all banks in g_bancos, in table iteration
	 * order. Deduplication uses contains, i.e. equals: three banks with A, A, B give [A, B]; banks
	 * with no divExtr add at most one null.
	 */
	protected Vector getDivisasExtrajerasLocales() throws BbvaARQException {
		try {
			Hashtable htCodBanco = new Hashtable();
			String sDivExtr = "";
			Vector vMonedasExtr = new Vector();
			htCodBanco = (Hashtable) getValueAt("g_bancos");
			for (Enumeration claves = htCodBanco.keys(); claves.hasMoreElements();) {
				// The cast requires g_bancos keys to be Integers; any other key type makes the
				// whole call fail.
				Integer clave = (Integer) claves.nextElement();
				Hashtable datosBanco = (Hashtable) htCodBanco.get(clave);
				sDivExtr = (String) datosBanco.get("divExtr");
				if (!vMonedasExtr.contains(sDivExtr))
					vMonedasExtr.add(sDivExtr);
			}

			return vMonedasExtr;

		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLOperacionPresentacion",
					"getDivisasExtrajerasLocales", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}

	}

	/**
	 * Same conversion as getDivisasConsolidacion, applied to g_divisasInfoGlobal.
	 */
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
			TLCLTrace.trace(8, "TLCLProceso", "getDivisasInfoGlobal",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Distinct divLocal values over all banks, deduplicated with contains in table iteration
	 * order.
	 */
	protected Vector getDivisasLocales() throws BbvaARQException {
		try {
			Hashtable htCodBanco = new Hashtable();
			String sDivLocal = "";
			String sDivExtr = "";
			Vector vMonedasLocales = new Vector();
			htCodBanco = (Hashtable) getValueAt("g_bancos");
			for (Enumeration claves = htCodBanco.keys(); claves.hasMoreElements();) {
				Integer clave = (Integer) claves.nextElement();
				Hashtable datosBanco = (Hashtable) htCodBanco.get(clave);
				sDivLocal = (String) datosBanco.get("divLocal");
				if (!vMonedasLocales.contains(sDivLocal))
					vMonedasLocales.add(sDivLocal);
			}

			return vMonedasLocales;

		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLOperacionPresentacion",
					"getDivisasLocales", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}

	}

	/**
	 * For each bank adds divLocal then divExtr, skipping any value already present from either
	 * field: banks (A, B) and (B, C) give [A, B, C] when the first is visited first.
	 */
	protected Vector getDivisasLocalesyExtranjeras() throws BbvaARQException {
		try {
			Hashtable htCodBanco = new Hashtable();
			String sDivLocal = "";
			String sDivExtr = "";
			Vector vDivisasLocalesyExtranjeras = new Vector();
			htCodBanco = (Hashtable) getValueAt("g_bancos");
			for (Enumeration claves = htCodBanco.keys(); claves.hasMoreElements();) {
				Integer clave = (Integer) claves.nextElement();
				Hashtable datosBanco = (Hashtable) htCodBanco.get(clave);
				sDivLocal = (String) datosBanco.get("divLocal");
				sDivExtr = (String) datosBanco.get("divExtr");
				if (!vDivisasLocalesyExtranjeras.contains(sDivLocal))
					vDivisasLocalesyExtranjeras.add(sDivLocal);
				if (!vDivisasLocalesyExtranjeras.contains(sDivExtr))
					vDivisasLocalesyExtranjeras.add(sDivExtr);

			}

			return vDivisasLocalesyExtranjeras;

		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLOperacionPresentacion",
					"getDivisasLocalesyExtranjeras", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}

	}

	/**
	 * Returns s_cod_logon as the company identifier.
	 */
	protected String getEmpresa() throws BbvaARQException {
		try {
			return (String) getValueAt("s_cod_logon");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getEmpresa", e.getMessage(),
					e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Scans every order type in g_estados_orden (type to Vector of rows, each row a Vector) and
	 * keeps whole rows whose element 1 equals "S" ignoring case. Rows are not deduplicated, so a
	 * row listed under two types appears twice. A row with fewer than two elements or a null flag
	 * makes the call fail.
	 */
	protected Vector getEstadosAuditables() throws BbvaARQException {
		Vector vEstadosAuditables = new Vector();

		try {
			Hashtable auxHash = (Hashtable) getValueAt("g_estados_orden");
			Enumeration auxEnum = auxHash.elements();

			while (auxEnum.hasMoreElements()) {
				Vector h = (Vector) auxEnum.nextElement();
				for (int i = 0; i < h.size(); i++) {
					Vector estadoOrden = (Vector) h.elementAt(i);
					if (((String) estadoOrden.elementAt(1)).equalsIgnoreCase("S"))
						vEstadosAuditables.addElement(estadoOrden);
				}
			}
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getEstadosAuditables",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return vEstadosAuditables;
	}

	/**
	 * Returns element 0 of each row stored for the given type, keeping row order. An unknown type
	 * makes get return null, so the call throws a BbvaARQException rather than returning an empty
	 * Vector.
	 */
	protected Vector getEstadosOrden(String tipo) throws BbvaARQException {
		Vector vEstadosOrden = null;

		try {
			vEstadosOrden = (Vector) ((Hashtable) getValueAt("g_estados_orden")).get(tipo);

			Vector resultado = new Vector();
			for (int i = 0; i < vEstadosOrden.size(); i++) {
				Vector aux = (Vector) vEstadosOrden.elementAt(i);
				resultado.addElement(aux.elementAt(0));
			}

			return resultado;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getEstadosOrden",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}

	}

	/**
	 * Returns the EXT field of the given order class; an unknown class throws, an entry without
	 * EXT returns null.
	 */
	protected String getExtensionClaseOrden(String claseOrden) throws BbvaARQException {

		Hashtable hGClasesOrdenes = new Hashtable();
		Hashtable hDatosClaseOrden = new Hashtable();

		try {
			hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");
			hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(claseOrden);

			return (String) hDatosClaseOrden.get("EXT");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getExtensionClaseOrden",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}

	}

	/**
	 * Parses s_idioma as a decimal String: "3" gives 3. The -1 start value is replaced on success;
	 * a missing, non-String or non-numeric value throws instead of returning -1.
	 */
	protected int getIdioma() throws BbvaARQException {
		try {
			int iIdioma = -1;
			Integer iAuxiliar = new Integer((String) getValueAt("s_idioma"));
			iIdioma = iAuxiliar.intValue();
			return iIdioma;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getIdioma",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Casts paisBBVA to String before parsing, so unlike getASTBanco a numeric Integer stored
	 * there fails with ClassCastException.
	 */
	protected Integer getPaisBBVABanco(Integer bancoBBVA) throws BbvaARQException {
		try {
			Integer intPaisBBVABanco = new Integer((String) ((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(bancoBBVA)).get("paisBBVA"));
			return intPaisBBVABanco;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso",
					"getPaisBBVABanco", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Same String cast and parse of paisBBVA as getPaisBBVABanco, for the bank stored in
	 * s_banco_asunto.
	 */
	protected Integer getPaisBBVAsunto() throws BbvaARQException {
		try {
			Integer intPaisBBVA = new Integer((String) ((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(getBancoAsunto())).get("paisBBVA"));
			return intPaisBBVA;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLOperacionPresentacion",
					"getASTAsunto", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns paisIso for the bank stored in s_banco_asunto.
	 */
	protected String getPaisISOAsunto() throws BbvaARQException {
		try {
			String sPaisISO = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(getBancoAsunto())).get("paisIso");
			return sPaisISO;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getPaisISOAsunto",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns paisIso for the given bank; getBancoPresentacion reads the same field.
	 */
	protected String getPaisISOBanco(Integer bancoBBVA) throws BbvaARQException {
		try {
			String sPaisISOBanco = (String) ((Hashtable) ((Hashtable) getValueAt("g_bancos"))
					.get(bancoBBVA)).get("paisIso");
			return sPaisISOBanco;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getPaisISOBanco",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns s_perAct as the user's active profile.
	 */
	protected String getPerfilUsuario() throws BbvaARQException {
		try {
			return (String) getValueAt("s_perAct");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getPerfilUsuario",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns s_producto; getSubproducto reads the companion key.
	 */
	protected String getProducto() throws BbvaARQException {
		try {
			return (String) getValueAt("s_producto");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getProducto",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns s_cod_refext as stored.
	 */
	protected String getRefExterna() throws BbvaARQException {
		try {
			return (String) getValueAt("s_cod_refext");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getRefExterna",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * g_servicios_globales maps a global service to a table from AST code to domestic service. An
	 * unknown global service throws, while a known one without that AST returns null.
	 */
	protected Integer getServicioDomesticoAST(Integer servicioGlobal, Integer ast)
			throws BbvaARQException {
		Hashtable hGServiciosGlobales = new Hashtable();
		Hashtable hASTDomesticos = new Hashtable();

		try {
			hGServiciosGlobales = (Hashtable) getValueAt("g_servicios_globales");
			hASTDomesticos = (Hashtable) hGServiciosGlobales.get(servicioGlobal);

			return (Integer) hASTDomesticos.get(ast);
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso",
					"getServicioDomesticoAST", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}

	}

	/**
	 * Resolves the bank's AST through getASTBanco, then maps the global service with it. A failure
	 * in either call is traced there, traced again here and typed a second time before reaching
	 * the caller.
	 */
	protected Integer getServicioDomesticoBanco(Integer servicioGlobal, Integer bancoBBVA)
			throws BbvaARQException {
		try {
			Integer intServDomestico = getServicioDomesticoAST(servicioGlobal,
					getASTBanco(bancoBBVA));
			return intServDomestico;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getServicioDomesticoBanco",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns the SERV_GLOBAL field of the given order class, the same field
	 * getClasesOrden(Integer) matches on.
	 */
	protected Integer getServicioGlobal(String claseOrden) throws BbvaARQException {

		Hashtable hGClasesOrdenes = new Hashtable();
		Hashtable hDatosClaseOrden = new Hashtable();
		try {
			hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");
			hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(claseOrden);
			return (Integer) hDatosClaseOrden.get("SERV_GLOBAL");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getServicioGlobal",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * g_servicios_domesticos nests the other way round from g_servicios_globales: it is keyed
	 * first by AST, then by domestic service. An unknown AST throws; an unknown domestic service
	 * returns null.
	 */
	protected Integer getServicioGlobalAST(Integer servicioDomestico, Integer ast)
			throws BbvaARQException {
		Hashtable hGServiciosDomesticos = new Hashtable();
		Hashtable hDomesticosGlobales = new Hashtable();

		try {
			hGServiciosDomesticos = (Hashtable) getValueAt("g_servicios_domesticos");
			hDomesticosGlobales = (Hashtable) hGServiciosDomesticos.get(ast);

			return (Integer) hDomesticosGlobales.get(servicioDomestico);
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getServicioGlobalAST",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Inverse of getServicioDomesticoBanco: resolves the bank's AST, then maps the domestic
	 * service to its global one, with the same double tracing on failure.
	 */
	protected Integer getServicioGlobalBanco(Integer servicioDomestico, Integer bancoBBVA)
			throws BbvaARQException {
		try {
			Integer intServicioGlobal = getServicioGlobalAST(servicioDomestico,
					getASTBanco(bancoBBVA));
			return intServicioGlobal;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getServicioGlobalBanco",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns s_subproducto as stored.
	 */
	protected String getSubproducto() throws BbvaARQException {
		try {
			return (String) getValueAt("s_subproducto");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getSubproducto",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns the SUBTIPO field of the given order class; an unknown class throws.
	 */
	protected String getSubTipoClaseOrden(String claseOrden) throws BbvaARQException {

		Hashtable hGClasesOrdenes = new Hashtable();
		Hashtable hDatosClaseOrden = new Hashtable();
		try {
			hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");
			hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(claseOrden);
			return (String) hDatosClaseOrden.get("SUBTIPO");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getSubTipoClaseOrden",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns the TIPO field of the given order class, the same field getClasesOrden(String)
	 * filters on.
	 */
	protected String getTipoClaseOrden(String claseOrden) throws BbvaARQException {

		Hashtable hGClasesOrdenes = new Hashtable();
		Hashtable hDatosClaseOrden = new Hashtable();

		try {
			hGClasesOrdenes = (Hashtable) getValueAt("g_clases_ordenes");
			hDatosClaseOrden = (Hashtable) hGClasesOrdenes.get(claseOrden);
			return (String) hDatosClaseOrden.get("TIPO");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getTipoClaseOrden",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Returns s_cod_usuarisc as the user code.
	 */
	protected String getUsuario() throws BbvaARQException {
		try {
			return (String) getValueAt("s_cod_usuarisc");
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getUsuario",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Stores the bank as an Integer under s_banco_asunto; getBancoAsunto reads it back through
	 * toString, so the value round-trips unchanged.
	 */
	protected void setBancoAsunto(Integer bancoAsunto) throws BbvaARQException {
		try {
			setValueAt("s_banco_asunto", bancoAsunto);
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "setBancoAsunto",
					e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Asks the TLCLNuevosCodigoServicio singleton for the new code of the given order, using
	 * getBancoProductoReferencia as the country. Unlike the other getters it never throws: any
	 * failure is traced and the empty string is returned, so callers must treat "" as no code
	 * found.
	 */
	public String getNewCodigoServicio(String idOrden) {
		String newCode = new String("");

		try {

			String pais = getBancoProductoReferencia();

			TLCLNuevosCodigoServicio instancia = TLCLNuevosCodigoServicio.getInstancia();
			newCode = instancia.getNewCodigoServicio(pais, idOrden);
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLProceso", "getNewCodigoServicio",
					e.getMessage(), e);
		}

		return newCode;
	}
}
