/*
 * Holds the settings for one interpreter run: paths for the g2m, the AS, the results, the concrete
 * syntax and the metamodel, plus database connection details and a debug flag. Four of the
 * settings (g2m path, AS result path, AS path, AS package) fall back to class-wide defaults when
 * their instance field is null. The static setters change those defaults for every instance that
 * has not set its own value, including instances that already exist. The other settings have no
 * fallback and return null until set, and debug starts as true.
 */
package lordania.interpreter;

import lordania.dbmanager.DBManager;

public class LordaNiaConfiguration {
	/**
	 * Shared by all instances and read only by the getters, at call time, when the matching
	 * instance field is null.
	 */
	private static String default_g2mPath = "./syntax/src/extractAS.g2m";
	private static String default_ASresultPath = "./lordaniaModel.ecore";
	private static String default_ASPath = "./syntax/src/lordania.ecore";
	private static String default_ASPackage = "lordania";

	/**
	 * Null means "use the default", so setting one of these back to null brings the default back.
	 */
	private String g2mPath = null;
	private String ASresultPath = null;
	private String ASPath = null;
	private String ASPackage = null;
	
	private String resultPath = null;
	private String csPath = null;
	
	private String metamodelPath = null;
	private String metamodelPrefix = null;
	
	/**
	 * These have no defaults and stay null until set.
	 */
	private DBManager.DBManagerTypes dbType = null;
	private String host = null;
	private String database = null;
	private String user = null;
	private String password = null;
	
	/**
	 * The only setting that starts with a value other than null.
	 */
	private boolean debug = true;
	
	/**
	 * Configure a default path for the g2m used to extract the AS from the GM
	 * @param defaultG2mPath
	 */
	public static void setDefault_g2mPath(String defaultG2mPath) {
		default_g2mPath = defaultG2mPath;
	}

	/**
	 * Configure the ASResultPath where the LordaNia AS is extracted
	 * @param defaultASResultPath
	 */
	public static void setDefault_ASresultPath(String defaultASResultPath) {
		default_ASresultPath = defaultASResultPath;
	}

	/**
	 * Configure the path where the LordaNia AS is stored.
	 * @param defaultASPath
	 */
	public static void setDefault_ASPath(String defaultASPath) {
		default_ASPath = defaultASPath;
	}

	/**
	 * Configure the destination package of the LordaNia AS.
	 * @param defaultASPackage
	 */
	public static void setDefault_ASPackage(String defaultASPackage) {
		default_ASPackage = defaultASPackage;
	}

	public DBManager.DBManagerTypes getDbType() {
		return dbType;
	}

	public void setDbType(DBManager.DBManagerTypes dbType) {
		this.dbType = dbType;
	}

	public String getASPath() {
		// The default is read on each call, so a later setDefault_ASPath call changes this result
		// unless a non-null value was given to setASPath.
		if (ASPath == null)
			return default_ASPath;
		return ASPath;
	}
	
	public void setASPath(String aSPath) {
		ASPath = aSPath;
	}
	
	public String getASPackage() {
		if (ASPackage == null)
			return default_ASPackage;
		return ASPackage;
	}

	public void setASPackage(String aSPackage) {
		ASPackage = aSPackage;
	}

	public String getResultPath() {
		return resultPath;
	}

	public void setResultPath(String resultPath) {
		this.resultPath = resultPath;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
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

	public String getG2mPath() {
		if (g2mPath == null)
			return default_g2mPath;
		return g2mPath;
	}

	public void setG2mPath(String g2mPath) {
		this.g2mPath = g2mPath;
	}

	public String getASResultPath() {
		if (ASresultPath == null)
			return default_ASresultPath;
		return ASresultPath;
	}

	public void setASResultPath(String ASresultPath) {
		this.ASresultPath = ASresultPath;
	}

	public String getCsPath() {
		return csPath;
	}

	public void setCsPath(String csPath) {
		this.csPath = csPath;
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

}
