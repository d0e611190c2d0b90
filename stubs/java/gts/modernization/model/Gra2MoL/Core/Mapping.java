/*
 * Stand-in for Gra2MoL: a binding of a feature to the nodes of a named query, or to a literal value.
 */
package gts.modernization.model.Gra2MoL.Core;

public class Mapping {

	private String feature;
	private String query;
	private String literal;

	public Mapping(String feature, String query, String literal) {
		this.feature = feature;
		this.query = query;
		this.literal = literal;
	}

	public String getFeature() {
		return feature;
	}

	public String getQuery() {
		return query;
	}

	/**
	 * Null when the binding names a query.
	 */
	public String getLiteral() {
		return literal;
	}
}
