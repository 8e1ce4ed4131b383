import java.io.IOException;

/**
 * XMLBlueprintStopIOException always has an empty message.
 */
public class XMLBlueprintStopIOException extends IOException
{
  //
  // Public constructor.
  //

  public XMLBlueprintStopIOException()
  {
    // Passes an empty message, so getMessage returns "" rather than null.
    super("");
  }
}
