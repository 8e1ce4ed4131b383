/*
 * Debug aid that checks where classes were loaded from against a list of expected locations. A
 * properties file of "[lib]className" keys mapped to source paths is read once, when the class is
 * initialized. check writes an unknown key in key=value form, which matches the file's own format,
 * and writes a WRONG line when the path differs. fail writes a NOT FOUND line except for a fixed
 * set of keys it ignores.
 */
import java.io.FileInputStream;
import java.util.Properties;

class
XMLBlueprintJarClassLoaderDebugger
//////////////////////////////////
{
    private static Properties names = new Properties();

    static
{
// A missing or unreadable file leaves the table empty, so every later check reports its key as new
// instead of failing.
try (FileInputStream in = new FileInputStream("C:\\XMLBP\\Source\\JavaXML\\XMLBlueprintJarClassLoaderDebugger.properties"))
{
names.load(in);
Debug.write("*** XMLBlueprintJarClassLoaderDebugger ***");
    }
    catch (Exception e)
    {
Debug.write("*** XMLBlueprintJarClassLoaderDebugger FAIL=%s ***", e.toString());
    }
    }

    static void
    check(
        String  lib,
        String  getName,
    String  getSourceCodePath)
    //////////////////////////////////////////////////////////////////////////////
    {
// For example, lib "Jing" and name "a.b.C" give the key "[Jing]a.b.C".
String          key = "[" + lib + "]" + getName;
String          value = names.getProperty(key);

if (value == null)
    {
Debug.write("%s=%s", key, getSourceCodePath);
    }
else if (!getSourceCodePath.equals(value))
    {
Debug.write("WRONG %s %s %s", key, getSourceCodePath, value);
    }
    }

static void
    fail(
        String  lib,
        String  getName)
//////////////////////////////////////
{
String key = "[" + lib + "]" + getName;
// The message bundles below, in base, en and en_US forms, and the name xml are ignored silently;
// every other key is reported.
if (key.equals("[Jing]com.thaiopensource.datatype.xsd.resources.Messages"))
    return;
if (key.equals("[Jing]com.thaiopensource.datatype.xsd.resources.Messages_en"))
    return;
if (key.equals("[Jing]com.thaiopensource.datatype.xsd.resources.Messages_en_US"))
    return;
if (key.equals("[Jing]com.thaiopensource.relaxng.parse.sax.resources.Messages"))
    return;
if (key.equals("[Jing]com.thaiopensource.relaxng.parse.sax.resources.Messages_en"))
    return;
if (key.equals("[Jing]com.thaiopensource.relaxng.parse.sax.resources.Messages_en_US"))
    return;
if (key.equals("[Jing]com.thaiopensource.relaxng.pattern.resources.Messages"))
    return;
if (key.equals("[Jing]com.thaiopensource.relaxng.pattern.resources.Messages_en"))
    return;
if (key.equals("[Jing]com.thaiopensource.relaxng.pattern.resources.Messages_en_US"))
    return;
if (key.equals("[SaxonEE]xml"))
    return;
if (key.equals("[SaxonPE]xml"))
    return;
Debug.write("NOT FOUND %s", key);
}

}
