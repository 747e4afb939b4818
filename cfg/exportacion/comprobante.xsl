<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- Comprobante de una orden en HTML, del documento de TLCLOnGeneradorFicheroImpresion. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="ISO-8859-1" indent="yes"/>

	<xsl:template match="/impresion">
		<html>
			<head>
				<title>Orden <xsl:value-of select="claseOrden"/>&#160;<xsl:value-of select="orden"/></title>
			</head>
			<body>
				<h3>Orden <xsl:value-of select="claseOrden"/>&#160;<xsl:value-of select="orden"/></h3>
				<table border="1" cellspacing="0" cellpadding="2">
					<tr><th align="left">Cliente</th><td><xsl:value-of select="cliente"/></td></tr>
					<tr><th align="left">Pa&#237;s</th><td><xsl:value-of select="pais"/></td></tr>
					<tr><th align="left">Fecha de proceso</th><td><xsl:value-of select="fechaProceso"/></td></tr>
					<tr><th align="left">Usuario</th><td><xsl:value-of select="usuario"/></td></tr>
				</table>
				<xsl:for-each select="datos/registro">
					<p/>
					<table border="1" cellspacing="0" cellpadding="2">
						<xsl:for-each select="campo">
							<tr><th align="left"><xsl:value-of select="@nombre"/></th><td><xsl:value-of select="."/></td></tr>
						</xsl:for-each>
					</table>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
