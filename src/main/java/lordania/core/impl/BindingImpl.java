/*
 * Models one binding statement: a string left operand and a contained right-operand Expression.
 * The typed accessors and the feature-ID methods (eGet, eSet, eUnset, eIsSet) share the same
 * setters. Those setters send change notifications only when eNotificationRequired reports
 * listeners. Changing the right operand runs through setRightOperand, which detaches the old
 * expression, attaches the new one, updates the field through basicSetRightOperand and then
 * dispatches every gathered notification at once.
 */
package lordania.core.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import lordania.core.Binding;
import lordania.core.CorePackage;
import lordania.expression.Expression;

public class BindingImpl extends StatementImpl implements Binding {

	/**
	 * Because this default is null, eIsSet treats any non-null leftOperand as set, and eUnset puts
	 * null back.
	 */
	protected static final String LEFT_OPERAND_EDEFAULT = null;

	protected String leftOperand = LEFT_OPERAND_EDEFAULT;

	protected Expression rightOperand;

	protected BindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.BINDING;
	}

	public String getLeftOperand() {
		return leftOperand;
	}

	public void setLeftOperand(String newLeftOperand) {
		String oldLeftOperand = leftOperand;
		leftOperand = newLeftOperand;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.BINDING__LEFT_OPERAND, oldLeftOperand, leftOperand));
	}

	public Expression getRightOperand() {
		return rightOperand;
	}

	/**
	 * Changes only the field and adds a SET notification to msgs, or starts a chain when msgs is
	 * null. It does not touch the containment links, so callers must do the inverse add or remove
	 * themselves, as setRightOperand and eInverseRemove do.
	 */
	public NotificationChain basicSetRightOperand(Expression newRightOperand, NotificationChain msgs) {
		Expression oldRightOperand = rightOperand;
		rightOperand = newRightOperand;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CorePackage.BINDING__RIGHT_OPERAND, oldRightOperand, newRightOperand);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setRightOperand(Expression newRightOperand) {
		// When the value differs, the old expression is released from this container and the new
		// one attached, and all resulting notifications are collected in msgs and sent after the
		// field changes. Setting the same value again only emits a SET whose old and new values
		// are identical.
		if (newRightOperand != rightOperand) {
			NotificationChain msgs = null;
			if (rightOperand != null)
				msgs = ((InternalEObject) rightOperand).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CorePackage.BINDING__RIGHT_OPERAND, null, msgs);
			if (newRightOperand != null)
				msgs = ((InternalEObject) newRightOperand).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CorePackage.BINDING__RIGHT_OPERAND, null, msgs);
			msgs = basicSetRightOperand(newRightOperand, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.BINDING__RIGHT_OPERAND, newRightOperand, newRightOperand));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		// Reached when the contained expression moves to another container; the field is cleared
		// without calling back into the expression.
		case CorePackage.BINDING__RIGHT_OPERAND:
			return basicSetRightOperand(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CorePackage.BINDING__LEFT_OPERAND:
			return getLeftOperand();
		case CorePackage.BINDING__RIGHT_OPERAND:
			return getRightOperand();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CorePackage.BINDING__LEFT_OPERAND:
			setLeftOperand((String) newValue);
			return;
		case CorePackage.BINDING__RIGHT_OPERAND:
			setRightOperand((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CorePackage.BINDING__LEFT_OPERAND:
			setLeftOperand(LEFT_OPERAND_EDEFAULT);
			return;
		case CorePackage.BINDING__RIGHT_OPERAND:
			setRightOperand((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CorePackage.BINDING__LEFT_OPERAND:
			return LEFT_OPERAND_EDEFAULT == null ? leftOperand != null : !LEFT_OPERAND_EDEFAULT.equals(leftOperand);
		case CorePackage.BINDING__RIGHT_OPERAND:
			return rightOperand != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Only leftOperand is printed; the right operand is an object and is left out of the text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (leftOperand: ");
		result.append(leftOperand);
		result.append(')');
		return result.toString();
	}

} // BindingImpl
