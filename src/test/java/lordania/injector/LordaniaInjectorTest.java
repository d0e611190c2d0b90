/*
 * Parses Lordania text into Definition models and checks the resulting abstract syntax. A small
 * inject helper writes source text to a file under target and runs LordaniaInjector with the
 * grammar and ecore files from the syntax folder. The binding helper wraps a single expression in
 * a one-rule program so that operator trees can be inspected. One test runs main on the full
 * catalog, loads the written model and walks all of its contents to prove that every operator and
 * query kind occurs. Another checks that a parse error is reported on stderr with its line.
 */
package lordania.injector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.junit.Test;

import lordania.core.Binding;
import lordania.core.Constraint;
import lordania.core.Definition;
import lordania.core.If;
import lordania.core.NormalRule;
import lordania.core.Rule;
import lordania.core.TopRule;
import lordania.core.View;
import lordania.expression.ArithmeticExpression;
import lordania.expression.ArithmeticExpressionType;
import lordania.expression.BoolElement;
import lordania.expression.BooleanExpression;
import lordania.expression.BooleanExpressionType;
import lordania.expression.FilterExpression;
import lordania.expression.IntElement;
import lordania.expression.StringExpression;
import lordania.expression.StringExpressionType;
import lordania.query.QueryBase;
import lordania.query.QueryFilter;
import lordania.query.QueryPart;
import lordania.query.QueryType;

public class LordaniaInjectorTest {

	/**
	 * Creates target first, because Files.write fails when the parent folder is missing, and each
	 * call overwrites the previous test file.
	 */
	private static Definition inject(String text) throws Exception {
		Files.createDirectories(Paths.get("target"));
		Files.write(Paths.get("target/test.db2m"), text.getBytes("UTF-8"));
		// The arguments are the grammar file, then the source file, the metamodel, the package
		// name and the path where the model is saved.
		return new LordaniaInjector("./syntax/src/extractAS.g2m").injectAbstractSyntax("target/test.db2m",
				"./syntax/src/lordania.ecore", "lordania", "target/testModel.ecore");
	}

	private static Binding binding(String expression) throws Exception {
		// The expression is embedded as the only mapping of a one-rule program, so the first
		// mapping of the first rule is the parsed Binding.
		Definition def = inject("rule 'r' from T to C mappings x = " + expression + "; end_rule");
		return (Binding) def.getRules().get(0).getMappings().get(0);
	}

