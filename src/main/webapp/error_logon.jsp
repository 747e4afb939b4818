<%@ page contentType="text/html; charset=ISO-8859-1" %>
<%
	Object error = request.getAttribute("error");
	String mensaje = error instanceof Throwable ? String.valueOf(((Throwable) error).getMessage()) : String.valueOf(error);
%>
<html>
<head><title>TLCL Cash - Error de conexi&oacute;n</title></head>
<body>
<h1>No se ha podido iniciar la sesi&oacute;n</h1>
<p id="error"><%= mensaje.replace("&", "&amp;").replace("<", "&lt;") %></p>
</body>
</html>
