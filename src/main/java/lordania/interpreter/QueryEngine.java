package lordania.interpreter;

import java.util.List;

import lordania.dbmanager.DBElement;
import lordania.dbmanager.DBManager;
import lordania.query.QueryBase;
import lordania.query.QueryPart;
import lordania.query.QueryType;

/**
 * Base for query strategies; subclasses reach the database only through dbManager.
 */
public abstract class QueryEngine {
	protected DBManager dbManager;
	
	public QueryEngine(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	//_______________
	// ABSTRACT METHODS
	//----------------

	public abstract List<DBElement> executeQueryExpression(DBElement source,
			QueryBase query);
	
	//_________________
	// AUXILIAR METHODS
	//---------------

	/**
	 * Print a Query into standardOut, in a valid format
	 * Format: [base.part.part] where @ prefixes a table part
	 * @param query
	 */
	public static void printQuery(QueryBase query) {
		String sol = query.getBaseName() + ".";
		QueryPart qp = query.getQueryPart();
		while (qp != null) {
			sol += ((qp.getType() == QueryType.TABLE) ? "@" : "") + qp.getValue();
			if (qp.getNextQuery() != null)
				sol += ".";
			qp = qp.getNextQuery();
		}
		sol = "[" + sol + "]";
		System.out.println(sol);
	}
	
}
