/*
 * A concrete rule kind identical to RuleImpl in state and behaviour, differing only in reporting
 * TOP_RULE as its EClass.
 */
package lordania.core.impl;

import org.eclipse.emf.ecore.EClass;

import lordania.core.CorePackage;
import lordania.core.TopRule;

public class TopRuleImpl extends RuleImpl implements TopRule {

	protected TopRuleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.TOP_RULE;
	}

} // TopRuleImpl
