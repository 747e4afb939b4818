/*
 * Calls each web-service client over HTTP against a ServidorPruebas started once per class,
 * querying the demo company EMPRESA1. Most calls pass the same six leading numeric arguments, each
 * 1, before the company and filters. Each test builds a client with the fixed session id SESION
 * and checks counts or fields of the returned Vectors against the demo data. The last test runs
 * TLCLAsuntoCruzado.main and requires it to write nothing to standard error.
 */
package tlcl.servicios.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.grupobbva.tl.ne.modelo.general.usuarioempresa.AccesoAsuntoFirma;
import com.grupobbva.tl.ne.modelo.general.usuarioempresa.PerfilUsuarioEmpresa;
import com.grupobbva.tl.ne.modelo.general.usuarioempresa.ServicioAsuntoUsuarioEmpresa;

import tlcl.pruebas.ServidorPruebas;

/**
 * Cada cliente de servicios web, por HTTP (TLCLCoreConexionHTTPBase) contra el sustituto de
 * los servicios remotos servido por la aplicación, con la empresa de demostración EMPRESA1
 * (banco 1, canal 1, producto 1/1/1) de cfg/esquema_bd.sql.
 */
public class TLCLWebServicesTest
{
	/**
	 * Company code that all the calls query.
	 */
	private static final String EMPRESA = "EMPRESA1";
	/**
	 * Fixed session id passed to every client constructor.
	 */
	private static final String SESION = "SESION-PRUEBA";
	private static ServidorPruebas servidor;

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

	@Test
	public void accesoPortalDevuelveUnaSesion() throws Exception
	{
		// Checks only that the portal returns some session id for USUARIO01, not its value.
		assertNotNull(new TLCLAccesoPortal().getIdSession("USUARIO01", ""));
	}

	@Test
	public void accesoAsuntoFirma() throws Exception
	{
		TLCLAccesoAsuntoFirma cliente = new TLCLAccesoAsuntoFirma(SESION);
		// Service 101 with that asunto, type O and 1 is granted; service 102 with empty asunto
		// fields is not.
		assertTrue(cliente.existeAccesoAsuntoFirma(1, 1, EMPRESA, 1, 1, 1, "USUARIO02", "", 101, "00010001020000000002", "O", 1));
		assertFalse(cliente.existeAccesoAsuntoFirma(1, 1, EMPRESA, 1, 1, 1, "USUARIO02", "", 102, "", "", 1));
		// USUARIO02 (firmante F) solo autoriza en el servicio 101
		Vector servicios = cliente.listaAccesoAsuntoFirma(1, 1, EMPRESA, 1, 1, 1, "USUARIO02", "", "F");
		assertEquals(1, servicios.size());
		// The single row must be service 101.
		assertEquals(101, ((AccesoAsuntoFirma) servicios.get(0)).getIServicio());
	}

	@Test
	public void gestionLimite() throws Exception
	{
		TLCLGestionLimite cliente = new TLCLGestionLimite(SESION);
		// Two limit rows for service 101 and asunto 00010001020000000001 when queried for
		// USUARIO01.
		assertEquals(2, cliente.listaGestionLimite(1, 1, EMPRESA, 1, 1, 1, 101, "O", 1, "00010001020000000001", "USUARIO01", "").size());
		// 3000 EUR: USUARIO01 (apoderado A) y USUARIO02, cuyo límite en el asunto es 5000
		assertEquals(2, cliente.listaGestionLimiteUsuariosApoderadosFirmantes(1, 1, EMPRESA, 1, 1, 1, 101, "O", 1, "00010001020000000001", 3000, "EUR").size());
		// At 6000 EUR only one user remains, since USUARIO02's 5000 limit is below the amount.
		assertEquals(1, cliente.listaGestionLimiteUsuariosApoderadosFirmantes(1, 1, EMPRESA, 1, 1, 1, 101, "O", 1, "00010001020000000001", 6000, "EUR").size());
	}

