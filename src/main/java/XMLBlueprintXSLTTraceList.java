import java.util.ArrayList;

/**
 * Associates XSLT output line:linepos locations with a context item location and an instruction location.
 */
public class XMLBlueprintXSLTTraceList
{
  //
  // Private variables.
  //

  private ArrayList<XMLBlueprintXSLTTraceListLocationWithURL> contextItemList
    = new ArrayList<XMLBlueprintXSLTTraceListLocationWithURL>();

  private ArrayList<XMLBlueprintXSLTTraceListLocationWithURL> instructionList
    = new ArrayList<XMLBlueprintXSLTTraceListLocationWithURL>();

  private ArrayList<XMLBlueprintXSLTTraceListLocation> outputList
    = new ArrayList<XMLBlueprintXSLTTraceListLocation>();



  //
  // Public methods.
  //

  /**
   *  @return the context item location for the given output location, or null
   *
   *  @param line     an output line
   *  @param linepos  an output linepos
   */
  public XMLBlueprintXSLTTraceListLocationWithURL find(
    int line,
    int linepos)
  {
    // indexOf relies on XMLBlueprintXSLTTraceListLocation.equals, so the first entry with equal
    // line and linepos wins. A duplicate output location never returns a later context item.
    var index = outputList.indexOf(new XMLBlueprintXSLTTraceListLocation(line, linepos));
    if (index != -1)
    {
      // The three lists share indexes, so this is the context item added together with the matched
      // output location. It can be null if null was added.
      return contextItemList.get(index);
    }

    return null;
  }

  /**
   * Adds an instruction location, a context item location, and an output location.
   *
   * @param instructionLine     the instruction line
   * @param instructionLinepos  the instruction linepos
   * @param instructionURL      the instruction URL
   * @param contextItem         the context item location
   * @param outputLine          the output line
   * @param outputLinepos       the output linepos
   */
  public void insertAtEnd(int instructionLine, int instructionLinepos, String instructionURL, XMLBlueprintXSLTTraceListLocationWithURL contextItem, int outputLine, int outputLinepos)
  {
    // The three lists are appended together, so one index ties a context item, an instruction and
    // an output location. All additions must go through here to keep them aligned.
    contextItemList.add(contextItem);
    instructionList.add(new XMLBlueprintXSLTTraceListLocationWithURL(instructionLine, instructionLinepos, instructionURL));
    outputList.add(new XMLBlueprintXSLTTraceListLocation(outputLine, outputLinepos));
  }

  /** @return the size of the list */
  public int size()
  {
    return outputList.size();
  }
}
