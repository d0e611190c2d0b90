/*
 * Factory contract for creating the four query model objects; the shared eINSTANCE comes from
 * QueryFactoryImpl.init, which prefers a factory already registered.
 */
package lordania.query;

import org.eclipse.emf.ecore.EFactory;

import lordania.query.impl.QueryFactoryImpl;

public interface QueryFactory extends EFactory {

	QueryFactory eINSTANCE = QueryFactoryImpl.init();

	QueryBase createQueryBase();

	QueryPart createQueryPart();

	QueryParameter createQueryParameter();

	QueryFilter createQueryFilter();

	QueryPackage getQueryPackage();

} // QueryFactory
