/*
 * Validates XML documents against XSD schemas with a Saxon processor created by reflection in the
 * constructor. openXMLSchemaPool_POOL_ parses and checks each schema, loads it into the
 * processor's SchemaManager and returns that manager as an opaque pool object.
 * validateXMLDocumentAgainstXMLSchemas_POOL_ then validates an input against that pool, and the
 * _NO_POOL_ variant chains the two. Problems go to the supplied error writer rather than being
 * thrown.
 */
import net.sf.saxon.Configuration;
import net.sf.saxon.dom.NodeOverNodeInfo;
import net.sf.saxon.lib.Feature;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.SchemaManager;
import net.sf.saxon.s9api.SchemaValidator;
import net.sf.saxon.trans.LicenseException;

import org.w3c.dom.Document;
import org.w3c.dom.ls.LSInput;

public class XMLBlueprintS9APIXMLProcessor extends XMLBlueprintXMLProcessor {

	private static final String SAXON_EE_CLASS_NAME = "com.saxonica.config.EnterpriseConfiguration";

	private Processor processor;

	/**
	 * Loads the configuration class by name at run time; if loading or construction fails,
	 * processor stays null. A failure while setting the license location is ignored, and the
	 * processor is still built.
	 */
	public XMLBlueprintS9APIXMLProcessor() {
		try {
			Configuration configuration = (Configuration)Class.forName(SAXON_EE_CLASS_NAME).getDeclaredConstructor().newInstance();
			try {
				configuration.setConfigurationProperty(Feature.LICENSE_FILE_LOCATION, XMLBlueprintS9APISaxonLicense.getSaxonLicense());
			}
			catch (Exception ex) {
			}
			processor = new Processor(configuration);
		}
		catch (Exception e) {
			processor = null;
		}
	}

	@Override
	public Object openXMLSchemaPool_POOL_(XMLBlueprintXMLSchemas xmlSchemas, XMLBlueprintRedirector redirector, XMLBlueprintResolver entityResolver, XMLBlueprintErrorWriter errors) {

		try {

			SchemaManager pool = processor.getSchemaManager();
			pool.setErrorReporter(new XMLBlueprintS9APIErrorReporterToListener(new XMLBlueprintS9APIErrorListener(errors), ""));
			pool.setSchemaURIResolver(new XMLBlueprintS9APISchemaURIResolver(entityResolver));
			for (int i = 0; i < xmlSchemas.getCount(); i++) {

				LSInput lsInput = redirector.open(xmlSchemas.getURL(i));

				XMLBlueprintXMLInputData data = new XMLBlueprintXMLInputData(lsInput);

				Document document = XMLBlueprintS9APIDocumentFactory.openXMLDOMDocument(processor, data, entityResolver, errors);
				// getAttribute yields an empty string when the schema has no targetNamespace; a
				// mismatch with the expected namespace stops loading and returns null.
				String gotNamespace = document.getDocumentElement().getAttribute("targetNamespace");
				if (!XMLBlueprintTargetNamespaceChecker.check(xmlSchemas.getURL(i), xmlSchemas.getNamespace(i), gotNamespace, errors)) {

					return null;
				}

				// The schema is loaded from the parsed tree's underlying Saxon node rather than
				// re-read from its URL.
				pool.load(((NodeOverNodeInfo)document).getUnderlyingNodeInfo());
			}

			return pool;
		}
		catch (LicenseException lx) {

			errors.write("", -1,
				-1,
				lx.getMessage(),
				"https://docs.example/help/html/license.htm",
				"XMLBP012",
				null,
				XMLBlueprintErrorWriter.SEVERITY_ERROR);
		}
		catch (SaxonApiException e) {
		}
		catch (Exception e) {

			errors.writeFatal(e);
		}

		return null;
	}

	@Override
	public void validateXMLDocumentAgainstXMLSchemas_NO_POOL_(XMLBlueprintXMLInputData data, XMLBlueprintXMLSchemas xmlSchemas, XMLBlueprintRedirector redirector, XMLBlueprintResolver entityResolver, XMLBlueprintErrorWriter errors) {

		Object pool = openXMLSchemaPool_POOL_(xmlSchemas, redirector, entityResolver, errors);

		// Without a pool the input is never read, so its stream is closed here; close errors are
		// ignored.
		if (pool == null) {

			try {

				data.getInputStream().close();
			}
			catch (Exception ex) {
			}

			return;
		}

		validateXMLDocumentAgainstXMLSchemas_POOL_(data, pool, entityResolver, errors);
	}

	@Override
	public void validateXMLDocumentAgainstXMLSchemas_POOL_(XMLBlueprintXMLInputData data, Object pool, XMLBlueprintResolver entityResolver, XMLBlueprintErrorWriter errors) {

		try {

			SchemaValidator sv = ((SchemaManager)pool).newSchemaValidator();
			sv.setInvalidityHandler(new XMLBlueprintS9APIInvalidityHandlerWrappingErrorListener(new XMLBlueprintS9APIErrorListener(errors)));
			sv.validate(new XMLBlueprintSAXSource(data, entityResolver, errors));
		}
		catch (SaxonApiException e) {
		}
		catch (Exception e) {

			errors.writeFatal(e);
		}
	}
}
