/*
 * Resolves XSLT hrefs, SAX entities and DOM LS resources by passing adjusted identifiers to native
 * methods. Only the SAXSources returned by resolve are tracked: between startAutoClose and
 * endAutoClose on one thread, each is kept so that endAutoClose can close its byte stream. A
 * native result of the not-found source subtype becomes a TransformerException that carries its
 * message.
 */
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXSource;

import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.EntityResolver2;

public class XMLBlueprintResolver implements EntityResolver2, LSResourceResolver, URIResolver {

 /**
  * Passed to native resolve together with this resolver itself, and used nowhere else in this
  * class.
  */
 private XMLBlueprintErrorWriter errorWriter;

 /**
  * Static and per thread, so every resolver on a thread shares one set, and threads never close
  * each other's sources.
  */
 static ThreadLocal<Set<SAXSource>> sources = new ThreadLocal<Set<SAXSource>>();

 public XMLBlueprintResolver(XMLBlueprintErrorWriter errorWriter) {
  this.errorWriter = errorWriter;
 }

 public void startAutoClose() {
  sources.set(new HashSet<SAXSource>());
 }

 public void endAutoClose() {
  if (sources.get() != null) {
   for (SAXSource source: sources.get()) {
    try {
     source.getInputSource().getByteStream().close();
    } catch (Exception exception) {
    }
   }
  }
  // A null set stops tracking until the next startAutoClose. A failed close, including a source
  // with no input source or byte stream, is ignored so the remaining sources still get closed.
  sources.set(null);
 }

 public Source resolve(String href, String base) throws TransformerException {
  // Both href and base go through adjustURL, but only href is also trimmed before the native call.
  href = XMLBlueprintURLHelper.adjustURL(href);
  base = XMLBlueprintURLHelper.adjustURL(base);
  SAXSource source = XMLBlueprintResolver_resolve(XMLBlueprintURLHelper.trim(href), base, this, errorWriter);
  // Checked before tracking, so a not-found source never enters the set.
  if (source instanceof XMLBlueprintFileNotFoundSAXSource) throw new TransformerException(((XMLBlueprintFileNotFoundSAXSource) source).getErrorMessage());
  if (sources.get() != null) sources.get().add(source);
  return source;
 }

 public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
  // The two-argument SAX form passes an empty name and base URI. Unlike the four-argument form, it
  // leaves systemId untrimmed.
  return XMLBlueprintResolver_resolveEntity("", publicId, "", systemId);
 }

 public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId) throws IOException, SAXException {
  return XMLBlueprintResolver_resolveEntity(name, publicId, baseURI, XMLBlueprintURLHelper.trim(systemId));
 }

 public InputSource getExternalSubset(String name, String baseURI) throws IOException, SAXException {
  // Null tells the parser that no external subset is supplied for documents without a DOCTYPE.
  return null;
 }

 public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId, String baseURI) {
  // Only namespaceURI, systemId and baseURI reach native code, so type and publicId are dropped.
  // The LSInput is not tracked for auto-close.
  return XMLBlueprintResolver_resolveResource(namespaceURI, systemId, baseURI);
 }

 native public SAXSource XMLBlueprintResolver_resolve(String href, String base, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter);

 native public InputSource XMLBlueprintResolver_resolveEntity(String name, String publicId, String baseURI, String systemId);

 native public LSInput XMLBlueprintResolver_resolveResource(String namespaceURI, String systemId, String baseURI);

}
