import net.sf.saxon.expr.parser.Loc;

/**
 * A Saxon location made of a system ID, a line and a column.
 */
public class XMLBlueprintS9APILocation extends Loc
	{
	/**
	 * Adds no state of its own; every value goes to Loc as given.
	 */
	public XMLBlueprintS9APILocation(String systemId, int lineNumber, int columnNumber)
		{
		super(systemId, lineNumber, columnNumber);
		}
	}
