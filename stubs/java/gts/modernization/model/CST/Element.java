/*
 * Stand-in for Gra2MoL's concrete syntax tree (Gra2MoL is served by no registry): an element of
 * the tree, of the kind named by its grammar rule or token. Written from LordaNia's callers.
 */
package gts.modernization.model.CST;

public abstract class Element {

	private String kind;

	protected Element(String kind) {
		this.kind = kind;
	}

	public String getKind() {
		return kind;
	}

	/**
	 * The text of the tokens below this element, joined in order.
	 */
	public abstract String getText();
}
