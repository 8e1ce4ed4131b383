/*
 * Runs the Saxon HE jobs through the host program: XSLT with parameters, result documents and
 * trace lists, XPath on XML, on JSON and without context, and XML trees. It then checks their
 * printed output. The host prints the result first, then each error writer as "NAME: N entries"
 * followed by one line per entry with fields joined by " | ", so each assertion matches a fragment
 * of that text.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Saxon HE jobs (XSLT, XPath, XML trees), run through the host stand-in, and the rules of their
 * error reports.
 */
class SaxonJobsTest
{
  static final String R = Host.R;

  @Test void transformWithContextParametersAndResources () throws Exception
  {
    // The host splits "{urn:params}mark=!" at the first '=' and at the closing brace into local
    // name mark, namespace urn:params and value "!". With greeting=Hi and the context document,
    // the result reads "Hi Ann!".
    String output = Host.run("xslt", "HE", R + "notes.xsl", R + "valid.xml", "--param", "greeting=Hi", "--param", "{urn:params}mark=!", "--no-document-references");
    assertTrue(output.startsWith("<out><greet>Hi Ann!</greet><count>3</count><text>alpha beta</text></out>\n"), output);
    assertTrue(output.contains("message: 1 entries\nmessage: url=file:///"), output);
    assertTrue(output.contains("notes.xsl | line=8 | linepos=18 | reason=note n1 | reasonDoc=https://www.w3.org/TR/xslt-30/#err-XTMM9000 | reasonID=XTMM9000 | severity=I"), output);
    assertTrue(output.contains("notes.xsl: 0 entries"), output);
  }

  @Test void transformWithoutContextWritesResultDocumentsOnlyWhenAllowed (@TempDir Path folder) throws Exception
  {
    // The stylesheet and the files beside it are copied into a fresh folder, so side.xml appearing
    // there shows that the result document was written.
    for (String name : new String[] { "notes.xsl", "common.xsl", "valid.xml", "note.dtd", "words.txt" }) Files.copy(Paths.get(R, name), folder.resolve(name));
    String output = Host.run("xslt", "HE", folder.resolve("notes.xsl").toString(), "--no-document-references");
    // Without a context document the result has no greet element. --no-document-references makes
    // the host pass false for that flag, and no side.xml is written.
    assertTrue(output.startsWith("<out><count>3</count><text>alpha beta</text></out>\n"), output);
    assertFalse(Files.exists(folder.resolve("side.xml")));

    // Without that option, side.xml is written beside the stylesheet, and --output sends the main
    // result to out.xml through a file stream handle.
    Host.run("xslt", "HE", folder.resolve("notes.xsl").toString(), "--output", folder.resolve("out.xml").toString());
    assertEquals("<side/>", Files.readString(folder.resolve("side.xml")));
    assertEquals("<out><count>3</count><text>alpha beta</text></out>", Files.readString(folder.resolve("out.xml")));
  }

  @Test void traceListMapsOutputToTheContextItems () throws Exception
  {
    String output = Host.run("xslt", "HE", R + "notes.xsl", R + "valid.xml", "--trace", "--no-document-references");
    assertTrue(output.contains("trace list size: 4\n"), output);
    assertTrue(output.contains("trace: output 1:6 <- file:///"), output);
    assertTrue(output.contains("valid.xml:5:32\ntrace: output 1:13 <- "), output);

    output = Host.run("xslt", "HE", R + "copy-of.xsl", R + "valid.xml", "--trace", "--no-document-references");
    assertTrue(output.contains("trace list size: 3\n"), output);
    assertTrue(output.contains("valid.xml:5:32\ntrace: output 1:55 <- file:///") && output.contains("/valid.xml:5:52\n"), output);
  }

  @Test void stylesheetErrorsInAttributesAreReportedAtTheAttribute () throws Exception
  {
    String output = Host.run("xslt", "HE", R + "attribute-error.xsl", R + "valid.xml");
    assertTrue(output.contains("attribute-error.xsl: 2 entries"), output);
    assertTrue(output.contains("attribute-error.xsl | line=3 | linepos=21 | reason=Unexpected token \"}\" at start of expression | reasonDoc=https://www.w3.org/TR/xpath-31/#ERRXPST0003 | reasonID=XPST0003 | severity=F | reasonParameter=a"), output);
    assertTrue(output.contains("attribute-error.xsl | line=3 | linepos=57 | reason=Variable $undeclared has not been declared (or its declaration is not in scope) | reasonDoc=https://www.w3.org/TR/xpath-31/#ERRXPST0008 | reasonID=XPST0008 | severity=F | reasonParameter=select"), output);
  }

  @Test void xpathOnADocumentGivesNodesAndTheirPositions () throws Exception
  {
    // --ns binds n to urn:note, and each --find is LINE:LINEPOS:ROUND. The to element sits at 5:36
    // with round -1 and its text at 5:52 with round 0, so find returns indexes 0 and 1. Asking for
    // 5:52 with round -1 gives -1, because the round must match too.
    String output = Host.run("xpath", "HE", "//n:to | //n:body/text()", R + "valid.xml", "--ns", "n=urn:note", "--find", "5:52:0", "--find", "5:52:-1");
    assertTrue(output.contains("items: 2\n"), output);
    assertTrue(output.contains("  node to: siblingIndex=1 index=0 value=\"Ann\" owner=note whitespaceOnly=false line=5 linepos=36 round=-1 find(line,linepos,round)=0 find(node)=0"), output);
    assertTrue(output.contains("  node #text: siblingIndex=0 index=0 value=\"Hello\" owner=body whitespaceOnly=false line=5 linepos=52 round=0 find(line,linepos,round)=1 find(node)=1"), output);
    assertTrue(output.contains("find 5:52:0: 1\nfind 5:52:-1: -1\n"), output);
    // Here the number 1 takes index 0, so find(node) for the to element gives 1: indexes count
    // every item, whether or not it is a node.
    output = Host.run("xpath", "HE", "1, //n:to", R + "valid.xml", "--ns", "n=urn:note");
    assertTrue(output.contains(" find(node)=1\n"), output);
  }

