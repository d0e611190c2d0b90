/*
 * Declares one creation method per expression class; ExpressionFactoryImpl.create picks among them
 * by classifier ID.
 */
package lordania.expression;

import org.eclipse.emf.ecore.EFactory;

import lordania.expression.impl.ExpressionFactoryImpl;

/**
 * Factory for the expression model classes.
 */
public interface ExpressionFactory extends EFactory {
	/**
	 * Taken from the package registry under the namespace URI when a factory is registered there,
	 * otherwise a new ExpressionFactoryImpl.
	 */
	ExpressionFactory eINSTANCE = ExpressionFactoryImpl.init();

	Expression createExpression();
	ArithmeticExpression createArithmeticExpression();
	BooleanExpression createBooleanExpression();
	FilterExpression createFilterExpression();
	StringExpression createStringExpression();
	StringElement createStringElement();
	IntElement createIntElement();
	BoolElement createBoolElement();
	ValuedElement createValuedElement();
	ExpressionPackage getExpressionPackage();
}
