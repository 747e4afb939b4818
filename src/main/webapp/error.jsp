<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" session="false" %><%--
  The framework's error page (OperacionCBTFServlet.gestionarExcepcion forwards here): the title
  parameter (request attribute "titulo"), the error's message ("error") and a link to the URL to
  go on ("url"; "CLOSE" closes the window).
--%><%!
	static String html(Object valor)
	{
		return valor == null ? "" : valor.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%><%
	Throwable error = (Throwable) request.getAttribute("error");
	String url = (String) request.getAttribute("url");
%><!DOCTYPE html>
<html>
<head><title>Error</title></head>
<body>
<h1><%= html(request.getAttribute("titulo")) %></h1>
<p class="error"><%= html(error == null ? null : error.getMessage()) %></p>
<% if ("CLOSE".equals(url)) { %>
<p><a href="javascript:window.close()">Cerrar</a></p>
<% } else if (url != null && url.length() > 0) { %>
<p><a href="<%= html(url) %>">Volver</a></p>
<% } %>
</body>
</html>
