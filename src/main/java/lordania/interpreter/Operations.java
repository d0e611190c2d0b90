package lordania.interpreter;

import java.util.ArrayList;
import java.util.List;

import lordania.dbmanager.DBElement;
import lordania.interpreter.actions.PrimitiveElement;
import lordania.interpreter.actions.ResultElement;
import lordania.query.QueryBase;
import lordania.query.QueryPart;
import lordania.query.QueryType;

/**
 * Helpers for queries whose part chain contains an OPERATION part.
 */
public class Operations {

	//________________
	// AUXILIAR METHODS
	//----------------

	/**
	 * Method that determines if a query has an operation expression.
	 */
	public static boolean isOperation(QueryBase qbase) {
		QueryPart qp;

		// Go the end of the expression extracting the fields
		qp = qbase.getQueryPart();
		boolean isOperation = false;
		// Walks the whole chain instead of stopping at the first OPERATION part. Any operation
		// part anywhere makes the result true.
		while (qp != null) {
			if (qp.getType() == QueryType.OPERATION)
				isOperation = true;
			
			qp = qp.getNextQuery();
		}
		return isOperation;
	}

	/**
	 * Apply an operator (expressed in the query) to a set of dbElements. It
	 * returns an array of PrimitiveElements as result. The only supported
	 * operator is: count
	 */
	public ResultElement[] executeOperation(List<DBElement> dbElements, QueryBase query){ 
		List<ResultElement> resultList = new ArrayList<ResultElement>();
		QueryPart opQuerypart = null;
		QueryPart qp = null;
		for (qp = query.getQueryPart(); qp != null; qp = qp.getNextQuery()) {
			if (qp.getType() == QueryType.OPERATION) {	
				// Obtain the first operation queryPart
				opQuerypart = qp;
				break;
			}
		}

		// qp is non-null here only when the loop broke on an OPERATION part, so only the first
		// operation counts. Any operator other than "count" yields an empty array, not null.
		if (qp != null && qp.getValue().equals("count"))  {

			// Three incoming elements give a single result holding "3".
			int countValue = dbElements.size();
				
			PrimitiveElement pe = new PrimitiveElement(Integer.toString(countValue));
			resultList.add(pe);
			
		}
		ResultElement[] result = new ResultElement[resultList.size()];
		result = resultList.toArray(result);
		return result;
	}

}
