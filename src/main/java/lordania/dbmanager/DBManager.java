/*
 * Base class for database access. The static factory picks the MySQL or Firebird subclass from the
 * chosen type and passes it the connection details and the parsed definition. Subclasses read rows
 * as DBElement lists, report primary keys, find and check links between tables, and build the SQL
 * text they run.
 */
package lordania.dbmanager;

import java.util.List;

import lordania.core.Definition;

public abstract class DBManager {

	public enum DBManagerTypes {
		MYSQL, FIREBIRD
	};

	public enum StringType {
		EQ_STRING, NEQ_STRING
	};

	/**
	 * Both current constants are handled; a constant added to the enum without a case here makes
	 * this return null.
	 */
	public static DBManager createDBManager(DBManagerTypes type, String host,
			String database, String user, String password, Definition abstractSyntax) {
		switch (type) {
		case MYSQL:
			return new MySQLManager(host, database, user, password, abstractSyntax);
		case FIREBIRD:
			return new FirebirdManager(host, database, user, password, abstractSyntax);
		}
		return null;
	}

	public abstract String getString(StringType type);

	public abstract List<DBElement> getAllDBElementsFromTable(String table);

	public abstract String[] getPrimaryKeys(String table);

	public abstract DBLink[] discoverMapping(String fromTable,
			String toTable);

	public abstract DBLink checkMapping(String table,
			String column);

	public abstract String getDBElementValue(DBElement dbElement);

	/**
	 * Runs the SQL held in the given query object and returns the rows it yields.
	 */
	public abstract List<DBElement> getDBElementsFromSQL(SQLQuery sqlQuery);

	public abstract String createSQLStatement(String column, String fromTable,
			String filter);

	public abstract String createSQLStatement(String column, String table,
			String filter, String subquery);

	public abstract String createSQLStatement(String pkString, String table);

	public abstract List<DBElement> getDBElementsFromTable(String table,
			String[] columnIndex, String[] columnValues);

	public abstract boolean containsColumn(String table, String column);

	public abstract List<DBElement> getDBElementsFromLinkedTables(DBElement dbElement,
			String table);
}
