/*
 * Runs query expressions through the Example fixture's query engine and compares the values they
 * reach. A query starts at "self", the source row, or at "db". It then chains table steps, column
 * steps, markup functions and operations, each step working on the elements that the previous step
 * returned. The values helper reads each resulting element through the database manager, so the
 * tests compare plain strings in result order.
 */
package lordania.interpreter;

import static lordania.Example.col;
import static lordania.Example.filter;
import static lordania.Example.html;
import static lordania.Example.integer;
import static lordania.Example.part;
import static lordania.Example.query;
import static lordania.Example.string;
import static lordania.Example.table;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import lordania.Example;
import lordania.dbmanager.DBElement;
import lordania.expression.BooleanExpressionType;
import lordania.expression.ExpressionFactory;
import lordania.expression.FilterExpression;
import lordania.interpreter.actions.PrimitiveElement;
import lordania.interpreter.actions.QueryAction;
import lordania.interpreter.actions.ResultElement;
import lordania.query.QueryBase;
import lordania.query.QueryType;

public class DeclarativeQueryEngineTest {

	private static Example example;
	private static DBElement eva;

	@BeforeClass
	public static void setUp() throws Exception {
		example = new Example();
		eva = example.row("STUDENT", "eva@um.es");
	}

	/**
	 * Turns each element that the engine returns into its column value, keeping the engine's
	 * order.
	 */
	private static List<String> values(DBElement source, QueryBase query) {
		List<String> values = new ArrayList<String>();
		for (DBElement element : example.queryEngine.executeQueryExpression(source, query))
			values.add(example.dbManager.getDBElementValue(element));
		return values;
	}

	@Test
	public void columnOfTheSourceRow() {
		// A single column step on self reads that column of the source row. ADVISOR holds the
		// advisor's email.
		assertEquals(List.of("ana@um.es"), values(eva, query("self", col("ADVISOR"))));
		assertEquals(List.of("eva@um.es"), values(eva, query("self", col("EMAIL"))));
	}

	@Test
	public void foreignKeyColumnLeadsIntoTheReferencedTable() {
		// ADVISOR refers to another table, so the next column step reads OFFICE from the
		// referenced LECTURER row rather than from STUDENT.
		assertEquals(List.of("B-12"), values(eva, query("self", col("ADVISOR"), col("OFFICE"))));
		List<DBElement> advisor = example.queryEngine.executeQueryExpression(eva, query("self", col("ADVISOR")));
		// The element reached through the link carries the schema-qualified table name, and its
		// value is the advisor's key.
		assertEquals("university.LECTURER", advisor.get(0).getTable());
		assertEquals("ana@um.es", advisor.get(0).getValue());
		// The chain crosses four tables (registrations, their subject, its lecturer, that
		// lecturer's office) and is expected to yield the single value B-12.
		assertEquals(List.of("B-12"), values(eva, query("self", table("REGISTRATION", null, null), col("ASUBJECT"), col("LECTURER_ID"), col("OFFICE"))));
		assertEquals(List.of("Ana"), values(eva, query("self", col("ADVISOR"), col("EMAIL"), col("NAME"))));
	}

	@Test
	public void tableStepFromARowFollowsTheLink() {
		// A table step from a row follows the link from STUDENT to PHONE and yields both of eva's
		// phone rows, in that order.
		assertEquals(List.of("600111", "600222"), values(eva, query("self", table("PHONE", null, null), col("APHONE"))));
		assertEquals(2, example.queryEngine.executeQueryExpression(eva, query("self", table("REGISTRATION", null, null))).size());
	}

