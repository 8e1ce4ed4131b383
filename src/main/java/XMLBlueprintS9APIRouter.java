/*
 * Indexes every value inside an XDM value by identity, recording for each a route string built
 * from array positions, map keys and child node names. find can then tell where a given item sits
 * within the original value.
 */
import java.util.IdentityHashMap;
import java.util.Map;

import net.sf.saxon.om.GroundedValue;
import net.sf.saxon.s9api.XdmArray;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmMap;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;

public class XMLBlueprintS9APIRouter
	{
	/**
	 * Keyed by identity of the underlying value, so only that same object is found, not an equal
	 * one; a value reached twice keeps its last route.
	 */
	private Map<GroundedValue, String> routeMap = new IdentityHashMap<GroundedValue, String>();

	public XMLBlueprintS9APIRouter(XdmValue itemsToRoute)
		{
		// The root itself maps to the empty route.
		fill(itemsToRoute, "");
		}

	public String find(XdmValue item)
		{
		// Returns null for any item not reached while filling.
		return routeMap.get(item.getUnderlyingValue());
		}

	protected void fill(XdmValue item, String route)
		{
		routeMap.put(item.getUnderlyingValue(), route);
		if( item instanceof XdmArray ) fillArray((XdmArray)item, route);
		else if( item instanceof XdmMap ) fillMap((XdmMap)item, route);
		else if( item instanceof XdmNode ) fillNode((XdmNode)item, route);
		}

	protected void fillArray(XdmArray array, String route)
		{
		for( int i=0; i<array.arrayLength(); i++ )
			{
			// Array members use 1-based positions, so the second member of the root array gets
			// route "?2".
			fill(array.get(i), route + "?" + (i+1));
			}
		}

	protected void fillMap(XdmMap map, String route)
		{
		for( Map.Entry<XdmAtomicValue, XdmValue> entry : map.entrySet() )
			{
			XdmAtomicValue key = entry.getKey();
			// Map entries append "?" and the key, so the value under key a in the root array's
			// first member gets "?1?a".
			fill(entry.getValue(), route + "?" + key);
			}
		}

	protected void fillNode(XdmNode node, String route)
		{
		for( XdmNode child : node.children() )
			{
			// Children append "/" and their node name; siblings with the same name share a route,
			// and a node without a name, such as text, adds "/null".
			fill(child, route + "/" + child.getNodeName());
			}
		}
	}
