<?xml version="1.0"?>
<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:n="urn:note" exclude-result-prefixes="n">
  <xsl:template name="extra">
    <count><xsl:value-of select="count(document('valid.xml')//n:*)"/></count>
    <text><xsl:value-of select="normalize-space(unparsed-text('words.txt'))"/></text>
    <xsl:result-document href="side.xml"><side/></xsl:result-document>
  </xsl:template>
</xsl:stylesheet>