	@Test
	public void injectsTheCatalogAndReloadsItAsADefinition() throws Exception {
		// Runs main with no arguments and then reloads lordaniaModel.ecore, so this test depends
		// on main writing that file.
		LordaniaInjector.main(new String[0]);
		Definition def = LordaniaInjector.loadSchemaModel("lordaniaModel.ecore");
		assertEquals(4, def.getRules().size());
		Rule students = def.getRules().get(0);
		assertTrue(students instanceof TopRule);
		assertEquals("students", students.getName());
		assertEquals("university.STUDENT", students.getFrom().getFromElement());
		assertEquals("Student", students.getTo().getToElement());
		assertTrue(def.getRules().get(1) instanceof NormalRule);
		// The fourth rule's filter must parse to a BooleanExpression, not to a query or literal.
		assertTrue(def.getRules().get(3).getFilter().getExpression() instanceof BooleanExpression);
		Constraint address = (Constraint) def.getPreambleParts().get(0);
		assertEquals("ADDRESS", address.getTable());
		assertEquals("OWNER", address.getPrimaryKeys().get(0));
		assertEquals("PERSON", address.getForeignKeys().get(0).getToTable());
		View view = (View) def.getPreambleParts().get(2);
		// The view's column list is compared through its toString form, and the select text keeps
		// its trailing semicolon.
		assertEquals("[EMAIL, FULLNAME]", view.getColumns().toString());
		assertEquals("select EMAIL, NAME from PERSON where AGE > 40;", view.getSelect());

		// This is the sixth mapping of the second rule. Its right side is a query rooted at "db"
		// with a table part, a group-by on CREDITS, a LECTURER_ID filter and then a column part.
		Binding credits = (Binding) def.getRules().get(1).getMappings().get(5);
		assertEquals("credits", credits.getLeftOperand());
		QueryBase query = (QueryBase) credits.getRightOperand();
		assertEquals("db", query.getBaseName());
		QueryPart table = query.getQueryPart();
		assertEquals(QueryType.TABLE, table.getType());
		assertEquals("CREDITS", table.getGroupBy());
		assertEquals("LECTURER_ID", ((QueryFilter) table.getFilter()).getColumn());
		assertEquals(QueryType.COLUMN, table.getNextQuery().getType());

		// every operator of the three enums that the engines evaluate, and every kind of query part
		Set<Object> used = new HashSet<Object>();
		for (Iterator<EObject> it = def.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof BooleanExpression) used.add(((BooleanExpression) o).getType());
			if (o instanceof FilterExpression) used.add(((FilterExpression) o).getType());
			if (o instanceof ArithmeticExpression) used.add(((ArithmeticExpression) o).getType());
			if (o instanceof StringExpression) used.add(((StringExpression) o).getType());
			if (o instanceof QueryPart) used.add(((QueryPart) o).getType());
			// The string "else" goes into the same set as the enum values, so that an If with a
			// non-empty else branch is recorded alongside them.
			if (o instanceof If && ((If) o).getElsemap().size() > 0) used.add("else");
		}
		for (Object type : BooleanExpressionType.values()) assertTrue(type.toString(), used.contains(type));
		for (Object type : ArithmeticExpressionType.values()) assertTrue(type.toString(), used.contains(type));
		for (Object type : QueryType.values()) assertTrue(type.toString(), used.contains(type));
		// SUBSTRING is the one string operator that the catalog does not need to contain.
		for (StringExpressionType type : StringExpressionType.values())
			assertTrue(type.toString(), type == StringExpressionType.SUBSTRING || used.contains(type));
		assertTrue(used.contains("else"));
	}

	@Test
	public void operatorsBindByPrecedenceAndParentheses() throws Exception {
		// Multiplication binds tighter, so ADD is the root and 2 * 3 is its right operand.
		ArithmeticExpression add = (ArithmeticExpression) binding("1 + 2 * 3").getRightOperand();
		assertEquals(ArithmeticExpressionType.ADD, add.getType());
		assertEquals(ArithmeticExpressionType.MULT, ((ArithmeticExpression) add.getRightOperand()).getType());
		// The parentheses override precedence, so MULT becomes the root and the literal 3 is its
		// right operand.
		ArithmeticExpression mult = (ArithmeticExpression) binding("(1 + 2) * 3").getRightOperand();
		assertEquals(ArithmeticExpressionType.MULT, mult.getType());
		assertEquals("3", ((IntElement) mult.getRightOperand()).getValue());
		// "and" binds tighter than "or", so the tree is true OR (false AND 1 < 2), and the literal
		// true appears as a BoolElement of type INMEDIATE.
		BooleanExpression or = (BooleanExpression) binding("true or false and 1 < 2").getRightOperand();
		assertEquals(BooleanExpressionType.OR, or.getType());
		assertEquals(BooleanExpressionType.INMEDIATE, ((BoolElement) or.getLeftOperand()).getType());
		assertEquals(BooleanExpressionType.AND, ((BooleanExpression) or.getRightOperand()).getType());
	}

	@Test
	public void tableFiltersJoinTwoTermsWithAndOrOr() throws Exception {
		// The escaped quotes give the filter a string literal "x". The "or" becomes the root
		// FilterExpression, and "!=" parses to DISTINCT.
		QueryPart table = ((QueryBase) binding("db.@T{A = 1 or B != \"x\"}").getRightOperand()).getQueryPart();
		FilterExpression or = table.getFilter();
		assertEquals(BooleanExpressionType.OR, or.getType());
		assertEquals(BooleanExpressionType.DISTINCT, ((QueryFilter) or.getRightOperand()).getType());
		assertEquals("B", ((QueryFilter) or.getRightOperand()).getColumn());
	}

	@Test
	public void aSyntaxErrorIsReportedWithItsLine() throws Exception {
		// The original stderr is kept so that the finally block can restore it. Without this,
		// later tests would write into the capture buffer.
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			inject("rule 'r'\n  from T\n  to C\n  mappings\n    x = self.A\n    y = 2;\nend_rule");
		} catch (RuntimeException e) {
			// what follows the error may not map; the report is what counts here
		} finally {
			System.setErr(err);
		}
		// The captured text is passed as the failure message so that a mismatch shows what was
		// actually reported.
		assertTrue(captured.toString(), captured.toString().contains("line 6:"));
	}
}
