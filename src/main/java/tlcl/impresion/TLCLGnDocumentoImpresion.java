/*
 * Turns header, body and footer data into a paginated HTML print job, written as files under the
 * temporary print directory. generarDocumento drives it: it first measures the footer height, then
 * asks the subclass header and body generators for one page at a time. Each page's HTML goes into
 * the shared CodigoHTML buffer and is saved through guardarPagina, which records the file name in
 * NombreFicheroPagina. Once every body entry is consumed, it writes an index page listing those
 * names and a presentation file that splices all pages into a template at its $PAGINAS and $CAMPO
 * markers. The page-name list is created by generarDocumento, so pages can only be named after
 * that call has started.
 */
package tlcl.impresion;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import tlcl.configuracion.TLCLGestorFicherosConfiguracion;
import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.impresion.componentes.TLCLGnCabeceraImpresion;
import tlcl.impresion.componentes.TLCLGnCuerpoImpresion;
import tlcl.impresion.componentes.TLCLGnIndiceExplorer;
import tlcl.impresion.componentes.TLCLGnIndiceImpresion;
import tlcl.impresion.componentes.TLCLGnPieImpresion;
import tlcl.impresion.componentes.TLCLGnPresentacionImpresion;
import tlcl.impresion.componentes.TLCLGnPresentacionImpresionXLS;
import tlcl.impresion.componentes.TLCLGnSinPie;
import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLGnHora;
import tlcl.utilidades.TLCLTrace;

/**
 * Subclasses supply the header, body and footer generators; the index and presentation generators
 * have defaults that subclasses may override.
 */
public abstract class TLCLGnDocumentoImpresion
{
	/**
	 * Lines per page, read from the print INI file in the constructor; it stays 0 when the
	 * orientation code is neither 8 nor 9.
	 */
	protected int numerolineas;
	/**
	 * HTML of whatever is being assembled: one page during the page loop, then the explorer or
	 * main index; each guardar method writes its current contents to disk.
	 */
	protected StringBuffer CodigoHTML;
	/**
	 * Path of the print INI file, built from RUTA_IMPRESION plus FICHERO_IMPRESION.
	 */
	protected String FicheroINI;
	protected TLCLNeInfParametros infParametros;
	/**
	 * Names, without directory, of the page files saved so far, in page order; generarDocumento
	 * creates a fresh vector and crearNombreFichero appends to it.
	 */
	public Vector NombreFicheroPagina;

	public TLCLGnDocumentoImpresion(TLCLNeInfParametros parametros)
	{
		infParametros = parametros;
		TLCLGestorFicherosConfiguracion fConfiguracion = new TLCLGestorFicherosConfiguracion();
		FicheroINI = new StringBuffer(String.valueOf(TLCLGnAplicacion.RUTA_IMPRESION))
				.append(TLCLGnAplicacion.FICHERO_IMPRESION)
				.toString();

		// Orientation 8 reads NLineasVERTICAL and 9 reads NLineasHORIZONTAL from section
		// ConfiguracionListados; a non-numeric value makes parseInt throw out of the constructor.
		if (parametros.iOrientacionPapel == 8)
			numerolineas = Integer.parseInt(
				fConfiguracion.getValorINI(FicheroINI, "ConfiguracionListados", "NLineasVERTICAL"));
		else
			if (parametros.iOrientacionPapel == 9)
				numerolineas = Integer.parseInt(
					fConfiguracion.getValorINI(FicheroINI, "ConfiguracionListados", "NLineasHORIZONTAL"));
	}

