/*
 * Overrides newProcessor so the XPath base gets a Processor built from the EnterpriseConfiguration
 * class name.
 */
import net.sf.saxon.s9api.Processor;

public class XMLBlueprintS9APIEEXPathProcessor extends XMLBlueprintS9APIXPathProcessor {

 public Processor newProcessor() {
  return XMLBlueprintS9APIProcessorFactory.newProcessor("com.saxonica.config.EnterpriseConfiguration");
 }

}
