/*
 * Turns JAXP transformation errors into calls to the error writer. Each of the three listener
 * callbacks passes the exception and its severity to reportError. reportError picks a system ID,
 * line, column, message, help text, error code and arguments from the exception's runtime type and
 * its locator, then writes them in one call. Positions reported as 0 become -1. XPath errors that
 * carry no code get one from the helper's message patterns.
 */
import javax.xml.transform.ErrorListener;
import javax.xml.transform.SourceLocator;
import javax.xml.transform.TransformerException;

import net.sf.saxon.expr.parser.XPathParser;
import net.sf.saxon.style.StyleElement;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.AttributeLocation;
import net.sf.saxon.type.ValidationException;

import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

public class XMLBlueprintS9APIErrorListener implements ErrorListener
	{
	/**
	 * Receives every reported error; it is set once, by the constructor.
	 */
	private XMLBlueprintErrorWriter errorWriter;

	public XMLBlueprintS9APIErrorListener(XMLBlueprintErrorWriter errorWriter)
		{
		this.errorWriter = errorWriter;
		}

	public void error(TransformerException e) throws TransformerException
		{
		reportError(e, XMLBlueprintErrorWriter.SEVERITY_ERROR);
		}

	public void fatalError(TransformerException e) throws TransformerException 
		{
		reportError(e, XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
		}

	public void warning(TransformerException e) throws TransformerException 
		{
		reportError(e, XMLBlueprintErrorWriter.SEVERITY_WARNING);
		}
	
	/**
	 * Fields are chosen in layers. Defaults come from the exception's SourceLocator first, and the
	 * branch matching the runtime type then overrides them, so any field a branch leaves alone
	 * keeps its default.
	 */
	protected void reportError(TransformerException e, short severity) throws TransformerException 
		{
		String systemID;
		int lineNumber;
		int columnNumber;
		String message;	
		String help;	
		String code;
		Object[] arguments;
	
		SourceLocator sl = e.getLocator();
	
		// Without a locator nothing reaches the writer for this exception.
		if (sl == null) return;
	
		systemID     = sl.getSystemId();
		lineNumber   = sl.getLineNumber() != 0 ? sl.getLineNumber() : -1;
		columnNumber = sl.getColumnNumber() != 0 ? sl.getColumnNumber()  : -1;
		message      = e.getMessage();
		help         = "";
		code         = "";
		arguments    = null;
	
		// Rethrowing e lets the catch clauses dispatch on its runtime type. ValidationException is
		// caught before the more general XPathException, and anything else lands in the last
		// clause.
		try {throw e;}
		catch( ValidationException ve )
			{
			Locator loc = ve.getLocator();
			systemID     = loc.getSystemId();
			lineNumber   = loc.getLineNumber() != 0 ? loc.getLineNumber() : -1;
			columnNumber = loc.getColumnNumber() != 0 ? loc.getColumnNumber() : -1;
			message      = ve.getMessage();
			help         = "";
			// Only the local part of the error code QName is kept; an absent code gives null here
			// rather than the empty default.
			code         = ve.getErrorCodeQName() != null ? ve.getErrorCodeQName().getLocalPart() : null;
			arguments    = null;
			}
		catch( XPathException xe )
			{
			// For an error inside an attribute, the position comes from that attribute's location
			// and the attribute name becomes the single message argument.
			if( xe.getLocator() instanceof AttributeLocation ) {
				AttributeLocation loc = (AttributeLocation)xe.getLocator();
				systemID     = loc.getSystemId();
				lineNumber   = loc.getLineNumber() != 0 ? loc.getLineNumber() : -1;
				columnNumber = loc.getColumnNumber() != 0 ? loc.getColumnNumber() : -1;
				// A wrapped cause's message replaces the exception's own, and this is the text the
				// helper matches below.
				message      = xe.getCause() != null ? xe.getCause().getMessage() : message;
				code         = xe.getErrorCodeQName() != null ? xe.getErrorCodeQName().getLocalPart() : null;
				if( code == null )
					{
					// With no error code, the helper returns the ID of a reason pattern that
					// matches the whole message, or an empty string, and help text is attached
					// only on a match.
					code = XMLBlueprintS9APIErrorListenerHelper.convert(message);
					if( code != "" )help = "https://help.example/help/html/xmlbpxxx.htm";
					}
				arguments    = loc.getAttributeName() != null ? new Object[]{loc.getAttributeName().toString()} : null;
				}
			else if( xe.getLocator() instanceof XPathParser.NestedLocation ) {
				// A nested location reports through its containing location; if that is neither an
				// attribute nor a style element, the values from the initial locator stay.
				XPathParser.NestedLocation loc = (XPathParser.NestedLocation)xe.getLocator();
				if( loc.getContainingLocation() instanceof AttributeLocation ) {
					AttributeLocation containingLoc = (AttributeLocation)loc.getContainingLocation();
					systemID     = containingLoc.getSystemId();
					lineNumber   = containingLoc.getLineNumber() != 0 ? containingLoc.getLineNumber() : -1;
					columnNumber = containingLoc.getColumnNumber() != 0 ? containingLoc.getColumnNumber() : -1;
					message      = xe.getCause() != null ? xe.getCause().getMessage() : message;
					code         = xe.getErrorCodeQName() != null ? xe.getErrorCodeQName().getLocalPart() : null;
					if( code == null )
						{
						code = XMLBlueprintS9APIErrorListenerHelper.convert(message);
						if( code != "" )help = "https://help.example/help/html/xmlbpxxx.htm";
						}
					arguments    = containingLoc.getAttributeName() != null ? new Object[]{containingLoc.getAttributeName().toString()} : null;
					}
				// Checked independently of the attribute case; a containing style element supplies
				// position and code but no arguments.
				if( loc.getContainingLocation() instanceof StyleElement ) {
					StyleElement containingLoc = (StyleElement)loc.getContainingLocation();
					systemID     = containingLoc.getSystemId();
					lineNumber   = containingLoc.getLineNumber() != 0 ? containingLoc.getLineNumber() : -1;
					columnNumber = containingLoc.getColumnNumber() != 0 ? containingLoc.getColumnNumber() : -1;
					message      = xe.getCause() != null ? xe.getCause().getMessage() : message;
					code         = xe.getErrorCodeQName() != null ? xe.getErrorCodeQName().getLocalPart() : null;
					if( code == null )
						{
						code = XMLBlueprintS9APIErrorListenerHelper.convert(message);
						if( code != "" )help = "https://help.example/help/html/xmlbpxxx.htm";
						}
					arguments    = null;
					}
				}
			else
				{
				// Any other locator gives position, message and code only; arguments stay null.
				Locator loc = xe.getLocator();
				systemID     = loc.getSystemId();
				lineNumber   = loc.getLineNumber() != 0 ? loc.getLineNumber() : -1;
				columnNumber = loc.getColumnNumber() != 0 ? loc.getColumnNumber() : -1;
				message      = xe.getCause() != null ? xe.getCause().getMessage() : message;
				code         = xe.getErrorCodeQName() != null ? xe.getErrorCodeQName().getLocalPart() : null;
				if( code == null )
					{
					code = XMLBlueprintS9APIErrorListenerHelper.convert(message);
					if( code != "" )help = "https://help.example/help/html/xmlbpxxx.htm";
					}
				arguments    = null;
				}
			}
		catch( Exception ex )
			{
			// For every other exception the cause is rethrown to test for a SAX parse error, whose
			// own position and message are used with empty help and code. A null cause makes throw
			// raise a NullPointerException, which, like any other cause, is swallowed by the
			// Throwable clause and leaves the defaults.
			try {throw ex.getCause();}
			catch( SAXParseException saxe )
				{
				systemID     = saxe.getSystemId();
				lineNumber   = saxe.getLineNumber() != 0 ? saxe.getLineNumber() : -1;
				columnNumber = saxe.getColumnNumber() != 0 ? saxe.getColumnNumber() : -1;
				message      = saxe.getMessage();
				help         = "";
				code         = "";
				arguments    = null;
				}
			catch( Throwable te ){}
			}
	
		// One write per reported exception, carrying the severity chosen by the calling callback.
		errorWriter.write(systemID, lineNumber, columnNumber, message, help, code, arguments, severity);
		}
	}
