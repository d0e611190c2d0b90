package lordania.bootstrap;

/**
 * One column of a table as read from information_schema: its table, name and SQL data type. For
 * the ref_ columns added by the heuristics the type holds the referenced table's name.
 */
public class Column {

	private String table;
	private String name;
	private String type;

	public Column(String table, String name, String type) {
		this.table = table;
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	@Override
	public String toString() {
		// Prints table.name:type. The table field has no getter, so this is the only place it is
		// read.
		return table + "." + name + ":" + type;
	}
}
