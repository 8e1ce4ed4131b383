/**
 * Passes XSLT parameters from native code to XMLBlueprint.
 */
public class XMLBlueprintXSLTParameters
{
  //
  // Private variables.
  //

  private long xsltParametersID
    = 0L;



  //
  // Public constructors.
  //

  public XMLBlueprintXSLTParameters(
    long xsltParametersID)
  {
    // The ID is stored as given and forwarded unchanged to each native call below.
    this.xsltParametersID = xsltParametersID;
  }



  //
  // Public methods.
  //

  public int getCount()
  {
    // The count comes from native code on each call; nothing is cached in Java.
    return XMLBlueprintXSLTParameters_getCount(xsltParametersID);
  }

  /**
   * Like the other indexed getters, this passes index to native code with no range check in Java.
   */
  public String getNames(
    int index)
  {
    return XMLBlueprintXSLTParameters_getNames(xsltParametersID, index);
  }

  public String getNamespaces(
    int index)
  {
    return XMLBlueprintXSLTParameters_getNamespaces(xsltParametersID, index);
  }

  /**
   * Returns whatever native code reports for the same index; the Java side does not build it from
   * getNames and getNamespaces.
   */
  public String getUniversalNames(
    int index)
  {
    return XMLBlueprintXSLTParameters_getUniversalNames(xsltParametersID, index);
  }

  public String getValues(
    int index)
  {
    return XMLBlueprintXSLTParameters_getValues(xsltParametersID, index);
  }



  //
  // Native methods.
  //

  public native int XMLBlueprintXSLTParameters_getCount(long xsltParametersID);

  public native String XMLBlueprintXSLTParameters_getNames(long xsltParametersID, int index);

  public native String XMLBlueprintXSLTParameters_getNamespaces(long xsltParametersID, int index);

  public native String XMLBlueprintXSLTParameters_getUniversalNames(long xsltParametersID, int index);

  public native String XMLBlueprintXSLTParameters_getValues(long xsltParametersID, int index);
}
