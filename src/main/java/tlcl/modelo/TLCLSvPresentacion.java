package tlcl.modelo;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Vector;

import tlcl.configuracion.BbvaCashException;
import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.constantes.TLCLGnTipoOrdenes;
import tlcl.utilidades.TLCLTrace;

/**
 * Modela el acceso a una tabla de la BBDD relacionada con la clase, pero
 * incorporando datos de formateo para la inf para presentacion. Concretamente,
 * para contener unos datos de clase TLCLNeInfPresentacion. Extiende a la clase
 * SvBDconExcepcion Tiene el mismo modo de uso que dicha clase, con los
 * siguientes métodos adicionales:
 * <ul>
 * <li> obtenerDatosPresentacion. Devuelve en un objeto
 * TLCLNeInfPresentacion los datos contenidos en la tabla. </li>
 * <li> obtenerClaves. Devuelve un vector para las claves de los datos
 * seleccionados del formato representado por el objeto TLCLNeInfPresentacion.
 * </li>
 * <li> M\u00E9todos que permiten a\u00F1adir el formato de cada columna.
 * </ul>
 */
public abstract class TLCLSvPresentacion extends TLCLSvBDconExcepcion {

	// Contiene información con Datos y formato.
	protected TLCLNeInfPresentacion infPresenta;

	// Columnas para la presentación.
	public TLCLSvColumnasPresentacion columnasPresenta;

	protected String codCliente = "";

	/**
	 * Read only by tituloCodigoOrigen and tituloOrigen, through TLCLGnTipoOrdenes.getValue. It
	 * starts as an empty string, not null.
	 */
	protected String claseOrden = "";

	// Constantes.
	/** Incluir por igualdad. */
	public static final String IGUAL = "=";
	/** Excluir por distinto. */
	public static final String DISTINTO = "<>";

	/**
	 * Constructor de la clase.
	 * 
	 * @param sUser Nombre del usuario.
	 */
	public TLCLSvPresentacion(String sUser) {
		super(sUser);
		columnasPresenta = new TLCLSvColumnasPresentacion();
		// infPresenta stays an empty object until crearInfPresentacion fills it or
		// obtenerDatosPresentacion replaces it.
		infPresenta = new TLCLNeInfPresentacion();
	}

	/**
	 * Segundo Constructor de la clase.
	 * 
	 * @param infPresentacion Informaci&oacute;n de presentaci&oacute;n de la que se toman los datos.
	 * @param sUser Nombre del usuario.
	 */
	public TLCLSvPresentacion(TLCLNeInfPresentacion infPresentacion, String sUser) {
		super(sUser);
		columnasPresenta = new TLCLSvColumnasPresentacion();
		// The row vector of the given object becomes the table's own content vector, so rows seen
		// through tablaColumnas and through infPresentacion are the same objects. The format list
		// is not taken from it. columnasPresenta starts empty, and crearInfPresentacion later
		// replaces infPresentacion.vElementosPresentacion with that list.
		tablaColumnas.vContenidos = infPresentacion.vContenido;
		infPresenta = infPresentacion;
	}

	/**
	 * Especifica como tratar una columna Entero que se presenta como un texto
	 * especial.
	 * 
	 * @param sNombreColumna Campo que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void AccionTXT(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Entero.
		Entero(sNombreColumna, bClave);
		// El formato que corresponda.

		columnasPresenta.cargaColumnaPresentacion(24, bClave, sTitulo, bVisible, iPosicion,
				bOrden, iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como ser\u00E1 un Byte en la presentacion
	 * 
	 * @param bClave true si es clave, false en caso contrario
	 * @param iAlineacion alineaci&oacute;n de la columna
	 * @param bOrden true si la columnase puede ordenar
	 */

