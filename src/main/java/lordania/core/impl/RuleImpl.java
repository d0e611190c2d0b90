/*
 * Abstract base of every rule: a name, three single contained parts for from, to and filter, and
 * an ordered list of contained mapping statements. The three parts share one pattern: setX
 * detaches the previous part, attaches the new one, writes the field via basicSetX and dispatches
 * the collected notifications once, while eInverseRemove lets a part that leaves from its own side
 * clear the field through basicSetX alone. The reflective switches map RULE__ feature IDs onto
 * these accessors, so generic EMF code and typed code see the same state. NormalRuleImpl and
 * TopRuleImpl only change the reported EClass.
 */
package lordania.core.impl;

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

import lordania.core.CorePackage;
import lordania.core.FilterPart;
import lordania.core.FromPart;
import lordania.core.Rule;
import lordania.core.Statement;
import lordania.core.ToPart;

public abstract class RuleImpl extends MinimalEObjectImpl.Container implements Rule {

	/**
	 * Null default: a new rule has no name and eIsSet(RULE__NAME) is false.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected FromPart from;

	protected ToPart to;

	protected FilterPart filter;

	protected EList<Statement> mappings;

	protected RuleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.RULE;
	}

	public String getName() {
		return name;
	}

	/**
	 * Unlike the containment setters there is no identity check, so every call notifies, even with
	 * an unchanged name.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.RULE__NAME, oldName, name));
	}

	public FromPart getFrom() {
		return from;
	}

	/**
	 * Writes only this side of the link; callers that need the part's container updated must go
	 * through setFrom. The notification is added to msgs, or becomes the chain when msgs is null,
	 * and nothing is added when no listener needs it.
	 */
	public NotificationChain basicSetFrom(FromPart newFrom, NotificationChain msgs) {
		FromPart oldFrom = from;
		from = newFrom;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CorePackage.RULE__FROM, oldFrom, newFrom);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setFrom(FromPart newFrom) {
		// For a new part p replacing old part o: o.eInverseRemove drops its container,
		// p.eInverseAdd makes this rule p's container, basicSetFrom stores p, and one dispatch
		// sends all gathered notifications. Passing the current part again skips all of that and
		// sends only a touch notification.
		if (newFrom != from) {
			NotificationChain msgs = null;
			if (from != null)
				msgs = ((InternalEObject) from).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CorePackage.RULE__FROM, null, msgs);
			if (newFrom != null)
				msgs = ((InternalEObject) newFrom).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CorePackage.RULE__FROM, null, msgs);
			msgs = basicSetFrom(newFrom, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.RULE__FROM, newFrom, newFrom));
	}

	public ToPart getTo() {
		return to;
	}

	public NotificationChain basicSetTo(ToPart newTo, NotificationChain msgs) {
		ToPart oldTo = to;
		to = newTo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CorePackage.RULE__TO, oldTo, newTo);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch sequence as setFrom, with RULE__TO as the feature.
	 */
	public void setTo(ToPart newTo) {
		if (newTo != to) {
			NotificationChain msgs = null;
			if (to != null)
				msgs = ((InternalEObject) to).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CorePackage.RULE__TO, null, msgs);
			if (newTo != null)
				msgs = ((InternalEObject) newTo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CorePackage.RULE__TO, null, msgs);
			msgs = basicSetTo(newTo, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.RULE__TO, newTo, newTo));
	}

	public FilterPart getFilter() {
		return filter;
	}

	public NotificationChain basicSetFilter(FilterPart newFilter, NotificationChain msgs) {
		FilterPart oldFilter = filter;
		filter = newFilter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CorePackage.RULE__FILTER, oldFilter, newFilter);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Passing null detaches the current filter and leaves the rule with none; eUnset(RULE__FILTER)
	 * takes this path.
	 */
	public void setFilter(FilterPart newFilter) {
		if (newFilter != filter) {
			NotificationChain msgs = null;
			if (filter != null)
				msgs = ((InternalEObject) filter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CorePackage.RULE__FILTER, null, msgs);
			if (newFilter != null)
				msgs = ((InternalEObject) newFilter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CorePackage.RULE__FILTER, null, msgs);
			msgs = basicSetFilter(newFilter, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.RULE__FILTER, newFilter, newFilter));
	}

	/**
	 * Created on first access, so the field stays null until something reads or writes mappings;
	 * adding a statement makes this rule its container.
	 */
	public EList<Statement> getMappings() {
		if (mappings == null) {
			mappings = new EObjectContainmentEList<Statement>(Statement.class, this, CorePackage.RULE__MAPPINGS);
		}
		return mappings;
	}

	/**
	 * Reached when a contained child detaches itself; a single part is cleared without calling
	 * back into the child, and a mapping statement is removed from the list.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case CorePackage.RULE__FROM:
			return basicSetFrom(null, msgs);
		case CorePackage.RULE__TO:
			return basicSetTo(null, msgs);
		case CorePackage.RULE__FILTER:
			return basicSetFilter(null, msgs);
		case CorePackage.RULE__MAPPINGS:
			return ((InternalEList<?>) getMappings()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CorePackage.RULE__NAME:
			return getName();
		case CorePackage.RULE__FROM:
			return getFrom();
		case CorePackage.RULE__TO:
			return getTo();
		case CorePackage.RULE__FILTER:
			return getFilter();
		case CorePackage.RULE__MAPPINGS:
			return getMappings();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CorePackage.RULE__NAME:
			setName((String) newValue);
			return;
		case CorePackage.RULE__FROM:
			setFrom((FromPart) newValue);
			return;
		case CorePackage.RULE__TO:
			setTo((ToPart) newValue);
			return;
		case CorePackage.RULE__FILTER:
			setFilter((FilterPart) newValue);
			return;
		// Replaces the whole list: clearing first releases the current statements, then the
		// collection is added in order.
		case CorePackage.RULE__MAPPINGS:
			getMappings().clear();
			getMappings().addAll((Collection<? extends Statement>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CorePackage.RULE__NAME:
			setName(NAME_EDEFAULT);
			return;
		case CorePackage.RULE__FROM:
			setFrom((FromPart) null);
			return;
		case CorePackage.RULE__TO:
			setTo((ToPart) null);
			return;
		case CorePackage.RULE__FILTER:
			setFilter((FilterPart) null);
			return;
		case CorePackage.RULE__MAPPINGS:
			getMappings().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CorePackage.RULE__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case CorePackage.RULE__FROM:
			return from != null;
		case CorePackage.RULE__TO:
			return to != null;
		case CorePackage.RULE__FILTER:
			return filter != null;
		case CorePackage.RULE__MAPPINGS:
			// Checks the field directly so asking never allocates the list; null and empty both
			// count as unset.
			return mappings != null && !mappings.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Prints only the name, e.g. a rule named r gives the inherited text plus " (name: r)";
		// parts and mappings are left out.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} // RuleImpl
