/*
 * Holds SQL text together with the table it reads and the column names that identify its rows,
 * plus an optional foreign-key table.
 */
package lordania.dbmanager;

public class SQLQuery {

	private String table;
	private String[] columnIndex;
	private String SQLquery;
	/**
	 * Stays null when the three-argument constructor is used.
	 */
	private String tableFK = null;

	public String getTableFK() {
		return tableFK;
	}

	public void setTableFK(String tableFK) {
		this.tableFK = tableFK;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public String[] getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(String[] columnIndex) {
		this.columnIndex = columnIndex;
	}

	public String getSQLquery() {
		return SQLquery;
	}

	public void setSQLquery(String sQLquery) {
		SQLquery = sQLquery;
	}

	/**
	 * The column array is kept as given, not copied.
	 */
	public SQLQuery(String table, String[] columnIndex, String sQLquery) {
		super();
		this.table = table;
		this.columnIndex = columnIndex;
		SQLquery = sQLquery;
	}

	public SQLQuery(String table, String[] columnIndex, String sQLquery, String tableFK) {
		super();
		this.table = table;
		this.columnIndex = columnIndex;
		SQLquery = sQLquery;
		this.tableFK = tableFK;
	}

}
