<?xml version="1.0" encoding="UTF-8"?>
<!-- XSL-FO view of the sample notification, for the PDF. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:fo="http://www.w3.org/1999/XSL/Format"
    xmlns:b="http://reference.e-government.gv.at/namespace/notificationdata/20040510#"
    xmlns:p="http://reference.e-government.gv.at/namespace/persondata/de/20040201#">

  <xsl:template match="/b:Bescheid">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin="2cm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="A4">
        <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="11pt">
          <fo:block font-weight="bold"><xsl:value-of select="b:Aussteller/*[local-name()='Behoerde']/p:VollerName"/></fo:block>
          <fo:block>GZ: <xsl:value-of select="b:Geschaeftszahl"/>, Datum: <xsl:value-of select="b:DatumGenehmigung"/></fo:block>
          <fo:block space-before="1em">
            <xsl:value-of select="b:Adressat//p:Vorname"/><xsl:text> </xsl:text><xsl:value-of select="b:Adressat//p:Familienname"/>
          </fo:block>
          <fo:block><xsl:value-of select="b:Adressat//p:Strassenname"/></fo:block>
          <fo:block><xsl:value-of select="b:Adressat//p:Postleitzahl"/><xsl:text> </xsl:text><xsl:value-of select="b:Adressat//p:Gemeinde"/></fo:block>
          <fo:block font-size="16pt" font-weight="bold" space-before="1em">Bescheid</fo:block>
          <fo:block>Betreff: <xsl:value-of select="b:Betreff"/></fo:block>
          <fo:block font-weight="bold" space-before="1em">Spruch</fo:block>
          <xsl:for-each select="b:Spruch//b:Text"><fo:block><xsl:value-of select="."/></fo:block></xsl:for-each>
          <xsl:for-each select="b:Spruch//b:Anhang"><fo:block>Anhang: <xsl:value-of select="."/></fo:block></xsl:for-each>
          <fo:block font-weight="bold" space-before="1em">Begr&#252;ndung</fo:block>
          <fo:block><xsl:value-of select="b:Begruendung"/></fo:block>
          <fo:block font-weight="bold" space-before="1em">Rechtsmittelbelehrung</fo:block>
          <fo:block><xsl:value-of select="b:Rechtsmittelbelehrung"/></fo:block>
          <fo:block font-weight="bold" space-before="1em">Amtssignatur</fo:block>
          <fo:block font-family="Courier" font-size="8pt" wrap-option="wrap" linefeed-treatment="preserve"><xsl:value-of select="b:Signatur//*[local-name()='SignatureValue']"/></fo:block>
          <fo:block>Signaturzeitpunkt: <xsl:value-of select="b:Signatur//*[local-name()='SigningTime']"/></fo:block>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
