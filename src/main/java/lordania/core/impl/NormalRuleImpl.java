/*
 * A concrete rule kind that adds nothing to RuleImpl beyond reporting NORMAL_RULE as its EClass.
 */
package lordania.core.impl;

import org.eclipse.emf.ecore.EClass;

import lordania.core.CorePackage;
import lordania.core.NormalRule;

public class NormalRuleImpl extends RuleImpl implements NormalRule {

	protected NormalRuleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.NORMAL_RULE;
	}

} // NormalRuleImpl
