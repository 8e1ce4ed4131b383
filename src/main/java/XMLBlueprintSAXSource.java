import javax.xml.transform.sax.SAXSource;

import org.apache.xerces.impl.XMLErrorReporter;

/**
 * Serves as a SAXSource for Xerces.
 */
public class XMLBlueprintSAXSource extends SAXSource
{
  //
  // Public constructor.
  //

  /**
   * Creates a SAXSource for Xerces.
   *
   * @param xmlInputData   the input data to read from
   * @param resolver       the resolver to use
   * @param errorWriter    the error writer to use
   */
  public XMLBlueprintSAXSource(
    XMLBlueprintXMLInputData xmlInputData,
    XMLBlueprintResolver resolver,
    XMLBlueprintErrorWriter errorWriter)
  {
    // If any step throws, the remaining steps are skipped and the constructor still returns
    // normally.
    try
    {
      // Set the input source, the xmlReader, and the document locator.
      setInputSource(new XMLBlueprintInputSource(xmlInputData));

      // The reader must be set before the next step, because the error-reporter property is read
      // from this reader.
      setXMLReader(XMLBlueprintSAXParserFactory.newSAXParser(null, false, resolver, errorWriter, XMLBlueprintSAXSource.class.getClassLoader()).getXMLReader());

      // Set the document locator.
      ((XMLErrorReporter)getXMLReader().getProperty("http://apache.org/xml/properties/internal/error-reporter")).setDocumentLocator(new XMLBlueprintXMLLocator(xmlInputData.getURL()));
    }

    catch (Exception e)
    {
    }
  }
}
