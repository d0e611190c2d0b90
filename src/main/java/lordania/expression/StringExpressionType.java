package lordania.expression;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The string operators; only CONCAT takes a right operand. The literal text of each value is its name.
 */
public enum StringExpressionType implements Enumerator {
	/**
	 * Value numbers 0 to 4 follow declaration order. The text form is the literal, which equals
	 * the name.
	 */
	CONCAT(0, "CONCAT", "CONCAT"),
	TRIM(1, "TRIM", "TRIM"),
	TOUPPERCASE(2, "TOUPPERCASE", "TOUPPERCASE"),
	TOLOWERCASE(3, "TOLOWERCASE", "TOLOWERCASE"),
	SUBSTRING(4, "SUBSTRING", "SUBSTRING");

	private final int value;

	private final String name;

	private final String literal;

	private StringExpressionType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Null when no value has that literal text.
	 */
	public static StringExpressionType get(String literal) {
		for (StringExpressionType result : values()) {
			// Exact, case-sensitive match on the literal. Null input returns null rather than
			// throwing.
			if (result.toString().equals(literal))
				return result;
		}
		return null;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}

} // StringExpressionType
