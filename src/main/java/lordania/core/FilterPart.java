/*
 * Rule part wrapping the single expression that serves as the rule's filter.
 */
package lordania.core;

import org.eclipse.emf.ecore.EObject;

import lordania.expression.Expression;

public interface FilterPart extends EObject {
	Expression getExpression() ;
	void setExpression(Expression value) ;
}
