/*
 * Rule part naming the target element as a plain string.
 */
package lordania.core;

import org.eclipse.emf.ecore.EObject;

public interface ToPart extends EObject {
	String getToElement() ;
	void setToElement(String value) ;
}
