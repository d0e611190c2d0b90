/*
 * Builds the Ecore meta-model that describes expression trees. It has a base Expression class that
 * every other class here extends, directly or indirectly. Four binary expression classes each hold
 * a left and a right Expression operand plus an enum-typed operator, and the element classes carry
 * a value attribute. init() obtains or creates the package and resolves the core and query
 * packages. It runs createPackageContents on all three before any initializePackageContents, then
 * freezes this package. The create phase only allocates classes, features and enums into the
 * fields; the initialize phase wires supertypes, names, types, bounds and enum literals.
 */
package lordania.expression.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import lordania.core.CorePackage;
import lordania.core.impl.CorePackageImpl;
import lordania.expression.ArithmeticExpression;
import lordania.expression.ArithmeticExpressionType;
import lordania.expression.BoolElement;
import lordania.expression.BooleanExpression;
import lordania.expression.BooleanExpressionType;
import lordania.expression.Expression;
import lordania.expression.ExpressionFactory;
import lordania.expression.ExpressionPackage;
import lordania.expression.FilterExpression;
import lordania.expression.IntElement;
import lordania.expression.StringElement;
import lordania.expression.StringExpression;
import lordania.expression.StringExpressionType;
import lordania.expression.ValuedElement;
import lordania.query.QueryPackage;
import lordania.query.impl.QueryPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ExpressionPackageImpl extends EPackageImpl implements ExpressionPackage {
	/**
	 * Meta-object fields stay null until createPackageContents assigns them. Before that, every
	 * class and enum getter below returns null, and every feature getter throws a
	 * NullPointerException.
	 */
	private EClass expressionEClass = null;

	private EClass arithmeticExpressionEClass = null;

	private EClass booleanExpressionEClass = null;

	private EClass filterExpressionEClass = null;

	private EClass stringExpressionEClass = null;

	private EClass stringElementEClass = null;

	private EClass intElementEClass = null;

	private EClass boolElementEClass = null;

	private EClass valuedElementEClass = null;

	/**
	 * The three operator enums are allocated empty in createPackageContents; their literals exist
	 * only after initializePackageContents has run.
	 */
	private EEnum arithmeticExpressionTypeEEnum = null;

	private EEnum booleanExpressionTypeEEnum = null;

	private EEnum stringExpressionTypeEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private ExpressionPackageImpl() {
		// The factory passed here is what getEFactoryInstance later returns, and
		// getExpressionFactory casts it back to ExpressionFactory.
		super(eNS_URI, ExpressionFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller: once true, init() does no more work and only looks
	 * the package up in the global registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps: meta-model objects for all of the packages are created before any are
	 * initialized, since one package's meta-model objects may refer to those of another.
	 * <p>Invocation of this method will not affect any packages that have already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ExpressionPackage init() {
		// This lookup casts whatever is registered under eNS_URI, so it relies on the first call
		// having left an ExpressionPackage there.
		if (isInited)
			return (ExpressionPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

		// Obtain or create and register package
		ExpressionPackageImpl theExpressionPackage = (ExpressionPackageImpl)(EPackage.Registry.INSTANCE
				.getEPackage(eNS_URI) instanceof ExpressionPackageImpl ? (ExpressionPackageImpl)EPackage.Registry.INSTANCE
				.getEPackage(eNS_URI) : new ExpressionPackageImpl());

		// Set before the dependency packages are touched, so any call to init() from this point on
		// takes the early return above instead of building the package a second time.
		isInited = true;

		// Initialize simple dependencies
		CorePackageImpl theCorePackage = (CorePackageImpl)(EPackage.Registry.INSTANCE
				.getEPackage(CorePackage.eNS_URI) instanceof CorePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage(CorePackage.eNS_URI) : CorePackage.eINSTANCE);
		// Like the core package above, the query package comes from the registry when an impl is
		// registered there, and otherwise from QueryPackage.eINSTANCE. Either way it is cast to
		// the impl class, whose create and initialize methods are called next.
		QueryPackageImpl theQueryPackage = (QueryPackageImpl)(EPackage.Registry.INSTANCE
				.getEPackage(QueryPackage.eNS_URI) instanceof QueryPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage(QueryPackage.eNS_URI) : QueryPackage.eINSTANCE);

		// Create package meta-data objects
		theExpressionPackage.createPackageContents();
		// On this package, createPackageContents is guarded by isCreated, so a repeated call
		// returns at once without allocating anything.
		theCorePackage.createPackageContents();
		theQueryPackage.createPackageContents();

		// Initialize created meta-data
		theExpressionPackage.initializePackageContents();
		// initializePackageContents is guarded the same way, and it calls the feature getters,
		// which need the create phase above to have filled the fields first.
		theCorePackage.initializePackageContents();
		theQueryPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theExpressionPackage.freeze();

		return theExpressionPackage;
	}


	@Override
	public EClass getExpression() {
		return expressionEClass;
	}


	@Override
	public EClass getArithmeticExpression() {
		return arithmeticExpressionEClass;
	}


	@Override
	public EReference getArithmeticExpression_LeftOperand() {
		// Index 0 holds leftOperand because createPackageContents creates it first for this class.
		// If the order of the create calls changes and these indexes do not, the cast returns the
		// wrong feature or fails.
		return (EReference)arithmeticExpressionEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getArithmeticExpression_Type() {
		return (EAttribute)arithmeticExpressionEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EReference getArithmeticExpression_RightOperand() {
		// Index 2: the right operand is the third feature created for this class, after the
		// operator attribute.
		return (EReference)arithmeticExpressionEClass.getEStructuralFeatures().get(2);
	}


	@Override
	public EClass getBooleanExpression() {
		return booleanExpressionEClass;
	}


	@Override
	public EReference getBooleanExpression_LeftOperand() {
		// The same positional layout as the arithmetic expression applies to every binary class: 0
		// is the left operand, 1 the type, 2 the right operand.
		return (EReference)booleanExpressionEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getBooleanExpression_Type() {
		return (EAttribute)booleanExpressionEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EReference getBooleanExpression_RightOperand() {
		return (EReference)booleanExpressionEClass.getEStructuralFeatures().get(2);
	}


	@Override
	public EClass getFilterExpression() {
		return filterExpressionEClass;
	}


	@Override
	public EReference getFilterExpression_LeftOperand() {
		return (EReference)filterExpressionEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getFilterExpression_Type() {
		return (EAttribute)filterExpressionEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EReference getFilterExpression_RightOperand() {
		return (EReference)filterExpressionEClass.getEStructuralFeatures().get(2);
	}


	@Override
	public EClass getStringExpression() {
		return stringExpressionEClass;
	}


	@Override
	public EReference getStringExpression_LeftOperand() {
		return (EReference)stringExpressionEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getStringExpression_Type() {
		return (EAttribute)stringExpressionEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EReference getStringExpression_RightOperand() {
		return (EReference)stringExpressionEClass.getEStructuralFeatures().get(2);
	}


	@Override
	public EClass getStringElement() {
		return stringElementEClass;
	}


	@Override
	public EClass getIntElement() {
		return intElementEClass;
	}


	@Override
	public EClass getBoolElement() {
		return boolElementEClass;
	}


	@Override
	public EAttribute getBoolElement_Value() {
		// getEStructuralFeatures lists only BoolElement's own features, so value is at index 0
		// even though the class also inherits the three BooleanExpression features.
		return (EAttribute)boolElementEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EClass getValuedElement() {
		return valuedElementEClass;
	}


	@Override
	public EAttribute getValuedElement_Value() {
		// ValuedElement declares a single feature, so value is at index 0 here as well.
		return (EAttribute)valuedElementEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EEnum getArithmeticExpressionType() {
		return arithmeticExpressionTypeEEnum;
	}


	@Override
	public EEnum getBooleanExpressionType() {
		return booleanExpressionTypeEEnum;
	}


	@Override
	public EEnum getStringExpressionType() {
		return stringExpressionTypeEEnum;
	}


	@Override
	public ExpressionFactory getExpressionFactory() {
		// Casts the factory that the constructor registered; it is not created anew on each call.
		return (ExpressionFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		// The flag is set before any object is created, so a second call, even one made while this
		// method is still running, returns immediately.
		isCreated = true;

		// Create classes and their features
		expressionEClass = createEClass(EXPRESSION);

		// Each create call appends to the class's feature list, so the order of these three calls
		// fixes the positions 0, 1 and 2 that the getters read.
		arithmeticExpressionEClass = createEClass(ARITHMETIC_EXPRESSION);
		createEReference(arithmeticExpressionEClass, ARITHMETIC_EXPRESSION__LEFT_OPERAND);
		// The attribute sits between the two references, so the type feature of every binary
		// expression has id 1.
		createEAttribute(arithmeticExpressionEClass, ARITHMETIC_EXPRESSION__TYPE);
		createEReference(arithmeticExpressionEClass, ARITHMETIC_EXPRESSION__RIGHT_OPERAND);

		booleanExpressionEClass = createEClass(BOOLEAN_EXPRESSION);
		createEReference(booleanExpressionEClass, BOOLEAN_EXPRESSION__LEFT_OPERAND);
		createEAttribute(booleanExpressionEClass, BOOLEAN_EXPRESSION__TYPE);
		createEReference(booleanExpressionEClass, BOOLEAN_EXPRESSION__RIGHT_OPERAND);

		filterExpressionEClass = createEClass(FILTER_EXPRESSION);
		createEReference(filterExpressionEClass, FILTER_EXPRESSION__LEFT_OPERAND);
		createEAttribute(filterExpressionEClass, FILTER_EXPRESSION__TYPE);
		createEReference(filterExpressionEClass, FILTER_EXPRESSION__RIGHT_OPERAND);

		stringExpressionEClass = createEClass(STRING_EXPRESSION);
		createEReference(stringExpressionEClass, STRING_EXPRESSION__LEFT_OPERAND);
		createEAttribute(stringExpressionEClass, STRING_EXPRESSION__TYPE);
		createEReference(stringExpressionEClass, STRING_EXPRESSION__RIGHT_OPERAND);

		// StringElement and IntElement get no features of their own. Their value attribute reaches
		// them through ValuedElement once supertypes are set in initializePackageContents.
		stringElementEClass = createEClass(STRING_ELEMENT);

		intElementEClass = createEClass(INT_ELEMENT);

		boolElementEClass = createEClass(BOOL_ELEMENT);
		// Follows the three features inherited from BooleanExpression
		createEAttribute(boolElementEClass, BOOL_ELEMENT__VALUE);

		// ValuedElement's single value attribute is created here and is inherited by both
		// StringElement and IntElement.
		valuedElementEClass = createEClass(VALUED_ELEMENT);
		createEAttribute(valuedElementEClass, VALUED_ELEMENT__VALUE);

		// Create enums
		arithmeticExpressionTypeEEnum = createEEnum(ARITHMETIC_EXPRESSION_TYPE);
		booleanExpressionTypeEEnum = createEEnum(BOOLEAN_EXPRESSION_TYPE);
		stringExpressionTypeEEnum = createEEnum(STRING_EXPRESSION_TYPE);
	}

	/**
	 * Kept separate from isCreated so initialization is guarded on its own. It still needs the
	 * create phase to have run first, because the calls below use the fields and the feature
	 * getters.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		// The namespace URI set here is the same key that init() uses for its registry lookups.
		setNsURI(eNS_URI);

		// Add supertypes to classes
		arithmeticExpressionEClass.getESuperTypes().add(this.getExpression());
		booleanExpressionEClass.getESuperTypes().add(this.getExpression());
		filterExpressionEClass.getESuperTypes().add(this.getExpression());
		stringExpressionEClass.getESuperTypes().add(this.getExpression());
		// StringElement and IntElement inherit, through ValuedElement, both Expression and the
		// string-typed value attribute. BoolElement instead inherits the operand and type features
		// of BooleanExpression and adds its own boolean value.
		stringElementEClass.getESuperTypes().add(this.getValuedElement());
		intElementEClass.getESuperTypes().add(this.getValuedElement());
		boolElementEClass.getESuperTypes().add(this.getBooleanExpression());
		valuedElementEClass.getESuperTypes().add(this.getExpression());

		// Initialize classes and features; add operations and parameters
		initEClass(expressionEClass, Expression.class, "Expression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Every class here is marked neither abstract nor an interface, so each one can be
		// instantiated, including the base Expression.
		initEClass(arithmeticExpressionEClass, ArithmeticExpression.class, "ArithmeticExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Operands are containment references with bounds 0 to 1 and no proxy resolution. Under
		// EMF containment rules, assigning an operand that already has a container moves it into
		// this expression.
		initEReference(getArithmeticExpression_LeftOperand(), this.getExpression(), null, "leftOperand", null, 0, 1, ArithmeticExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// No default literal is given, so the default is the first literal of
		// ArithmeticExpressionType as added below, which is ADD.
		initEAttribute(getArithmeticExpression_Type(), this.getArithmeticExpressionType(), "type", null, 0, 1, ArithmeticExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getArithmeticExpression_RightOperand(), this.getExpression(), null, "rightOperand", null, 0, 1, ArithmeticExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(booleanExpressionEClass, BooleanExpression.class, "BooleanExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBooleanExpression_LeftOperand(), this.getExpression(), null, "leftOperand", null, 0, 1, BooleanExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBooleanExpression_Type(), this.getBooleanExpressionType(), "type", null, 0, 1, BooleanExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBooleanExpression_RightOperand(), this.getExpression(), null, "rightOperand", null, 0, 1, BooleanExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(filterExpressionEClass, FilterExpression.class, "FilterExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFilterExpression_LeftOperand(), this.getExpression(), null, "leftOperand", null, 0, 1, FilterExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// FilterExpression reuses BooleanExpressionType, so filter and boolean expressions offer
		// the same set of operators.
		initEAttribute(getFilterExpression_Type(), this.getBooleanExpressionType(), "type", null, 0, 1, FilterExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFilterExpression_RightOperand(), this.getExpression(), null, "rightOperand", null, 0, 1, FilterExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(stringExpressionEClass, StringExpression.class, "StringExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getStringExpression_LeftOperand(), this.getExpression(), null, "leftOperand", null, 0, 1, StringExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringExpression_Type(), this.getStringExpressionType(), "type", null, 0, 1, StringExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getStringExpression_RightOperand(), this.getExpression(), null, "rightOperand", null, 0, 1, StringExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(stringElementEClass, StringElement.class, "StringElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(intElementEClass, IntElement.class, "IntElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(boolElementEClass, BoolElement.class, "BoolElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// EBoolean gives BoolElement a primitive true or false value, unlike the string value of
		// ValuedElement.
		initEAttribute(getBoolElement_Value(), ecorePackage.getEBoolean(), "value", null, 0, 1, BoolElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(valuedElementEClass, ValuedElement.class, "ValuedElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Typed as EString and inherited by IntElement, so an IntElement holds its value as a
		// string in this model.
		initEAttribute(getValuedElement_Value(), ecorePackage.getEString(), "value", null, 0, 1, ValuedElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(arithmeticExpressionTypeEEnum, ArithmeticExpressionType.class, "ArithmeticExpressionType");
		// Literals are appended in call order, which sets their positions in the enum's literal
		// list. ADD, added first, is the default for an arithmetic type attribute.
		addEEnumLiteral(arithmeticExpressionTypeEEnum, ArithmeticExpressionType.ADD);
		addEEnumLiteral(arithmeticExpressionTypeEEnum, ArithmeticExpressionType.MINUS);
		addEEnumLiteral(arithmeticExpressionTypeEEnum, ArithmeticExpressionType.DIVIDE);
		addEEnumLiteral(arithmeticExpressionTypeEEnum, ArithmeticExpressionType.MULT);
		addEEnumLiteral(arithmeticExpressionTypeEEnum, ArithmeticExpressionType.LENGTH);
		addEEnumLiteral(arithmeticExpressionTypeEEnum, ArithmeticExpressionType.COUNT);

		initEEnum(booleanExpressionTypeEEnum, BooleanExpressionType.class, "BooleanExpressionType");
		// AND is added first, which is why it is the default operator for the type attribute of
		// both BooleanExpression and FilterExpression.
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.AND);
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.OR);
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.GREATER);
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.GREATEREQ);
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.LESS);
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.LESSEQ);
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.EQUALS);
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.STARTSWITH);
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.ENDSWITH);
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.DISTINCT);
		addEEnumLiteral(booleanExpressionTypeEEnum, BooleanExpressionType.INMEDIATE);

		initEEnum(stringExpressionTypeEEnum, StringExpressionType.class, "StringExpressionType");
		// CONCAT is the first StringExpressionType literal and so the default of the string
		// expression type attribute.
		addEEnumLiteral(stringExpressionTypeEEnum, StringExpressionType.CONCAT);
		addEEnumLiteral(stringExpressionTypeEEnum, StringExpressionType.TRIM);
		addEEnumLiteral(stringExpressionTypeEEnum, StringExpressionType.TOUPPERCASE);
		addEEnumLiteral(stringExpressionTypeEEnum, StringExpressionType.TOLOWERCASE);
		addEEnumLiteral(stringExpressionTypeEEnum, StringExpressionType.SUBSTRING);

		// Create resource
		createResource(eNS_URI);
	}

} //ExpressionPackageImpl
