/*
 * Builds and holds the Ecore metadata for the core model: one EClass per model type plus its
 * attributes and references, read back through the getters. init drives a fixed order: the core,
 * expression and query packages each run createPackageContents, then each runs
 * initializePackageContents, and only then is the core package frozen. The two phases matter
 * because initialisation wires types across packages; for example, Binding's right operand is an
 * Expression, so that class must already exist. The flags isInited, isCreated and isInitialized
 * make each step run once.
 */
package lordania.core.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import lordania.core.Binding;
import lordania.core.Constraint;
import lordania.core.CoreFactory;
import lordania.core.CorePackage;
import lordania.core.Definition;
import lordania.core.FilterPart;
import lordania.core.FromPart;
import lordania.core.If;
import lordania.core.Key;
import lordania.core.NormalRule;
import lordania.core.Preamble;
import lordania.core.Rule;
import lordania.core.Statement;
import lordania.core.ToPart;
import lordania.core.TopRule;
import lordania.core.View;
import lordania.expression.ExpressionPackage;
import lordania.expression.impl.ExpressionPackageImpl;
import lordania.query.QueryPackage;
import lordania.query.impl.QueryPackageImpl;

public class CorePackageImpl extends EPackageImpl implements CorePackage {

	/**
	 * Each EClass field stays null until createPackageContents runs, and the getters return
	 * whatever the field holds, so calling them earlier yields null.
	 */
	private EClass definitionEClass = null;

	private EClass ruleEClass = null;

	private EClass normalRuleEClass = null;

	private EClass topRuleEClass = null;

	private EClass fromPartEClass = null;

	private EClass toPartEClass = null;

	private EClass filterPartEClass = null;

	private EClass statementEClass = null;

	private EClass bindingEClass = null;

	private EClass ifEClass = null;

	private EClass preambleEClass = null;

	private EClass constraintEClass = null;

	private EClass viewEClass = null;

	private EClass keyEClass = null;

