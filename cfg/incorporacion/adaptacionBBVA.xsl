<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- Formato banco de una remesa de ordenes (handler TLCLSvTextFileToBBVA, initParams XSLTADAPTACION).
     El handler transforma por separado la cabecera (datos del emisor), cada orden y los totales,
     y une los resultados en el fichero de salida:
       01 cuenta del emisor (20) nombre del emisor (30)
       02 cuenta del beneficiario (20) importe en centimos (12) beneficiario (30) instruccion (10)
       03 numero de ordenes (6) importe total en centimos (14) -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text" encoding="ISO-8859-1"/>
	<xsl:param name="adaptacion"/>
	<xsl:param name="claseutil"/>
	<xsl:variable name="blancos" select="'                              '"/>
	<xsl:variable name="ceros" select="'00000000000000'"/>

	<xsl:template match="/remesa">
		<xsl:apply-templates select="cabecera|ordenes/orden|totales"/>
	</xsl:template>

	<xsl:template match="cabecera">
		<xsl:text>01</xsl:text>
		<xsl:value-of select="substring(concat(cuentaemisor, $blancos), 1, 20)"/>
		<xsl:value-of select="substring(concat(nombreemisor, $blancos), 1, 30)"/>
		<xsl:text>&#10;</xsl:text>
	</xsl:template>

	<xsl:template match="orden">
		<xsl:text>02</xsl:text>
		<xsl:value-of select="substring(concat(numerocuentabenef, $blancos), 1, 20)"/>
		<xsl:call-template name="numero"><xsl:with-param name="valor" select="number(importe)"/><xsl:with-param name="longitud" select="12"/></xsl:call-template>
		<xsl:value-of select="substring(concat(normalize-space(nombrebeneficiario), $blancos), 1, 30)"/>
		<xsl:value-of select="substring(concat(numinstruccion, $blancos), 1, 10)"/>
		<xsl:text>&#10;</xsl:text>
	</xsl:template>

	<xsl:template match="totales">
		<xsl:text>03</xsl:text>
		<xsl:call-template name="numero"><xsl:with-param name="valor" select="number(numordenes)"/><xsl:with-param name="longitud" select="6"/></xsl:call-template>
		<xsl:call-template name="numero"><xsl:with-param name="valor" select="number(totalimporte)"/><xsl:with-param name="longitud" select="14"/></xsl:call-template>
		<xsl:text>&#10;</xsl:text>
	</xsl:template>

	<!-- entero alineado a la derecha con ceros -->
	<xsl:template name="numero">
		<xsl:param name="valor"/>
		<xsl:param name="longitud"/>
		<xsl:variable name="texto" select="format-number($valor, '0')"/>
		<xsl:value-of select="concat(substring($ceros, 1, $longitud - string-length($texto)), $texto)"/>
	</xsl:template>
</xsl:stylesheet>
