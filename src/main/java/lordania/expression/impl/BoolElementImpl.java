/*
 * Adds a boolean value to BooleanExpressionImpl, so a literal truth value also carries the
 * inherited operands and type. Only feature 3 is handled here, and IDs 0 to 2 fall through to the
 * superclass.
 */
package lordania.expression.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import lordania.expression.BoolElement;
import lordania.expression.ExpressionPackage;

public class BoolElementImpl extends BooleanExpressionImpl implements BoolElement {

	protected static final boolean VALUE_EDEFAULT = false;

	/**
	 * Starts false, matching VALUE_EDEFAULT, so a new element reports its value as not set.
	 */
	protected boolean value = VALUE_EDEFAULT;

	protected BoolElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionPackage.Literals.BOOL_ELEMENT;
	}

	public boolean isValue() {
		return value;
	}

	public void setValue(boolean newValue) {
		boolean oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExpressionPackage.BOOL_ELEMENT__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ExpressionPackage.BOOL_ELEMENT__VALUE:
			return isValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ExpressionPackage.BOOL_ELEMENT__VALUE:
			// The Boolean is unboxed, so a null value throws NullPointerException.
			setValue((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ExpressionPackage.BOOL_ELEMENT__VALUE:
			setValue(VALUE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ExpressionPackage.BOOL_ELEMENT__VALUE:
			// Only true counts as set.
			return value != VALUE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// The superclass text already ends with the type, so a new element prints something like
		// "... (type: AND) (value: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} // BoolElementImpl
