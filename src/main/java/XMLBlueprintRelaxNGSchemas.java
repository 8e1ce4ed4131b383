/**
 * Gives count-and-index access to a natively held list of namespace and URL pairs. Each call
 * passes the handle from the constructor to a matching native method, and the native side decides
 * what an out-of-range index returns.
 */
public class XMLBlueprintRelaxNGSchemas {

 /**
  * Set once and never changed.
  */
 private long relaxNGSchemasID;

 public XMLBlueprintRelaxNGSchemas(long relaxNGSchemasID) {
  this.relaxNGSchemasID = relaxNGSchemasID;
 }

 public int getCount() {
  return XMLBlueprintRelaxNGSchemas_getCount(relaxNGSchemasID);
 }

 public String getNamespace(int index) {
  return XMLBlueprintRelaxNGSchemas_getNamespace(relaxNGSchemasID, index);
 }

 public String getURL(int index) {
  return XMLBlueprintRelaxNGSchemas_getURL(relaxNGSchemasID, index);
 }

 native public int XMLBlueprintRelaxNGSchemas_getCount(long relaxNGSchemasID);

 native public String XMLBlueprintRelaxNGSchemas_getNamespace(long relaxNGSchemasID, int index);

 native public String XMLBlueprintRelaxNGSchemas_getURL(long relaxNGSchemasID, int index);

}
