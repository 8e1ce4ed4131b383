/*
 * An input stream that fails on its first read by throwing a MalformedURLException with the stored
 * message, so the error surfaces inside the parser reading it. When the URL text is known, the
 * exception's cause is a SAXParseException located at that URL, so handlers can report it against
 * the document.
 */
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.LocatorImpl;

public class
XMLBlueprintMalformedURLInputStream extends InputStream
/////////////////////////////////////////////////////////
{
    private String  errorMessage;
    private String  malformedURL;

public
    XMLBlueprintMalformedURLInputStream(
        String malformedURL,
        String errorMessage)
{
    this.errorMessage = errorMessage;
    this.malformedURL = malformedURL;
}

@Override
public int
    read()
    throws IOException
{
    // An empty URL gives no location to report, so the exception is thrown without a cause.
    if (this.malformedURL.equals(""))
        throw new MalformedURLException(this.errorMessage);
    else
        {
//      Attach the URL as a SAX location so the error can be reported against it.

        LocatorImpl         locator = new LocatorImpl();

        locator.setSystemId(this.malformedURL);
        // -1 marks line and column as unknown, as SAX locators do.
        locator.setLineNumber(-1);
        locator.setColumnNumber(-1);

        IOException exception = new MalformedURLException(this.errorMessage);
        // initCause succeeds because the exception was created without a cause.
        exception.initCause(new SAXParseException(this.errorMessage, locator));
        throw exception;
        }
}

}
