<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Pr&uuml;fergebnis</title></head>
<body>
<h2>Die Signatur ist ${result.valid ? "g&uuml;ltig" : "ung&uuml;ltig"}.</h2>
<p>${result.reason}</p>
<p>Signiert von: ${empty result.signer ? "-" : result.signer}</p>
<p><a href="index.jsp">Startseite</a></p>
</body>
</html>
