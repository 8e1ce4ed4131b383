/*
 * Gives the XOM processor a Saxon processor built by the factory on the base
 * net.sf.saxon.Configuration class.
 */
import net.sf.saxon.s9api.Processor;

public class XMLBlueprintS9APIHEXOMProcessor extends XMLBlueprintS9APIXOMProcessor
	{
	public Processor newProcessor() {return XMLBlueprintS9APIProcessorFactory.newProcessor("net.sf.saxon.Configuration");}
	}
