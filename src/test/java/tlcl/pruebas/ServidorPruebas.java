package tlcl.pruebas;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import javax.servlet.http.HttpServlet;

import com.ibm.dse.base.Settings;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * La aplicación web tal como la une su web.xml, servida en un puerto libre de
 * localhost para las pruebas, con sus páginas JSP; se le pueden añadir servlets de prueba.
 */
public class ServidorPruebas
{
	private final Server servidor = new Server(0);
	private final WebAppContext aplicacion = new WebAppContext();

	public ServidorPruebas()
	{
		aplicacion.setDescriptor("src/main/webapp/WEB-INF/web.xml");
		aplicacion.setResourceBase("src/main/webapp");
		aplicacion.setContextPath("/");
		aplicacion.setParentLoaderPriority(true);
		// páginas JSP (error.jsp), como las sirve mvn jetty:run
		aplicacion.setAttribute("org.eclipse.jetty.containerInitializers",
			Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		aplicacion.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		aplicacion.addBean(new ServletContainerInitializersStarter(aplicacion), true);
		servidor.setHandler(aplicacion);
	}

	public ServidorPruebas anadirServlet(String ruta, HttpServlet servlet)
	{
		aplicacion.addServlet(new ServletHolder(servlet), ruta);
		return this;
	}

	/** Arranca con los DataSources de WEB-INF/jetty-env.xml enlazados (BaseDatosPruebas). */
	public ServidorPruebas arrancar() throws Exception
	{
		BaseDatosPruebas.enlazar();
		servidor.start();
		// Los servicios web remotos (WS.RUTA, cfg/dse.ini) se sirven aquí: su puerto es el de este servidor
		Settings settings = Settings.getSettings();
		if (settings != null && settings.buscarElemento("WS.RUTA") != null)
		{
			settings.setValueAt("WS.RUTA", url(new URL((String) settings.getValueAt("WS.RUTA")).getPath()));
		}
		return this;
	}

	public void parar() throws Exception
	{
		servidor.stop();
	}

	public String url(String ruta)
	{
		return "http://localhost:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort() + ruta;
	}

	/** El cuerpo de la respuesta a un GET, con las cabeceras dadas (nombre, valor, ...). */
	public String get(String ruta, String... cabeceras) throws Exception
	{
		HttpURLConnection con = (HttpURLConnection) new URL(url(ruta)).openConnection();
		for (int i = 0; i < cabeceras.length; i += 2)
		{
			con.setRequestProperty(cabeceras[i], cabeceras[i + 1]);
		}
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		return out.toString("ISO-8859-1");
	}
}
