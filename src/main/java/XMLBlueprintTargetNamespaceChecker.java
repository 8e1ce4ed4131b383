/**
 * Checks the target namespace of a schema document.
 */
public class XMLBlueprintTargetNamespaceChecker
{
  //
  // Public methods.
  //

  /**
   * Returns true if expectedNamespace is the same as actualNamespace.  Otherwise errorWriter gets a message and false is returned.
   *
   * @param url               the URL of the resource that is being checked
   * @param expectedNamespace the expected namespace
   * @param actualNamespace   the actual namespace
   * @param errorWriter       the error writer to use
   *
   * @returns true if expectedNamespace is the same as actualNamespace, false otherwise
   */
  public static boolean check(
    String url,
    String expectedNamespace,
    String actualNamespace,
    XMLBlueprintErrorWriter errorWriter)
  {
    // Stays false on every mismatch path; only equal namespaces set it true.
    var ok = false;

    // Comparison is exact and case sensitive. No namespace is passed as an empty string, and
    // expectedNamespace must not be null because it is dereferenced here.
    if (expectedNamespace.equals(actualNamespace) == false)
    {
      // Both being empty would have matched above, so here actualNamespace is not empty.
      if (expectedNamespace.isEmpty() == true)
      {
        // Each mismatch kind has its own code. Line and column are -1 because no position in the
        // schema is known, and 2 is the fatal severity.
        errorWriter.write(
          url,
          -1,
          -1,
          String.format("Expecting no namespace, but the schema document has a target namespace of '%s'.", actualNamespace),
          "https://www.xmlblueprint.com/help/html/xmlbpxxx.htm",
          "XMLBP009",
          null,
          XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
      }

      else if (actualNamespace.isEmpty() == true)
      {
        errorWriter.write(
          url,
          -1,
          -1,
          String.format("Expecting namespace '%s', but the schema document has no target namespace.", expectedNamespace),
          "https://www.xmlblueprint.com/help/html/xmlbpxxx.htm",
          "XMLBP010",
          null,
          XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
      }

      else
      {
        errorWriter.write(
          url,
          -1,
          -1,
          String.format("Expecting namespace '%s', but the target namespace of the schema document is '%s'.", expectedNamespace, actualNamespace),
          "https://www.xmlblueprint.com/help/html/xmlbpxxx.htm",
          "XMLBP011",
          null,
          XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
      }
    }

    else
    {
      ok = true;
    }

    return ok;
  }
}
