/*
 * Holds a list copy of a string set so names can be read by index, in the set's iteration order.
 */
import java.util.ArrayList;
import java.util.Set;

public class XMLBlueprintS9APIXOMList implements XMLBlueprintXOMList {

	private ArrayList<String> arrayList;

	public XMLBlueprintS9APIXOMList(Set<String> set) {

		arrayList = new ArrayList<>(set);
	}

	@Override
	public int getLength() {

		return arrayList.size();
	}

	@Override
	public String name(int i) {

		return arrayList.get(i);
	}
}
