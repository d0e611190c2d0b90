package lordania.expression;

/**
 * An arithmetic operation over two operands; count and length read only the left one.
 */
public interface ArithmeticExpression extends Expression {
	Expression getLeftOperand();
	void setLeftOperand(Expression value);
	ArithmeticExpressionType getType();
	void setType(ArithmeticExpressionType value);
	/**
	 * Read only when getType is ADD, MINUS, DIVIDE or MULT.
	 */
	Expression getRightOperand();
	void setRightOperand(Expression value);
}
