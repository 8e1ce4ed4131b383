/*
 * Holds one entry of an opened JAR with its JarFile and the JAR's URL. It gives the entry URL, the
 * JAR URL used as a code source, and the entry's bytes. Each accessor returns null instead of
 * throwing on failure.
 */
import java.io.InputStream;
import java.net.URL;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class
XMLBlueprintJarEntry
////////////////////
{
    private JarEntry           jarEntry  = null;
    private JarFile            jarFile   = null;
    private URL                jarURL    = null;

public
    XMLBlueprintJarEntry(
        JarEntry    JarEntry,
        JarFile     JarFile,
        URL         JarURL)

{
    this.jarEntry    = JarEntry;
    this.jarFile     = JarFile;
    this.jarURL      = JarURL;
}

public URL
    getJarURL()
{
    return this.jarURL;
}

public URL
    getJarEntryURL()
{
    try
    {
        // Builds the jar URL form: file:/x/a.jar and entry p/R.txt give
        // jar:file:/x/a.jar!/p/R.txt.
        return new URL("jar:" + this.jarURL.toString() + "!/" + this.jarEntry.getName());
    }
    catch (Exception e)
    {
    }
    return null;
}

public InputStream
    openInputStream()
{
    try
    {
        return this.jarFile.getInputStream(this.jarEntry);
    }
    catch (Exception e)
    {
    }
    return null;
}

}
