import net.sf.saxon.s9api.Axis;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmNodeKind;
import net.sf.saxon.s9api.XdmSequenceIterator;

/**
 * Source position used to locate a node, where a text node borrows the position of a nearby node.
 */
public class XMLBlueprintS9APIXMLMoodyPint implements XMLBlueprintXMLMoodyPint {

	private int line;

	private int linepos;

	private int round;

	/*
	 * A text node is located through the nearest preceding node that carries a position:
	 * round is -1 for non-text nodes, 0 for a text node located by its parent,
	 * and otherwise the number of steps taken to reach the locating node.
	 */
	public XMLBlueprintS9APIXMLMoodyPint(XdmNode xdm) {

		if(xdm.getNodeKind() == XdmNodeKind.TEXT) {

			XdmNode previousSibling;

			if(xdm.axisIterator(Axis.PRECEDING_SIBLING).hasNext()) {

				int count;

				previousSibling = (XdmNode)xdm.axisIterator(Axis.PRECEDING_SIBLING).next(); count = 1;

				// Descends into the last child of each preceding element, skipping a trailing text
				// child in favour of its preceding sibling, until no element remains; count grows
				// by one per descent.
				while(previousSibling.getNodeKind() == XdmNodeKind.ELEMENT) {

					XdmNode lastChild;

					XdmSequenceIterator i = previousSibling.axisIterator(Axis.CHILD); lastChild = null;

					while(i.hasNext()) {

						lastChild = (XdmNode)i.next();
					}

					// An empty element stops the descent and supplies the position itself.
					if(lastChild == null) {

						break;
					}

					if(lastChild.getNodeKind() == XdmNodeKind.TEXT) {

						if(lastChild.axisIterator(Axis.PRECEDING_SIBLING).hasNext()) {

							lastChild = (XdmNode)lastChild.axisIterator(Axis.PRECEDING_SIBLING).next();
						}
						else {

							lastChild = null;
						}
					}

					if(lastChild == null) {

						break;
					}

					previousSibling = lastChild; count++;
				}

				line = previousSibling.getLineNumber();
				linepos = previousSibling.getColumnNumber();
				round = count;
			}
			else {

				// A text node with no preceding sibling takes its parent's position.
				previousSibling = (XdmNode)xdm.axisIterator(Axis.PARENT).next();

				line = previousSibling.getLineNumber();
				linepos = previousSibling.getColumnNumber();
				round = 0;
			}
		}
		else {

			line = xdm.getLineNumber();
			linepos = xdm.getColumnNumber();
			round = -1;
		}
	}

	@Override
	public int getLine() {

		return line;
	}

	@Override
	public int getLinepos() {

		return linepos;
	}

	@Override
	public int getRound() {

		return round;
	}
}
