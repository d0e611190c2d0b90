package lordania.expression;

/**
 * A boolean operation over two operands; INMEDIATE marks a literal truth value.
 */
public interface BooleanExpression extends Expression {
	Expression getLeftOperand();
	void setLeftOperand(Expression value);
	/**
	 * Set to INMEDIATE for a literal truth value; the implementation defaults to AND.
	 */
	BooleanExpressionType getType();
	void setType(BooleanExpressionType value);
	Expression getRightOperand();
	void setRightOperand(Expression value);
}
