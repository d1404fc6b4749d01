<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Bescheid-Datei pr&uuml;fen</title></head>
<body>
<h2>Signierte Bescheid-Datei pr&uuml;fen</h2>
<p style="color: red;"><html:errors/></p>
<form action="verify.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="template" value="${param.template}"/>
<p><input type="file" name="fileContent"/> <input type="submit" value="Pr&uuml;fen"/></p>
</form>
</body>
</html>
