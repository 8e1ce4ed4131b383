/**
 * Validates XML documents against schemas or a DTD.
 */
public class XMLBlueprintXMLProcessor
{
  //
  // Public methods.
  //

  /**
   * Returns a pool of RelaxNC schemas.
   *
   * @param relaxNCSchemas the relax schemas to open
   * @param redirector     the redirector to use
   * @param resolver       the resolver to use
   * @param errorWriter    the error writer to use
   */
  public Object openRelaxNCSchemaPool_POOL_(XMLBlueprintRelaxNCSchemas relaxNCSchemas, XMLBlueprintRedirector redirector, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
    // A null result passed to validateXMLDocument_POOL_ makes it skip this pool and try the next
    // one.
    return null;
  }

  /**
   * Returns a pool of Relax schemas.
   *
   * @param relaxNGSchemas the relax schemas to open
   * @param redirector     the redirector to use
   * @param resolver       the resolver to use
   * @param errorWriter    the error writer to use
   */
  public Object openRelaxNGSchemaPool_POOL_(XMLBlueprintRelaxNGSchemas relaxNGSchemas, XMLBlueprintRedirector redirector, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
    // A null result passed to validateXMLDocument_POOL_ makes it skip this pool and try the next
    // one.
    return null;
  }

  /**
   * Returns a pool of XML schemas.
   *
   * @param xmlSchemas  the XML schemas to open
   * @param redirector  the redirector to use
   * @param resolver    the resolver to use
   * @param errorWriter the error writer to use
   */
  public Object openXMLSchemaPool_POOL_(XMLBlueprintXMLSchemas xmlSchemas, XMLBlueprintRedirector redirector, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
    // A null result passed to validateXMLDocument_POOL_ makes it skip this pool and fall back to
    // the DTD.
    return null;
  }

  /**
   * Validates an XML document against schemas, or against its DTD if no schemas are given.
   *
   * @param xmlInputData   the input data to read from
   * @param isXInclude     the flag passed on to DTD validation
   * @param relaxNCSchemas the relax NC schemas to validate against
   * @param relaxNGSchemas the relax NG schemas to validate against
   * @param xmlSchemas     the XML schemas to validate against
   * @param redirector     the redirector to use
   * @param resolver       the resolver to use
   * @param errorWriter    the error writer to use
   */
  public void validateXMLDocument_NO_POOL_(XMLBlueprintXMLInputData xmlInputData, boolean isXInclude, XMLBlueprintRelaxNCSchemas relaxNCSchemas, XMLBlueprintRelaxNGSchemas relaxNGSchemas, XMLBlueprintXMLSchemas xmlSchemas, XMLBlueprintRedirector redirector, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
    // Only the first non-null schema set is used, in the order RELAX NC, RELAX NG, XML Schema, and
    // the others are ignored. The DTD is used only when all three are null. Only that path
    // receives isXInclude, and only the schema paths receive redirector.
    if (relaxNCSchemas != null)
    {
      validateXMLDocumentAgainstRelaxNCSchemas_NO_POOL_(xmlInputData, relaxNCSchemas, redirector, resolver, errorWriter);
    }

    else if (relaxNGSchemas != null)
    {
      validateXMLDocumentAgainstRelaxNGSchemas_NO_POOL_(xmlInputData, relaxNGSchemas, redirector, resolver, errorWriter);
    }

    else if (xmlSchemas != null)
    {
      validateXMLDocumentAgainstXMLSchemas_NO_POOL_(xmlInputData, xmlSchemas, redirector, resolver, errorWriter);
    }

    else
    {
      validateXMLDocumentAgainstDTD(xmlInputData, isXInclude, resolver, errorWriter);
    }
  }

