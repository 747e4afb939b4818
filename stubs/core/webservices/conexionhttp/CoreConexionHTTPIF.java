/*
 * Stand-in for the framework core's HTTP connection interface
 * (core.webservices.conexionhttp.CoreConexionHTTPIF): sends a SOAP message to an endpoint, directly
 * or through a proxy, and returns the raw HTTP response. The project's implementation is
 * tlcl.servicios.web.TLCLCoreConexionHTTPBase.
 */
package core.webservices.conexionhttp;

import javax.xml.soap.SOAPMessage;

public interface CoreConexionHTTPIF
{
	public void setMensaje(SOAPMessage mensaje);

	public void setProxy(String proxyPuerto);

	public void setAutorizacionProxy(String usuario, String password);

	public void setWebSeal(String usuario, String password);

	public String conectar(String url, String soapAction) throws Throwable;

	public String conectar(String url) throws Throwable;

	public boolean isLiberado();

	public void liberar();
}
