/*
 * Evaluates boolean, arithmetic and string expressions against a database row with the fixture's
 * ExpressionEngine. The private builders assemble expression trees from a type and two operands.
 * Operands can be literals or queries on "self", so the row supplies values such as AGE and NAME.
 * The last test goes through ActionFactory instead, which wraps a non-query result as a
 * PrimitiveElement string and returns a query's result as database elements.
 */
package lordania.interpreter;

import static lordania.Example.col;
import static lordania.Example.integer;
import static lordania.Example.query;
import static lordania.Example.string;
import static lordania.Example.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import lordania.Example;
import lordania.dbmanager.DBElement;
import lordania.expression.ArithmeticExpression;
import lordania.expression.ArithmeticExpressionType;
import lordania.expression.BoolElement;
import lordania.expression.BooleanExpression;
import lordania.expression.BooleanExpressionType;
import lordania.expression.Expression;
import lordania.expression.ExpressionFactory;
import lordania.expression.StringExpression;
import lordania.expression.StringExpressionType;
import lordania.interpreter.actions.ActionFactory;
import lordania.interpreter.actions.PrimitiveElement;
import lordania.query.QueryBase;

public class ExpressionEngineTest {

	/**
	 * All expression nodes come from the shared EMF factory singleton.
	 */
	private static final ExpressionFactory factory = ExpressionFactory.eINSTANCE;
	private static Example example;
	private static ExpressionEngine engine;
	private static DBElement ana;

	@BeforeClass
	public static void setUp() throws Exception {
		example = new Example();
		engine = example.expressionEngine;
		// ana's PERSON row is the source for most tests, and its AGE is 45, as the MULT result of
		// 90 below shows.
		ana = example.row("PERSON", "ana@um.es");
	}

	/**
	 * Each builder sets a type and both operands. Unary operators pass null as the right operand.
	 */
	private static BooleanExpression bool(BooleanExpressionType type, Expression left, Expression right) {
		BooleanExpression exp = factory.createBooleanExpression();
		exp.setType(type);
		exp.setLeftOperand(left);
		exp.setRightOperand(right);
		return exp;
	}

	private static ArithmeticExpression arith(ArithmeticExpressionType type, Expression left, Expression right) {
		ArithmeticExpression exp = factory.createArithmeticExpression();
		exp.setType(type);
		exp.setLeftOperand(left);
		exp.setRightOperand(right);
		return exp;
	}

	private static StringExpression str(StringExpressionType type, Expression left, Expression right) {
		StringExpression exp = factory.createStringExpression();
		exp.setType(type);
		exp.setLeftOperand(left);
		exp.setRightOperand(right);
		return exp;
	}

	/**
	 * A literal truth value is a BoolElement whose type is INMEDIATE.
	 */
	private static BoolElement truth(boolean value) {
		BoolElement element = factory.createBoolElement();
		element.setType(BooleanExpressionType.INMEDIATE);
		element.setValue(value);
		return element;
	}

	@Test
	public void comparisonsOfQueriesAndLiterals() {
		assertTrue(engine.calculateBooleanExpression(ana, bool(BooleanExpressionType.GREATER, query("self", col("AGE")), integer(40))));
		// AGE is 45, so AGE <= 44 must be false.
		assertFalse(engine.calculateBooleanExpression(ana, bool(BooleanExpressionType.LESSEQ, query("self", col("AGE")), integer(44))));
		assertTrue(engine.calculateBooleanExpression(ana, bool(BooleanExpressionType.EQUALS, string("a"), string("a"))));
		assertTrue(engine.calculateBooleanExpression(ana, bool(BooleanExpressionType.DISTINCT, integer(1), integer(2))));
	}

	@Test
	public void andOrOfBooleanOperandsAndLiteralTruth() {
		assertFalse(engine.calculateBooleanExpression(ana, bool(BooleanExpressionType.AND, truth(true), truth(false))));
		assertTrue(engine.calculateBooleanExpression(ana, bool(BooleanExpressionType.OR, truth(false), truth(true))));
		// An AND whose right operand is an integer literal instead of a boolean is expected to
		// evaluate to false.
		assertFalse(engine.calculateBooleanExpression(ana, bool(BooleanExpressionType.AND, truth(true), integer(1))));
	}

