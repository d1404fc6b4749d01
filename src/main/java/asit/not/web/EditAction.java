package asit.not.web;

import asit.not.config.storage.FileStoreConfiguration;
import asit.not.store.data.StyleSheetHistory;
import asit.not.store.data.TemplateHistory;
import asit.not.template.Editor;
import asit.not.template.EditorFactory;
import asit.not.template.Template;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows the template named by the request parameter "template" as a form:
 * for editing and issuing, or, when the mapping's parameter is set, in
 * web-sign mode for the verification of a printout.
 */
public class EditAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		Editor editor = EditorFactory.getInstance().getEditor(Template.WYSIWYG_TEMPLATE);
		editor.setStoreConfiguration(FileStoreConfiguration.getInstance(request.getSession().getServletContext()));
		request.setAttribute("output", editor.getHTMLOutput(request.getParameter("template"),
				TemplateHistory.LATEST_VERSION, "edit", StyleSheetHistory.LATEST_VERSION, Editor.BODY_ONLY,
				request, false, mapping.getParameter() != null));
		return mapping.findForward("success");
	}
}
