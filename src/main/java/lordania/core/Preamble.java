/*
 * Supertype without members for the entries that a Definition keeps as preamble parts.
 */
package lordania.core;

import org.eclipse.emf.ecore.EObject;

public interface Preamble extends EObject {
}