  /**
   * Validates an XML document against a pool of schemas, or against its DTD if no pools are given.
   *
   * @param xmlInputData          the input data to read from
   * @param isXInclude            the flag passed on to DTD validation
   * @param relaxNCSchemasPool    the RELAX NC schemas pool to validate against
   * @param relaxNGSchemasPool    the RELAX NG schemas pool to validate against
   * @param xmlSchemasPool        the XML schemas pool to validate against
   * @param resolver       the resolver to use
   * @param errorWriter    the error writer to use
   */
  public void validateXMLDocument_POOL_(XMLBlueprintXMLInputData xmlInputData, boolean isXInclude, Object relaxNCSchemasPool, Object relaxNGSchemasPool, Object xmlSchemasPool, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
    // This uses the same precedence as validateXMLDocument_NO_POOL_. Pools are plain Objects, so
    // any non-null value selects its branch without a type check here.
    if (relaxNCSchemasPool != null)
    {
      validateXMLDocumentAgainstRelaxNCSchemas_POOL_(xmlInputData, relaxNCSchemasPool, resolver, errorWriter);
    }

    else if (relaxNGSchemasPool != null)
    {
      validateXMLDocumentAgainstRelaxNGSchemas_POOL_(xmlInputData, relaxNGSchemasPool, resolver, errorWriter);
    }

    else if (xmlSchemasPool != null)
    {
      validateXMLDocumentAgainstXMLSchemas_POOL_(xmlInputData, xmlSchemasPool, resolver, errorWriter);
    }

    else
    {
      validateXMLDocumentAgainstDTD(xmlInputData, isXInclude, resolver, errorWriter);
    }
  }

  /**
   * Validates an XML document against a DTD.
   *
   * @param xmlInputData   the input data to read from
   * @param isXInclude     the XInclude flag
   * @param resolver       the resolver to use
   * @param errorWriter    the error writer to use
   */
  public void validateXMLDocumentAgainstDTD(XMLBlueprintXMLInputData xmlInputData, boolean isXInclude, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
  }

  /**
   * Validates an XML document against RELAX NC schemas.
   *
   * @param xmlInputData   the input data to read from
   * @param relaxNCSchemas the RELAX NC to validate against
   * @param redirector     the redirector to use
   * @param resolver       the resolver to use
   * @param errorWriter    the error writer to use
   */
  public void validateXMLDocumentAgainstRelaxNCSchemas_NO_POOL_(XMLBlueprintXMLInputData xmlInputData, XMLBlueprintRelaxNCSchemas relaxNCSchemas, XMLBlueprintRedirector redirector, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
  }

  /**
   * Validates an XML document against a pool of schemas.
   *
   * @param xmlInputData         the input data to read from
   * @param relaxNCSchemasPool   the RELAX NC schemas pool to validate against
   * @param resolver             the resolver to use
   * @param errorWriter          the error writer to use
   */
  public void validateXMLDocumentAgainstRelaxNCSchemas_POOL_(XMLBlueprintXMLInputData xmlInputData, Object relaxNCSchemasPool, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
  }

  /**
   * Validates an XML document against RELAX NG schemas.
   *
   * @param xmlInputData   the input data to read from
   * @param relaxNGSchemas the RELAX NG to validate against
   * @param redirector     the redirector to use
   * @param resolver       the resolver to use
   * @param errorWriter    the error writer to use
   */
  public void validateXMLDocumentAgainstRelaxNGSchemas_NO_POOL_(XMLBlueprintXMLInputData xmlInputData, XMLBlueprintRelaxNGSchemas relaxNGSchemas, XMLBlueprintRedirector redirector, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
  }

  /**
   * Validates an XML document against a pool of schemas.
   *
   * @param xmlInputData         the input data to read from
   * @param relaxNGSchemasPool   the RELAX NG schemas pool to validate against
   * @param resolver             the resolver to use
   * @param errorWriter          the error writer to use
   */
  public void validateXMLDocumentAgainstRelaxNGSchemas_POOL_(XMLBlueprintXMLInputData xmlInputData, Object relaxNGSchemasPool, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
  }

  /**
   * Validates an XML document against XML schemas.
   *
   * @param xmlInputData   the input data to read from
   * @param xmlSchemas     the XML schemas to validate against
   * @param redirector     the redirector to use
   * @param resolver       the resolver to use
   * @param errorWriter    the error writer to use
   */
  public void validateXMLDocumentAgainstXMLSchemas_NO_POOL_(XMLBlueprintXMLInputData xmlInputData, XMLBlueprintXMLSchemas xmlSchemas, XMLBlueprintRedirector redirector, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
  }

  /**
   * Validates an XML document against a pool of schemas.
   *
   * @param xmlInputData         the input data to read from
   * @param xmlSchemasPool       the XML schemas pool to validate against
   * @param resolver             the resolver to use
   * @param errorWriter          the error writer to use
   */
  public void validateXMLDocumentAgainstXMLSchemas_POOL_(XMLBlueprintXMLInputData xmlInputData, Object xmlSchemasPool, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter)
  {
  }
}
