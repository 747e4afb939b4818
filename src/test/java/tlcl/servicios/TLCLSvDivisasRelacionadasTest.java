/*
 * Calls the related-currencies service for code 94 twice against the bound test databases. The
 * first call runs online under a fresh empty root context. The second runs in batch mode with no
 * root and a pooled connection passed in. The original root is restored afterwards.
 */
package tlcl.servicios;

import static org.junit.Assert.assertEquals;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.KeyedCollection;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.gestionaccesodatos.TLCLPoolConexionesBatch;
import tlcl.pruebas.BaseDatosPruebas;

/** Divisas relacionadas de TTLCLDVR, en línea (GlobalComun) y en batch (conexión del banco). */
public class TLCLSvDivisasRelacionadasTest
{
	@BeforeClass
	public static void enlazar() throws Exception
	{
		BaseDatosPruebas.enlazar();
	}

	@Test
	public void enLineaYEnBatch() throws Exception
	{
		Context raiz = Context.getRoot();
		try
		{
			// A fresh empty root replaces whatever earlier tests left, so the online call starts
			// from a known context.
			Context.setRoot(new Context("raiz", new KeyedCollection("raiz")));
			Vector divisas = new TLCLSvDivisasRelacionadas().execute(94);
			assertEquals(2, divisas.size());
			assertEquals("MXP", ((Hashtable) divisas.elementAt(0)).get("COD_DIISOALF_0"));
			assertEquals("DOLAR AMERICANO", ((Hashtable) divisas.elementAt(1)).get("DES_DIISOALF_1"));

			// A null root matches the batch environment, where the service uses the connection
			// passed to its constructor.
			Context.setRoot(null);
			Vector iso = new TLCLSvDivisasRelacionadas(TLCLPoolConexionesBatch.getPool().getConexion(1000)).execute(94, "MXP", true);
			assertEquals(new Integer(484), ((Hashtable) iso.elementAt(0)).get("COD_DIISONUM_0"));
			assertEquals("MXN", ((Hashtable) iso.elementAt(0)).get("COD_DIISOALF_0"));
		}
		finally
		{
			// Restoring in finally keeps a failed assertion from leaving later tests with a
			// replaced root.
			Context.setRoot(raiz);
		}
	}
}
