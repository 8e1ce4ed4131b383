/*
 * Resolves schema locations through the shared resolver, giving one source per location in the
 * same order. A location whose resolution throws gets null in its slot instead of failing the
 * whole call. The configuration passed in is ignored.
 */
import javax.xml.transform.Source;

import net.sf.saxon.Configuration;
import net.sf.saxon.lib.SchemaURIResolver;
import net.sf.saxon.trans.XPathException;

public class XMLBlueprintS9APISchemaURIResolver implements SchemaURIResolver
	{
	private XMLBlueprintResolver resolver;

	public XMLBlueprintS9APISchemaURIResolver(XMLBlueprintResolver resolver)
		{
		this.resolver = resolver;
		}

	public void setConfiguration(Configuration config) { }

	public Source[] resolve(String namespace, String baseURI, String[] locations) throws XPathException
		{
		Source[] sources = new Source[locations.length];
		for( int i=0; i<locations.length; i++ )
			{
			try
				{
				sources[i] = resolver.resolve(locations[i], baseURI);
				}
			catch( Exception e )
				{
				sources[i] = null;
				}
			}
		return sources;
		}
	}
