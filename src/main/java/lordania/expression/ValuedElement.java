package lordania.expression;

/**
 * A literal operand that keeps its value as text.
 */
public interface ValuedElement extends Expression {
	/**
	 * Kept as text as given; IntElement numbers are stored here unparsed.
	 */
	String getValue();
	void setValue(String value);
}
