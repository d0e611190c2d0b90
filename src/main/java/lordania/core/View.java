/*
 * Preamble entry describing a view by its name, its column names and its select text.
 */
package lordania.core;

import org.eclipse.emf.common.util.EList;

public interface View extends Preamble {
	String getName() ;
	void setName(String value) ;
	EList<String> getColumns() ;
	String getSelect() ;
	void setSelect(String value) ;
}
