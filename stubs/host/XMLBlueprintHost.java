import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ls.LSInput;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * STAND-IN for the native editor, the Windows program that loads these classes and is not part of
 * this repository. It plays the host's part and no more: it creates XMLBlueprintClassLoader, loads
 * the processor factory through it, implements the project's native methods (through
 * libXMLBlueprintHost.so, built from XMLBlueprintHost.c beside this file, which forwards to the
 * static methods below), runs one job from the command line and prints the result and the entries
 * of the error writers. The commands are listed in the README.
 */
public class XMLBlueprintHost extends Thread {

 private static HashMap<Long, Object> handles = new HashMap<Long, Object>();

 private static long lastHandle = 0;

 private static final String USAGE = "commands: memory | wellformed DOC... | dtd DOC... | xsd|xsd-ee|rng|rnc --schema FILE[=NAMESPACE]... DOC... | xslt EDITION STYLESHEET [DOC] [--param [{URI}]NAME=VALUE]... [--output FILE] [--trace] [--no-document-references] | xpath EDITION EXPRESSION [DOC.xml|DOC.json] [--version V] [--ns PREFIX=URI]... [--find LINE:LINEPOS:ROUND]... | tree EDITION DOC.xml|DOC.json [--find LINE:COLUMN] | tinytree EDITION DOC | trang INFORMAT OUTFORMAT FILE... [--output FILE]";

 private String[] args;

 private List<String> files = new ArrayList<String>();

 private Map<String, List<String>> options = new HashMap<String, List<String>>();

 private int status = 0;

 /**
  * Runs in the class path's own loader: the job runs in a second copy of this class that
  * XMLBlueprintClassLoader defines, so the host's objects and the processors share one set of
  * classes, as they do under the editor.
  */
 public static void main(String[] args) throws Exception {
  ClassLoader loader = new XMLBlueprintClassLoader();
  System.exit((Integer) loader.loadClass("XMLBlueprintHost").getMethod("launch", String[].class).invoke(null, (Object) args));
 }

 /**
  * Loads the natives from this copy, so they bind to XMLBlueprintClassLoader, and runs the job on a
  * thread of this class: the context class loader resolves through the bottom frame of the stack.
  */
 public static int launch(String[] args) throws Exception {
  System.load(new File(new URL(XMLBlueprintFolders.getApplicationURL(), "libXMLBlueprintHost.so").toURI()).getPath());
  XMLBlueprintHost host = new XMLBlueprintHost(args);
  host.start();
  host.join();
  return host.status;
 }

 public XMLBlueprintHost(String[] args) {
  this.args = args;
  for (int i = 1; i < args.length; i++) {
   if (args[i].equals("--trace") || args[i].equals("--no-document-references")) options.put(args[i], new ArrayList<String>());
   else if (args[i].startsWith("--") && i + 1 < args.length) options.computeIfAbsent(args[i], key -> new ArrayList<String>()).add(args[++i]);
   else files.add(args[i]);
  }
 }

 public void run() {
  try {
   XMLBlueprintProcessorFactory factory = new XMLBlueprintProcessorFactory();
   switch (args.length == 0 ? "" : args[0]) {
   case "memory":
    System.out.println("max heap space: " + XMLBlueprintMemory.getMaxHeapSpace());
    break;
   case "wellformed":
   case "dtd":
   case "xsd":
    validate(factory.newXercesXMLProcessor());
    break;
   case "xsd-ee":
    validate(factory.newSaxonEEXMLProcessor());
    break;
   case "rng":
   case "rnc":
    validate(factory.newJingXMLProcessor());
    break;
   case "xslt":
    transform(factory);
    break;
   case "xpath":
    evaluate(factory);
    break;
   case "tree":
    tree(factory);
    break;
   case "tinytree":
    tinyTree(factory);
    break;
   case "trang":
    convert(factory.newTrangProcessor());
    break;
   default:
    System.err.println(USAGE);
    status = 2;
   }
  } catch (Throwable throwable) {
   Throwable cause = throwable;
   while (cause.getCause() != null) cause = cause.getCause();
   System.out.println("job failed: " + cause);
   throwable.printStackTrace();
   status = 1;
  }
 }

