package lordania.expression;

/**
 * A string literal.
 */
public interface StringElement extends ValuedElement {
}
