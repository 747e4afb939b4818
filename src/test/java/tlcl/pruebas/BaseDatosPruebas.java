package tlcl.pruebas;

import java.io.File;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.xml.XmlConfiguration;

/**
 * Los DataSources de la aplicación para las pruebas: enlaza jdbc/GlobalComun, jdbc/CashLatam y
 * jdbc/CashLatamContingencia desde el mismo WEB-INF/jetty-env.xml que usa mvn jetty:run, en el
 * contexto de nombres en memoria de Jetty (new InitialContext() los encuentra en toda la JVM), y
 * abre la primera conexión, que crea la base de datos desde cfg/esquema_bd.sql. Se llama antes
 * de usar la base de datos (@BeforeClass); las siguientes llamadas no hacen nada.
 */
public class BaseDatosPruebas
{
	private static boolean enlazados = false;

	public static synchronized void enlazar() throws Exception
	{
		if (enlazados)
			return;
		new XmlConfiguration(Resource.newResource(new File("src/main/webapp/WEB-INF/jetty-env.xml"))).configure(new WebAppContext());
		((DataSource) new InitialContext().lookup("jdbc/GlobalComun")).getConnection().close();
		enlazados = true;
	}
}
