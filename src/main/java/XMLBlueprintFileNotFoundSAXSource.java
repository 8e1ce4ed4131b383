/**
 * A SAXSource with no input that only carries an error message, which callers read back through
 * getErrorMessage.
 */
public class XMLBlueprintFileNotFoundSAXSource
  extends
    javax.xml.transform.sax.SAXSource
{
  private String errorMessage;

  public XMLBlueprintFileNotFoundSAXSource (String errorMessage)
    throws
      org.xml.sax.SAXException
  {
    this.errorMessage = errorMessage;
  }

  public String getErrorMessage ()
  {
    return errorMessage;
  }
}
