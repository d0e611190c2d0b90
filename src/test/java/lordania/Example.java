/*
 * Builds the university example in its constructor and gives tests static builders for query
 * models. The constructor first loads the chosen database through ExampleDatabase. It then fills a
 * definition's preamble with the ADDRESS and SENIORS constraints and the SENIORS view, and creates
 * the manager from that definition. After that it creates the declarative engine, the expression
 * engine and the action factory, each handed the objects made before it. The static builders turn
 * plain strings and ints into query, expression and filter objects, so a test can write a query
 * inline.
 */
package lordania;

import lordania.core.Constraint;
import lordania.core.CoreFactory;
import lordania.core.Definition;
import lordania.core.Key;
import lordania.core.View;
import lordania.dbmanager.DBElement;
import lordania.dbmanager.DBManager;
import lordania.expression.Expression;
import lordania.expression.ExpressionFactory;
import lordania.expression.FilterExpression;
import lordania.expression.IntElement;
import lordania.expression.StringElement;
import lordania.interpreter.DeclarativeQueryEngine;
import lordania.interpreter.ExpressionEngine;
import lordania.interpreter.actions.ActionFactory;
import lordania.query.QueryBase;
import lordania.query.QueryFactory;
import lordania.query.QueryParameter;
import lordania.query.QueryPart;
import lordania.query.QueryType;

/**
 * The university example joined as the launcher joins it: a definition whose preamble declares the
 * keys of ADDRESS and the view SENIORS, the MySQL manager, and the declarative engine handed its
 * expression engine and action factory. Also builders for queries.
 */
public class Example {

	/**
	 * Created at field initialization, so it already exists when the constructor adds the preamble
	 * parts and then hands it to the manager and the query engine.
	 */
	public final Definition definition = CoreFactory.eINSTANCE.createDefinition();
	public final DBManager dbManager;
	public final DeclarativeQueryEngine queryEngine;
	public final ExpressionEngine expressionEngine;

	public Example() throws Exception {
		this(DBManager.DBManagerTypes.MYSQL);
	}

	/**
	 * Any type other than MYSQL is treated as Firebird, both here and when the manager is created
	 * below.
	 */
	public Example(DBManager.DBManagerTypes type) throws Exception {
		if (type == DBManager.DBManagerTypes.MYSQL)
			ExampleDatabase.loadMySQL();
		else
			ExampleDatabase.loadFirebird();
		CoreFactory core = CoreFactory.eINSTANCE;
		Constraint address = core.createConstraint();
		address.setTable("ADDRESS");
		address.getPrimaryKeys().add("OWNER");
		Key key = core.createKey();
		key.setFromTable("ADDRESS");
		key.setFromColumn("OWNER");
		key.setToTable("PERSON");
		key.setToColumn("EMAIL");
		address.getForeignKeys().add(key);
		Constraint seniors = core.createConstraint();
		seniors.setTable("SENIORS");
		seniors.getPrimaryKeys().add("EMAIL");
		View view = core.createView();
		view.setName("SENIORS");
		view.getColumns().add("EMAIL");
		view.getColumns().add("FULLNAME");
		// The select yields two columns, one for each of the two names the view lists above.
		view.setSelect("select EMAIL, NAME from PERSON where AGE > 40;");
		definition.getPreambleParts().add(address);
		definition.getPreambleParts().add(seniors);
		definition.getPreambleParts().add(view);
		// MySQL is reached by database name as root with an empty password; Firebird by the
		// database file path as SYSDBA, with the password read from the server's own file.
		dbManager = (type == DBManager.DBManagerTypes.MYSQL)
				? DBManager.createDBManager(type, "localhost", "university", "root", "", definition)
				: DBManager.createDBManager(type, "localhost", ExampleDatabase.FIREBIRD_DATABASE, "SYSDBA",
						ExampleDatabase.firebirdPassword(), definition);
		// The order matters: the expression engine needs the query engine, so the query engine is
		// given its expression engine only afterwards, and the action factory, which needs both,
		// is set last.
		queryEngine = new DeclarativeQueryEngine(dbManager, definition);
		expressionEngine = new ExpressionEngine(dbManager, queryEngine);
		queryEngine.setExpressionEngine(expressionEngine);
		queryEngine.setActionFactory(new ActionFactory(queryEngine, expressionEngine));
	}

	/** The row of the table whose first key column holds the value. */
	public DBElement row(String table, String key) {
		// Scans every row of the table and returns the first whose identifier starts with the key;
		// null when none matches.
		for (DBElement element : dbManager.getAllDBElementsFromTable(table)) {
			if (element.getIdentifier()[0].equals(key))
				return element;
		}
		return null;
	}

	/**
	 * Needs at least one part, since parts[0] is read unconditionally. With parts a, b, c the loop
	 * sets a's next to b and b's next to c, and c keeps whatever next it had.
	 */
	public static QueryBase query(String base, QueryPart... parts) {
		QueryBase query = QueryFactory.eINSTANCE.createQueryBase();
		query.setBaseName(base);
		query.setQueryPart(parts[0]);
		for (int i = 1; i < parts.length; i++)
			parts[i - 1].setNextQuery(parts[i]);
		return query;
	}

	public static QueryPart part(QueryType type, String value) {
		QueryPart part = QueryFactory.eINSTANCE.createQueryPart();
		part.setType(type);
		part.setValue(value);
		return part;
	}

	public static QueryPart col(String column) {
		return part(QueryType.COLUMN, column);
	}

	public static QueryPart table(String table, FilterExpression filter, String groupBy) {
		QueryPart part = part(QueryType.TABLE, table);
		part.setFilter(filter);
		part.setGroupBy(groupBy);
		return part;
	}

	/**
	 * Each string becomes a StringElement wrapped in its own QueryParameter, added in argument
	 * order.
	 */
	public static QueryPart html(String function, String... params) {
		QueryPart part = part(QueryType.HTML, function);
		for (String param : params) {
			QueryParameter parameter = QueryFactory.eINSTANCE.createQueryParameter();
			parameter.setExpression(string(param));
			part.getParams().add(parameter);
		}
		return part;
	}

	public static StringElement string(String value) {
		StringElement element = ExpressionFactory.eINSTANCE.createStringElement();
		element.setValue(value);
		return element;
	}

	/**
	 * The element holds the number as text: integer(40) stores "40".
	 */
	public static IntElement integer(int value) {
		IntElement element = ExpressionFactory.eINSTANCE.createIntElement();
		element.setValue(Integer.toString(value));
		return element;
	}

	/**
	 * The filter compares the named column with the value expression, using the given comparison
	 * type.
	 */
	public static lordania.query.QueryFilter filter(String column, lordania.expression.BooleanExpressionType type, Expression value) {
		lordania.query.QueryFilter filter = QueryFactory.eINSTANCE.createQueryFilter();
		filter.setColumn(column);
		filter.setType(type);
		filter.setExpression(value);
		return filter;
	}
}
