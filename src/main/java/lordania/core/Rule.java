/*
 * Named rule with from, to and filter parts and a list of mapping statements; NormalRule and
 * TopRule share this shape.
 */
package lordania.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Rule extends EObject {
	String getName() ;
	void setName(String value) ;
	FromPart getFrom() ;
	void setFrom(FromPart value) ;
	ToPart getTo() ;
	void setTo(ToPart value) ;
	FilterPart getFilter() ;
	void setFilter(FilterPart value) ;
	EList<Statement> getMappings();
}
