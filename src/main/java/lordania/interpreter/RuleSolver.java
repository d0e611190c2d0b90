/*
 * Picks the rule of a Definition that maps a database element onto a target model feature.
 * locateRule walks the definition's rules in order and returns the first one that passes three
 * tests: its from part names the element's table, its filter (if it has one) is true for the
 * element, and its to part names the feature's type or a supertype. It returns null when no rule
 * passes. Filters are evaluated by an ExpressionEngine that the constructor builds from the same
 * DBManager and QueryEngine.
 */
package lordania.interpreter;

import java.util.Iterator;

import org.eclipse.gmt.modisco.core.modeling.ModelElement;

import lordania.core.Definition;
import lordania.core.FilterPart;
import lordania.core.FromPart;
import lordania.core.Rule;
import lordania.core.ToPart;
import lordania.dbmanager.DBElement;
import lordania.dbmanager.DBManager;
import lordania.expression.BooleanExpression;
import lordania.modelmanager.ModelManager;

public class RuleSolver {


	private Definition def;
	private DBManager dbManager;
	private QueryEngine queryEngine;
	private ModelManager modelManager;
	private ExpressionEngine expressionEngine;

	//________________________
	// CONSTRUCTOR METHODS
	//________________________

	public RuleSolver(Definition def, DBManager dbManager,
			QueryEngine queryEngine, ModelManager modelManager) {
		this.def = def;
		this.dbManager = dbManager;
		this.queryEngine = queryEngine;
		this.modelManager = modelManager;
		this.expressionEngine = new ExpressionEngine(dbManager, queryEngine); 
	}

	//_____________
	// PUBLIC METHODS
	//_____________

	public Rule locateRule(DBElement dbElement, ModelElement toFeature) {

		Iterator<Rule> iterator = def.getRules().iterator();
		while (iterator.hasNext()) {
			Rule rule = iterator.next();
			
			// First check if the fromPart of the rule matches with the table of the element
			if (conformsFromPart(rule.getFrom(), dbElement.getTable())) {

				// A rule without a filter accepts every element of its table.
				if (
					(rule.getFilter() == null) || (conformsFilterPart(rule.getFilter(), dbElement)) ) {

					// Now, if the filter is satisfied, check if the toElement of
					//   the rule matches with the expected toFeature; the first matching rule is returned
					if (conformsToPart(rule.getTo(), toFeature)) {
						return rule;
					}
				}
			}
		}
		return null;
	}


	/**
	 * Checks whether the filter of a rule holds for the given element
	 * @param filter
	 * @param dbElement
	 * @return
	 */
	public boolean conformsFilterPart(FilterPart filter, DBElement dbElement) {
		boolean result = false;
		// Only BooleanExpression filters are evaluated; a filter with any other kind of expression
		// yields false, so its rule is skipped.
		if (filter.getExpression() instanceof BooleanExpression) {
			BooleanExpression be = (BooleanExpression)filter.getExpression();
			result = expressionEngine.calculateBooleanExpression(dbElement, be);
		}
		return result;
	}
	
	private boolean conformsToPart(ToPart toPart,
			ModelElement feature) {
		String nameOfType = (String)feature.get("name");

		if (modelManager.sameType(toPart.getToElement(), nameOfType))
			return true;
		
		// Unlike sameType, this receives the feature itself rather than its name.
		if (modelManager.isSubtype(toPart.getToElement(), feature))
			return true;
		
		return false;
	}

	private boolean conformsFromPart(FromPart fromPart, String table) {
		String fromElement = fromPart.getFromElement();
		String sourceSchema = null, sourceTable = null;
		String targetSchema = null, targetTable = null;

		int sourceIndex;
		sourceIndex = fromElement.indexOf(".");
		// The index must be above 0, so a leading dot, as in ".T", is not read as a separator and
		// the whole string becomes the table name.
		if (sourceIndex > 0) {
			sourceSchema = fromElement.substring(0, sourceIndex);
			sourceTable = fromElement.substring(sourceIndex+1, fromElement.length());
		} else {
			sourceTable = fromElement;
		}
		int targetIndex;
		targetIndex = table.indexOf(".");
		if (targetIndex > 0) {
			targetSchema = table.substring(0, targetIndex);
			targetTable = table.substring(targetIndex+1, table.length());
		} else {
			targetTable = table;
		}
		// Table names must match, and schemas are compared only when both sides have one: from
		// "s.T" matches tables "T" and "s.T" but not "r.T", while from "T" matches "T" in any
		// schema.
		if (sourceTable != null && targetTable != null &&
				sourceTable.equals(targetTable)) {
			 if (sourceSchema == null || targetSchema == null) 
				return true;
			 else if (sourceSchema.equals(targetSchema))
				 return true;
		}
		
		return false;
	}
}
