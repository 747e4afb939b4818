/*
 * Wraps a servlet request so that every parameter lookup reads only the map filled through
 * setParameter and never the wrapped request's own parameters. Each name maps to a one-element
 * array, and names keep the order in which they were first set.
 */
package tlcl.filtro;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Petición cuyos parámetros son los que se le asignan con setParameter
 * (TLCLFilterJSP le pasa los valores ya filtrados).
 */
public class HttpRequestModificada extends HttpServletRequestWrapper
{
	private Map parametros = new LinkedHashMap();

	public HttpRequestModificada(HttpServletRequest request)
	{
		super(request);
	}

	public void setParameter(String nombre, String valor)
	{
		// Setting a name again replaces its earlier value, so getParameterValues never returns
		// more than one value.
		parametros.put(nombre, new String[] {valor});
	}

	public String getParameter(String nombre)
	{
		String[] valores = (String[]) parametros.get(nombre);
		// Names that were never set give null, as the servlet API expects for a missing parameter.
		return valores == null ? null : valores[0];
	}

	public String[] getParameterValues(String nombre)
	{
		return (String[]) parametros.get(nombre);
	}

	public Map getParameterMap()
	{
		return Collections.unmodifiableMap(parametros);
	}

	public Enumeration getParameterNames()
	{
		return Collections.enumeration(parametros.keySet());
	}
}
