import org.apache.xerces.parsers.XIncludeParserConfiguration;

/**
 * Base class for Xerces parser configurations.
 */
public class XMLBlueprintXMLParserConfiguration extends XIncludeParserConfiguration
{
  //
  // Private constants.
  //

  /**
   * If enabled, the parser processes xml:base attributes and adjust the infoset.
   */
  private final static boolean FEATURE_XINCLUDE_FIXUP_BASE_URIS = false;

  /**
   * If enabled, the parser processes xml:lang attributes and adjust the infoset.
   */
  private final static boolean FEATURE_XINCLUDE_FIXUP_LANGUAGE = false;



  //
  // Public constructors.
  //

  /**
   * Base class for Xerces parser configurations.
   */
  public XMLBlueprintXMLParserConfiguration()
  {
    // With both features off, the XInclude step adds no xml:base or xml:lang attributes to
    // included elements.
    setFeature("http://apache.org/xml/features/xinclude/fixup-base-uris", FEATURE_XINCLUDE_FIXUP_BASE_URIS);
    setFeature("http://apache.org/xml/features/xinclude/fixup-language", FEATURE_XINCLUDE_FIXUP_LANGUAGE);
  }
}
