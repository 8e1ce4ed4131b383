import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.sf.saxon.s9api.SaxonApiException;

import org.junit.jupiter.api.Test;

/**
 * The entry format and the rules by which the error writer derives reasons, links and parameters.
 */
class XMLBlueprintErrorWriterTest
{
  static String entry (String url, String reason, String reasonDoc, String reasonID, Object[] params, short severity)
  {
    XMLBlueprintErrorWriter writer = new XMLBlueprintErrorWriter();
    writer.write(url, 3, 7, reason, reasonDoc, reasonID, params, severity);
    return writer.toString();
  }

  @Test void entryFieldsAndSeverityLetters ()
  {
    // "file:/a.xml" gains two slashes, the run of space, newline and tab in the reason collapses
    // to one space, and a null parameter prints as an empty reasonParameter.
    assertEquals("url=file:///a.xml\uFFFFline=3\uFFFFlinepos=7\uFFFFreason=bad thing\uFFFFreasonDoc=doc\uFFFFreasonID=\uFFFFseverity=W\uFFFFreasonParameter=p\uFFFFreasonParameter=\uFFFF\uFFFF",
      entry("file:/a.xml", "bad \n\t thing", "doc", "", new Object[] { "p", null }, XMLBlueprintErrorWriter.SEVERITY_WARNING));
    assertEquals("severity=E", entry("", "r", "", "", null, XMLBlueprintErrorWriter.SEVERITY_ERROR).split("\uFFFF")[6]);
    assertEquals("severity=F", entry("", "r", "", "", null, XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR).split("\uFFFF")[6]);
    assertEquals("severity=I", entry("", "r", "", "", null, XMLBlueprintErrorWriter.SEVERITY_INFO).split("\uFFFF")[6]);
    // A severity with no letter, here 7, drops the severity field, and an entry with an empty
    // reason is not written at all.
    assertFalse(entry("", "r", "", "", null, (short)7).contains("severity="));
    assertEquals("", entry("", "", "", "", null, (short)1));
  }

  @Test void reasonLosesItsIDPrefix ()
  {
    // With the ID given, a leading "ID: " is removed from the reason along with a further ": ",
    // and double spaces collapse. Without the ID, the reason stays as passed.
    assertEquals("reason=bad thing", entry("", "XTSE0010: bad  thing", "", "XTSE0010", null, (short)1).split("\uFFFF")[3]);
    assertEquals("reason=bad", entry("", "XTSE0010: : bad", "", "XTSE0010", null, (short)1).split("\uFFFF")[3]);
    assertEquals("reason=XTSE0010: bad", entry("", "XTSE0010: bad", "", "", null, (short)1).split("\uFFFF")[3]);
  }

  @Test void reasonDocIsDerivedFromTheIDPrefix ()
  {
    // Without a given reasonDoc, the link follows the ID's first two letters: FO, SE, SX, XP or
    // XQ, and XT each lead to their own reference. A given reasonDoc wins, and any other prefix
    // leaves it empty.
    assertEquals("reasonDoc=https://www.w3.org/TR/xpath-functions-31/#ERRFOAR0001", entry("", "r", "", "FOAR0001", null, (short)1).split("\uFFFF")[4]);
    assertEquals("reasonDoc=https://www.w3.org/TR/xslt-xquery-serialization-31/#ERRSEPM0004", entry("", "r", "", "SEPM0004", null, (short)1).split("\uFFFF")[4]);
    assertEquals("reasonDoc=https://www.saxonica.com/documentation12/#!javadoc/net.sf.saxon.trans/SaxonErrorCode@SXXP0003", entry("", "r", "", "SXXP0003", null, (short)1).split("\uFFFF")[4]);
    assertEquals("reasonDoc=https://www.w3.org/TR/xpath-31/#ERRXPTY0004", entry("", "r", "", "XPTY0004", null, (short)1).split("\uFFFF")[4]);
    assertEquals("reasonDoc=https://www.w3.org/TR/xpath-31/#ERRXQST0052", entry("", "r", "", "XQST0052", null, (short)1).split("\uFFFF")[4]);
    assertEquals("reasonDoc=https://www.w3.org/TR/xslt-30/#err-XTDE0640", entry("", "r", "", "XTDE0640", null, (short)1).split("\uFFFF")[4]);
    assertEquals("reasonDoc=mine", entry("", "r", "mine", "XTDE0640", null, (short)1).split("\uFFFF")[4]);
    assertEquals("reasonDoc=", entry("", "r", "", "cvc-elt.1", null, (short)1).split("\uFFFF")[4]);
  }

