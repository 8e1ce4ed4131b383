/*
 * Maps known processor message texts to reason IDs by matching whole messages against regular
 * expressions held in a static table, filled once when the class loads. The one-argument convert
 * tries each ID in turn through the two-argument form.
 */
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XMLBlueprintS9APIErrorListenerHelper
	{
	/**
	 * Keys are reason IDs; values are the patterns that identify their messages.
	 */
	private static Hashtable<String, Pattern> mapReasonIDToPattern = new Hashtable<String, Pattern>();

	static
		{
		mapReasonIDToPattern.put("XMLBP001", Pattern.compile("Stylesheet module .* is included or imported more than once\\. This is permitted, but may lead to errors or unexpected behavior"));
		mapReasonIDToPattern.put("XMLBP002", Pattern.compile("Unrecognized version .*: treated as 1\\.0"));
		mapReasonIDToPattern.put("XMLBP003", Pattern.compile("Unrecognized version .*: treated as 2\\.0"));
		mapReasonIDToPattern.put("XMLBP004", Pattern.compile(".* \\(The system cannot find the file specified\\)"));
		mapReasonIDToPattern.put("XMLBP015", Pattern.compile("The URL is not valid \\(.*\\)\\."));
		}

	public static boolean convert(String reasonID, String reasonMessage)
		{
		// matches() requires the pattern to cover the entire message, so "Unrecognized version
		// 3.0: treated as 1.0." with a trailing period does not match XMLBP002.
		Matcher mc = mapReasonIDToPattern.get(reasonID).matcher(reasonMessage);
		return mc.matches();
		}

	public static String convert(String reasonMessage)
		{
		for( String reasonID : mapReasonIDToPattern.keySet() )
			if( convert(reasonID, reasonMessage) )
				{
				return reasonID;
				}
		// An empty string means no pattern matched; the error listener tests for it before
		// attaching help.
		return "";
		}
	}
