import java.io.Reader;
import java.net.URI;

import net.sf.saxon.Configuration;
import net.sf.saxon.lib.StandardUnparsedTextResolver;
import net.sf.saxon.lib.UnparsedTextURIResolver;
import net.sf.saxon.trans.XPathException;

/**
 * All resolution is delegated to Saxon's standard resolver.
 */
public class XMLBlueprintS9APIUnparsedTextURIResolver implements UnparsedTextURIResolver
	{
	/**
	 * The redirector is created but never used by resolve.
	 */
	private XMLBlueprintRedirector redirector = new XMLBlueprintRedirector();
	private UnparsedTextURIResolver resolver = new StandardUnparsedTextResolver();

	XMLBlueprintS9APIUnparsedTextURIResolver()
		{
		super();
		}

	public Reader resolve(URI absoluteURI, String encoding, Configuration config) throws XPathException
		{
		return resolver.resolve(absoluteURI, encoding, config);
		}
	}
