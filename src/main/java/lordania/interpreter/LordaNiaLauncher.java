/*
 * Drives one transformation from a configuration. launch builds the collaborators in a fixed
 * order, runs each top rule over its table and then saves the objects that have no container.
 * applyRule, executeStatements and executeBinding call one another recursively, because a
 * reference binding can fire another rule chosen by RuleSolver. The created map, shared by all
 * three, keeps each rule-and-row pair to a single object.
 */
package lordania.interpreter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmt.modisco.core.modeling.Model;
import org.eclipse.gmt.modisco.core.modeling.ModelElement;

import lordania.core.Binding;
import lordania.core.Definition;
import lordania.core.If;
import lordania.core.Rule;
import lordania.core.Statement;
import lordania.core.TopRule;
import lordania.dbmanager.DBElement;
import lordania.dbmanager.DBManager;
import lordania.expression.BooleanExpression;
import lordania.injector.LordaniaInjector;
import lordania.interpreter.actions.ActionFactory;
import lordania.interpreter.actions.PrimitiveElement;
import lordania.interpreter.actions.ResultElement;
import lordania.modelmanager.ModelManager;

/**
 * Runs one transformation: injects the definition, evaluates its rules against the database and
 * saves the target model. Top rules run on every row of their table that passes their filter; a
 * normal rule runs when a reference asks for one of its rows. Each rule makes one object per row,
 * reused wherever that row is reached again.
 */
public class LordaNiaLauncher {

	/**
	 * Set by the constructor. The other fields stay null until launch assigns them.
	 */
	private LordaNiaConfiguration config;
	private LordaNiaDebugger debugger;
	private DBManager dbManager;
	private ExpressionEngine expressionEngine;
	private ActionFactory actionFactory;
	private ModelManager modelManager;
	private RuleSolver ruleSolver;

	// Objects made so far: by rule, then by the key of the row
	private Map<Rule, Map<String, EObject>> created = new LinkedHashMap<Rule, Map<String, EObject>>();

	public LordaNiaLauncher(LordaNiaConfiguration config) {
		this.config = config;
	}

	/**
	 * The query engine is built before the expression engine and action factory, since both take
	 * it. It then receives both through setters, because each of the three needs the others.
	 */
	public void launch() {
		LordaNiaDebugger.setQuiet(!config.isDebug());
		debugger = LordaNiaDebugger.createInstance();

		// The definition is injected first, because the database manager, query engine and rule
		// solver are all built from it.
		Definition definition = new LordaniaInjector(config.getG2mPath()).injectAbstractSyntax(
				config.getCsPath(), config.getASPath(), config.getASPackage(), config.getASResultPath());
		dbManager = DBManager.createDBManager(config.getDbType(), config.getHost(), config.getDatabase(),
				config.getUser(), config.getPassword(), definition);
		DeclarativeQueryEngine queryEngine = new DeclarativeQueryEngine(dbManager, definition);
		expressionEngine = new ExpressionEngine(dbManager, queryEngine);
		actionFactory = new ActionFactory(queryEngine, expressionEngine);
		queryEngine.setExpressionEngine(expressionEngine);
		queryEngine.setActionFactory(actionFactory);
		modelManager = new ModelManager(config.getMetamodelPath(), config.getMetamodelPrefix());
		ruleSolver = new RuleSolver(definition, dbManager, queryEngine, modelManager);

		// Only TopRule instances start work here. Other rules run only when a binding reaches one
		// of their rows through applyRule.
		for (Rule rule : definition.getRules()) {
			if (rule instanceof TopRule) {
				debugger.print("Top rule " + rule.getName());
				debugger.incDeep();
				for (DBElement element : dbManager.getAllDBElementsFromTable(rule.getFrom().getFromElement())) {
					// A rule without a filter takes every row of its source table.
					if (rule.getFilter() == null || ruleSolver.conformsFilterPart(rule.getFilter(), element))
						applyRule(rule, element);
				}
				debugger.decDeep();
			}
		}

		// Contained objects are saved inside their containers
		List<EObject> roots = new ArrayList<EObject>();
		// Both maps are LinkedHashMaps, so roots are saved in order of first rule use, then row
		// creation.
		for (Map<String, EObject> objects : created.values()) {
			for (EObject object : objects.values()) {
				if (object.eContainer() == null)
					roots.add(object);
			}
		}
		modelManager.save(new Model(roots), config.getResultPath());
		debugger.print("Model saved to " + config.getResultPath());
		debugger.finalizeTrace();
	}

