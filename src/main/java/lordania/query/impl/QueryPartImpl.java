/*
 * Implements one step of a query as an EMF object: its kind, a value, an optional filter, a
 * group-by column, a contained list of parameters and the next step. Each part contains its next
 * part, so a query is a chain of parts. Attribute setters only notify. Setters for the filter and
 * the next step also move containment and dispatch one notification chain. The reflective
 * accessors dispatch by feature ID onto these setters and fields.
 */
package lordania.query.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import lordania.expression.FilterExpression;
import lordania.query.QueryPackage;
import lordania.query.QueryParameter;
import lordania.query.QueryPart;
import lordania.query.QueryType;

public class QueryPartImpl extends MinimalEObjectImpl.Container implements QueryPart {

	/**
	 * TABLE is the default kind. setType maps null to it, and eIsSet counts TABLE as unset.
	 */
	protected static final QueryType TYPE_EDEFAULT = QueryType.TABLE;

	protected QueryType type = TYPE_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	protected FilterExpression filter;

	protected static final String GROUP_BY_EDEFAULT = null;

	/**
	 * A null default, like value, so eIsSet treats any non-null group-by, including "", as set.
	 */
	protected String groupBy = GROUP_BY_EDEFAULT;

	/**
	 * Created lazily by getParams, so it stays null until first read.
	 */
	protected EList<QueryParameter> params;

	/**
	 * Contained next step of the chain; null ends the query.
	 */
	protected QueryPart nextQuery;

