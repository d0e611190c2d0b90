/*
 * Stand-in for Gra2MoL: one query operation, the children (/) or the descendants (//) of a node
 * type; the type * takes any node.
 */
package gts.modernization.model.Gra2MoL.Core;

public class QueryOperation {

	private boolean descendants;
	private String kind;

	public QueryOperation(boolean descendants, String kind) {
		this.descendants = descendants;
		this.kind = kind;
	}

	public boolean isDescendants() {
		return descendants;
	}

	public String getKind() {
		return kind;
	}
}
