import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Transforms Trang errors to XMLBlueprint errors.
 */
public class XMLBlueprintTrangErrorHandler implements ErrorHandler
{
  //
  // Private variables.
  //

  private XMLBlueprintErrorWriter errorWriter
    = null;



  //
  // Public constructors.
  //

  /**
   * Transforms Trang errors to XMLBlueprint errors.
   *
   * @param errorWriter the error writer to use
   */
  public XMLBlueprintTrangErrorHandler(
    XMLBlueprintErrorWriter errorWriter)
  {
    this.errorWriter = errorWriter;
  }



  //
  // Public methods.
  //

  /**
   * Writes the SAX parse exception as an error to the error writer.
   *
   * @param e the SAX parse exception
   */
  public void error(
    SAXParseException e)
      throws SAXParseException
  {
    // Severity codes follow the SAX levels: 0 warning, 1 error, 2 fatal. The empty param and null
    // params fill the remaining slots.
    errorWriter.write(
      e.getSystemId(),
      e.getLineNumber(),
      e.getColumnNumber(),
      e.getMessage(),
      "",
      null,
      XMLBlueprintErrorWriter.SEVERITY_ERROR);
  }

  /**
   * Writes the SAX parse exception as a fatal error to the error writer and passes it on.
   *
   * @param e the SAX parse exception
   */
  public void fatalError(
    SAXParseException e)
      throws SAXParseException
  {
    errorWriter.write(
      e.getSystemId(),
      e.getLineNumber(),
      e.getColumnNumber(),
      e.getMessage(),
      "",
      null,
      XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);

    // Rethrowing after reporting stops the parse. The error and warning handlers return, so
    // processing continues after them.
    throw e;
  }

  /**
   * Writes the SAX parse exception as a warning to the error writer.
   *
   * @param e the SAX parse exception
   */
  public void warning(
    SAXParseException e)
      throws SAXParseException
  {
    errorWriter.write(
      e.getSystemId(),
      e.getLineNumber(),
      e.getColumnNumber(),
      e.getMessage(),
      "",
      null,
      XMLBlueprintErrorWriter.SEVERITY_WARNING);
  }
}