	@Test
	public void perfilUsuarioEmpresa() throws Exception
	{
		TLCLPerfilUsuarioEmpresa cliente = new TLCLPerfilUsuarioEmpresa(SESION);
		// The six-argument overload lists all of the company's services: three.
		assertEquals(3, new TLCLPerfilUsuarioEmpresa(SESION).listaServicio(1, 1, EMPRESA, 1, 1, 1).size());
		// The ten-argument overload narrows the list to service 102 for USUARIO01, and its first
		// row carries SNomcie S.
		Vector limites = cliente.listaServicio(1, 1, EMPRESA, 1, 1, 1, "USUARIO01", "", 102, "");
		assertEquals(102, ((PerfilUsuarioEmpresa) limites.get(0)).getIServicio());
		assertEquals("S", ((PerfilUsuarioEmpresa) limites.get(0)).getSNomcie());
	}

	@Test
	public void productoContratado() throws Exception
	{
		TLCLProductoContratado cliente = new TLCLProductoContratado(SESION);
		// Product 1/2/1 gives one row; 1/3/1 gives an empty Vector rather than an error.
		assertEquals(1, cliente.listaProductoContratado(1, 1, EMPRESA, 1, 2, 1).size());
		assertEquals(0, cliente.listaProductoContratado(1, 1, EMPRESA, 1, 3, 1).size());
	}

	@Test
	public void servicioAsunto() throws Exception
	{
		TLCLServicioAsunto cliente = new TLCLServicioAsunto(SESION);
		// Service 103 exists for the company and 104 does not.
		assertTrue(cliente.existeServicioAsunto(1, 1, EMPRESA, 1, 1, 1, 103));
		assertFalse(cliente.existeServicioAsunto(1, 1, EMPRESA, 1, 1, 1, 104));
	}

	@Test
	public void servicioAsuntoUsuarioEmpresa() throws Exception
	{
		TLCLServicioAsuntoUsuarioEmpresa cliente = new TLCLServicioAsuntoUsuarioEmpresa(SESION);
		// cuentaServicioAsunto returns a count, not a list: two asuntos of USUARIO02 for service
		// 101, type O.
		assertEquals(2, cliente.cuentaServicioAsunto(1, 1, EMPRESA, 1, 1, 1, "USUARIO02", "", 101, "O", 1));
		assertEquals(3, cliente.listaServicioAsunto(1, 1, EMPRESA, 1, 1, 1, "USUARIO01").size());
		// The list by banks for USUARIO02 with bank 1 holds a single row.
		assertEquals(1, cliente.listaServiciosPorBancos(1, 1, EMPRESA, 1, 1, 1, "USUARIO02", "", 1).size());
		// firmas "N": los asuntos que el usuario puede operar
		Vector asuntos = cliente.listaServicioAsunto(1, 1, EMPRESA, 1, 1, 1, "USUARIO01", "", 101, "O", "N");
		assertEquals(2, asuntos.size());
		ServicioAsuntoUsuarioEmpresa primero = (ServicioAsuntoUsuarioEmpresa) asuntos.get(0);
		assertEquals("CUENTA PRINCIPAL", primero.getSAlias());
		// The first row must be the alias CUENTA PRINCIPAL at bank 1, so the order of the result
		// is checked too.
		assertEquals(1, primero.getIBancoAsun());
	}

	@Test
	public void usuarioEmpresa() throws Exception
	{
		TLCLUsuarioEmpresa cliente = new TLCLUsuarioEmpresa(SESION);
		// One user of type F in the company.
		assertEquals(1, cliente.listaUsuarioTipoApoderado(1, 1, EMPRESA, 1, 1, 1, "F").size());
	}

	/** El main de prueba pide la sesión al portal (USUARIO_PRUEBA) y la lista de asuntos cruzados. */
	@Test
	public void mainDeAsuntoCruzadoContraElSustituto() throws Exception
	{
		// System.err is swapped for an in-memory stream so any error output from main can be
		// checked, and restored in finally even if main throws.
		PrintStream errores = System.err;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		System.setErr(new PrintStream(texto, true));
		try
		{
			TLCLAsuntoCruzado.main(new String[0]);
		}
		finally
		{
			System.setErr(errores);
		}
		// An empty text means main printed nothing on standard error.
		assertEquals("", texto.toString());
	}
}
