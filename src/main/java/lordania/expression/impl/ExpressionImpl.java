/*
 * Gives every expression object its EMF base; it adds no features of its own and only reports
 * EXPRESSION as its static metaclass.
 */
package lordania.expression.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import lordania.expression.Expression;
import lordania.expression.ExpressionPackage;

public class ExpressionImpl extends MinimalEObjectImpl.Container implements Expression {

	protected ExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionPackage.Literals.EXPRESSION;
	}

} // ExpressionImpl
