package lordania.expression;

/**
 * A string operation; trim and the case changes read only the left operand.
 */
public interface StringExpression extends Expression {
	Expression getLeftOperand();
	void setLeftOperand(Expression value);
	/**
	 * The operator. StringExpressionType says which operators read the right operand.
	 */
	StringExpressionType getType();
	void setType(StringExpressionType value);
	Expression getRightOperand();
	void setRightOperand(Expression value);
}
