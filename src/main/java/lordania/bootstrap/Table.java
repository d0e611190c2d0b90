/*
 * Holds the description of a database table: its schema, name, columns keyed by name, primary-key
 * columns and foreign-key links. The two-argument constructor starts with empty, mutable
 * collections that callers fill through the getters. The five-argument constructor and the setters
 * store the collection objects they are given, so later changes to those objects show through
 * here.
 */
package lordania.bootstrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Table {
	
	private String schema;
	private String name;
	private HashMap<String, Column> columns;
	private List<Column> primaryKey;
	private List<DBLink> foreignKey;

	public Table(String schema, String name,HashMap<String, Column> columns, List<Column> primaryKey, List<DBLink> foreignKey) {
		this.schema = schema;
		this.name = name;
		this.columns = columns;
		this.primaryKey = primaryKey;
		this.foreignKey = foreignKey;
	}
	
	public Table(String schema, String name) {
		this.schema = schema;
		this.name = name;
		this.columns = new HashMap<String, Column>();
		this.primaryKey = new ArrayList<Column>();
		this.foreignKey = new ArrayList<DBLink>();
	}
	
	public void setForeignKey(List<DBLink> foreignKey) {
		this.foreignKey = foreignKey;
	}

	public List<DBLink> getForeignKey() {
		return foreignKey;
	}
	
	public void setPrimaryKey(List<Column> primaryKey) {
		this.primaryKey = primaryKey;
	}
	
	public List<Column> getPrimaryKey() {
		return primaryKey;
	}
	
	public void setColumns(HashMap<String, Column> columns) {
		this.columns = columns;
	}
	
	public HashMap<String, Column> getColumns() {
		return columns;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getSchema() {
		return schema;
	}
	
	@Override
	public String toString() {
		// Calls toString on each collection, so a Table built with a null collection throws
		// NullPointerException here.
		return "Table: "+name+" columns"+" "+columns.toString()+" "+" keys= "+
		primaryKey.toString()+", "+foreignKey.toString();
	}
}
