package lordania.expression.impl;

import org.eclipse.emf.ecore.EClass;

import lordania.expression.ExpressionPackage;
import lordania.expression.IntElement;

/**
 * An implementation of the model object '<em><b>Int Element</b></em>'.
 */
public class IntElementImpl extends ValuedElementImpl implements IntElement {
	/**
	 * Adds no features of its own. Its value is the inherited string feature at index 0.
	 */
	protected IntElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionPackage.Literals.INT_ELEMENT;
	}

} //IntElementImpl
