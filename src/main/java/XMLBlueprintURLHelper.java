import java.io.File;
import java.net.URL;

/**
 * Contains helper methods for URLs.
 */
public class XMLBlueprintURLHelper
{
  //
  // Public methods.
  //

  /**
   * Returns the adjusted URL.
   *
   * @param url the URL to adjust
   */
  public static String adjustURL(
    String url)
  {
    if (url != null)
    {
      if ((url.startsWith("file:/") == true) && (url.startsWith("file://") == false) && (url.startsWith("file:///") == false))
      {
        url = url.replaceFirst("file:/", "file:///");
      }
    }

    else
    {
      // A null input becomes "", so the result is never null.
      url = "";
    }

    return url;
  }

  /**
   * Returns true if url, when converted to a path, exists.
   *
   * @param url the URL that may exist
   */
  public static boolean exists(
    URL url)
  {
    try
    {
      // A non-file or malformed URL throws here and gives false.
      return new File(url.toURI()).exists();
    }

    catch (Exception e)
    {
    }

    return false;
  }

  /**
   * Trims whitespace from both ends of the URL (such as %20).
   *
   * @param url the URL that may contain new lines and whitespace
   */
  public static String trim(
    String url)
  {
    // For example, "%20%20a.xml%20" becomes "a.xml". The final trim also removes raw spaces and
    // line breaks, and url must not be null.
    while (url.startsWith("%20") == true)
    {
      url = url.substring("%20".length());
    }

    while (url.endsWith("%20") == true)
    {
      url = url.substring(0, url.length() - "%20".length());
    }

    return url.trim();
  }
}
