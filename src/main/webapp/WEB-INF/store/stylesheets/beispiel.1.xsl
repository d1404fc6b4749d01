<?xml version="1.0" encoding="UTF-8"?>
<!-- HTML view of the sample notification. Output in US-ASCII (other characters as
     references) and as XML, since the editor reads it back as XML. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:b="http://reference.e-government.gv.at/namespace/notificationdata/20040510#"
    xmlns:p="http://reference.e-government.gv.at/namespace/persondata/de/20040201#"
    exclude-result-prefixes="b p">
  <xsl:output method="xml" encoding="US-ASCII" omit-xml-declaration="yes"/>

  <xsl:template match="/b:Bescheid">
    <html>
      <head><title>Bescheid <xsl:value-of select="b:Geschaeftszahl"/></title></head>
      <body>
        <div style="font-family: sans-serif; max-width: 50em;">
          <table width="100%"><tr>
            <td><img src="%BILDMARKEURL" alt="Bildmarke" width="80" height="80"/></td>
            <td>
              <b><xsl:value-of select="b:Aussteller/*[local-name()='Behoerde']/p:VollerName"/></b><br/>
              <xsl:value-of select="b:Aussteller/*[local-name()='Behoerde']/p:Verwaltungseinheit"/>
            </td>
            <td>GZ: <xsl:value-of select="b:Geschaeftszahl"/><br/>Datum: <xsl:value-of select="b:DatumGenehmigung"/></td>
          </tr></table>
          <p>
            <xsl:for-each select="b:Adressat/p:KompakteNatuerlichePerson">
              <xsl:value-of select="p:KompakterPersonenName/p:Vorname"/><xsl:text> </xsl:text>
              <xsl:value-of select="p:KompakterPersonenName/p:Familienname"/>
              (<xsl:value-of select="p:Geschlecht"/>)<br/>
            </xsl:for-each>
            <xsl:for-each select="b:Adressat/p:KompaktePostAdresse">
              <xsl:value-of select="p:Zustelladresse/p:Strassenname"/><br/>
              <xsl:value-of select="p:Postleitzahl"/><xsl:text> </xsl:text><xsl:value-of select="p:Gemeinde"/>
            </xsl:for-each>
          </p>
          <h2>Bescheid</h2>
          <p><b>Betreff: </b><xsl:value-of select="b:Betreff"/></p>
          <xsl:for-each select="b:WeitereEckdaten/b:TypSimple">
            <p><xsl:value-of select="b:Feldname"/>: <xsl:value-of select="b:Wert"/></p>
          </xsl:for-each>
          <h3>Spruch</h3>
          <xsl:for-each select="b:Spruch/b:Spruchteil">
            <xsl:for-each select=".//b:Text"><p><xsl:value-of select="."/></p></xsl:for-each>
            <p>Rechtsgrundlage: <xsl:value-of select="b:Rechtsgrundlage"/></p>
            <xsl:for-each select="b:Anhaenge/b:Anhang"><p>Anhang: <xsl:value-of select="."/></p></xsl:for-each>
          </xsl:for-each>
          <h3>Begr&#252;ndung</h3>
          <p><xsl:value-of select="b:Begruendung"/></p>
          <h3>Rechtsmittelbelehrung</h3>
          <p><xsl:value-of select="b:Rechtsmittelbelehrung"/></p>
          <xsl:if test="b:Signatur/*">
            <h3>Amtssignatur</h3>
            <p>Signaturwert:</p>
            <pre style="white-space: pre-wrap; word-break: break-all;"><xsl:value-of select="b:Signatur//*[local-name()='SignatureValue']"/></pre>
            <p>Signaturzeitpunkt: <xsl:value-of select="b:Signatur//*[local-name()='SigningTime']"/></p>
            <p>Zertifikat: <xsl:value-of select="b:Signatur//*[local-name()='X509IssuerName']"/>,
              Seriennummer <xsl:value-of select="b:Signatur//*[local-name()='X509SerialNumber']"/></p>
          </xsl:if>
          <p>Pr&#252;fung: <a href="%VERIFYURL">Signaturpr&#252;fung</a></p>
        </div>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
