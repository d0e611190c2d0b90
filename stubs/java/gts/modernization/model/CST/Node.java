/*
 * Stand-in for Gra2MoL's concrete syntax tree: an inner node and its children in order.
 */
package gts.modernization.model.CST;

import java.util.ArrayList;
import java.util.List;

public class Node extends Element {

	private List<Element> children = new ArrayList<Element>();

	public Node(String kind) {
		super(kind);
	}

	public List<Element> getChildren() {
		return children;
	}

	@Override
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (Element child : children)
			text.append(child.getText());
		return text.toString();
	}
}
