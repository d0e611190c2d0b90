package lordania.interpreter.actions;

import java.util.List;

import lordania.dbmanager.DBElement;
import lordania.expression.Expression;
import lordania.interpreter.ExpressionEngine;
import lordania.interpreter.Operations;
import lordania.interpreter.QueryEngine;
import lordania.query.QueryBase;

/**
 * Runs a query for the source row. When the query holds an operation part, the operation is applied
 * to the rows found and its values are the result.
 */
public class QueryAction implements Action {

	private Expression expression;
	private DBElement source;
	private QueryEngine queryEngine;
	private ExpressionEngine expressionEngine;

	public QueryAction(Expression expression, DBElement source, QueryEngine queryEngine,
			ExpressionEngine expressionEngine) {
		this.expression = expression;
		this.source = source;
		this.queryEngine = queryEngine;
		this.expressionEngine = expressionEngine;
	}

	/**
	 * Null when the engine gives no list, as ProceduralQueryEngine does for a query without parts.
	 */
	@Override
	public ResultElement[] execute() {
		// The factory builds this action only for QueryBase expressions, so the cast holds for
		// actions made there.
		QueryBase query = (QueryBase) expression;
		List<DBElement> rows = queryEngine.executeQueryExpression(source, query);
		if (rows == null)
			return null;
		// With an operation part, the rows found are the operation's input and are not returned
		// themselves.
		if (Operations.isOperation(query))
			return new Operations().executeOperation(rows, query);
		// Rows keep the order the engine found them in. An empty list gives an empty array.
		return rows.toArray(new ResultElement[rows.size()]);
	}
}
