/*
 * Preamble entry naming a table, its primary-key column names and its foreign-key links.
 */
package lordania.core;

import org.eclipse.emf.common.util.EList;

public interface Constraint extends Preamble {
	String getTable() ;
	void setTable(String value) ;
	EList<String> getPrimaryKeys() ;
	EList<Key> getForeignKeys() ;
}
