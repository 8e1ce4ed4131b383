/*
 * Answers DOM-style questions about nodes built over a Saxon tree: sibling positions, a shortened
 * text value, the owner node, a source-position record and whether content is whitespace-only.
 * Several methods cast the node to NodeOverNodeInfo to reach the underlying Saxon node, so they
 * accept only such wrappers.
 */
import net.sf.saxon.dom.NodeOverNodeInfo;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.s9api.Axis;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmSequenceIterator;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class XMLBlueprintS9APIXMLDOM extends XMLBlueprintXMLDOM {
	
	/**
	 * Returns the 1-based position among preceding siblings with the same local name and
	 * namespace, or 0 for a non-element; for siblings a, b, a the second a gives 2. A null
	 * namespace gets its own loop so that uri.equals is never called on null.
	 */
	@Override
	public  int getElementSiblingIndex(Node n) {
		if ( n.getNodeType() == Node.ELEMENT_NODE ) {
			String name = n.getLocalName();
			String uri = n.getNamespaceURI();
			int k = 1;
			Node i = n.getPreviousSibling();
			if ( uri == null ) {
				while( i != null ) {
					if ( i.getNodeType() == Node.ELEMENT_NODE && name.equals(i.getLocalName()) && i.getNamespaceURI() == null ) {
						k++;
					}
					i = i.getPreviousSibling();
				}
			} else {
				while( i != null ) {
					if ( i.getNodeType() == Node.ELEMENT_NODE && name.equals(i.getLocalName()) && uri.equals(i.getNamespaceURI()) ) {
						k++;
					}
					i = i.getPreviousSibling();
				}
			}
			return k;
		} else {
			return 0;
		}
	}

	/**
	 * Counts every preceding sibling of any kind, so the result is 0-based and, unlike the sibling
	 * index above, includes text and other nodes.
	 */
	@Override
	public  int getIndex(Node node) {
		NodeInfo nodes = ((NodeOverNodeInfo)node).getUnderlyingNodeInfo();
		XdmNode n = new XdmNode(nodes);
		XdmSequenceIterator precedingSiblings = n.axisIterator(Axis.PRECEDING_SIBLING);
		int index = 0;
		while (precedingSiblings.hasNext()) {
			index++;
			precedingSiblings.next();
		}
		return index;
	}
	
	/**
	 * Trimmed string value, cut to at most 100 characters.
	 */
	@Override
	public  String getNodeValueSHORT(Node node) {
		String v = ((NodeOverNodeInfo)node).getUnderlyingNodeInfo().getStringValue().trim(); return v.subSequence( 0, Math.min(v.length(), 100)).toString();
	}
	
	@Override
	public  Node getOwnerNode(Node node) {
		if (node instanceof Attr) {
			return ((Attr)node).getOwnerElement();
		}
		else {
			return node.getParentNode();
		}
	}

	@Override
	public  XMLBlueprintXMLMoodyPint getXMLMoodyPint(Node node) {
		NodeInfo nodes = ((NodeOverNodeInfo)node).getUnderlyingNodeInfo();
		XdmNode n = new XdmNode(nodes);
		return new XMLBlueprintS9APIXMLMoodyPint(n);
	}

	/**
	 * Recurses through all descendants; a node without children is judged by its own string value,
	 * so an empty element or empty text counts as whitespace-only.
	 */
	@Override
	public  boolean isWhitespaceOnly(Node node) {
		if ( node.getFirstChild() != null ) {
			Node child = node.getFirstChild();
			while ( child != null ) {
				if ( !isWhitespaceOnly(child) ) {
					return false;
				}
				child = child.getNextSibling();
			}
			return true;
		}
		else {
			return isWhitespaceOnlyText(((NodeOverNodeInfo)node).getUnderlyingNodeInfo().getStringValue());
		}
	}
	
	public boolean isWhitespaceOnlyText(String s) {
		int l = s.length();
		for ( int i = 0; i < l; i++ ) {
			if ( !Character.isWhitespace(s.charAt(i)) ) {
				return false;
			}
		}
		return true;
	}
}
