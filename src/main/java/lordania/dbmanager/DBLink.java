package lordania.dbmanager;

/**
 * A foreign key link, from a table's column to the column of the table that it references, all
 * kept by name.
 */
public class DBLink {

	private String fromTable;
	private String fromColumn;
	private String toTable;
	private String toColumn;

	/**
	 * Stores the four names as given, with no null check and no check that the tables exist.
	 */
	public DBLink(String fromTable, String fromColumn, String toTable, String toColumn) {
		this.fromTable = fromTable;
		this.fromColumn = fromColumn;
		this.toTable = toTable;
		this.toColumn = toColumn;
	}

	/**
	 * There are no setters, so a link is fixed once built.
	 */
	public String getFromTable() {
		return fromTable;
	}

	public String getFromColumn() {
		return fromColumn;
	}

	public String getToTable() {
		return toTable;
	}

	public String getToColumn() {
		return toColumn;
	}
}
