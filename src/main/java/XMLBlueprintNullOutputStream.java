/**
 * Discards every write.
 */
public class XMLBlueprintNullOutputStream
  extends
    java.io.OutputStream
{
  /**
   * Both overloads return at once, so every byte written is dropped.
   */
  @Override() public void write (int b)
  {
  }

  @Override() public void write (byte[] b, int off, int len)
  {
  }
}
