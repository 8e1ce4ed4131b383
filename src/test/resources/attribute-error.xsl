<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="/">
    <out a="{foo(}"><xsl:value-of select="$undeclared"/></out>
  </xsl:template>
</xsl:stylesheet>
