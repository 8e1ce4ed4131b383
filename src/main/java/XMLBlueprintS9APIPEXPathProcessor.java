/*
 * Gives the XPath processor a Saxon processor built by the factory on Saxon-PE's
 * ProfessionalConfiguration class.
 */
import net.sf.saxon.s9api.Processor;

public class XMLBlueprintS9APIPEXPathProcessor extends XMLBlueprintS9APIXPathProcessor
	{
	public Processor newProcessor() {return XMLBlueprintS9APIProcessorFactory.newProcessor("com.saxonica.config.ProfessionalConfiguration");}
	}
