/*
 * Exercises helpers of the operation base classes against a demo session. The test server is
 * started once for the class and stopped after it, while a fresh demo session is built before each
 * test. operacion reads a configured operation by name and chains its context to that session, so
 * the operation's lookups fall through to the session's data. The tests cover bank and order-class
 * tables, service access per user, the OM check of a subject, audit rows written and removed in
 * the database, and the title carried by an operation's error.
 */
package tlcl.base.operacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaException;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEOperation;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.pruebas.ServidorPruebas;
import tlcl.pruebas.SesionPruebas;

/**
 * The helpers of the operation bases on a session of the demo company under the root context
 * that the start-up loads (the application runs in ServidorPruebas, which also serves the remote
 * web services).
 */
public class TLCLOperacionBaseTest
{
	private static ServidorPruebas servidor;
	private Context sesion;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		servidor = new ServidorPruebas().arrancar();
	}

	@AfterClass
	public static void parar() throws Exception
	{
		servidor.parar();
	}

	@Before
	public void sesion() throws Exception
	{
		sesion = SesionPruebas.demo();
	}

	private <T extends DSEOperation> T operacion(String nombre) throws Exception
	{
		// Unchecked cast: a name that yields another operation type fails with ClassCastException
		// when the result is assigned at the call site.
		T operacion = (T) DSEOperation.readObject(nombre);
		operacion.getContext().chainTo(sesion);
		return operacion;
	}

	@Test
	public void lasTablasGlobalesYLosAccesosDelUsuario() throws Exception
	{
		TLCLOpDesconexion op = operacion("TLCLOpDesconexion");
		assertEquals("BBVA BANCOMER", op.getDescripcionBanco(new Integer(74)));
		assertEquals("PR - OTROS BANCOS", op.getDescripcionBanco(new Integer(9999)));
		try
		{
			// A bank code with no row must raise, not return a default text.
			op.getDescripcionBanco(new Integer(5));
			fail();
		}
		catch (BbvaARQException e)
		{
			// a bank missing from g_bancos
		}
		// Sorting through a TreeSet makes the check independent of the order getClasesOrden
		// returns.
		assertEquals("[TRI, TRN]", new java.util.TreeSet(op.getClasesOrden(new Integer(101))).toString());
		assertTrue(op.accesoServicio(new Integer(101), "s_xsn_acdafi"));
		assertFalse(op.accesoServicio(new Integer(101), "s_xsn_nomcie"));
		assertFalse(op.accesoServicio(new Integer(102), "s_xsn_acdafi"));
		assertEquals("EMPRESA1", op.getEmpresa());
	}

	@Test
	public void aseguraOMAceptaUnAsuntoDelUsuarioYRechazaOtro() throws Exception
	{
		TLCLOmGenImpresion om = operacion("tlcl_com_impresion_om");
		assertTrue(om.aseguraOM(101, "00010001020000000001"));
		// This subject differs from the accepted one only in its second group of four digits.
		assertFalse(om.aseguraOM(101, "00019999020000000001"));
	}

	@Test
	public void laAuditoriaEscribeYBorraSuFila() throws Exception
	{
		TLCLOmGenImpresion om = operacion("tlcl_com_impresion_om");
		om.altaFlujoAuditoria("TRN", "ORD0000001", "FIR", "USUARIO01", "S", "FIRM");
		// filasAuditoria uses its own connection, so the row is counted only after this commit.
		om.commitCash();
		assertEquals(1, filasAuditoria());
		om.bajaFlujoAuditoria("TRN", "ORD0000001", "FIR");
		om.commitCash();
		assertEquals(0, filasAuditoria());
	}

	private static int filasAuditoria() throws Exception
	{
		TLCLControlServicio control = new TLCLControlServicio();
		control.crearConexionBD("CashLatam", true);
		ResultSet rs = control.getConexionBD().createStatement().executeQuery(
			"SELECT COUNT(*) FROM TTLCLAUF WHERE COD_REFEXT = '00010001EMPRESA1' AND COD_IDORDEN = 'ORD0000001'");
		rs.next();
		int filas = rs.getInt(1);
		control.eliminarConexionBD();
		return filas;
	}

	@Test
	public void elErrorDeUnaOperacionLlevaElTituloDeLaOpcion() throws Exception
	{
		TLCLPrDesconexion proceso = operacion("TLCLPrDesconexion");
		TLCLOpDesconexion op = (TLCLOpDesconexion) DSEOperation.readObject("TLCLOpDesconexion");
		// Chained to the process context so the operation runs inside that process.
		op.getContext().chainTo(proceso.getContext());
		try
		{
			proceso.executeOP(op, "accionInexistente");
			fail();
		}
		catch (BbvaException e)
		{
			// The failure message shows the actual title if it lacks the prefix.
			assertTrue(e.getParametroTitulo(), e.getParametroTitulo().startsWith("7@"));
		}
	}
}