	protected QueryPartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return QueryPackage.Literals.QUERY_PART;
	}

	public QueryType getType() {
		return type;
	}

	/**
	 * The notification reports the stored type, which is TABLE when the argument was null.
	 */
	public void setType(QueryType newType) {
		QueryType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_PART__TYPE, oldType, type));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_PART__VALUE, oldValue, value));
	}

	public FilterExpression getFilter() {
		return filter;
	}

	/**
	 * Stores the filter and, when listeners exist, adds a SET to the chain or starts it.
	 * Containment and dispatch are left to setFilter or eInverseRemove.
	 */
	public NotificationChain basicSetFilter(FilterExpression newFilter, NotificationChain msgs) {
		FilterExpression oldFilter = filter;
		filter = newFilter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_PART__FILTER, oldFilter, newFilter);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * A new filter is detached from its previous container and attached here. The old one loses
	 * this part as its container. All notifications go out in one dispatch.
	 */
	public void setFilter(FilterExpression newFilter) {
		if (newFilter != filter) {
			NotificationChain msgs = null;
			if (filter != null)
				msgs = ((InternalEObject) filter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - QueryPackage.QUERY_PART__FILTER, null, msgs);
			if (newFilter != null)
				msgs = ((InternalEObject) newFilter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - QueryPackage.QUERY_PART__FILTER, null, msgs);
			msgs = basicSetFilter(newFilter, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_PART__FILTER, newFilter, newFilter));
	}

	public String getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(String newGroupBy) {
		String oldGroupBy = groupBy;
		groupBy = newGroupBy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_PART__GROUP_BY, oldGroupBy, groupBy));
	}

	/**
	 * The list is a containment list, so adding a parameter makes this part its container. Every
	 * call after the first returns the same list.
	 */
	public EList<QueryParameter> getParams() {
		if (params == null) {
			params = new EObjectContainmentEList<QueryParameter>(QueryParameter.class, this, QueryPackage.QUERY_PART__PARAMS);
		}
		return params;
	}

	public QueryPart getNextQuery() {
		return nextQuery;
	}

	/**
	 * Only swaps the field and collects the notification, without relinking the chain.
	 */
	public NotificationChain basicSetNextQuery(QueryPart newNextQuery, NotificationChain msgs) {
		QueryPart oldNextQuery = nextQuery;
		nextQuery = newNextQuery;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_PART__NEXT_QUERY, oldNextQuery, newNextQuery);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Linking a part already inside another chain moves it here and detaches it from that chain.
	 * Relinking the current part only sends an old-equals-new SET.
	 */
	public void setNextQuery(QueryPart newNextQuery) {
		if (newNextQuery != nextQuery) {
			NotificationChain msgs = null;
			if (nextQuery != null)
				msgs = ((InternalEObject) nextQuery).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - QueryPackage.QUERY_PART__NEXT_QUERY, null, msgs);
			if (newNextQuery != null)
				msgs = ((InternalEObject) newNextQuery).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - QueryPackage.QUERY_PART__NEXT_QUERY, null, msgs);
			msgs = basicSetNextQuery(newNextQuery, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, QueryPackage.QUERY_PART__NEXT_QUERY, newNextQuery, newNextQuery));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case QueryPackage.QUERY_PART__FILTER:
			return basicSetFilter(null, msgs);
		case QueryPackage.QUERY_PART__PARAMS:
			// The parameter has left for another container. basicRemove drops it from the list
			// without calling back into it.
			return ((InternalEList<?>) getParams()).basicRemove(otherEnd, msgs);
		case QueryPackage.QUERY_PART__NEXT_QUERY:
			return basicSetNextQuery(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case QueryPackage.QUERY_PART__TYPE:
			return getType();
		case QueryPackage.QUERY_PART__VALUE:
			return getValue();
		case QueryPackage.QUERY_PART__FILTER:
			return getFilter();
		case QueryPackage.QUERY_PART__GROUP_BY:
			return getGroupBy();
		case QueryPackage.QUERY_PART__PARAMS:
			return getParams();
		case QueryPackage.QUERY_PART__NEXT_QUERY:
			return getNextQuery();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case QueryPackage.QUERY_PART__TYPE:
			setType((QueryType) newValue);
			return;
		case QueryPackage.QUERY_PART__VALUE:
			setValue((String) newValue);
			return;
		case QueryPackage.QUERY_PART__FILTER:
			setFilter((FilterExpression) newValue);
			return;
		case QueryPackage.QUERY_PART__GROUP_BY:
			setGroupBy((String) newValue);
			return;
		// Parameters are replaced wholesale: the list is cleared, which detaches each old
		// parameter, and then filled from the collection.
		case QueryPackage.QUERY_PART__PARAMS:
			getParams().clear();
			getParams().addAll((Collection<? extends QueryParameter>) newValue);
			return;
		case QueryPackage.QUERY_PART__NEXT_QUERY:
			setNextQuery((QueryPart) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case QueryPackage.QUERY_PART__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case QueryPackage.QUERY_PART__VALUE:
			setValue(VALUE_EDEFAULT);
			return;
		case QueryPackage.QUERY_PART__FILTER:
			setFilter((FilterExpression) null);
			return;
		case QueryPackage.QUERY_PART__GROUP_BY:
			setGroupBy(GROUP_BY_EDEFAULT);
			return;
		// Unsetting parameters empties the list rather than discarding it.
		case QueryPackage.QUERY_PART__PARAMS:
			getParams().clear();
			return;
		case QueryPackage.QUERY_PART__NEXT_QUERY:
			setNextQuery((QueryPart) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case QueryPackage.QUERY_PART__TYPE:
			return type != TYPE_EDEFAULT;
		case QueryPackage.QUERY_PART__VALUE:
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		case QueryPackage.QUERY_PART__FILTER:
			return filter != null;
		case QueryPackage.QUERY_PART__GROUP_BY:
			return GROUP_BY_EDEFAULT == null ? groupBy != null : !GROUP_BY_EDEFAULT.equals(groupBy);
		case QueryPackage.QUERY_PART__PARAMS:
			// An empty list counts as unset, whether it was created or not.
			return params != null && !params.isEmpty();
		case QueryPackage.QUERY_PART__NEXT_QUERY:
			return nextQuery != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For example, a fresh non-proxy part prints the base text plus " (type: TABLE, value:
		// null, groupBy: null)". The filter, parameters and next part are left out.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", value: ");
		result.append(value);
		result.append(", groupBy: ");
		result.append(groupBy);
		result.append(')');
		return result.toString();
	}

} // QueryPartImpl
