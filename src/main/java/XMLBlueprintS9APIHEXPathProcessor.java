/*
 * Gives the XPath processor a Saxon processor built by the factory on the base Configuration
 * class.
 */
import net.sf.saxon.s9api.Processor;

public class XMLBlueprintS9APIHEXPathProcessor extends XMLBlueprintS9APIXPathProcessor
	{
	public Processor newProcessor() {return XMLBlueprintS9APIProcessorFactory.newProcessor("net.sf.saxon.Configuration");}
	}
