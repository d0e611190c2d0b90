package lordania.interpreter.actions;

import lordania.dbmanager.DBElement;
import lordania.expression.ArithmeticExpression;
import lordania.expression.BooleanExpression;
import lordania.expression.Expression;
import lordania.expression.StringExpression;
import lordania.expression.ValuedElement;
import lordania.interpreter.ExpressionEngine;
import lordania.interpreter.QueryEngine;
import lordania.query.QueryBase;

/**
 * Builds the action for any right-hand expression: a query runs through the query engine, and every
 * other expression is computed by the expression engine into a single primitive value.
 */
public class ActionFactory {

	private QueryEngine queryEngine;
	private ExpressionEngine expressionEngine;

	public ActionFactory(QueryEngine queryEngine, ExpressionEngine expressionEngine) {
		this.queryEngine = queryEngine;
		this.expressionEngine = expressionEngine;
	}

	/**
	 * Every non-query expression yields exactly one PrimitiveElement. An expression of no listed
	 * kind yields one holding null, which bindings skip.
	 */
	public Action createAction(DBElement source, Expression exp) {
		if (exp instanceof QueryBase)
			return new QueryAction(exp, source, queryEngine, expressionEngine);
		String value = null;
		if (exp instanceof ValuedElement) {
			value = ((ValuedElement) exp).getValue();
		} else if (exp instanceof StringExpression) {
			value = expressionEngine.calculateStringExpression(source, (StringExpression) exp);
		} else if (exp instanceof ArithmeticExpression) {
			// Whole numbers are written without a fraction, so "3" and not "3.0" reaches an integer
			// attribute or a filter.
			float number = expressionEngine.calculateArithmeticExpression(source, (ArithmeticExpression) exp);
			// For example 3.0 gives "3" and 2.5 gives "2.5". NaN and infinities fail the test and
			// keep Float's own text.
			value = (number == (long) number) ? Long.toString((long) number) : Float.toString(number);
		} else if (exp instanceof BooleanExpression) {
			value = String.valueOf(expressionEngine.calculateBooleanExpression(source, (BooleanExpression) exp));
		}
		final ResultElement[] result = new ResultElement[] { new PrimitiveElement(value) };
		// The value is computed here, once, so every call to execute returns the same array
		// without evaluating again.
		return () -> result;
	}
}
