package lordania.expression;

import org.eclipse.emf.ecore.EObject;

/**
 * Common supertype of every expression: queries, literals and the operator trees built over them.
 */
public interface Expression extends EObject {
}
