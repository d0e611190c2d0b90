/*
 * Declares a query parameter that holds one contained expression.
 */
package lordania.query;

import org.eclipse.emf.ecore.EObject;

import lordania.expression.Expression;

public interface QueryParameter extends EObject {

	Expression getExpression();

	void setExpression(Expression value);

} // QueryParameter
