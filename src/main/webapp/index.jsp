<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>asit.not</title></head>
<body>
<h1>asit.not &ndash; Bescheide</h1>
<p>Vorlage <b>beispiel</b>:</p>
<ul>
  <li><a href="edit.do?template=beispiel">Bescheid ausf&uuml;llen und ausstellen</a></li>
  <li><a href="websign.do?template=beispiel">Ausdruck eines Bescheids pr&uuml;fen</a></li>
  <li><a href="verifyfile.jsp?template=beispiel">Signierte Bescheid-Datei pr&uuml;fen</a></li>
</ul>
</body>
</html>
