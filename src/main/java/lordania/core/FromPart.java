/*
 * Rule part naming the source element as a plain string.
 */
package lordania.core;

import org.eclipse.emf.ecore.EObject;

public interface FromPart extends EObject {
	String getFromElement() ;
	void setFromElement(String value) ;
}
