/*
 * Starts the application as a servlet context listener would, with a null event and after linking
 * the test database, then reads the global tables it put in the root Context. Each table is a
 * Hashtable keyed by Integer or String codes, some nested two levels, and the checks pick one
 * known entry of each.
 */
package tlcl.web.logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import com.grupobbva.ii.sf.servlets.InicializacionAplicacion;
import com.ibm.dse.base.Context;

import tlcl.pruebas.BaseDatosPruebas;

public class TLCLGnCargaContextoGlobalTest
{
	/** The framework's start-up builds the root context and loads the global tables into it. */
	@Test
	public void elArranqueCargaLasTablasGlobalesEnElContextoRaiz() throws Exception
	{
		BaseDatosPruebas.enlazar();
		// A null event is passed, so the test passes only if start-up works without one.
		new InicializacionAplicacion().contextInitialized(null);
		Context raiz = Context.getRoot();

		// g_bancos is keyed by Integer bank number; each entry holds the name, ISO country and
		// local currency.
		Hashtable bancomer = (Hashtable) ((Hashtable) raiz.getValueAt("g_bancos")).get(new Integer(74));
		assertEquals("BBVA BANCOMER", bancomer.get("descEntidad"));
		assertEquals("MX", bancomer.get("paisIso"));
		assertEquals("MXN", bancomer.get("divLocal"));
		// The global and domestic service tables are Hashtables nested two Integer keys deep.
		assertEquals(new Integer(101), ((Hashtable) ((Hashtable) raiz.getValueAt("g_servicios_globales")).get(new Integer(101))).get(new Integer(1)));
		assertEquals(new Integer(102), ((Hashtable) ((Hashtable) raiz.getValueAt("g_servicios_domesticos")).get(new Integer(1))).get(new Integer(102)));
		// Order classes are keyed by a String code; TRN maps SERV_GLOBAL to 101.
		Hashtable trn = (Hashtable) ((Hashtable) raiz.getValueAt("g_clases_ordenes")).get("TRN");
		assertEquals(new Integer(101), trn.get("SERV_GLOBAL"));
		// Order states map each code to a Vector.
		assertTrue(((Hashtable) raiz.getValueAt("g_estados_orden")).get("NN") instanceof Vector);
		// Two currencies for global info and one for consolidation.
		assertEquals(2, ((Vector) raiz.getValueAt("g_divisasInfoGlobal")).size());
		assertEquals(1, ((Vector) raiz.getValueAt("g_divisasConsolidacion")).size());
	}
}
