/*
 * Stand-in for Gra2MoL (served by no registry): a view definition, the rules of a .g2m file in
 * order. Written from LordaNia's callers; it is an EMF object because the injector can save it.
 */
package gts.modernization.model.Gra2MoL.Core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ViewDefinition extends EObjectImpl {

	private List<Rule> rules = new ArrayList<Rule>();

	public List<Rule> getRules() {
		return rules;
	}
}