  @Test void reasonParametersComeFromTheReason ()
  {
    // With no parameters given, one is taken from the reason or the code: mode from the attribute
    // named in the text, name for an invalid QName, select for XPST0017, otherwise the first
    // quoted word. XTDE1145 also cuts the reason to the text after "flags: "; XTDE1140 does not.
    assertEquals("reasonParameter=mode", entry("", "Invalid value for mode attribute", "", "XTSE0020", null, (short)1).split("\uFFFF")[7]);
    assertEquals("reasonParameter=name", entry("", "Invalid QName {a b}", "", "XTSE0020", null, (short)1).split("\uFFFF")[7]);
    assertEquals("reasonParameter=select", entry("", "anything", "", "XPST0017", null, (short)1).split("\uFFFF")[7]);
    assertEquals("reasonParameter=given", entry("", "anything", "", "XPST0017", new Object[] { "given" }, (short)1).split("\uFFFF")[7]);
    assertEquals("reasonParameter=x", entry("", "attribute \"x\" not allowed here; expected attribute \"id\"", "", "invalid_attribute_name", null, (short)1).split("\uFFFF")[7]);
    assertEquals("reason=Error in regular expression flags: z", entry("", "Error in regular expression flags: z", "", "XTDE1140", null, (short)1).split("\uFFFF")[3]);
    assertEquals("reason=z", entry("", "Error in regular expression flags: z", "", "XTDE1145", null, (short)1).split("\uFFFF")[3]);
  }

  @Test void packedReasonCarriesItsIDAndAMissingSchemaGivesTheURL ()
  {
    String packed = entry("", "ignored\uFFFFillegal_attribute_ignored\uFFFFillegal attribute \"x\" ignored", "", "", null, (short)0);
    assertEquals("reason=illegal attribute \"x\" ignored", packed.split("\uFFFF")[3]);
    assertEquals("reasonID=illegal_attribute_ignored", packed.split("\uFFFF")[5]);
    assertEquals("reasonParameter=x", packed.split("\uFFFF")[7]);

    // For schema_reference.4 the url becomes the quoted schema, adjusted to three slashes. When no
    // parameters are given, the quoted URL, unadjusted, also becomes the parameter.
    String schema = entry("", "schema_reference.4: Failed to read schema document 'file:/s.xsd'", "", "schema_reference.4", new Object[] { "file:/s.xsd" }, (short)1);
    assertEquals("url=file:///s.xsd", schema.split("\uFFFF")[0]);
    schema = entry("", "schema_reference.4: Failed to read schema document 'file:/t.xsd', because 1) could not find the document; 2) the document could not be read; 3) the root element of the document is not <xsd:schema>.", "", "schema_reference.4", null, (short)1);
    assertEquals("url=file:///t.xsd", schema.split("\uFFFF")[0]);
    assertEquals("reasonParameter=file:/t.xsd", schema.split("\uFFFF")[7]);
  }

  @Test void fatalErrorsKeepOnlySaxonMessages ()
  {
    XMLBlueprintErrorWriter writer = new XMLBlueprintErrorWriter();
    // Only a SaxonApiException keeps its message. Any other exception becomes the fatal "Internal
    // error" with code XMLBP008 and a help link, both at line and column -1.
    writer.writeFatal(new SaxonApiException("stylesheet failed"));
    writer.writeFatal(new IllegalStateException("hidden"));
    String[] entries = writer.toString().split("\uFFFF\uFFFF");
    assertEquals("url=\uFFFFline=-1\uFFFFlinepos=-1\uFFFFreason=stylesheet failed\uFFFFreasonDoc=\uFFFFreasonID=\uFFFFseverity=F", entries[0]);
    assertEquals("url=\uFFFFline=-1\uFFFFlinepos=-1\uFFFFreason=Internal error\uFFFFreasonDoc=https://docs.example/help/html/error.htm\uFFFFreasonID=XMLBP008\uFFFFseverity=F", entries[1]);
  }
}
