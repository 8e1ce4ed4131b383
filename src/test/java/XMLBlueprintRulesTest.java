/*
 * Checks three helpers the validation jobs use: adjusting and trimming URLs, the target namespace
 * check, which writes its own fatal entries, and the lookup from reason ID to documentation link.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;

import org.junit.jupiter.api.Test;

/**
 * The URL helper, the target namespace check and the reason documentation table that the
 * validation jobs rest on.
 */
class XMLBlueprintRulesTest
{
  @Test void urlsAreAdjustedAndTrimmed () throws Exception
  {
    assertEquals("file:///C:/a.xml", XMLBlueprintURLHelper.adjustURL("file:/C:/a.xml"));
    assertEquals("file:///C:/a.xml", XMLBlueprintURLHelper.adjustURL("file:///C:/a.xml"));
    assertEquals("file://host/a.xml", XMLBlueprintURLHelper.adjustURL("file://host/a.xml"));
    assertEquals("http://a/b.xml", XMLBlueprintURLHelper.adjustURL("http://a/b.xml"));
    assertEquals("", XMLBlueprintURLHelper.adjustURL(null));

    // trim strips spaces and %20 from both ends but keeps an encoded space inside.
    assertEquals("a.xml", XMLBlueprintURLHelper.trim("%20%20a.xml%20"));
    assertEquals("a%20b.xml", XMLBlueprintURLHelper.trim(" a%20b.xml"));

    assertTrue(XMLBlueprintURLHelper.exists(new File(Host.R + "valid.xml").toURI().toURL()));
    assertFalse(XMLBlueprintURLHelper.exists(new File(Host.R + "missing.xml").toURI().toURL()));
    assertFalse(XMLBlueprintURLHelper.exists(new URL("http://localhost/valid.xml")));
  }

  @Test void targetNamespaceMismatchesHaveTheirOwnCodes ()
  {
    XMLBlueprintErrorWriter writer = new XMLBlueprintErrorWriter();
    // The second argument is the expected namespace and the third the schema's own. A match,
    // including both empty, returns true and writes nothing.
    assertTrue(XMLBlueprintTargetNamespaceChecker.check("file:///s.xsd", "urn:a", "urn:a", writer));
    assertTrue(XMLBlueprintTargetNamespaceChecker.check("file:///s.xsd", "", "", writer));
    assertEquals("", writer.toString());

    // Each mismatch returns false and writes one fatal entry with its own code: XMLBP009 when no
    // namespace is expected, XMLBP010 when the schema has none, XMLBP011 when both are set but
    // differ.
    assertFalse(XMLBlueprintTargetNamespaceChecker.check("file:///s.xsd", "", "urn:a", writer));
    assertFalse(XMLBlueprintTargetNamespaceChecker.check("file:///s.xsd", "urn:a", "", writer));
    assertFalse(XMLBlueprintTargetNamespaceChecker.check("file:///s.xsd", "urn:a", "urn:b", writer));
    String[] entries = writer.toString().split("\uFFFF\uFFFF");
    assertEquals(3, entries.length);
    assertTrue(entries[0].contains("reason=Expecting no namespace, but the schema document has a target namespace of 'urn:a'.\uFFFF"), entries[0]);
    assertTrue(entries[0].contains("reasonID=XMLBP009\uFFFFseverity=F"), entries[0]);
    assertTrue(entries[1].contains("reason=Expecting namespace 'urn:a', but the schema document has no target namespace.\uFFFF"), entries[1]);
    assertTrue(entries[1].contains("reasonID=XMLBP010"), entries[1]);
    assertTrue(entries[2].contains("reasonID=XMLBP011"), entries[2]);
  }

  @Test void reasonDocIsLookedUpBeforeTheFirstDot ()
  {
    // Only the text before the first dot is looked up, so cvc-elt.1.a and cvc-elt.5.2.1 share one
    // link. The lookup is case-sensitive, and an empty ID gives null.
    assertEquals("https://www.w3.org/TR/xmlschema-1/#cvc-elt", XMLBlueprintReasonIDToReasonDoc.convertReasonIDToReasonDoc("cvc-elt.1.a"));
    assertEquals("https://www.w3.org/TR/xmlschema-1/#cvc-elt", XMLBlueprintReasonIDToReasonDoc.convertReasonIDToReasonDoc("cvc-elt.5.2.1"));
    assertEquals("https://www.w3.org/TR/xml/#NT-ETag", XMLBlueprintReasonIDToReasonDoc.convertReasonIDToReasonDoc("ETagRequired"));
    assertNull(XMLBlueprintReasonIDToReasonDoc.convertReasonIDToReasonDoc("etagrequired"));
    assertNull(XMLBlueprintReasonIDToReasonDoc.convertReasonIDToReasonDoc(""));
  }
}