	/**
	 * Builds user + hora + "." + three-digit index + extension, records that relative name and
	 * returns it prefixed with the temporary print directory. For user U1, hora 101500, index 7
	 * and extension .htm the page is U1101500.007.htm; indexes of 1000 or more keep all their
	 * digits.
	 */
	public String crearNombreFichero(int indice, String hora)
			throws BbvaARQException
	{
		try {
			String NombreFichero = infParametros.sUsuario;

			NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(hora).toString();
			NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(".").toString();
			String temporal;
			// Rellena el indice con ceros a la izquierda hasta tres digitos
			for (temporal = new Integer(indice).toString(); temporal.length() < 3; temporal =
					new StringBuffer("0").append(temporal).toString())
				;
			NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(
					temporal).toString();
			NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(infParametros.sExtensionFichero).toString();
			// Registering before the directory is prefixed keeps the list relative; later readers
			// join each name back to RUTA_IMPRESION_TEMPORAL.
			NombreFicheroPagina.addElement(NombreFichero);
			NombreFichero = new StringBuffer(String.valueOf(
					TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL)).append("/")
					.append(NombreFichero).toString();

			return NombreFichero;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnAplicacion", "cargarDatosRed()", e
					.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Generates a header with the shared parameters and moves the lines it produced from
	 * lininternas into linprev, so the body generator counts header and footer lines as already
	 * used. The reassigned reference is not returned, so the caller sees the new counters only if
	 * generar returns the object it received.
	 */
	private TLCLGnCabeceraImpresion generarCabecera(Vector datoscabecera,
			TLCLNeInfParamImpresion paramimpresion) throws BbvaARQException
	{
		TLCLGnCabeceraImpresion cabecera = getCabecera();
		try {
			paramimpresion = cabecera.generar(datoscabecera, paramimpresion);
			paramimpresion.linprev += paramimpresion.lininternas;
			paramimpresion.lininternas = 0;
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"generarCabecera()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return cabecera;
	}

	/**
	 * Outside the LOCAL environment, returns the presentation file name followed by the next page
	 * number; in LOCAL, returns the main index path, the full presentation path and that number.
	 * The number is one past the last printed page: starting at paginaInicial 5 and printing 3
	 * pages gives 8.
	 */
	public Vector generarDocumento(Vector datoscabecera, Vector datoscuerpo,
			Vector datospie) throws BbvaARQException
	{

		int numpaginas = 0;
		Vector vResultado=null;
		String nombrepresentacion;

		try {
			TLCLNeInfParamImpresion paramimpresion = new TLCLNeInfParamImpresion();
			TLCLGnCabeceraImpresion cabecera = getCabecera();
			TLCLGnPieImpresion pie = getPie();
			TLCLGnPieImpresion sinpie = new TLCLGnSinPie(infParametros);
			// The result is discarded here; generarPagina fetches the body generator again for
			// every page.
			getCuerpo();
			NombreFicheroPagina = new Vector();
			// One timestamp serves the whole run, so every page file shares it and the files
			// differ only by their index.
			String hora = new TLCLGnHora().cadenaHora();

			// The footer is generated once up front to learn how many lines it occupies; sinpie's
			// HTML is what non-final pages get instead of the real footer.
			paramimpresion = pie.generar(datospie, paramimpresion);
			sinpie.generar(datospie, paramimpresion);

			// lineaspie is reserved on every page by seeding linprev with it before the header is
			// generated.
			int lineaspie = paramimpresion.lininternas;
			paramimpresion.lininternas = 0;

			// Comprueba que el cuerpo trae la estructura de tabla esperada
			((Vector)((Vector)datoscuerpo.elementAt(1)).elementAt(0)).size();
			// A fresh parameter object discards the counters left by the footer measurement; page
			// numbering starts at paginaInicial.
			paramimpresion = new TLCLNeInfParamImpresion();
			paramimpresion.pagina = infParametros.paginaInicial;

			// The loop ends only when the body generator advances indicePlantilla to the number of
			// entries in datoscuerpo; each pass builds and saves exactly one page.
			while (paramimpresion.indicePlantilla != datoscuerpo.size()) {
				paramimpresion.lininternas = 0;
				paramimpresion.linprev = lineaspie;
				cabecera = generarCabecera(datoscabecera, paramimpresion);
				paramimpresion = generarPagina(cabecera, datoscuerpo, pie,
						paramimpresion);

				numpaginas++;
				paramimpresion.pagina = paramimpresion.pagina + 1;
				// Only the page that consumes the last body entry receives the real footer; every
				// earlier page gets the footerless HTML.
				if (paramimpresion.indicePlantilla == datoscuerpo.size()){
					generarUltimaPagina(pie);}
				else
					CodigoHTML.append(sinpie.CodigoHTML);
				// guardarPagina adds one to this index, so the first page is saved with suffix
				// 001.
				this.guardarPagina(numpaginas-1, hora);

			}
			vResultado = new Vector();
			// The explorer index is built from the names collected by the loop, and its file name
			// is passed on to be spliced at the $CAMPO marker of the presentation template.
			nombrepresentacion = generarPaginaExplorer(numpaginas);
			nombrepresentacion = generarPaginaPresentacion(nombrepresentacion);
			// In LOCAL the page list is replaced by the presentation name, so the main index built
			// next has a single entry that points to it.
			if (TLCLGnAplicacion.ENTORNO.equals("LOCAL")) {
				NombreFicheroPagina.removeAllElements();
				NombreFicheroPagina.addElement(nombrepresentacion);
				vResultado.addElement( this.generarPaginaPrincipal( 1 ) );
				vResultado.addElement( TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL+"/"+nombrepresentacion );
			}
			else {
				vResultado.addElement(nombrepresentacion);
			}
			// paramimpresion is the object last returned by generarPagina, taken after the final
			// increment.
			vResultado.addElement(new Integer(paramimpresion.pagina));

		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"generarDocumento()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return vResultado;
	}

	/**
	 * Lets the body generator consume entries from cuerpo while it updates the shared counters. It
	 * then replaces CodigoHTML with the header HTML followed by the body HTML; generarDocumento
	 * appends the footer afterwards.
	 */
	protected TLCLNeInfParamImpresion generarPagina(TLCLGnCabeceraImpresion cabecera, Vector cuerpo,
				TLCLGnPieImpresion pie, TLCLNeInfParamImpresion paramimpresion) throws BbvaARQException
	{
		try {
			TLCLGnCuerpoImpresion Cuerpo = getCuerpo();

	 		paramimpresion = Cuerpo.generar(cuerpo, paramimpresion);


			this.CodigoHTML = new StringBuffer();
			this.CodigoHTML.append(cabecera.CodigoHTML);
			this.CodigoHTML.append(Cuerpo.CodigoHTML);

		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"generarPagina()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return paramimpresion;
	}

	/**
	 * Builds the two-part input the explorer index generator expects: element 0 holds the cabecera
	 * string and element 1 the page names, listed from last to first. For 3 pages the string is
	 * 100%,*,* and the names run page 3, page 2, page 1; with 0 pages both are empty. The result
	 * replaces CodigoHTML and is saved through guardarPaginaExplorer, whose relative name is
	 * returned.
	 */
	private String generarPaginaExplorer(int numeropaginas) throws BbvaARQException
	{
		String NombreFicheroPaginaExplorer;
		try {

			Vector datoscuerpo = new Vector();
			Vector datosbuclecuerpo = new Vector();
			Vector vTemporal = new Vector();

			TLCLGnCuerpoImpresion Cuerpo = getIndiceExplorer();

			int i;
			String cabecera = "";
			TLCLNeInfParamImpresion paramimpresion = new TLCLNeInfParamImpresion();
			paramimpresion.numbloque = 0;
			paramimpresion.indicebloque = 0;
			paramimpresion.linprev = 0;
			paramimpresion.lininternas = 0;
			paramimpresion.pagina = 1;

			if (numeropaginas > 0) {
				cabecera = "100%";
				// Takes the last recorded name, which belongs to page numeropaginas because the
				// loop registers exactly one name per page.
				datosbuclecuerpo.addElement(NombreFicheroPagina
					.elementAt(NombreFicheroPagina.size() - 1));
			}
			for (i = numeropaginas - 2; i >= 0; i--) {
				cabecera = new StringBuffer(String.valueOf(cabecera)).append(",*").toString();
				datosbuclecuerpo.addElement(NombreFicheroPagina.elementAt(i));
			}
			vTemporal.addElement(cabecera);
			datoscuerpo.addElement(vTemporal);
			vTemporal = new Vector();
			vTemporal.addElement(datosbuclecuerpo);
			datoscuerpo.addElement(vTemporal);

			Cuerpo.generar(datoscuerpo, paramimpresion);
			this.CodigoHTML = Cuerpo.CodigoHTML;
			NombreFicheroPaginaExplorer = guardarPaginaExplorer();
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"generarPaginaExplorer()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return NombreFicheroPaginaExplorer;
	}


	/**
	 * Writes the presentation file and returns its name as built: sNombreFichero plus extension
	 * when a non-blank name was requested, otherwise Presentacion<user><time><extension> placed
	 * under the temporary print directory. The template path is the template directory plus the
	 * INI value chosen by getPresentacion, then the language, a dot and IMPRESION.
	 */
	private String generarPaginaPresentacion(String PaginaPrincipal) throws BbvaARQException
	{

		String sNombreFicheroPresentacion = "";
		String sNombreFicheroPresentacionConRuta = "";

		if (infParametros.sNombreFichero!=null && !infParametros.sNombreFichero.trim().equals("")) {
			sNombreFicheroPresentacion = new StringBuffer(String.valueOf(infParametros.sNombreFichero))
					.append(infParametros.sExtensionFichero).toString();
			sNombreFicheroPresentacionConRuta = sNombreFicheroPresentacion;
		} else {
			sNombreFicheroPresentacion = "Presentacion";
			sNombreFicheroPresentacion = new StringBuffer(String
					.valueOf(sNombreFicheroPresentacion)).append(
					infParametros.sUsuario).toString();
			sNombreFicheroPresentacion = new StringBuffer(String
					.valueOf(sNombreFicheroPresentacion)).append(
					new TLCLGnHora().cadenaHora()).toString();
			sNombreFicheroPresentacion = new StringBuffer(String
					.valueOf(sNombreFicheroPresentacion)).append(
					infParametros.sExtensionFichero).toString();
			sNombreFicheroPresentacionConRuta = new StringBuffer(String
					.valueOf(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL))
					.append("/").append(sNombreFicheroPresentacion)
					.toString();
		}

		TLCLGestorFicherosConfiguracion fConfiguracion = new TLCLGestorFicherosConfiguracion();

		FicheroINI = new StringBuffer(String.valueOf(TLCLGnAplicacion.RUTA_IMPRESION)).append(
				TLCLGnAplicacion.FICHERO_IMPRESION).toString();

		StringBuffer sbNombreFICHEROPlantilla = new StringBuffer(
				TLCLGnAplicacion.RUTA_IMPRESION_PLANTILLAS);

		// Format 1 uses the XLS presentation, whose seccion and entrada select a different INI
		// entry for the template.
		sbNombreFICHEROPlantilla.append(fConfiguracion.getValorINI(FicheroINI,
			getPresentacion().seccion, getPresentacion().entrada));

		sbNombreFICHEROPlantilla.append(infParametros.sIdioma);
		sbNombreFICHEROPlantilla.append(".");
		sbNombreFICHEROPlantilla.append(TLCLGnAplicacion.IMPRESION);
		try {
			String sDatosFicheroPlantilla = leerDatosFichero(sbNombreFICHEROPlantilla
					.toString());
			int indiceInicioInsercionPAGINAS = sDatosFicheroPlantilla.toString()
					.indexOf("$PAGINAS");
			// 8 is the length of $PAGINAS, so this points just past the marker; a missing marker
			// is only traced, at level 32.
			int indiceFinInsercionPAGINAS = indiceInicioInsercionPAGINAS + 8;

			if (indiceInicioInsercionPAGINAS == -1) {
				TLCLTrace.trace(32, this.getClass().getName(),
						"generarPaginaPresentacion",
						new StringBuffer(
								"Error, no se ha encontrado $PAGINAS en el fichero: ")
								.append(sbNombreFICHEROPlantilla.toString())
								.toString(), null);
			}


			if (infParametros.sNombreFichero != null && ! infParametros.sNombreFichero.trim().equals("")) {

				int iIndiceFinal = infParametros.sNombreFichero.indexOf('/');
				// A requested name that contains a slash is treated as a path, so its parent
				// directories are created before the file is opened.
				if (iIndiceFinal != -1) {
					File oFilePresentacion = new File(
							sNombreFicheroPresentacionConRuta
									.substring(0,
											sNombreFicheroPresentacionConRuta
													.lastIndexOf('/')));
					oFilePresentacion.mkdirs();
				}
			}
			// Opening the stream truncates any existing file with the same name.
			FileOutputStream ficheroPresentacion = new FileOutputStream(
					sNombreFicheroPresentacionConRuta);
			// The finally block closes the output even when reading a page or stripping its HTML
			// fails.
			try {
			// Format 2 writes only the concatenated pages, with no template text around them.
			if ( infParametros.iFormatoImpresion == 2 )
			{
				for (int i = 0; i < NombreFicheroPagina.size(); i++) {
					String sDatosPagina = leerDatosFichero(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL
									+ "/"
									+ (String) NombreFicheroPagina.elementAt(i));
					// Every page loses everything from <html up to the end of its opening body
					// tag; only the last page also loses its closing body and html tags.
					if (i + 1 == NombreFicheroPagina.size()) {
						sDatosPagina = limpiarCodigoHTML(sDatosPagina, true);
					} else {
						sDatosPagina = limpiarCodigoHTML(sDatosPagina, false);
					}
					ficheroPresentacion.write(sDatosPagina.getBytes());
				}
			}
			else
			{
				ficheroPresentacion
						.write(sDatosFicheroPlantilla.substring(0,
								indiceInicioInsercionPAGINAS).getBytes());

				for (int i = 0; i < NombreFicheroPagina.size(); i++) {
					String sDatosPagina = leerDatosFichero(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL
									+ "/"
									+ (String) NombreFicheroPagina.elementAt(i));
					// Same stripping rule as in the format 2 branch.
					if (i + 1 == NombreFicheroPagina.size()) {
						sDatosPagina = limpiarCodigoHTML(sDatosPagina, true);
					} else {
						sDatosPagina = limpiarCodigoHTML(sDatosPagina, false);
					}
					ficheroPresentacion.write(sDatosPagina.getBytes());
				}

				// Any format other than 1 also inserts PaginaPrincipal, the explorer index name,
				// at the first $CAMPO found after $PAGINAS; format 1 copies the rest of the
				// template unchanged.
				if (  infParametros.iFormatoImpresion !=  1 )
				{
					int indiceInicioInsercionEXPLORER = sDatosFicheroPlantilla
							.toString().indexOf("$CAMPO",
									indiceFinInsercionPAGINAS);

					// 6 is the length of $CAMPO.
					int indiceFinInsercionEXPLORER = indiceInicioInsercionEXPLORER + 6;

					if (indiceInicioInsercionEXPLORER == -1) {
						TLCLTrace
								.trace(
										32,
										this.getClass().getName(),
										"generarPaginaPresentacion",
										new StringBuffer(
												"Error, no se ha encontrado $CAMPO en el fichero: ")
												.append(sbNombreFICHEROPlantilla
														.toString()).toString(),
										null);
					}

					ficheroPresentacion.write(sDatosFicheroPlantilla
							.substring(indiceFinInsercionPAGINAS,
									indiceInicioInsercionEXPLORER).getBytes());

					ficheroPresentacion.write(PaginaPrincipal.getBytes());
					ficheroPresentacion.write(sDatosFicheroPlantilla
							.substring(indiceFinInsercionEXPLORER).getBytes());

				} else {
						ficheroPresentacion
								.write(sDatosFicheroPlantilla
										.substring(indiceFinInsercionPAGINAS)
										.getBytes());
					}
		        }
			} finally {
				ficheroPresentacion.close();
			}
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"generarPaginaPresentacion()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return sNombreFicheroPresentacion;
	}

	/**
	 * Uses the same input shape as the explorer index, but the names are in page order and the
	 * cabecera string starts with ,95%; for 2 entries it is ,95%,*. Unlike the explorer index, it
	 * returns the full path from guardarPaginaPrincipal. generarDocumento calls it with 1 after
	 * leaving only the presentation name in NombreFicheroPagina.
	 */
	private String generarPaginaPrincipal(int numeropaginas)
			throws BbvaARQException
	{
		String NombreFicheroPaginaIndice = "";
		try {

			Vector datoscuerpo = new Vector();
			Vector datosbuclecuerpo = new Vector();
			Vector vTemporal = new Vector();

			TLCLGnCuerpoImpresion Cuerpo = getIndice();

			int i;
			String cabecera = "";
			TLCLNeInfParamImpresion paramimpresion = new TLCLNeInfParamImpresion();
			paramimpresion.numbloque = 0;
			paramimpresion.indicebloque = 0;
			paramimpresion.linprev = 0;
			paramimpresion.lininternas = 0;
			paramimpresion.pagina = 1;

			if (numeropaginas > 0) {
				cabecera = ",95%";
				datosbuclecuerpo.addElement(NombreFicheroPagina.elementAt(0));
			}
			for (i = 1; i < numeropaginas; i++) {
				cabecera = new StringBuffer(String.valueOf(cabecera)).append(",*").toString();
				datosbuclecuerpo.addElement(NombreFicheroPagina.elementAt(i));
			}

			vTemporal.addElement(cabecera);

			datoscuerpo.addElement(vTemporal);
			vTemporal = new Vector();
			vTemporal.addElement(datosbuclecuerpo);
			datoscuerpo.addElement(vTemporal);

			Cuerpo.generar(datoscuerpo, paramimpresion);
			this.CodigoHTML = Cuerpo.CodigoHTML;

			NombreFicheroPaginaIndice = guardarPaginaPrincipal();
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"generarPaginaPrincipal()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}

		return NombreFicheroPaginaIndice;
	}

	/**
	 * Appends the real footer to the page held in CodigoHTML, so generarPagina must have just
	 * rebuilt that buffer.
	 */
	private void generarUltimaPagina(TLCLGnPieImpresion pie)
			throws BbvaARQException
	{
		this.CodigoHTML.append(pie.CodigoHTML);
	}

	/**
	 * Subclass hook for the header generator used on every page.
	 */
	protected abstract TLCLGnCabeceraImpresion getCabecera()
			throws BbvaARQException;

	/**
	 * Subclass hook for the body generator that consumes the entries of datoscuerpo.
	 */
	protected abstract TLCLGnCuerpoImpresion getCuerpo()
			throws BbvaARQException;

	/**
	 * Default generator for the main index page.
	 */
	protected TLCLGnCuerpoImpresion getIndice()
			throws BbvaARQException
	{
		return new TLCLGnIndiceImpresion(infParametros);
	}

	/**
	 * Default generator for the explorer index page.
	 */
	protected TLCLGnCuerpoImpresion getIndiceExplorer()
			throws BbvaARQException
	{
		return new TLCLGnIndiceExplorer(infParametros);
	}

	/**
	 * Subclass hook for the footer generator that is measured first and appended to the last page.
	 */
	protected abstract TLCLGnPieImpresion getPie() throws BbvaARQException;

	/**
	 * Format 1 selects the XLS presentation; any other format uses the standard one.
	 */
	protected TLCLGnCuerpoImpresion getPresentacion() throws BbvaARQException
	{
		TLCLGnCuerpoImpresion oPresentacion;

		if ( infParametros.iFormatoImpresion == 1 )
			oPresentacion = new TLCLGnPresentacionImpresionXLS(
					infParametros );
		else
			oPresentacion = new TLCLGnPresentacionImpresion( infParametros );
		return oPresentacion;
	}


	/**
	 * Writes CodigoHTML in the platform default charset to the file named by crearNombreFichero,
	 * which also records the name; indice is zero-based and is stored one-based.
	 */
	public void guardarPagina(int indice, String hora)
			throws BbvaARQException
	{
		String NombreFichero = crearNombreFichero(indice + 1, hora);
		try {
			FileOutputStream fichero = new FileOutputStream(NombreFichero);
			fichero.write(this.CodigoHTML.toString().getBytes());
			fichero.close();
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"guardarPagina()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	/**
	 * Saves CodigoHTML as Index<user><time><extension> in the temporary directory and returns only
	 * the relative name, which is what ends up in the presentation file.
	 */
	public String guardarPaginaExplorer() throws BbvaARQException
	{
		String NombreFichero = "Index";
		NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(
				infParametros.sUsuario).toString();
		NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(
				new TLCLGnHora().cadenaHora()).toString();
		NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(
				infParametros.sExtensionFichero).toString();
		String NombreFicheroRelativo = NombreFichero;
		NombreFichero = new StringBuffer(String.valueOf(
				TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL)).append("/")
				.append(NombreFichero).toString();
		try {
			FileOutputStream fichero = new FileOutputStream(NombreFichero);
			fichero.write(this.CodigoHTML.toString().getBytes());
			fichero.close();
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"guardarPaginaExplorer()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return NombreFicheroRelativo;
	}

	/**
	 * Uses the same naming as the default presentation name in generarPaginaPresentacion and
	 * returns the relative name.
	 */
	public String guardarPaginaPresentacion() throws BbvaARQException
	{
		String NombreFichero = "Presentacion";
		NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(
				infParametros.sUsuario).toString();
		NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(
				new TLCLGnHora().cadenaHora()).toString();
		NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(
				infParametros.sExtensionFichero).toString();
		String NombreFicheroRelativo = NombreFichero;
		NombreFichero = new StringBuffer(String.valueOf(
				TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL)).append("/")
				.append(NombreFichero).toString();
		try {
			FileOutputStream fichero = new FileOutputStream(NombreFichero);
			fichero.write(this.CodigoHTML.toString().getBytes());
			fichero.close();
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"guardarPaginaPresentacion()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return NombreFicheroRelativo;
	}

	/**
	 * The name starts with a slash, so it is appended straight to the directory; unlike the other
	 * save methods, this one returns the full path.
	 */
	public String guardarPaginaPrincipal() throws BbvaARQException
	{
		String NombreFichero = "/Index";
		NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(
				infParametros.sUsuario).toString();
		NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(
				new TLCLGnHora().cadenaHora()).toString();
		NombreFichero = new StringBuffer(String.valueOf(NombreFichero)).append(
				infParametros.sExtensionFichero).toString();
		String NombreFicheroRelativo = NombreFichero;
		NombreFichero = new StringBuffer(String.valueOf(
				TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL)).append(
				NombreFichero).toString();
		try {
			FileOutputStream fichero = new FileOutputStream(NombreFichero);
			fichero.write(this.CodigoHTML.toString().getBytes());
			fichero.close();
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"guardarPaginaPrincipal()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return NombreFichero;
	}

	/**
	 * Reads the whole file in 5 KB chunks and decodes it with the platform default charset; any
	 * I/O error is traced and rethrown.
	 */
	private String leerDatosFichero(String sNombreFichero)
			throws BbvaARQException
	{
		StringBuffer sDatosFicheroPlantilla = new StringBuffer();
		try {
			FileInputStream ficheroPlantilla = new FileInputStream(
					sNombreFichero);
			byte[] buf = new byte[5 * 1024];
			int i = 0;
			ByteArrayOutputStream bytesPlantilla = new ByteArrayOutputStream();
			while ((i = ficheroPlantilla.read(buf)) != -1) {
				bytesPlantilla.write(buf, 0, i);
				buf = new byte[5 * 1024];
			}
			ficheroPlantilla.close();
			sDatosFicheroPlantilla.append(new String(bytesPlantilla.toByteArray()));
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"leerDatosFichero()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}

		return sDatosFicheroPlantilla.toString();
	}

	/**
	 * Removes everything from the first sCad1 through the end of the first sCad2. For
	 * a</body>b</html>c with those two markers the result is ac. A missing sCad1 makes substring
	 * throw, and that is rethrown as BbvaARQException.
	 */
	private StringBuffer limpiarCadena(StringBuffer sCadena, String sCad1,
			String sCad2) throws BbvaARQException
	{
		int iniciocorte = 0;
		int fincorte = 0;
		int longitud;
		String sAux;
		String sAux2;
		try {
			longitud = sCadena.length();
			iniciocorte = sCadena.toString().indexOf(sCad1);
			fincorte = sCadena.toString().indexOf(sCad2);
			fincorte = fincorte + (sCad2.length());
			sAux = sCadena.substring(0, iniciocorte);
			sAux2 = sCadena.substring(fincorte, longitud);
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"limpiarCadena()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return (new StringBuffer(sAux)).append(sAux2);
	}

	/**
	 * Works like limpiarCadena, but the cut runs on to the first > after sCad2, so a tag with
	 * attributes is removed whole: <html><head></head><body class=x>T becomes T.
	 */
	private StringBuffer limpiarCadenaHTML(StringBuffer sCadena, String sCad1,
			String sCad2) throws BbvaARQException
	{
		int iniciocorte = 0;
		int fincorte = 0;
		int longitud;
		String sAux;
		String sAux2;
		try {
			longitud = sCadena.length();
			iniciocorte = sCadena.toString().indexOf(sCad1);
			fincorte = sCadena.toString().indexOf(sCad2);
			fincorte = fincorte + (sCad2.length());
			fincorte = sCadena.toString().indexOf(">", fincorte) + 1;
			sAux = sCadena.substring(0, iniciocorte);
			sAux2 = sCadena.substring(fincorte, longitud);
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"limpiarCadenlimpiarCadenaHTMLa()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return (new StringBuffer(sAux)).append(sAux2);
	}

	/**
	 * Strips the document wrapper from a saved page so that pages can be concatenated; the closing
	 * tags are removed only when bUltimo is true.
	 */
	private String limpiarCodigoHTML(String sCodigo, boolean bUltimo)
			throws BbvaARQException
	{
		StringBuffer sResultado = new StringBuffer();

		try {
			sResultado = limpiarCadenaHTML(new StringBuffer(sCodigo), "<html",
					"<body");
			if (bUltimo) {
				sResultado = limpiarCadena(sResultado, "</body>", "</html>");
			}
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnDocumentoImpresion",
					"limpiarCodigoHTML()", e.toString(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return sResultado.toString();
	}

}
