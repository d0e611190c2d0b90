/*
 * Stand-in for the MoDisco modeling API (old Eclipse GMT code that no registry serves): a model as
 * the list of its root EMF objects. Written from LordaNia's callers, with only what they use.
 */
package org.eclipse.gmt.modisco.core.modeling;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class Model {

	private List<EObject> contents;

	public Model(Collection<? extends EObject> roots) {
		this.contents = new ArrayList<EObject>(roots);
	}

	public List<EObject> getContents() {
		return contents;
	}
}