  @Test void xpathOnJsonRoutesThroughMapsAndArrays () throws Exception
  {
    // Each item keeps its route from the JSON root: ?items?* yields ?items?1 to ?items?3, and the
    // array itself yields ?items. Types print as 4 for a number, 5 for a string, 3 for a map and 1
    // for an array. A position lookup on JSON gives -1.
    String output = Host.run("xpath", "HE", "?items?*, ?items", R + "data.json", "--find", "1:1:-1");
    assertTrue(output.contains("items: 4\n"), output);
    assertTrue(output.contains("item 0: type=4 text=1 route=?items?1\n"), output);
    assertTrue(output.contains("item 1: type=5 text=\"two\" route=?items?2\n"), output);
    assertTrue(output.contains("item 2: type=3 text={three} route=?items?3\n"), output);
    assertTrue(output.contains("item 3: type=1 text=[1 .. 3] route=?items\n"), output);
    assertTrue(output.contains("find 1:1:-1: -1\n"), output);
  }

  @Test void xpathWithoutContextDescribesEachKindOfItem () throws Exception
  {
    // Without context every route is null. A function item has type 2, and an item of none of the
    // other kinds, here a date, has type -1 with its plain value as text.
    String output = Host.run("xpath", "HE", "(1.5, 'a', map{'k':1}, array{}, true#0, xs:date('2026-01-01'))");
    assertTrue(output.contains("item 0: type=4 text=1.5 route=null\nitem 1: type=5 text=\"a\" route=null\nitem 2: type=3 text={k} route=null\nitem 3: type=1 text=[] route=null\nitem 4: type=2 text=fn:true()#0 route=null\nitem 5: type=-1 text=2026-01-01 route=null\n"), output);
  }

  @Test void xpathErrorColumnsAreAdjustedByErrorCode () throws Exception
  {
    // XPath errors carry line -1 and a 1-based column that depends on the code. "1 +" has three
    // characters, so the XPST0003 at end of input is at 4. In "1 + $x" the $ is at 5, and in "2 *
    // foo(1)" the name starts at 5. In "//x:a" and "count(x:a)" the prefix starts at 3 and 7.
    assertTrue(Host.run("xpath", "HE", "1 +").contains("| line=-1 | linepos=4 | reason=Unexpected token \"<eof>\" at start of expression | reasonDoc=https://www.w3.org/TR/xpath-31/#ERRXPST0003 | reasonID=XPST0003 | severity=E\n"));
    assertTrue(Host.run("xpath", "HE", "1 + $x").contains("| line=-1 | linepos=5 | reason=Undeclared variable in XPath expression: $x | reasonDoc=https://www.w3.org/TR/xpath-31/#ERRXPST0008 | reasonID=XPST0008 | severity=E\n"));
    assertTrue(Host.run("xpath", "HE", "2 * foo(1)").contains("| line=-1 | linepos=5 | reason=Cannot find a 1-argument function named Q{http://www.w3.org/2005/xpath-functions}foo() | reasonDoc=https://www.w3.org/TR/xpath-31/#ERRXPST0017 | reasonID=XPST0017 | severity=E | reasonParameter=select\n"));
    assertTrue(Host.run("xpath", "HE", "//x:a", R + "valid.xml").contains("| line=-1 | linepos=3 | reason=Namespace prefix 'x' has not been declared | reasonDoc=https://www.w3.org/TR/xpath-31/#ERRXPST0081 | reasonID=XPST0081 | severity=E\n"));
    assertTrue(Host.run("xpath", "HE", "count(x:a)").contains("| linepos=7 | reason=Namespace prefix 'x' has not been declared"));
  }

  @Test void xmlTreeNamesAndFind () throws Exception
  {
    // A LINE:COLUMN --find returns the node at that spot. 5:36 gives the to element, printed with
    // its namespace declaration, and 5:38 gives its text.
    String output = Host.run("tree", "HE", R + "valid.xml", "--find", "5:36", "--find", "5:38");
    assertTrue(output.startsWith("tree: XdmNode\n"), output);
    assertTrue(output.contains("element name: note\n") && output.contains("element name: to\n") && output.contains("element name: body\n"), output);
    assertTrue(output.contains("attribute name: id\n"), output);
    assertTrue(output.contains("find 5:36: <to xmlns=\"urn:note\">Ann</to>\n"), output);
    assertTrue(output.contains("find 5:38: Ann\n"), output);

    // A JSON document gives an XdmMap, and the host lists element and attribute names only for XML
    // trees.
    assertTrue(Host.run("tree", "HE", R + "data.json").startsWith("tree: XdmMap\n"));

    // A malformed document gives no tree, and its parse error lands in the writer with code
    // ETagRequired.
    output = Host.run("tree", "HE", R + "broken.xml");
    assertTrue(output.startsWith("tree: null\n"), output);
    assertTrue(output.contains("reasonID=ETagRequired"), output);
  }

  @Test void tinyTreeIsBuiltFromTheHostsCalls () throws Exception
  {
    // The host feeds the builder SAX events from a plain parser. It then prints the tree with two
    // more spaces of indent per level and each text node as text "...".
    assertEquals("#document\n  note\n    to\n      text \"Ann\"\n    body\n      text \"Hello\"\n", Host.run("tinytree", "HE", R + "valid.xml"));
  }
}
