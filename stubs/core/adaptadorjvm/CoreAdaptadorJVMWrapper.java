/*
 * Stand-in for the framework core's JVM adaptor (core.adaptadorjvm.CoreAdaptadorJVMWrapper): hides
 * the differences between JVMs in what the code asks of them; here, the headers of an HTTP
 * connection's response, with the status line under the null key.
 */
package core.adaptadorjvm;

import java.net.HttpURLConnection;
import java.util.Map;

public class CoreAdaptadorJVMWrapper
{
	private static final CoreAdaptadorJVMWrapper instancia = new CoreAdaptadorJVMWrapper();

	public static CoreAdaptadorJVMWrapper getInstancia()
	{
		return instancia;
	}

	/** The response headers: name to its values; the status line under the null key. */
	public Map getCabecerasDeConexionHTTP(HttpURLConnection conexion)
	{
		return conexion.getHeaderFields();
	}
}
