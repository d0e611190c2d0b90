/*
 * Holds one optional string naming a to element, mirroring FromPartImpl: typed accessors,
 * reflective access by TO_PART__ feature ID and a debug text form.
 */
package lordania.core.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import lordania.core.CorePackage;
import lordania.core.ToPart;

public class ToPartImpl extends MinimalEObjectImpl.Container implements ToPart {

	protected static final String TO_ELEMENT_EDEFAULT = null;

	/**
	 * Starts null, the same value eUnset restores.
	 */
	protected String toElement = TO_ELEMENT_EDEFAULT;

	protected ToPartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.TO_PART;
	}

	public String getToElement() {
		return toElement;
	}

	/**
	 * Fires a SET notification whenever listeners exist, even when the value does not change.
	 */
	public void setToElement(String newToElement) {
		String oldToElement = toElement;
		toElement = newToElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.TO_PART__TO_ELEMENT, oldToElement, toElement));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CorePackage.TO_PART__TO_ELEMENT:
			return getToElement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CorePackage.TO_PART__TO_ELEMENT:
			setToElement((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CorePackage.TO_PART__TO_ELEMENT:
			// Restores the null default through the setter, so listeners also see the unset.
			setToElement(TO_ELEMENT_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CorePackage.TO_PART__TO_ELEMENT:
			// With a null default, set means non-null.
			return TO_ELEMENT_EDEFAULT == null ? toElement != null : !TO_ELEMENT_EDEFAULT.equals(toElement);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited form; otherwise, e.g., toElement "b" adds " (toElement:
		// b)", and null prints as null.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (toElement: ");
		result.append(toElement);
		result.append(')');
		return result.toString();
	}

} // ToPartImpl
