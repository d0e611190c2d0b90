/*
 * Models a table constraint in a definition's preamble: the table name, a list of primary-key
 * column names and a contained list of foreign-key Key objects. Both lists are created lazily by
 * their getters, so eIsSet and toString see null until a getter has run. Feature-ID access through
 * eGet, eSet, eUnset and eIsSet routes to those same getters and setters.
 */
package lordania.core.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import lordania.core.Constraint;
import lordania.core.CorePackage;
import lordania.core.Key;

public class ConstraintImpl extends PreambleImpl implements Constraint {

	protected static final String TABLE_EDEFAULT = null;

	protected String table = TABLE_EDEFAULT;

	protected EList<String> primaryKeys;

	protected EList<Key> foreignKeys;

	protected ConstraintImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.CONSTRAINT;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String newTable) {
		String oldTable = table;
		table = newTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.CONSTRAINT__TABLE, oldTable, table));
	}

	/**
	 * Backed by a list that keeps each string once, so adding a column name already present leaves
	 * the list unchanged.
	 */
	public EList<String> getPrimaryKeys() {
		if (primaryKeys == null) {
			primaryKeys = new EDataTypeUniqueEList<String>(String.class, this, CorePackage.CONSTRAINT__PRIMARY_KEYS);
		}
		return primaryKeys;
	}

	/**
	 * A containment list: adding a Key makes this constraint its container and takes it out of any
	 * earlier container.
	 */
	public EList<Key> getForeignKeys() {
		if (foreignKeys == null) {
			foreignKeys = new EObjectContainmentEList<Key>(Key.class, this, CorePackage.CONSTRAINT__FOREIGN_KEYS);
		}
		return foreignKeys;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case CorePackage.CONSTRAINT__FOREIGN_KEYS:
			// Called when a contained Key moves elsewhere. primaryKeys needs no case here because
			// it holds plain strings, not model objects.
			return ((InternalEList<?>) getForeignKeys()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CorePackage.CONSTRAINT__TABLE:
			return getTable();
		case CorePackage.CONSTRAINT__PRIMARY_KEYS:
			return getPrimaryKeys();
		case CorePackage.CONSTRAINT__FOREIGN_KEYS:
			return getForeignKeys();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CorePackage.CONSTRAINT__TABLE:
			setTable((String) newValue);
			return;
		case CorePackage.CONSTRAINT__PRIMARY_KEYS:
			// Whole-list replacement: the current contents are cleared and newValue, which must be
			// a Collection, is copied in. Any other type fails the cast.
			getPrimaryKeys().clear();
			getPrimaryKeys().addAll((Collection<? extends String>) newValue);
			return;
		case CorePackage.CONSTRAINT__FOREIGN_KEYS:
			getForeignKeys().clear();
			getForeignKeys().addAll((Collection<? extends Key>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CorePackage.CONSTRAINT__TABLE:
			setTable(TABLE_EDEFAULT);
			return;
		case CorePackage.CONSTRAINT__PRIMARY_KEYS:
			getPrimaryKeys().clear();
			return;
		case CorePackage.CONSTRAINT__FOREIGN_KEYS:
			getForeignKeys().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CorePackage.CONSTRAINT__TABLE:
			return TABLE_EDEFAULT == null ? table != null : !TABLE_EDEFAULT.equals(table);
		case CorePackage.CONSTRAINT__PRIMARY_KEYS:
			// An empty list counts as unset, the same as a list that was never created.
			return primaryKeys != null && !primaryKeys.isEmpty();
		case CorePackage.CONSTRAINT__FOREIGN_KEYS:
			return foreignKeys != null && !foreignKeys.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (table: ");
		result.append(table);
		result.append(", primaryKeys: ");
		// Appends the list's own text form, or null if getPrimaryKeys was never called; foreign
		// keys are not printed.
		result.append(primaryKeys);
		result.append(')');
		return result.toString();
	}

} // ConstraintImpl
