/*
 * Checks the ProceduralQueryEngine, built directly on the fixture's database manager, on table and
 * column steps. A helper turns the engine's result elements into their column values. Queries
 * start at "self" from a STUDENT row or at "db" from an element for the database.
 */
package lordania.interpreter;

import static lordania.Example.col;
import static lordania.Example.query;
import static lordania.Example.table;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import lordania.Example;
import lordania.dbmanager.DBElement;
import lordania.query.QueryBase;

public class ProceduralQueryEngineTest {

	private static Example example;
	private static ProceduralQueryEngine engine;

	@BeforeClass
	public static void setUp() throws Exception {
		example = new Example();
		// A new engine over the same database manager, separate from the fixture's query engine.
		engine = new ProceduralQueryEngine(example.dbManager);
	}

	private static List<String> values(DBElement source, QueryBase query) {
		List<String> values = new ArrayList<String>();
		for (DBElement element : engine.executeQueryExpression(source, query))
			values.add(example.dbManager.getDBElementValue(element));
		return values;
	}

	@Test
	public void tableThenColumnSteps() {
		DBElement eva = example.row("STUDENT", "eva@um.es");
		// A table step follows the link into PHONE, and the column step reads APHONE from each
		// phone row.
		assertEquals(List.of("600111", "600222"), values(eva, query("self", table("PHONE", null, null), col("APHONE"))));
		assertEquals(List.of("B-12"), values(eva, query("self", col("ADVISOR"), col("OFFICE"))));
	}

	@Test
	public void tableStepFromTheDatabaseListsTheWholeTable() {
		// An element whose table is "Database" and whose key column and value are empty is the
		// source, and a table step from "db" then lists all three SUBJECT rows.
		DBElement database = new DBElement("Database", "", "", null);
		assertEquals(3, engine.executeQueryExpression(database, query("db", table("SUBJECT", null, null))).size());
	}
}
