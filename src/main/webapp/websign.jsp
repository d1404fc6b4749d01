<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Ausdruck pr&uuml;fen</title></head>
<body>
<p>Geben Sie die Werte des ausgedruckten Bescheids ein, mit Signaturwert und Signaturzeitpunkt.</p>
<form action="verifyprint.do" method="post">
<input type="hidden" name="template" value="${param.template}"/>
${output}
<p><input type="submit" value="Pr&uuml;fen"/></p>
</form>
</body>
</html>
