/*
 * Builds a Saxon tiny tree from SAX-style calls and exposes it as a DOM Document. Calls must
 * follow document order: startDocument, then balanced start and end element pairs with text
 * between them, then endDocument, and only after that getXMLInputTree.
 */
import net.sf.saxon.Configuration;
import net.sf.saxon.dom.DocumentOverNodeInfo;
import net.sf.saxon.event.ReceivingContentHandler;
import net.sf.saxon.tree.tiny.TinyBuilder;

import org.w3c.dom.Document;
import org.xml.sax.helpers.AttributesImpl;

public class XMLBlueprintS9APITinyTreeBuilder
	{
	/**
	 * One empty attribute set is shared by every element, so elements never carry attributes.
	 */
	private AttributesImpl attributes = new AttributesImpl();
	private TinyBuilder builder;
	private ReceivingContentHandler handler;

	public XMLBlueprintS9APITinyTreeBuilder(Configuration configuration)
		{
		builder = new TinyBuilder(configuration.makePipelineConfiguration());
		handler = new ReceivingContentHandler();
		handler.setPipelineConfiguration(configuration.makePipelineConfiguration());
		// Events flow from the handler into the builder, which holds the tree.
		handler.setReceiver(builder);
		}

	public void startDocument()
		{
		try {handler.startDocument();}
		catch( Exception e ){}
		}

	public void endDocument()
		{
		try {handler.endDocument();}
		catch( Exception e ){}
		}

	public void startElement(String element)
		{
		// Elements have no namespace; the name serves as both local and qualified name, and
		// failures are swallowed.
		try {handler.startElement("", element, element, attributes);}
		catch( Exception e ){}
		}

	public void endElement(String element)
		{
		try {handler.endElement("", element, element);}
		catch( Exception e ){}
		}

	public void characters(String text)
		{
		// Unlike the other event methods, characters has no catch, so its exceptions reach the
		// caller.
		handler.characters(text.toCharArray(), 0, text.length());
		}

	public Document getXMLInputTree()
		{
		// Meant for use after endDocument, once the tree is complete; the root node is returned as
		// a DOM Document.
		return (Document)DocumentOverNodeInfo.wrap(builder.getTree().getRootNode());
		}
	}
