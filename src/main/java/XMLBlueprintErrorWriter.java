/**
 * Collects errors, warnings or information that may occur along an XMLBlueprint command.
 *
 * Each entry is a list of "key=value" fields, each field terminated by U+FFFF;
 * an entry ends with an extra U+FFFF.
 *
 * Example:
 *
 * url=file:/C:/Documents/debug.xml
 * line={value}
 * linepos={value}
 * reason={value}
 * reasonDoc={value}
 * reasonID={value}
 * severity={W=Warning; E=Error; F=Fatal; I=Info}
 * reasonParameter={value}
 * reasonParameter={value}
 *
 */
public class XMLBlueprintErrorWriter
{
  private Integer count = 0;
  /**
   * Accumulates every entry written. toString returns the whole text and nothing clears it, so
   * later calls also include earlier entries.
   */
  private java.io.StringWriter writer = new java.io.StringWriter();

  public final static short SEVERITY_WARNING = 0;
  public final static short SEVERITY_ERROR = 1;
  public final static short SEVERITY_FATAL_ERROR = 2;
  public final static short SEVERITY_INFO = 12345;

  /**
   * Exceptions whose class is Saxon's SaxonApiException keep their own message and have no ID. Any
   * other exception becomes a fixed internal-error entry with its own ID and help page. Both kinds
   * carry an empty url and position -1.
   */
  public void writeFatal (Exception ex)
  {
    if (ex.getClass().getName().equals("net.sf.saxon.s9api.SaxonApiException"))
    {
      write("", -1, -1, ex.getMessage(), "", "", null, SEVERITY_FATAL_ERROR);
    }
    else
    {
      write("", -1, -1, "Internal error", "https://docs.example/help/html/error.htm", "XMLBP008", null, SEVERITY_FATAL_ERROR);
    }
  }

  /**
   * The shorter overloads fill the gaps with an empty url, doc and ID, position -1 for unknown,
   * and null parameters; null parameters let the code lookup below derive them.
   */
  public void write (String reason, short severity)
  {
    write("", -1, -1, reason, "", "", null, severity);
  }

  public void write (String url, int line, int linepos, String reason, String ID, Object[] params, short severity)
  {
    write(url, line, linepos, reason, "", ID, params, severity);
  }

  public void write (String url, int line, int linepos, String reason, short severity)
  {
    write(url, line, linepos, reason, "", "", null, severity);
  }

