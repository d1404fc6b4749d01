/*
 * Turns a posted edit form into an issued notification. It loads the web application's store,
 * looks up the template's store entry, and rebuilds the edited template from the request. It then
 * copies the plain request parameters onto a receiver and an addressee bean and attaches any
 * uploaded file. All of this goes to IssueHelper.issueDocument, and afterwards the receiver is
 * appended to the session's document list. The addressee and the attachment are set on the
 * receiver before issueDocument is called with it.
 */
package asit.not.web;

import asit.not.config.storage.FileStoreConfiguration;
import asit.not.signature.IssueHelper;
import asit.not.signature.ReceiverData;
import asit.not.store.address.AdressatData;
import asit.not.store.data.AttachmentData;
import asit.not.template.Template;
import asit.not.template.wysiwyg.WYSIWYGEditor;
import asit.not.util.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

/**
 * Issues the notification of the edit form to the addressee of the form,
 * with the chosen deliveries and the optional attachment, and adds it to the
 * notifications issued in this session.
 */
public class IssueAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		FileStoreConfiguration config = FileStoreConfiguration.getInstance(request.getSession().getServletContext());
		String name = request.getParameter("template");
		// This entry from the store supplies the profiles: signature, delivery and the stylesheet
		// id used below.
		asit.not.store.data.Template moaTemplate = config.getTemplateStore().getTemplate(name);
		Template template = new WYSIWYGEditor(config).updateTemplate(name, request);

		// BeanUtils.populate reads dotted, indexed or mapped names as property paths, so only such
		// plain names are passed on.
		Map params = plainParameters(request);
		ReceiverData receiver = new ReceiverData();
		// The same map fills both beans. Each bean takes the keys that match its own properties,
		// and BeanUtils converts the String[] values.
		BeanUtils.populate(receiver, params);
		AdressatData adressat = new AdressatData();
		BeanUtils.populate(adressat, params);
		receiver.setAdressat(adressat);
		FormFile file = (FormFile) ((DynaActionForm) form).get("attachment");
		// An empty file field gives size 0, and no attachment is added for it.
		if (file != null && file.getFileSize() > 0)
			receiver.getAttachments().add(new AttachmentData(file.getFileName(), file.getContentType(), file.getFileData()));

		// The stylesheet id gets "-fo", so "beispiel" selects stylesheets/beispiel-fo.N.xsl, the
		// XSL-FO variant, at its newest version. A fresh random long is passed with each call.
		IssueHelper.issueDocument(config, receiver, Utils.createRandomLong().toString(), template, moaTemplate,
				config.getStyleSheetStore().getLatestHistory(moaTemplate.getStyleSheetProfile().getId() + "-fo")
						.getStyleSheetStream(), request, null);
		// The receiver is recorded only after issueDocument returns. If it throws, the session
		// list stays unchanged.
		IssueHelper.getDocuments(request).add(receiver);
		return mapping.findForward("success");
	}

	/** The request parameters named as plain properties: no nested, indexed or mapped ones. */
	private static Map plainParameters(HttpServletRequest request) {
		Map params = new HashMap();
		for (Iterator i = request.getParameterMap().entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			// "\w+" allows letters, digits and underscore only. "vorname" passes, while "a.b" and
			// "x[0]" are left out.
			if (((String) e.getKey()).matches("\\w+"))
				params.put(e.getKey(), e.getValue());
		}
		return params;
	}
}
