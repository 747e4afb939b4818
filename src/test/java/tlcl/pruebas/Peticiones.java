package tlcl.pruebas;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Peticiones HTTP en memoria para las pruebas que llaman a un formato o
 * servicio con la petición que le daría el servidor.
 */
public class Peticiones
{
	/** Una petición con los parámetros dados (nombre, valor, nombre, valor, ...). */
	public static HttpServletRequest conParametros(String... pares)
	{
		final Map parametros = new LinkedHashMap();
		for (int i = 0; i < pares.length; i += 2)
		{
			parametros.put(pares[i], pares[i + 1]);
		}
		return (HttpServletRequest) Proxy.newProxyInstance(Peticiones.class.getClassLoader(),
			new Class[] {HttpServletRequest.class}, (proxy, metodo, args) -> {
				switch (metodo.getName())
				{
					case "getParameter": return parametros.get(args[0]);
					case "getParameterNames": return Collections.enumeration(parametros.keySet());
					default: return null;
				}
			});
	}
}
