/*
 * Implements QueryBase as an EMF object: the base name is a plain attribute and the query part is
 * a contained child whose container link is kept in step with the field. Typed setters fire change
 * notifications only when someone listens, and the reflective eGet, eSet, eUnset and eIsSet route
 * the two feature ids to those setters, passing any other id to ExpressionImpl. Changing the query
 * part goes through setQueryPart, which detaches the old child, attaches the new one and then
 * dispatches the gathered notifications together.
 */
package lordania.query.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import lordania.expression.impl.ExpressionImpl;
import lordania.query.QueryBase;
import lordania.query.QueryPackage;
import lordania.query.QueryPart;

public class QueryBaseImpl extends ExpressionImpl implements QueryBase {

	protected static final String BASE_NAME_EDEFAULT = null;

	protected String baseName = BASE_NAME_EDEFAULT;

	protected QueryPart queryPart;

	protected QueryBaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return QueryPackage.Literals.QUERY_BASE;
	}

	public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String newBaseName) {
		String oldBaseName = baseName;
		baseName = newBaseName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_BASE__BASE_NAME, oldBaseName,
					baseName));
	}

	public QueryPart getQueryPart() {
		return queryPart;
	}

	/**
	 * Stores the new part without touching either child's container link and appends the SET
	 * notification to msgs, starting a chain when msgs is null; the caller dispatches the result.
	 */
	public NotificationChain basicSetQueryPart(QueryPart newQueryPart, NotificationChain msgs) {
		QueryPart oldQueryPart = queryPart;
		queryPart = newQueryPart;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					QueryPackage.QUERY_BASE__QUERY_PART, oldQueryPart, newQueryPart);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setQueryPart(QueryPart newQueryPart) {
		// On a real change the old child's container is cleared and the new child's is set, using
		// EOPPOSITE_FEATURE_BASE minus the feature id as EMF does for a containment with no
		// opposite; setting the same part again only sends a SET notification with equal old and
		// new values.
		if (newQueryPart != queryPart) {
			NotificationChain msgs = null;
			if (queryPart != null)
				msgs = ((InternalEObject) queryPart).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - QueryPackage.QUERY_BASE__QUERY_PART, null, msgs);
			if (newQueryPart != null)
				msgs = ((InternalEObject) newQueryPart).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - QueryPackage.QUERY_BASE__QUERY_PART, null, msgs);
			msgs = basicSetQueryPart(newQueryPart, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_BASE__QUERY_PART, newQueryPart,
					newQueryPart));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		// Runs when the contained part is taken away from this object, so it only clears the field
		// rather than calling setQueryPart, which would call back into the child.
		case QueryPackage.QUERY_BASE__QUERY_PART:
			return basicSetQueryPart(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case QueryPackage.QUERY_BASE__BASE_NAME:
			return getBaseName();
		case QueryPackage.QUERY_BASE__QUERY_PART:
			return getQueryPart();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case QueryPackage.QUERY_BASE__BASE_NAME:
			setBaseName((String) newValue);
			return;
		case QueryPackage.QUERY_BASE__QUERY_PART:
			setQueryPart((QueryPart) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case QueryPackage.QUERY_BASE__BASE_NAME:
			setBaseName(BASE_NAME_EDEFAULT);
			return;
		case QueryPackage.QUERY_BASE__QUERY_PART:
			setQueryPart((QueryPart) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case QueryPackage.QUERY_BASE__BASE_NAME:
			// With a null default the name counts as set only when non-null, so setBaseName(null)
			// after any name makes eIsSet false.
			return BASE_NAME_EDEFAULT == null ? baseName != null : !BASE_NAME_EDEFAULT.equals(baseName);
		case QueryPackage.QUERY_BASE__QUERY_PART:
			return queryPart != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (baseName: ");
		result.append(baseName);
		result.append(')');
		return result.toString();
	}

} // QueryBaseImpl
