package asit.not.pdf;

import asit.not.util.Utils;

import com.sun.star.beans.PropertyValue;
import com.sun.star.beans.XPropertySet;
import com.sun.star.bridge.XUnoUrlResolver;
import com.sun.star.comp.helper.Bootstrap;
import com.sun.star.frame.XComponentLoader;
import com.sun.star.frame.XStorable;
import com.sun.star.lang.XComponent;
import com.sun.star.lang.XMultiComponentFactory;
import com.sun.star.uno.UnoRuntime;
import com.sun.star.uno.XComponentContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;

public class PDFGenerator {

	private static Logger log_ = Logger.getLogger(PDFGenerator.class);

	private String oofficeHost_ = "localhost";
	private	String oofficePort_ = "8100";
	private	boolean debugMode_ = false;
	
	/**
	 *  Creates a new instance of PDFGenerator
	 *  using default hostname and port
	 */
	public PDFGenerator() {
		// empty block
	}
	
	/**
	 *  Creates a new instance of PDFGenerator
	 *  using provided hostname and port.
	 *  @param oofficeHost  - hostname of the OpenOffice instance
	 *  @param oofficePort  - port of the OpenOffice instance
	 */
	public PDFGenerator(String oofficeHost, String oofficePort) {
		// Defaults are kept only when both values are null; if just one is null, that null
		// replaces its default.
		if(oofficeHost == null && oofficePort == null)
			return;
		oofficeHost_ = oofficeHost;
		oofficePort_ = oofficePort;
	}

	// conversion method
	public boolean convertDocumentToPDF(String path) throws Exception
	{
		String filterPDF = "writer_pdf_Export";
		String filterHTML = "HTML (StarWriter)";
		
		String pathsofficestr = "file:///" + path;
		
		// Get the local component context 
		XComponentContext xRemoteContext = Bootstrap.createInitialComponentContext(null);

		// create the UnoUrlResolver
		Object xUrlResolverObj = xRemoteContext.getServiceManager().createInstanceWithContext(
				"com.sun.star.bridge.UnoUrlResolver", xRemoteContext);
		
		// resolve the remote service manager
		Object x2UnoUrlResolverObj = UnoRuntime.queryInterface(XUnoUrlResolver.class, xUrlResolverObj)
				.resolve("uno:socket,host=" + oofficeHost_ + ",port=" + oofficePort_ + ";urp;StarOffice.ServiceManager");
		
		// Create the remote Service Manager
		XMultiComponentFactory xRemoteOffice = UnoRuntime.queryInterface(XMultiComponentFactory.class, x2UnoUrlResolverObj);
		
		// Get component context
		Object oDefaultContext = UnoRuntime.queryInterface(XPropertySet.class, xRemoteOffice).getPropertyValue("DefaultContext");
		XComponentContext xOfficeContext = UnoRuntime.queryInterface(XComponentContext.class, oDefaultContext);
		// create Desktop and get its loader interface
		XComponentLoader xCompLoader = UnoRuntime.queryInterface(XComponentLoader.class,
				xRemoteOffice.createInstanceWithContext("com.sun.star.frame.Desktop", xOfficeContext));
		// With Hidden set to false, the document opens visibly in the office instance; the HTML
		// filter makes it load the file as HTML.
		PropertyValue[] loadProps = new PropertyValue[2];
		// load the document visible with the HTML filter
		loadProps[0] = new PropertyValue();
		loadProps[0].Name = "Hidden";
		loadProps[0].Value = new Boolean(false);
		loadProps[1] = new PropertyValue();
		loadProps[1].Name = "FilterName";
		loadProps[1].Value = filterHTML;
		// load doc
		XComponent xCompDoc = xCompLoader.loadComponentFromURL(pathsofficestr, "_blank", 0, loadProps);

		// Get the XStorable interface
		XStorable xStorable = UnoRuntime.queryInterface(XStorable.class, xCompDoc);

		// Create properties for the PDF export
		PropertyValue[] storeProps = new PropertyValue[2];
		storeProps[0] = new PropertyValue();
		storeProps[0].Name = "Overwrite";
		// With Overwrite set to false, storing fails if the .pdf target already exists.
		storeProps[0].Value = new Boolean(false);
		storeProps[1] = new PropertyValue();
		storeProps[1].Name = "FilterName";
		storeProps[1].Value = filterPDF;

		// The PDF is written next to the input, e.g. a.html becomes a.html.pdf. The byte-array
		// overload reads it back under that name.
		String urlPDF = pathsofficestr + ".pdf";
			
		// change format and store
		try {
			// The finally block disposes of the document even if storing throws, so the remote
			// office does not keep it open.
			xStorable.storeToURL(urlPDF, storeProps);
		} finally {
			XComponent xComp = UnoRuntime.queryInterface(com.sun.star.lang.XComponent.class, xStorable);
			xComp.dispose();
		}
		
		if (urlPDF.startsWith("file:///"))
			urlPDF = urlPDF.substring(8);
			
		// Every normal exit returns true; failures arrive as exceptions.
		return true;
	}

	public byte[] convertDocumentToPDF(byte[] html) throws PDFException {	
		File tempHTMLFile = null;
		try {
			File f = new File(System.getProperty("java.io.tmpdir"));
			
			// create temporary html file
			String htmlFile = f.getAbsolutePath().replace('\\', '/') + "/pdftemp_" + Utils.createNumber(10) + ".html";
			tempHTMLFile = new File(htmlFile);
			FileOutputStream fos1 = new FileOutputStream(tempHTMLFile);
			fos1.write(trimBeforeTransforming(html));
			fos1.flush();
			fos1.close();
			
			// generate PDF
			convertDocumentToPDF(htmlFile);
	
			//read created PDF 
			File pdfFile = new File(htmlFile + ".pdf");
			FileInputStream fis = new FileInputStream(pdfFile);		
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			
			try {
				int resC;		
				// Reads one byte at a time until read returns -1 at end of file.
				while ((resC = fis.read()) >= 0) {
					bos.write(resC);
				}
			} finally {
				fis.close();
			}
			
			return bos.toByteArray();
			
		} catch(Throwable t) {
			t.printStackTrace();
			throw new PDFException("Fehler: aus HTML Dokument konnte kein PDF-Dokument erzeugt werden.\nErstellung abgebrochen.");
		} finally {
			// cleanup
			if (tempHTMLFile != null) {
				// Deletes both temp files on success and on failure; delete results are ignored,
				// so a file that was never created does no harm.
				new File(tempHTMLFile.getPath() + ".pdf").delete();
				tempHTMLFile.delete();
			}
		}	
			
	}

	/**
	 * Decodes as UTF-8, replaces the platform line separator, CRLF and LF each with a space, then
	 * rewrites <br/> as <br />. For example, "a\r\nb<br/>" becomes "a b<br />".
	 */
	private byte[] trimBeforeTransforming(byte[] html) throws Exception {
		return new String(html, "UTF8").replaceAll(System.getProperty("line.separator"), " ").replaceAll("\r\n", " ").replaceAll("\n", " ").replaceAll("<br/>", "<br />").getBytes("UTF8");
	}
	
}
