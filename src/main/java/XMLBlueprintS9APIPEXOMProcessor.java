/*
 * Gives the XOM processor a Saxon processor built by the factory on Saxon-PE's
 * ProfessionalConfiguration class.
 */
import net.sf.saxon.s9api.Processor;

public class XMLBlueprintS9APIPEXOMProcessor extends XMLBlueprintS9APIXOMProcessor
	{
	public Processor newProcessor() {return XMLBlueprintS9APIProcessorFactory.newProcessor("com.saxonica.config.ProfessionalConfiguration");}
	}