	/**
	 * Private so that instances come only from init; passes the namespace URI and the core factory
	 * to EPackageImpl.
	 */
	private CorePackageImpl() {
		super(eNS_URI, CoreFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller: once set, init builds nothing more and answers from
	 * the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Safe to call more than once; after the first run it returns the package held in the
	 * registry. The expression and query packages are built together with this one, since the
	 * three refer to each other.
	 */
	public static CorePackage init() {
		if (isInited)
			return (CorePackage) EPackage.Registry.INSTANCE.getEPackage(CorePackage.eNS_URI);

		// Reuses a CorePackageImpl already registered under eNS_URI; any other kind of entry, or
		// none, leads to a new instance.
		CorePackageImpl theCorePackage = (CorePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(eNS_URI) instanceof CorePackageImpl
						? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new CorePackageImpl());

		// Set before the other packages are fetched, so a call to init made while they load
		// returns early instead of building a second core package.
		isInited = true;

		// Each of the other two packages is taken from the registry when the entry is already its
		// implementation class, and otherwise from its eINSTANCE constant.
		ExpressionPackageImpl theExpressionPackage = (ExpressionPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(ExpressionPackage.eNS_URI) instanceof ExpressionPackageImpl
						? EPackage.Registry.INSTANCE.getEPackage(ExpressionPackage.eNS_URI)
						: ExpressionPackage.eINSTANCE);
		QueryPackageImpl theQueryPackage = (QueryPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(QueryPackage.eNS_URI) instanceof QueryPackageImpl
						? EPackage.Registry.INSTANCE.getEPackage(QueryPackage.eNS_URI)
						: QueryPackage.eINSTANCE);

		// All three packages create their classes before any is initialised, because
		// initialisation refers to classes across packages. For the core package, the getters
		// return null until this step has run.
		theCorePackage.createPackageContents();
		theExpressionPackage.createPackageContents();
		theQueryPackage.createPackageContents();

		theCorePackage.initializePackageContents();
		theExpressionPackage.initializePackageContents();
		theQueryPackage.initializePackageContents();

		// Freezing applies only to the core package; the expression and query packages are left as
		// initialised.
		theCorePackage.freeze();

		return theCorePackage;
	}

	public EClass getDefinition() {
		return definitionEClass;
	}

	/**
	 * Feature getters index into the class's own feature list, whose order is the call order in
	 * createPackageContents. For Definition, rules is 0 and preambleParts is 1. Reordering the
	 * createEReference or createEAttribute calls would make these getters return the wrong feature
	 * or fail the cast.
	 */
	public EReference getDefinition_Rules() {
		return (EReference) definitionEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDefinition_PreambleParts() {
		return (EReference) definitionEClass.getEStructuralFeatures().get(1);
	}

	public EClass getRule() {
		return ruleEClass;
	}

	/**
	 * Indices count only Rule's own features: name 0, from 1, to 2, filter 3, mappings 4.
	 * NormalRule and TopRule reach these through their supertype and have no local features.
	 */
	public EAttribute getRule_Name() {
		return (EAttribute) ruleEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRule_From() {
		return (EReference) ruleEClass.getEStructuralFeatures().get(1);
	}

	public EReference getRule_To() {
		return (EReference) ruleEClass.getEStructuralFeatures().get(2);
	}

	public EReference getRule_Filter() {
		return (EReference) ruleEClass.getEStructuralFeatures().get(3);
	}

	public EReference getRule_Mappings() {
		return (EReference) ruleEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Has no features of its own; its members come from Rule once initializePackageContents adds
	 * the supertype.
	 */
	public EClass getNormalRule() {
		return normalRuleEClass;
	}

	public EClass getTopRule() {
		return topRuleEClass;
	}

	public EClass getFromPart() {
		return fromPartEClass;
	}

	public EAttribute getFromPart_FromElement() {
		return (EAttribute) fromPartEClass.getEStructuralFeatures().get(0);
	}

	public EClass getToPart() {
		return toPartEClass;
	}

	public EAttribute getToPart_ToElement() {
		return (EAttribute) toPartEClass.getEStructuralFeatures().get(0);
	}

	public EClass getFilterPart() {
		return filterPartEClass;
	}

	public EReference getFilterPart_Expression() {
		return (EReference) filterPartEClass.getEStructuralFeatures().get(0);
	}

	public EClass getStatement() {
		return statementEClass;
	}

	public EClass getBinding() {
		return bindingEClass;
	}

	/**
	 * Index 0 is the string leftOperand and index 1 the Expression rightOperand, matching the
	 * order of BINDING__LEFT_OPERAND and BINDING__RIGHT_OPERAND in createPackageContents.
	 */
	public EAttribute getBinding_LeftOperand() {
		return (EAttribute) bindingEClass.getEStructuralFeatures().get(0);
	}

	public EReference getBinding_RightOperand() {
		return (EReference) bindingEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIf() {
		return ifEClass;
	}

	public EReference getIf_Exp() {
		return (EReference) ifEClass.getEStructuralFeatures().get(0);
	}

	public EReference getIf_Ifmap() {
		return (EReference) ifEClass.getEStructuralFeatures().get(1);
	}

	public EReference getIf_Elsemap() {
		return (EReference) ifEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPreamble() {
		return preambleEClass;
	}

	public EClass getConstraint() {
		return constraintEClass;
	}

	public EAttribute getConstraint_Table() {
		return (EAttribute) constraintEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * primaryKeys sits at index 1, between the table attribute and the foreignKeys reference, so
	 * it casts to EAttribute while index 2 casts to EReference.
	 */
	public EAttribute getConstraint_PrimaryKeys() {
		return (EAttribute) constraintEClass.getEStructuralFeatures().get(1);
	}

	public EReference getConstraint_ForeignKeys() {
		return (EReference) constraintEClass.getEStructuralFeatures().get(2);
	}

	public EClass getView() {
		return viewEClass;
	}

	public EAttribute getView_Name() {
		return (EAttribute) viewEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getView_Columns() {
		return (EAttribute) viewEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getView_Select() {
		return (EAttribute) viewEClass.getEStructuralFeatures().get(2);
	}

	public EClass getKey() {
		return keyEClass;
	}

	public EAttribute getKey_FromTable() {
		return (EAttribute) keyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getKey_FromColumn() {
		return (EAttribute) keyEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getKey_ToTable() {
		return (EAttribute) keyEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Key's four string attributes run fromTable, fromColumn, toTable, toColumn at indices 0 to 3.
	 */
	public EAttribute getKey_ToColumn() {
		return (EAttribute) keyEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Casts the factory the package was constructed with, CoreFactory.eINSTANCE.
	 */
	public CoreFactory getCoreFactory() {
		return (CoreFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so a second call adds no duplicate classes or features.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// createEClass takes the classifier ID from CorePackage, and createEReference or
		// createEAttribute take the feature ID. Within each class the call order fixes the index
		// the getters above rely on.
		definitionEClass = createEClass(DEFINITION);
		createEReference(definitionEClass, DEFINITION__RULES);
		createEReference(definitionEClass, DEFINITION__PREAMBLE_PARTS);

		ruleEClass = createEClass(RULE);
		createEAttribute(ruleEClass, RULE__NAME);
		createEReference(ruleEClass, RULE__FROM);
		createEReference(ruleEClass, RULE__TO);
		createEReference(ruleEClass, RULE__FILTER);
		createEReference(ruleEClass, RULE__MAPPINGS);

		// NormalRule and TopRule get no features here; both receive Rule's five through the
		// supertype set later.
		normalRuleEClass = createEClass(NORMAL_RULE);

		topRuleEClass = createEClass(TOP_RULE);

		fromPartEClass = createEClass(FROM_PART);
		createEAttribute(fromPartEClass, FROM_PART__FROM_ELEMENT);

		toPartEClass = createEClass(TO_PART);
		createEAttribute(toPartEClass, TO_PART__TO_ELEMENT);

		filterPartEClass = createEClass(FILTER_PART);
		createEReference(filterPartEClass, FILTER_PART__EXPRESSION);

		statementEClass = createEClass(STATEMENT);

		bindingEClass = createEClass(BINDING);
		createEAttribute(bindingEClass, BINDING__LEFT_OPERAND);
		createEReference(bindingEClass, BINDING__RIGHT_OPERAND);

		ifEClass = createEClass(IF);
		createEReference(ifEClass, IF__EXP);
		createEReference(ifEClass, IF__IFMAP);
		createEReference(ifEClass, IF__ELSEMAP);

		preambleEClass = createEClass(PREAMBLE);

		constraintEClass = createEClass(CONSTRAINT);
		createEAttribute(constraintEClass, CONSTRAINT__TABLE);
		createEAttribute(constraintEClass, CONSTRAINT__PRIMARY_KEYS);
		createEReference(constraintEClass, CONSTRAINT__FOREIGN_KEYS);

		viewEClass = createEClass(VIEW);
		createEAttribute(viewEClass, VIEW__NAME);
		createEAttribute(viewEClass, VIEW__COLUMNS);
		createEAttribute(viewEClass, VIEW__SELECT);

		keyEClass = createEClass(KEY);
		createEAttribute(keyEClass, KEY__FROM_TABLE);
		createEAttribute(keyEClass, KEY__FROM_COLUMN);
		createEAttribute(keyEClass, KEY__TO_TABLE);
		createEAttribute(keyEClass, KEY__TO_COLUMN);
	}

	private boolean isInitialized = false;

	/**
	 * Runs once, after createPackageContents of all three packages.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Name, prefix and URI come from the CorePackage constants, which identify the package in
		// the registry and in serialised models.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// The expression package must already be registered, since its Expression class types
		// FilterPart's expression, Binding's rightOperand and If's exp below.
		ExpressionPackage theExpressionPackage = (ExpressionPackage) EPackage.Registry.INSTANCE
				.getEPackage(ExpressionPackage.eNS_URI);

		// Supertypes are added before the initEClass calls: NormalRule and TopRule extend Rule,
		// Binding and If extend Statement, and Constraint and View extend Preamble. Those three
		// bases are the classes declared abstract.
		normalRuleEClass.getESuperTypes().add(this.getRule());
		topRuleEClass.getESuperTypes().add(this.getRule());
		bindingEClass.getESuperTypes().add(this.getStatement());
		ifEClass.getESuperTypes().add(this.getStatement());
		constraintEClass.getESuperTypes().add(this.getPreamble());
		viewEClass.getESuperTypes().add(this.getPreamble());

		initEClass(definitionEClass, Definition.class, "Definition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 0 and -1 mean zero or more without limit. IS_COMPOSITE makes the reference a
		// containment, so the Definition owns its rules and preamble parts. With
		// !IS_RESOLVE_PROXIES the getter does not try to resolve proxies.
		initEReference(getDefinition_Rules(), this.getRule(), null, "rules", null, 0, -1, Definition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefinition_PreambleParts(), this.getPreamble(), null, "preambleParts", null, 0, -1, Definition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ruleEClass, Rule.class, "Rule", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Single-valued string features use bounds 0 and 1, so name may be absent; its type is
		// Ecore's EString.
		initEAttribute(getRule_Name(), ecorePackage.getEString(), "name", null, 0, 1, Rule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRule_From(), this.getFromPart(), null, "from", null, 0, 1, Rule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRule_To(), this.getToPart(), null, "to", null, 0, 1, Rule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRule_Filter(), this.getFilterPart(), null, "filter", null, 0, 1, Rule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// mappings is the ordered, many-valued containment of Statement objects, which in this
		// package are Binding or If.
		initEReference(getRule_Mappings(), this.getStatement(), null, "mappings", null, 0, -1, Rule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(normalRuleEClass, NormalRule.class, "NormalRule", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(topRuleEClass, TopRule.class, "TopRule", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(fromPartEClass, FromPart.class, "FromPart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFromPart_FromElement(), ecorePackage.getEString(), "fromElement", null, 0, 1, FromPart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(toPartEClass, ToPart.class, "ToPart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getToPart_ToElement(), ecorePackage.getEString(), "toElement", null, 0, 1, ToPart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(filterPartEClass, FilterPart.class, "FilterPart", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFilterPart_Expression(), theExpressionPackage.getExpression(), null, "expression", null, 0, 1, FilterPart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(statementEClass, Statement.class, "Statement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(bindingEClass, Binding.class, "Binding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBinding_LeftOperand(), ecorePackage.getEString(), "leftOperand", null, 0, 1, Binding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBinding_RightOperand(), theExpressionPackage.getExpression(), null, "rightOperand", null, 0, 1, Binding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ifEClass, If.class, "If", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIf_Exp(), theExpressionPackage.getExpression(), null, "exp", null, 0, 1, If.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ifmap and elsemap are both containment lists of Statement, so an If can hold further
		// statements, including other Ifs.
		initEReference(getIf_Ifmap(), this.getStatement(), null, "ifmap", null, 0, -1, If.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIf_Elsemap(), this.getStatement(), null, "elsemap", null, 0, -1, If.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preambleEClass, Preamble.class, "Preamble", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(constraintEClass, Constraint.class, "Constraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConstraint_Table(), ecorePackage.getEString(), "table", null, 0, 1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// primaryKeys is a many-valued EString attribute, so it holds column names as plain
		// strings rather than references to column objects.
		initEAttribute(getConstraint_PrimaryKeys(), ecorePackage.getEString(), "primaryKeys", null, 0, -1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// foreignKeys is a containment of Key objects, each carrying the four string attributes
		// defined at the end.
		initEReference(getConstraint_ForeignKeys(), this.getKey(), null, "foreignKeys", null, 0, -1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(viewEClass, View.class, "View", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getView_Name(), ecorePackage.getEString(), "name", null, 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getView_Columns(), ecorePackage.getEString(), "columns", null, 0, -1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getView_Select(), ecorePackage.getEString(), "select", null, 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(keyEClass, Key.class, "Key", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKey_FromTable(), ecorePackage.getEString(), "fromTable", null, 0, 1, Key.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKey_FromColumn(), ecorePackage.getEString(), "fromColumn", null, 0, 1, Key.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKey_ToTable(), ecorePackage.getEString(), "toTable", null, 0, 1, Key.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKey_ToColumn(), ecorePackage.getEString(), "toColumn", null, 0, 1, Key.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Places the package in a new resource named by its namespace URI, after all classes have
		// been initialised.
		createResource(eNS_URI);
	}

} // CorePackageImpl
