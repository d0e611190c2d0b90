/*
 * Records a link between two tables as four independent strings: a source table and column and a
 * target table and column. Each setter writes its field and, when listeners are attached, fires
 * one SET notification carrying the old and new value; no setter checks the others, so a Key may
 * hold any mix of null and non-null parts. The reflective eGet, eSet, eUnset and eIsSet switches
 * map each KEY__ feature ID onto those same accessors, and toString prints all four.
 */
package lordania.core.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import lordania.core.CorePackage;
import lordania.core.Key;

public class KeyImpl extends MinimalEObjectImpl.Container implements Key {

	/**
	 * Every default is null, so a fresh Key has all four parts unset.
	 */
	protected static final String FROM_TABLE_EDEFAULT = null;

	protected String fromTable = FROM_TABLE_EDEFAULT;

	protected static final String FROM_COLUMN_EDEFAULT = null;

	protected String fromColumn = FROM_COLUMN_EDEFAULT;

	protected static final String TO_TABLE_EDEFAULT = null;

	protected String toTable = TO_TABLE_EDEFAULT;

	protected static final String TO_COLUMN_EDEFAULT = null;

	protected String toColumn = TO_COLUMN_EDEFAULT;

	protected KeyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.KEY;
	}

	public String getFromTable() {
		return fromTable;
	}

	/**
	 * Notifies even when the new value equals the old one; the same holds for the other three
	 * setters.
	 */
	public void setFromTable(String newFromTable) {
		String oldFromTable = fromTable;
		fromTable = newFromTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.KEY__FROM_TABLE, oldFromTable, fromTable));
	}

	public String getFromColumn() {
		return fromColumn;
	}

	public void setFromColumn(String newFromColumn) {
		String oldFromColumn = fromColumn;
		fromColumn = newFromColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.KEY__FROM_COLUMN, oldFromColumn, fromColumn));
	}

	public String getToTable() {
		return toTable;
	}

	public void setToTable(String newToTable) {
		String oldToTable = toTable;
		toTable = newToTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.KEY__TO_TABLE, oldToTable, toTable));
	}

	public String getToColumn() {
		return toColumn;
	}

	public void setToColumn(String newToColumn) {
		String oldToColumn = toColumn;
		toColumn = newToColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.KEY__TO_COLUMN, oldToColumn, toColumn));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CorePackage.KEY__FROM_TABLE:
			return getFromTable();
		case CorePackage.KEY__FROM_COLUMN:
			return getFromColumn();
		case CorePackage.KEY__TO_TABLE:
			return getToTable();
		case CorePackage.KEY__TO_COLUMN:
			return getToColumn();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The cast to String fails with a ClassCastException for a value of another type; IDs not
	 * listed here go to the superclass.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CorePackage.KEY__FROM_TABLE:
			setFromTable((String) newValue);
			return;
		case CorePackage.KEY__FROM_COLUMN:
			setFromColumn((String) newValue);
			return;
		case CorePackage.KEY__TO_TABLE:
			setToTable((String) newValue);
			return;
		case CorePackage.KEY__TO_COLUMN:
			setToColumn((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each case writes the null default through the public setter, so unsetting also fires a
	 * notification.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CorePackage.KEY__FROM_TABLE:
			setFromTable(FROM_TABLE_EDEFAULT);
			return;
		case CorePackage.KEY__FROM_COLUMN:
			setFromColumn(FROM_COLUMN_EDEFAULT);
			return;
		case CorePackage.KEY__TO_TABLE:
			setToTable(TO_TABLE_EDEFAULT);
			return;
		case CorePackage.KEY__TO_COLUMN:
			setToColumn(TO_COLUMN_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CorePackage.KEY__FROM_TABLE:
			// With a null default each check is just a non-null test, so eIsSet reports false
			// after eUnset and true after any setter call with a non-null value.
			return FROM_TABLE_EDEFAULT == null ? fromTable != null : !FROM_TABLE_EDEFAULT.equals(fromTable);
		case CorePackage.KEY__FROM_COLUMN:
			return FROM_COLUMN_EDEFAULT == null ? fromColumn != null : !FROM_COLUMN_EDEFAULT.equals(fromColumn);
		case CorePackage.KEY__TO_TABLE:
			return TO_TABLE_EDEFAULT == null ? toTable != null : !TO_TABLE_EDEFAULT.equals(toTable);
		case CorePackage.KEY__TO_COLUMN:
			return TO_COLUMN_EDEFAULT == null ? toColumn != null : !TO_COLUMN_EDEFAULT.equals(toColumn);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies keep the inherited text; otherwise the four parts follow it in order, e.g. tables a
	 * and b with columns x and y give " (fromTable: a, fromColumn: x, toTable: b, toColumn: y)".
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fromTable: ");
		result.append(fromTable);
		result.append(", fromColumn: ");
		result.append(fromColumn);
		result.append(", toTable: ");
		result.append(toTable);
		result.append(", toColumn: ");
		result.append(toColumn);
		result.append(')');
		return result.toString();
	}

} // KeyImpl
