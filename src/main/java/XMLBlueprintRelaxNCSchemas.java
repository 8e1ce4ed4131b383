/**
 * Same shape as XMLBlueprintRelaxNGSchemas but with its own native methods. Indexes are passed to
 * native code without checking.
 */
public class XMLBlueprintRelaxNCSchemas {

 private long relaxNGSchemasID;

 public XMLBlueprintRelaxNCSchemas(long relaxNGSchemasID) {
  this.relaxNGSchemasID = relaxNGSchemasID;
 }

 public int getCount() {
  return XMLBlueprintRelaxNCSchemas_getCount(relaxNGSchemasID);
 }

 public String getNamespace(int index) {
  return XMLBlueprintRelaxNCSchemas_getNamespace(relaxNGSchemasID, index);
 }

 public String getURL(int index) {
  return XMLBlueprintRelaxNCSchemas_getURL(relaxNGSchemasID, index);
 }

 native public int XMLBlueprintRelaxNCSchemas_getCount(long relaxNGSchemasID);

 native public String XMLBlueprintRelaxNCSchemas_getNamespace(long relaxNGSchemasID, int index);

 native public String XMLBlueprintRelaxNCSchemas_getURL(long relaxNGSchemasID, int index);

}
