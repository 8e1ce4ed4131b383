/**
 * Holds an output line and linepos fixed at construction. equals compares both values, so
 * XMLBlueprintXSLTTraceList.find can use indexOf with a newly built location; a non-location
 * argument falls back to identity comparison.
 */
public class XMLBlueprintXSLTTraceListLocation
{
  //
  // Private variables.
  //

  private int line
    = 0;

  private int linepos
    = 0;



  //
  // Public constructors.
  //

  public XMLBlueprintXSLTTraceListLocation(int line, int linepos)
  {
    this.line = line;
    this.linepos = linepos;
  }



  //
  // Public methods.
  //

  @Override
  public boolean equals(Object object)
  {
    if (object instanceof XMLBlueprintXSLTTraceListLocation)
    {
      var xsltTraceListLocation = (XMLBlueprintXSLTTraceListLocation)object;

      return (this.line == xsltTraceListLocation.line) && (this.linepos == xsltTraceListLocation.linepos);
    }

    return super.equals(object);
  }

  public int getLine()
  {
    return line;
  }

  public int getLinepos()
  {
    return linepos;
  }
}