	@Test
	public void tableStepFromDbWithFiltersAndGroupBy() {
		FilterExpression and = ExpressionFactory.eINSTANCE.createFilterExpression();
		and.setType(BooleanExpressionType.AND);
		and.setLeftOperand(filter("CREDITS", BooleanExpressionType.EQUALS, integer(6)));
		and.setRightOperand(filter("LECTURER_ID", BooleanExpressionType.EQUALS, string("ana@um.es")));
		assertEquals(List.of("Databases"), values(eva, query("db", table("SUBJECT", and, null), col("TITLE"))));

		FilterExpression or = ExpressionFactory.eINSTANCE.createFilterExpression();
		or.setType(BooleanExpressionType.OR);
		or.setLeftOperand(filter("CODE", BooleanExpressionType.EQUALS, string("ALG")));
		or.setRightOperand(filter("CODE", BooleanExpressionType.EQUALS, string("MDE")));
		assertEquals(2, example.queryEngine.executeQueryExpression(eva, query("db", table("SUBJECT", or, null))).size());

		// With no filter, all three subjects come back, with titles in the order shown.
		assertEquals(List.of("Algebra", "Databases", "Model-driven engineering"),
				values(eva, query("db", table("SUBJECT", null, null), col("TITLE"))));
		// Grouping ana's subjects by CREDITS leaves one row per distinct credit value, here 4 and
		// 6.
		assertEquals(List.of("4", "6"), values(eva, query("db",
				table("SUBJECT", filter("LECTURER_ID", BooleanExpressionType.EQUALS, string("ana@um.es")), "CREDITS"), col("CREDITS"))));
	}

	@Test
	public void filterValueComesFromAQueryOnTheSourceRow() {
		// The filter's value is itself a query run on the source row. Rosa's ADVISOR email selects
		// the LECTURER row, whose OFFICE is A-3.
		assertEquals(List.of("A-3"), values(example.row("STUDENT", "rosa@um.es"),
				query("db", table("LECTURER", filter("EMAIL", BooleanExpressionType.EQUALS, query("self", col("ADVISOR"))), null), col("OFFICE"))));
	}

	@Test
	public void viewOfThePreambleIsQueried() {
		// SENIORS is a view from the preamble rather than a table, and a filter on it narrows the
		// result to Luis.
		assertEquals(List.of("Ana", "Luis"), values(eva, query("db", table("SENIORS", null, null), col("FULLNAME"))));
		assertEquals(List.of("Luis"), values(eva, query("db",
				table("SENIORS", filter("EMAIL", BooleanExpressionType.EQUALS, string("luis@um.es")), null), col("FULLNAME"))));
	}

	@Test
	public void countOperationGivesTheNumberOfRows() {
		// Runs through QueryAction instead of the values helper, because a count gives a
		// PrimitiveElement holding the number, not rows.
		ResultElement[] result = new QueryAction(query("self", table("PHONE", null, null), part(QueryType.OPERATION, "count")),
				eva, example.queryEngine, example.expressionEngine).execute();
		assertEquals("2", ((PrimitiveElement) result[0]).getValue());
	}

	@Test
	public void markupFunctionsReadHtmlAndWikiText() {
		DBElement ana = example.row("PERSON", "ana@um.es");
		// The html step reads, from the HOMEPAGE markup, the element whose class is "office". The
		// next assert selects by the "property" attribute instead.
		assertEquals(List.of("B-12"), values(ana, query("self", col("HOMEPAGE"), html("class", "office"))));
		assertEquals(List.of("A-3"), values(example.row("PERSON", "luis@um.es"), query("self", col("HOMEPAGE"), html("property", "room"))));
		// "parameter" takes a template name and a parameter name and reads the value from the WIKI
		// text.
		assertEquals(List.of("Murcia"), values(eva, query("self", col("WIKI"), html("parameter", "Infobox student", "city"))));
		// The outer template contains a nested {{Phone ...}} template, yet born is still found.
		// The second template, Club, is also reached in the same text.
		String wiki = "{{Infobox student|born=2004|contact={{Phone|home=600111}}}} {{Club|name=Chess}}";
		assertEquals("2004", new Functions().getParameter(wiki, "Infobox student", "born").get(0).getValue());
		assertEquals("Chess", new Functions().getParameter(wiki, "Club", "name").get(0).getValue());
	}

	@Test
	public void aColumnAfterAMarkupFunctionIsReadFromEveryElement() {
		// The sections function returns several elements, and the following column step reads
		// "title" from each of them in order.
		assertEquals(List.of("Hobbies", "Sports"), values(eva, query("self", col("WIKI"), html("sections", "2"), col("title"))));
	}
}
