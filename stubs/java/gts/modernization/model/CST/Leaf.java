/*
 * Stand-in for Gra2MoL's concrete syntax tree: a leaf holding the text of one token.
 */
package gts.modernization.model.CST;

public class Leaf extends Element {

	private String value;

	public Leaf(String kind, String value) {
		super(kind);
		this.value = value;
	}

	@Override
	public String getText() {
		return value;
	}
}
