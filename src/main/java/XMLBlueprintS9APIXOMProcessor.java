/*
 * Locates Saxon tree nodes by line and column, collects the distinct element and attribute names
 * of a document, and builds XDM trees from XML or JSON input. Position lookup compares (line,
 * column) pairs and descends from the outermost element through its children. The name collectors
 * walk every descendant into a HashSet and return it as an indexed list. The tree builders close
 * the input stream in every outcome and report problems through the error writer instead of
 * throwing.
 */
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;

import net.sf.saxon.dom.DocumentOverNodeInfo;
import net.sf.saxon.om.AxisInfo;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.s9api.DocumentBuilder;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.WhitespaceStrippingPolicy;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmFunctionItem;
import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.type.Type;

import org.w3c.dom.Document;

public class XMLBlueprintS9APIXOMProcessor {

	/**
	 * Orders two positions by line, then by column: compare(3, 5, 3, 9) is -1, compare(4, 1, 3, 9)
	 * is 1, and equal pairs give 0.
	 */
	public int compare(int l1, int m1, int l2, int m2) {

		if (l1 < l2) {

			return -1;
		}
		else {

			if (l1 == l2) {

				if (m1 < m2) {

					return -1;
				}
				else {

					if (m1 == m2) {

						return 0;
					}
					else {

						return 1;
					}
				}
			}
			else {

				return 1;
			}
		}
	}

	/**
	 * The search starts at the outermost element, so the document node itself is never returned.
	 */
	public XdmNode find(XdmNode xdm, int l, int m) {

		XdmNode node = xdm.getOutermostElement();

		return new XdmNode(find(node.getUnderlyingNode(), l, m));
	}

	/**
	 * Returns the node that starts exactly at (l, m), or else the deepest node reached, so it
	 * never returns null. Each child is treated as covering positions up to the next child's
	 * start, and the first child is tested only when the search recurses into it.
	 */
	public NodeInfo find(NodeInfo node, int l, int m) {

		switch (compare(l, m, node.getLineNumber(), node.getColumnNumber())) {

			case 0: // success

				return node;

			default: // search the children

				AxisIterator i = node.iterateAxis(AxisInfo.CHILD);

				NodeInfo previous = i.next();
				NodeInfo child1 = i.next();

				while (child1 != null) {

					switch (compare(l, m, child1.getLineNumber(), child1.getColumnNumber())) {

						case -1: // the position lies within the previous child

							return find(previous, l, m);

						case 0: // success

							return child1;

						default: // continue

							previous = child1;
							child1 = i.next();
					}
				}

				// The target lies after every child, so only the last child can hold it; with no
				// children the node itself holds it.
				return previous == null ? node : find(previous, l, m);
		}
	}

	public XMLBlueprintXOMList getAllAttributeNames(XdmNode node) {

		return getAllAttributeNames(node.getRoot().getUnderlyingNode());
	}

	public XMLBlueprintXOMList getAllAttributeNames(NodeInfo root) {

		// Display names include any prefix, so p:id and q:id are kept as separate entries; the set
		// removes duplicates.
		Set set = new HashSet();

		AxisIterator i = root.iterateAxis(AxisInfo.DESCENDANT);

		do {

			NodeInfo node = i.next();

			if (node == null) {

				break;
			}

			switch (node.getNodeKind()) {

				case Type.ELEMENT:

					AxisIterator ii = node.iterateAxis(AxisInfo.ATTRIBUTE);

					do {

						NodeInfo a = ii.next();

						if (a == null) {

							break;
						}

						set.add(a.getDisplayName());
					}
					while (true);

				default: // skip
			}
		}
		while (true);

		return new XMLBlueprintS9APIXOMList(set);
	}

	public XMLBlueprintXOMList getAllElementNames(XdmNode node) {

		return getAllElementNames(node.getRoot().getUnderlyingNode());
	}

	public XMLBlueprintXOMList getAllElementNames(NodeInfo root) {

		Set set = new HashSet();

		AxisIterator i = root.iterateAxis(AxisInfo.DESCENDANT);

		do {

			NodeInfo node = i.next();

			if (node == null) {

				break;
			}

			switch (node.getNodeKind()) {

				case Type.ELEMENT:

					set.add(node.getDisplayName());

				default: // skip
			}
		}
		while (true);

		return new XMLBlueprintS9APIXOMList(set);
	}

	public Document openXMLInputTree(XMLBlueprintXMLInputData data, XMLBlueprintResolver entityResolver, XMLBlueprintErrorWriter errors) {

		// Builds the tree as XML only and wraps the resulting document node as a DOM Document;
		// null means no tree was built.
		XdmNode node = (XdmNode)openXOMInputTree(data, false, true, entityResolver, errors);

		if (node == null) {

			return null;
		}

		return (DocumentOverNodeInfo)DocumentOverNodeInfo.wrap(node.getUnderlyingNode());
	}

	public XdmItem openXOMInputTree(XMLBlueprintXMLInputData data, boolean json, boolean xml, XMLBlueprintResolver entityResolver, XMLBlueprintErrorWriter errors) {

		// JSON takes precedence when both flags are set; with neither flag set, nothing is read
		// and null is returned.
		if (json) {

			return openJSONInputTree__INTERNAL__(data, entityResolver, errors, newProcessor());
		}
		else {

			if (xml) {

				return openXMLInputTree__INTERNAL__(data, entityResolver, errors, newProcessor());
			}
			else {

				return null;
			}
		}
	}

	public XdmItem openJSONInputTree__INTERNAL__(final XMLBlueprintXMLInputData data, XMLBlueprintResolver entityResolver, XMLBlueprintErrorWriter errors, Processor processor) {

		try {

			// The whole stream is read into memory before parsing.
			String json = new String(data.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);

			// Calls the standard parse-json function on the whole input decoded as UTF-8.
			XdmValue result = XdmFunctionItem.getSystemFunction(processor, new QName("http://www.w3.org/2005/xpath-functions", "parse-json"), 1).call(processor, new XdmValue[] { new XdmAtomicValue(json) });

			if (result == null) {

				return null;
			}

			return (XdmItem)result;
		}
		catch (Exception e) {

			errors.writeFatal(e);
		}
		finally {

			try {

				data.getInputStream().close();
			}
			catch (Exception e) {
			}
		}

		return null;
	}

	public XdmItem openXMLInputTree__INTERNAL__(final XMLBlueprintXMLInputData data, final XMLBlueprintResolver entityResolver, XMLBlueprintErrorWriter errors, Processor processor) {

		try {

			DocumentBuilder builder = processor.newDocumentBuilder();

			// Strips whitespace-only text nodes while building, so they never appear as children
			// in the returned tree.
			builder.setWhitespaceStrippingPolicy(WhitespaceStrippingPolicy.ALL);

			return builder.build(new XMLBlueprintSAXSource(data, entityResolver, errors));
		}
		catch (Exception e) {

			// only a missing file is reported here
			Throwable ee = e.getCause();

			// The cause chain is searched starting below e itself, and the message written is that
			// of the outer exception; any other failure returns null with nothing written here.
			while (ee != null) {

				if (ee instanceof FileNotFoundException) {

					errors.write("", -1,
						-1,
						e.getMessage(),
						"",
						null,
						XMLBlueprintErrorWriter.SEVERITY_ERROR);

					break;
				}
				else {

					ee = ee.getCause();
				}
			}

			return null;
		}
		finally {

			try {

				data.getInputStream().close();
			}
			catch (Exception e) {
			}
		}
	}

	public Processor newProcessor() {

		return null;
	}
}
