/*
 * Statement holding an expression and two statement lists, ifmap and elsemap, for its branches.
 */
package lordania.core;

import org.eclipse.emf.common.util.EList;

import lordania.expression.Expression;

public interface If extends Statement {
	Expression getExp() ;
	void setExp(Expression value) ;
	EList<Statement> getIfmap();
	EList<Statement> getElsemap();
}
