/*
 * A class loader that keeps a set of libraries apart from the application. It indexes the JAR
 * files under given folders, first defines patched classes from the application's Java folder, and
 * can build an XMLDOM implementation from its own classes. loadClass checks its cache first and
 * sends a fixed list of shared types to the parent. It reads classes with certain name prefixes
 * from .class files in the Java folder, and otherwise tries the parent before the JAR index.
 * Classes it defines are cached in classes and resources found in JARs in resources. loadClass is
 * synchronized; getResource and its cache are not.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.CodeSigner;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.util.HashMap;

public class
XMLBlueprintJarClassLoader extends ClassLoader
/////////////////////////////////////////////
{
    /**
     * Classes this loader defined, by name; loadClass checks this map first, so a defined or
     * patched class is returned again instead of being looked up anew.
     */
    private HashMap<String,Class<?>>  classes  = new HashMap<>();
    private XMLBlueprintJars          jars     = null;
    /**
     * Loader over the application's Java folder, used only to read .class bytes; the classes are
     * then defined by this loader, not by it.
     */
    private ClassLoader               loader   = null;
    private URL                       loaderURL= null;
    private String                    name     = null;
    private ClassLoader               parent   = null;
    private HashMap<String,URL>       resources= new HashMap<String,URL>();
    private XMLBlueprintXMLDOM        xmldom   = null;

public
    XMLBlueprintJarClassLoader(
        String      name,
        String      xmldomClassName,
        String[]    patches,
        String[]    jarFolders,
        ClassLoader parent)
{
    // Any failure here is passed on to the caller, so no half-initialized loader is returned.
    try
    {
        this.jars     = new XMLBlueprintJars(jarFolders);
        this.loader   = new URLClassLoader(new URL[] { new URL(XMLBlueprintFolders.getApplicationURL(),
            "Java/") });
        this.loaderURL= new URL(XMLBlueprintFolders.getApplicationURL(), "Java/");
        this.name     = name;
        this.parent   = parent;
        // Patches are defined before anything else, so the cache returns the patched version
        // whenever loadClass later asks for that name; a patch that fails to load is skipped
        // silently.
        for (int i = 0; i < patches.length; ++i)
            this.loadClassFromPatch(patches[i]);

        // An empty class name means no XMLDOM. Otherwise the class is loaded through this loader,
        // built with its no-argument constructor and cast to the XMLDOM interface. The cast works
        // because that interface name is always delegated to the parent.
        if (xmldomClassName.equals(""))
            this.xmldom = null;
        else
            this.xmldom = (XMLBlueprintXMLDOM)this.loadClass(xmldomClassName).getDeclaredConstructor().newInstance();
    }
    catch (Exception e){
        throw new RuntimeException(e);
    }
}

public XMLBlueprintXMLDOM
    getXMLDOM()

//  Returns null if there is no xmldomClassName.

//////////////////////////////////////////////
{
    return this.xmldom;
}

@Override
public String
    getName()
{
    return this.name;
}

@Override
public URL
    getResource(
        String name)
{
    URL resource   = null;

    // Lookup order is cache, indexed JARs, then parent; only JAR hits are cached.
    resource = this.resources.get(name);
    if (resource != null)
        return resource;

    resource = this.getResourceFromJarFile(name);
    if (resource != null)
    {
        this.resources.put(name, resource);
        return resource;
    }

    resource = this.parent.getResource(name);
    if (resource != null)
        return resource;

    return null;
}

@Override
public synchronized Class<?>
    loadClass(
        String  name,
        boolean resolve)
    throws ClassNotFoundException
{
    Class<?> clazz;

    clazz = this.classes.get(name);
    if (clazz != null)
        return clazz;

//  These classes are always taken from the parent loader.
    if (name.equals("Debug") ||
        name.equals("DebugLoader") ||
        name.equals("XMLBlueprintErrorWriter") ||
        name.equals("XMLBlueprintInputSource") ||
        name.equals("XMLBlueprintRedirector") ||
        name.equals("XMLBlueprintRelaxNGSchemas") ||
        name.equals("XMLBlueprintSAXSource") ||
        name.equals("XMLBlueprintXMLDOM") ||
        name.equals("XMLBlueprintXMLInputData") ||
        name.equals("XMLBlueprintXMLMoodyPint") ||
        name.equals("XMLBlueprintXPathList") ||
        name.equals("XMLBlueprintXSLTParameters"))
    {
        // These types come from the parent so this loader and its caller share the same Class
        // objects; loaded here, a cast like the XMLDOM one in the constructor would fail.
        clazz = this.parent.loadClass(name);
        if (clazz != null)
        {
            if (resolve)
                this.resolveClass(clazz);
            return clazz;
        }
        throw new ClassNotFoundException(name);
    }

//  These are loaded from the class files in the Java folder.
    if (name.startsWith("XMLBlueprintJing") ||
        name.startsWith("XMLBlueprintS9API") ||
        name.startsWith("XMLBlueprintTrang"))
    {
        // A null from a failed read or define becomes a ClassNotFoundException here.
        clazz = this.loadClassFromClass(name, resolve);
        if (clazz != null)
            return clazz;
        throw new ClassNotFoundException(name);
    }

//  Try the parent loader.
        try
        {
        // Parent first, so a class the parent has wins over the same name in the JARs;
        // NoClassDefFoundError is caught as well, so that parent failure also falls through to the
        // JARs.
        return this.parent.loadClass(name);
        }
        catch (ClassNotFoundException | NoClassDefFoundError e)
        {
//      Try loading from the JAR files.
        clazz = this.loadClassFromJarFile(name, resolve);
        if (clazz != null)
            return clazz;
        throw new ClassNotFoundException(name);
        }
}

