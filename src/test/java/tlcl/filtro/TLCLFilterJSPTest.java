/*
 * Checks, through an echo servlet on the test server, that each request parameter arrives with '<'
 * and '>' removed while other characters, such as the hyphen in cuenta, are kept.
 */
package tlcl.filtro;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import tlcl.pruebas.ServidorPruebas;

public class TLCLFilterJSPTest
{
	/** Devuelve los parámetros tal como le llegan tras el filtro. */
	static class Eco extends HttpServlet
	{
		protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
		{
			// The TreeMap sorts the parameter names, so the echoed list is always [cuenta, texto]
			// whatever order the request used.
			res.getWriter().print(new TreeMap((Map) req.getParameterMap()).keySet() + "|" + req.getParameter("texto") + "|" + req.getParameter("cuenta"));
		}
	}

	@Test
	public void quitaMenorYMayorDeCadaParametroYDejaLosDemas() throws Exception
	{
		ServidorPruebas servidor = new ServidorPruebas().anadirServlet("/eco", new Eco()).arrancar();
		try
		{
			String respuesta = servidor.get("/eco?texto=%3Cscript%3Ealert(1)%3C/script%3E&cuenta=0182-0001");
			assertEquals("[cuenta, texto]|scriptalert(1)/script|0182-0001", respuesta);
		}
		finally
		{
			// The server is stopped in finally, so a failed assertion does not leave it running.
			servidor.parar();
		}
	}
}
