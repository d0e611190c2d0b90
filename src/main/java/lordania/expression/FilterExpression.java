package lordania.expression;

/**
 * A filter over a table step, joined by AND or OR, or a comparison of one column.
 */
public interface FilterExpression extends Expression {
	Expression getLeftOperand();
	void setLeftOperand(Expression value);
	/**
	 * Shares BooleanExpressionType, so AND, OR and the comparisons all come from one operator set.
	 */
	BooleanExpressionType getType();
	void setType(BooleanExpressionType value);
	Expression getRightOperand();
	void setRightOperand(Expression value);
}
