/*
 * Runs the Saxon PE and EE jobs through the host program with no licence present and checks what
 * is printed. Depending on the job, that is a refusal entry, a null context or tree, or the host's
 * "job failed" line where the job passes no error writer.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The Saxon PE and EE jobs: the editions hold no licence, so each job ends with the licence
 * refusal, or with what the project's code makes of it where its catch is out of reach.
 */
class LicensedEditionsTest
{
  static final String R = Host.R;
  /**
   * The %s takes the edition word, so for PE the reason reads "No licence is installed:
   * ProfessionalConfiguration needs a Saxon licence, and none was found".
   */
  static final String REFUSAL = "| line=-1 | linepos=-1 | reason=No licence is installed: %sConfiguration needs a Saxon licence, and none was found | reasonDoc=https://www.xmlblueprint.com/help/html/xmlbpxxx.htm | reasonID=XMLBP012 | severity=E";

  @Test void transformIsRefused () throws Exception
  {
    String output = Host.run("xslt", "PE", R + "notes.xsl", R + "valid.xml");
    // The host announces a null context tree, then runs the transform anyway without a context
    // item.
    assertTrue(output.startsWith("context tree: null, transforming without one\n"), output);
    assertTrue(output.contains(String.format(REFUSAL, "Professional")), output);
    assertTrue(Host.run("xslt", "EE", R + "notes.xsl").contains(String.format(REFUSAL, "Enterprise")));
  }

  @Test void evaluateIsRefused () throws Exception
  {
    assertTrue(Host.run("xpath", "PE", "1 + 1").contains(String.format(REFUSAL, "Professional")));
    assertTrue(Host.run("xpath", "EE", "1 + 1").contains(String.format(REFUSAL, "Enterprise")));
    // Unlike xslt, xpath stops at a null context tree, prints that document's entries and never
    // evaluates.
    assertTrue(Host.run("xpath", "EE", "//*", R + "valid.xml").startsWith("context tree: null, not evaluating\n"));
  }

  @Test void xmlTreesAreNotBuilt () throws Exception
  {
    assertTrue(Host.run("tree", "PE", R + "valid.xml").equals("tree: null\nsrc/test/resources/valid.xml: 0 entries\n"));
    assertTrue(Host.run("tree", "EE", R + "data.json").contains("tree: null\nsrc/test/resources/data.json: 1 entries\nerror: url= | line=-1 | linepos=-1 | reason=Internal error | reasonDoc=https://docs.example/help/html/error.htm | reasonID=XMLBP008 | severity=F\n"));
    // The tinytree job passes no error writer, so the exception reaches the host's run method,
    // which prints the innermost cause after "job failed: ".
    assertTrue(Host.run("tinytree", "EE", R + "valid.xml").startsWith("job failed: net.sf.saxon.trans.LicenseException: No licence is installed: EnterpriseConfiguration"));
  }

  @Test void schemaValidationHasNoSchemaManager () throws Exception
  {
    String output = Host.run("xsd-ee", "--schema", R + "note.xsd=urn:note", R + "valid.xml");
    assertTrue(output.contains("valid.xml: 1 entries\nerror: url= | line=-1 | linepos=-1 | reason=Internal error | reasonDoc=https://docs.example/help/html/error.htm | reasonID=XMLBP008 | severity=F\n"), output);
  }
}
