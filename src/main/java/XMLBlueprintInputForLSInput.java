/**
 * Adapts a DOM LSInput to XMLBlueprintInput by forwarding stream, encoding and system ID requests
 * to it on every call, so the base class never opens anything itself.
 */
public class XMLBlueprintInputForLSInput
  extends
    XMLBlueprintInput
{
  private org.w3c.dom.ls.LSInput input;

  public XMLBlueprintInputForLSInput (org.w3c.dom.ls.LSInput input)
  {
    super(input.getSystemId());

    this.input = input;
  }

  @Override() public java.io.InputStream getByteStream ()
  {
    return input.getByteStream();
  }

  @Override() public String getEncoding ()
  {
    return input.getEncoding();
  }

  @Override() public String getSystemId ()
  {
    return input.getSystemId();
  }
}
