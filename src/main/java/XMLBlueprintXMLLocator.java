import org.apache.xerces.xni.XMLLocator;

/**
 * Returns a fake location.
 */
public class XMLBlueprintXMLLocator implements XMLLocator
{
  //
  // Private variables
  //

  private String systemId
    = null;



  //
  // Public constructors.
  //

  /**
   * Returns a fake location that only has a literal system ID.
   *
   * @param systemId the system ID
   */
  public XMLBlueprintXMLLocator(
    String systemId)
  {
    // Only the literal system ID carries a value; every other getter reports "" or -1 for unknown.
    this.systemId = systemId;
  }



  //
  // Public methods.
  //

  public String getBaseSystemId()
  {
    return "";
  }

  public int getCharacterOffset()
  {
    return -1;
  }

  public int getColumnNumber()
  {
    return -1;
  }

  public String getEncoding()
  {
    return "";
  }

  public String getExpandedSystemId()
  {
    return "";
  }

  public int getLineNumber()
  {
    return -1;
  }

  public String getLiteralSystemId()
  {
    // This may be null when the input data had no URL.
    return systemId;
  }

  public String getPublicId()
  {
    return "";
  }

  public String getXMLVersion()
  {
    return "";
  }
}
