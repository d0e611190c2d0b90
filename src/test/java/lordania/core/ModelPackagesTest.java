/*
 * Checks the three generated EMF packages, core, expression and query. It verifies that each is
 * registered under its namespace URI and that features in one package are typed by classes of
 * another. It also checks that a definition built from all three survives an XMI save and reload.
 * The round trip builds a rule with a filter and an If holding a binding whose right side is a
 * two-part query. It saves this to target/definition.xmi from one resource set and loads it into a
 * fresh one, so nothing is shared in memory.
 */
package lordania.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

import lordania.expression.BoolElement;
import lordania.expression.BooleanExpression;
import lordania.expression.BooleanExpressionType;
import lordania.expression.ExpressionFactory;
import lordania.expression.ExpressionPackage;
import lordania.expression.IntElement;
import lordania.query.QueryBase;
import lordania.query.QueryFactory;
import lordania.query.QueryFilter;
import lordania.query.QueryPackage;
import lordania.query.QueryPart;
import lordania.query.QueryParameter;
import lordania.query.QueryType;

public class ModelPackagesTest {

	/**
	 * The factory singletons, shared by the round-trip test and columnQuery.
	 */
	private static final CoreFactory core = CoreFactory.eINSTANCE;
	private static final ExpressionFactory expr = ExpressionFactory.eINSTANCE;
	private static final QueryFactory query = QueryFactory.eINSTANCE;

	@Test
	public void thePackagesAreRegisteredAndLinkedAcrossEachOther() {
		// Touching eINSTANCE initializes a generated EMF package and registers it; assertSame
		// shows the global registry holds that very instance.
		assertSame(CorePackage.eINSTANCE, EPackage.Registry.INSTANCE.getEPackage(CorePackage.eNS_URI));
		assertSame(ExpressionPackage.eINSTANCE, EPackage.Registry.INSTANCE.getEPackage(ExpressionPackage.eNS_URI));
		assertSame(QueryPackage.eINSTANCE, EPackage.Registry.INSTANCE.getEPackage(QueryPackage.eNS_URI));
		// The cross-package links: a binding's right operand is typed by the expression package's
		// Expression, and a query filter inherits from its FilterExpression.
		assertSame(ExpressionPackage.Literals.EXPRESSION, CorePackage.Literals.BINDING__RIGHT_OPERAND.getEType());
		assertTrue(QueryPackage.Literals.QUERY_FILTER.getESuperTypes().contains(ExpressionPackage.Literals.FILTER_EXPRESSION));
		// Feature ID constants must agree with the IDs the metamodel computes, including features
		// inherited across packages.
		assertEquals(QueryPackage.QUERY_FILTER__EXPRESSION,
				QueryPackage.Literals.QUERY_FILTER.getFeatureID(QueryPackage.Literals.QUERY_FILTER__EXPRESSION));
		assertEquals(ExpressionPackage.BOOL_ELEMENT__VALUE,
				ExpressionPackage.Literals.BOOL_ELEMENT.getFeatureID(ExpressionPackage.Literals.BOOL_ELEMENT__VALUE));
	}

