/*
 * Compiles XML Schema 1.1 documents with Xerces into a Schema and validates XML input against
 * either a DTD or such a Schema through a SAX parse. openXMLSchemaPool_POOL_ opens each schema URL
 * through the redirector, compiles them with errors routed to the shared writer, and checks
 * compiled documents' target namespaces against the expected ones, returning null on any failure.
 * The validation methods build a parser from XMLBlueprintSAXParserFactory and report exceptions
 * escaping the parse as fatal errors; the NO_POOL variant compiles first and then delegates to the
 * POOL variant.
 */
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.xerces.impl.XMLErrorReporter;
import org.apache.xerces.jaxp.validation.XSGrammarPoolContainer;
import org.apache.xerces.xni.grammars.Grammar;
import org.apache.xerces.xni.grammars.XMLGrammarPool;
import org.apache.xerces.xni.grammars.XSGrammar;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSNamespaceItem;
import org.apache.xerces.xs.XSNamespaceItemList;
import org.w3c.dom.ls.LSInput;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLBlueprintXercesXMLProcessor extends XMLBlueprintXMLProcessor {

	private static final String W3C_XML_SCHEMA11_NS_URI = "http://www.w3.org/XML/XMLSchema/v1.1";
	
	/**
	 * The Xerces factory class is named explicitly and loaded with this class's loader, so the 1.1
	 * schema factory is the one instantiated.
	 */
	private String className = "org.apache.xerces.jaxp.validation.XMLSchema11Factory";
	
	public Object openXMLSchemaPool_POOL_(XMLBlueprintXMLSchemas xmlschemas,
										  XMLBlueprintRedirector redirector,
										  XMLBlueprintResolver resolver,
										  XMLBlueprintErrorWriter errorWriter) {
		try {
			SchemaFactory schemafactory = SchemaFactory.newInstance(W3C_XML_SCHEMA11_NS_URI, className, XMLBlueprintXercesXMLProcessor.class.getClassLoader());
			schemafactory.setResourceResolver(resolver);
			// Replaces the factory's internal error reporter with a wrapper around it, so schema
			// compilation errors reach errorWriter with reason IDs while formatting still uses the
			// original reporter.
			schemafactory.setProperty("http://apache.org/xml/properties/internal/error-reporter", new XMLBlueprintXercesXMLErrorReporter((XMLErrorReporter)schemafactory.getProperty("http://apache.org/xml/properties/internal/error-reporter"), errorWriter));
			SAXSource[] sources = new SAXSource[xmlschemas.getCount()];
			for (int i = 0; i < xmlschemas.getCount(); i++) {
				// Each schema URL is opened through the redirector and wrapped as a SAX source
				// sharing the resolver and error writer.
				LSInput inputsource = redirector.open(xmlschemas.getURL(i));
				XMLBlueprintXMLInputData xmlinputdata = new XMLBlueprintXMLInputData(inputsource);
				sources[i] = new XMLBlueprintSAXSource(xmlinputdata, resolver, errorWriter);
			}
			Schema schema = null;
			// The auto-close mode is bracketed around newSchema alone; the finally block ends it
			// even when compilation throws.
			redirector.startAutoClose();
			try {
				schema = schemafactory.newSchema(sources);
			} finally {
				redirector.endAutoClose();
			}
			// maps each schema document location to its target namespace
			HashMap namespaceMap = new HashMap();
			// The cast relies on the Schema being Xerces's grammar-pool-backed implementation; the
			// pool's initial set for the XML Schema grammar type holds the compiled grammars.
			XMLGrammarPool xmlgrammarpool = ((XSGrammarPoolContainer)schema).getGrammarPool();
			Grammar[] grammars = xmlgrammarpool.retrieveInitialGrammarSet("http://www.w3.org/2001/XMLSchema");
			for (int i = 0; i < grammars.length; i++) {
				XSGrammar xsgrammar = (XSGrammar)grammars[i];
				XSModel xsmodel = xsgrammar.toXSModel();
				XSNamespaceItemList xsnamespaceitemlist = xsmodel.getNamespaceItems();
				for (int j = 0; j < xsnamespaceitemlist.getLength(); j++) {
					XSNamespaceItem xsnamespaceitem = xsnamespaceitemlist.item(j);
					// Only the first document location of each namespace item is used as key; a
					// missing target namespace is stored as an empty string, so schemas without a
					// namespace compare as empty.
					namespaceMap.put(xsnamespaceitem.getDocumentLocations().item(0),
								xsnamespaceitem.getSchemaNamespace() == null ? "" : xsnamespaceitem.getSchemaNamespace());
				}
			}
			for (int i = 0; i < xmlschemas.getCount(); i++) {
				String systemId = sources[i].getSystemId();
				String expectedNamespace = xmlschemas.getNamespace(i);
				// Sources whose system ID is absent from the map are skipped; the first failed
				// check discards the whole schema by returning null.
				if (namespaceMap.containsKey(systemId)) {
					String targetNamespace = (String)namespaceMap.get(systemId);
					if (!XMLBlueprintTargetNamespaceChecker.check(systemId, expectedNamespace, targetNamespace, errorWriter))
						return null;
				}
			}
			return schema;
		} catch (SAXParseException e) {
			errorWriter.write(e.getSystemId(),
							  e.getLineNumber(),
							  e.getColumnNumber(),
							  e.getMessage(),
							  "",
							  e.getClass().getName(),
							  null,
							  XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
			return null;
		} catch (Exception e) {
			errorWriter.writeFatal(e);
			return null;
		}
	}

	public void validateXMLDocumentAgainstDTD(XMLBlueprintXMLInputData xmlinputdata,
											  boolean validate,
											  XMLBlueprintResolver resolver,
											  XMLBlueprintErrorWriter errorWriter) {
		try {
			XMLBlueprintInputSource inputsource = new XMLBlueprintInputSource(xmlinputdata);
			// No schema is passed here; the validate flag is handed to the factory as given.
			SAXParser parser = XMLBlueprintSAXParserFactory.newSAXParser(null, validate, resolver, errorWriter, XMLBlueprintXercesXMLProcessor.class.getClassLoader());
			parser.getXMLReader().parse(inputsource);
		} catch (SAXParseException e) {
			errorWriter.write(e.getSystemId(),
							  e.getLineNumber(),
							  e.getColumnNumber(),
							  e.getMessage(),
							  "",
							  e.getClass().getName(),
							  null,
							  XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
			return;
		} catch (SAXException e) {
			errorWriter.writeFatal(e);
			return;
		} catch (IOException e) {
			// A wrapped cause is rethrown so that its type picks the report: a SAXParseException
			// keeps its position, while anything else is reported without one.
			if (e.getCause() != null) {
				try {
					throw e.getCause();
				} catch (SAXParseException e1) {
					errorWriter.write(e1.getSystemId(),
									  e1.getLineNumber(),
									  e1.getColumnNumber(),
									  e1.getMessage(),
									  "https://docs.example/help/html/xxx.htm",
									  "XMLBP004",
									  null,
									  XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
					return;
				} catch (Throwable e1) {
					errorWriter.write("",
									  -1,
									  -1,
									  e.getMessage(),
									  "https://docs.example/help/html/xxx.htm",
									  "XMLBP004",
									  null,
									  XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
					return;
				}
			}
			// IOExceptions without a cause are reported as fatal with no position and the same
			// reason ID.
			errorWriter.write("",
							  -1,
							  -1,
							  e.getMessage(),
							  "https://docs.example/help/html/xxx.htm",
							  "XMLBP004",
							  null,
							  XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
		} catch (Exception e) {
			errorWriter.writeFatal(e);
			return;
		}
	}

	public void validateXMLDocumentAgainstXMLSchemas_NO_POOL_(XMLBlueprintXMLInputData xmlinputdata,
															  XMLBlueprintXMLSchemas xmlschemas,
															  XMLBlueprintRedirector redirector,
															  XMLBlueprintResolver resolver,
															  XMLBlueprintErrorWriter errorWriter) {
		// If compilation failed, the input stream is closed here with close errors ignored, since
		// no parse will consume it.
		Schema schema = (Schema)openXMLSchemaPool_POOL_(xmlschemas, redirector, resolver, errorWriter);
		if (schema == null) {
			try {
				xmlinputdata.getInputStream().close();
			} catch (Exception e) {;}
			return;
		}
		validateXMLDocumentAgainstXMLSchemas_POOL_(xmlinputdata, schema, resolver, errorWriter);
	}

	public void validateXMLDocumentAgainstXMLSchemas_POOL_(XMLBlueprintXMLInputData xmlinputdata,
														   Object schema,
														   XMLBlueprintResolver resolver,
														   XMLBlueprintErrorWriter errorWriter) {
		try {
			XMLBlueprintInputSource inputsource = new XMLBlueprintInputSource(xmlinputdata);
			SAXParser parser = XMLBlueprintSAXParserFactory.newSAXParser((Schema)schema, false, resolver, errorWriter, XMLBlueprintXercesXMLProcessor.class.getClassLoader());
			parser.getXMLReader().parse(inputsource);
		} catch (SAXParseException e) {
			errorWriter.write(e.getSystemId(),
							  e.getLineNumber(),
							  e.getColumnNumber(),
							  e.getMessage(),
							  "",
							  e.getClass().getName(),
							  null,
							  XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR);
			return;
		} catch (SAXException e) {
			errorWriter.writeFatal(e);
			return;
		} catch (Exception e) {
			errorWriter.writeFatal(e);
			return;
		}
	}

}
