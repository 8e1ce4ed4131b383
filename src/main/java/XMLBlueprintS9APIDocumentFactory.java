/*
 * Builds a Saxon tree from the input data with all whitespace-only text stripped and returns it
 * wrapped as a W3C DOM Document. Errors are written to the error writer only for an
 * IllegalStateException or when a FileNotFoundException appears in the cause chain. Every caught
 * exception is rethrown, and the input stream is closed on both success and failure.
 */
import java.io.FileNotFoundException;

import net.sf.saxon.dom.DocumentOverNodeInfo;
import net.sf.saxon.s9api.DocumentBuilder;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.WhitespaceStrippingPolicy;

import org.w3c.dom.Document;

public class XMLBlueprintS9APIDocumentFactory {

 public static Document openXMLDOMDocument(Processor processor, XMLBlueprintXMLInputData xmlInputData, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter) throws Exception {
  try {
   DocumentBuilder documentBuilder = processor.newDocumentBuilder();
   documentBuilder.setWhitespaceStrippingPolicy(WhitespaceStrippingPolicy.ALL); 
   return (Document) DocumentOverNodeInfo.wrap(documentBuilder.build(new XMLBlueprintSAXSource(xmlInputData, resolver, errorWriter)).getUnderlyingNode());
  } catch (IllegalStateException exception) {
   errorWriter.write("", -1, -1, exception.getMessage(), "", null, XMLBlueprintErrorWriter.SEVERITY_ERROR);
   throw exception;
  } catch (Exception exception) {
   // Walks the cause chain, starting below the exception itself, and reports once at the first
   // FileNotFoundException. The message written is the outer exception's, not the cause's.
   Throwable throwable = exception.getCause();
   while (throwable != null) {
    if (throwable instanceof FileNotFoundException) {
     errorWriter.write("", -1, -1, exception.getMessage(), "", null, XMLBlueprintErrorWriter.SEVERITY_ERROR);
     break;
    }
    throwable = throwable.getCause();
   }
   throw exception;
  } finally {
   try {
    // Runs on success too, so callers must not read the stream after this returns.
    xmlInputData.getInputStream().close();
   } catch (Exception exception) {
   } 
  }
 }

}
