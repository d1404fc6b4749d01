<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Bescheid ausstellen</title></head>
<body>
<form action="issue.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="template" value="${param.template}"/>
${output}
<hr/>
<h3>Zustellung an</h3>
<table>
<% String[][] fields = {{"BPK", "bPK (Identifikation)"}, {"akademischerGrad", "Akademischer Grad"},
     {"vorName", "Vorname"}, {"familienName", "Familienname"}, {"geburtsDatumString", "Geburtsdatum"},
     {"geburtsOrt", "Geburtsort"}, {"geschlecht", "Geschlecht"}, {"familienStand", "Familienstand"},
     {"strassenName", "Stra&szlig;e"}, {"gebaeudeNummer", "Hausnummer"}, {"plz", "PLZ"},
     {"gemeinde", "Gemeinde"}, {"email", "E-Mail"}};
   for (int i = 0; i < fields.length; i++) { %>
  <tr><td><%= fields[i][1] %></td><td><input name="<%= fields[i][0] %>"/></td></tr>
<% } %>
</table>
<h3>Zustellart</h3>
<p>
  <label><input type="checkbox" name="sendElectronic" value="true" checked="checked"/> elektronisch (MOA-ZS)</label>
  <label><input type="checkbox" name="sendRSa" value="true"/> RSa</label>
  <label><input type="checkbox" name="sendEMail" value="true"/> E-Mail</label>
</p>
<p>
  <label><input type="checkbox" name="sendPDF" value="true" checked="checked"/> PDF erzeugen</label>
  <label><input type="checkbox" name="sendXml" value="true" checked="checked"/> XML</label>
  <label><input type="checkbox" name="sendXsl" value="true"/> XSL</label>
  <label><input type="checkbox" name="sendHtml" value="true" checked="checked"/> HTML</label> mitsenden
</p>
<p>Anhang: <input type="file" name="attachment"/></p>
<p><input type="submit" value="Bescheid ausstellen"/></p>
</form>
</body>
</html>
