/*
 * Holds one optional string naming a from element, with typed accessors, reflective access by
 * feature ID and a text form for debugging; each change of the string fires one SET notification
 * when listeners are attached.
 */
package lordania.core.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import lordania.core.CorePackage;
import lordania.core.FromPart;

public class FromPartImpl extends MinimalEObjectImpl.Container implements FromPart {

	protected static final String FROM_ELEMENT_EDEFAULT = null;

	protected String fromElement = FROM_ELEMENT_EDEFAULT;

	protected FromPartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.FROM_PART;
	}

	public String getFromElement() {
		return fromElement;
	}

	/**
	 * No equality check: setting the same value still notifies, with old and new equal.
	 */
	public void setFromElement(String newFromElement) {
		String oldFromElement = fromElement;
		fromElement = newFromElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.FROM_PART__FROM_ELEMENT, oldFromElement, fromElement));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CorePackage.FROM_PART__FROM_ELEMENT:
			return getFromElement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CorePackage.FROM_PART__FROM_ELEMENT:
			setFromElement((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CorePackage.FROM_PART__FROM_ELEMENT:
			// Unsetting writes the null default back, so eIsSet then returns false.
			setFromElement(FROM_ELEMENT_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CorePackage.FROM_PART__FROM_ELEMENT:
			// With a null default this reduces to fromElement != null.
			return FROM_ELEMENT_EDEFAULT == null ? fromElement != null : !FROM_ELEMENT_EDEFAULT.equals(fromElement);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited form; otherwise the string follows it, e.g. fromElement
		// "a" yields the inherited text plus " (fromElement: a)", and a null value prints as null.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fromElement: ");
		result.append(fromElement);
		result.append(')');
		return result.toString();
	}

} // FromPartImpl
