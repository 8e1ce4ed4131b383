/**
 * Resolves the application URL one level above this class's code-source location; returns null on
 * any failure.
 */
class XMLBlueprintFolders
{
  public static java.net.URL getApplicationURL ()
  {
    try
    {
      return new java.net.URL(XMLBlueprintFolders.class.getProtectionDomain().getCodeSource().getLocation(), "..");
    }
    catch (Exception ex)
    {
      return null;
    }
  }
}