 void validate(Object processor) throws Exception {
  String kind = args[0];
  List<String[]> schemas = new ArrayList<String[]>();
  for (String schema : option("--schema")) {
   int equals = schema.indexOf('=');
   schemas.add(equals < 0 ? new String[] { url(schema), "" } : new String[] { url(schema.substring(0, equals)), schema.substring(equals + 1) });
  }
  long schemasID = handle(schemas.toArray(new String[0][]));
  XMLBlueprintRelaxNCSchemas relaxNCSchemas = kind.equals("rnc") ? new XMLBlueprintRelaxNCSchemas(schemasID) : null;
  XMLBlueprintRelaxNGSchemas relaxNGSchemas = kind.equals("rng") ? new XMLBlueprintRelaxNGSchemas(schemasID) : null;
  XMLBlueprintXMLSchemas xmlSchemas = kind.startsWith("xsd") ? new XMLBlueprintXMLSchemas(schemasID) : null;
  XMLBlueprintRedirector redirector = new XMLBlueprintRedirector();
  XMLBlueprintErrorWriter errors = new XMLBlueprintErrorWriter();
  XMLBlueprintResolver resolver = new XMLBlueprintResolver(errors);
  if (files.size() == 1) {
   call(processor, "validateXMLDocument_NO_POOL_", document(files.get(0)), kind.equals("dtd"), relaxNCSchemas, relaxNGSchemas, xmlSchemas, redirector, resolver, errors);
   print(files.get(0), errors, null);
   return;
  }
  Object relaxNCPool = relaxNCSchemas == null ? null : call(processor, "openRelaxNCSchemaPool_POOL_", relaxNCSchemas, redirector, resolver, errors);
  Object relaxNGPool = relaxNGSchemas == null ? null : call(processor, "openRelaxNGSchemaPool_POOL_", relaxNGSchemas, redirector, resolver, errors);
  Object xmlPool = xmlSchemas == null ? null : call(processor, "openXMLSchemaPool_POOL_", xmlSchemas, redirector, resolver, errors);
  if (schemas.size() > 0) print("schema pool" + (relaxNCPool == null && relaxNGPool == null && xmlPool == null ? " (none)" : ""), errors, null);
  for (String file : files) {
   errors = new XMLBlueprintErrorWriter();
   resolver = new XMLBlueprintResolver(errors);
   call(processor, "validateXMLDocument_POOL_", document(file), kind.equals("dtd"), relaxNCPool, relaxNGPool, xmlPool, resolver, errors);
   print(file, errors, null);
  }
 }

 void transform(XMLBlueprintProcessorFactory factory) throws Exception {
  Object processor = newSaxonProcessor(factory, "XSLT");
  XMLBlueprintErrorWriter errors = new XMLBlueprintErrorWriter();
  XMLBlueprintErrorWriter messages = new XMLBlueprintErrorWriter();
  XMLBlueprintResolver resolver = new XMLBlueprintResolver(errors);
  Object contextItem = null;
  if (files.size() > 2) {
   contextItem = call(newSaxonProcessor(factory, "XOM"), "openXOMInputTree", document(files.get(2)), false, true, resolver, errors);
   if (contextItem == null) System.out.println("context tree: null, transforming without one");
  }
  List<String[]> parameters = new ArrayList<String[]>();
  for (String parameter : option("--param")) {
   String name = parameter.substring(0, parameter.indexOf('='));
   String namespace = name.startsWith("{") ? name.substring(1, name.indexOf('}')) : "";
   parameters.add(new String[] { name.substring(name.indexOf('}') + 1), namespace, name, parameter.substring(parameter.indexOf('=') + 1) });
  }
  String output = option("--output").isEmpty() ? null : option("--output").get(0);
  ByteArrayOutputStream result = new ByteArrayOutputStream();
  XMLBlueprintXSLTTraceList traceList = options.containsKey("--trace") ? new XMLBlueprintXSLTTraceList() : null;
  call(processor, "transform", document(files.get(1)), new XMLBlueprintXSLTParameters(handle(parameters.toArray(new String[0][]))), contextItem,
   new XMLBlueprintOutputStream(handle(output == null ? result : new FileOutputStream(output))), traceList, resolver, !options.containsKey("--no-document-references"), errors, messages);
  System.out.println(result.toString("UTF-8"));
  if (traceList != null) {
   System.out.println("trace list size: " + traceList.size());
   String[] lines = result.toString("UTF-8").split("\n", -1);
   for (int line = 1; line <= lines.length; line++) {
    for (int linepos = 1; linepos <= lines[line - 1].length() + 1; linepos++) {
     XMLBlueprintXSLTTraceListLocationWithURL location = traceList.find(line, linepos);
     if (location != null) System.out.println("trace: output " + line + ":" + linepos + " <- " + location.getURL() + ":" + location.getLine() + ":" + location.getLinepos());
    }
   }
  }
  print("message", messages, "message");
  print(files.get(1), errors, null);
 }

