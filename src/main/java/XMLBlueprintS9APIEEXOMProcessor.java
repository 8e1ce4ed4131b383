/*
 * Overrides newProcessor to build the Processor from the EnterpriseConfiguration class name
 * through the shared factory.
 */
import net.sf.saxon.s9api.Processor;

public class XMLBlueprintS9APIEEXOMProcessor extends XMLBlueprintS9APIXOMProcessor {

 public Processor newProcessor() {
  return XMLBlueprintS9APIProcessorFactory.newProcessor("com.saxonica.config.EnterpriseConfiguration");
 }

}
