package lordania.interpreter.actions;

/**
 * A plain value computed by an action, such as a literal, a count or the result of an expression.
 */
public class PrimitiveElement extends ResultElement {

	private String value;

	/**
	 * The value may be null, and callers treat a null value as no value.
	 */
	public PrimitiveElement(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
