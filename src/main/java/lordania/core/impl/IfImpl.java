/*
 * Models a conditional statement: a contained condition expression plus two ordered lists of
 * contained statements, ifmap and elsemap. It extends StatementImpl, so an If can itself sit
 * inside another If's lists or a rule's mappings. The condition follows the same detach, attach,
 * store and dispatch sequence as other single containment features, while the two lists are
 * created lazily and update their members' container links themselves. eInverseRemove routes a
 * child's departure to the right feature: the condition is nulled and list members are removed.
 */
package lordania.core.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import lordania.core.CorePackage;
import lordania.core.If;
import lordania.core.Statement;
import lordania.expression.Expression;

public class IfImpl extends StatementImpl implements If {

	protected Expression exp;

	protected EList<Statement> ifmap;

	protected EList<Statement> elsemap;

	protected IfImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.IF;
	}

	public Expression getExp() {
		return exp;
	}

	public NotificationChain basicSetExp(Expression newExp, NotificationChain msgs) {
		Expression oldExp = exp;
		exp = newExp;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CorePackage.IF__EXP, oldExp, newExp);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExp(Expression newExp) {
		// A different instance goes through detach-old, attach-new, then the field write; the
		// removal, the addition and the SET are gathered into one chain so listeners hear of them
		// only after all three steps are done.
		if (newExp != exp) {
			NotificationChain msgs = null;
			if (exp != null)
				msgs = ((InternalEObject) exp).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CorePackage.IF__EXP, null, msgs);
			if (newExp != null)
				msgs = ((InternalEObject) newExp).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CorePackage.IF__EXP, null, msgs);
			msgs = basicSetExp(newExp, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.IF__EXP, newExp, newExp));
	}

	public EList<Statement> getIfmap() {
		// Created on first access; EObjectContainmentEList makes this If the container of each
		// added statement under IF__IFMAP, taking it out of any earlier container.
		if (ifmap == null) {
			ifmap = new EObjectContainmentEList<Statement>(Statement.class, this, CorePackage.IF__IFMAP);
		}
		return ifmap;
	}

	public EList<Statement> getElsemap() {
		if (elsemap == null) {
			elsemap = new EObjectContainmentEList<Statement>(Statement.class, this, CorePackage.IF__ELSEMAP);
		}
		return elsemap;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case CorePackage.IF__EXP:
			return basicSetExp(null, msgs);
		case CorePackage.IF__IFMAP:
			return ((InternalEList<?>) getIfmap()).basicRemove(otherEnd, msgs);
		case CorePackage.IF__ELSEMAP:
			return ((InternalEList<?>) getElsemap()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CorePackage.IF__EXP:
			return getExp();
		case CorePackage.IF__IFMAP:
			return getIfmap();
		case CorePackage.IF__ELSEMAP:
			return getElsemap();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CorePackage.IF__EXP:
			setExp((Expression) newValue);
			return;
		case CorePackage.IF__IFMAP:
			// Clearing first makes the list end up holding exactly the given collection, in its
			// order; cleared statements lose this If as their container.
			getIfmap().clear();
			getIfmap().addAll((Collection<? extends Statement>) newValue);
			return;
		case CorePackage.IF__ELSEMAP:
			getElsemap().clear();
			getElsemap().addAll((Collection<? extends Statement>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CorePackage.IF__EXP:
			setExp((Expression) null);
			return;
		case CorePackage.IF__IFMAP:
			getIfmap().clear();
			return;
		case CorePackage.IF__ELSEMAP:
			getElsemap().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CorePackage.IF__EXP:
			return exp != null;
		case CorePackage.IF__IFMAP:
			// Reads the field rather than calling getIfmap, so the check never creates the list;
			// an empty list counts as unset.
			return ifmap != null && !ifmap.isEmpty();
		case CorePackage.IF__ELSEMAP:
			return elsemap != null && !elsemap.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // IfImpl
