/*
 * Implements the JAXP NamespaceContext by passing every lookup to a native method along with a
 * long handle to a set of prefix mappings. Besides the standard prefix and URI lookups, it offers
 * a count and lookups by position, so callers can list the mappings without the iterator.
 */
import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

public class XMLBlueprintNamespaceContext implements NamespaceContext {

 /**
  * Handle that each native call receives unchanged. This class never reads or changes it after
  * construction.
  */
 private long xmlPrefixMappingsID;

 public XMLBlueprintNamespaceContext(long xmlPrefixMappingsID) {
  this.xmlPrefixMappingsID = xmlPrefixMappingsID;
 }

 public int getCount() {
  return XMLBlueprintNamespaceContext_getCount(xmlPrefixMappingsID);
 }

 public String getNamespaceURI(String prefix) {
  return XMLBlueprintNamespaceContext_getNamespaceURI(xmlPrefixMappingsID, prefix);
 }

 /**
  * Goes with getCount when listing mappings by position. The native side decides which indexes are
  * valid and what an out-of-range index returns.
  */
 public String getNamespaceURIByIndex(int index) {
  return XMLBlueprintNamespaceContext_getNamespaceURIByIndex(xmlPrefixMappingsID, index);
 }

 public String getPrefix(String namespaceURI) {
  return XMLBlueprintNamespaceContext_getPrefix(xmlPrefixMappingsID, namespaceURI);
 }

 public String getPrefixByIndex(int index) {
  return XMLBlueprintNamespaceContext_getPrefixByIndex(xmlPrefixMappingsID, index);
 }

 public Iterator<String> getPrefixes(String namespaceURI) {
  return XMLBlueprintNamespaceContext_getPrefixes(xmlPrefixMappingsID, namespaceURI);
 }

 /**
  * Each native counterpart takes the handle as an argument instead of reading the field.
  */
 native public int XMLBlueprintNamespaceContext_getCount(long xmlPrefixMappingsID);

 native public String XMLBlueprintNamespaceContext_getNamespaceURI(long xmlPrefixMappingsID, String prefix);

 native public String XMLBlueprintNamespaceContext_getNamespaceURIByIndex(long xmlPrefixMappingsID, int index);

 native public String XMLBlueprintNamespaceContext_getPrefix(long xmlPrefixMappingsID, String namespaceURI);

 native public String XMLBlueprintNamespaceContext_getPrefixByIndex(long xmlPrefixMappingsID, int index);

 native public Iterator<String> XMLBlueprintNamespaceContext_getPrefixes(long xmlPrefixMappingsID, String namespaceURI);

}
