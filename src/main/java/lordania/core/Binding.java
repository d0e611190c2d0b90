/*
 * Statement that assigns an expression, the right operand, to a named left operand.
 */
package lordania.core;

import lordania.expression.Expression;

public interface Binding extends Statement {
	String getLeftOperand() ;
	void setLeftOperand(String value) ;
	Expression getRightOperand() ;
	void setRightOperand(Expression value) ;
}
