/**
 * A child-first class loader over the application's Java folder and three jars under JavaLib, all
 * resolved against the application URL. loadClass checks its cache, then its own URLs, then the
 * parent, so classes found here shadow the parent's copies. The constructor preloads a few such
 * classes into the cache. getResource consults only its own cache and xercesImpl.jar.
 */
class XMLBlueprintClassLoader
  extends
    java.net.URLClassLoader
{
  /**
   * Null when XMLBlueprintFolders fails; each new URL below then throws, and the catch leaves the
   * loader with no URLs.
   */
  private java.net.URL appURL = null;

  /**
   * Every class this loader has returned, keyed by name, whether defined here or taken from the
   * parent; a hit skips both lookups.
   */
  private java.util.HashMap<String,Class<?>> classes = new java.util.HashMap<String,Class<?>>();

  private java.util.HashMap<String,java.net.URL> resources = new java.util.HashMap<String,java.net.URL>();

  public XMLBlueprintClassLoader ()
  {
    super(new java.net.URL[0]);

    try
    {
      this.appURL = XMLBlueprintFolders.getApplicationURL();

      // URLs are searched in the order added, so a class in the Java folder takes precedence over
      // one of the same name in the jars.
      addURL(new java.net.URL(appURL, "Java/"));

      addURL(new java.net.URL(appURL, "JavaLib/xerces-2_12_2-xml-schema-1.1/cupv10k-runtime.jar"));
      addURL(new java.net.URL(appURL, "JavaLib/xerces-2_12_2-xml-schema-1.1/org.eclipse.wst.xml.xpath2.processor_1.2.1.jar"));
      addURL(new java.net.URL(appURL, "JavaLib/xerces-2_12_2-xml-schema-1.1/xercesImpl.jar"));

      /*
        Load the patched classes through this loader up front.
      */
      loadClassFromPatch("org.apache.xerces.impl.XMLEntityScanner");
      loadClassFromPatch("org.apache.xerces.impl.XMLEntityScanner$1");
      loadClassFromPatch("org.apache.xerces.impl.xs.traversers.XSDAttributeTraverser");
    }
    catch (Exception ex)
    {
    }
  }

  @Override() public java.net.URL getResource (String name)
  {
    java.net.URL url = null;

    url = resources.get(name);

    if (url != null)
    {
      return url;
    }

    // Only xercesImpl.jar is searched, so names not in it return null even if another URL or the
    // parent has them.
    url = getResourceFromJarFile("JavaLib/xerces-2_12_2-xml-schema-1.1/xercesImpl.jar", name);

    if (url != null)
    {
      resources.put(name, url);

      return url;
    }

    return null;
  }

  protected java.net.URL getResourceFromJarFile (String jarFilePath, String name)
  {
    try
    {
      // Builds a jar: URL to the entry and opens it only to confirm that the entry exists; any
      // failure yields null.
      String url = "jar:" + (new java.net.URL(appURL, jarFilePath)).toString() + "!/" + name;
      java.net.URL urlObj = new java.net.URL(url);

      java.util.jar.JarEntry jarEntry;

      java.net.JarURLConnection jarURLConnection;

      jarURLConnection = (java.net.JarURLConnection)urlObj.openConnection();
      jarEntry = jarURLConnection.getJarEntry();

      if (jarEntry == null)
      {
        return null;
      }

      return urlObj;
    }
    catch (Exception ex)
    {
    }

    return null;
  }

  /**
   * Cached classes are returned without resolving, even when resolve is true. A name that neither
   * findClass nor the parent can supply ends in ClassNotFoundException.
   */
  @Override() public synchronized Class<?> loadClass (String name, boolean resolve)
    throws
      ClassNotFoundException
  {
    Class<?> clazz;

    clazz = classes.get(name);

    if (clazz != null)
    {
      return clazz;
    }

    try
    {
      clazz = findClass(name);
      classes.put(name, clazz);

      if (resolve == true) resolveClass(clazz);

      return clazz;
    }
    catch (Exception ex)
    {
    }

    try
    {
      clazz = getParent().loadClass(name);
      classes.put(name, clazz);

      if (resolve == true) resolveClass(clazz);

      return clazz;
    }
    catch (Exception ex)
    {
    }

    throw new ClassNotFoundException(name);
  }

  protected void loadClassFromPatch (String className)
  {
    try
    {
      loadClass(className, false);
    }
    catch (Exception ex)
    {
      ;
    }
  }

  /**
   * Classes with no code source, such as bootstrap classes, throw inside the try and yield "?".
   */
  protected String getSourceCodePath (Class<?> clazz)
  {
    try
    {
      String path = clazz.getProtectionDomain().getCodeSource().getLocation().toString();

      return XMLBlueprintURLHelper.adjustURL(path);
    }
    catch (Exception ex)
    {
      return "?";
    }
  }
}
