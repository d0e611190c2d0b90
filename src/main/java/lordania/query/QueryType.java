package lordania.query;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The kinds of query step: a table, a column, a markup function and an operation. The literal text of each value is its name.
 */
public enum QueryType implements Enumerator {
	/**
	 * Values 0 to 3 follow declaration order. QueryPartImpl uses TABLE as its default type.
	 */
	TABLE(0, "TABLE", "TABLE"),
	COLUMN(1, "COLUMN", "COLUMN"),
	HTML(2, "HTML", "HTML"),
	OPERATION(3, "OPERATION", "OPERATION");

	private final int value;

	private final String name;

	private final String literal;

	private QueryType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Null when no value has that literal text.
	 */
	public static QueryType get(String literal) {
		// Matches the literal text, not the name. The two are equal for every value here.
		for (QueryType result : values()) {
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

} // QueryType
