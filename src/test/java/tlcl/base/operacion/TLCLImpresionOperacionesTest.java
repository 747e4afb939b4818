package tlcl.base.operacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.grupobbva.ii.sf.base.ObjetoSerializable;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEOperation;
import com.ibm.dse.base.DataField;
import com.ibm.dse.base.Hashtable;
import com.ibm.dse.base.KeyedCollection;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.pruebas.ServidorPruebas;
import tlcl.pruebas.SesionPruebas;

/**
 * Printing as the operations run it: a report operation hands its listing to the OM
 * tlcl_com_impresion_om, the print-page button keeps the page and then deletes it,
 * and the XSLT OM writes the print file.
 */
public class TLCLImpresionOperacionesTest
{
	private static ServidorPruebas servidor;

	/** A report operation of the larger program: a header, two columns and 70 rows, a footer. */
	static class InformePrueba extends TLCLOpInformes
	{
		protected Vector construirVCabecera()
		{
			Vector v = new Vector();
			v.add("Movimientos de la cuenta");
			return v;
		}

		protected Vector construirVCabeceraCuerpo()
		{
			Vector v = new Vector();
			v.add("Concepto");
			v.add("Importe");
			return v;
		}

		protected Vector construirVFilasCuerpo()
		{
			Vector filas = new Vector();
			for (int i = 1; i <= 70; i++)
			{
				Vector fila = new Vector();
				fila.add("Concepto" + i);
				fila.add(i + ",00");
				filas.add(fila);
			}
			return filas;
		}

		protected Vector construirVPie()
		{
			Vector v = new Vector();
			v.add("Fin del listado");
			return v;
		}

		protected String getTipoOrden()
		{
			return "TRN";
		}

		protected String obtenerIdListado()
		{
			return "LISTADO";
		}
	}

	/**
	 * Runs the report operation on the HTTP session's context and, as its response does, keeps
	 * the page's name in PrComun.jspData; answers that name.
	 */
	static class InformeServlet extends HttpServlet
	{
		protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
		{
			try
			{
				Context sesion = (Context) ((ObjetoSerializable) req.getSession().getAttribute("contexto")).getObjeto();
				sesion.chainTo(Context.getRoot());
				InformePrueba informe = new InformePrueba();
				KeyedCollection datos = new KeyedCollection("InformePrueba");
				datos.addElement(new DataField("paginaImpresion", null));
				informe.setContext(new Context("InformePrueba", datos));
				informe.getContext().chainTo(sesion);
				informe.generarDocumentoImpresion();
				Hashtable jspData = new Hashtable();
				jspData.put("paginaImpresion", informe.getValueAt("paginaImpresion"));
				sesion.setValueAt("PrComun.jspData", jspData);
				res.getWriter().print(jspData.get("paginaImpresion"));
			}
			catch (Exception e)
			{
				throw new IOException(e);
			}
		}
	}

	@BeforeClass
	public static void arrancar() throws Exception
	{
		servidor = new ServidorPruebas().anadirServlet("/informe", new InformeServlet()).arrancar();
		CookieHandler.setDefault(new CookieManager());
	}

	@AfterClass
	public static void parar() throws Exception
	{
		CookieHandler.setDefault(null);
		servidor.parar();
	}

	@Test
	public void elInformeImprimeSusPaginasYElBotonLasBorra() throws Exception
	{
		// the portal's first request makes the session; a report operation prints on it
		String[] portal = {"iv-cod_canal", "1", "iv-id_sesion_ast", "4711", "iv-user", "00010001EMPRESA1USUARIO01",
			"iv-cod_ban_int", "1", "iv-cod_emp", "EMPRESA1", "iv-cod_usu", "USUARIO01"};
		servidor.get("/OperacionCBTFServlet", portal);
		File presentacion = new File(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL, servidor.get("/informe"));
		assertTrue(presentacion.getPath(), presentacion.isFile());
		// 70 rows: two pages, listed by the index the presentation page opens
		String html = new String(Files.readAllBytes(presentacion.toPath()), "ISO-8859-1");
		Matcher enlace = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
		assertTrue(html, enlace.find());
		String indice = new String(Files.readAllBytes(new File(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL, new File(enlace.group(1)).getName()).toPath()), "ISO-8859-1");
		assertTrue(indice, indice.contains(".002.htm") && !indice.contains(".003.htm"));

		// the print-page button through the dispatcher: it remembers the page, then deletes it
		String boton = "/OperacionCBTFServlet?proceso=TLCLPrDesconexion&operacion=TLCLOpGenImpresion&accion=mostrarBoton";
		assertTrue(servidor.get(boton).contains("<td id=\"estado\">1</td>"));
		assertTrue(presentacion.exists());
		// another session prints and shows the button meanwhile: each session deletes its own page
		CookieHandler primeraSesion = CookieHandler.getDefault();
		CookieHandler.setDefault(new CookieManager());
		servidor.get("/OperacionCBTFServlet", portal);
		File otraPresentacion = new File(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL, servidor.get("/informe"));
		assertTrue(servidor.get(boton).contains("<td id=\"estado\">1</td>"));
		CookieHandler.setDefault(primeraSesion);
		assertTrue(servidor.get(boton + "&borrarTmp=S").contains("<td id=\"estado\">2</td>"));
		assertFalse(presentacion.exists());
		assertTrue(otraPresentacion.exists());
	}

	@Test
	public void elOMXSLTEscribeElFicheroDeImpresion() throws Exception
	{
		Context sesion = SesionPruebas.demo();
		TLCLOmGenImpresionXSLT om = (TLCLOmGenImpresionXSLT) DSEOperation.readObject("tlcl_com_impresion_xslt_om");
		om.getContext().chainTo(sesion);
		String[] entrada = {"codigoCliente", "00010001EMPRESA1", "claseOrden", "TRN", "idOrden", "ORD0000001",
			"nomFich", "TRN", "pais", "ES", "fechaProceso", "2026-12-17", "idioma", "1", "sUsuarioModif", "USUARIO01"};
		for (int i = 0; i < entrada.length; i += 2)
		{
			om.setValueAt("entrada." + entrada[i], entrada[i + 1]);
		}
		om.setValueAt("entrada.datosAdicionales", new Vector());
		om.execute();
		assertEquals("OK", om.getValueAt("salida.ok"));
		String fichero = (String) om.getValueAt("salida.resultado");
		assertTrue(fichero, fichero.matches("IMP_TRN\\d{8}\\d+\\.htm"));
		assertTrue(new File(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL, fichero).length() > 0);
	}
}
