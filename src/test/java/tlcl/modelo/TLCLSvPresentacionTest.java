/*
 * Exercises a TLCLSvPresentacion subclass over table TPRESENTA. It covers reading rows into
 * FilaPrueba objects with their column formats, deleting selected rows, and reporting an SQL error
 * with code BD-000. A separate check covers how a detail line writes a large amount.
 */
package tlcl.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaException;
import com.ibm.dse.base.Settings;

import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.pruebas.BaseDatosPruebas;
import tlcl.pruebas.FilaPrueba;

/** Un objeto tabla TLCLSvPresentacion lee sus filas con su formato y borra las seleccionadas. */
public class TLCLSvPresentacionTest
{
	/** La tabla de prueba, con columnas de varias clases de presentación. */
	static class TablaPrueba extends TLCLSvPresentacion
	{
		/**
		 * The table name, order, row class and control service are all set before formatoTabla
		 * declares the five columns.
		 */
		TablaPrueba(String tabla, TLCLControlServicio cs)
		{
			super("usuario");
			sNombreTabla = tabla;
			// Ordering by CODIGO puts A1, A2 and A3 at indexes 0, 1 and 2, which the selection in
			// the test relies on.
			sOrden = "CODIGO";
			tablaColumnas.cargarObjetoClase(new FilaPrueba());
			setControlServicio(cs);
			formatoTabla();
		}

		public void formatoTabla()
		{
			Texto("CODIGO", true, "Código", true, 1, true, 0, 10);
			Texto("NOMBRE", false, "Nombre", true, 2, true, 0, 30);
			// Importe is the third column declared, index 2 in vElementosPresentacion, where the
			// test expects iTipo 17.
			Importe("IMPORTE", false, "Importe", true, 3, false, 2, 15);
			Date("FECHA", false, "Fecha", true, 4, true, 1, 10);
			Entero("CANTIDAD", false, "Cantidad", false, 5, false, 2, 5);
		}
	}

	private static TLCLControlServicio cs;

	@BeforeClass
	public static void conectar() throws Exception
	{
		Settings.reset("cfg/dse.ini");
		BaseDatosPruebas.enlazar();
		cs = new TLCLControlServicio();
		cs.crearConexionBD("CashLatam", true);
		Statement st = cs.getConexionBD().createStatement();
		st.execute("CREATE TABLE TPRESENTA" + FilaPrueba.CREAR);
		st.execute("INSERT INTO TPRESENTA VALUES ('A1','uno',1.5,'2024-01-01',1), ('A2','dos',2.5,'2024-01-02',2), "
				+ "('A3','tres',3.5,'2024-01-03',3)");
		st.close();
	}

	@AfterClass
	public static void desconectar() throws Exception
	{
		cs.eliminarConexionBD();
	}

	@Test
	public void leeLasFilasYBorraLasSeleccionadas() throws Exception
	{
		TablaPrueba tabla = new TablaPrueba("TPRESENTA", cs);
		TLCLNeInfPresentacion inf = tabla.obtenerDatosPresentacion();
		assertEquals(3, inf.vContenido.size());
		FilaPrueba a2 = (FilaPrueba) inf.vContenido.elementAt(1);
		// Reads the row's nombre field by name through the class helper mClase.
		assertEquals("dos", inf.mClase.obtenerVariable(a2, "nombre"));
		assertEquals("2024-01-02", a2.fecha.toString());
		assertEquals(5, inf.vElementosPresentacion.size());
		TLCLSvColumnaPresentacion importe = (TLCLSvColumnaPresentacion) inf.vElementosPresentacion.elementAt(2);
		assertEquals(17, importe.iTipo);
		assertEquals("Importe", importe.sTitulo);

		// Selecting indexes 0 and 2 removes A1 and A3, so a fresh read keeps only A2.
		inf.vSeleccion.addElement(new Integer(0));
		inf.vSeleccion.addElement(new Integer(2));
		assertEquals("OK", tabla.eliminarSeleccionados());

		// A new table object reads the database again instead of reusing inf.
		inf = new TablaPrueba("TPRESENTA", cs).obtenerDatosPresentacion();
		assertEquals(1, inf.vContenido.size());
		assertEquals("A2", ((FilaPrueba) inf.vContenido.elementAt(0)).codigo);
	}

	@Test
	public void laLineaDeFicheroEscribeLosImportesSinExponente()
	{
		TLCLNeInfListaDetalleOperacionesFacturadasString detalle = new TLCLNeInfListaDetalleOperacionesFacturadasString();
		detalle.importeMovimiento = 12345678.5;
		String linea = detalle.lineaFichero().toString();
		// 12345678.5 is at least 10^7, where Double.toString would give 1.23456785E7, so the line
		// must hold the plain decimal in quotes.
		assertTrue(linea, linea.contains("'12345678.5'"));
	}

	@Test
	public void unErrorDeSQLEsBD000() throws Exception
	{
		try
		{
			// TNOEXISTE is never created, so reading it fails. The failure arrives as a
			// BbvaARQException whose cause carries code BD-000.
			new TablaPrueba("TNOEXISTE", cs).obtenerDatosPresentacion();
			fail();
		}
		catch (BbvaARQException e)
		{
			assertEquals("BD-000", ((BbvaException) e.getCause()).getCodigo());
		}
	}
}
