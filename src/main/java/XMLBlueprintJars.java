/*
 * Indexes every entry of every .jar file found, recursively, under the given folders, each
 * resolved against the application URL. The result is one map from entry name to location. When
 * two JARs hold the same entry name, the one scanned later replaces the earlier. The JarFiles stay
 * open so their entries can be read later.
 */
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class
XMLBlueprintJars
////////////////
{
    private HashMap<String, XMLBlueprintJarEntry> entries = new HashMap<>();

public
    XMLBlueprintJars(
        String[] folders)
    throws Exception
{
    for (String folder: folders)
    {
        this.searchJarsInFolder(new URL(XMLBlueprintFolders.getApplicationURL(), folder));
    }
}

public XMLBlueprintJarEntry
    open(
    String  name)
{
    return this.entries.get(name);
}

private void
    searchJarsInFolder(
        URL  folder)
{
try
{
// A failure, such as a folder that is not a file URL or does not exist, ends the scan of this
// folder and its remaining files; a subfolder's failure stops only that subfolder.
for (File  file: new File(folder.toURI()).listFiles())
    {
if (file.isDirectory())
    this.searchJarsInFolder(file.toURI().toURL());
if (file.getName().endsWith(".jar"))
    {
JarFile                             jarFile	= new JarFile(file);
URL                                 jarURL = file.toURI().toURL();
Enumeration<JarEntry>               eEntries = jarFile.entries();

while (eEntries.hasMoreElements())
    {
JarEntry                            jarEntry = eEntries.nextElement();

this.entries.put(jarEntry.getName(), new XMLBlueprintJarEntry(jarEntry, jarFile, jarURL));
    }
    }
    }
    }
catch(Exception e)
{
}
}
}