	public void Byte(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// This calls the two-argument overload, not this method. The same pattern holds for the
		// Entero, Texto, Doble, Fecha, Short and DecimalGrande calls in the other methods.
		Byte(sNombreColumna, bClave);
		// The data field is registered before its presentation entry, the order every
		// single-column method here follows.
		columnasPresenta.cargaColumnaPresentacion(7, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Crea el objeto de informaci&oacute;n para la presentaci&oacute;n.
	 */

	public void crearInfPresentacion() {
		// Importamos los datos a infPresenta.
		infPresenta.vContenido = this.tablaColumnas.vContenidos;
		// These are plain reference assignments. infPresenta shares the content vector and the
		// presentation list with this instance, so entries added later through columnasPresenta
		// also appear in infPresenta.
		infPresenta.vElementosPresentacion = this.columnasPresenta.vElementosPresentacion;
		infPresenta.mClase = this.tablaColumnas.getMetaClase();
	}

	/**
	 * Especifica como tratar una columna de Texto que contiene una cuenta.
	 * 
	 * @param sNombreColumna Texto que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void Cuenta(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Texto.
		Texto(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(10, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * M\u00E9todo encargado de a\u00F1adir desde una sola acci\u00F3n los datos
	 * para la presentaci\u00F3n de una cuenta formateada
	 * 
	 * @param sNombreColumna Texto que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 */
	public void CuentaFormateada(String sNombreColumna, boolean bClave, String sNombreColumnaE, boolean bClaveE,
			String sTituloE, boolean bVisibleE, int iPosicionE, boolean bOrdenE, int iAlineacionE, int iAnchoColumnaE,
			String sNombreColumnaO, boolean bClaveO, String sTituloO, boolean bVisibleO, int iPosicionO,
			boolean bOrdenO, int iAlineacionO, int iAnchoColumnaO, String sNombreColumnaDC, boolean bClaveDC,
			String sTituloDC, boolean bVisibleDC, int iPosicionDC, boolean bOrdenDC, int iAlineacionDC,
			int iAnchoColumnaDC, String sNombreColumnaCta, boolean bClaveCta, String sTituloCta, boolean bVisibleCta,
			int iPosicionCta, boolean bOrdenCta, int iAlineacionCta, int iAnchoColumnaCta) {
		// Añadimos el campo Texto de la Cuenta.
		Texto(sNombreColumna, bClave);
		// Only sNombreColumna is registered as a data field. This entry and the four below all
		// hang from that one Texto call, so here presentation entries outnumber data fields by
		// four. This first entry is fixed: empty title, not visible, position 1, not sortable,
		// alignment 1, width 100.
		columnasPresenta.cargaColumnaPresentacion(1, bClave, "", false, 1, false,
				1, 100);

		// Añadimos los campos del Texto.
		columnasPresenta.cargaColumnaPresentacion(1, bClaveE, sTituloE, bVisibleE, iPosicionE, bOrdenE,
				iAlineacionE, iAnchoColumnaE);
		// The entity, office, DC and number entries are added in this sequence after the hidden
		// full-account entry. Their own iPosicion values are passed through unchanged.
		columnasPresenta.cargaColumnaPresentacion(1, bClaveO, sTituloO, bVisibleO, iPosicionO, bOrdenO,
				iAlineacionO, iAnchoColumnaO);
		// DC
		columnasPresenta.cargaColumnaPresentacion(1, bClaveDC, sTituloDC, bVisibleDC, iPosicionDC,
				bOrdenDC, iAlineacionDC, iAnchoColumnaDC);
		// Número
		columnasPresenta.cargaColumnaPresentacion(1, bClaveCta, sTituloCta, bVisibleCta, iPosicionCta,
				bOrdenCta, iAlineacionCta, iAnchoColumnaCta);
	}

	/**
	 * Método usado para añadir las cuentas internacionales
	 * 
	 * @param sNombreColumnaP Texto P que referencia, tiene que ser distinto de
	 *        null.
	 * @param bClaveP true si se quiere que sea una columna clave.
	 * @param sTituloP T&iacute;tulo para la columna P, tiene que ser distinto de
	 *        null.
	 * @param bVisibleP true si se quiere que la columna P sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicionP Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrdenP true si la columna P se puede ordenar.
	 * @param iAlineacionP alineaci&oacute;n de la columna P.
	 * @param iAnchoColumnaP entero con el ancho de la columna P.
	 *
	 * @param sNombreColumnaC Texto C que referencia, tiene que ser distinto de
	 *        null.
	 * @param bClaveC true si se quiere que sea una columna clave.
	 * @param sTituloC T&iacute;tulo para la columna C, tiene que ser distinto de
	 *        null.
	 * @param bVisibleC true si se quiere que la columna C sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicionC Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrdenC true si la columna C se puede ordenar.
	 * @param iAlineacionC alineaci&oacute;n de la columna C.
	 * @param iAnchoColumnaC entero con el ancho de la columna C.
	 */

	public void CuentasInternacionales(String sNombreColumnaP, boolean bClaveP, String sTituloP, boolean bVisibleP,
			int iPosicionP, boolean bOrdenP, int iAlineacionP, int iAnchoColumnaP, String sNombreColumnaC,
			boolean bClaveC, String sTituloC, boolean bVisibleC, int iPosicionC, boolean bOrdenC, int iAlineacionC,
			int iAnchoColumnaC) {

		// Añadimos el campo Texto del Pais.
		Texto(sNombreColumnaP, bClaveP);
		// Añadimos los campos del Pais.
		columnasPresenta.cargaColumnaPresentacion(32, bClaveP, sTituloP, bVisibleP, iPosicionP, bOrdenP,
				iAlineacionP, iAnchoColumnaP);

		// Texto
		Texto(sNombreColumnaC, bClaveC);
		// Añadimos los campos de la cuenta.
		columnasPresenta.cargaColumnaPresentacion(10, bClaveC, sTituloC, bVisibleC, iPosicionC, bOrdenC,
				iAlineacionC, iAnchoColumnaC);

	}

	/**
	 * Especifica como tratar una columna de tipo Fecha.
	 * 
	 * @param sNombreColumna Fecha que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void Date(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos la Fecha.
		Fecha(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(11, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como tratar una columna de tipo Doble. Para doble con parte
	 * decimal.
	 * 
	 * @param sNombreColumna Doble que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void Doble(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Doble.
		Doble(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(5, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Elimina el elemento actual en la tabla de la bbdd.
	 * 
	 * @return true si la baja no devolvi&oacute; KO.
	 * @throws BbvaARQException
	 */
	private boolean eliminaElemento() throws BbvaARQException {
		String esKO = "KO";
		boolean bResul = false;
		try {
			// Only a first element equal to KO, ignoring case and surrounding spaces, counts as
			// failure; any other text counts as success. An empty result vector throws
			// ArrayIndexOutOfBoundsException and a null element throws NullPointerException.
			// Neither is a BbvaARQException, so both pass the catch below unchanged.
			if (!((String) baja().elementAt(0)).trim().equalsIgnoreCase(esKO)) {
				bResul = true;
			}
			return bResul;
		} catch (BbvaARQException bbvaEx) {
			throw bbvaEx;
		}
	}

	/**
	 * Elimina los elementos seleccionados de la base de datos correspondiente.
	 * 
	 * @return "OK" o "KO" seg&uacute;n el resultado de la &uacute;ltima baja.
	 * @throws BbvaARQException
	 */
	public String eliminarSeleccionados() throws BbvaARQException {
		final String TRAZA = "eliminarSeleccionados()";
		String respuesta = "";
		int i;
		Object objInf;
		int iIndice = 0;
		try {

			// vSeleccion holds Integer positions into vContenido. A non-Integer entry or a
			// position outside vContenido throws, and the catch below turns it into a
			// BbvaARQException. Rows handled before the failing one have already been deleted by
			// then.
			for (i = 0; i < infPresenta.vSeleccion.size(); i++) {
				objInf = new Object();
				// The entry is unboxed from Integer; a null entry throws NullPointerException,
				// which is caught below like the other failures.
				iIndice = ((Integer) infPresenta.vSeleccion.elementAt(i)).intValue();
				// Obtenemos el objeto seleccionado.
				objInf = infPresenta.vContenido.elementAt(iIndice);
				// Lo seleccionamos.
				tablaColumnas.setCursorActual(objInf);
				// filtroClave() takes no argument and is called only after the cursor is placed on
				// the selected row. The filter is stored in sFiltro before the delete is issued.
				sFiltro = tablaColumnas.filtroClave();

				// Eliminamos el elemento seleccionado.
				if (eliminaElemento() == true) {
					// respuesta is overwritten on every pass, so only the last delete decides the
					// result: with selections giving KO then OK, the method returns OK. An empty
					// vSeleccion returns the empty string, which is neither OK nor KO.
					respuesta = "OK";
				} else {
					respuesta = "KO";
				}
			}
			return respuesta;
		} catch (Exception e) {
			// Every exception, including a BbvaARQException from the delete, is traced and
			// typified again before leaving, so the caller never sees the original exception
			// object directly.
			TLCLTrace.trace(8, getClass().getName(), TRAZA, e.getMessage(), e);
			// Tipificamos la excepci\u00F3n.
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Especifica como tratar una columna de tipo Entero.
	 * 
	 * @param sNombreColumna Entero que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void Entero(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Entero.
		Entero(sNombreColumna, bClave);
		// El formato que corresponda.

		columnasPresenta.cargaColumnaPresentacion(2, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como tratar una columna de tipo Entero que contiene un
	 * n&uacute;mero de cheque.
	 * 
	 * @param sNombreColumna Entero que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void EnteroNumeroCheque(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible,
			int iPosicion, boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Entero.
		Entero(sNombreColumna, bClave);
		// El formato que corresponda.

		columnasPresenta.cargaColumnaPresentacion(42, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como tratar una columna de tipo Doble con formato euro.
	 * 
	 * @param sNombreColumna Doble que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void Euro(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Doble.
		Doble(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(21, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como tratar una columna de tipo DecimalGrande con formato euro.
	 * 
	 * @param sNombreColumna Decimal que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void EuroDecimal(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el DecimalGrande.
		DecimalGrande(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(21, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como tratar una columna de tipo Texto que contiene una fecha.
	 * 
	 * @param sNombreColumna Texto que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void Fecha(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Texto.
		Texto(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(11, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Rellena los elementos de formato de la tabla.
	 */
	public abstract void formatoTabla();

	/**
	 * Especifica como tratar una columna de Texto que contiene un idioma.
	 * 
	 * @param sNombreColumna C&oacute;digo de idioma que referencia, tiene que ser
	 *        distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void Idioma(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Texto.
		Texto(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(20, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como tratar una columna de tipo Doble con formato importe.
	 * 
	 * @param sNombreColumna Doble que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void Importe(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Doble.
		Doble(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(17, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como tratar una columna de tipo DecimalGrande con formato
	 * importe.
	 * 
	 * @param sNombreColumna Decimal que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void ImporteDecimal(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el DecimalGrande.
		DecimalGrande(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(17, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * M&eacute;todo encargado de a&ntilde;adir desde una sola acci&oacute;n los
	 * datos para la presentaci&oacute;n de un importe con su moneda
	 * (Monedas-Importes).
	 * 
	 * @param sNombreColumnaM Texto Moneda que referencia, tiene que ser distinto de
	 *        null.
	 * @param bClaveM true si se quiere que sea una columna clave.
	 * @param sTituloM T&iacute;tulo para la columna Moneda, tiene que ser distinto
	 *        de null.
	 * @param bVisibleM true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicionM Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrdenM true si la columna de moneda se puede ordenar.
	 * @param iAlineacionM alineaci&oacute;n de la columna M.
	 * @param iAnchoColumnaM entero con el ancho de la columna M.
	 * 
	 * @param sNombreColumnaI Doble Importe que referencia, tiene que ser distinto de
	 *        null.
	 * @param bClaveI true si se quiere que sea una columna clave.
	 * @param sTituloI T&iacute;tulo para la columna importe, tiene que ser distinto
	 *        de null.
	 * @param bVisibleI true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicionI Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrdenI true si se quiere ordenar por esta columna
	 * @param iAlineacionI alineaci&oacute;n de la columna importe.
	 * @param iAnchoColumnaI entero con el ancho de la columna importe.
	 * 
	 */
	public void ImporteEuPt(String sNombreColumnaM, boolean bClaveM, String sTituloM, boolean bVisibleM,
			int iPosicionM, boolean bOrdenM, int iAlineacionM, int iAnchoColumnaM, String sNombreColumnaI,
			boolean bClaveI, String sTituloI, boolean bVisibleI, int iPosicionI, boolean bOrdenI, int iAlineacionI,
			int iAnchoColumnaI) {

		// Añadimos el campo Texto de la moneda.
		Texto(sNombreColumnaM, bClaveM);
		// Añadimos los campos de Moneda.
		columnasPresenta.cargaColumnaPresentacion(13, bClaveM, sTituloM, bVisibleM, iPosicionM, bOrdenM,
				iAlineacionM, iAnchoColumnaM);

		// Añadimos importe EU/PT que referencia al campo doble.
		Doble(sNombreColumnaI, bClaveI);
		// Añadimos los campos de importe.
		columnasPresenta.cargaColumnaPresentacion(17, bClaveI, sTituloI, bVisibleI, iPosicionI, bOrdenI,
				iAlineacionI, iAnchoColumnaI);

	}

	/**
	 * M&eacute;todo encargado de a&ntilde;adir desde una sola acci&oacute;n los
	 * datos para la presentaci&oacute;n de un importe decimal con su moneda
	 * (Monedas-Importes).
	 * 
	 * @param sNombreColumnaM Texto Moneda que referencia, tiene que ser distinto de
	 *        null.
	 * @param bClaveM true si se quiere que sea una columna clave.
	 * @param sTituloM T&iacute;tulo para la columna Moneda, tiene que ser distinto
	 *        de null.
	 * @param bVisibleM true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicionM Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrdenM true si la columna de moneda se puede ordenar.
	 * @param iAlineacionM alineaci&oacute;n de la columna M.
	 * @param iAnchoColumnaM entero con el ancho de la columna M.
	 * 
	 * @param sNombreColumnaI Decimal Importe que referencia, tiene que ser distinto
	 *        de null.
	 * @param bClaveI true si se quiere que sea una columna clave.
	 * @param sTituloI T&iacute;tulo para la columna importe, tiene que ser distinto
	 *        de null.
	 * @param bVisibleI true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicionI Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrdenI true si se quiere ordenar por esta columna
	 * @param iAlineacionI alineaci&oacute;n de la columna importe.
	 * @param iAnchoColumnaI entero con el ancho de la columna importe.
	 */
	public void ImporteEuPtDecimal(String sNombreColumnaM, boolean bClaveM, String sTituloM, boolean bVisibleM,
			int iPosicionM, boolean bOrdenM, int iAlineacionM, int iAnchoColumnaM, String sNombreColumnaI,
			boolean bClaveI, String sTituloI, boolean bVisibleI, int iPosicionI, boolean bOrdenI, int iAlineacionI,
			int iAnchoColumnaI) {

		// Añadimos el campo Texto de la moneda.
		Texto(sNombreColumnaM, bClaveM);
		// Añadimos los campos de Moneda.
		columnasPresenta.cargaColumnaPresentacion(13, bClaveM, sTituloM, bVisibleM, iPosicionM, bOrdenM,
				iAlineacionM, iAnchoColumnaM);
		// Añadimos importe EU/PT que referencia al campo decimal.
		DecimalGrande(sNombreColumnaI, bClaveI);
		// Añadimos los campos de importe.
		columnasPresenta.cargaColumnaPresentacion(17, bClaveI, sTituloI, bVisibleI, iPosicionI, bOrdenI,
				iAlineacionI, iAnchoColumnaI);
	}

	/**
	 * M&eacute;todo encargado de a&ntilde;adir desde una sola acci&oacute;n los
	 * datos para la presentaci&oacute;n de un importe (Importe-Moneda Clase).
	 * 
	 * @param sNombreColumnaI Doble que referencia, tiene que ser distinto de null.
	 * @param bClaveI true si se quiere que sea una columna clave.
	 * @param sTituloI T&iacute;tulo para la columna Importe, tiene que ser distinto
	 *        de null.
	 * @param bVisibleI true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicionI Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrdenI true si se quiere ordenar por esta columna
	 * @param iAlineacionI alineaci&oacute;n de la columna de importe.
	 * @param iAnchoColumnaI entero con el ancho de la columna de importe.
	 * 
	 * @param sNombreColumnaM Texto Moneda que referencia, tiene que ser distinto de
	 *        null.
	 * @param bClaveM true si se quiere que sea una columna clave.
	 * @param sTituloM T&iacute;tulo para la columna Moneda, tiene que ser distinto
	 *        de null.
	 * @param bVisibleM true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicionM Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param iAlineacionM alineaci&oacute;n de la columna de moneda.
	 * @param iAnchoColumnaM entero con el ancho de la columna de moneda.
	 * 
	 * @param bClaveC true si se quiere que sea una columna clave.
	 * @param sTituloC T&iacute;tulo para la columna de clase de moneda, tiene que
	 *        ser distinto de null.
	 * @param bVisibleC true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicionC Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param iAlineacionC alineaci&oacute;n de la columna de clase.
	 * @param iAnchoColumnaC entero con el ancho de la columna de clase de moneda.
	 */
	public void ImporteEuro(String sNombreColumnaI, boolean bClaveI, String sTituloI, boolean bVisibleI,
			int iPosicionI, boolean bOrdenI, int iAlineacionI, int iAnchoColumnaI, String sNombreColumnaM,
			boolean bClaveM, String sTituloM, boolean bVisibleM, int iPosicionM, boolean bOrdenM, int iAlineacionM,
			int iAnchoColumnaM, boolean bClaveC, String sTituloC, boolean bVisibleC, int iPosicionC, boolean bOrdenC,
			int iAlineacionC, int iAnchoColumnaC) {

		// Añadimos importe que referencia al campo doble.
		Doble(sNombreColumnaI, bClaveI);
		// Añadimos los campos de importe.
		columnasPresenta.cargaColumnaPresentacion(17, bClaveI, sTituloI, bVisibleI, iPosicionI, bOrdenI,
				iAlineacionI, iAnchoColumnaI);

		// Añadimos el campo Texto de la moneda.
		Texto(sNombreColumnaM, bClaveM);
		// Añadimos los campos de Moneda.
		columnasPresenta.cargaColumnaPresentacion(1, bClaveM, sTituloM, bVisibleM, iPosicionM, bOrdenM,
				iAlineacionM, iAnchoColumnaM);
		// Añadimos los campos de Clase de moneda.
		columnasPresenta.cargaColumnaPresentacion(18, bClaveC, sTituloC, bVisibleC, iPosicionC, bOrdenC,
				iAlineacionC, iAnchoColumnaC);
	}

	/**
	 * M\u00E9todo para obtener las claves de los datos seleccionados del formato
	 * representado por el objeto TLCLNeInfPresentacion pasado como
	 * par\u00E1metro. Por defecto devuelve un vector vac\u00EDo.
	 * 
	 * @param infPresentacion Formato representado por TLCLNeInfPresentacion.
	 * @return Vector Vector con las claves.
	 */
	public Vector obtenerClaves(TLCLNeInfPresentacion infPresentacion) {
		// Contiene los datos a modificar con el formato nuevo.
		Vector vDatosAModificar = new Vector();
		// The default ignores its argument and always returns a new empty Vector, never null.
		return vDatosAModificar;
	}

	/**
	 * Devuelve los datos correspondientes en formato presentaci&oacute;n. Por
	 * defecto devuelve null.
	 * 
	 * @param sCodCliente C&oacute;digo de cliente.
	 * @param sClave Cadena de consulta.
	 * @return Los datos en formato presentacion.
	 * @throws Exception
	 */
	public TLCLNeInfPresentacion obtenerDatos(String sCodCliente, String sClave) throws Exception {
		// The default ignores both arguments and returns null, so callers of the base version must
		// handle null.
		return null;
	}

	/**
	 * M\u00E9todo que devuelve un objeto TLCLNeInfPresentacion que contiene
	 * informaci\u00F3n de presentaci\u00F3n y datos para que se pueda representar en
	 * una tabla.
	 * 
	 * @return infPresenta Objeto con la informaci\u00F3n respecto a la
	 *         presentaci\u00F3n.
	 * @throws BbvaARQException
	 */
	public TLCLNeInfPresentacion obtenerDatosPresentacion() throws BbvaARQException {
		// Holds the result for the zero-row case. When rows exist it is replaced by infPresenta
		// itself, so the caller then shares the object this instance keeps.
		TLCLNeInfPresentacion infPresentaResul = new TLCLNeInfPresentacion();
		String codError = "";

		// Infomación Sobre Presentación.
		infPresenta = new TLCLNeInfPresentacion();
		// The field infPresenta was replaced just above, and the content vector is replaced here
		// before select(). After this point, neither the object handed out by an earlier call nor
		// the object given to the second constructor is what this instance holds.
		tablaColumnas.vContenidos = new Vector();

		try {
			// Leemos los datos con SvBDconExcepciones.
			if (select() != -1) {
				// Había datos, formateamos y establecemos.
				if (numeroFilas() != 0) {
					// Importamos los datos a la infPresenta.
					crearInfPresentacion();
					// Devolvemos la información.
					infPresentaResul = infPresenta;
				} else {
					// Sin filas: solo se devuelve el formato.
					infPresentaResul.vElementosPresentacion = columnasPresenta.vElementosPresentacion;
					// With zero rows, infPresenta stays the blank object created above. The format
					// and meta class go only into the returned object, so recuperarInfPresentacion
					// then returns an object without them.
					infPresentaResul.mClase = tablaColumnas.getMetaClase();
				}
			} else {
				// A select() result of -1 is the only failure path here. Every other value, zero
				// rows included, leaves codError empty and skips the throw below.
				codError = "BD-000";
			}

			if (!codError.trim().equalsIgnoreCase("")) {
				// The exception is raised inside the try, so the catch below traces it and the
				// caller receives whatever tipificarExcepcion builds from it, not this
				// BbvaCashException as such.
				BbvaCashException bbvaEx = new BbvaCashException(codError, TLCLGnAplicacion.obtenerExcepcion(codError));
				throw bbvaEx;
			}

			return infPresentaResul;
		} catch (Exception e) {
			// Trazamos la excepci\u00F3n.
			TLCLTrace.trace(8, getClass().getName(), "obtenerDatosPresentacion()", e.getMessage(),
					e);
			// Tipificamos la excepci\u00F3n.
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Especifica como tratarla columna de un periodo
	 *
	 * @param sNombreColumna Texto que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo T&iacute;tulo para la columna.
	 * @param bVisible true si se quiere que la columna sea visible al
	 *        mostrarla.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion Alineaci&oacute;n de la columna.
	 * @param iAnchoColumna Ancho de la columna.
	 * @param tipoColumna entero con el tipo de dato.
	 * 
	 */
	public void Periodo(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna, int tipoColumna) {
		// Añadimos el Texto.
		Texto(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(tipoColumna, bClave, sTitulo, bVisible, iPosicion, bOrden, iAlineacion,
				iAnchoColumna);
	}

	/**
	 * M&eacute;todo para recuperar la informaci&oacute;n de presentaci&oacute;n.
	 * 
	 * @return TLCLNeInfPresentacion Referencia al objeto de presentaci&oacute;n.
	 */
	public TLCLNeInfPresentacion recuperarInfPresentacion() {
		// Returns the held reference, not a copy. After the second constructor this is the
		// caller's own object. After obtenerDatosPresentacion reads zero rows, it is a blank
		// object without format.
		return infPresenta;
	}
	
	/**
	 * Especifica como tratar una columna de tipo Short.
	 * 
	 * @param sNombreColumna Short que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void Short(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Short.
		Short(sNombreColumna, bClave);
		// El formato que corresponda.

		columnasPresenta.cargaColumnaPresentacion(43, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como tratar una columna de tipo S&oacute;lo N&uacute;meros.
	 * 
	 * @param sNombreColumna Entero que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void SoloNumeros(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Entero.
		Entero(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(33, bClave, sTitulo, bVisible, iPosicion,
				bOrden, iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como tratar una columna de Texto para visualizar una tarjeta
	 * 
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 */
	public void Tarjeta(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Texto.
		Texto(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(16, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}

	/**
	 * Especifica como tratar una columna de Texto.
	 * 
	 * @param sNombreColumna Texto que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 */
	public void Texto(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna) {
		// Añadimos el Texto.
		Texto(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(1, bClave, sTitulo, bVisible, iPosicion, bOrden,
				iAlineacion, iAnchoColumna);
	}
	
	/**
	 * Especifica como tratar una columna de tipo Texto con el tipo de
	 * presentaci&oacute;n indicado.
	 * 
	 * @param sNombreColumna Texto que referencia, tiene que ser distinto de null.
	 * @param bClave true si se quiere que sea una columna clave.
	 * @param sTitulo t&iacute;tulo para la columna, tiene que ser distinto de null.
	 * @param bVisible true si se quiere que la columna sea visible al mostrarla
	 *        posteriormente.
	 * @param iPosicion Entero con la posici&oacute;n que ocupa en la tabla.
	 * @param bOrden true si la columna se puede ordenar.
	 * @param iAlineacion alineaci&oacute;n de la columna.
	 * @param iAnchoColumna entero con el ancho de la columna.
	 * @param iTipoColumna entero con el tipo de dato.
	 */
	public void Texto_Especial(String sNombreColumna, boolean bClave, String sTitulo, boolean bVisible, int iPosicion,
			boolean bOrden, int iAlineacion, int iAnchoColumna, int iTipoColumna) {
		// Añadimos el Texto.
		Texto(sNombreColumna, bClave);
		// El formato que corresponda.
		columnasPresenta.cargaColumnaPresentacion(iTipoColumna, bClave, sTitulo, bVisible, iPosicion, bOrden, iAlineacion, iAnchoColumna);
	}
	
	/**
	 * Obtiene el c&oacute;digo del t&iacute;tulo de la columna de c&oacute;digo
	 * de origen seg&uacute;n la clase de orden.
	 */
	protected String tituloCodigoOrigen() {
		// Maps the order class to a fixed four-digit title code. Classes 1, 4, 12, 120 and 121
		// share one code. Class 13 and every unlisted value give the same code, so changing either
		// the case 13 branch or the default alone splits them.
		String sTituloCodigoOrigen = "";
		switch (TLCLGnTipoOrdenes.getValue(claseOrden)) {
		case 1:
		case 4:
		case 12:
		case 120:
		case 121:
			sTituloCodigoOrigen = "0105";
			break;
		case 2:
			sTituloCodigoOrigen = "0409";
			break;
		case 8:
			sTituloCodigoOrigen = "1133";
			break;
		case 11:
			sTituloCodigoOrigen = "1099";
			break;
		case 13:
			sTituloCodigoOrigen = "0095";
			break;
		case 18:
			sTituloCodigoOrigen = "0020";
			break;
		default:
			sTituloCodigoOrigen = "0095";
			break;
		}

		return sTituloCodigoOrigen;
	}
	
	/**
	 * Obtiene el c&oacute;digo del t&iacute;tulo de la columna de origen
	 * seg&uacute;n la clase de orden.
	 */
	protected String tituloOrigen() {
		String sTituloOrigen = "";
		// Only classes 2, 8 and 15 get a code other than the default. The long list of cases above
		// yields the same value as the default, so it only matters if the default changes. Classes
		// 11 and 13 get distinct codes in tituloCodigoOrigen but share one here.
		switch (TLCLGnTipoOrdenes.getValue(claseOrden)) {
		case 1:
		case 3:
		case 4:
		case 6:
		case 11:
		case 12:
		case 13:
		case 120:
		case 121:
			sTituloOrigen = "0126";
			break;
		case 2:
			sTituloOrigen = "0400";
			break;
		case 8:
			sTituloOrigen = "1047";
			break;
		case 15:
			sTituloOrigen = "1894";
			break;
		default:
			sTituloOrigen = "0126";
			break;
		}
		return sTituloOrigen;
	}





}
