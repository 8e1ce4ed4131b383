/*
 * Builds a namespace-aware Xerces SAXParser, with optional XSD and DTD validation, a fixed set of
 * Xerces validation features, and entity resolution through the resolver. When an error writer is
 * given, Xerces errors reach it through both an ErrorHandler and a wrapper around the internal
 * error reporter. Any failure while building the parser returns null instead of throwing.
 */
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.validation.Schema;

import org.apache.xerces.impl.XMLErrorReporter;
import org.xml.sax.XMLReader;

// *****************************************************************************
// * XMLBlueprintSAXParserFactory (Xerces)                                     *
// *****************************************************************************

public class XMLBlueprintSAXParserFactory
{
   /**
    * Values applied to the matching Xerces features when each parser is built; schema-full
    * checking and duplicate-entity warnings are off, the others are on.
    */
   private static final boolean	FEATURE_VALIDATION_IDENTITY_CONSTRAINT_CHECKING			= true;
   private static final boolean  FEATURE_VALIDATION_ID_IDREF_CHECKING					= true;
   private static final boolean  FEATURE_VALIDATION_SCHEMA_FULL_CHECKING				= false;
   private static final boolean  FEATURE_VALIDATION_UNPARSED_ENTITY_CHECKING				= true;
   private static final boolean  FEATURE_VALIDATION_WARN_ON_DUPLICATE_ATTDEF			= true;
   private static final boolean  FEATURE_VALIDATION_WARN_ON_UNDECLARED_ELEMENTDEF          = true;
   private static final boolean  FEATURE_WARN_ON_DUPLICATE_ENTITYDEF					= false; 

   public static SAXParser newSAXParser(XMLBlueprintResolver resolver,XMLBlueprintErrorWriter errorwriter,ClassLoader classloader)
   {
	// Convenience form with no schema and no DTD validation.
	return newSAXParser(null,false,resolver,errorwriter,classloader);
   }

   public static SAXParser newSAXParser(Schema schema,boolean xmlvalidation,XMLBlueprintResolver resolver,XMLBlueprintErrorWriter errorwriter,ClassLoader classloader)
   {
	try
	{
		// The Xerces factory is loaded through the given class loader.
		
		SAXParserFactory factory = SAXParserFactory.newInstance("org.apache.xerces.jaxp.SAXParserFactoryImpl",classloader);

		factory.setNamespaceAware(true);
		// A null schema leaves schema validation off.
		factory.setSchema(schema);

		// setValidating controls DTD validation only; schema validation comes from setSchema
		// above.
		factory.setValidating(xmlvalidation);

		SAXParser parser  = factory.newSAXParser();
		XMLReader reader  = parser.getXMLReader();

		reader.setEntityResolver(resolver);

		if (errorwriter != null)
		{
			reader.setErrorHandler(new XMLBlueprintXercesErrorHandler(errorwriter));
		}

		// Parsing continues after a fatal error, so more than one error can be reported for a
		// document.
		reader.setFeature("http://apache.org/xml/features/continue-after-fatal-error",true);
		reader.setFeature("http://apache.org/xml/features/validation/identity-constraint-checking",FEATURE_VALIDATION_IDENTITY_CONSTRAINT_CHECKING);
		reader.setFeature("http://apache.org/xml/features/validation/id-idref-checking",FEATURE_VALIDATION_ID_IDREF_CHECKING);
		reader.setFeature("http://apache.org/xml/features/validation/schema-full-checking",FEATURE_VALIDATION_SCHEMA_FULL_CHECKING);
		reader.setFeature("http://apache.org/xml/features/validation/unparsed-entity-checking",FEATURE_VALIDATION_UNPARSED_ENTITY_CHECKING);
		reader.setFeature("http://apache.org/xml/features/validation/warn-on-duplicate-attdef",FEATURE_VALIDATION_WARN_ON_DUPLICATE_ATTDEF);
		reader.setFeature("http://apache.org/xml/features/validation/warn-on-undeclared-elemdef",FEATURE_VALIDATION_WARN_ON_UNDECLARED_ELEMENTDEF);
		reader.setFeature("http://apache.org/xml/features/warn-on-duplicate-entitydef",FEATURE_WARN_ON_DUPLICATE_ENTITYDEF);

		if (errorwriter != null)
		{
			// The current internal reporter is read before it is replaced, so the wrapper can
			// delegate to it while also writing to the error writer.
			reader.setProperty("http://apache.org/xml/properties/internal/error-reporter",new XMLBlueprintXercesXMLErrorReporter((XMLErrorReporter)reader.getProperty("http://apache.org/xml/properties/internal/error-reporter"),errorwriter));
		}

		if (schema != null)
		{
 		   // With a schema, the parser is switched to XML Schema 1.1.
 		   reader.setProperty("http://apache.org/xml/properties/validation/schema/version","http://www.w3.org/XML/XMLSchema/v1.1");
		}

		// The features and properties above were set on this parser's own XMLReader, so they apply
		// when the parser is used.
		return parser;
	}
	catch(Exception e)
	{
		// The errorwriter may be null, so it is not used here.

		return null;
	}
   }
}
