/*
 * Concrete string element whose state and value attribute come entirely from ValuedElementImpl;
 * only the EClass reported by eStaticClass is its own.
 */
package lordania.expression.impl;

import org.eclipse.emf.ecore.EClass;

import lordania.expression.ExpressionPackage;
import lordania.expression.StringElement;

/**
 * An implementation of the model object '<em><b>String Element</b></em>'.
 */
public class StringElementImpl extends ValuedElementImpl implements StringElement {
	protected StringElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionPackage.Literals.STRING_ELEMENT;
	}

} //StringElementImpl