protected URL
    getResourceFromJarFile(
        String  name)
{
    // The name is used as-is as the JAR entry path, for example "p/q/R.properties".
    XMLBlueprintJarEntry jarEntry = this.jars.open(name);
    if (jarEntry != null)      // If in a JAR file...
        return jarEntry.getJarEntryURL();
    return null;
}

protected Class<?>
    loadClassFromClass(
        String  name,
        boolean resolve)
    throws ClassNotFoundException
{
    try
    {
        // The file name is built from the class name without turning dots into slashes, so a.b.C
        // would be looked for as "a.b.C.class". A missing resource yields a null stream, which
        // makes the read fail, and then null comes back rather than an exception.
        return loadClassFromInputStream(loader.getResourceAsStream(name + ".class"),
            new URL(loaderURL, name + ".class"), name, resolve);
    }
    catch (Exception e)
    {
    }
    throw new ClassNotFoundException(name);
}

protected Class<?>
    loadClassFromJarFile(
        String  name,
        boolean resolve)
{
    // Turns the class name into an entry path, for example a.b.C becomes a/b/C.class; the code
    // source is the JAR file's URL, not the entry URL.
    XMLBlueprintJarEntry jarEntry = this.jars.open(name.replace(".", "/") + ".class");
    if (jarEntry != null)      // If in a JAR file...
    {
        Class<?> clazz = this.loadClassFromInputStream(jarEntry.openInputStream(), jarEntry.getJarURL(), name, resolve);
        if (clazz != null)
            return clazz;
    }
    return null;
}

protected Class<?>
    loadClassFromInputStream(
        InputStream inputStream,
        URL         url,
        String      name,
        boolean     resolve)

//  Returns null if the class cannot be read or defined.

/////////////////////////////////////////////////////////
{
    Class<?> clazz;
    byte[]   b = { };

    // try-with-resources closes the stream whatever happens; a null stream makes read throw, which
    // is caught and gives null.
    try (inputStream)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int                   n;
        // Bytes are copied in 65535-byte chunks into a growing buffer, so the class size is not
        // limited by the chunk size.
        byte []               readbuffer = new byte[65535];

        while ((n = inputStream.read(readbuffer)) != -1)
            byteArrayOutputStream.write(readbuffer, 0, n);

        byteArrayOutputStream.flush();
        b = byteArrayOutputStream.toByteArray();
    }
    catch (Exception e)
    {
        return null;
    }
    try
    {
        // Each class gets its own protection domain whose code source is the given URL with no
        // signers; getSourceCodePath later reports that URL. Defining a name twice raises
        // LinkageError, an Error this catch does not handle.
        clazz = this.defineClass(name,
            b,
            0,
            b.length,
            new ProtectionDomain(
                new CodeSource(url, (CodeSigner[])null),
                null));
        // Cached only after a successful define.
        this.classes.put(name, clazz);
        if (resolve)
            this.resolveClass(clazz);
        return clazz;
    }
    catch (Exception e)
    {
    }
    return null;
}

protected void
    loadClassFromPatch(
        String name)

//  Defines a patched class from the Java folder of the application.

////////////////////////////////////////////////////
{
    try
    {
        // Unlike loadClassFromClass, this turns dots into slashes, so patches may sit in packages:
        // a.b.C is read from Java/a/b/C.class under the application URL.
        URL             url         = new URL(XMLBlueprintFolders.getApplicationURL(), "Java/" + name.replace(".", "/") + ".class");

        // Failures are swallowed, so a missing patch leaves the name to the normal loadClass
        // lookup.
        loadClassFromInputStream(url.openStream(), url, name, false);
    }
    catch (Exception e)
    {
    }
}

protected String
    getSourceCodePath(
        Class<?> clazz)
{
try
{
// Reports the code source location fixed at definition, passed through adjustURL; any failure,
// such as a class with no code source, gives "?".
return XMLBlueprintURLHelper.adjustURL(clazz.getProtectionDomain().getCodeSource().getLocation().toString());
}
catch(Exception e)
{
}
return "?";
}

}
