/*
 * Supertype without members for Binding and If; rule mappings and If branches hold statements.
 */
package lordania.core;

import org.eclipse.emf.ecore.EObject;

public interface Statement extends EObject {
}
