package lordania.expression;

/**
 * A true or false literal, evaluated as a boolean expression of type INMEDIATE.
 */
public interface BoolElement extends BooleanExpression {
	/**
	 * A primitive boolean, so the literal can never be null.
	 */
	boolean isValue();
	void setValue(boolean value);
}
