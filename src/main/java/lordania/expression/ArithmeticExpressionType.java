package lordania.expression;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The arithmetic operators; count and length take one operand. The literal text of each value is its name.
 */
public enum ArithmeticExpressionType implements Enumerator {
	/**
	 * The int values run from 0 to 5 in declaration order, and each literal equals its name.
	 */
	ADD(0, "ADD", "ADD"),
	MINUS(1, "MINUS", "MINUS"),
	DIVIDE(2, "DIVIDE", "DIVIDE"),
	MULT(3, "MULT", "MULT"),
	LENGTH(4, "LENGTH", "LENGTH"),
	COUNT(5, "COUNT", "COUNT");

	private final int value;

	private final String name;

	private final String literal;

	private ArithmeticExpressionType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Null when no value has that literal text.
	 */
	public static ArithmeticExpressionType get(String literal) {
		// Matches the literal through toString and is case-sensitive, so get("add") and get(null)
		// both return null.
		for (ArithmeticExpressionType result : values()) {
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
		// Returns the literal, which get relies on for lookup.
		return literal;
	}

} // ArithmeticExpressionType
