/*
 * Runs EditAction on a fake request and session against the real store and checks the HTML it puts
 * into the "output" attribute. output passes a null form and response because EditAction uses
 * neither.
 */
package asit.not.web;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import asit.not.Fakes;
import asit.not.NotificationException;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class EditActionTest {

  private String output(Map params, String mappingParameter) throws Exception {
    HttpServletRequest request = Fakes.request(params, Fakes.session());
    new EditAction().execute(Fakes.mapping(mappingParameter), null, request, null);
    return (String) request.getAttribute("output");
  }

  @Test
  public void showsTheTemplateAsFormWithTheRequestParameters() throws Exception {
    Map p = new HashMap();
    p.put("template", "beispiel");
    p.put("vorname", "Jürgen");
    // A null mapping parameter means edit mode.
    String out = output(p, null);
    // The request value "Jürgen" is filled into the field's value attribute.
    assertTrue(out.contains("name=\"vorname\" size=\"20\" style=\"background-color: #FFF4CC; border: 1px solid #000000;\" type=\"text\" value=\"Jürgen\""));
    assertTrue(out.contains("<select name=\"verfahrensart\""));
    assertTrue(out.contains("<input checked=\"checked\" name=\"personengeschlecht\" type=\"radio\" value=\"WEIBLICH\"/>"));
    assertTrue(out.contains("<textarea cols=\"60\" name=\"begruendung\" rows=\"4\">"));
    // (?s) lets .* span lines. The date field holds a dd.mm.yyyy value filled in automatically.
    assertTrue(out.matches("(?s).*name=\"datum\" size=\"10\" .* value=\"\\d\\d\\.\\d\\d\\.\\d{4}\".*"));
    assertTrue(out.contains("src=\"http://localhost:8080/images/bildmarke.png\""));
    // Image and link URLs come out absolute, on localhost:8080.
    assertTrue(out.contains("href=\"http://localhost:8080/verifyfile.jsp?template=beispiel\""));
    // The signature fields appear only in web-sign mode.
    assertTrue(!out.contains("sigvalue"));
  }

  @Test
  public void showsTheDummySignatureInWebSignMode() throws Exception {
    Map p = new HashMap();
    p.put("template", "beispiel");
    // Any non-null mapping parameter turns on web-sign mode.
    String out = output(p, "websign");
    assertTrue(out.contains("<textarea cols=\"70\" name=\"sigvalue\" rows=\"5\""));
    assertTrue(out.contains("<input maxlength=\"30\" name=\"sigtime\""));
    assertTrue(out.contains("CN=Magistrat der Stadt Musterstadt"));
  }

  @Test
  public void refusesAnUnknownTemplate() throws Exception {
    Map p = new HashMap();
    p.put("template", "gibtsnicht");
    try {
      // An unknown template name raises a NotificationException that names it.
      output(p, null);
      fail();
    } catch (NotificationException e) {
      assertTrue(e.getMessage().contains("Unbekannte Vorlage: gibtsnicht"));
    }
  }
}
