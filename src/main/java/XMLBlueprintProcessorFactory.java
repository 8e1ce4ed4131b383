/**
 * Creates XML processor objects for several toolkits, each through a class loader that the
 * constructor prepares once. Jing, Trang and the three Saxon editions get their own jar class
 * loaders over separate library folders, while Xerces uses the loader of this factory itself. Each
 * new...Processor method loads a class by name through the matching loader and calls its
 * no-argument constructor. Results are typed as Object, and any failure, including a loader that
 * was never created, gives null instead of an exception.
 */
public class XMLBlueprintProcessorFactory {

 /**
  * A field left null makes its matching factory method fail inside the try and return null.
  */
 private ClassLoader classLoaderJing;
 private ClassLoader classLoaderXerces;
 private ClassLoader classLoaderSaxonEE;
 private ClassLoader classLoaderSaxonHE;
 private ClassLoader classLoaderSaxonPE;
 private ClassLoader classLoaderTrang;

 static {
  // Set when the class is initialised, so both properties are in place before any constructor runs
  // or any processor is created.
  System.setProperty("org.apache.xerces.xni.parser.XMLParserConfiguration", "XMLBlueprintXMLParserConfiguration");
  System.setProperty("org.w3c.dom.DOMImplementationSourceList", "com.sun.org.apache.xerces.internal.dom.DOMImplementationSourceImpl"); 
 }

 public XMLBlueprintProcessorFactory() {
  // One catch covers every step below, so if one step throws, that loader and all later ones stay
  // null while the earlier ones remain usable.
  classLoaderJing = null;
  classLoaderXerces = null;
  classLoaderSaxonEE = null;
  classLoaderSaxonHE = null;
  classLoaderSaxonPE = null;
  classLoaderTrang = null;
  try {
   // Installs the context class loader on the constructing thread only.
   Thread.currentThread().setContextClassLoader(new XMLBlueprintContextClassLoader());
   // Jing and Trang pass an empty second argument, while the Saxon loaders pass
   // XMLBlueprintS9APIXMLDOM and a Saxon class name instead of a Jing one.
   classLoaderJing = new XMLBlueprintJarClassLoader("Jing", "", new String[] {"com.thaiopensource.util.Localizer"}, new String[] {"JavaLib/jing-20181222/"}, XMLBlueprintProcessorFactory.class.getClassLoader());
   // Xerces gets no separate loader. Its processor class is loaded by the loader that loaded this
   // factory.
   classLoaderXerces = XMLBlueprintProcessorFactory.class.getClassLoader();
   // Each Saxon edition gets its own loader instance over its own library folder.
   classLoaderSaxonEE = new XMLBlueprintJarClassLoader("SaxonEE", "XMLBlueprintS9APIXMLDOM", new String[] {"net.sf.saxon.type.UType"}, new String[] {"JavaLib/SaxonEE12-4J/"}, XMLBlueprintProcessorFactory.class.getClassLoader());
   classLoaderSaxonHE = new XMLBlueprintJarClassLoader("SaxonHE", "XMLBlueprintS9APIXMLDOM", new String[] {"net.sf.saxon.type.UType"}, new String[] {"JavaLib/SaxonHE12-4J/"}, XMLBlueprintProcessorFactory.class.getClassLoader());
   classLoaderSaxonPE = new XMLBlueprintJarClassLoader("SaxonPE", "XMLBlueprintS9APIXMLDOM", new String[] {"net.sf.saxon.type.UType"}, new String[] {"JavaLib/SaxonPE12-4J/"}, XMLBlueprintProcessorFactory.class.getClassLoader());
   classLoaderTrang = new XMLBlueprintJarClassLoader("Trang", "", new String[] {"com.thaiopensource.util.Localizer"}, new String[] {"JavaLib/trang-20181222/"}, XMLBlueprintProcessorFactory.class.getClassLoader());
  } catch (Exception exception) {
  }
 }

 public Object newJingXMLProcessor() {
  try {
   // A missing class, a constructor that throws, or a null loader all end in null.
   return classLoaderJing.loadClass("XMLBlueprintJingXMLProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 public Object newXercesXMLProcessor() {
  try {
   return classLoaderXerces.loadClass("XMLBlueprintXercesXMLProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 public Object newSaxonEEXOMProcessor() {
  try {
   return classLoaderSaxonEE.loadClass("XMLBlueprintS9APIEEXOMProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 public Object newSaxonEEXPathProcessor() {
  try {
   return classLoaderSaxonEE.loadClass("XMLBlueprintS9APIEEXPathProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 /**
  * Loads a class name without an edition prefix through the SaxonEE loader. The HE and PE loaders
  * have no such method here.
  */
 public Object newSaxonEEXMLProcessor() {
  try {
   return classLoaderSaxonEE.loadClass("XMLBlueprintS9APIXMLProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 public Object newSaxonEEXSLTProcessor() {
  try {
   return classLoaderSaxonEE.loadClass("XMLBlueprintS9APIEEXSLTProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 /**
  * The HE and PE methods follow the EE ones and differ only in the class name prefix and the
  * loader.
  */
 public Object newSaxonHEXOMProcessor() {
  try {
   return classLoaderSaxonHE.loadClass("XMLBlueprintS9APIHEXOMProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 public Object newSaxonHEXPathProcessor() {
  try {
   return classLoaderSaxonHE.loadClass("XMLBlueprintS9APIHEXPathProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 public Object newSaxonHEXSLTProcessor() {
  try {
   return classLoaderSaxonHE.loadClass("XMLBlueprintS9APIHEXSLTProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 public Object newSaxonPEXOMProcessor() {
  try {
   return classLoaderSaxonPE.loadClass("XMLBlueprintS9APIPEXOMProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 public Object newSaxonPEXPathProcessor() {
  try {
   return classLoaderSaxonPE.loadClass("XMLBlueprintS9APIPEXPathProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 public Object newSaxonPEXSLTProcessor() {
  try {
   return classLoaderSaxonPE.loadClass("XMLBlueprintS9APIPEXSLTProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

 /**
  * Uses the Trang loader, which names the same class list as the Jing loader but points at a
  * different folder.
  */
 public Object newTrangProcessor() {
  try {
   return classLoaderTrang.loadClass("XMLBlueprintTrangProcessor").getDeclaredConstructor().newInstance();
  } catch (Exception exception) {
   return null;
  }
 }

}