	@Test
	public void aDefinitionSavesToXmiAndLoadsBackWhole() throws Exception {
		Definition def = core.createDefinition();
		Constraint constraint = core.createConstraint();
		constraint.setTable("ADDRESS");
		constraint.getPrimaryKeys().add("OWNER");
		Key key = core.createKey();
		key.setFromTable("ADDRESS");
		key.setFromColumn("OWNER");
		key.setToTable("PERSON");
		key.setToColumn("EMAIL");
		constraint.getForeignKeys().add(key);
		View view = core.createView();
		view.setName("SENIORS");
		view.getColumns().add("EMAIL");
		view.setSelect("select EMAIL from PERSON;");
		def.getPreambleParts().add(constraint);
		def.getPreambleParts().add(view);

		// A rule from university.STUDENT to Student whose filter keeps rows with AGE greater than
		// 20.
		TopRule rule = core.createTopRule();
		rule.setName("students");
		FromPart from = core.createFromPart();
		from.setFromElement("university.STUDENT");
		rule.setFrom(from);
		ToPart to = core.createToPart();
		to.setToElement("Student");
		rule.setTo(to);
		FilterPart filter = core.createFilterPart();
		BooleanExpression greater = expr.createBooleanExpression();
		greater.setType(BooleanExpressionType.GREATER);
		greater.setLeftOperand(columnQuery("AGE"));
		IntElement twenty = expr.createIntElement();
		twenty.setValue("20");
		greater.setRightOperand(twenty);
		filter.setExpression(greater);
		rule.setFilter(filter);

		If ifStatement = core.createIf();
		BoolElement truth = expr.createBoolElement();
		// INMEDIATE is the enum literal as it is spelled in the expression package.
		truth.setType(BooleanExpressionType.INMEDIATE);
		truth.setValue(true);
		ifStatement.setExp(truth);
		Binding binding = core.createBinding();
		binding.setLeftOperand("subjects");
		QueryBase subjects = query.createQueryBase();
		subjects.setBaseName("db");
		QueryPart table = query.createQueryPart();
		table.setType(QueryType.TABLE);
		table.setValue("SUBJECT");
		table.setGroupBy("CODE");
		QueryFilter queryFilter = query.createQueryFilter();
		queryFilter.setType(BooleanExpressionType.EQUALS);
		queryFilter.setColumn("CODE");
		queryFilter.setExpression(columnQuery("ASUBJECT"));
		table.setFilter(queryFilter);
		QueryPart html = query.createQueryPart();
		html.setType(QueryType.HTML);
		html.setValue("class");
		QueryParameter param = query.createQueryParameter();
		// The parameter's string element has no value set; it must still come back equal after the
		// reload.
		param.setExpression(expr.createStringElement());
		html.getParams().add(param);
		table.setNextQuery(html);
		subjects.setQueryPart(table);
		binding.setRightOperand(subjects);
		ifStatement.getIfmap().add(binding);
		rule.getMappings().add(ifStatement);
		def.getRules().add(rule);

		File file = new File("target/definition.xmi");
		ResourceSet rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource out = rs.createResource(URI.createFileURI(file.getAbsolutePath()));
		out.getContents().add(def);
		// Null options means XMI's default save settings.
		out.save(null);

		// A second resource set forces the definition to be rebuilt from the file rather than
		// found in memory.
		ResourceSet rsIn = new ResourceSetImpl();
		rsIn.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource in = rsIn.getResource(URI.createFileURI(file.getAbsolutePath()), true);
		Definition loaded = (Definition) in.getContents().get(0);
		// EcoreUtil.equals compares the whole containment tree, attributes and references, so any
		// feature lost in the file fails here.
		assertTrue(EcoreUtil.equals(def, loaded));
		// Spot checks that follow the containment chain rule, If, binding, query and next part
		// down to the HTML part and the filter column.
		If loadedIf = (If) loaded.getRules().get(0).getMappings().get(0);
		QueryPart loadedPart = ((QueryBase) ((Binding) loadedIf.getIfmap().get(0)).getRightOperand()).getQueryPart();
		assertEquals(QueryType.HTML, loadedPart.getNextQuery().getType());
		assertEquals("CODE", ((QueryFilter) loadedPart.getFilter()).getColumn());
		assertTrue(((BoolElement) loadedIf.getExp()).isValue());
	}

	/**
	 * A one-part query on "self" naming a single column, used as an operand in both the filter and
	 * the query filter.
	 */
	private static QueryBase columnQuery(String column) {
		QueryBase base = query.createQueryBase();
		base.setBaseName("self");
		QueryPart part = query.createQueryPart();
		part.setType(QueryType.COLUMN);
		part.setValue(column);
		base.setQueryPart(part);
		return base;
	}
}