  /**
   * Works in three stages: recover an embedded code from the reason, derive parameters for known
   * codes from the message text, then write the fields.
   */
  public void write (String url, int line, int linepos, String reason, String reasonDoc, String reasonID, Object[] reasonParam, short severity)
  {
    if (reason == "")
    {
      return;
    }

    // A reason may carry its code between U+FFFF separators. Writing | for U+FFFF:
    // "x|XPST0003|msg" gives the ID "XPST0003" and the reason "msg". With five parts "x|ID|a|b|c",
    // only the even-indexed parts from 2 on are kept, giving "ac". split drops trailing empty
    // parts.
    String[] parts = reason.split("\uFFFF");

    if (parts.length != 1)
    {
      reason = "";

      for (int i = 2; i < parts.length; i++)
      {
        if (i % 2 == 0)
        {
          reason = reason + parts[i];
        }
      }

      reasonID = parts[1];
    }

    // Each getReasonParameters call returns currentParams unchanged once it is non-null. In a
    // nested chain, the innermost call (the last pattern listed) is therefore tried first, and the
    // first match wins. Parameters passed in by the caller bypass every pattern. Patterns must
    // match the whole raw reason, and . does not cross line breaks, because whitespace is
    // collapsed only when the reason is written.
    switch (reasonID)
    {
    case "illegal_attribute_ignored":
      reasonParam = getReasonParameters("illegal attribute \"(.*)\" ignored", reason, reasonParam);
      break;

    case "invalid_attribute_name":
      reasonParam = getReasonParameters("attribute \"(.*)\" not allowed here.*", reason, reasonParam);
      break;

    case "invalid_attribute_value":
      reasonParam = getReasonParameters("value of attribute \"(.*)\" is invalid;.*", reason, reasonParam);
      break;

    case "no_attributes_allowed":
      reasonParam = getReasonParameters("found attribute \"(.*)\", but no attributes allowed here", reason, reasonParam);
      break;

    // The pattern includes the code prefix because prefixes are stripped only at output; group 1
    // is the schema location.
    case "schema_reference.4":
      reasonParam = getReasonParameters(
        "schema_reference.4: Failed to read schema document '(.*)', because 1\\) could not find the document; 2\\) the document could not be read; 3\\) the root element of the document is not <xsd:schema>.",
        reason,
        reasonParam
      );

      // When no url was passed, the captured schema location becomes the entry's url.
      if (url == "")
      {
        url = reasonParam[0].toString();
      }
      break;

    // These patterns have no group, so a match yields an empty parameter array. That writes no
    // reasonParameter field but still stops the outer pattern from being tried.
    case "SXWN9000":
      reasonParam =
        getReasonParameters("in \\{true :\\}: The expression is looking for a child element named 'true' - perhaps true\\(\\) was intended\\? To avoid this warning, use child::true or ./true"  , reason,
        getReasonParameters("in \\{false :\\}: The expression is looking for a child element named 'false' - perhaps false\\(\\) was intended\\? To avoid this warning, use child::false or ./false", reason,
        reasonParam));

      break;

    // The four-argument form puts a fixed attribute name, here "as" or "select", into a single
    // parameter when its pattern matches.
    case "XPST0003":
      reasonParam =
        getReasonParameters("Expected type name in SequenceType, found <eof>", "as"    , reason,
        getReasonParameters("Error in variable expression. .*"               , "select", reason,
        reasonParam));

      break;

    case "XPST0008":
      reasonParam =
        getReasonParameters("Error in variable expression. .*", "select", reason,
        getReasonParameters("Error in param expression. .*"   , "select", reason, reasonParam));

      break;

    // The two-argument form always yields "select" unless the caller supplied parameters.
    case "XPST0017":
      reasonParam = getReasonParameters("select", reasonParam);
      break;

    case "XPST0051":
      reasonParam = getReasonParameters("Unknown .* type .*", "as", reason, reasonParam);
      break;

    case "XTDE0050":
      reasonParam = getReasonParameters("The required item type of the value of variable .*", "select", reason, reasonParam);
      break;

    case "XTDE0640":
      reasonParam = getReasonParameters("Attribute set .* invokes itself recursively", "use-attribute-sets", reason, reasonParam);
      break;

    // clean keeps only the regex error detail, so "Error in regular expression: x" becomes "x"; a
    // reason that doesn't match passes through unchanged.
    case "XTDE1140":
      reason = clean("Error in regular expression: (.*)", reason);
      break;

    case "XTDE1145":
      reason = clean("Error in regular expression flags: (.*)", reason);
      break;

    // Example: "A parameter specifying required='yes' must have empty content" matches the
    // innermost pattern and captures "required"; the three outer fixed-name calls then pass that
    // array on.
    case "XTSE0010":
      reasonParam =
        getReasonParameters("xsl:param: cannot supply a default value when required='yes'", "select", reason,
        getReasonParameters("The select attribute must be omitted when required='yes'"    , "select", reason,
        getReasonParameters("Cannot supply a default value when required='yes'"           , "select", reason,
        getReasonParameters("A parameter specifying (.*)='yes' must have empty content"                               , reason,
        reasonParam))));

      break;

    // The innermost patterns capture the attribute name from the text and are tried before the
    // fixed-name ones. Because patterns must match the whole reason, "Invalid value for method
    // attribute. Permitted values are xml, html" fails "Invalid value for (.*) attribute", since
    // text follows it. It matches the next pattern out instead, giving "method".
    case "XTSE0020":
      reasonParam = getReasonParameters(
        "xsl:merge-source/@name .*"                                                                                                                   , "name"             , reason,
        getReasonParameters(
          "xsl:context-item appearing in an xsl:template declaration with no name attribute must specify use=required"                               , "use"              , reason,
          getReasonParameters(
            "The unnamed mode must be private"                                                                                                        , "visibility"       , reason,
            getReasonParameters(
              "The component type is not one of the allowed names \\(function, template, variable, attribute-set, or mode\\)"                        , "component"        , reason,
              getReasonParameters(
                "Serialization property .* is not available in Saxon-HE"                                                                              , "method"           , reason,
                getReasonParameters(
                  "Serialization parameter Q\\{\\.\\.\\./saxon.sf.net/\\}line-length is not available in Saxon-HE"                                   , "saxon:line-length", reason,
                  getReasonParameters(
                    "Serialization parameter Q\\{\\.\\.\\./saxon.sf.net/\\}attribute-order is not available in Saxon-HE"                              , "saxon:attribute-order", reason,
                    getReasonParameters(
                      "No numeric component of package-version: .*"                                                                                   , "package-version"  , reason,
                      getReasonParameters(
                        "Mode name \\{.*\\} is not a valid QName"                                                                                     , "mode"             , reason,
                        getReasonParameters(
                          "Invalid QName \\{.*\\}"                                                                                                    , "name"             , reason,
                          getReasonParameters(
                            "Illegal NCName as package-version NamePart: .*"                                                                          , "package-version"  , reason,
                            getReasonParameters(
                              "Value of \\{(.*)\\} must be a decimal number"                                                                                                          , reason,
                              getReasonParameters(
                                "Serialization parameter \\{(.*)\\} must have the value .*"                                                                                           , reason,
                                getReasonParameters(
                                  "Invalid value for (.*) attribute. Permitted values are .*"                                                                                         , reason,
                                  getReasonParameters(
                                    "Invalid value for (.*) attribute"                                                                                                                , reason,
                                    getReasonParameters(
                                      "Invalid value for @(.*). Value must be one of .*"                                                                                              , reason,
                                      getReasonParameters(
                                        "Invalid character in (.*) parameter"                                                                                                         , reason,
                                        getReasonParameters(
                                          "For attribute '(.*)' within an xsl:function parameter, the only permitted value is '.*'"                                                   , reason,
                                          reasonParam
                                        ))))))))))))))))));

      break;

    case "XTSE0090":
      reasonParam = getReasonParameters("The @(.*) attribute is not allowed in .*" , reason, reasonParam);
      break;

    // Both messages yield the fixed parameter "xsl".
    case "XTSE0150":
      reasonParam =
        getReasonParameters("The supplied file does not appear to be a stylesheet"                 , "xsl", reason,
        getReasonParameters("Namespace for stylesheet element should be http://www.w3.org/1999/XSL/Transform", "xsl", reason, reasonParam));

      break;

    case "XTSE0280":
      reasonParam = getReasonParameters("Mode name \\{undeclared:mode\\} is not a valid QName", "mode", reason, reasonParam);
      break;

    case "XTSE0500":
      reasonParam = getReasonParameters("The (.*) attribute must be absent if the match attribute is absent", reason, reasonParam);
      break;

    case "XTSE0620":
      reasonParam = getReasonParameters("An .* element with a select attribute must be empty", "select", reason, reasonParam);
      break;

    case "XTSE0710":
      reasonParam = getReasonParameters("Unknown attribute set .*", "use-attribute-sets", reason, reasonParam);
      break;

    case "XTSE0805":
      reasonParam = getReasonParameters("Unknown XSLT attribute (.*)", reason, reasonParam);
      break;

    case "XTSE1560":
      reasonParam = getReasonParameters("Conflicting values for output property (.*)", reason, reasonParam);
      break;

    // The optional @ lets both "The @type attribute is available only..." and "The type attribute
    // is available only..." capture "type".
    case "XTSE1660":
      reasonParam =
        getReasonParameters("To perform validation, a schema-aware XSLT processor is needed", "validation", reason,
        getReasonParameters("The @?(.*) attribute is available only with a schema-aware XSLT processor"     , reason, reasonParam));

      break;

    // Each undeclared-mode message yields "mode", except the default-mode message, which yields
    // "default-mode".
    case "XTSE3085":
      reasonParam =
        getReasonParameters("The .* mode must be explicitly declared in an xsl:mode declaration"              , "mode"        , reason,
        getReasonParameters("Mode name .* must be explicitly declared in an xsl:mode declaration"             , "mode"        , reason,
        getReasonParameters("Mode name .* has not been declared in an xsl:mode declaration"                   , "mode"        , reason,
        getReasonParameters("The default mode .* has not been declared in an xsl:mode declaration"            , "default-mode", reason, reasonParam))));

      break;

    case "XTSE3087":
      reasonParam = getReasonParameters("The package contains two xsl:global-context-item declarations with conflicting @use attributes", "use", reason, reasonParam);
      break;

    case "XTSE3450":
      reasonParam = getReasonParameters(
        "Static variable .* cannot be redeclared as a param", "static", reason,
        getReasonParameters("Incompatible values assigned for static variable .*", "select", reason, reasonParam));

      break;

    case "XTTE0570":
      reasonParam = getReasonParameters("The required item type of the value of variable .*", "select", reason, reasonParam);
      break;

    case "XTTE0600":
      reasonParam = getReasonParameters("The required item type of the value of parameter .*", "select", reason, reasonParam);
      break;
    }

    // line and linepos are written as given; -1 is what the shorter overloads pass when there is
    // no position.
    writer.write(String.format("url=%s\uFFFF", XMLBlueprintURLHelper.adjustURL(url)));
    writer.write(String.format("line=%d\uFFFF", line));
    writer.write(String.format("linepos=%d\uFFFF", linepos));

    if (reasonID != "")
    {
      // Collapses whitespace runs to single spaces, then drops a leading "ID: : " or else "ID: ".
      // The longer form goes first so that "XTSE0010: : text" does not leave ": text".
      String message = reason.replaceAll("\\s+", " ").replaceFirst(String.format("^%s: : ", reasonID), "").replaceFirst(String.format("^%s: ", reasonID), "");

      writer.write(String.format("reason=%s\uFFFF", message));
    }
    else
    {
      String message = reason.replaceAll("\\s+", " ");

      writer.write(String.format("reason=%s\uFFFF", message));
    }

    if (reasonDoc == "")
    {
      // Without a doc link, one is chosen by the code's two-letter prefix: XTSE0010, for example,
      // gets the XSLT 3.0 spec's error anchor for that code. IDs with other prefixes keep the
      // empty doc.
      if (reasonID.startsWith("FO"))   reasonDoc = "https://www.w3.org/TR/xpath-functions-31/#ERR" + reasonID;
      if (reasonID.startsWith("SE"))   reasonDoc = "https://www.w3.org/TR/xslt-xquery-serialization-31/#ERR" + reasonID;
      if (reasonID.startsWith("SX"))   reasonDoc = "https://www.saxonica.com/documentation12/#!javadoc/net.sf.saxon.trans/SaxonErrorCode@" + reasonID;
      if (reasonID.startsWith("XP"))   reasonDoc = "https://www.w3.org/TR/xpath-31/#ERR" + reasonID;
      if (reasonID.startsWith("XQ"))   reasonDoc = "https://www.w3.org/TR/xpath-31/#ERR" + reasonID;
      if (reasonID.startsWith("XT"))   reasonDoc = "https://www.w3.org/TR/xslt-30/#err-" + reasonID;
    }

    writer.write(String.format("reasonDoc=%s\uFFFF", reasonDoc));
    writer.write(String.format("reasonID=%s\uFFFF", reasonID));

    switch (severity)
    {
    case SEVERITY_WARNING:
      writer.write("severity=W\uFFFF");
      break;

    case SEVERITY_ERROR:
      writer.write("severity=E\uFFFF");
      break;

    case SEVERITY_FATAL_ERROR:
      writer.write("severity=F\uFFFF");
      break;

    case SEVERITY_INFO:
      writer.write("severity=I\uFFFF");
      break;
    }

    // Each parameter becomes its own reasonParameter field, with null written as empty; a null
    // array writes none.
    if (reasonParam != null)
    {
      for (int i = 0; i < reasonParam.length; i++)
      {
        writer.write(String.format("reasonParameter=%s\uFFFF", (reasonParam[i] != null) ? reasonParam[i] : ""));
      }
    }

    // This extra terminator after the last field marks the end of the entry.
    writer.write(String.format("\uFFFF"));
  }

