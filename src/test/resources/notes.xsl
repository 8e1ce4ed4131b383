<?xml version="1.0"?>
<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:n="urn:note" xmlns:p="urn:params" exclude-result-prefixes="n p">
  <xsl:include href="common.xsl"/>
  <xsl:param name="greeting" select="'Hello'"/>
  <xsl:param name="p:mark" select="'.'"/>
  <xsl:output method="xml" indent="no" omit-xml-declaration="yes"/>
  <xsl:template match="/n:note">
    <xsl:message>note <xsl:value-of select="@id"/></xsl:message>
    <out><greet><xsl:value-of select="$greeting, n:to || $p:mark"/></greet><xsl:call-template name="extra"/></out>
  </xsl:template>
  <xsl:template name="xsl:initial-template">
    <out><xsl:call-template name="extra"/></out>
  </xsl:template>
</xsl:stylesheet>
