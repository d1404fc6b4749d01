package asit.not.pdf;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

/**
 * FOP's command line input handler, fed from streams: the XML data and the
 * XSL-FO stylesheet that renders it.
 */
public class InputHandler extends org.apache.fop.cli.InputHandler {

	private InputStream xmlData_;
	private InputStream xslFile_;

	public InputHandler(InputStream xmlData, InputStream xslFile, Vector xsltParams) {
		super(null, null, xsltParams);
		xmlData_ = xmlData;
		xslFile_ = xslFile;
	}

	protected Source createMainSource() {
		return new StreamSource(xmlData_);
	}

	protected Source createXSLTSource() {
		return new StreamSource(xslFile_);
	}
}
