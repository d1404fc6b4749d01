<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Fehler</title></head>
<body>
<h2>Die Anfrage konnte nicht ausgef&uuml;hrt werden</h2>
<p><html:errors/></p>
<p><a href="index.jsp">Startseite</a></p>
</body>
</html>
