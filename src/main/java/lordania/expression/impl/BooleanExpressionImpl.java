/*
 * Keeps a boolean operator and two contained operand expressions, using the same set, notify and
 * reflective dispatch scheme as the arithmetic node but over BooleanExpressionType.
 * BoolElementImpl extends this class and relies on these three features keeping IDs 0 to 2,
 * because its reflective methods pass every other ID here.
 */
package lordania.expression.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import lordania.expression.BooleanExpression;
import lordania.expression.BooleanExpressionType;
import lordania.expression.Expression;
import lordania.expression.ExpressionPackage;

public class BooleanExpressionImpl extends ExpressionImpl implements BooleanExpression {

	protected Expression leftOperand;

	/**
	 * AND is the initial operator and the replacement for null in setType, so an untouched
	 * BoolElement also reports type AND.
	 */
	protected static final BooleanExpressionType TYPE_EDEFAULT = BooleanExpressionType.AND;

	protected BooleanExpressionType type = TYPE_EDEFAULT;

	protected Expression rightOperand;

	protected BooleanExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionPackage.Literals.BOOLEAN_EXPRESSION;
	}

	public Expression getLeftOperand() {
		return leftOperand;
	}

	/**
	 * Updates only this side, leaving the operand's inverse link to setLeftOperand. The result is
	 * the incoming chain with a SET notification added, or that notification alone when msgs was
	 * null, or msgs unchanged when no listener needs notifying.
	 */
	public NotificationChain basicSetLeftOperand(Expression newLeftOperand, NotificationChain msgs) {
		Expression oldLeftOperand = leftOperand;
		leftOperand = newLeftOperand;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExpressionPackage.BOOLEAN_EXPRESSION__LEFT_OPERAND, oldLeftOperand, newLeftOperand);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setLeftOperand(Expression newLeftOperand) {
		// For a different operand this detaches the old one, attaches the new one, stores it, and
		// then dispatches every queued notification at once. For the same object only a touch
		// notification is sent.
		if (newLeftOperand != leftOperand) {
			NotificationChain msgs = null;
			if (leftOperand != null)
				msgs = ((InternalEObject) leftOperand).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExpressionPackage.BOOLEAN_EXPRESSION__LEFT_OPERAND, null, msgs);
			if (newLeftOperand != null)
				msgs = ((InternalEObject) newLeftOperand).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExpressionPackage.BOOLEAN_EXPRESSION__LEFT_OPERAND, null, msgs);
			msgs = basicSetLeftOperand(newLeftOperand, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExpressionPackage.BOOLEAN_EXPRESSION__LEFT_OPERAND, newLeftOperand, newLeftOperand));
	}

	public BooleanExpressionType getType() {
		return type;
	}

	public void setType(BooleanExpressionType newType) {
		BooleanExpressionType oldType = type;
		// Passing null stores AND, and the event's new value is the stored type, so listeners do
		// not receive null.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExpressionPackage.BOOLEAN_EXPRESSION__TYPE, oldType, type));
	}

	public Expression getRightOperand() {
		return rightOperand;
	}

	public NotificationChain basicSetRightOperand(Expression newRightOperand, NotificationChain msgs) {
		Expression oldRightOperand = rightOperand;
		rightOperand = newRightOperand;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExpressionPackage.BOOLEAN_EXPRESSION__RIGHT_OPERAND, oldRightOperand, newRightOperand);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setRightOperand(Expression newRightOperand) {
		// Mirrors setLeftOperand, using BOOLEAN_EXPRESSION__RIGHT_OPERAND for both the inverse
		// calls and the notification.
		if (newRightOperand != rightOperand) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID tells the operand that this object holds
			// it through that feature.
			if (rightOperand != null)
				msgs = ((InternalEObject) rightOperand).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExpressionPackage.BOOLEAN_EXPRESSION__RIGHT_OPERAND, null, msgs);
			if (newRightOperand != null)
				msgs = ((InternalEObject) newRightOperand).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExpressionPackage.BOOLEAN_EXPRESSION__RIGHT_OPERAND, null, msgs);
			msgs = basicSetRightOperand(newRightOperand, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExpressionPackage.BOOLEAN_EXPRESSION__RIGHT_OPERAND, newRightOperand, newRightOperand));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when another container claims an operand. Only the field is cleared here, and
		// the notification is added to the caller's chain.
		switch (featureID) {
		case ExpressionPackage.BOOLEAN_EXPRESSION__LEFT_OPERAND:
			return basicSetLeftOperand(null, msgs);
		case ExpressionPackage.BOOLEAN_EXPRESSION__RIGHT_OPERAND:
			return basicSetRightOperand(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ExpressionPackage.BOOLEAN_EXPRESSION__LEFT_OPERAND:
			return getLeftOperand();
		case ExpressionPackage.BOOLEAN_EXPRESSION__TYPE:
			return getType();
		case ExpressionPackage.BOOLEAN_EXPRESSION__RIGHT_OPERAND:
			return getRightOperand();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// eSet on the type goes through setType, so null also becomes AND here.
		switch (featureID) {
		case ExpressionPackage.BOOLEAN_EXPRESSION__LEFT_OPERAND:
			setLeftOperand((Expression) newValue);
			return;
		case ExpressionPackage.BOOLEAN_EXPRESSION__TYPE:
			setType((BooleanExpressionType) newValue);
			return;
		case ExpressionPackage.BOOLEAN_EXPRESSION__RIGHT_OPERAND:
			setRightOperand((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		// Unset calls the normal setters, so listeners get the same notifications as for an
		// explicit set to null or AND.
		case ExpressionPackage.BOOLEAN_EXPRESSION__LEFT_OPERAND:
			setLeftOperand((Expression) null);
			return;
		case ExpressionPackage.BOOLEAN_EXPRESSION__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case ExpressionPackage.BOOLEAN_EXPRESSION__RIGHT_OPERAND:
			setRightOperand((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ExpressionPackage.BOOLEAN_EXPRESSION__LEFT_OPERAND:
			return leftOperand != null;
		case ExpressionPackage.BOOLEAN_EXPRESSION__TYPE:
			// An operator explicitly set to AND cannot be told apart here from one that was never
			// set.
			return type != TYPE_EDEFAULT;
		case ExpressionPackage.BOOLEAN_EXPRESSION__RIGHT_OPERAND:
			return rightOperand != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies skip the type suffix. Otherwise an OR node ends with " (type: OR)", and
		// BoolElementImpl appends its value after that.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} // BooleanExpressionImpl
