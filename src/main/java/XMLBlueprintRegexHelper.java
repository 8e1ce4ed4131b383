/*
 * Returns the first capture group when the regex matches the entire test string, and null
 * otherwise.
 */
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XMLBlueprintRegexHelper {

 public static String find(String regex, String test) {
  // The non-capturing wrapper anchors the whole pattern without renumbering groups. For example,
  // a(b)c on abc gives b.
  Matcher matcher = Pattern.compile("^(?:" + regex + ")$").matcher(test);
  if (matcher.find()) {
   if (matcher.groupCount() != 0) return matcher.group(1);
   else return null;
  } else {
   return null;
  }
 }

}
