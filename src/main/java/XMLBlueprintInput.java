/**
 * Describes one input document by its system ID, with an optional stream and encoding. With the
 * one-argument constructor, the first getByteStream call, or getEncoding while the encoding is
 * still empty, asks XMLBlueprintRedirector.open for an LSInput. The resulting stream and encoding
 * are then stored, so the two getters share that one result.
 */
public class XMLBlueprintInput
{
  private java.io.InputStream byteStream;
  private String encoding;
  private String systemId;

  public XMLBlueprintInput (java.io.InputStream byteStream, String systemId, String encoding)
  {
    this.byteStream = byteStream;
    this.encoding = encoding;
    this.systemId = systemId;
  }

  public XMLBlueprintInput (String systemId)
  {
    this.byteStream = null;
    this.encoding = "";
    this.systemId = systemId;
  }

  public java.io.InputStream getByteStream ()
  {
    if (byteStream == null)
    {
      org.w3c.dom.ls.LSInput input = new XMLBlueprintRedirector().open(this.systemId);

      this.byteStream = input.getByteStream();
      this.encoding = input.getEncoding();
    }

    return byteStream;
  }

  public String getEncoding ()
  {
    if (encoding == "")
    {
      org.w3c.dom.ls.LSInput input = new XMLBlueprintRedirector().open(this.systemId);

      this.byteStream = input.getByteStream();
      this.encoding = input.getEncoding();
    }

    return encoding;
  }

  public String getSystemId ()
  {
    return systemId;
  }
}