  /**
   * Returns group 1 when the whole string matches a pattern that has a group; otherwise returns
   * the input unchanged.
   */
  public String clean (String regexp, String s)
  {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("^" + regexp + "$").matcher(s);

    if (m.find())
    {
      if (m.groupCount() != 0)
      {
        return m.group(1);
      }

      return s;
    }

    return s;
  }

  /**
   * Yields a one-element array holding defaultValue when regexp1 matches the whole reason. It
   * returns null on no match, so an outer call can try, and returns currentParams untouched when
   * already set.
   */
  public Object[] getReasonParameters (String regexp1, String defaultValue, String reason, Object[] currentParams)
  {
    if (currentParams == null)
    {
      java.util.regex.Matcher m1 = java.util.regex.Pattern.compile("^" + regexp1 + "$").matcher(reason);

      if (m1.find())
      {
        Object[] params = new Object[1];
        params[0] = defaultValue;

        return params;
      }

      return null;
    }
    else
    {
      return currentParams;
    }

  }

  /**
   * Like the fixed-value form, but a match yields group 1, or an empty array for a pattern with no
   * group.
   */
  public Object[] getReasonParameters (String regexp, String reason, Object[] currentParams)
  {
    if (currentParams == null)
    {
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("^" + regexp + "$").matcher(reason);

      if (m.find())
      {
        if (m.groupCount() != 0)
        {
          Object[] params = new Object[1];
          params[0] = m.group(1);

          return params;
        }

        return new Object[0];
      }

      return null;
    }
    else
    {
      return currentParams;
    }
  }

  /**
   * The fallback with no pattern: any call with null currentParams gets defaultValue.
   */
  public Object[] getReasonParameters (String defaultValue, Object[] currentParams)
  {
    if (currentParams == null)
    {
      Object[] params = new Object[1];
      params[0] = defaultValue;

      return params;
    }
    else
    {
      return currentParams;
    }
  }

  @Override() public String toString ()
  {
    return writer.toString();
  }
}
