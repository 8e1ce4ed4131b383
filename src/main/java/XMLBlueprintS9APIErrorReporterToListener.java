/*
 * Bridges Saxon's ErrorReporter to a JAXP ErrorListener. Each processing error not yet reported
 * becomes an XPathException and gets a location naming the configured URL when it lacks a usable
 * system ID. It is then sent as a warning or fatal error and marked as reported.
 */
import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import net.sf.saxon.lib.ErrorReporter;
import net.sf.saxon.s9api.XmlProcessingError;
import net.sf.saxon.trans.XPathException;

public class XMLBlueprintS9APIErrorReporterToListener implements ErrorReporter
	{
	private ErrorListener listener;
	private String url;

	public XMLBlueprintS9APIErrorReporterToListener(ErrorListener listener, String url)
		{
		this.listener = listener;
		this.url = url;
		}

	public ErrorListener getErrorListener()
		{
		return listener;
		}

	public void report(XmlProcessingError e)
		{
		try
			{
			if( e.isAlreadyReported() )return;
			XPathException xe = XPathException.fromXmlProcessingError(e);
			// A missing locator, a null system ID or an empty one all get a location at the URL
			// with line and column 0, which XMLBlueprintS9APIErrorListener turns into -1.
			if( xe.getLocator() == null ) xe.setLocator(new XMLBlueprintS9APILocation(url, 0, 0));
			else if( xe.getLocator().getSystemId() == null ) xe.setLocator(new XMLBlueprintS9APILocation(url, 0, 0));
			else if( xe.getLocator().getSystemId().equals("") ) xe.setLocator(new XMLBlueprintS9APILocation(url, 0, 0));
			if( e.isWarning() ) listener.warning(xe);
			else listener.fatalError(xe);
			e.setAlreadyReported(true);
			}
		catch( TransformerException te )
			{
			// A listener failure is stored as the error's termination message instead of
			// propagating.
			e.setTerminationMessage(te.getMessage());
			}
		}
	}
