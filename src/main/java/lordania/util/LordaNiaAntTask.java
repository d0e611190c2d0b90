/*
 * Lets an Ant build run the LordaNia launcher. Ant calls the setters from the task's XML
 * attributes and then calls execute, which copies the collected strings into a
 * LordaNiaConfiguration and hands it to a LordaNiaLauncher. All setters must therefore run before
 * execute, since execute reads each field once. The main method drives the same path by hand with
 * fixed sample values.
 */
package lordania.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import lordania.dbmanager.DBManager;
import lordania.interpreter.LordaNiaConfiguration;
import lordania.interpreter.LordaNiaLauncher;

public class LordaNiaAntTask extends Task {

	private String csPath;
	/**
	 * asPath and g2mPath start as null so execute can tell an omitted attribute from a given one.
	 */
	private String asPath = null;
	private String g2mPath = null;
	private String metamodelPath;
	private String metamodelPrefix;
	private String dbType;
	private String host;
	private String database;
	private String user;
	private String password;
	private String resultPath;
	
	public void execute() throws BuildException {
		LordaNiaConfiguration config = new LordaNiaConfiguration();
		config.setCsPath(csPath);
		// Only attributes that were given override the configuration, so an omitted g2mPath or
		// asPath leaves whatever LordaNiaConfiguration holds by default.
		if(g2mPath != null){
			config.setG2mPath(g2mPath);
		}
		if(asPath != null){
			config.setASPath(asPath);
		}
		config.setMetamodelPath(metamodelPath);
		config.setMetamodelPrefix(metamodelPrefix);
		// valueOf needs the exact constant name, such as MYSQL in main. A misspelled or lower-case
		// name throws IllegalArgumentException, and an unset dbType throws NullPointerException,
		// both before any launcher exists.
		config.setDbType(DBManager.DBManagerTypes.valueOf(dbType));
		config.setHost(host);
		config.setDatabase(database);
		config.setUser(user);
		config.setPassword(password);
		config.setResultPath(resultPath);
		
		LordaNiaLauncher launcher = new LordaNiaLauncher(config);
		// launch runs only after every field is copied, so the launcher sees the finished
		// configuration.
		launcher.launch();
		          
	}

	public String getAsPath() {
		return asPath;
	}

	/**
	 * Ant maps each setX method to an attribute named x, matched without regard to case, so this
	 * one backs asPath.
	 */
	public void setAsPath(String asPath) {
		this.asPath = asPath;
	}

	public String getG2mPath() {
		return g2mPath;
	}

	public void setG2mPath(String path) {
		g2mPath = path;
	}
	
	
	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public String getResultPath() {
		return resultPath;
	}

	public void setResultPath(String resultPath) {
		this.resultPath = resultPath;
	}

	public String getCsPath() {
		return csPath;
	}

	public void setCsPath(String csPath) {
		this.csPath = csPath;
	}

	public String getMetamodelPath() {
		return metamodelPath;
	}

	public void setMetamodelPath(String metamodelPath) {
		this.metamodelPath = metamodelPath;
	}

	public String getMetamodelPrefix() {
		return metamodelPrefix;
	}

	public void setMetamodelPrefix(String metamodelPrefix) {
		this.metamodelPrefix = metamodelPrefix;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * Runs the task outside Ant with no project attached, leaving asPath and g2mPath unset.
	 */
	public static void main(String[] args) {
		LordaNiaAntTask task = new LordaNiaAntTask();
		task.setCsPath("./syntax/src/catalog.db2m");
		task.setMetamodelPath("./metamodels/university.ecore");
		task.setMetamodelPrefix("university");
		task.setDbType("MYSQL");
		task.setHost("localhost");
		task.setDatabase("university");
		task.setUser("root");
		task.setPassword("");
		task.setResultPath("./resultado.ecore");
		task.execute();
	}


}
