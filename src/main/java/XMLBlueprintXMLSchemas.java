/**
 * Passes XML schema data from native code to XMLBlueprint.
 */
public class XMLBlueprintXMLSchemas
{
  //
  // Private variables.
  //

  private long xmlSchemasID
    = 0L;



  //
  // Public constructors.
  //

  public XMLBlueprintXMLSchemas(
    long xmlSchemasID)
  {
    // The ID is stored as given and passed unchanged to each native call below.
    this.xmlSchemasID = xmlSchemasID;
  }



  //
  // Public methods.
  //

  public int getCount()
  {
    // Count and entries are fetched from native code on every call; nothing is cached in Java.
    return XMLBlueprintXMLSchemas_getCount(xmlSchemasID);
  }

  /**
   * index reaches native code with no range check here, as in getURL.
   */
  public String getNamespace(
    int index)
  {
    return XMLBlueprintXMLSchemas_getNamespace(xmlSchemasID, index);
  }

  public String getURL(
    int index)
  {
    return XMLBlueprintXMLSchemas_getURL(xmlSchemasID, index);
  }



  //
  // Native methods.
  //

  public native int XMLBlueprintXMLSchemas_getCount(long xmlSchemasID);

  public native String XMLBlueprintXMLSchemas_getNamespace(long xmlSchemasID, int index);

  public native String XMLBlueprintXMLSchemas_getURL(long xmlSchemasID, int index);
}
