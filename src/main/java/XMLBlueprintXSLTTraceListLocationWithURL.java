/**
 * Holds a line, a position within that line and a URL as one read-only value; two instances are
 * equal when all three fields match, and comparison with any other type falls back to identity.
 */
public class XMLBlueprintXSLTTraceListLocationWithURL {

	private int line;
	private int linepos;
	private String url;

	public XMLBlueprintXSLTTraceListLocationWithURL(int line, int linepos, String url) {
		this.line = line;
		this.linepos = linepos;
		this.url = url;
	}

	@Override
	public boolean equals(Object obj) {
		if (! (obj instanceof XMLBlueprintXSLTTraceListLocationWithURL))
			return super.equals(obj);
		XMLBlueprintXSLTTraceListLocationWithURL loc = (XMLBlueprintXSLTTraceListLocationWithURL) obj;
		return line == loc.line && linepos == loc.linepos && url.equals(loc.url);
	}

	public int getLine() {
		return line;
	}

	public int getLinepos() {
		return linepos;
	}

	public String getURL() {
		return url;
	}

}
