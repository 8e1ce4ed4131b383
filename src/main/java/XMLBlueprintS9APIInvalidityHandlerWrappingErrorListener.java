/*
 * Routes schema-validation invalidities to a JAXP ErrorListener as errors. Each invalidity is
 * turned into an exception, and any listener failure is converted back into an XPathException so
 * validation sees it. Starting and ending a report do nothing, and the end result is null.
 */
import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import net.sf.saxon.lib.Invalidity;
import net.sf.saxon.lib.InvalidityHandler;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.type.ValidationFailure;

public class XMLBlueprintS9APIInvalidityHandlerWrappingErrorListener implements InvalidityHandler
	{
	private ErrorListener errorListener;

	public XMLBlueprintS9APIInvalidityHandlerWrappingErrorListener(ErrorListener errorListener)
		{
		this.errorListener = errorListener;
		}

	public void startReporting(String systemId) throws XPathException { }

	public void reportInvalidity(Invalidity invalidity) throws XPathException
		{
		// Precondition: the invalidity must be a ValidationFailure, whose makeException builds the
		// exception handed to the listener.
		try {errorListener.error(((ValidationFailure)invalidity).makeException());}
		catch( TransformerException e )
			{
			throw XPathException.makeXPathException(e);
			}
		}

	public ErrorListener getErrorListener() {return errorListener;}

	public Sequence endReporting() {return null;}
	}
