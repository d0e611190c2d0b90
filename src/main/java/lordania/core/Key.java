/*
 * Foreign-key link from one table column to another, with each end given as name strings.
 */
package lordania.core;

import org.eclipse.emf.ecore.EObject;

public interface Key extends EObject {
	String getFromTable() ;
	void setFromTable(String value) ;
	String getFromColumn() ;
	void setFromColumn(String value) ;
	String getToTable() ;
	void setToTable(String value) ;
	String getToColumn() ;
	void setToColumn(String value) ;
}
