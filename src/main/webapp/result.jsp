<%@ page contentType="text/html; charset=UTF-8" import="java.util.List, asit.not.signature.*" %>
<html>
<head><title>Ausgestellte Bescheide</title></head>
<body>
<h2>In dieser Sitzung ausgestellte Bescheide</h2>
<table border="1" cellpadding="4">
<tr><th>Nr.</th><th>Adressat</th><th>Signatur</th><th>Zustellung</th><th>Dokumente</th></tr>
<% List list = IssueHelper.getDocuments(request);
   for (int i = 0; i < list.size(); i++) {
     ReceiverData receiver = (ReceiverData) list.get(i);
     IssueResult result = receiver.getIssueResult(); %>
<tr>
  <td><%= i + 1 %></td>
  <td><%= receiver.getAdressat().getVorName() %> <%= receiver.getAdressat().getFamilienName() %></td>
  <td><%= result.isSignature() ? "signiert" : "nicht signiert" %>
      <%= result.getSignatureException() != null ? ": " + result.getSignatureException().getMessage() : "" %></td>
  <td><%= result.isDelivery() ? "zugestellt" : "nicht zugestellt" %>
      <%= result.getDeliveryResponse() != null ? " (Zustell-ID " + result.getDeliveryResponse().getId() + ")" : "" %>
      <%= result.getDeliveryException() != null ? ": " + result.getDeliveryException().getMessage() : "" %></td>
  <td><% if (result.getHtmlDocument() != null) { %><a href="download.do?nr=<%= i %>&amp;type=html">HTML</a><% } %>
      <% if (result.getPdfDocument() != null) { %><a href="download.do?nr=<%= i %>&amp;type=pdf">PDF</a><% } %>
      <% if (result.getSignedNotification() != null) { %><a href="download.do?nr=<%= i %>&amp;type=xml">XML</a><% } %></td>
</tr>
<% } %>
</table>
<p><a href="index.jsp">Startseite</a></p>
</body>
</html>
