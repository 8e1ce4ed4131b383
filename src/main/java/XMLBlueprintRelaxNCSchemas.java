/**
 * Reads a natively held list of entries, each with a namespace and a URL, by count and index.
 * Every call passes the handle given to the constructor to a native method, and the native side
 * decides what an out-of-range index returns.
 */
public class XMLBlueprintRelaxNCSchemas {

 /**
  * Set once and never changed.
  */
 private long relaxNCSchemasID;

 public XMLBlueprintRelaxNCSchemas(long relaxNCSchemasID) {
  this.relaxNCSchemasID = relaxNCSchemasID;
 }

 public int getCount() {
  return XMLBlueprintRelaxNCSchemas_getCount(relaxNCSchemasID);
 }

 public String getNamespace(int index) {
  return XMLBlueprintRelaxNCSchemas_getNamespace(relaxNCSchemasID, index);
 }

 public String getURL(int index) {
  return XMLBlueprintRelaxNCSchemas_getURL(relaxNCSchemasID, index);
 }

 native public int XMLBlueprintRelaxNCSchemas_getCount(long relaxNCSchemasID);

 native public String XMLBlueprintRelaxNCSchemas_getNamespace(long relaxNCSchemasID, int index);

 native public String XMLBlueprintRelaxNCSchemas_getURL(long relaxNCSchemasID, int index);

}
