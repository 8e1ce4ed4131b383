<?xml version="1.0"?>
<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:n="urn:note" exclude-result-prefixes="n">
  <xsl:template match="/n:note">
    <out><xsl:copy-of select="n:to/text()"/><xsl:copy-of select="parse-xml('&lt;e/>')/*"/><xsl:apply-templates select="n:body"/></out>
  </xsl:template>
  <xsl:template match="n:body"><b/></xsl:template>
</xsl:stylesheet>
