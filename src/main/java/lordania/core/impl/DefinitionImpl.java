/*
 * Holds a definition's rules and its preamble parts, such as constraints and views, each in a
 * containment list created on first access. Feature-ID access in eGet, eSet, eUnset and eIsSet
 * goes through the same lazy getters. eInverseRemove takes a child out of the matching list when
 * it moves to another container.
 */
package lordania.core.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import lordania.core.CorePackage;
import lordania.core.Definition;
import lordania.core.Preamble;
import lordania.core.Rule;

/**
 * Extends the Container variant of MinimalEObjectImpl, which also stores the object's own
 * container.
 */
public class DefinitionImpl extends MinimalEObjectImpl.Container implements Definition {

	protected EList<Rule> rules;

	protected EList<Preamble> preambleParts;

	protected DefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.DEFINITION;
	}

	/**
	 * Built with this object as owner and DEFINITION__RULES as feature ID, so each added rule gets
	 * this definition as its container and notifications carry that ID.
	 */
	public EList<Rule> getRules() {
		if (rules == null) {
			rules = new EObjectContainmentEList<Rule>(Rule.class, this, CorePackage.DEFINITION__RULES);
		}
		return rules;
	}

	public EList<Preamble> getPreambleParts() {
		if (preambleParts == null) {
			preambleParts = new EObjectContainmentEList<Preamble>(Preamble.class, this, CorePackage.DEFINITION__PREAMBLE_PARTS);
		}
		return preambleParts;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case CorePackage.DEFINITION__RULES:
			// Both lists are containments, so a rule or preamble part moved into another container
			// is removed here without notifying it back.
			return ((InternalEList<?>) getRules()).basicRemove(otherEnd, msgs);
		case CorePackage.DEFINITION__PREAMBLE_PARTS:
			return ((InternalEList<?>) getPreambleParts()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CorePackage.DEFINITION__RULES:
			return getRules();
		case CorePackage.DEFINITION__PREAMBLE_PARTS:
			return getPreambleParts();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CorePackage.DEFINITION__RULES:
			// newValue must be a Collection of the right element type; the list is emptied before
			// the new elements are added.
			getRules().clear();
			getRules().addAll((Collection<? extends Rule>) newValue);
			return;
		case CorePackage.DEFINITION__PREAMBLE_PARTS:
			getPreambleParts().clear();
			getPreambleParts().addAll((Collection<? extends Preamble>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CorePackage.DEFINITION__RULES:
			getRules().clear();
			return;
		case CorePackage.DEFINITION__PREAMBLE_PARTS:
			getPreambleParts().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CorePackage.DEFINITION__RULES:
			// An empty list or one never created reports unset.
			return rules != null && !rules.isEmpty();
		case CorePackage.DEFINITION__PREAMBLE_PARTS:
			return preambleParts != null && !preambleParts.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // DefinitionImpl
