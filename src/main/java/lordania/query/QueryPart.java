/*
 * Declares one query step with a type, value, contained filter, group-by string, parameter list
 * and optional next step, so steps can form a chain.
 */
package lordania.query;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import lordania.expression.FilterExpression;

public interface QueryPart extends EObject {

	QueryType getType();

	void setType(QueryType value);

	String getValue();

	void setValue(String value);

	FilterExpression getFilter();

	void setFilter(FilterExpression value);

	String getGroupBy();

	void setGroupBy(String value);

	EList<QueryParameter> getParams();

	QueryPart getNextQuery();

	void setNextQuery(QueryPart value);

} // QueryPart
