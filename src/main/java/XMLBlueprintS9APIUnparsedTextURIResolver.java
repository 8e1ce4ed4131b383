/*
 * Supplies readers for unparsed-text calls, first adjusting the absolute URI with the URL helper
 * before the redirector opens it.
 */
import java.io.Reader;
import java.net.URI;

import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.Configuration;
import net.sf.saxon.lib.StandardUnparsedTextResolver;
import net.sf.saxon.lib.UnparsedTextURIResolver;
import net.sf.saxon.trans.XPathException;

/**
 * The text is read through the redirector and decoded by Saxon's standard rules.
 */
public class XMLBlueprintS9APIUnparsedTextURIResolver implements UnparsedTextURIResolver
	{
	/**
	 * One redirector per resolver instance, reused for every read.
	 */
	private XMLBlueprintRedirector redirector = new XMLBlueprintRedirector();

	/**
	 * Package-private, so instances come from within this package, as the processor factory
	 * creates them.
	 */
	XMLBlueprintS9APIUnparsedTextURIResolver()
		{
		super();
		}

	public Reader resolve(URI absoluteURI, String encoding, Configuration config) throws XPathException
		{
		String url = XMLBlueprintURLHelper.adjustURL(absoluteURI.toString());
		// The adjusted URL, not the original URI, becomes the stream's system ID, and the
		// requested encoding is passed through unchanged.
		return StandardUnparsedTextResolver.getReaderFromStreamSource(new StreamSource(redirector.open(url).getByteStream(), url), encoding, config, false);
		}
	}
