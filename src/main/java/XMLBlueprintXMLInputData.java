import java.io.InputStream;

import org.w3c.dom.ls.LSInput;

/**
 * Reads an XML document.
 */
public class XMLBlueprintXMLInputData
{
  //
  // Private variables.
  //

  private XMLBlueprintInput input
    = null;



  //
  // Public constructor.
  //

  /**
   * Reads an XML document.
   *
   * @param url         the URL to associate with the input stream
   * @param inputStream the input stream to read from
   * @param encoding    the encoding to use
   */
  public XMLBlueprintXMLInputData(
    String url,
    InputStream inputStream,
    String encoding)
  {
    // Note the order here is stream, URL, encoding, unlike this constructor's parameters.
    input = new XMLBlueprintInput(inputStream, url, encoding);
  }

  /**
   * Reads an XML document.
   *
   * @param lsInput the input to read from
   */
  public XMLBlueprintXMLInputData(
    LSInput lsInput)
  {
    input = new XMLBlueprintInputForLSInput(lsInput);
  }



  //
  // Public methods.
  //

  /**
   * Returns the encoding that was on the original LSInput object or fed to the constructor.
   *
   * @returns the encoding that was on the original LSInput object or fed to the constructor, can be null or ""
   */
  public String getEncoding()
  {
    // Callers must treat null and "" the same.
    return input.getEncoding();
  }

  /**
   * Returns the inputStream that was on the original LSInput object or fed to the constructor.
   *
   * @returns the inputStream that was on the original LSInput object or fed to the constructor, can be null
   */
  public InputStream getInputStream()
  {
     return input.getByteStream();
  }

  /**
   * Returns the url that was on the original LSInput object or fed to the constructor.
   *
   * @returns the url that was on the original LSInput object or fed to the constructor, can be "" or null
   */
  public String getURL()
  {
    // May be null or "", and XMLBlueprintSAXSource passes it unchanged into
    // XMLBlueprintXMLLocator.
    return input.getSystemId();
  }
}
