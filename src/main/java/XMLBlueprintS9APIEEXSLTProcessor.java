/*
 * Overrides newProcessor so the XSLT base gets a Processor created from the
 * EnterpriseConfiguration class name.
 */
import net.sf.saxon.s9api.Processor;

public class XMLBlueprintS9APIEEXSLTProcessor extends XMLBlueprintS9APIXSLTProcessor {

 public Processor newProcessor() {
  return XMLBlueprintS9APIProcessorFactory.newProcessor("com.saxonica.config.EnterpriseConfiguration");
 }

}
