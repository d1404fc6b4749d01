/*
 * Builds a servlet request, a session and an uploaded file as java.lang.reflect proxies whose
 * handlers answer only the methods that the actions call. Any other method returns null, and a
 * method with a primitive return type then fails with NullPointerException. The session's context
 * maps getRealPath under src/main/webapp, so FileStoreConfiguration.getInstance reads the real
 * store when tests run from the project folder. Each request and each session keeps its attributes
 * in its own map. mapping builds a real Struts ActionMapping.
 */
package asit.not;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Test helper: what the servlet container and Struts hand to the actions,
 * a request with parameters and a session in the context of src/main/webapp.
 */
public class Fakes {

  /**
   * params maps each name to one String value. The request reads the map live, so later changes to
   * it show.
   */
  public static HttpServletRequest request(final Map params, final HttpSession session) {
    final Map attributes = new HashMap();
    return (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a) {
        String n = m.getName();
        if (n.equals("getParameter")) return params.get(a[0]);
        if (n.equals("getParameterNames")) return Collections.enumeration(params.keySet());
        // This wraps each value in a one-element String[] to match the servlet API. A value that
        // is not a String throws ClassCastException here.
        if (n.equals("getParameterMap")) {
          Map map = new HashMap();
          for (Iterator i = params.keySet().iterator(); i.hasNext();) {
            Object k = i.next();
            map.put(k, new String[] {(String) params.get(k)});
          }
          return map;
        }
        // Both getSession overloads return the same session, whatever the argument.
        if (n.equals("getSession")) return session;
        if (n.equals("getAttribute")) return attributes.get(a[0]);
        // This returns the previous value. For void setAttribute the proxy discards it.
        if (n.equals("setAttribute")) return attributes.put(a[0], a[1]);
        return null;
      }
    });
  }

  public static HttpSession session() {
    final Map attributes = new HashMap();
    final ServletContext context = (ServletContext) proxy(ServletContext.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a) {
        // Example: "/WEB-INF/store" becomes "src/main/webapp/WEB-INF/store", resolved against the
        // working folder.
        return m.getName().equals("getRealPath") ? "src/main/webapp" + a[0] : null;
      }
    });
    return (HttpSession) proxy(HttpSession.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a) {
        if (m.getName().equals("getAttribute")) return attributes.get(a[0]);
        if (m.getName().equals("setAttribute")) return attributes.put(a[0], a[1]);
        if (m.getName().equals("getServletContext")) return context;
        return null;
      }
    });
  }

  public static FormFile formFile(final String name, final String type, final byte[] data) {
    return (FormFile) proxy(FormFile.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a) {
        String n = m.getName();
        if (n.equals("getFileName")) return name;
        if (n.equals("getContentType")) return type;
        // data must not be null. An empty array gives size 0, which IssueAction treats as no
        // attachment.
        if (n.equals("getFileSize")) return new Integer(data.length);
        if (n.equals("getFileData")) return data;
        if (n.equals("getInputStream")) return new ByteArrayInputStream(data);
        return null;
      }
    });
  }

  /** A mapping with the forward "success" and the given parameter. */
  public static ActionMapping mapping(String parameter) {
    ActionMapping mapping = new ActionMapping();
    // The actions return findForward("success"), so this forward has to exist. It is not a
    // redirect.
    mapping.addForwardConfig(new ActionForward("success", "/success.jsp", false));
    // null means edit mode for EditAction. Any other value switches it to web-sign mode.
    mapping.setParameter(parameter);
    return mapping;
  }

  private static Object proxy(Class type, InvocationHandler handler) {
    return Proxy.newProxyInstance(Fakes.class.getClassLoader(), new Class[] {type}, handler);
  }
}
