<%@ page contentType="text/html; charset=ISO-8859-1" import="java.util.*,com.ibm.dse.base.*" %>
<%!
	/* A value of the response: a collection shows its elements, a field its value. */
	String mostrar(Object valor)
	{
		if (valor instanceof IndexedCollection)
		{
			IndexedCollection lista = (IndexedCollection) valor;
			StringBuffer sb = new StringBuffer("<ol>");
			for (int i = 0; i < lista.size(); i++)
			{
				sb.append("<li>").append(mostrar(lista.getElementAt(i))).append("</li>");
			}
			return sb.append("</ol>").toString();
		}
		if (valor instanceof KeyedCollection)
		{
			KeyedCollection datos = (KeyedCollection) valor;
			StringBuffer sb = new StringBuffer("<dl>");
			for (int i = 0; i < datos.size(); i++)
			{
				DataElement e = datos.getElementAt(i);
				sb.append("<dt>").append(e.getName()).append("</dt><dd>").append(mostrar(e.getValue())).append("</dd>");
			}
			return sb.append("</dl>").toString();
		}
		return valor == null ? "" : valor.toString().replace("&", "&amp;").replace("<", "&lt;");
	}
%>
<html>
<head><title>TLCL Cash</title></head>
<body>
<h1>Datos de la respuesta</h1>
<table border="1">
<%
	Map datos = (Map) request.getAttribute("datos");
	if (datos != null)
	{
		for (Iterator i = new TreeMap(datos).entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
%>
<tr><th><%= e.getKey() %></th><td id="<%= e.getKey() %>"><%= mostrar(e.getValue()) %></td></tr>
<%
		}
	}
%>
</table>
</body>
</html>
