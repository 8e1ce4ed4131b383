/**
 * An InputStream with no data whose first read throws FileNotFoundException carrying the stored
 * message. When a URL is given, the exception's cause is a SAXParseException whose locator holds
 * that URL with line and column -1, so a parser reading it can report which document was missing.
 */
public class XMLBlueprintFileNotFoundInputStream
  extends
    java.io.InputStream
{
  private String errorMessage = "";
  private String URL;

  public XMLBlueprintFileNotFoundInputStream (String URL, String errorMessage)
  {
    this.errorMessage = errorMessage;
    this.URL = URL;
  }

  @Override() public int read ()
    throws
      java.io.IOException
  {
    if (URL.equals(""))
    {
      throw new java.io.FileNotFoundException(errorMessage);
    }
    else
    {
      org.xml.sax.helpers.LocatorImpl locator = new org.xml.sax.helpers.LocatorImpl();

      locator.setSystemId(URL);
      locator.setLineNumber(-1);
      locator.setColumnNumber(-1);

      java.io.IOException exc = new java.io.FileNotFoundException(errorMessage);
      exc.initCause(new org.xml.sax.SAXParseException(errorMessage, locator));

      throw exc;
    }
  }
}
