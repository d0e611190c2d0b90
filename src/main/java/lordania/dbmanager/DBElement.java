/*
 * Describes one database row by its table, the column names that pick it out, the matching values
 * and an optional desired column. The two arrays are parallel: position i of the column names goes
 * with position i of the values. getKey, toString and equals all walk both arrays together, and
 * hashCode builds on getKey, so the two arrays must stay in step.
 */
package lordania.dbmanager;

import lordania.interpreter.actions.ResultElement;

public class DBElement extends ResultElement {
	private String table;
	/**
	 * Column names that identify the row. Each loop that reads this array also reads identifier at
	 * the same position, so identifier must be at least as long.
	 */
	private String[] columnIndex;
	private String[] identifier;
	private String desiredColumn;

	/**
	 * Returns only the first value. With a key of several columns the other values are not used
	 * here.
	 */
	public String getValue() {
		return identifier[0];
	}

	/**
	 * Single-column form: wraps the column and the value in one-element arrays so all other
	 * methods can treat every element alike.
	 */
	public DBElement(String table, String columnIndex, String identifier,
			String desiredColumn) {
		super();
		this.table = table;
		this.columnIndex = new String[1];
		this.columnIndex[0] = columnIndex;
		this.identifier = new String[1];
		this.identifier[0] = identifier;
		this.desiredColumn = desiredColumn;
	}

	/**
	 * Keeps the caller's arrays as they are, so later changes the caller makes to them also show
	 * up in this element.
	 */
	public DBElement(String table, String[] columnIndex, String[] identifier,
			String desiredColumn) {
		super();
		this.table = table;
		this.columnIndex = columnIndex;
		this.identifier = identifier;
		this.desiredColumn = desiredColumn;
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

	public String[] getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String[] identifier) {
		this.identifier = identifier;
	}

	public String getDesiredColumn() {
		return desiredColumn;
	}

	public void setDesiredColumn(String desiredColumn) {
		this.desiredColumn = desiredColumn;
	}

	/**
	 * Joins the table, the column names and the values, each followed by a space; the desired
	 * column is left out. For table "users", columns {"id","org"} and values {"7","3"} it returns
	 * "users-id org -7 3 ".
	 */
	public String getKey() {
		String cols = "";
		String vals = "";

		for (int i = 0; i < this.getColumnIndex().length; i++) {
			cols += this.getColumnIndex()[i] + " ";
			vals += this.getIdentifier()[i] + " ";
		}

		return this.getTable() + "-" + cols + "-" + vals;
	}

	@Override
	public String toString() {
		String result = "";
		String cols = "";
		String vals = "";

		for (int i = 0; i < this.getColumnIndex().length; i++) {
			cols += this.getColumnIndex()[i] + " ";
			vals += this.getIdentifier()[i] + " ";
		}

		result = "TABLE:" + this.getTable() + " COLS " + cols + " VALs " + vals
				+ " DESIRED " + this.getDesiredColumn();

		return result;
	}

	@Override
	public boolean equals(Object obj) {

		boolean result = false;
		if (obj instanceof DBElement) {
			DBElement dbElement = (DBElement) obj;
			if (!dbElement.getTable().equals(this.getTable())) {
				return false;
			} else {
				// Pairs are compared position by position, so the same pairs given in another
				// order make the elements unequal.
				if (dbElement.getColumnIndex().length != this.getColumnIndex().length) {
					return false;
				}
				for (int i = 0; i < dbElement.getColumnIndex().length; i++) {
					String colA = dbElement.getColumnIndex()[i];
					String colB = getColumnIndex()[i];

					if (!colA.equals(colB)) {
						return false;
					}

					String valA = dbElement.getIdentifier()[i];
					String valB = getIdentifier()[i];

					if (!valA.equals(valB)) {
						return false;
					}
				}
				// Check if the object desired column is null
				if (dbElement.getDesiredColumn() != null && this.getDesiredColumn() == null) {
					return false;
				} else {
					if (dbElement.getDesiredColumn() == null && this.getDesiredColumn() != null) {
						return false;
					} else {
						if (dbElement.getDesiredColumn() != null && desiredColumn != null) {
							if (!dbElement.getDesiredColumn().equals(
									this.getDesiredColumn())) {
								return false;
							}
						}
					}
				}
				return true;
			}
		} else {
			result = super.equals(obj);
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Equal elements share table, columns, values and desired column, and so this text.
		return (getKey() + desiredColumn).hashCode();
	}

	/**
	 * Null column names are skipped. Returns whether any name equals the value.
	 */
	public boolean columnIndexContain(String value) {
		boolean result = false;
		for (int i = 0; i < columnIndex.length; i++) {
			String column = columnIndex[i];
			if (column != null) {
				if (column.equals(value)) {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the position of the first matching column name, or -1 when there is none.
	 */
	public int getIndexForColumn(String columnValue) {
		int result = -1;
		for (int i = 0; i < columnIndex.length; i++) {
			String column = columnIndex[i];
			if (column.equals(columnValue)) {
				return i;
			}
		}
		return result;
	}

}
