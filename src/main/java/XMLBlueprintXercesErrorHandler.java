/*
 * Adapts SAX error callbacks to the shared error writer: errors and warnings are written with the
 * exception's system ID, line, column and message plus empty and null extra details, while fatal
 * errors are not written but rethrown.
 */
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class XMLBlueprintXercesErrorHandler implements ErrorHandler {

	private XMLBlueprintErrorWriter errorWriter;

	public XMLBlueprintXercesErrorHandler(XMLBlueprintErrorWriter errorWriter) {
		this.errorWriter = errorWriter;
	}

	public void error(SAXParseException exception) throws SAXParseException {
		errorWriter.write(exception.getSystemId(),
						  exception.getLineNumber(),
						  exception.getColumnNumber(),
						  exception.getMessage(),
						  "",
						  null,
						  XMLBlueprintErrorWriter.SEVERITY_ERROR);
	}

	public void fatalError(SAXParseException exception) throws SAXParseException {
		// Rethrowing stops the parse and leaves it to the caller to report the fatal error.
		throw exception;
	}

	public void warning(SAXParseException exception) throws SAXParseException {
		errorWriter.write(exception.getSystemId(),
						  exception.getLineNumber(),
						  exception.getColumnNumber(),
						  exception.getMessage(),
						  "",
						  null,
						  XMLBlueprintErrorWriter.SEVERITY_WARNING);
	}

}
