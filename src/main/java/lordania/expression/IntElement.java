package lordania.expression;

/**
 * An integer literal, kept as its text.
 */
public interface IntElement extends ValuedElement {
}
