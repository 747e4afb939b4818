package tlcl.servicios.web;

import core.CoreFactory;
import core.adaptadorjvm.CoreAdaptadorJVMWrapper;
import core.webservices.attachments.CoreAttachmentsIF;
import core.webservices.conexionhttp.CoreConexionHTTPIF;
import core.webservices.configuracion.CoreConfiguracion;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;

import sun.net.www.protocol.http.HttpURLConnection;

public class TLCLCoreConexionHTTPBase implements CoreConexionHTTPIF {

	private SOAPMessage mensaje = null;
	private String autProxy = null;
	private String autWebSeal = null;
	private String proxyHost = null;
	private int proxyPort = -1;
	private int puertoServidor = 80;
	private String nombreServidor = null;

	private boolean soapAction = false;

	private String mimeType = null;

	/**
	 * Constructor
	 */
	public TLCLCoreConexionHTTPBase(){
		mimeType = "text/xml; charset=utf-8";
	}

	/**
	 * Mensaje de tipo SOAPMessage con el que se contacta con el servidor.
	 * @param mensaje Mensaje de tipo SOAPMessage
	 */
	public void setMensaje(SOAPMessage mensaje) {
		this.mensaje = mensaje;
		// Setting a message also turns on the SOAPAction header, Content-Length and body in
		// requests.
		soapAction = true;
	}
	/**
	 * Obtención del mensaje a Enviar
	 * @return Mensaje en Bytes
	 * @throws Throwable Error en la ejecución
	 */
	private byte[] getMensaje() throws Throwable {
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			mensaje.writeTo(stream);
			return stream.toByteArray();
		}
		catch (Throwable th) {
			throw th;
		}
	}

	/**
	 * Proxy a utilizar
	 * @param proxyPuerto Proxy a utilizar de la forma host:puerto
	 */
	public void setProxy(String proxyPuerto) {
		// "proxy:3128" gives host "proxy" and port 3128. A missing, non-numeric or non-positive
		// port becomes 8080, and an empty host leaves the previous proxyHost in place.
		int posPuerto = proxyPuerto.indexOf(":");
		String proxy = proxyPuerto;
		int puerto = -1;
		if (posPuerto > -1) {
			proxy = proxyPuerto.substring(0, posPuerto);
			try {
				puerto = Integer.valueOf(proxyPuerto.substring(posPuerto + 1));
			}
			catch (Throwable th) {
				puerto = -1;
			}
		}
		if (proxy != null && proxy.length() > 0) {
			proxyHost = proxy;
		}
		if (puerto > 0) {
			proxyPort = puerto;
		} else {
			// Si el puerto es vacio, se pone 8080
			proxyPort = 8080;
		}
	}

	/**
	 * Autorización del Proxy
	 * @param usuario Usuario para conexión
	 * @param password Password del usuario
	 */
	public void setAutorizacionProxy(String usuario, String password) {
		// A blank user or password clears the credentials, which also disables the proxy path in
		// conectar. Credentials are turned into bytes with the platform default charset.
		if ((usuario != null) && (usuario.trim().length() > 0) &&
				(password != null) && (password.trim().length() > 0)) {

			String proxyAut = usuario + ":" + password;

			Base64.Encoder enc = Base64.getEncoder();
			autProxy = "Basic " + enc.encodeToString(proxyAut.getBytes());
		}
		else {
			autProxy = null;
		}
	}

	/**
	 * WebSeal de autenticacion
	 * @param usuario Usuario para conexión
	 * @param password Password del usuario
	 */
	public void setWebSeal(String usuario, String password) {
		if ((usuario != null) && (usuario.trim().length() > 0) &&
				(password != null) && (password.trim().length() > 0)) {

			String proxyAut = usuario + ":" + password;

			Base64.Encoder enc = Base64.getEncoder();
			autWebSeal = "Basic " + enc.encodeToString(proxyAut.getBytes());
		}
		else {
			autWebSeal = null;
		}
	}

	/**
	 * Contacto con un servidor
	 * @param url Url con la que se contacta
	 * @param soapAction Accion SOAP
	 * @throws Throwable Error en la ejecución
	 */
	public String conectar(String url, String soapAction) throws Throwable {
		// The proxy is used only when proxy credentials are set; a proxy configured without them
		// is bypassed here.
		if (autProxy != null) {
			Socket tunnel = null;
			try {
				tunnel = new Socket(proxyHost, proxyPort);
				// For https the CONNECT tunnel is wrapped in TLS; for http the request is written
				// in clear to the proxy socket.
				if (url.startsWith("https://")) {
					tunnel = abrirTunelSSL(tunnel, getHost(url));
				}
				return establecerPeticionProxy(tunnel, url, soapAction);
			}
			catch (Throwable th) {
				throw th;
			}
			finally {
				if (tunnel != null) {
					try {
						tunnel.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
		return establecerPeticion(url, soapAction);
	}

	/**
	 * Contacto con un servidor
	 * @param url Url con la que se contacta
	 * @throws Throwable Error en la ejecución
	 */
	public String conectar(String url) throws Throwable {
		// When a message is set, the null action is sent as an empty SOAPAction header.
		return conectar(url, null);
	}

	/**
	 * Apertura de un tunel TLS hacia el servidor a traves del proxy (CONNECT)
	 * @param tunnel Conexion con el proxy
	 * @param host Host del Endpoint del servidor (host o host:puerto)
	 * @return Conexion TLS con el servidor
	 * @throws IOException Error en la ejecución
	 */
	private Socket abrirTunelSSL(Socket tunnel, String host) throws IOException {
		String destino = host;
		String servidor = host;
		int puerto = 443;
		int posPuerto = host.lastIndexOf(':');
		// The last colon counts as a port separator only when it follows any closing bracket. So
		// an IPv6 literal such as "[::1]" gets ":443" appended, while "host:8443" yields server
		// "host" and port 8443.
		if (posPuerto > -1 && host.indexOf(']') < posPuerto) {
			servidor = host.substring(0, posPuerto);
			puerto = Integer.parseInt(host.substring(posPuerto + 1));
		}
		else {
			destino = host + ":443";
		}
		String peticion = "CONNECT " + destino + " HTTP/1.1\r\n"
				+ "Host: " + destino + "\r\n"
				+ "Proxy-Authorization: " + autProxy + "\r\n\r\n";
		OutputStream out = tunnel.getOutputStream();
		out.write(peticion.getBytes("ISO-8859-1"));
		out.flush();
		InputStream in = tunnel.getInputStream();
		ByteArrayOutputStream cabecera = new ByteArrayOutputStream();
		int fin = 0;
		int c;
		// Reads one byte at a time and stops after four consecutive CR or LF bytes, which is the
		// blank line ending the proxy reply. This way no byte of the server's TLS handshake is
		// consumed before the SSL socket takes over the stream.
		while (fin < 4 && (c = in.read()) != -1) {
			cabecera.write(c);
			fin = (c == '\r' || c == '\n') ? fin + 1 : 0;
		}
		String respuesta = cabecera.toString("ISO-8859-1");
		String[] estado = respuesta.split(" ", 3);
		// Expects a status line such as "HTTP/1.1 200 Connection established". A code not starting
		// with 2, or a reply with no space, closes the socket and fails.
		if (estado.length < 2 || !estado[1].startsWith("2")) {
			tunnel.close();
			throw new IOException("No se ha podido establecer el tunel con el proxy: " + respuesta.trim());
		}
		// The last argument makes closing the TLS socket also close the proxy socket. The
		// handshake checks the certificate against servidor and puerto.
		SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
				.createSocket(tunnel, servidor, puerto, true);
		SSLParameters parametros = ssl.getSSLParameters();
		// With "HTTPS" identification the handshake fails when the certificate does not match
		// servidor.
		parametros.setEndpointIdentificationAlgorithm("HTTPS");
		ssl.setSSLParameters(parametros);
		ssl.startHandshake();
		return ssl;
	}


	/**
	 * Obtención de la URL a partir del Endpoint
	 * @param url Endpoint del servidor
	 * @return URL del Endpoint del servidor
	 */
	private String getURL(String url) {

		int quitarCaracteres = 0;
		if (url.startsWith("http://")) {
			quitarCaracteres = 7;
		}
		else if (url.startsWith("https://")){
			quitarCaracteres = 8;
		}
		url = url.substring(quitarCaracteres);
		int posFinHost = url.indexOf("/");
		if (posFinHost > -1) {
			url = url.substring(posFinHost);
		}
		else {
			url = "/";
		}

		return url;
	}

	/**
	 * Obtencion del Host a partir del Endpoint
	 * @param url Endpoint del servidor
	 * @return Host del Endpoint del servidor
	 */
	private String getHost(String url) {
		int quitarCaracteres = 0;
		if (url.startsWith("http://")) {
			quitarCaracteres = 7;
		}
		else if (url.startsWith("https://")){
			quitarCaracteres = 8;
		}
		url = url.substring(quitarCaracteres);
		int posFinHost = url.indexOf("/");
		if (posFinHost > -1) {
			url = url.substring(0, posFinHost);
		}
		return url;
	}

	/**
	 * Establecimiento del tipo mime de las cabeceras de la conexion HTTP
	 * @param mimeType Tipo MIME
	 */
	private void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * Obtención del tipo MIME a enviar por cabecera dentro de la conexion HTTP
	 * @return Tipo MIME
	 */
	private String getMimeType() {

		try {
			// Without attachments the type is plain text/xml. With attachments it is rebuilt from
			// the serialized message, and any failure there falls back to text/xml.
			if (mensaje.countAttachments() <= 0) {
				return "text/xml; charset=utf-8";
			}

			OutputStream stream = new ByteArrayOutputStream();

			mensaje.writeTo(stream);
			String parte = stream.toString();
			String boundary = getBoundary(parte);
			String start = getStart(parte);

			String mimetype =
				"multipart/related; type=\"text/xml\"; start=\"<";

			mimetype = mimetype.concat(start);
			mimetype = mimetype.concat(">\"; " + "\tboundary=\"" + boundary + "\"");

			return mimetype;
		}
		catch (Throwable e) {
			return "text/xml; charset=utf-8";
		}
	}

	/**
	 * Añadido de cabeceras a la conexión HTTP.
	 * @param url Endpoint del servidor
	 * @param soapStringAction Acción SOAP
	 * @return Cabecera a incluir por HTTP, como seguridades adicionales sobre SOAP
	 * @throws Throwable Error en la ejecución
	 */
	private String addCabeceras(String url, String soapStringAction)
			throws Throwable {

		StringBuffer headers = new StringBuffer();

		try {
			headers.append("POST ");
			headers.append(getURL(url));
			headers.append(" HTTP/1.1");
			headers.append("\r\n");
			headers.append("Host: ");
			headers.append(getHost(url));
			headers.append("\r\n");
			headers.append("User-Agent: ");
			headers.append(HttpURLConnection.userAgent);
			headers.append("\r\n");
			headers.append("Content-type: ");

			headers.append(getMimeType());

			// Each optional header starts with CRLF, closing the previous line. The final
			// "\r\n\r\n" ends the last header and the header block.
			if (soapAction) {
				headers.append("\r\n");
				if (soapStringAction != null){
					headers.append("SoapAction: ").append(soapStringAction);
				}else{
					headers.append("SoapAction: ");
				}
				headers.append("\r\n");
				byte[] b = getMensaje();

				// Content-length is the size of the serialized message that
				// establecerPeticionProxy writes right after these headers. It is sent only when a
				// message was set.
				headers.append("Content-length: ");
				headers.append(String.valueOf(b.length));

			}
			if (autProxy != null) {
				headers.append("\r\n");
				headers.append("Proxy-Authorization: ");
				headers.append(autProxy);
			}
			if (autWebSeal != null) {
				headers.append("\r\n");
				headers.append("Authorization: ");
				headers.append(autWebSeal);
			}
			headers.append("\r\n\r\n");
		}
		catch (Throwable th) {
			throw th;
		}

		return headers.toString();
	}

	/**
	 * Añadido de cabeceras a la conexion HTTP.
	 * @param httpConn Conexion HTTP
	 * @param soapStringAction Acción SOAP
	 * @throws Throwable Error en la ejecución
	 */
	private void addCabeceras(java.net.HttpURLConnection httpConn, String soapStringAction)
			throws Throwable {

		try {
			httpConn.setRequestMethod("POST");
			httpConn.setRequestProperty("Content-Type", getMimeType());
			if (soapAction) {
				byte[] b = getMensaje();
				if (soapStringAction != null){
					httpConn.setRequestProperty("SOAPAction", soapStringAction);
				}else{
					httpConn.setRequestProperty("SOAPAction", "");
				}
				httpConn.setRequestProperty("Content-Length",
						String.valueOf(b.length));
				httpConn.setRequestProperty("Accept",
						"application/soap+xml,multipart/related,text/*");
			}
			if (autProxy != null) {
				httpConn.setRequestProperty("Proxy-Authorization", autProxy);
			}
			if (autWebSeal != null) {
				httpConn.setRequestProperty("Authorization", autWebSeal);
			}
		}
		catch (Throwable th) {
			throw th;
		}
	}

	/**
	 * Establecer una conexion HTTP a traves del tunnel con el proxy.
	 * @param tunnel Conexion HTTP a traves del tunnel
	 * @param url Endpoint del servidor
	 * @param soapStringAction Accion SOAP
	 * @return Resultado de la conexion
	 * @throws Throwable Error en la ejecución
	 */
	private String establecerPeticionProxy(Socket tunnel, String url, String soapStringAction)
	throws Throwable {

		StringBuffer responseBuf = null;

		try {
			StringBuffer mensaje = new StringBuffer();
			String cabeceras = addCabeceras(url, soapStringAction);
			if (tunnel instanceof SSLSocket && autProxy != null) {
				// Inside a TLS tunnel the proxy credentials already went out with CONNECT, so they
				// are removed from the request the end server receives.
				cabeceras = cabeceras.replace("\r\nProxy-Authorization: " + autProxy, "");
			}
			mensaje.append(cabeceras);

			// Obtenemos el OutputStream con el que insertaremos las peticiones
			OutputStream out = tunnel.getOutputStream();
			if (out != null) {
				byte[] b;
				try{
					// "ASCII7" is a charset name; when the JVM does not know it, the platform
					// default charset is used.
					b = mensaje.toString().getBytes("ASCII7");
				}catch (UnsupportedEncodingException ignored) {
					b = mensaje.toString().getBytes();
				}
				out.write(b);
				if (soapAction) {
					out.write(getMensaje());
				}
				out.flush();
			}
			else {
				return null;
			}
			DataInputStream in = new DataInputStream(tunnel.getInputStream());
			byte[] ba = leerMensajeXML(in).toByteArray();
			String respuesta = new String(ba);
			if(isTransferEncodignChunked(respuesta)){
				respuesta = new String(limpiarCuerpo(ba));
			}
			return respuesta;
		}
		catch (Throwable th) {
			throw th;
		}
	}

	/**
	 * Comprueba si una respuesta viene con Transfer-Encoding: Chunked
	 * @param respuesta respuesta a analizar
	 * @return true si viene con Transfer-Encoding Chunked
	 */
	private boolean isTransferEncodignChunked(String respuesta) {
		try {
			String cabecera = "";
			if (!respuesta.startsWith("HTTP")) {
				return false;
			}
			int posCuerpo = respuesta.indexOf("\r\n\r\n");
			if (posCuerpo>-1) {
				cabecera = respuesta.substring(0,posCuerpo).trim();
			}else {
				return false;
			}

			// Matches the header name case-insensitively and takes the value from two characters
			// after it (": ") up to the next CRLF or the end of the headers. Any exception counts
			// as not chunked.
			int posT = cabecera.toLowerCase(Locale.ROOT).indexOf("transfer-encoding");
			String achunked;
			if (posT > -1) {
				// Valor de la cabecera hasta el fin de linea
				int finT = cabecera.indexOf("\r\n",posT);
				achunked = cabecera.substring(posT + "Transfer-encoding".length() + 2 , finT > -1 ? finT : cabecera.length());
			}else {
				return false;
			}
			if ("chunked".equalsIgnoreCase(achunked)) {
				return true;
			}
			return false;
		} catch (Throwable th) {
			return false;
		}
	}

	/**
	 * Elimina las marcas introducidas en las respuestas de los servidores que vienen
	 * con Transfer-encoding:chunked
	 * @param cuerpo respuesta a limpiar
	 * @return respuesta sin marcas
	 */
	private byte[] limpiarCuerpo(byte[] cuerpo) {
		int marca = 0;

		String respuesta = new String(cuerpo, StandardCharsets.ISO_8859_1).trim();

		if (respuesta.startsWith("HTTP")) {
			int posMarca = respuesta.indexOf("\r\n\r\n");
			String respuestaAux;
			// Any parsing failure returns the input unchanged.
			try {
				respuestaAux = respuesta.substring(posMarca).trim();
				String compruebaMarca = respuestaAux
						.substring(0, respuestaAux.indexOf("\r\n"));
				posMarca += 4;
				// Chunk sizes are hexadecimal. For a body "5\r\nhello\r\n0\r\n\r\n" the header
				// block is copied unchanged, then 5 bytes are copied from just after the size
				// line. The loop ends at the size 0 chunk, leaving the headers followed by
				// "hello".
				Integer num = Integer.decode("0x" + compruebaMarca);
				marca = num.intValue();
				if (marca > 0) {
					byte[] cuerpoAuxiliar = new byte[cuerpo.length];
					int pos = 0;
					System.arraycopy(cuerpo, 0, cuerpoAuxiliar, 0, posMarca);
					pos += posMarca;
					while (marca > 0) {
						System.arraycopy(cuerpo, posMarca
								+ compruebaMarca.length() + 2, cuerpoAuxiliar, pos, num);
						pos += num.intValue();
						// Skips the chunk data, the size line and its CRLF; the +2 below skips the
						// CRLF that ends the chunk data.
						posMarca += marca + compruebaMarca.length() + 2;
						respuestaAux = respuesta.substring(posMarca).trim();
						if (respuestaAux.indexOf("\r\n")!=-1) {
							compruebaMarca = respuestaAux.substring(0, respuestaAux
								.indexOf("\r\n"));
						}
						else {
							compruebaMarca = respuestaAux;
						}
						posMarca += 2;
						num = Integer.decode("0x" + compruebaMarca);
						marca = num.intValue();
					}
					cuerpo = new byte[pos];
					System.arraycopy(cuerpoAuxiliar, 0, cuerpo, 0, pos);
				}
			}
			catch (Throwable th) {
				// Si no se puede interpretar, se devuelve la respuesta sin cambios
			}
		}
		return cuerpo;
	}

	/**
	 * Establecer una conexion HTTP y obtener la respuesta del servidor.
	 * @param endpoint Endpoint del servidor
	 * @param soapStringAction Accion SOAP
	 * @return Resultado de la conexion
	 * @throws Throwable Error en la ejecución
	 */
	private String establecerPeticion(String endpoint, String soapStringAction) throws Throwable {

		java.net.HttpURLConnection httpConn = null;
		InputStream stream = null;
		ByteArrayOutputStream respuesta = null;

		try {

			URL url = new URL(endpoint);
			URLConnection connection = url.openConnection();
			httpConn = (java.net.HttpURLConnection) connection;

			// The message is serialized before the headers are set, so this path needs setMensaje
			// to have been called first.
			byte[] b = getMensaje();

			addCabeceras(httpConn, soapStringAction);

			// Enviamos peticion
	        httpConn.setDoOutput(true);
	        httpConn.setDoInput(true);
	        OutputStream out = httpConn.getOutputStream();
	        out.write(b);
	        out.close();

	        stream = httpConn.getInputStream();
			DataInputStream in = new DataInputStream(stream);
			ByteArrayOutputStream cuerpo = leerMensajeXML(in);

			MimeHeaders headers = new MimeHeaders();
			Map cabeceras = CoreAdaptadorJVMWrapper.getInstancia().getCabecerasDeConexionHTTP(httpConn);

			// Se reconstruyen la linea de estado y las cabeceras de la respuesta
			StringBuffer stRespuestaCompleta = new StringBuffer();
			// The header map keeps the status line under the null key. Only the first value of
			// each header is kept when rebuilding the response text.
			stRespuestaCompleta.append( ((String)((Collection)cabeceras.get(null)).toArray()[0]) + "\r\n");
			Object[] claves = cabeceras.keySet().toArray();
			for (int i = 0; i < claves.length; i++){
				Object clave = claves[i];
				if (clave != null){
					Object[] valor = ((Collection)cabeceras.get(claves[i])).toArray();
					stRespuestaCompleta.append( ((String)clave) + ":" + ((String)valor[0]) + "\r\n");
				}
			}
			stRespuestaCompleta.append("\r\n");
			respuesta = new ByteArrayOutputStream();
			respuesta.write(stRespuestaCompleta.toString().getBytes());
			respuesta.write(cuerpo.toByteArray());
		}catch (Throwable th) {
			// When the exception message contains "500", only the error stream body is returned,
			// without status line or headers.
			if (th.getMessage() != null && th.getMessage().indexOf("500") > -1) {
				stream = httpConn.getErrorStream();
				DataInputStream in = new DataInputStream(stream);
				ByteArrayOutputStream cuerpo = leerMensajeXML(in);
				respuesta = new ByteArrayOutputStream();
				respuesta.write(cuerpo.toByteArray());
			}
			else {
				throw th;
			}
		}
		finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ignored) {
				}
			}
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}
		return new String(respuesta.toByteArray());
	}

	/**
	 * Leer un mensaje xml enviado por un servidor
	 * @param sIn Datos de entrada enviados por el servidor
	 * @return Objeto con el mensaje enviado en formato Bytes
	 * @throws Throwable Error en la ejecución
	 */
	private ByteArrayOutputStream leerMensajeXML(DataInputStream sIn) throws Throwable {
		byte[] buffer = null;
		int avail;

		// Obtenemos el numero de intentos que se deben realizar para obtener
		// respuesta del servidor
		int numReintentos = getNumReintentos();
		int reintentos = numReintentos;

		ByteArrayOutputStream array =  new ByteArrayOutputStream();

		 try {
			avail = sIn.available();
			// Only polls that find no data use up a retry, and each pass sleeps 20 ms. With
			// WEBSERVICES.HTTP.REINTENTOS = 50, reading gives up after 50 empty polls, about one
			// second of silence in total. A count of 0 or less reads nothing, and an answer
			// without its closing envelope is an IOException.
			while (reintentos > 0) {
				try {
					if (avail > 0) {
						while (avail > 0) {
							buffer = new byte[avail];
							int leidos = sIn.read(buffer, 0, avail);
							if (leidos > 0) {
								array.write(buffer, 0, leidos);
							}

							avail = sIn.available();

						}
						// Stops polling once the text read contains ":Envelope>", as in a closing
						// tag like "</soap:Envelope>".
						if (array.toString().indexOf((":Envelope>")) != -1) {
							reintentos = 0;
						}
					} else {
						reintentos--;
					}
					avail = sIn.available();
					Thread.currentThread().sleep(20);
				} catch (IOException ioe) {
					// A read error anywhere in the loop is passed on to the caller instead of
					// partial data.
					throw ioe;
				}
			}
			// Without the closing ":Envelope>" the answer is incomplete, not a shorter answer.
			if (array.toString().indexOf((":Envelope>")) == -1) {
				throw new IOException("Respuesta incompleta del servidor tras " + numReintentos + " reintentos");
			}
		 } catch (IOException e) {
			 throw e;
		 } catch (Exception exc) {
			 return null;
		 }

		try{
			CoreAttachmentsIF handleAttachments = null;
			try{
				String wrapperAttach = CoreConfiguracion.getDato("WEBSERVICES.ATTACHMENTS.WRAPPER");
				handleAttachments = (CoreAttachmentsIF)CoreFactory.obtener(wrapperAttach);
			}catch(Throwable th){
				throw new Throwable("No se ha definido correctamente el Wrapper del Core de attachments especificada por " +
						"la clave: " +
						"WEBSERVICES.ATTACHMENTS.WRAPPER");
			}
			//Se escribe en byte Array
			handleAttachments.escribirAttachments(array);
			CoreFactory.devolver(handleAttachments);
		}catch(Throwable th){
			// Failures in the attachments step are printed and passed on to the caller.
			System.out.println("Problema escribiendo attachement");
			throw th;
		}
		return array;
	}

	/**
	 * Obtencion del parametro Boundary para el tipo MIME
	 * de las cabeceras de la conexion HTTP
	 * @param parte Cadena con el mensaje completo a enviar
	 * @return Boundary para el tipo MIME
	 */
	private String getBoundary(String parte) {

		try {
			int posicion = parte.indexOf("----");
			// Skips the leading "--" delimiter prefix, so the line "------=_Part_1" yields
			// boundary "----=_Part_1". Returns null when no line end follows.
			parte = parte.substring(posicion + 2);
			posicion = parte.indexOf("\r\n");

			parte = parte.substring(0, posicion);
			return parte;
		}
		catch (Throwable th) {
			return null;
		}
	}

	/**
	 * Obtencion del parametro Start para el tipo MIME
	 * de las cabeceras de la conexion HTTP
	 * @param parte Cadena con el mensaje completo a enviar
	 * @return Start para el tipo MIME
	 */
	private String getStart(String parte) {

		// Takes the text between the first "Content-Id: <" and the next ">". The match is
		// case-sensitive, and exceptions reach getMimeType.
		int posicion = parte.indexOf("Content-Id: <");
		parte = parte.substring(posicion + "Content-Id: <".length());
		posicion = parte.indexOf(">");
		parte = parte.substring(0, posicion);
		return parte;
	}

	/**
	 * Obtención del número de intentos que se deben realizar para obtener
	 * respuesta del servidor
	 * @return Número de intentos para contactar con servidor
	 * @throws Throwable Error en la ejecución
	 */
	private int getNumReintentos() throws Throwable {
		// A missing key or a non-integer value fails before any data is polled.
		String numReintentos = CoreConfiguracion.getDato("WEBSERVICES.HTTP.REINTENTOS");
		if (numReintentos == null) {
			throw new Throwable("Falta la clave de configuraci\u00f3n dada por WEBSERVICES.HTTP.REINTENTOS");
		}
		try {
			return Integer.parseInt(numReintentos);
		}
		catch (Throwable th) {
			throw new Throwable("El valor para la clave WEBSERVICES.HTTP.REINTENTOS no es de tipo entero");
		}
	}
	public boolean isLiberado() {
		return false;
	}
	public void liberar() {
	}
}
