/*
 * Indexed node list, searchable by node or by a line, linepos and round triple.
 */
import org.w3c.dom.Node;

public interface XMLBlueprintXPathList
{
  //
  // Public methods.
  //

  public int find(int line, int linepos, int round);

  public int find(Node node);

  public int getLength();

  public Node item(int index);

  public String itemText(int index);

  public int itemType(int index);

  public String route(int index);
}
