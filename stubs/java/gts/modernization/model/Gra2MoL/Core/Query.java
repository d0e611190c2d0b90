/*
 * Stand-in for Gra2MoL: a query, a sequence of operations from the rule's element; the nodes that
 * the last one reaches are collected.
 */
package gts.modernization.model.Gra2MoL.Core;

import java.util.ArrayList;
import java.util.List;

public class Query {

	private List<QueryOperation> operations = new ArrayList<QueryOperation>();

	public List<QueryOperation> getOperations() {
		return operations;
	}
}
