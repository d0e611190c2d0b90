package lordania.interpreter;

import java.util.ArrayList;
import java.util.List;

import lordania.dbmanager.DBElement;
import lordania.dbmanager.DBLink;
import lordania.dbmanager.DBManager;
import lordania.query.QueryBase;
import lordania.query.QueryPart;
import lordania.query.QueryType;

/**
 * Evaluates the part chain one step at a time. Each part is applied to every element the previous
 * part produced.
 */
public class ProceduralQueryEngine extends QueryEngine {

	//________________________
	// CONSTRUCTORS
	//------------------

	public ProceduralQueryEngine(DBManager dbManager) {
		super(dbManager);
	}
	
	//________________________
	// INHERITED ABSTRACT METHODS
	//____________________________

	@Override
	public List<DBElement> executeQueryExpression(DBElement source, QueryBase query) {
		// Stays null when the query has no parts, so callers get null rather than an empty list.
		List<DBElement> result = null;
		if (query.getQueryPart() != null) {
			QueryPart queryPart = query.getQueryPart();
			
			//Execute query as procedural list of ANDs
			List<DBElement> iteration = new ArrayList<DBElement>();
			// The chain starts from the source alone. With two parts, the first expands the source
			// and the second expands each of those results.
			iteration.add(source);
			List<DBElement> queryResult = null;
			do {
				queryResult = new ArrayList<DBElement>();
				for (DBElement dbElement : iteration)
					queryResult.addAll(executeQueryPart(dbElement, queryPart));
				
				// The source is dropped from every step's result so it is never fed back into the
				// next part. Other repeated elements are kept.
				iteration = removeDuplicatedDBElements(source, queryResult);
				
				queryPart = queryPart.getNextQuery();
			} while (queryPart != null);
			result = iteration;
		}
		return result;
	}

	//______________________
	// PRIVATE METHODS
	//---------------------

	// Drops every element equal to the reference element
	private List<DBElement> removeDuplicatedDBElements(DBElement reference, List<DBElement> queryResult) {
		List<DBElement> result = new ArrayList<DBElement>();
		for (DBElement dbElement : queryResult) {
			if (!dbElement.equals(reference))
				result.add(dbElement);
		}
		return result;
	}

	private List<DBElement> executeQueryPart(DBElement dbElement, QueryPart queryPart)  {
		List<DBElement> result = new ArrayList<DBElement>();
		if (queryPart.getType().equals(QueryType.TABLE)) {
			//Look for table
			List <DBElement> partialResult = null;
			// An element whose table is "Database" lists the whole named table. Any other element
			// only follows its links into that table.
			if (dbElement.getTable().equals("Database")) {
				partialResult = dbManager.getAllDBElementsFromTable(queryPart.getValue());			
			} else {
				partialResult = dbManager.getDBElementsFromLinkedTables(dbElement, queryPart.getValue());
			}
			if (partialResult != null)
				result.addAll(partialResult);
		} else if (queryPart.getType().equals(QueryType.COLUMN)) {
	
			if (dbManager.containsColumn(dbElement.getTable(), queryPart.getValue())) {
				//Column is defined in the table: Return all desired elements.
				
				//Check if the column is a pointer to other table --> Execute Mapping.
				DBLink dbLink = dbManager.checkMapping(dbElement.getTable(), queryPart.getValue());	
				if (dbLink != null) {
					List <DBElement> partialResult;
					//Generate the columnIndex ("identifier") of toTable
					String [] columnIndex = new String[1];
					columnIndex[0] = dbLink.getToColumn();
					String [] indexvalue = new String[1];
					
					//IndexValue is the value of the mapped column
					DBElement auxDBElement = 
						new DBElement(dbElement.getTable(), 
								dbElement.getColumnIndex(), 
								dbElement.getIdentifier(), 
								queryPart.getValue());
					indexvalue[0] = dbManager.getDBElementValue(auxDBElement);
					
					partialResult = dbManager.getDBElementsFromTable(dbLink.getToTable(), columnIndex, indexvalue);
					if (partialResult != null) {
						//Set desired column to the DBElements --> ToColumn
						setDesiredColumn(partialResult, dbLink.getToColumn());
						result.addAll(partialResult);
					}
				} else {
					//Create an DBElement with the value of a column
					result.add(new DBElement(
							dbElement.getTable(), 
							dbElement.getColumnIndex(), 
							dbElement.getIdentifier(), 
							queryPart.getValue()));
				}
			} else {
				//Column is not defined in the table.
				
				//Find a table that have such a column
				String table = locateTable(dbElement, queryPart.getValue());
				
				//If there is such a table
				if (table != null) {
					//Get DBElements from table
					List<DBElement> partialResult = dbManager.getDBElementsFromLinkedTables(dbElement, table);
					//Set desired column to DBElements
					partialResult = setDesiredColumn(partialResult, queryPart.getValue());
					result.addAll(partialResult);
				}
			}
		}		
		
		return result;	
	}

	private List<DBElement> setDesiredColumn(List<DBElement> partialResult, String value) {
		for (DBElement dbElement : partialResult) {
			dbElement.setDesiredColumn(value);
		}
		return null;
	}

	private String locateTable(DBElement dbElement, String value) {
		return null;
	}
}
