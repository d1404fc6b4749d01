package asit.not.pdf;

import asit.common.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.fop.Version;
import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.FopFactory;

/**
 * Convert XML document to PDF file.
 */
public class PDFConverter {
	/**
	 * Set only inside transform; getOutputFormat throws until then.
	 */
	private String outputmode = null;
	/**
	 * Holds alternating name and value entries and is never reset, so each transform call on the
	 * same instance appends its two parameters again.
	 */
	private Vector xsltParams = null;
	private FOUserAgent foUserAgent = null;
	
	public PDFConverter() {	}
	/**
	 * @param xmlData the data 
	 * @return the pdf document as byte[]
	 * @throws IOException in case of IO problem
	 * @throws FOPException in case of FOP problem
	 * @throws TransformerException in case of transformation problem
	 */	
	public byte[] convertXML2PDF(InputStream xmlData) throws IOException, FOPException, TransformerException {
		FileInputStream is = new FileInputStream("c:/development/strafregister/pdf/srbxml2fo.xsl");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		Utils.dumpInputOutputStream(is, bos);
		// Every occurrence of the adler_url placeholder in the stylesheet text becomes the image
		// path. Decoding here and getBytes below both use the platform default charset.
		String resultXSLT = bos.toString().replaceAll("adler_url", "c:/development/strafregister/pdf/Adler20.jpg");
		
		return transform(xmlData, new ByteArrayInputStream(resultXSLT.getBytes()));
	}
	/**
	 * @param xmlData the data 
	 * @param xslFile the xslt file 
	 * @return the pdf stream
	 * @throws FOPException in case of FOP problem
	 * @throws IOException in case of IO problem
	 */
	public byte[] transform(InputStream xmlData, InputStream xslFile)
		throws FOPException, IOException {
		outputmode = "application/pdf";
		FopFactory fopFactory = FopFactory.newInstance();
		foUserAgent = fopFactory.newFOUserAgent();
		// Must follow setting outputmode, because getOutputFormat throws while it is null. It also
		// relies on foUserAgent being created on the line above.
		addXSLTParameter("fop-output-format", getOutputFormat());
		addXSLTParameter("fop-version", Version.getVersion());
		InputHandler inputHandler = new InputHandler(xmlData, xslFile,
				xsltParams);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		inputHandler.renderTo(foUserAgent, outputmode, outputStream);
		
		return outputStream.toByteArray();
	}
	/**
	 * @param args the command line args
	 */
	public static void main(String[] args) throws Exception {
		PDFConverter pdfconverter = new PDFConverter();
		byte[] pdfBytes = pdfconverter.convertXML2PDF(new FileInputStream("res/SRB.xml"));
		FileOutputStream fos = new FileOutputStream("res/SRB.pdf");	
		fos.write(pdfBytes);
		fos.flush();
		fos.close();
	}
	/**
	 * @param paramName the name of parameter to set to xslt 
	 * @param paramValue the value of the parameter to set to xslt 
	 */
	private void addXSLTParameter(String paramName, String paramValue) {
		if (xsltParams == null) {
			xsltParams = new Vector();
		}
		// Name and value are always added as a pair, so the vector has an even size with names at
		// even indices.
		xsltParams.addElement(paramName);
		xsltParams.addElement(paramValue);
	}
	
	/**
	 * Returns the desired output format as a MIME type.
	 * @return the MIME type of the desired output format
	 * @throws FOPException if the output format wasn't set before
	 */
	protected String getOutputFormat() throws FOPException {
		if (outputmode == null) {
			throw new FOPException("Renderer has not been set!");
		}

		if (outputmode.equals("application/X-fop-areatree")) {
			// make sure user gets a valid (I)FO by switching off the fine-detail option of the AreaTreeXML renderer
			foUserAgent.getRendererOptions().put("fineDetail", Boolean.FALSE);
		}
		
		return outputmode;
	}
}
