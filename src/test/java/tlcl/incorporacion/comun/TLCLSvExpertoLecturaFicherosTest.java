/*
 * Runs whole files through TLCLSvExpertoLecturaFicheros.procesarFichero with the engine
 * configuration in cfg/incorporacion. Each test picks a mode, a functionality id and a send type,
 * then inspects what comes back in the result table. That is the XML report named by
 * nomfichgenerado, the bank file named by nomfichbanco, or the TLCLOnFicheroLogico under
 * ficheroLogico with its sections and erroneous fields.
 */
package tlcl.incorporacion.comun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.grupobbva.ii.sf.base.BbvaNGException;
import com.ibm.dse.base.Settings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

import tlcl.pruebas.BaseDatosPruebas;
import tlcl.servicios.ordenes.incorporacion.estructura.TLCLOnFicheroLogico;

/**
 * Los trabajos del motor de incorporacion con las configuraciones de cfg/incorporacion.
 */
public class TLCLSvExpertoLecturaFicherosTest
{
	/**
	 * The engine configuration used by every test; the functionality is chosen by the id passed to
	 * procesarFichero.
	 */
	static final String MOTOR = "cfg/incorporacion/motorIncorporacion.xml";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void configurar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		BaseDatosPruebas.enlazar();
	}

	/** Los parametros del llamante: configuraciones, salida en la carpeta temporal y emisor. */
	private Hashtable parametros()
	{
		// pathxml locates the functionality configurations and pathxmltmp receives the generated
		// files. XSLTADAPTACION is the stylesheet for the bank format, and datosEmisor carries the
		// sender's name and account into the output.
		Hashtable p = new Hashtable();
		p.put("pathxml", "cfg/incorporacion");
		p.put("pathxmltmp", tmp.getRoot().getPath());
		p.put("XSLTADAPTACION", "cfg/incorporacion/adaptacionBBVA.xsl");
		Hashtable emisor = new Hashtable();
		emisor.put("nombreemisor", "EMPRESA DEMO SA");
		emisor.put("cuentaemisor", "00110001020000099999");
		p.put("datosEmisor", emisor);
		return p;
	}

	private String fichero(String nombre, String... lineas) throws Exception
	{
		File f = tmp.newFile(nombre);
		// Lines are joined with newlines, a final newline is added, and the text is stored as
		// ISO-8859-1.
		Files.write(f.toPath(), (String.join("\n", lineas) + "\n").getBytes(StandardCharsets.ISO_8859_1));
		return f.getPath();
	}

	private String ejemplo() throws Exception
	{
		File f = new File(tmp.getRoot(), "remesa.txt");
		// Copied under a fixed name without REPLACE_EXISTING, so Files.copy would fail on a second
		// call in the same test.
		Files.copy(new File("src/test/resources/incorporacion/remesa.txt").toPath(), f.toPath());
		return f.getPath();
	}

	private Document informe(Hashtable r) throws Exception
	{
		// The report is the nomfichgenerado value with .xml appended, inside the pathxmltmp
		// folder.
		File xml = new File(tmp.getRoot(), r.get("nomfichgenerado") + ".xml");
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
	}

	private static String texto(Document d, String etiqueta, int i)
	{
		return d.getElementsByTagName(etiqueta).item(i).getTextContent();
	}

	@Test
	public void informeXMLDeUnaOrdenPorLinea() throws Exception
	{
		Hashtable r = new TLCLSvExpertoLecturaFicheros(MOTOR).procesarFichero(ejemplo(), 0, 0, "LIN001", 0, parametros());
		Document d = informe(r);
		// The report total sums the three order amounts: 12550 + 5000 + 100000 = 117550.
		assertEquals(3, d.getElementsByTagName("orden").getLength());
		assertEquals("EMPRESA DEMO SA", texto(d, "nombreemisor", 0));
		assertEquals("00110001020000067890", texto(d, "numerocuentabenef", 1));
		assertEquals("3", texto(d, "numordenes", 0));
		assertEquals("117550", texto(d, "totalimporte", 0));
	}

	@Test
	public void ordenesPorIdentificadoresEnVariasLineas() throws Exception
	{
		// Mode 1 reads orders whose fields sit on separate lines marked ORD, BEN, IMP and EML, in
		// any order within an order. The line starting with * is skipped.
		String f = fichero("ident.txt",
			"ORD0000000001", "BENJUAN PEREZ", "IMP000000012550",
			"* linea que no es de la remesa",
			"ORD0000000002", "IMP000000005000", "BENANA GOMEZ & CIA", "EMLana@correo.es");
		Document d = informe(new TLCLSvExpertoLecturaFicheros(MOTOR).procesarFichero(f, 0, 1, "IDE001", 0, parametros()));
		assertEquals(2, d.getElementsByTagName("orden").getLength());
		assertEquals("JUAN PEREZ", texto(d, "nombrebeneficiario", 0));
		// The first order has no EML line, so its email element is empty. The total is 12550 +
		// 5000 = 17550.
		assertEquals("", texto(d, "email", 0));
		assertEquals("ANA GOMEZ & CIA", texto(d, "nombrebeneficiario", 1));
		assertEquals("ana@correo.es", texto(d, "email", 1));
		assertEquals("17550", texto(d, "totalimporte", 0));
	}

	@Test
	public void bloquesDeDetalleRepetidosEnLaLinea() throws Exception
	{
		// Each type 2 line holds one order block followed by one or more invoice blocks, so two
		// orders yield three subdetalle elements.
		String f = fichero("det.txt",
			"1REMESA DE FACTURAS",
			"2ORD0000001000000030000FAC00001000000010000FAC00002000000020000",
			"2ORD0000002000000005000FAC00003000000005000");
		Document d = informe(new TLCLSvExpertoLecturaFicheros(MOTOR).procesarFichero(f, 0, 0, "DET001", 0, parametros()));
		assertEquals(2, d.getElementsByTagName("orden").getLength());
		assertEquals(3, d.getElementsByTagName("subdetalle").getLength());
		assertEquals("FAC00002", texto(d, "factura", 1));
		assertEquals("000000005000", texto(d, "importetotal", 1));
		// The order amounts 30000 and 5000 give 35000, which also equals the invoice sum 10000 +
		// 20000 + 5000.
		assertEquals("35000", texto(d, "totalfacturas", 0));
	}

	@Test
	public void ficheroEnFormatoBancoPorLaHojaDeEstilo() throws Exception
	{
		// Send type 1 turns the same input as the XML test into a bank file, whose path comes back
		// under nomfichbanco.
		Hashtable r = new TLCLSvExpertoLecturaFicheros(MOTOR).procesarFichero(ejemplo(), 0, 0, "LIN001", 1, parametros());
		String banco = new String(Files.readAllBytes(new File((String) r.get("nomfichbanco")).toPath()), StandardCharsets.ISO_8859_1);
		// Fixed-width records. Record 01 holds the sender's account and the name padded to 30.
		// Each 02 holds account, amount, name and order number. Record 03 holds the count 3 and
		// the total 117550.
		assertEquals(
			"0100110001020000099999EMPRESA DEMO SA               \n"
			+ "0200110001020000012345000000012550JUAN PEREZ                    0000000001\n"
			+ "0200110001020000067890000000005000ANA GOMEZ                     0000000002\n"
			+ "0200110001020000011111000000100000LUIS MARTIN                   0000000003\n"
			+ "0300000300000000117550\n", banco);
	}

	@Test
	public void ficheroLogicoDeCabeceraOrdenesYPie() throws Exception
	{
		String f = fichero("ord.txt",
			"01EMPRESA DEMO SA               17122026",
			"02JUAN PEREZ                    00000001255015012027",
			"02ANA GOMEZ                     00000000500020012027",
			"03000002000000000175500");
		TLCLOnFicheroLogico fl = (TLCLOnFicheroLogico) new TLCLSvExpertoLecturaFicheros(MOTOR)
			.procesarFichero(f, 0, 2, "ORD001", 0, parametros()).get("ficheroLogico");
		Vector secciones = fl.getSecciones();
		// Four lines give four sections. Index 2 holds the second order, ANA GOMEZ, with amount
		// 000000005000.
		assertEquals(4, secciones.size());
		assertEquals("pie", ((TLCLOnFicheroLogico.Seccion) secciones.get(3)).getTipo());
		TLCLOnFicheroLogico.Registro orden = (TLCLOnFicheroLogico.Registro) ((TLCLOnFicheroLogico.Seccion) secciones.get(2)).getRegistros().get(0);
		assertEquals("02", orden.getIdSecuencia());
		assertEquals("000000005000", orden.getCampo("importe").getValor());
		assertEquals(0, fl.getCamposErroneos().size());
	}

	@Test
	public void asistenteMarcaCadaCampoErroneoConSuCodigo() throws Exception
	{
		// Mode 4 records field errors instead of throwing them. Here the first amount contains ABC
		// and the second due date is 31 February.
		String f = fichero("ord.txt",
			"01EMPRESA DEMO SA               17122026",
			"02JUAN PEREZ                    0000000ABC5015012027",
			"02ANA GOMEZ                     00000000500031022027",
			"03000002000000000175500");
		TLCLOnFicheroLogico fl = (TLCLOnFicheroLogico) new TLCLSvExpertoLecturaFicheros(MOTOR)
			.procesarFichero(f, 0, 4, "ORD001", 0, parametros()).get("ficheroLogico");
		// Invalid fields keep a zero value along with their error code. With the first amount
		// counted as 0, the computed total is 5000 rather than the footer's 17550, so the total is
		// flagged too.
		assertEquals("[importe=0 [50006 Campo numérico no válido], fechavencimiento=00000000 [50007 Campo fecha no válido], "
			+ "importetotal=00000000017550 [50004 El valor calculado difiere del leído]]", fl.getCamposErroneos().toString());
	}

	@Test
	public void asistenteMarcaEnElFicheroLogicoElTotalQueNoCuadra() throws Exception
	{
		// The amounts 12000 + 3050 + 47 + 500000 add up to 515097, one less than the footer's
		// 515098, while the count 4 is right.
		String f = fichero("total.txt",
			"01EMPRESA VB ORDENANTE          01042027",
			"02ANA BELEN PRADO               00000001200010042027",
			"02BRUNO CASAS                   00000000305011042027",
			"02CARMEN DIEZ                   00000000004712042027",
			"02DANIEL ESTEVE                 00000050000013042027",
			"0300000400000000515098");
		TLCLOnFicheroLogico fl = (TLCLOnFicheroLogico) new TLCLSvExpertoLecturaFicheros(MOTOR)
			.procesarFichero(f, 0, 4, "ORD001", 0, parametros()).get("ficheroLogico");
		// Only the footer total is flagged, since every line field is valid.
		assertEquals("[importetotal=00000000515098 [50004 El valor calculado difiere del leído]]", fl.getCamposErroneos().toString());
	}

	@Test
	public void asistenteRechazaUnFicheroMayorQueElMaximo() throws Exception
	{
		// Forty identical order lines, more than the maximum mode 4 accepts.
		String[] lineas = new String[40];
		java.util.Arrays.fill(lineas, "02JUAN PEREZ                    00000001255015012027");
		try
		{
			// The size check throws BbvaNGException instead of recording field errors.
			new TLCLSvExpertoLecturaFicheros(MOTOR).procesarFichero(fichero("grande.txt", lineas), 0, 4, "ORD001", 0, parametros());
			fail();
		}
		catch (BbvaNGException e)
		{
			assertEquals("GXX9900003", e.getCodeError());
		}
	}
}