 void evaluate(XMLBlueprintProcessorFactory factory) throws Exception {
  Object processor = newSaxonProcessor(factory, "XPath");
  Object xom = newSaxonProcessor(factory, "XOM");
  XMLBlueprintErrorWriter errors = new XMLBlueprintErrorWriter();
  XMLBlueprintResolver resolver = new XMLBlueprintResolver(errors);
  List<String[]> bindings = new ArrayList<String[]>();
  for (String binding : option("--ns")) bindings.add(new String[] { binding.substring(0, binding.indexOf('=')), binding.substring(binding.indexOf('=') + 1) });
  String language = option("--version").isEmpty() ? "3.1" : option("--version").get(0);
  XMLBlueprintNamespaceContext namespaceContext = new XMLBlueprintNamespaceContext(handle(bindings.toArray(new String[0][])));
  Class<?> xdmItem = xom.getClass().getClassLoader().loadClass("net.sf.saxon.s9api.XdmItem");
  Method withItem = processor.getClass().getMethod("evaluate", String.class, String.class, xdmItem, XMLBlueprintNamespaceContext.class, XMLBlueprintResolver.class, XMLBlueprintErrorWriter.class);
  Method withDocument = processor.getClass().getMethod("evaluate", String.class, String.class, Document.class, XMLBlueprintNamespaceContext.class, XMLBlueprintResolver.class, XMLBlueprintErrorWriter.class);
  Object context = null;
  if (files.size() > 2) {
   boolean json = files.get(2).endsWith(".json");
   context = json ? call(xom, "openXOMInputTree", document(files.get(2)), true, false, resolver, errors) : call(xom, "openXMLInputTree", document(files.get(2)), resolver, errors);
   if (context == null) {
    System.out.println("context tree: null, not evaluating");
    print(files.get(2), errors, null);
    return;
   }
  }
  XMLBlueprintXPathList list = (XMLBlueprintXPathList) invoke(context instanceof Document ? withDocument : withItem, processor, language, files.get(1), context, namespaceContext, resolver, errors);
  if (list != null) {
   System.out.println("items: " + list.getLength());
   for (int i = 0; i < list.getLength(); i++) {
    System.out.println("item " + i + ": type=" + list.itemType(i) + " text=" + list.itemText(i) + " route=" + list.route(i));
    Node node = list.item(i);
    if (node == null) continue;
    XMLBlueprintXMLMoodyPint pint = XMLBlueprintXMLDOM.getXMLMoodyPint_STATIC_(node);
    Node owner = XMLBlueprintXMLDOM.getOwnerNode_STATIC_(node);
    System.out.println("  node " + node.getNodeName() + ": siblingIndex=" + XMLBlueprintXMLDOM.getElementSiblingIndex_STATIC_(node) + " index=" + XMLBlueprintXMLDOM.getIndex_STATIC_(node)
     + " value=\"" + XMLBlueprintXMLDOM.getNodeValueSHORT_STATIC_(node) + "\" owner=" + (owner == null ? null : owner.getNodeName()) + " whitespaceOnly=" + XMLBlueprintXMLDOM.isWhitespaceOnly_STATIC_(node)
     + " line=" + pint.getLine() + " linepos=" + pint.getLinepos() + " round=" + pint.getRound()
     + " find(line,linepos,round)=" + list.find(pint.getLine(), pint.getLinepos(), pint.getRound()) + " find(node)=" + list.find(node));
   }
   for (String position : option("--find")) {
    String[] parts = position.split(":");
    System.out.println("find " + position + ": " + list.find(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
   }
  }
  print(files.get(1), errors, null);
 }

 void tree(XMLBlueprintProcessorFactory factory) throws Exception {
  Object xom = newSaxonProcessor(factory, "XOM");
  XMLBlueprintErrorWriter errors = new XMLBlueprintErrorWriter();
  boolean json = files.get(1).endsWith(".json");
  Object tree = call(xom, "openXOMInputTree", document(files.get(1)), json, !json, new XMLBlueprintResolver(errors), errors);
  System.out.println("tree: " + (tree == null ? null : tree.getClass().getSimpleName()));
  if (tree != null && !json) {
   XMLBlueprintXOMList elements = (XMLBlueprintXOMList) call(xom, "getAllElementNames", tree);
   XMLBlueprintXOMList attributes = (XMLBlueprintXOMList) call(xom, "getAllAttributeNames", tree);
   for (int i = 0; i < elements.getLength(); i++) System.out.println("element name: " + elements.name(i));
   for (int i = 0; i < attributes.getLength(); i++) System.out.println("attribute name: " + attributes.name(i));
   for (String position : option("--find")) {
    String[] parts = position.split(":");
    try {
     System.out.println("find " + position + ": " + call(xom, "find", tree, Integer.parseInt(parts[0]), Integer.parseInt(parts[1])));
    } catch (RuntimeException exception) {
     System.out.println("find " + position + ": failed, " + exception.getCause());
    }
   }
  }
  print(files.get(1), errors, null);
 }

 /**
  * Feeds the tiny tree builder the way the editor does, from a document read here with a plain SAX
  * parser.
  */
 void tinyTree(XMLBlueprintProcessorFactory factory) throws Exception {
  ClassLoader loader = newSaxonProcessor(factory, "XOM").getClass().getClassLoader();
  String configuration = args[1].equals("HE") ? "net.sf.saxon.Configuration" : args[1].equals("PE") ? "com.saxonica.config.ProfessionalConfiguration" : "com.saxonica.config.EnterpriseConfiguration";
  Object builder = loader.loadClass("XMLBlueprintS9APITinyTreeBuilder").getConstructors()[0].newInstance(loader.loadClass(configuration).getConstructor().newInstance());
  SAXParserFactory.newDefaultInstance().newSAXParser().parse(new File(files.get(1)), new DefaultHandler() {
   public void startDocument() { call(builder, "startDocument"); }
   public void endDocument() { call(builder, "endDocument"); }
   public void startElement(String uri, String localName, String qName, Attributes attributes) { call(builder, "startElement", qName); }
   public void endElement(String uri, String localName, String qName) { call(builder, "endElement", qName); }
   public void characters(char[] ch, int start, int length) { call(builder, "characters", new String(ch, start, length)); }
  });
  print((Node) call(builder, "getXMLInputTree"), "");
 }

 void convert(Object processor) throws Exception {
  List<String> urls = new ArrayList<String>();
  for (String file : files.subList(2, files.size())) urls.add(url(file));
  String output = option("--output").isEmpty() ? null : option("--output").get(0);
  ByteArrayOutputStream result = new ByteArrayOutputStream();
  XMLBlueprintErrorWriter errors = new XMLBlueprintErrorWriter();
  call(processor, "convert", files.get(0), String.join(" ", urls), files.get(1), output, output == null ? new XMLBlueprintOutputStream(handle(result)) : null, new XMLBlueprintRedirector(), errors);
  System.out.println(result.toString("UTF-8"));
  print(String.join(" ", urls), errors, null);
 }

 /**
  * The factory's processor of this kind for the edition on the command line.
  */
 Object newSaxonProcessor(XMLBlueprintProcessorFactory factory, String kind) throws Exception {
  return XMLBlueprintProcessorFactory.class.getMethod("newSaxon" + args[1] + kind + "Processor").invoke(factory);
 }

 List<String> option(String name) {
  return options.getOrDefault(name, new ArrayList<String>());
 }

 // ---- What the editor shows.

 static void print(String what, XMLBlueprintErrorWriter writer, String label) {
  String[] entries = writer.toString().isEmpty() ? new String[0] : writer.toString().split("\uFFFF\uFFFF");
  System.out.println(what + ": " + entries.length + " entries");
  for (String entry : entries) System.out.println((label == null ? "error" : label) + ": " + entry.replace("\uFFFF", " | "));
 }

 static void print(Node node, String indent) {
  System.out.println(indent + (node.getNodeType() == Node.TEXT_NODE ? "text \"" + node.getNodeValue() + "\"" : node.getNodeName()));
  for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) print(child, indent + "  ");
 }

 // ---- Calls by name, as the editor makes them over JNI.

 static Object call(Object target, String name, Object... arguments) {
  for (Method method : target.getClass().getMethods()) {
   if (method.getName().equals(name) && method.getParameterCount() == arguments.length && accepts(method.getParameterTypes(), arguments)) return invoke(method, target, arguments);
  }
  throw new IllegalArgumentException("no method " + name + " for " + Arrays.toString(arguments));
 }

 static boolean accepts(Class<?>[] types, Object[] arguments) {
  for (int i = 0; i < types.length; i++) {
   if (arguments[i] == null ? types[i].isPrimitive() : !(types[i] == int.class ? arguments[i] instanceof Integer : types[i] == boolean.class ? arguments[i] instanceof Boolean : types[i].isInstance(arguments[i]))) return false;
  }
  return true;
 }

 static Object invoke(Method method, Object target, Object... arguments) {
  try {
   return method.invoke(target, arguments);
  } catch (InvocationTargetException exception) {
   throw new RuntimeException(exception.getCause());
  } catch (IllegalAccessException exception) {
   throw new RuntimeException(exception);
  }
 }

 // ---- The documents the editor hands in.

 static String url(String path) {
  return XMLBlueprintURLHelper.adjustURL(new File(path).getAbsoluteFile().toURI().toString());
 }

 static XMLBlueprintXMLInputData document(String path) throws IOException {
  String url = url(path);
  return new XMLBlueprintXMLInputData(url, new XMLBlueprintInputStream(handle(new FileInputStream(path)), url), null);
 }

 static synchronized long handle(Object object) {
  handles.put(++lastHandle, object);
  return lastHandle;
 }

 static synchronized Object get(long id) {
  return handles.get(id);
 }

 // ---- The native methods, forwarded here from XMLBlueprintHost.c.

 static int read(long id) throws IOException {
  return ((InputStream) get(id)).read();
 }

 static int read(long id, byte[] data, int offset, int length) throws IOException {
  return ((InputStream) get(id)).read(data, offset, length);
 }

 static void write(long id, int b) throws IOException {
  ((OutputStream) get(id)).write(b);
 }

 static void write(long id, byte[] data, int offset, int length) throws IOException {
  ((OutputStream) get(id)).write(data, offset, length);
 }

 static void close(long id) throws IOException {
  ((java.io.Closeable) get(id)).close();
 }

 /**
  * A missing file and a malformed URL give an input that fails on its first read, with the
  * messages the editor uses.
  */
 static LSInput open(String url) {
  try {
   return new XMLBlueprintLSInput(new XMLBlueprintInputStream(handle(new URL(url).openStream()), url), url, null);
  } catch (MalformedURLException exception) {
   return new XMLBlueprintLSInput(new XMLBlueprintMalformedURLInputStream(url, "The URL is not valid (" + url + ")."), url, null);
  } catch (IOException exception) {
   return new XMLBlueprintLSInput(new XMLBlueprintFileNotFoundInputStream(url, notFound(url)), url, null);
  }
 }

 static String notFound(String url) {
  return url + " (The system cannot find the file specified)";
 }

 static String resolve(String href, String base) {
  try {
   return XMLBlueprintURLHelper.adjustURL((base == null || base.isEmpty() ? new URL(href) : new URL(new URL(base), href)).toString());
  } catch (MalformedURLException exception) {
   return href;
  }
 }

 static SAXSource resolve(String href, String base, XMLBlueprintResolver resolver, XMLBlueprintErrorWriter errorWriter) throws SAXException {
  String url = resolve(href, base);
  try {
   if (!XMLBlueprintURLHelper.exists(new URL(url))) return new XMLBlueprintFileNotFoundSAXSource(notFound(url));
  } catch (MalformedURLException exception) {
   return new XMLBlueprintFileNotFoundSAXSource("The URL is not valid (" + url + ").");
  }
  return new XMLBlueprintSAXSource(new XMLBlueprintXMLInputData(open(url)), resolver, errorWriter);
 }

 static InputSource resolveEntity(String name, String publicId, String baseURI, String systemId) {
  return systemId == null ? null : new XMLBlueprintInputSource(new XMLBlueprintXMLInputData(open(resolve(systemId, baseURI))));
 }

 static LSInput resolveResource(String namespaceURI, String systemId, String baseURI) {
  return systemId == null ? null : open(resolve(systemId, baseURI));
 }

 /**
  * Schema lists, XSLT parameters and namespace bindings are tables of strings behind their id.
  */
 static int count(long id) {
  return ((String[][]) get(id)).length;
 }

 static String cell(long id, int row, int column) {
  return ((String[][]) get(id))[row][column];
 }

 static String lookup(long id, String key, int keyColumn, int valueColumn) {
  for (String[] row : (String[][]) get(id)) if (row[keyColumn].equals(key)) return row[valueColumn];
  return null;
 }

 static Iterator<String> prefixes(long id, String namespaceURI) {
  List<String> prefixes = new ArrayList<String>();
  for (String[] row : (String[][]) get(id)) if (row[1].equals(namespaceURI)) prefixes.add(row[0]);
  return prefixes.iterator();
 }
}
