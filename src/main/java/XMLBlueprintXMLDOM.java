/**
 * Returns table lookups from the appropriate version of XMLDOM based on the node parameter's class loader.
 */
public abstract class XMLBlueprintXMLDOM
{
  //
  // Public static methods.
  //

  public static int getElementSiblingIndex_STATIC_(
    org.w3c.dom.Node node)
  {
    // Each static helper uses the implementation bound to the node's own class loader, so nodes
    // from different loaders get matching implementations.
    return getXMLDOM(node).getElementSiblingIndex(node);
  }

  public static int getIndex_STATIC_(
    org.w3c.dom.Node node)
  {
    return getXMLDOM(node).getIndex(node);
  }

  public static String getNodeValueSHORT_STATIC_(
    org.w3c.dom.Node node)
  {
    return getXMLDOM(node).getNodeValueSHORT(node);
  }

  public static org.w3c.dom.Node getOwnerNode_STATIC_(
    org.w3c.dom.Node node)
  {
    return getXMLDOM(node).getOwnerNode(node);
  }

  public static XMLBlueprintXMLMoodyPint getXMLMoodyPint_STATIC_(
    org.w3c.dom.Node node)
  {
    return getXMLDOM(node).getXMLMoodyPint(node);
  }

  public static boolean isWhitespaceOnly_STATIC_(
    org.w3c.dom.Node node)
  {
    return getXMLDOM(node).isWhitespaceOnly(node);
  }

  /**
   * Returns XMLDOM that is associated with object's class loader.
   *
   * @param object the object that was created from the class loader
   */
  public static XMLBlueprintXMLDOM getXMLDOM(
    Object object)
  {
    // The object's class must come from an XMLBlueprintJarClassLoader, or the cast throws
    // ClassCastException. A null object throws NullPointerException.
    return ((XMLBlueprintJarClassLoader)object.getClass().getClassLoader()).getXMLDOM();
  }



  //
  // Public methods.
  //

  /** @return the index of the element among its sibling elements */
  public abstract int getElementSiblingIndex(
    org.w3c.dom.Node node);

  /** @return the index of the node */
  public abstract int getIndex(
    org.w3c.dom.Node node);

  /** @return the node's value in short form */
  public abstract String getNodeValueSHORT(
    org.w3c.dom.Node node);

  /** @return the node's owner node */
  public abstract org.w3c.dom.Node getOwnerNode(
    org.w3c.dom.Node node);

  /** @return the node's XMLMoodyPint */
  public abstract XMLBlueprintXMLMoodyPint getXMLMoodyPint(
    org.w3c.dom.Node node);

  /** @return true iff the node is whitespace only */
  public abstract boolean isWhitespaceOnly(
    org.w3c.dom.Node node);
}
