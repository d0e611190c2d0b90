/*
 * Checks how RuleSolver.locateRule picks the rule for a database row and a target metamodel type.
 * setUp appends four NormalRules to the fixture's definition in a fixed order. The first rule has
 * a STARTSWITH filter on OFFICE, so rule order and filters decide which rule wins. The
 * ModelManager loads the university metamodel so that type names become EClasses, including
 * supertypes such as Person.
 */
package lordania.interpreter;

import static lordania.Example.col;
import static lordania.Example.query;
import static lordania.Example.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.gmt.modisco.core.modeling.ModelElement;
import org.junit.BeforeClass;
import org.junit.Test;

import lordania.Example;
import lordania.core.CoreFactory;
import lordania.core.FilterPart;
import lordania.core.FromPart;
import lordania.core.NormalRule;
import lordania.core.Rule;
import lordania.core.ToPart;
import lordania.dbmanager.DBElement;
import lordania.expression.BooleanExpression;
import lordania.expression.BooleanExpressionType;
import lordania.expression.ExpressionFactory;
import lordania.expression.StringExpression;
import lordania.expression.StringExpressionType;
import lordania.modelmanager.ModelManager;

public class RuleSolverTest {

	private static Example example;
	private static ModelManager modelManager;
	private static RuleSolver solver;

	/**
	 * Builds a NormalRule from a source table and a target class name. A filter part is attached
	 * only when a filter is given.
	 */
	private static Rule rule(String name, String from, String to, BooleanExpression filter) {
		NormalRule rule = CoreFactory.eINSTANCE.createNormalRule();
		rule.setName(name);
		FromPart fromPart = CoreFactory.eINSTANCE.createFromPart();
		fromPart.setFromElement(from);
		rule.setFrom(fromPart);
		ToPart toPart = CoreFactory.eINSTANCE.createToPart();
		toPart.setToElement(to);
		rule.setTo(toPart);
		if (filter != null) {
			FilterPart filterPart = CoreFactory.eINSTANCE.createFilterPart();
			filterPart.setExpression(filter);
			rule.setFilter(filterPart);
		}
		return rule;
	}

	@BeforeClass
	public static void setUp() throws Exception {
		example = new Example();
		// the lecturers whose office text starts with B go to a rule of their own
		StringExpression office = ExpressionFactory.eINSTANCE.createStringExpression();
		office.setType(StringExpressionType.CONCAT);
		office.setLeftOperand(query("self", col("OFFICE")));
		// Concatenating an empty string turns the OFFICE query result into a string for the
		// STARTSWITH comparison.
		office.setRightOperand(string(""));
		BooleanExpression startsWithB = ExpressionFactory.eINSTANCE.createBooleanExpression();
		startsWithB.setType(BooleanExpressionType.STARTSWITH);
		startsWithB.setLeftOperand(office);
		startsWithB.setRightOperand(string("B"));
		// The order matters: bLecturers comes before lecturers, so a lecturer whose office starts
		// with B is taken by the filtered rule first.
		example.definition.getRules().add(rule("students", "university.STUDENT", "Student", null));
		example.definition.getRules().add(rule("bLecturers", "university.LECTURER", "Lecturer", startsWithB));
		// This rule names its table without a schema, unlike the students and bLecturers rules.
		example.definition.getRules().add(rule("lecturers", "LECTURER", "Lecturer", null));
		example.definition.getRules().add(rule("subjects", "SUBJECT", "Subject", null));
		modelManager = new ModelManager("metamodels/university.ecore", "university");
		solver = new RuleSolver(example.definition, example.dbManager, example.queryEngine, modelManager);
	}

	private static String locate(DBElement element, String type) {
		// The target type is looked up as an EClass and wrapped in a ModelElement. A null rule
		// maps to a null name.
		Rule rule = solver.locateRule(element, new ModelElement(modelManager.getEClass(type)));
		return (rule == null) ? null : rule.getName();
	}

	@Test
	public void picksTheFirstRuleWhoseTableFilterAndTypeMatch() {
		DBElement ana = example.row("LECTURER", "ana@um.es");
		DBElement luis = example.row("LECTURER", "luis@um.es");
		// Ana's office B-12 passes the filter, and Luis's A-3 fails it and falls through to the
		// unfiltered rule.
		assertEquals("bLecturers", locate(ana, "Lecturer"));
		assertEquals("lecturers", locate(luis, "Lecturer"));
		// No rule maps LECTURER rows to Subject, so the result is null.
		assertNull(locate(ana, "Subject"));
	}

	@Test
	public void aRuleToASubtypeServesAFeatureOfItsSupertype() {
		// A rule producing Lecturer or Student serves a request for their supertype Person. The
		// subjects rule produces Subject, which does not.
		assertEquals("lecturers", locate(example.row("LECTURER", "luis@um.es"), "Person"));
		assertEquals("students", locate(example.row("STUDENT", "eva@um.es"), "Person"));
		assertNull(locate(example.row("SUBJECT", "DB"), "Person"));
	}

	@Test
	public void schemasAreComparedOnlyWhenBothSidesNameOne() {
		DBElement ana = example.row("LECTURER", "ana@um.es");
		// Uses ana's key with an "other" schema. bLecturers names the university schema and does
		// not match, while lecturers names none and does.
		DBElement otherAna = new DBElement("other.LECTURER", ana.getColumnIndex(), ana.getIdentifier(), null);
		assertEquals("lecturers", locate(otherAna, "Lecturer"));
		// The only STUDENT rule names the university schema, so a row from another schema finds no
		// rule.
		assertNull(locate(new DBElement("other.STUDENT", "EMAIL", "eva@um.es", null), "Student"));
	}
}
