/*
 * Model root that keeps its rules and its preamble entries, each as a list.
 */
package lordania.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Definition extends EObject {
	EList<Rule> getRules();
	EList<Preamble> getPreambleParts();
}
