/*
 * Stand-in for the MoDisco modeling API (old Eclipse GMT code that no registry serves): one EMF
 * object seen as a model element. Written from LordaNia's callers, with only what they use.
 */
package org.eclipse.gmt.modisco.core.modeling;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ModelElement {

	private EObject eObject;

	public ModelElement(EObject eObject) {
		this.eObject = eObject;
	}

	/**
	 * The value of the feature of that name, or null when the element has no such feature.
	 */
	public Object get(String featureName) {
		EStructuralFeature feature = eObject.eClass().getEStructuralFeature(featureName);
		return (feature == null) ? null : eObject.eGet(feature);
	}
}
