/*
 * Adapts Xerces XNI error callbacks to the shared error writer. Each callback writes the
 * exception's literal system ID, line, column and message, with the Xerces message key as reason
 * ID and the reason document derived from that key, tagged with the matching severity; a fatal
 * error also aborts the parse by throwing.
 */
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLErrorHandler;
import org.apache.xerces.xni.parser.XMLParseException;

public class XMLBlueprintXercesXMLErrorHandler implements XMLErrorHandler {

	private XMLBlueprintErrorWriter errorWriter;

	public XMLBlueprintXercesXMLErrorHandler(XMLErrorHandler xmlberrorhandler, XMLBlueprintErrorWriter errorWriter) {
		this.errorWriter = errorWriter;
	}

	public void error(String domain, String key, XMLParseException exception) throws XNIException {
		errorWriter.write(exception.getLiteralSystemId(),
						  exception.getLineNumber(),
						  exception.getColumnNumber(),
						  exception.getMessage(),
						  XMLBlueprintReasonIDToReasonDoc.convertReasonIDToReasonDoc(key),
						  key,
						  null,
						  XMLBlueprintErrorWriter.SEVERITY_ERROR);
	}

	public void fatalError(String domain, String key, XMLParseException exception) throws XNIException {
		errorWriter.write(exception.getLiteralSystemId(),
						  exception.getLineNumber(),
						  exception.getColumnNumber(),
						  exception.getMessage(),
						  XMLBlueprintReasonIDToReasonDoc.convertReasonIDToReasonDoc(key),
						  key,
						  null,
						  XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
		// The thrown exception has no locator and an empty message because the details were
		// already written above; it only serves to stop parsing.
		throw new XMLParseException(null, "");
	}

	public void warning(String domain, String key, XMLParseException exception) throws XNIException {
		errorWriter.write(exception.getLiteralSystemId(),
						  exception.getLineNumber(),
						  exception.getColumnNumber(),
						  exception.getMessage(),
						  XMLBlueprintReasonIDToReasonDoc.convertReasonIDToReasonDoc(key),
						  key,
						  null,
						  XMLBlueprintErrorWriter.SEVERITY_WARNING);
	}

}
