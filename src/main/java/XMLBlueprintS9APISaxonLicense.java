/*
 * Locates the Saxon licence file in a Licenses folder beside the location of this class's code
 * source. It returns the file path, or an empty string if the path cannot be built.
 */
import java.io.File;
import java.net.URL;

class XMLBlueprintS9APISaxonLicense
	{
	public static String getSaxonLicense()
		{
		try
			{
			URL url = new URL(XMLBlueprintS9APISaxonLicense.class.getProtectionDomain().getCodeSource().getLocation(), "../Licenses/saxon-license.lic");
			return new File(url.toURI()).toString();
			}
		catch( Exception e )
			{
			return "";
			}
		}
	}
