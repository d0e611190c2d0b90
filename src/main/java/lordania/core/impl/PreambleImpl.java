/*
 * Abstract base that only reports PREAMBLE as its EClass; it holds no features, and ViewImpl
 * extends it with its own.
 */
package lordania.core.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import lordania.core.CorePackage;
import lordania.core.Preamble;

public abstract class PreambleImpl extends MinimalEObjectImpl.Container implements Preamble {

	protected PreambleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.PREAMBLE;
	}

} // PreambleImpl