	/**
	 * Memoises by rule and row key. The new object is registered before its statements run, so
	 * cycles end. For example, if rule A on row 7 reaches row 9, whose rule points back to row 7,
	 * the second visit returns the half-built object.
	 */
	private EObject applyRule(Rule rule, DBElement element) {
		Map<String, EObject> objects = created.get(rule);
		if (objects == null) {
			objects = new LinkedHashMap<String, EObject>();
			created.put(rule, objects);
		}
		EObject object = objects.get(element.getKey());
		if (object != null)
			return object;
		// ModelManager throws IllegalArgumentException when the rule's target class is not in the
		// metamodel package.
		object = modelManager.createElement(rule.getTo().getToElement());
		objects.put(element.getKey(), object);
		debugger.print("Rule " + rule.getName() + " on " + element);
		debugger.incDeep();
		executeStatements(rule.getMappings(), object, element);
		debugger.decDeep();
		return object;
	}

	/**
	 * Statements that are neither Binding nor If are skipped. Each If runs its chosen branch
	 * recursively against the same object and row.
	 */
	private void executeStatements(List<Statement> statements, EObject object, DBElement element) {
		for (Statement statement : statements) {
			if (statement instanceof Binding) {
				executeBinding((Binding) statement, object, element);
			} else if (statement instanceof If) {
				If ifStatement = (If) statement;
				boolean condition = expressionEngine.calculateBooleanExpression(element, (BooleanExpression) ifStatement.getExp());
				debugger.print("If: " + condition);
				executeStatements(condition ? ifStatement.getIfmap() : ifStatement.getElsemap(), object, element);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void executeBinding(Binding binding, EObject object, DBElement element) {
		// The left operand names a feature of the created object's class; an unknown name stops
		// the whole launch.
		EStructuralFeature feature = object.eClass().getEStructuralFeature(binding.getLeftOperand());
		if (feature == null)
			throw new IllegalArgumentException("No feature " + binding.getLeftOperand() + " in " + object.eClass().getName());
		// A query action may return null; the loop then adds nothing.
		ResultElement[] results = actionFactory.createAction(element, binding.getRightOperand()).execute();
		List<Object> values = new ArrayList<Object>();
		for (int i = 0; results != null && i < results.length; i++) {
			ResultElement result = results[i];
			// Attributes take text: a primitive's value or the row's database value. Null texts
			// are dropped. The rest is converted by the attribute's data type, so "3" becomes the
			// integer 3 for an EInt attribute.
			if (feature instanceof EAttribute) {
				String text = (result instanceof PrimitiveElement) ? ((PrimitiveElement) result).getValue()
						: dbManager.getDBElementValue((DBElement) result);
				if (text != null)
					values.add(EcoreUtil.createFromString((EDataType) feature.getEType(), text));
			} else if (result instanceof DBElement) {
				// A reference accepts only row results. locateRule picks the rule for the row and
				// the reference's class, and rows with no matching rule are dropped.
				ModelElement type = new ModelElement(((EReference) feature).getEReferenceType());
				Rule target = ruleSolver.locateRule((DBElement) result, type);
				if (target != null)
					values.add(applyRule(target, (DBElement) result));
			}
		}
		debugger.print(binding.getLeftOperand() + " = " + values);
		// Many-valued features are appended to, not replaced. A single-valued feature takes the
		// first value, and an empty result leaves it unchanged.
		if (feature.isMany())
			((List<Object>) object.eGet(feature)).addAll(values);
		else if (!values.isEmpty())
			object.eSet(feature, values.get(0));
	}
}
