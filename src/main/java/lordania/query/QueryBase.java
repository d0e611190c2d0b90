/*
 * Declares the model type that pairs a base name string with one contained query part.
 */
package lordania.query;

import lordania.expression.Expression;

public interface QueryBase extends Expression {

	String getBaseName();

	void setBaseName(String value);

	QueryPart getQueryPart();

	void setQueryPart(QueryPart value);

} // QueryBase
