package lordania.expression;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The boolean operators and comparisons; INMEDIATE marks a literal truth value. The literal text of each value is its name.
 */
public enum BooleanExpressionType implements Enumerator {
	/**
	 * The int values 0 to 10 follow declaration order. get matches on the literal, which toString
	 * returns, and the literal is always equal to the name.
	 */
	AND(0, "AND", "AND"),
	OR(1, "OR", "OR"),
	GREATER(2, "GREATER", "GREATER"),
	GREATEREQ(3, "GREATEREQ", "GREATEREQ"),
	LESS(4, "LESS", "LESS"),
	LESSEQ(5, "LESSEQ", "LESSEQ"),
	EQUALS(6, "EQUALS", "EQUALS"),
	STARTSWITH(7, "STARTSWITH", "STARTSWITH"),
	ENDSWITH(8, "ENDSWITH", "ENDSWITH"),
	DISTINCT(9, "DISTINCT", "DISTINCT"),
	INMEDIATE(10, "INMEDIATE", "INMEDIATE");

	private final int value;

	private final String name;

	private final String literal;

	private BooleanExpressionType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Null when no value has that literal text.
	 */
	public static BooleanExpressionType get(String literal) {
		for (BooleanExpressionType result : values()) {
			// An exact, case-sensitive match. A null literal never equals a value, so it ends in
			// null.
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

} // BooleanExpressionType
