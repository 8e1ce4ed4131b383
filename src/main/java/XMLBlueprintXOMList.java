/**
 * Indexed list of names, read by length and index lookup.
 */
public interface XMLBlueprintXOMList
{
  //
  // Public methods.
  //

  public int getLength();

  public String name(int index);
}
