/*
 * Takes a receiver by its index in the list IssueHelper keeps for the request and writes one of
 * its issued documents to the response. The request parameter "type" chooses the document, its
 * content type and its file name.
 */
package asit.not.web;

import asit.not.signature.IssueHelper;
import asit.not.signature.IssueResult;
import asit.not.signature.ReceiverData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Sends the HTML, PDF or signed XML (parameter "type") of the notification
 * number "nr" issued in this session.
 */
public class DownloadAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		// nr is zero-based. A missing or non-numeric value throws NumberFormatException, and an
		// index outside the list fails in get.
		int nr = Integer.parseInt(request.getParameter("nr"));
		String type = request.getParameter("type");
		IssueResult result = ((ReceiverData) IssueHelper.getDocuments(request).get(nr)).getIssueResult();
		byte[] data;
		if ("pdf".equals(type)) {
			data = result.getPdfDocument();
			response.setContentType("application/pdf");
		} else if ("xml".equals(type)) {
			data = result.getSignedNotification();
			response.setContentType("text/xml");
		} else {
			// Any type other than pdf or xml, missing included, falls back to HTML and is
			// rewritten so the file name ends in .html.
			type = "html";
			data = result.getHtmlDocument();
			response.setContentType("text/html");
		}
		// Only the XML is offered as a download, while PDF and HTML are shown inline. With nr 0
		// and type pdf the name is bescheid-1.pdf.
		response.setHeader("Content-Disposition", ("xml".equals(type) ? "attachment" : "inline")
				+ "; filename=bescheid-" + (nr + 1) + "." + type);
		response.getOutputStream().write(data);
		// The response is already written, so a null forward leaves Struts with no page to render.
		return null;
	}
}
