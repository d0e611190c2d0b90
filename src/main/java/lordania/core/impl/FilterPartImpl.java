/*
 * Holds one optional expression as a contained child and exposes it through typed accessors and
 * through the reflective feature-ID switches that EMF uses. setExpression detaches the old child,
 * attaches the new one, and writes the field through basicSetExpression, gathering every resulting
 * notification into one chain that is dispatched once at the end. eInverseRemove is the path taken
 * when the child leaves this container from its own side, so the field is cleared without a second
 * round of inverse calls.
 */
package lordania.core.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import lordania.core.CorePackage;
import lordania.core.FilterPart;
import lordania.expression.Expression;

public class FilterPartImpl extends MinimalEObjectImpl.Container implements FilterPart {

	/**
	 * Null until set; eIsSet reports the feature as set only while this is non-null.
	 */
	protected Expression expression;

	protected FilterPartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.FILTER_PART;
	}

	public Expression getExpression() {
		return expression;
	}

	/**
	 * Swaps the field without touching the child's container link, which is the caller's job.
	 * Returns msgs with a SET notification added, or a new chain made from that notification when
	 * msgs was null, or msgs unchanged when no listener needs notifying.
	 */
	public NotificationChain basicSetExpression(Expression newExpression, NotificationChain msgs) {
		Expression oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CorePackage.FILTER_PART__EXPRESSION, oldExpression, newExpression);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExpression(Expression newExpression) {
		// When the same instance is passed again, no container change happens and only a touch
		// notification with equal old and new values is sent.
		if (newExpression != expression) {
			NotificationChain msgs = null;
			if (expression != null)
				msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CorePackage.FILTER_PART__EXPRESSION, null, msgs);
			if (newExpression != null)
				msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CorePackage.FILTER_PART__EXPRESSION, null, msgs);
			msgs = basicSetExpression(newExpression, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.FILTER_PART__EXPRESSION, newExpression, newExpression));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case CorePackage.FILTER_PART__EXPRESSION:
			return basicSetExpression(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CorePackage.FILTER_PART__EXPRESSION:
			return getExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CorePackage.FILTER_PART__EXPRESSION:
			setExpression((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CorePackage.FILTER_PART__EXPRESSION:
			setExpression((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CorePackage.FILTER_PART__EXPRESSION:
			return expression != null;
		}
		return super.eIsSet(featureID);
	}

} // FilterPartImpl
