package lordania.bootstrap;

/**
 * A foreign key of the bootstrapped schema, from a table's column to the column of the table that it
 * references.
 */
public class DBLink {

	private String fromTable;
	private Column fromColumn;
	private String toTable;
	private Column toColumn;

	public DBLink(String fromTable, Column fromColumn, String toTable, Column toColumn) {
		this.fromTable = fromTable;
		this.fromColumn = fromColumn;
		this.toTable = toTable;
		this.toColumn = toColumn;
	}

	public String getFromTable() {
		return fromTable;
	}

	public Column getFromColumn() {
		return fromColumn;
	}

	public String getToTable() {
		return toTable;
	}

	public Column getToColumn() {
		return toColumn;
	}

	@Override
	public String toString() {
		// Both columns print through Column.toString, which repeats the table: a link reads like
		// t.t.id:int -> u.u.id:int.
		return fromTable + "." + fromColumn + " -> " + toTable + "." + toColumn;
	}
}
