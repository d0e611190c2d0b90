/*
 * A preamble entry holding a name, a list of column names and a select string. The name and select
 * follow the plain attribute pattern of a write plus a SET notification, while columns is a lazily
 * created list of strings that keeps each value once. Reflective access by VIEW__ feature ID goes
 * through the same accessors, and toString prints all three values.
 */
package lordania.core.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

import lordania.core.CorePackage;
import lordania.core.View;

public class ViewImpl extends PreambleImpl implements View {

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Null until getColumns or eSet first touches it; eIsSet and toString read the field directly.
	 */
	protected EList<String> columns;

	protected static final String SELECT_EDEFAULT = null;

	protected String select = SELECT_EDEFAULT;

	protected ViewImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.VIEW;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VIEW__NAME, oldName, name));
	}

	public EList<String> getColumns() {
		if (columns == null) {
			// A unique list: adding a string already in it leaves the list unchanged, so columns
			// never holds duplicates.
			columns = new EDataTypeUniqueEList<String>(String.class, this, CorePackage.VIEW__COLUMNS);
		}
		return columns;
	}

	public String getSelect() {
		return select;
	}

	public void setSelect(String newSelect) {
		String oldSelect = select;
		select = newSelect;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VIEW__SELECT, oldSelect, select));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CorePackage.VIEW__NAME:
			return getName();
		case CorePackage.VIEW__COLUMNS:
			return getColumns();
		case CorePackage.VIEW__SELECT:
			return getSelect();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CorePackage.VIEW__NAME:
			setName((String) newValue);
			return;
		case CorePackage.VIEW__COLUMNS:
			// Clear then addAll gives the list the given strings in order, with repeats dropped by
			// the unique list.
			getColumns().clear();
			getColumns().addAll((Collection<? extends String>) newValue);
			return;
		case CorePackage.VIEW__SELECT:
			setSelect((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CorePackage.VIEW__NAME:
			setName(NAME_EDEFAULT);
			return;
		case CorePackage.VIEW__COLUMNS:
			getColumns().clear();
			return;
		case CorePackage.VIEW__SELECT:
			setSelect(SELECT_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CorePackage.VIEW__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case CorePackage.VIEW__COLUMNS:
			// An empty columns list counts as unset, the same as a list never created.
			return columns != null && !columns.isEmpty();
		case CorePackage.VIEW__SELECT:
			return SELECT_EDEFAULT == null ? select != null : !SELECT_EDEFAULT.equals(select);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", columns: ");
		// Appends the list's own text form, or null when the list was never created, e.g. name v
		// with columns never touched and select unset gives " (name: v, columns: null, select:
		// null)".
		result.append(columns);
		result.append(", select: ");
		result.append(select);
		result.append(')');
		return result.toString();
	}

} // ViewImpl