	@Test
	public void startsWithAndEndsWithCompareTheOperandValues() {
		// The concatenation makes the operand "Ana!", so STARTSWITH checks the computed string
		// against "An".
		StringExpression name = str(StringExpressionType.CONCAT, query("self", col("NAME")), string("!"));
		assertTrue(engine.calculateBooleanExpression(ana, bool(BooleanExpressionType.STARTSWITH, name, string("An"))));
		assertTrue(engine.calculateBooleanExpression(ana, bool(BooleanExpressionType.ENDSWITH, string("B-12"), string("12"))));
		assertFalse(engine.calculateBooleanExpression(ana, bool(BooleanExpressionType.STARTSWITH, string("B-12"), string("12"))));
	}

	@Test
	public void arithmeticOverQueriesCountAndLength() {
		assertEquals(90f, engine.calculateArithmeticExpression(ana, arith(ArithmeticExpressionType.MULT, query("self", col("AGE")), integer(2))), 0f);
		// Division is done in floating point: 5 / 2 gives 2.5, not 2.
		assertEquals(2.5f, engine.calculateArithmeticExpression(ana, arith(ArithmeticExpressionType.DIVIDE, integer(5), integer(2))), 0f);
		// The nested sum is evaluated first: 5 - (2 + 2) = 1.
		assertEquals(1f, engine.calculateArithmeticExpression(ana, arith(ArithmeticExpressionType.MINUS, integer(5),
				arith(ArithmeticExpressionType.ADD, integer(2), integer(2)))), 0f);
		DBElement eva = example.row("STUDENT", "eva@um.es");
		// COUNT takes only a left operand, a query, and counts its rows. Eva has two
		// registrations.
		assertEquals(2f, engine.calculateArithmeticExpression(eva, arith(ArithmeticExpressionType.COUNT, query("self", table("REGISTRATION", null, null)), null)), 0f);
		assertEquals(7f, engine.calculateArithmeticExpression(ana, arith(ArithmeticExpressionType.LENGTH, integer(7), null)), 0f);
	}

	@Test
	public void stringOperations() {
		assertEquals("Ana Smith", engine.calculateStringExpression(ana, str(StringExpressionType.CONCAT, query("self", col("NAME")), string(" Smith"))));
		DBElement eva = example.row("PERSON", "eva@um.es");
		// Eva is not a lecturer, so this query finds nothing. CONCAT then yields only the "-"
		// literal, and TOUPPERCASE yields an empty string.
		QueryBase noOffice = query("self", table("LECTURER", null, null), col("OFFICE"));
		assertEquals("-", engine.calculateStringExpression(eva, str(StringExpressionType.CONCAT, noOffice, string("-"))));
		assertEquals("", engine.calculateStringExpression(eva, str(StringExpressionType.TOUPPERCASE, noOffice, null)));
		assertEquals("x", engine.calculateStringExpression(ana, str(StringExpressionType.TRIM, string(" x "), null)));
		assertEquals("ABC", engine.calculateStringExpression(ana, str(StringExpressionType.TOUPPERCASE, string("abc"), null)));
		assertEquals("abc", engine.calculateStringExpression(ana, str(StringExpressionType.TOLOWERCASE, string("ABC"), null)));
	}

	@Test
	public void trimAndCaseFunctionsTakeAQuery() {
		assertEquals("ANA", engine.calculateStringExpression(ana, str(StringExpressionType.TOUPPERCASE, query("self", col("NAME")), null)));
	}

	@Test
	public void actionFactoryGivesOneValueForEveryExpressionButAQuery() {
		ActionFactory actions = new ActionFactory(example.queryEngine, engine);
		// Numeric results come back as strings: 90 is written without a fraction, while 2.5 keeps
		// its decimal part.
		assertEquals("90", ((PrimitiveElement) actions.createAction(ana,
				arith(ArithmeticExpressionType.MULT, query("self", col("AGE")), integer(2))).execute()[0]).getValue());
		assertEquals("2.5", ((PrimitiveElement) actions.createAction(ana,
				arith(ArithmeticExpressionType.DIVIDE, integer(5), integer(2))).execute()[0]).getValue());
		assertEquals("true", ((PrimitiveElement) actions.createAction(ana, truth(true)).execute()[0]).getValue());
		// A query expression yields database elements rather than a primitive value.
		assertTrue(actions.createAction(ana, query("self", col("EMAIL"))).execute()[0] instanceof DBElement);
	}
}
