/*
 * Runs Trang schema conversions through the host program. The host passes the input and output
 * formats, the file URLs joined by spaces, and either an output path or a stream whose contents it
 * prints before the entries.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Schema conversion with Trang, run through the host stand-in.
 */
class TrangJobsTest
{
  static final String R = Host.R;

  @Test void dtdToCompactSyntaxOnTheStream () throws Exception
  {
    String output = Host.run("trang", "dtd", "rnc", R + "note.dtd");
    assertTrue(output.startsWith("default namespace = \"urn:note\"\n\nnote = element note { attlist.note, to, body }\n"), output);
    // The conversion writes no entries for a valid DTD.
    assertTrue(output.contains("note.dtd: 0 entries"), output);
  }

  @Test void compactSyntaxToXsdFile (@TempDir Path folder) throws Exception
  {
    Host.run("trang", "rnc", "xsd", R + "note.rnc", "--output", folder.resolve("note.xsd").toString());
    String xsd = Files.readString(folder.resolve("note.xsd"));
    assertTrue(xsd.contains("targetNamespace=\"urn:note\""), xsd);
    assertTrue(xsd.contains("<xs:attribute name=\"id\" use=\"required\" type=\"xs:ID\"/>"), xsd);

    // The output format comes from the command, not the file name: a target named note with no
    // extension still receives XSD text.
    Host.run("trang", "rnc", "xsd", R + "note.rnc", "--output", folder.resolve("note").toString());
    assertTrue(Files.readString(folder.resolve("note")).contains("targetNamespace=\"urn:note\""));
  }

  @Test void brokenSchemaGivesAnEntryWithFileAndLine () throws Exception
  {
    String output = Host.run("trang", "rnc", "rng", R + "broken.rnc");
    assertTrue(output.contains("broken.rnc: 1 entries\nerror: url=file:///"), output);
    assertTrue(output.contains("broken.rnc | line=3 | linepos=7 | reason=syntax error | reasonDoc= | reasonID= | severity=E"), output);

    // An unknown input format, here foo, is reported as the writer's generic internal error.
    output = Host.run("trang", "foo", "rnc", R + "note.dtd");
    assertTrue(output.contains("note.dtd: 1 entries\nerror: url= | line=-1 | linepos=-1 | reason=Internal error | "), output);
  }
}
