/**
 * Adapts an XMLBlueprintXMLInputData to XMLBlueprintInput. It takes the system ID from the data's
 * URL and forwards stream and encoding requests to it on each call, instead of opening through the
 * base class.
 */
public class XMLBlueprintInputForXMLBlueprintXMLInputData
  extends
    XMLBlueprintInput
{
  private XMLBlueprintXMLInputData input;

  public XMLBlueprintInputForXMLBlueprintXMLInputData (XMLBlueprintXMLInputData input)
  {
    super(input.getURL());

    this.input = input;
  }

  @Override() public java.io.InputStream getByteStream ()
  {
    return input.getInputStream();
  }

  @Override() public String getEncoding ()
  {
    return input.getEncoding();
  }

  @Override() public String getSystemId ()
  {
    return input.getURL();
  }
}
