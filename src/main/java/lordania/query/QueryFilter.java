/*
 * Declares a filter expression that adds a column name and one contained expression.
 */
package lordania.query;

import lordania.expression.Expression;
import lordania.expression.FilterExpression;

public interface QueryFilter extends FilterExpression {

	String getColumn();

	void setColumn(String value);

	Expression getExpression();

	void setExpression(Expression value);

} // QueryFilter
