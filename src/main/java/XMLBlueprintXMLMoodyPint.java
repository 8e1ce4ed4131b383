/**
 * Location given as line, linepos and round, matching XMLBlueprintXPathList.find's parameters.
 */
public interface XMLBlueprintXMLMoodyPint
{
  //
  // Public methods.
  //

  public int getLine();

  public int getLinepos();

  public int getRound();
}
