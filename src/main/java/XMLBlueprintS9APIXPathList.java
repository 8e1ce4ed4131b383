/*
 * Presents an XDM result sequence as an indexed list: each item can be read as a DOM node, a
 * display text, a numeric kind code or a route string, and a node can be looked up by source
 * position or by identity. DOM wrappers and routes are computed on first request and cached per
 * index, with parallel flags marking which slots are filled. All arrays are sized from the
 * sequence once, so the list length is fixed.
 */
import net.sf.saxon.dom.NodeOverNodeInfo;
import net.sf.saxon.s9api.XdmArray;
import net.sf.saxon.s9api.XdmFunctionItem;
import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmMap;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.value.AtomicValue;
import net.sf.saxon.value.NumericValue;
import net.sf.saxon.value.StringValue;

import org.w3c.dom.Node;

public class XMLBlueprintS9APIXPathList implements XMLBlueprintXPathList {

	private Node[] nodes;

	/**
	 * Separates not yet computed from computed as null, so a failed or non-node item is not
	 * retried.
	 */
	private boolean[] nodesStored;

	private XMLBlueprintS9APIRouter router;

	private String[] routes;

	private boolean[] routesStored;

	private XdmValue value;

	public XMLBlueprintS9APIXPathList(XdmValue value, XMLBlueprintS9APIRouter router) {

		this.nodes = new Node[value.size()];
		this.nodesStored = new boolean[value.size()];

		this.router = router;

		this.routes = new String[value.size()];
		this.routesStored = new boolean[value.size()];

		this.value = value;
	}

	/*
	 * Binary search over the items by line, line position and round.
	 */
	@Override
	public int find(int l, int m, int n) {

		// Requires items ordered by line, line position and round as reported by
		// XMLBlueprintS9APIXMLMoodyPint; probing a non-node item ends the search with -1. With 5
		// items, the first probe is index 2.
		int i = 0;
		int j = value.size();

		for (;;) {

			if (i < j) {

				int k = (i + j) / 2;

				XdmItem item = value.itemAt(k);

				if (item instanceof XdmNode) {

					XMLBlueprintXMLMoodyPint pint = new XMLBlueprintS9APIXMLMoodyPint((XdmNode)item);
					int l1 = pint.getLine();
					if (l < l1) {
						j = k;
						continue;
					}
					else {
						if (l > l1) {
							i = k + 1;
							continue;
						}
						else {

							int m1 = pint.getLinepos();
							if (m < m1) {
								j = k;
								continue;
							}
							else {
								if (m > m1) {
									i = k + 1;
									continue;
								}
								else {

									int n1 = pint.getRound();
									if (n < n1) {
										j = k;
										continue;
									}
									else {
										if (n > n1) {
											i = k + 1;
											continue;
										}
										else {
											return k;
										}
									}
								}
							}
						}
					}
				}
				else {

					break;
				}
			}

			break;
		}

		return -1;
	}

	@Override
	public int find(Node node) {

		// Linear scan by node identity; it fills the node cache for every index it passes.
		for (int i = 0; i < getLength(); i++) {

			if (item(i) != null && item(i).isSameNode(node)) {

				return i;
			}
		}

		return -1;
	}

	@Override
	public int getLength() {

		return nodes.length;
	}

	@Override
	public Node item(int i) {

		if (!nodesStored[i]) {

			try {

				// A non-node item makes the cast fail, which caches null for that index.
				nodes[i] = NodeOverNodeInfo.wrap(((XdmNode) value.itemAt(i)).getUnderlyingNode());

				nodesStored[i] = true;
			}
			catch (Exception e) {

				nodes[i] = null;
			
				nodesStored[i] = true;
			}
		}

		return nodes[i];
	}

	@Override
	public String itemText(int i) {

		XdmItem item = value.itemAt(i);

		if (item.isAtomicValue()) {

			AtomicValue av = (AtomicValue)item.getUnderlyingValue();
			if (av instanceof NumericValue) {

				return item.getStringValue();
			}
			else {

				if (av instanceof StringValue) {

					// Only string values are wrapped in double quotes, so a string and a number
					// with the same digits display differently.
					return "\"" + item.getStringValue() + "\"";
				}
				else {

					return item.getStringValue();
				}
			}
		}
		else {

			try {

				if (item instanceof XdmArray) {

					XdmArray a = (XdmArray)item;
					if (a.arrayLength() == 0) {

						return "[]";
					}
					else {

						return String.format("[1 .. %d]", a.arrayLength());
					}
				}
				else {

					if (item instanceof XdmMap) {

						XdmMap m = (XdmMap)item;
						// Strips the square brackets from the key set's text and wraps the rest in
						// braces.
						return "{" + m.keySet().toString().substring(1, m.keySet().toString().length() - 1) + "}";
					}
					else {

						if (item instanceof XdmFunctionItem) {

							return ((XdmFunctionItem)item).getName() + "()#" + ((XdmFunctionItem)item).getArity();
						}
					}
				}
			}
			catch (Throwable th) {
			}
			
			// Items of no handled kind, or whose description threw, fall back to their class name.
			return item.getClass().getName();
		}
	}

	@Override
	public int itemType(int i) {

		// Codes: array 1, function 2, map 3, numeric 4, string 5, anything else -1.
		XdmItem item = value.itemAt(i);

		if (item.isAtomicValue()) {

			AtomicValue av = (AtomicValue)item.getUnderlyingValue();
			if (av instanceof NumericValue) {

				return 4;
			}
			else {

				if (av instanceof StringValue) {

					return 5;
				}
				else {

					return -1;
				}
			}
		}
		else {

			try {

				if (item instanceof XdmArray) {

					return 1;
				}
				else {

					if (item instanceof XdmMap) {

						return 3;
					}
					else {

						if (item instanceof XdmFunctionItem) {

							return 2;
						}
					}
				}
			}
			catch (Throwable th) {
			}
			
			return -1;
		}
	}

	@Override
	public String route(int i) {

		if (!routesStored[i]) {

			try {

				routes[i] = router.find(value.itemAt(i));

				routesStored[i] = true;
			}
			catch (Exception e) {

				routes[i] = null;

				routesStored[i] = true;
			}
		}

		return routes[i];
	}
}
