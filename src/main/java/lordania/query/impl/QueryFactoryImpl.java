/*
 * Builds query model objects and converts the QueryType enum to and from strings. init returns the
 * factory already registered for the package's namespace URI, or a new instance when none is found
 * or the lookup throws. create and the two string methods choose by classifier id from
 * QueryPackage, so ids 0 to 3 give objects, 4 gives enum conversions, and anything else ends in
 * IllegalArgumentException.
 */
package lordania.query.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import lordania.query.QueryBase;
import lordania.query.QueryFactory;
import lordania.query.QueryFilter;
import lordania.query.QueryPackage;
import lordania.query.QueryParameter;
import lordania.query.QueryPart;
import lordania.query.QueryType;

public class QueryFactoryImpl extends EFactoryImpl implements QueryFactory {

	public static QueryFactory init() {
		try {
			QueryFactory theQueryFactory = (QueryFactory) EPackage.Registry.INSTANCE
					.getEFactory(QueryPackage.eNS_URI);
			if (theQueryFactory != null)
				return theQueryFactory;
		} catch (Exception exception) {
			// A failing registry lookup is logged and not rethrown, so the code below still
			// returns a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new QueryFactoryImpl();
	}

	public QueryFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case QueryPackage.QUERY_BASE:
			return createQueryBase();
		case QueryPackage.QUERY_PART:
			return createQueryPart();
		case QueryPackage.QUERY_PARAMETER:
			return createQueryParameter();
		case QueryPackage.QUERY_FILTER:
			return createQueryFilter();
		// QUERY_TYPE names an enum rather than a class, so asking to create it lands here too.
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case QueryPackage.QUERY_TYPE:
			return createQueryTypeFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case QueryPackage.QUERY_TYPE:
			return convertQueryTypeToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public QueryBase createQueryBase() {
		QueryBaseImpl queryBase = new QueryBaseImpl();
		return queryBase;
	}

	public QueryPart createQueryPart() {
		QueryPartImpl queryPart = new QueryPartImpl();
		return queryPart;
	}

	public QueryParameter createQueryParameter() {
		QueryParameterImpl queryParameter = new QueryParameterImpl();
		return queryParameter;
	}

	public QueryFilter createQueryFilter() {
		QueryFilterImpl queryFilter = new QueryFilterImpl();
		return queryFilter;
	}

	public QueryType createQueryTypeFromString(EDataType eDataType, String initialValue) {
		QueryType result = QueryType.get(initialValue);
		// A null lookup result becomes an IllegalArgumentException naming the bad value and the
		// data type, so an unknown string never yields null.
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '"
					+ eDataType.getName() + "'");
		return result;
	}

	public String convertQueryTypeToString(EDataType eDataType, Object instanceValue) {
		// Null stays null; any other value is turned into text by its own toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public QueryPackage getQueryPackage() {
		return (QueryPackage) getEPackage();
	}

	@Deprecated
	public static QueryPackage getPackage() {
		return QueryPackage.eINSTANCE;
	}

} // QueryFactoryImpl
