/*
 * Abstract base of statements, such as IfImpl, that rules and If branches hold in their lists; it
 * only reports STATEMENT as its EClass.
 */
package lordania.core.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import lordania.core.CorePackage;
import lordania.core.Statement;

public abstract class StatementImpl extends MinimalEObjectImpl.Container implements Statement {

	protected StatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.STATEMENT;
	}

} // StatementImpl
