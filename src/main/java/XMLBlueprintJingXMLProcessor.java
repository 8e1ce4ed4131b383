/*
 * Validates XML documents against RELAX NG schemas with Jing through the JAXP validation API, for
 * both compact and XML syntax. Each open method builds a SchemaFactory for its syntax from this
 * class's loader and wires in the error handler, datatype loader and resource resolver. It then
 * opens every schema path through the redirector and compiles them all into one Schema. That
 * Schema is returned as an opaque pool object, or null on failure. The _POOL_ validators take a
 * pool, parse the document with a reader from XMLBlueprintSAXParserFactory and report to the error
 * writer. The _NO_POOL_ variants open a pool and validate once, or close the document stream if
 * the pool failed. Exceptions are caught and reported, not thrown.
 */
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.relaxng.datatype.helpers.DatatypeLibraryLoader;
import org.w3c.dom.ls.LSInput;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public class
XMLBlueprintJingXMLProcessor extends XMLBlueprintXMLProcessor
/////////////////////////////////////////////////////////////
{
    /**
     * Factory classes are named and loaded via this class's loader, so the Jing factory visible to
     * that loader is used rather than one found by JAXP discovery.
     */
    private static final String RELAXNG_COMPACT_SYNTAX_CLASS_NAME = "com.thaiopensource.relaxng.jaxp.CompactSyntaxSchemaFactory";
    private static final String RELAXNG_XML_SYNTAX_CLASS_NAME     = "com.thaiopensource.relaxng.jaxp.XMLSyntaxSchemaFactory";
    /**
     * Schema language URIs passed to SchemaFactory together with the matching class names above.
     */
    private static final String RELAXNG_COMPACT_SYNTAX_URI        = "http://www.iana.org/assignments/media-types/application/relax-ng-compact-syntax";
    private static final String RELAXNG_XML_SYNTAX_URI            = "http://relaxng.org/ns/structure/1.0";


@Override
public Object
    openRelaxNCSchemaPool_POOL_(
        XMLBlueprintRelaxNCSchemas  paths,
        XMLBlueprintRedirector      redirector,
        XMLBlueprintResolver        entityResolver,
        XMLBlueprintErrorWriter     errorWriter)
//////////////////////////////////////////////////////////////
{
Object  schema = null;
try
{
    // Compact syntax factory; the two open methods differ only in these constants and in the paths
    // type.
    SchemaFactory sf = SchemaFactory.newInstance(
    XMLBlueprintJingXMLProcessor.RELAXNG_COMPACT_SYNTAX_URI,
        XMLBlueprintJingXMLProcessor.RELAXNG_COMPACT_SYNTAX_CLASS_NAME,
        XMLBlueprintJingXMLProcessor.class.getClassLoader());
    // The handler records errors and warnings and rethrows fatal errors, which then reach the
    // SAXParseException catch below.
    sf.setErrorHandler(new XMLBlueprintJingErrorHandler(errorWriter));
    // Datatype libraries for the schemas are found by this DatatypeLibraryLoader.
    sf.setProperty("http://relaxng.org/properties/datatype-library-factory", new DatatypeLibraryLoader());
    // Includes and references inside the schemas resolve through entityResolver, which
    // setResourceResolver requires to be an LSResourceResolver.
    sf.setResourceResolver(entityResolver);

    SAXSource[] sources = new SAXSource[paths.getCount()];
    for (int i = 0; i < paths.getCount(); ++i)
        {
        // Each path is opened through the redirector and wrapped so the schema parse uses the same
        // resolver and error writer as the factory.
        LSInput                     lsi = redirector.open(paths.getURL(i));
        XMLBlueprintXMLInputData    xmlInputData = new XMLBlueprintXMLInputData(lsi);

        sources[i] = new XMLBlueprintSAXSource(xmlInputData, entityResolver, errorWriter);
        }
    // All sources compile into one Schema, which becomes the pool; on any failure schema stays
    // null.
    schema = sf.newSchema(sources);
}
catch (SAXParseException saxParseException)
{
// A parse failure is reported once as fatal with its location; a plain SAXException, caught next,
// is dropped with no report.
errorWriter.write(
    saxParseException.getSystemId(),
    saxParseException.getLineNumber(),
    saxParseException.getColumnNumber(),
    saxParseException.getMessage(),
    "",
    saxParseException.getClass().getName(),
    null,
    XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
}
catch (SAXException saxException)
{
}
catch (Exception exception)
{
// Anything else, such as a failed open, goes to writeFatal, and null is returned.
errorWriter.writeFatal(exception);
}
return schema;
}

@Override
public Object
    openRelaxNGSchemaPool_POOL_(
        XMLBlueprintRelaxNGSchemas  paths,
        XMLBlueprintRedirector      redirector,
        XMLBlueprintResolver        entityResolver,
        XMLBlueprintErrorWriter     errorWriter)
//////////////////////////////////////////////////////////////
{
Object  schema = null;
try
{
    // Same steps as the compact variant, using the XML syntax factory.
    SchemaFactory sf = SchemaFactory.newInstance(
        XMLBlueprintJingXMLProcessor.RELAXNG_XML_SYNTAX_URI,
        XMLBlueprintJingXMLProcessor.RELAXNG_XML_SYNTAX_CLASS_NAME,
        XMLBlueprintJingXMLProcessor.class.getClassLoader());
    sf.setErrorHandler(new XMLBlueprintJingErrorHandler(errorWriter));
    sf.setProperty("http://relaxng.org/properties/datatype-library-factory", new DatatypeLibraryLoader());
    sf.setResourceResolver(entityResolver);

    SAXSource[] sources = new SAXSource[paths.getCount()];
    for (int i = 0; i < paths.getCount(); ++i)
        {
        LSInput                     lsi = redirector.open(paths.getURL(i));
        XMLBlueprintXMLInputData    xmlInputData = new XMLBlueprintXMLInputData(lsi);

        sources[i] = new XMLBlueprintSAXSource(xmlInputData, entityResolver, errorWriter);
        }
    schema = sf.newSchema(sources);
}
catch (SAXParseException saxParseException)
{
errorWriter.write(
    saxParseException.getSystemId(),
    saxParseException.getLineNumber(),
    saxParseException.getColumnNumber(),
    saxParseException.getMessage(),
    "",
    saxParseException.getClass().getName(),
    null,
    XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
}
catch (SAXException saxException)
{
}
catch (Exception exception)
{
errorWriter.writeFatal(exception);
}
return schema;
}

@Override
public void
    validateXMLDocumentAgainstRelaxNCSchemas_NO_POOL_(
        XMLBlueprintXMLInputData    xmlInputData,
        XMLBlueprintRelaxNCSchemas  paths,
        XMLBlueprintRedirector      redirector,
        XMLBlueprintResolver        entityResolver,
        XMLBlueprintErrorWriter     errorWriter)
//////////////////////////////////////////////////////////////
{
// The pool serves this one call; if it is null the errors are already reported, and the document
// stream is closed here because validation, which would consume it, does not run.
Object pool = this.openRelaxNCSchemaPool_POOL_(paths, redirector, entityResolver, errorWriter);
if (pool == null)
    {
//  The schemas failed to load; release the document input.
try
{
// Errors from close, including a null stream, are ignored.
xmlInputData.getInputStream().close();
}
catch (Exception e)
{
}
    return;
    }
this.validateXMLDocumentAgainstRelaxNCSchemas_POOL_(xmlInputData, pool, entityResolver, errorWriter);
}

@Override
public void
    validateXMLDocumentAgainstRelaxNCSchemas_POOL_(
        XMLBlueprintXMLInputData    xmlInputData,
        Object                      schema,
        XMLBlueprintResolver        entityResolver,
        XMLBlueprintErrorWriter     errorWriter)
//////////////////////////////////////////////////////////
{
try
{
    // Expects a pool from an open method of this class; a null pool fails at newValidator and
    // another type at the cast, both reported through writeFatal.
    Schema myDefSchema = (Schema)schema;
    Validator validator = myDefSchema.newValidator();
    validator.setErrorHandler(new XMLBlueprintJingErrorHandler(errorWriter));

    // The reader is built through this class's loader with the shared resolver and error writer,
    // so entities in the document resolve like those in the schemas.
    XMLReader xmlReader = XMLBlueprintSAXParserFactory.newSAXParser(null, false, entityResolver, errorWriter,
        XMLBlueprintJingXMLProcessor.class.getClassLoader()).getXMLReader();

    // Wraps the document bytes as a read-only InputSource; the reader parses it while the
    // validator checks the events.
    XMLBlueprintInputSource source = new XMLBlueprintInputSource(xmlInputData);

    // Validity errors go to the handler and validation goes on; a fatal error ends it and is
    // caught below.
    validator.validate(new SAXSource(xmlReader, source));
}
catch (SAXParseException saxParseException)
{
errorWriter.write(
    saxParseException.getSystemId(),
    saxParseException.getLineNumber(),
    saxParseException.getColumnNumber(),
    saxParseException.getMessage(),
    "",
    saxParseException.getClass().getName(),
    null,
    XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
}
catch (SAXException saxException)
{
}
catch (Exception exception)
{
errorWriter.writeFatal(exception);
}
}

@Override
public void
    validateXMLDocumentAgainstRelaxNGSchemas_NO_POOL_(
        XMLBlueprintXMLInputData    xmlInputData,
        XMLBlueprintRelaxNGSchemas  paths,
        XMLBlueprintRedirector      redirector,
        XMLBlueprintResolver        entityResolver,
        XMLBlueprintErrorWriter     errorWriter)
//////////////////////////////////////////////////////////////
{
Object pool = this.openRelaxNGSchemaPool_POOL_(paths, redirector, entityResolver, errorWriter);
if (pool == null)
    {
//  The schemas failed to load; release the document input.
try
{
xmlInputData.getInputStream().close();
}
catch (Exception e)
{
}
    return;
    }
this.validateXMLDocumentAgainstRelaxNGSchemas_POOL_(xmlInputData, pool, entityResolver, errorWriter);
}

@Override
public void
    validateXMLDocumentAgainstRelaxNGSchemas_POOL_(
        XMLBlueprintXMLInputData    xmlInputData,
        Object                      schema,
        XMLBlueprintResolver        entityResolver,
        XMLBlueprintErrorWriter     errorWriter)
//////////////////////////////////////////////////////////
{
try
{
    // Same flow as the compact validator above.
    Schema myDefSchema = (Schema)schema;
    Validator validator = myDefSchema.newValidator();
    validator.setErrorHandler(new XMLBlueprintJingErrorHandler(errorWriter));
    
    XMLReader xmlReader = XMLBlueprintSAXParserFactory.newSAXParser(null, false, entityResolver, errorWriter,
        XMLBlueprintJingXMLProcessor.class.getClassLoader()).getXMLReader();

    XMLBlueprintInputSource source = new XMLBlueprintInputSource(xmlInputData);
    
    validator.validate(new SAXSource(xmlReader, source));
}
catch (SAXParseException saxParseException)
{
errorWriter.write(
    saxParseException.getSystemId(),
    saxParseException.getLineNumber(),
    saxParseException.getColumnNumber(),
    saxParseException.getMessage(),
    "",
    saxParseException.getClass().getName(),
    null,
    XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
}
catch (SAXException saxException)
{
}
catch (Exception exception)
{
errorWriter.writeFatal(exception);
}
}

}
