/*
 * Runs the Xerces and Jing validation jobs through the host program. One document is validated
 * without a pool; several share a schema pool opened first, and each document's entries come from
 * its own fresh error writer. --schema takes FILE=NAMESPACE, where NAMESPACE is the target
 * namespace the schema document must declare.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The Xerces and Jing validation jobs, run through the host stand-in.
 */
class ValidationJobsTest
{
  static final String R = Host.R;

  @Test void wellFormednessOnlyChecksSyntax () throws Exception
  {
    // invalid.xml breaks its grammar but is well formed, so it gives no entry. Only broken.xml,
    // with an unterminated to element, gives a fatal one.
    assertTrue(Host.run("wellformed", R + "invalid.xml").contains("invalid.xml: 0 entries"));

    String output = Host.run("wellformed", R + "broken.xml");
    assertTrue(output.contains("broken.xml: 1 entries"), output);
    assertTrue(output.contains("| line=2 | linepos=16 | reason=The element type \"to\" must be terminated by the matching end-tag \"</to>\". | reasonDoc=https://www.w3.org/TR/xml/#NT-ETag | reasonID=ETagRequired | severity=F"), output);
  }

  @Test void dtdValidationReadsInternalAndExternalSubsets () throws Exception
  {
    assertTrue(Host.run("dtd", R + "valid.xml").contains("valid.xml: 0 entries"));

    String output = Host.run("dtd", R + "invalid.xml");
    assertTrue(output.contains("invalid.xml: 1 entries"), output);
    // The quoted element name and content model from the DTD message come back as two
    // reasonParameter fields.
    assertTrue(output.contains("| line=6 | linepos=8 | reason=The content of element type \"note\" must match \"(to,body)\". | reasonDoc=https://www.w3.org/TR/xml/#elementvalid | reasonID=MSG_CONTENT_INVALID | severity=E | reasonParameter=note | reasonParameter=(to,body)"), output);
  }

  @Test void xmlSchema11ValidationOfOneDocument () throws Exception
  {
    assertTrue(Host.run("xsd", "--schema", R + "note.xsd=urn:note", R + "valid.xml").contains("valid.xml: 0 entries"));

    // same.xml fits the content model but fails the XSD 1.1 assertion 'to ne body', reported at
    // the note start tag.
    String output = Host.run("xsd", "--schema", R + "note.xsd=urn:note", R + "same.xml");
    assertTrue(output.contains("same.xml: 1 entries"), output);
    assertTrue(output.contains("| line=2 | linepos=65 | reason=Assertion evaluation ('to ne body') for element 'note' on schema type '#AnonType_note' did not succeed.  | reasonDoc=https://www.w3.org/TR/xmlschema-1/#cvc-assertion | reasonID=cvc-assertion | severity=E"), output);
  }

  @Test void xmlSchemaPoolServesSeveralDocuments () throws Exception
  {
    // With two documents the host opens a pool first, whose writer prints as "schema pool" with no
    // entries, and then validates each document against it.
    String output = Host.run("xsd", "--schema", R + "note.xsd=urn:note", R + "valid.xml", R + "invalid.xml");
    assertTrue(output.contains("schema pool: 0 entries\n"), output);
    assertTrue(output.contains("valid.xml: 0 entries"), output);
    assertTrue(output.contains("invalid.xml: 1 entries"), output);
    assertTrue(output.contains("| line=4 | linepos=9 | reason=Invalid content was found starting with element '{\"urn:note\":body}'. One of '{\"urn:note\":to}' is expected. | reasonDoc=https://www.w3.org/TR/xmlschema-1/#cvc-complex-type | reasonID=cvc-complex-type.2.4.a | severity=E"), output);
  }

  @Test void xmlSchemaWithAnotherTargetNamespaceIsRejected () throws Exception
  {
    // The schema's real target namespace differs from the one requested. The check fails with
    // fatal code XMLBP011, and the entry names the schema rather than the document.
    String output = Host.run("xsd", "--schema", R + "note.xsd=urn:other", R + "valid.xml");
    assertTrue(output.contains("valid.xml: 1 entries"), output);
    assertTrue(output.contains("note.xsd | line=-1 | linepos=-1 | reason=Expecting namespace 'urn:other', but the target namespace of the schema document is 'urn:note'. | reasonDoc=https://www.xmlblueprint.com/help/html/xmlbpxxx.htm | reasonID=XMLBP011 | severity=F"), output);
  }

  @Test void relaxNGXmlSyntax () throws Exception
  {
    assertTrue(Host.run("rng", "--schema", R + "note.rng", R + "valid.xml").contains("valid.xml: 0 entries"));

    String output = Host.run("rng", "--schema", R + "note.rng", R + "invalid.xml");
    assertTrue(output.contains("invalid.xml: 2 entries"), output);
    // Jing's entries carry an empty reasonDoc and reasonID.
    assertTrue(output.contains("| line=4 | linepos=9 | reason=element \"body\" not allowed yet; missing required element \"to\" | reasonDoc= | reasonID= | severity=E"), output);
  }

  @Test void relaxNGCompactSyntaxPool () throws Exception
  {
    String output = Host.run("rnc", "--schema", R + "note.rnc", R + "valid.xml", R + "invalid.xml");
    assertTrue(output.contains("schema pool: 0 entries\n"), output);
    assertTrue(output.contains("valid.xml: 0 entries"), output);
    assertTrue(output.contains("| line=5 | linepos=7 | reason=element \"to\" not allowed here; expected the element end-tag | reasonDoc= | reasonID= | severity=E"), output);
  }

  @Test void missingAndBrokenSchemasAreReported () throws Exception
  {
    String output = Host.run("rnc", "--schema", R + "missing.rnc", R + "valid.xml");
    // A missing schema gives a fatal entry whose reasonID is the exception's class name.
    assertTrue(output.contains("missing.rnc (The system cannot find the file specified) | reasonDoc= | reasonID=org.xml.sax.SAXParseException | severity=F"), output);

    output = Host.run("rnc", "--schema", R + "broken.rnc", R + "valid.xml");
    assertTrue(output.contains("broken.rnc | line=3 | linepos=7 | reason=syntax error"), output);
  }

  @Test void maxHeapSpaceSumsTheSerialPools () throws Exception
  {
    String output = Host.run("memory");
    // The child JVM runs with the serial collector; only a positive total is checked.
    assertTrue(Long.parseLong(output.trim().replace("max heap space: ", "")) > 0, output);
  }
}
