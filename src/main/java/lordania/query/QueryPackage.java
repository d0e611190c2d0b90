/*
 * Publishes the query metamodel's identity and numeric ids: the namespace name, URI and prefix, a
 * classifier id for each of the four classes and the enum, and per-class feature ids with counts.
 * QueryBaseImpl and QueryFactoryImpl switch on these ids, and QueryPackageImpl creates the
 * classifiers and features in an order that has to match them. Touching eINSTANCE or Literals runs
 * QueryPackageImpl.init.
 */
package lordania.query;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import lordania.query.impl.QueryPackageImpl;

public interface QueryPackage extends EPackage {

	String eNAME = "query";

	String eNS_URI = "http://www.modelum.es/lordania/query";

	String eNS_PREFIX = "query";

	QueryPackage eINSTANCE = QueryPackageImpl.init();

	/**
	 * Classifier ids run 0 to 4 in the same order as the createEClass and createEEnum calls in
	 * QueryPackageImpl.createPackageContents, with QUERY_TYPE at 4 being the enum.
	 */
	int QUERY_BASE = 0;

	int QUERY_BASE__BASE_NAME = 0;

	int QUERY_BASE__QUERY_PART = 1;

	int QUERY_BASE_FEATURE_COUNT = 2;

	int QUERY_PART = 1;

	int QUERY_PART__TYPE = 0;

	int QUERY_PART__VALUE = 1;

	int QUERY_PART__FILTER = 2;

	int QUERY_PART__GROUP_BY = 3;

	int QUERY_PART__PARAMS = 4;

	int QUERY_PART__NEXT_QUERY = 5;

	int QUERY_PART_FEATURE_COUNT = 6;

	int QUERY_PARAMETER = 2;

	int QUERY_PARAMETER__EXPRESSION = 0;

	int QUERY_PARAMETER_FEATURE_COUNT = 1;

	int QUERY_FILTER = 3;

	/**
	 * QueryPackageImpl creates no features for ids 0 to 2 on QueryFilter; its own column and
	 * expression features take ids 3 and 4, while getQueryFilter_Column and
	 * getQueryFilter_Expression read them from local positions 0 and 1.
	 */
	int QUERY_FILTER__LEFT_OPERAND = 0;

	int QUERY_FILTER__TYPE = 1;

	int QUERY_FILTER__RIGHT_OPERAND = 2;

	int QUERY_FILTER__COLUMN = 3;

	int QUERY_FILTER__EXPRESSION = 4;

	int QUERY_FILTER_FEATURE_COUNT = 5;

	int QUERY_TYPE = 4;

	EClass getQueryBase();

	EAttribute getQueryBase_BaseName();

	EReference getQueryBase_QueryPart();

	EClass getQueryPart();

	EAttribute getQueryPart_Type();

	EAttribute getQueryPart_Value();

	EReference getQueryPart_Filter();

	EAttribute getQueryPart_GroupBy();

	EReference getQueryPart_Params();

	EReference getQueryPart_NextQuery();

	EClass getQueryParameter();

	EReference getQueryParameter_Expression();

	EClass getQueryFilter();

	EAttribute getQueryFilter_Column();

	EReference getQueryFilter_Expression();

	EEnum getQueryType();

	QueryFactory getQueryFactory();

	/**
	 * Each constant is filled when Literals is first used, by asking eINSTANCE, so that first use
	 * also runs the package initialization.
	 */
	interface Literals {

		EClass QUERY_BASE = QueryPackage.eINSTANCE.getQueryBase();

		EAttribute QUERY_BASE__BASE_NAME = QueryPackage.eINSTANCE.getQueryBase_BaseName();

		EReference QUERY_BASE__QUERY_PART = QueryPackage.eINSTANCE.getQueryBase_QueryPart();

		EClass QUERY_PART = QueryPackage.eINSTANCE.getQueryPart();

		EAttribute QUERY_PART__TYPE = QueryPackage.eINSTANCE.getQueryPart_Type();

		EAttribute QUERY_PART__VALUE = QueryPackage.eINSTANCE.getQueryPart_Value();

		EReference QUERY_PART__FILTER = QueryPackage.eINSTANCE.getQueryPart_Filter();

		EAttribute QUERY_PART__GROUP_BY = QueryPackage.eINSTANCE.getQueryPart_GroupBy();

		EReference QUERY_PART__PARAMS = QueryPackage.eINSTANCE.getQueryPart_Params();

		EReference QUERY_PART__NEXT_QUERY = QueryPackage.eINSTANCE.getQueryPart_NextQuery();

		EClass QUERY_PARAMETER = QueryPackage.eINSTANCE.getQueryParameter();

		EReference QUERY_PARAMETER__EXPRESSION = QueryPackage.eINSTANCE.getQueryParameter_Expression();

		EClass QUERY_FILTER = QueryPackage.eINSTANCE.getQueryFilter();

		EAttribute QUERY_FILTER__COLUMN = QueryPackage.eINSTANCE.getQueryFilter_Column();

		EReference QUERY_FILTER__EXPRESSION = QueryPackage.eINSTANCE.getQueryFilter_Expression();

		EEnum QUERY_TYPE = QueryPackage.eINSTANCE.getQueryType();

	}

} // QueryPackage
