/*
 * Holds one filter expression node: two owned Expression operands and an operator drawn from
 * BooleanExpressionType, which defaults to AND. The public operand setters keep EMF container
 * links consistent. They detach the old operand, attach the new one, store it through the basicSet
 * methods, and dispatch all resulting notifications together at the end. The reflective eGet,
 * eSet, eUnset and eIsSet methods switch on the FILTER_EXPRESSION feature ids and route to these
 * accessors, passing any other id to ExpressionImpl. eInverseRemove is the callback through which
 * a departing operand clears its slot here.
 */
package lordania.expression.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import lordania.expression.BooleanExpressionType;
import lordania.expression.Expression;
import lordania.expression.ExpressionPackage;
import lordania.expression.FilterExpression;

/**
 * An implementation of the model object '<em><b>Filter Expression</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link lordania.expression.impl.FilterExpressionImpl#getLeftOperand <em>Left Operand</em>}</li>
 *   <li>{@link lordania.expression.impl.FilterExpressionImpl#getType <em>Type</em>}</li>
 *   <li>{@link lordania.expression.impl.FilterExpressionImpl#getRightOperand <em>Right Operand</em>}</li>
 * </ul>
 */
public class FilterExpressionImpl extends ExpressionImpl implements FilterExpression {
	/**
	 * The cached value of the '{@link #getLeftOperand() <em>Left Operand</em>}' containment reference.
	 * @see #getLeftOperand()
	 */
	protected Expression leftOperand;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final BooleanExpressionType TYPE_EDEFAULT = BooleanExpressionType.AND;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected BooleanExpressionType type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRightOperand() <em>Right Operand</em>}' containment reference.
	 * @see #getRightOperand()
	 */
	protected Expression rightOperand;

	protected FilterExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionPackage.Literals.FILTER_EXPRESSION;
	}

	@Override
	public Expression getLeftOperand() {
		return leftOperand;
	}

	/**
	 * Sets the field and queues a SET event for the left operand, but does not update the operand's
	 * container. setLeftOperand and eInverseRemove take care of the container.
	 */
	public NotificationChain basicSetLeftOperand(
			Expression newLeftOperand,
			NotificationChain msgs) {
		Expression oldLeftOperand = leftOperand;
		leftOperand = newLeftOperand;
		// With no listeners, no notification is built and msgs is returned unchanged, which may be
		// null.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExpressionPackage.FILTER_EXPRESSION__LEFT_OPERAND, oldLeftOperand, newLeftOperand);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setLeftOperand(Expression newLeftOperand) {
		// Only a different object triggers the container bookkeeping. Assigning the current
		// operand again just sends a SET notification whose old and new values are the same
		// object.
		if (newLeftOperand != leftOperand) {
			NotificationChain msgs = null;
			// The negative id, EOPPOSITE_FEATURE_BASE minus the feature id, tells the operand that
			// the link is this object's containment feature rather than an opposite reference; the
			// old operand then drops this object as its container.
			if (leftOperand != null)
				msgs = ((InternalEObject)leftOperand).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExpressionPackage.FILTER_EXPRESSION__LEFT_OPERAND, null, msgs);
			// eInverseAdd makes this object the new operand's container. If the operand had
			// another container, EMF first takes it out of that one.
			if (newLeftOperand != null)
				msgs = ((InternalEObject)newLeftOperand).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExpressionPackage.FILTER_EXPRESSION__LEFT_OPERAND, null, msgs);
			msgs = basicSetLeftOperand(newLeftOperand, msgs);
			// All queued SET events go out together, and only after the field already holds the
			// new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExpressionPackage.FILTER_EXPRESSION__LEFT_OPERAND, newLeftOperand, newLeftOperand));
	}

	@Override
	public BooleanExpressionType getType() {
		return type;
	}

	@Override
	public void setType(BooleanExpressionType newType) {
		BooleanExpressionType oldType = type;
		// Null is stored as AND rather than as null. For example, setType(null) while type is OR
		// stores AND and reports a change from OR to AND.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExpressionPackage.FILTER_EXPRESSION__TYPE, oldType, type));
	}

	@Override
	public Expression getRightOperand() {
		return rightOperand;
	}

	/**
	 * Right-operand counterpart of basicSetLeftOperand: it updates only the field and queues the
	 * event, leaving container links to the caller.
	 */
	public NotificationChain basicSetRightOperand(
			Expression newRightOperand,
			NotificationChain msgs) {
		Expression oldRightOperand = rightOperand;
		rightOperand = newRightOperand;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExpressionPackage.FILTER_EXPRESSION__RIGHT_OPERAND, oldRightOperand, newRightOperand);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setRightOperand(Expression newRightOperand) {
		if (newRightOperand != rightOperand) {
			NotificationChain msgs = null;
			if (rightOperand != null)
				msgs = ((InternalEObject)rightOperand).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExpressionPackage.FILTER_EXPRESSION__RIGHT_OPERAND, null, msgs);
			if (newRightOperand != null)
				msgs = ((InternalEObject)newRightOperand).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExpressionPackage.FILTER_EXPRESSION__RIGHT_OPERAND, null, msgs);
			msgs = basicSetRightOperand(newRightOperand, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExpressionPackage.FILTER_EXPRESSION__RIGHT_OPERAND, newRightOperand, newRightOperand));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when an operand is removed or moved elsewhere. Clearing the slot through
		// basicSet changes only the field, with no further call back into the operand.
		switch (featureID) {
			case ExpressionPackage.FILTER_EXPRESSION__LEFT_OPERAND:
				return basicSetLeftOperand(null, msgs);
			case ExpressionPackage.FILTER_EXPRESSION__RIGHT_OPERAND:
				return basicSetRightOperand(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ExpressionPackage.FILTER_EXPRESSION__LEFT_OPERAND:
				return getLeftOperand();
			case ExpressionPackage.FILTER_EXPRESSION__TYPE:
				return getType();
			case ExpressionPackage.FILTER_EXPRESSION__RIGHT_OPERAND:
				return getRightOperand();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ExpressionPackage.FILTER_EXPRESSION__LEFT_OPERAND:
				setLeftOperand((Expression)newValue);
				return;
			case ExpressionPackage.FILTER_EXPRESSION__TYPE:
				setType((BooleanExpressionType)newValue);
				return;
			case ExpressionPackage.FILTER_EXPRESSION__RIGHT_OPERAND:
				setRightOperand((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ExpressionPackage.FILTER_EXPRESSION__LEFT_OPERAND:
				// Unsetting goes through the public setters, so the old operand is detached and
				// notifications are sent just as for an ordinary assignment.
				setLeftOperand((Expression)null);
				return;
			case ExpressionPackage.FILTER_EXPRESSION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case ExpressionPackage.FILTER_EXPRESSION__RIGHT_OPERAND:
				setRightOperand((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ExpressionPackage.FILTER_EXPRESSION__LEFT_OPERAND:
				return leftOperand != null;
			case ExpressionPackage.FILTER_EXPRESSION__TYPE:
				// A type of AND counts as unset even when assigned explicitly; for example, after
				// setType(AND) this returns false.
				return type != TYPE_EDEFAULT;
			case ExpressionPackage.FILTER_EXPRESSION__RIGHT_OPERAND:
				return rightOperand != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form. Otherwise the output ends with " (type: ", the
		// operator's string form and a closing parenthesis.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //FilterExpressionImpl
