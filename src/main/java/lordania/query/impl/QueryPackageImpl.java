/*
 * Builds the query metamodel at run time in two passes: createPackageContents makes the four
 * classes, the enum and their features with their ids, and initializePackageContents gives them
 * names, types, bounds, supertypes from the expression package and the enum's literals. The static
 * init runs both passes for this package and for the core and expression packages, then freezes
 * this package. Getter methods hand out the created classifiers, reading features by their
 * position inside each class, and boolean flags make init and each pass run at most once.
 */
package lordania.query.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import lordania.core.CorePackage;
import lordania.core.impl.CorePackageImpl;
import lordania.expression.ExpressionPackage;
import lordania.expression.impl.ExpressionPackageImpl;
import lordania.query.QueryBase;
import lordania.query.QueryFactory;
import lordania.query.QueryFilter;
import lordania.query.QueryPackage;
import lordania.query.QueryParameter;
import lordania.query.QueryPart;
import lordania.query.QueryType;

public class QueryPackageImpl extends EPackageImpl implements QueryPackage {

	private EClass queryBaseEClass = null;

	private EClass queryPartEClass = null;

	private EClass queryParameterEClass = null;

	private EClass queryFilterEClass = null;

	private EEnum queryTypeEEnum = null;

	/**
	 * Private so instances come from init; passing QueryFactory.eINSTANCE links the package with
	 * the shared factory at construction.
	 */
	private QueryPackageImpl() {
		super(eNS_URI, QueryFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static QueryPackage init() {
		// Later calls return whatever the global registry holds for the namespace URI instead of
		// building again.
		if (isInited)
			return (QueryPackage) EPackage.Registry.INSTANCE.getEPackage(QueryPackage.eNS_URI);

		// A QueryPackageImpl already in the registry is reused; otherwise a new one is made.
		QueryPackageImpl theQueryPackage = (QueryPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(QueryPackage.eNS_URI) instanceof QueryPackageImpl
						? EPackage.Registry.INSTANCE.getEPackage(QueryPackage.eNS_URI) : new QueryPackageImpl());

		// The flag is raised before CorePackage.eINSTANCE and ExpressionPackage.eINSTANCE are
		// touched, because their own setup may call back into this method, and the early return
		// then stops it from building a second package.
		isInited = true;

		CorePackageImpl theCorePackage = (CorePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(CorePackage.eNS_URI) instanceof CorePackageImpl
						? EPackage.Registry.INSTANCE.getEPackage(CorePackage.eNS_URI)
						: CorePackage.eINSTANCE);

		ExpressionPackageImpl theExpressionPackage = (ExpressionPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(ExpressionPackage.eNS_URI) instanceof ExpressionPackageImpl
						? EPackage.Registry.INSTANCE.getEPackage(ExpressionPackage.eNS_URI)
						: ExpressionPackage.eINSTANCE);

		// Every package is created before any is initialized, since initialization links classes
		// across packages, such as QueryBase's supertype from the expression package, and those
		// classes must already exist.
		theQueryPackage.createPackageContents();
		theCorePackage.createPackageContents();
		theExpressionPackage.createPackageContents();

		theQueryPackage.initializePackageContents();
		theCorePackage.initializePackageContents();
		theExpressionPackage.initializePackageContents();

		// Only this package is frozen here; the core and expression packages are left as their own
		// code leaves them.
		theQueryPackage.freeze();

		return theQueryPackage;
	}

	public EClass getQueryBase() {
		return queryBaseEClass;
	}

	public EAttribute getQueryBase_BaseName() {
		// The index is the feature's position among the class's own features, fixed by the order
		// of create calls in createPackageContents, not the feature id; for QueryBase the two
		// happen to agree.
		return (EAttribute) queryBaseEClass.getEStructuralFeatures().get(0);
	}

	public EReference getQueryBase_QueryPart() {
		return (EReference) queryBaseEClass.getEStructuralFeatures().get(1);
	}

	public EClass getQueryPart() {
		return queryPartEClass;
	}

	public EAttribute getQueryPart_Type() {
		return (EAttribute) queryPartEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getQueryPart_Value() {
		return (EAttribute) queryPartEClass.getEStructuralFeatures().get(1);
	}

	public EReference getQueryPart_Filter() {
		return (EReference) queryPartEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getQueryPart_GroupBy() {
		return (EAttribute) queryPartEClass.getEStructuralFeatures().get(3);
	}

	public EReference getQueryPart_Params() {
		return (EReference) queryPartEClass.getEStructuralFeatures().get(4);
	}

	public EReference getQueryPart_NextQuery() {
		return (EReference) queryPartEClass.getEStructuralFeatures().get(5);
	}

	public EClass getQueryParameter() {
		return queryParameterEClass;
	}

	public EReference getQueryParameter_Expression() {
		return (EReference) queryParameterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getQueryFilter() {
		return queryFilterEClass;
	}

	public EAttribute getQueryFilter_Column() {
		// Column is the first feature QueryFilter declares itself, so it sits at local index 0
		// although its feature id is 3.
		return (EAttribute) queryFilterEClass.getEStructuralFeatures().get(0);
	}

	public EReference getQueryFilter_Expression() {
		return (EReference) queryFilterEClass.getEStructuralFeatures().get(1);
	}

	public EEnum getQueryType() {
		return queryTypeEEnum;
	}

	public QueryFactory getQueryFactory() {
		return (QueryFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		// The flag makes repeated calls harmless, so more than one init sequence can ask for the
		// contents.
		if (isCreated)
			return;
		isCreated = true;

		// createEClass takes the classifier id from QueryPackage, and each class's features must
		// be created in the order of their ids so the positional getters find them.
		queryBaseEClass = createEClass(QUERY_BASE);
		createEAttribute(queryBaseEClass, QUERY_BASE__BASE_NAME);
		createEReference(queryBaseEClass, QUERY_BASE__QUERY_PART);

		queryPartEClass = createEClass(QUERY_PART);
		createEAttribute(queryPartEClass, QUERY_PART__TYPE);
		createEAttribute(queryPartEClass, QUERY_PART__VALUE);
		createEReference(queryPartEClass, QUERY_PART__FILTER);
		createEAttribute(queryPartEClass, QUERY_PART__GROUP_BY);
		createEReference(queryPartEClass, QUERY_PART__PARAMS);
		createEReference(queryPartEClass, QUERY_PART__NEXT_QUERY);

		queryParameterEClass = createEClass(QUERY_PARAMETER);
		createEReference(queryParameterEClass, QUERY_PARAMETER__EXPRESSION);

		queryFilterEClass = createEClass(QUERY_FILTER);
		createEAttribute(queryFilterEClass, QUERY_FILTER__COLUMN);
		createEReference(queryFilterEClass, QUERY_FILTER__EXPRESSION);

		queryTypeEEnum = createEEnum(QUERY_TYPE);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Reads the expression package from the global registry, so it has to be registered under
		// its namespace URI before this pass runs.
		ExpressionPackage theExpressionPackage = (ExpressionPackage) EPackage.Registry.INSTANCE
				.getEPackage(ExpressionPackage.eNS_URI);

		// QueryBase becomes an Expression and QueryFilter a FilterExpression in the metamodel,
		// matching the Java interfaces they extend.
		queryBaseEClass.getESuperTypes().add(theExpressionPackage.getExpression());
		queryFilterEClass.getESuperTypes().add(theExpressionPackage.getFilterExpression());

		initEClass(queryBaseEClass, QueryBase.class, "QueryBase", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQueryBase_BaseName(), ecorePackage.getEString(), "baseName", null, 0, 1, QueryBase.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Containment with bounds 0 to 1 and no proxy resolving: a query base owns at most one
		// part, and moving that part into another container takes it out of this one.
		initEReference(getQueryBase_QueryPart(), getQueryPart(), null, "queryPart", null, 0, 1, QueryBase.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryPartEClass, QueryPart.class, "QueryPart", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQueryPart_Type(), getQueryType(), "type", null, 0, 1, QueryPart.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryPart_Value(), ecorePackage.getEString(), "value", null, 0, 1, QueryPart.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getQueryPart_Filter(), theExpressionPackage.getFilterExpression(), null, "filter", null, 0, 1,
				QueryPart.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryPart_GroupBy(), ecorePackage.getEString(), "groupBy", null, 0, 1, QueryPart.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes params an unbounded ordered list of owned parameters.
		initEReference(getQueryPart_Params(), getQueryParameter(), null, "params", null, 0, -1, QueryPart.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// nextQuery holds another QueryPart, so parts form an owned chain in which each part
		// contains the one after it.
		initEReference(getQueryPart_NextQuery(), getQueryPart(), null, "nextQuery", null, 0, 1, QueryPart.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryParameterEClass, QueryParameter.class, "QueryParameter", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getQueryParameter_Expression(), theExpressionPackage.getExpression(), null, "expression", null,
				0, 1, QueryParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryFilterEClass, QueryFilter.class, "QueryFilter", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQueryFilter_Column(), ecorePackage.getEString(), "column", null, 0, 1, QueryFilter.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getQueryFilter_Expression(), theExpressionPackage.getExpression(), null, "expression", null, 0,
				1, QueryFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEEnum(queryTypeEEnum, QueryType.class, "QueryType");
		addEEnumLiteral(queryTypeEEnum, QueryType.TABLE);
		addEEnumLiteral(queryTypeEEnum, QueryType.COLUMN);
		addEEnumLiteral(queryTypeEEnum, QueryType.HTML);
		addEEnumLiteral(queryTypeEEnum, QueryType.OPERATION);

		// Places the finished package in a resource whose URI is the namespace URI.
		createResource(eNS_URI);
	}

} // QueryPackageImpl
