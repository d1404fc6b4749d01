/*
 * Gets signed XML bytes, either uploaded or rebuilt from the form, and passes them to the
 * template's MOA-SP client. The verification answer is stored as the request attribute "result"
 * for the "success" page. The rebuilt path goes through the same signing code as issuing, with no
 * attachments.
 */
package asit.not.web;

import asit.common.Utils;
import asit.not.config.storage.FileStoreConfiguration;
import asit.not.signature.NotificationUtils;
import asit.not.signature.VerifyFileForm;
import asit.not.template.DefaultTextElementFactory;
import asit.not.template.Template;
import asit.not.template.TextElementFactory;
import asit.not.template.wysiwyg.WYSIWYGEditor;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;

/**
 * Verifies a notification of the template named by the request parameter
 * "template": the uploaded signed file of a VerifyFileForm, or else the
 * retyped printout, whose signature is rebuilt with the posted signing time
 * ("sigtime") and whose signature value is the posted one ("sigvalue").
 */
public class VerifyAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		FileStoreConfiguration config = FileStoreConfiguration.getInstance(request.getSession().getServletContext());
		String name = request.getParameter("template");
		// With a FileTemplateStore this throws NotificationException for an unknown or null name
		// before any other work is done.
		asit.not.store.data.Template moaTemplate = config.getTemplateStore().getTemplate(name);
		byte[] signed;
		if (form instanceof VerifyFileForm) {
			signed = ((VerifyFileForm) form).getFileContent().getFileData();
		} else {
			Template template = new WYSIWYGEditor(config).updateTemplate(name, request);
			// Issue mode is set on the instance returned by getInstance before toElement, so the
			// element is built as it is when issuing.
			DefaultTextElementFactory.getInstance().setMode(TextElementFactory.ISSUE_MODE);
			// The posted signing time is used instead of the current time, so the signed
			// properties carry the time shown on the printout.
			Document doc = NotificationUtils.signNotification(template.toElement(Utils.createEmptyDocument(true)),
					moaTemplate, new ArrayList(), request.getParameter("sigtime"));
			// The posted value replaces the computed one, so MOA-SP checks the printout's
			// signature value against the rebuilt content. If no SignatureValue element exists,
			// selectSingleNode gives null and this line throws.
			XPathAPI.selectSingleNode(doc, "//*[local-name()='SignatureValue']").setTextContent(request.getParameter("sigvalue"));
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			Utils.serializeDocument(doc, bos);
			signed = bos.toByteArray();
		}
		request.setAttribute("result",
				moaTemplate.getVerificationProfile().getMoaspProfile().getMOASPClient().verifyXMLSignature(signed));
		return mapping.findForward("success");
	}
}
