/*
 * Discards secondary result documents: every resolve call returns a Sink built on the running
 * controller's pipeline configuration, which accepts output and drops it.
 */
import net.sf.saxon.event.Receiver;
import net.sf.saxon.event.Sink;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.ResultDocumentResolver;
import net.sf.saxon.serialize.SerializationProperties;
import net.sf.saxon.trans.XPathException;

public class XMLBlueprintS9APINullResultDocumentResolver implements ResultDocumentResolver
	{
	public Receiver resolve(XPathContext context, String systemId, String baseUri, SerializationProperties props) throws XPathException
		{
		return new Sink(context.getController().makePipelineConfiguration());
		}
	}
