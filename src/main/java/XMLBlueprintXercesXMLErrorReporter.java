/*
 * Wraps an existing Xerces error reporter so that reported errors go to the shared error writer
 * rather than to the wrapped reporter's handler. Configuration, locale, feature and message
 * formatter calls are forwarded to the wrapped reporter, so messages are still formatted by its
 * formatters. The three shorter reportError overloads all funnel into the six-argument one, which
 * resolves a location, formats the message, maps some identity-constraint keys to specification
 * reason IDs and writes the result.
 */
import java.util.Hashtable;
import java.util.Locale;

import org.apache.xerces.impl.XMLErrorReporter;
import org.apache.xerces.util.ErrorHandlerProxy;
import org.apache.xerces.util.MessageFormatter;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponentManager;
import org.apache.xerces.xni.parser.XMLConfigurationException;
import org.apache.xerces.xni.parser.XMLErrorHandler;
import org.apache.xerces.xni.parser.XMLParseException;
import org.xml.sax.ErrorHandler;

public class XMLBlueprintXercesXMLErrorReporter extends XMLErrorReporter {

	/**
	 * Wrapped reporter; forwarded calls and the message formatters come from it.
	 */
	private XMLErrorReporter errorReporter;
	private XMLBlueprintErrorWriter errorWriter;
	/**
	 * Locator from setDocumentLocator, used when reportError gets no locator; null until set.
	 */
	private XMLLocator defaultLocator;
	/**
	 * Maps Xerces identity-constraint message keys to specification reason IDs; keys not present
	 * are used as their own reason ID.
	 */
	private Hashtable<String, String> mapKeyToReasonID;

	public XMLBlueprintXercesXMLErrorReporter(XMLErrorReporter xmlerrorreporter,
											  XMLBlueprintErrorWriter errorWriter) {
		errorReporter = xmlerrorreporter;
		this.errorWriter = errorWriter;
		defaultLocator = null;
		mapKeyToReasonID = new Hashtable<String, String>();
		mapKeyToReasonID.put("AbsentKeyValue", "cvc-identity-constraint.4.2.1.a");
		mapKeyToReasonID.put("DuplicateKey", "cvc-identity-constraint.4.2.2");
		mapKeyToReasonID.put("DuplicateUnique", "cvc-identity-constraint.4.1");
		mapKeyToReasonID.put("FieldMultipleMatch", "cvc-identity-constraint.3");
		mapKeyToReasonID.put("KeyMatchesNillable", "cvc-identity-constraint.4.2.3");
		mapKeyToReasonID.put("KeyNotEnoughValues", "cvc-identity-constraint.4.2.1.b");
		mapKeyToReasonID.put("KeyNotFound", "cvc-identity-constraint.4.3");
	}

	/**
	 * Returns a fresh handler bound to the same error writer on each call, so errors sent to it
	 * reach the writer rather than the wrapped reporter's handler.
	 */
	public XMLErrorHandler getErrorHandler() {
		return new XMLBlueprintXercesXMLErrorHandler(errorReporter.getErrorHandler(), errorWriter);
	}

	public boolean getFeature(String featureId) throws XMLConfigurationException {
		return errorReporter.getFeature(featureId);
	}

	public Boolean getFeatureDefault(String featureId) {
		return errorReporter.getFeatureDefault(featureId);
	}

	public Locale getLocale() {
		return errorReporter.getLocale();
	}

	public MessageFormatter getMessageFormatter(String domain) {
		return errorReporter.getMessageFormatter(domain);
	}

	public Object getPropertyDefault(String propertyId) {
		return errorReporter.getPropertyDefault(propertyId);
	}

	public String[] getRecognizedFeatures() {
		return errorReporter.getRecognizedFeatures();
	}

	public String[] getRecognizedProperties() {
		return errorReporter.getRecognizedProperties();
	}

	public ErrorHandler getSAXErrorHandler() {
		// The proxy exposes SAX ErrorHandler callbacks and forwards them to the XNI handler
		// returned below, which writes to the shared writer.
		return new ErrorHandlerProxy() {
			protected XMLErrorHandler getErrorHandler() {
				return new XMLBlueprintXercesXMLErrorHandler(errorReporter.getErrorHandler(), errorWriter);
			}
		};
	}

	public void putMessageFormatter(String domain, MessageFormatter messageformatter) {
		errorReporter.putMessageFormatter(domain, messageformatter);
	}

	public MessageFormatter removeMessageFormatter(String domain) {
		return errorReporter.removeMessageFormatter(domain);
	}

	public String reportError(String domain, String key, Object[] arguments, short severity) throws XNIException {
		return reportError(null, domain, key, arguments, severity, null);
	}

	public String reportError(String domain, String key, Object[] arguments, short severity, Exception exception)
			throws XNIException {
		return reportError(null, domain, key, arguments, severity, exception);
	}

	public String reportError(XMLLocator locator, String domain, String key, Object[] arguments, short severity)
			throws XNIException {
		return reportError(locator, domain, key, arguments, severity, null);
	}

	public String reportError(XMLLocator locator, String domain, String key, Object[] arguments, short severity,
			Exception exception) throws XNIException {
		// An explicit locator wins; otherwise the document locator is used, and if neither exists
		// the position falls back to an empty system ID and -1 for line and column.
		XMLLocator location = locator == null ? defaultLocator : locator;
		String systemId;
		int lineNumber;
		int columnNumber;
		String message;
		if (location != null) {
			systemId = location.getLiteralSystemId();
			lineNumber = location.getLineNumber();
			columnNumber = location.getColumnNumber();
			message = getMessageFormatter(domain).formatMessage(getLocale(), key, arguments);
		} else {
			systemId = "";
			lineNumber = -1;
			columnNumber = -1;
			message = getMessageFormatter(domain).formatMessage(getLocale(), key, arguments);
		}
		// Example: key DuplicateKey becomes reason ID cvc-identity-constraint.4.2.2, while an
		// unmapped key is passed through unchanged.
		String reasonID = mapKeyToReasonID.get(key);
		if (reasonID == null)
			reasonID = key;
		// The original arguments array is passed to the writer alongside the formatted message.
		errorWriter.write(systemId,
						  lineNumber,
						  columnNumber,
						  message,
						  XMLBlueprintReasonIDToReasonDoc.convertReasonIDToReasonDoc(reasonID),
						  reasonID,
						  arguments,
						  severity);
		// severity 2 is a fatal error: abort parsing
		if (severity == SEVERITY_FATAL_ERROR)
			throw new XMLParseException(null, "");
		// Non-fatal reports return the formatted message to the caller.
		return message;
	}

	public void reset(XMLComponentManager xmlcomponentmanager) throws XNIException {
		errorReporter.reset(xmlcomponentmanager);
	}

	/**
	 * Stored locally for location-less reports and also passed to the wrapped reporter so its own
	 * state stays in step.
	 */
	public void setDocumentLocator(XMLLocator locator) {
		defaultLocator = locator;
		errorReporter.setDocumentLocator(locator);
	}

	public void setFeature(String featureId, boolean state) throws XMLConfigurationException {
		errorReporter.setFeature(featureId, state);
	}

	public void setLocale(Locale locale) {
		errorReporter.setLocale(locale);
	}

	public void setProperty(String propertyId, Object value) throws XMLConfigurationException {
		errorReporter.setProperty(propertyId, value);
	}

}
