/*
 * Implements the DBManager contract against a MySQL server over JDBC. The constructor builds the
 * connection URL, registers the driver, and fills three in-memory stores from the Definition's
 * preamble parts: a primary-key map and a foreign-key link array taken from Constraint parts (or
 * from a hardcoded set when the static flag is on), and view column lists plus view select texts
 * taken from View parts. Key and link lookups consult these stores first and ask the server (SHOW
 * COLUMNS, information_schema.KEY_COLUMN_USAGE) only when nothing matches. The createSQLStatement
 * overloads build select strings, turning a view name into a derived-table subquery, and
 * getDBElementsFromRealSQL runs such strings and wraps each row in a DBElement. Each method that
 * reaches the server opens its own connection through getConnection and closes it before
 * returning.
 */
package lordania.dbmanager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lordania.core.Constraint;
import lordania.core.Definition;
import lordania.core.Key;
import lordania.core.Preamble;
import lordania.core.View;

public class MySQLManager extends DBManager {

	/**
	 * When true, the constructor takes keys and links from getPrimaryKeysWiki and
	 * getForeignKeysWiki and ignores Constraint preamble parts. Views are still read from the
	 * preamble either way.
	 */
	private static boolean USE_ADHOC_PKS_FKS = false;

	/**
	 * Built once in the constructor from host, the fixed port 3306, the database name and the
	 * credentials as URL parameters. getConnection reuses it for every new connection.
	 */
	private String conectionString;
	/**
	 * Schema name. addSchema prefixes it to bare table names, and the information_schema lookups
	 * bind it as CONSTRAINT_SCHEMA.
	 */
	private String database;
	private Definition transformation;
	
	// PKs of the source DB
	private HashMap<String, String[]> pks;
	
	// FKs of the source DB
	private DBLink[] fks;
	
	// Views
	private HashMap<String, List<String>> viewsColumns;
	/**
	 * Maps a view name to its stored select text. The createSQLStatement overloads slice this text
	 * at "select", " from " and ";", so it must contain all three in lowercase. viewsColumns holds
	 * the output names in the same order as the select's expressions.
	 */
	private HashMap<String, String> viewsQueries;
	
	/**
	 * Before this constructor returns, pks and fks are always non-null, so discoverMapping and
	 * checkMapping can iterate fks and getPrimaryKeys can call get on pks without checks.
	 */
	public MySQLManager(String host,String database,String user,String password, Definition transformation) {
		this.database = database;
		conectionString = "jdbc:mysql://"+host+":3306/"+database+"?user="+user+"&password="+password;

		// the following two lines load the drivers required for accessing the MySQL server.
		try{
			// Loading the class registers the driver with DriverManager. A failure is only
			// printed, so construction continues and the problem shows up later when getConnection
			// cannot connect.
			Class.forName ("com.mysql.jdbc.Driver").newInstance();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		// Three outcomes follow: the hardcoded set, keys built from Constraint parts, or an empty
		// map and array when the preamble is null or empty.
		if (USE_ADHOC_PKS_FKS) {
			this.pks = getPrimaryKeysWiki();
			this.fks = getForeignKeysWiki();
			
		} else if (transformation.getPreambleParts() != null && transformation.getPreambleParts().size() > 0) {
			// Only Constraint parts matter here. View parts are handled by the separate loop
			// further down.
			List<Constraint> constraints = new ArrayList<Constraint>();

			for (Preamble preamble : transformation.getPreambleParts()) {
				if (preamble instanceof Constraint)
					constraints.add((Constraint) preamble);	
			}
			
			// When the preamble has parts but none of them is a Constraint, the else branch leaves
			// empty stores so every lookup goes to the server.
			if (constraints.size() > 0) {
				this.pks = new HashMap<String, String[]>();
				this.fks = new DBLink[constraints.size()];
				
				// Counts foreign keys across all constraints so the final array has exactly one
				// slot per key. For example, two constraints with two and one foreign keys give
				// sizeFks 3.
				int sizeFks = 0;
				List<Key> keys = new ArrayList<Key>();
				
				for (Constraint constraint : constraints) {
					// Each constraint adds one map entry keyed by its table name as given. Lookups
					// use removeSchema on the caller's name, so a constraint table written with a
					// schema prefix would never match. A later constraint for the same table
					// replaces the earlier entry.
					this.pks.put(constraint.getTable(), constraint.getPrimaryKeys().toArray(new String[0]));
					for (Key key : constraint.getForeignKeys()) {
						sizeFks++;
						keys.add(key);
					}
				}
				
				// Links are created in constraint order and then key order. checkMapping returns
				// the first matching link, so this order decides which link wins when several
				// start at the same column.
				this.fks = new DBLink[sizeFks];
				for (int i = 0; i < sizeFks; i++) {
					Key key = keys.get(i);
					this.fks[i] = new DBLink(key.getFromTable(), key.getFromColumn(), key.getToTable(), key.getToColumn());
				}
			}
			else {
				this.pks = new HashMap<String, String[]>();
				this.fks = new DBLink[0];
			}
		} else {
				// Empty stores rather than null keep the lookups working and make them fall
				// through to the information_schema queries.
				this.pks = new HashMap<String, String[]>();
				this.fks = new DBLink[0];
		}

		this.viewsColumns = new HashMap<String, List<String>>();
		this.viewsQueries = new HashMap<String, String>();
		// Unlike the branch above, this loop has no null check, so getPreambleParts must return a
		// list here.
		for (Preamble preamblePart : transformation.getPreambleParts()) {
			if (preamblePart instanceof View) {
				View view = (View) preamblePart;
				// The column list is copied into a new ArrayList, so the map does not hold the
				// View's own list object.
				List<String> columnsOfView = new ArrayList<String>(view.getColumns());
				this.viewsColumns.put(view.getName(), columnsOfView);		

				// The select text is stored verbatim. Both getDBElementsFromViewSQL and the view
				// rewriting in createSQLStatement read it back by the view's name.
				this.viewsQueries.put(view.getName(), view.getSelect());		
			}
		}
	}

	@Override
	public String getString(DBManager.StringType type) {
		// Returns the comparison operator with surrounding spaces so callers can concatenate it
		// directly between operands. Any other StringType yields null.
		switch (type) {
		case EQ_STRING:
			return " = ";

		case NEQ_STRING:
			return " <> ";

			// returns null in any other case
		default:
			return null;
		}
	}	

	/**
	 * Like the other hardcoded key sets, this assigns the new map to the pks field itself as well
	 * as returning it.
	 */
	private HashMap<String, String[]> getPrimaryKeysUniversity() {

		pks = new HashMap<String, String[]>();
		String[] pk1 = new String[1]; pk1[0] = "email";
		pks.put("lecturertab", pk1);

		String[] pk2 = new String[2]; pk2[0] = "aPhone"; pk2[1] = "student_id";
		pks.put("phonetab", pk2);

		String[] pk3 = new String[2]; pk3[0] = "aSubject"; pk2[1] = "aStudent";
		pks.put("registrationtab", pk3);

		String[] pk4 = new String[1]; pk4[0] = "email";
		pks.put("studenttab", pk4);


		String[] pk5 = new String[1]; pk5[0] = "code";
		pks.put("subjecttab", pk5);

		String[] pk6 = new String[1]; pk6[0] = "email";
		pks.put("persontab", pk6);	
		return pks;
	}

	private DBLink[] getForeignKeysUniversity() {
		fks = new DBLink[7];
		fks[0] = new DBLink("phonetab", "student_id", "studenttab", "email");
		fks[1] = new DBLink("registrationtab",  "aStudent", "studenttab", "email");
		fks[2] = new DBLink("registrationtab",  "aSubject", "subjecttab", "code");
		fks[3] = new DBLink("studenttab",  "advisor", "lecturertab", "email");
		fks[4] = new DBLink("studenttab",  "email", "persontab", "email");
		fks[5] = new DBLink("lecturertab",  "email", "persontab", "email");
		fks[6] = new DBLink("subjecttab",  "lecturer_id", "lecturertab", "email");
		return fks;
	}

	/**
	 * Builds the key map used when USE_ADHOC_PKS_FKS is true. Entries are keyed by bare table
	 * names, matching the removeSchema lookup in getPrimaryKeys.
	 */
	private HashMap<String, String[]> getPrimaryKeysWiki() {
		pks = new HashMap<String, String[]>();
		
		String[] pk1 = new String[2]; pk1[0] = "cl_from"; pk1[1] = "cl_to";
		pks.put("mycategorylinks", pk1);
		String[] pk2 = new String[2]; pk2[0] = "tl_from"; pk2[1] = "tl_to";
		pks.put("mytemplatelinks", pk2);
		String[] pk3 = new String[2]; pk3[0] = "pl_from"; pk3[1] = "pl_to";
		pks.put("mypagelinks", pk3);

		String[] pk4 = new String[2]; pk4[0] = "cl_from"; pk4[1] = "cl_to";
		pks.put("categorylinks", pk4);
		String[] pk5 = new String[2]; pk5[0] = "tl_from"; pk5[1] = "tl_to";
		pks.put("templatelinks", pk5);
		String[] pk6 = new String[2]; pk6[0] = "pl_from"; pk6[1] = "pl_to";
		pks.put("pagelinks", pk6);

		
		String[] pk7 = new String[1]; pk7[0] = "page_id";
		pks.put("page", pk7);
		
		String[] pk8 = new String[2]; pk8[0] = "rev_id"; pk8[1] = "rev_page";
		pks.put("revision", pk8);
		
		String[] pk9 = new String[1]; pk9[0] = "user_id";
		pks.put("user", pk9);
		
		String[] pk10 = new String[1]; pk10[0] = "old_id";
		pks.put("text", pk10);
		
		String[] pk11 = new String[1]; pk11[0] = "rev_id";
		pks.put("lastrevision", pk11);

		String[] pk12 = new String[2]; pk12[0] = "rev_text_id"; pk12[1] = "rev_page";
		pks.put("revisiontargetpop", pk12);
		
		String[] pk13 = new String[2]; pk13[0] = "rev_text_id"; pk13[1] = "rev_page";
		pks.put("revisionproblemdef", pk13);
		return pks;
	}

	/**
	 * Allocates exactly 21 slots, which fks[0] to fks[20] fill in order. Each link points from a
	 * table column to the referenced table column.
	 */
	private DBLink[] getForeignKeysWiki() {
		fks = new DBLink[21];
		fks[0] = new DBLink("mycategorylinks", "cl_from", "page", "page_id");
		fks[1] = new DBLink("mytemplatelinks", "tl_from", "page", "page_id");
		fks[2] = new DBLink("mypagelinks", "pl_from", "page", "page_id");
			
		fks[3] = new DBLink("mycategorylinks", "cl_to", "page", "page_id");
		fks[4] = new DBLink("mytemplatelinks", "tl_to", "page", "page_id");
		fks[5] = new DBLink("mypagelinks", "pl_to", "page", "page_id");

		fks[6] = new DBLink("categorylinks", "cl_from", "page", "page_id");
		fks[7] = new DBLink("templatelinks", "tl_from", "page", "page_id");
		fks[8] = new DBLink("pagelinks", "pl_from", "page", "page_id");
			
		fks[9] = new DBLink("categorylinks", "cl_to", "page", "page_id");
		fks[10] = new DBLink("templatelinks", "tl_to", "page", "page_id");
		fks[11] = new DBLink("pagelinks", "pl_to", "page", "page_id");
			
		fks[12] = new DBLink("revision", "rev_page", "page", "page_id");
		fks[13] = new DBLink("revision", "rev_parent_id", "revision", "rev_page");
		fks[14] = new DBLink("revision", "rev_user", "user", "user_id");
		fks[15] = new DBLink("revision", "rev_text_id", "text", "old_id");
		fks[16] = new DBLink("lastrevision", "rev_id", "revision", "rev_id");
		fks[17] = new DBLink("lastrevision", "rev_page", "page", "page_id");
		fks[18] = new DBLink("page", "page_latest", "revision", "rev_id");
		
		fks[19] = new DBLink("revisiontargetpop", "rev_page", "page", "page_id");
		fks[20] = new DBLink("revisionproblemdef", "rev_page", "page", "page_id");
		return fks;
	}

	private HashMap<String, String[]> getPrimaryKeysBlog() {
		pks = new HashMap<String, String[]>();

		String[] pk1 = new String[6]; pk1[0] = "category_id";
		pks.put("category", pk1);

		String[] pk2 = new String[2]; pk2[0] = "product_id"; pk2[1] = "product_attribute";
		pks.put("attributes", pk2);

		String[] pk3 = new String[1]; pk3[0] = "entry_id";
		pks.put("entry", pk3);

		String[] pk4 = new String[1]; pk4[0] = "trackback_id";
		pks.put("trackback", pk4);

		String[] pk5 = new String[1]; pk5[0] = "category_id";
		pks.put("category", pk5);

		String[] pk6 = new String[1]; pk6[0] = "id";
		pks.put("blog", pk6);

		String[] pk7 = new String[2]; pk7[0] = "category_id"; pk7[1] = "children_id";
		pks.put("category_children", pk7);

		return pks;
	}

	private DBLink[] getForeignKeysBlog() {
		fks = new DBLink[9];
		fks[0] = new DBLink("attributes", "product_id", "entry", "entry_id");
		fks[1] = new DBLink("trackback", "entry_id", "entry", "entry_id");
		fks[2] = new DBLink("trackback", "blog_id", "blog", "id");
		fks[3] = new DBLink("category", "parent_category_id", "category", "category_id");
		fks[4] = new DBLink("category", "blog_id", "blog", "id");
		fks[5] = new DBLink("entry", "blog_id", "blog", "id");
		fks[6] = new DBLink("entry", "blog_category_id", "category", "category_id");
		fks[7] = new DBLink("category_children", "category_id", "category", "category_id");
		fks[8] = new DBLink("category_children", "children_id", "category", "category_id");
		return fks;
	}

	private HashMap<String, String[]> getPrimaryKeysTagging() {
		pks = new HashMap<String, String[]>();
		String[] pk1 = new String[1]; pk1[0] = "entryId";
		pks.put("tagsentry", pk1);
		String[] pk2 = new String[1]; pk2[0] = "propertyId";
		pks.put("tagsproperty", pk2);
		String[] pk3 = new String[1]; pk3[0] = "assetId"; 
		pks.put("tagsasset", pk3);
		String[] pk4 = new String[2]; pk4[0] = "assetId"; pk4[1] = "entryId";
		pks.put("tagsassets_tagsentries", pk4);
		String[] pk5 = new String[1]; pk5[0] = "vocabularyId";
		pks.put("tagsvocabulary", pk5);

		return pks;
	}


	private DBLink[] getForeignKeysTagging() {
		fks = new DBLink[4];
		fks[0] = new DBLink("tagsproperty", "entryId", "tagsentry", "entryId");
		fks[1] = new DBLink("tagsassets_tagsentries", "assetId", "tagsasset", "assetId");
		fks[2] = new DBLink("tagsassets_tagsentries", "entryId", "tagsentry", "entryId");
		fks[3] = new DBLink("tagsentry", "vocabularyId", "tagsvocabulary", "vocabularyId");
		return fks;
	}

	private HashMap<String, String[]> getPrimaryKeysTagging2() {
		pks = new HashMap<String, String[]>();
		String[] pk1 = new String[1]; pk1[0] = "entryId";
		pks.put("tagsentry", pk1);
		String[] pk2 = new String[1]; pk2[0] = "propertyId";
		pks.put("tagsproperty", pk2);
		String[] pk3 = new String[1]; pk3[0] = "assetId"; 
		pks.put("tagsasset", pk3);
		String[] pk4 = new String[2]; pk4[0] = "assetId"; pk4[1] = "entryId";
		pks.put("tagsassets_tagsentries", pk4);
		String[] pk5 = new String[1]; pk5[0] = "vocabularyId";
		pks.put("tagsvocabulary", pk5);

		String[] pk6 = new String[1]; pk6[0] = "entryId";
		pks.put("bookmarksentry", pk6);
		String[] pk7 = new String[1]; pk7[0] = "entryId";
		pks.put("blogsentry", pk7);
		String[] pk8 = new String[1]; pk8[0] = "fileEntryId";
		pks.put("dlfileentry", pk8);
		String[] pk9 = new String[1]; pk9[0] = "pageId";
		pks.put("wikipage", pk9);
		String[] pk10 = new String[1]; pk10[0] = "id_";
		pks.put("journalarticle", pk10);
		String[] pk11 = new String[1]; pk11[0] = "messageId";
		pks.put("mbmessage", pk11);
		String[] pk12 = new String[1]; pk12[0] = "imageId";
		pks.put("igimage", pk12);
		String[] pk13 = new String[1]; pk13[0] = "imageId";
		pks.put("image", pk13);
		
		String[] pk14 = new String[2]; pk14[0] = "messageId"; pk14[1] = "replyMessageId";
		pks.put("mbmessage_reply", pk14);
		
		String[] pk15 = new String[1]; pk15[0] = "resourcePrimKey";
		pks.put("wikipageresource", pk15);
		String[] pk16 = new String[1]; pk16[0] = "resourcePrimKey";
		pks.put("journalarticleresource", pk16);

		
		return pks;
	}


	private DBLink[] getForeignKeysTagging2() {
		fks = new DBLink[16];
		// Seven links share the from side tagsasset.classPK. With this array, checkMapping would
		// return only the first one (bookmarksentry), while discoverMapping filters on both tables
		// and would pick the link for the requested target.
		fks[0] = new DBLink("tagsasset", "classPK", "bookmarksentry", "entryId");
		fks[1] = new DBLink("tagsasset", "classPK", "igimage", "imageId");
		fks[2] = new DBLink("tagsasset", "classPK", "blogsentry", "entryId");
		fks[3] = new DBLink("tagsasset", "classPK", "wikipageresource", "resourcePrimKey");
		fks[4] = new DBLink("tagsasset", "classPK", "mbmessage", "messageId");
		fks[5] = new DBLink("tagsasset", "classPK", "dlfileentry", "fileEntryId");
		fks[6] = new DBLink("tagsasset", "classPK", "journalarticleresource", "resourcePrimKey");
		fks[7] = new DBLink("tagsproperty", "entryId", "tagsentry", "entryId");
		fks[8] = new DBLink("tagsassets_tagsentries", "assetId", "tagsasset", "assetId");
		fks[9] = new DBLink("tagsassets_tagsentries", "entryId", "tagsentry", "entryId");
		fks[10] = new DBLink("tagsentry", "vocabularyId", "tagsvocabulary", "vocabularyId");
		
		fks[11] = new DBLink("igimage", "smallImageId", "image", "imageId");
		fks[12] = new DBLink("mbmessage_reply", "messageId", "mbmessage", "messageId");
		fks[13] = new DBLink("mbmessage_reply", "replyMessageId", "mbmessage", "messageId");

		fks[14] = new DBLink("wikipage", "resourcePrimKey", "wikipageresource", "resourcePrimKey");
		fks[15] = new DBLink("journalarticle", "resourcePrimKey", "journalarticleresource", "resourcePrimKey");
		return fks;
	}
	

	private HashMap<String, String[]> getPrimaryKeysTikiWiki() {
		pks = new HashMap<String, String[]>();
		String[] pk1 = new String[1]; pk1[0] = "email";
		pks.put("lecturertab", pk1);

		String[] pk2 = new String[2]; pk2[0] = "aPhone"; pk2[1] = "student_id";
		pks.put("phonetab", pk2);

		String[] pk3 = new String[2]; pk3[0] = "aSubject"; pk2[1] = "aStudent";
		pks.put("registrationtab", pk3);

		String[] pk4 = new String[1]; pk4[0] = "email";
		pks.put("studenttab", pk4);

		String[] pk5 = new String[1]; pk5[0] = "code";
		pks.put("subjecttab", pk5);

		String[] pk6 = new String[1]; pk6[0] = "email";
		pks.put("persontab", pk6);	
		return pks;
	}
	
	private DBLink[] getForeignKeysTikiWiki() {
		fks = new DBLink[7];
		fks[0] = new DBLink("phonetab", "student_id", "studenttab", "email");
		fks[1] = new DBLink("registrationtab",  "aStudent", "studenttab", "email");
		fks[2] = new DBLink("registrationtab",  "aSubject", "subjecttab", "code");
		fks[3] = new DBLink("studenttab",  "advisor", "lecturertab", "email");
		fks[4] = new DBLink("studenttab",  "email", "persontab", "email");
		fks[5] = new DBLink("lecturertab",  "email", "persontab", "email");
		fks[6] = new DBLink("subjecttab",  "lecturer_id", "lecturertab", "email");
		
		return fks;
	}

	/**
	 * Opens a new connection on every call, and callers close it in their finally blocks. On
	 * failure the error is printed and null is returned. Callers then use the null connection, so
	 * the failure reaches them as a NullPointerException, which their SQLException handlers do not
	 * catch.
	 */
	public Connection getConnection() {
		Connection conn = null;
		try{
			conn = DriverManager.getConnection(this.conectionString);
		}
		catch (SQLException ex){
			System.out.println("SQLException: " + ex.getMessage());
			System.out.println("SQLState: " + ex.getSQLState());
			System.out.println("VendorError: " + ex.getErrorCode());
		}
		return conn;
	}

	/**
	 * Any dot counts as an existing schema. For example, "page" becomes database + ".page", while
	 * "other.page" is returned unchanged.
	 */
	private String addSchema(String tableName) {
		String result = tableName;
		int index = tableName.indexOf(".");
		if (index < 0)			
			result = this.database + "." + tableName;
		return result;
	}    

	/**
	 * Strips up to the last dot, so "db.page" becomes "page". Because the check is index > 0, a
	 * name starting with its only dot, such as ".page", is left as it is.
	 */
	private String removeSchema(String tableName) {
		String result = tableName;
		int index = tableName.lastIndexOf(".");
		if (index > 0)			
			result = tableName.substring(index+1, tableName.length());
		return result;
	}    

	/**
	 * Returns one DBElement per row holding only that row's primary-key values, with no desired
	 * column set.
	 */
	@Override
	public List<DBElement> getAllDBElementsFromTable(String table) {
		List<DBElement> result = new ArrayList<DBElement>();
		String tableName = addSchema(table);
		// The key list must have at least one entry because the query builder reads
		// primaryKeys[0]. A table whose key lookup failed (null) or that has no key (empty array)
		// throws before any query runs.
		String[] primaryKeys = this.getPrimaryKeys(tableName);

		Statement stmt = null;
		ResultSet rs = null;
		Connection conn = null;
		try{
		    conn = this.getConnection(); 
	        stmt = conn.createStatement();			

	        // Build the query based on the columnIndex
	        String pkString = "`" + primaryKeys[0] + "`";
	        // Backquotes each key and joins them with commas. For example, keys {rev_id, rev_page}
	        // give "select `rev_id`,`rev_page` from db.revision".
	        for (int i=1; i<primaryKeys.length; i++) {
	        	pkString += ",`" + primaryKeys[i] + "`";
	        }
	        
	        rs = stmt.executeQuery("select "+ pkString + " from " + tableName);
	        while (rs.next()) {
	        	String[] primaryValues = new String[primaryKeys.length];
	        	for(int i=0; i<primaryKeys.length; i++) {
	        		// Values are read by column label, so they come back in the same order as
	        		// primaryKeys whatever order the server returns.
	        		String value = rs.getString(primaryKeys[i]);
	        		primaryValues[i] = value;
	        	}
	        	DBElement dbElement = new DBElement(tableName, primaryKeys, primaryValues, null);
		        result.add(dbElement);			
	        }

		}
		catch (SQLException ex){
		    System.out.println("SQLException: " + ex.getMessage());
		    System.out.println("SQLState: " + ex.getSQLState());
		    System.out.println("VendorError: " + ex.getErrorCode());
		}
		finally {
			// Note: it's a good idea to release
			// database connection resources before leaving
			// this method!
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) { /* ignored */}
			}
		}			
		return result;
	}

	@Override
	public List<DBElement> getDBElementsFromTable(String table, String[] columnIndex, String[] indexvalue) {
		List<DBElement> result = new ArrayList<DBElement>();
		String tableName = addSchema(table);
		String[] primaryKeys = this.getPrimaryKeys(tableName);
		
		Statement stmt = null;
		ResultSet rs = null;
		Connection conn = null;
		try{
		    conn = this.getConnection(); 
	        // Build the query based on the columnIndex
	        String pkString = "`" + primaryKeys[0] + "`";
	        for (int i=1; i<primaryKeys.length; i++) {
	        	pkString += ",`" + primaryKeys[i] + "`";
	        }
	        // Each condition gets a placeholder. For example, columnIndex {cl_from, cl_to} gives "
	        // WHERE `cl_from`=? and `cl_to`=?", and the values are bound as strings in the same
	        // order at index i+1.
	        String whereString = " WHERE `" + columnIndex[0] + "`" + "=?";
	        for (int i=1; i<columnIndex.length; i++) {
	        	whereString += " and `" + columnIndex[i] + "`" + "=?";
	        }

	        String query = "select "+ pkString + " from " + tableName + whereString;
	        PreparedStatement pstmt = conn.prepareStatement(query);
	        // Storing the prepared statement in stmt lets the shared finally block close it.
	        stmt = pstmt;
	        for (int i=0; i<columnIndex.length; i++) {
	        	pstmt.setString(i+1, indexvalue[i]);
	        }
	        rs = pstmt.executeQuery();
	        while (rs.next()) {
	        	String[] primaryValues = new String[primaryKeys.length];
	        	for(int i=0; i<primaryKeys.length; i++) {
	        		String value = rs.getString(primaryKeys[i]);
	        		primaryValues[i] = value;
	        	}
	        	DBElement dbElement = new DBElement(tableName, primaryKeys, primaryValues, null);
		        result.add(dbElement);			
	        }

		}
		catch (SQLException ex){
		    System.out.println("SQLException: " + ex.getMessage());
		    System.out.println("SQLState: " + ex.getSQLState());
		    System.out.println("VendorError: " + ex.getErrorCode());
		}
		finally {
			// Note: it's a good idea to release
			// database connection resources before leaving
			// this method!
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) { /* ignored */}
			}
		}			
		return result;
	}

	@Override
	public String[] getPrimaryKeys(String table) {
	    Statement stmt = null;
	    ResultSet rs = null;
	    Connection conn = null;
	    String[] result = null;

	    String[] directResult = this.pks.get(removeSchema(table));	    
	    if (directResult != null) return directResult;
	    
		try {
		    conn = this.getConnection(); 
	        stmt = conn.createStatement();			
	        // Server results are not added to pks, so every miss repeats this query. A table
	        // without a primary key yields an empty array, and an SQL error yields null.
	        rs = stmt.executeQuery("show columns from " + table);

	        List<String> partialResult = new ArrayList<String>();
	        while (rs.next()) {
	        	String tableColumn = rs.getString("Field");
	        	String tableKey = rs.getString("Key");
	        	// SHOW COLUMNS marks primary-key columns with "PRI" in its Key column. A composite
	        	// key therefore collects several fields in table column order.
	        	if (tableKey.equals("PRI")) {
	        		partialResult.add(tableColumn);
	        	}	   
	        }
	        result = new String[partialResult.size()];
	        result = partialResult.toArray(result);
		}
		catch (SQLException ex){
		    System.out.println("SQLException: " + ex.getMessage());
		    System.out.println("SQLState: " + ex.getSQLState());
		    System.out.println("VendorError: " + ex.getErrorCode());
		}
		finally {
			// Note: it's a good idea to release
			// database connection resources before leaving
			// this method!
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) { /* ignored */}
			}
		}			
		return result;
	}

	@Override
	public boolean containsColumn(String table, String column) {
	    Statement stmt = null;
	    ResultSet rs = null;
	    Connection conn = null;
		try {
		    conn = this.getConnection(); 
	        stmt = conn.createStatement();			
	        rs = stmt.executeQuery("show columns from " + table);

	        while (rs.next()) {
	        	String tableColumn = rs.getString("Field");
	        	if (tableColumn.equals(column)) {
	        		// Returning from inside try still runs the finally block, so the result set,
	        		// statement and connection are closed on this path too.
	        		return true;
	        	}	        	
	        }
		}
		catch (SQLException ex){
		    System.out.println("SQLException: " + ex.getMessage());
		    System.out.println("SQLState: " + ex.getSQLState());
		    System.out.println("VendorError: " + ex.getErrorCode());
		}
		finally {
			// Note: it's a good idea to release
			// database connection resources before leaving
			// this method!
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) { /* ignored */}
			}
		}			
		return false;
	}

	@Override
	public String getDBElementValue(DBElement dbElement) {
	    Statement stmt = null;
	    ResultSet rs = null;
	    Connection conn = null;
		String result = null;

		// Casuistic: the column is inside the pk (only the first match is considered)
		for (int i=0; i<dbElement.getColumnIndex().length; ++i) {
			String pkName = dbElement.getColumnIndex()[i];
			if (pkName.equals(dbElement.getDesiredColumn())) {
				String pkValue = dbElement.getIdentifier()[i];
				if (pkValue != null) {
					return pkValue;
				}
				break;
			}
		}
		
		try {
		    conn = this.getConnection(); 
	        // Build the query based on the columnIndex
	        String filter = "`"+ dbElement.getColumnIndex()[0] + "`"+"=?";
	        for (int i=1; i<dbElement.getColumnIndex().length; i++) {
	        	filter += " and `" + dbElement.getColumnIndex()[i] + "`" + "=?";
	        }

	        // The table name is used as stored in the element, without addSchema. For example,
	        // desired column rev_user gives "select `rev_user` from db.revision where `rev_id`=?
	        // and `rev_page`=?".
	        String query = "select `" + dbElement.getDesiredColumn() + "`"+ " from " + dbElement.getTable() + " where " + filter;
	        PreparedStatement pstmt = conn.prepareStatement(query);
	        stmt = pstmt;
	        for (int i=0; i<dbElement.getColumnIndex().length; i++) {
	        	pstmt.setString(i+1, dbElement.getIdentifier()[i]);
	        }
	        rs = pstmt.executeQuery();
	        // If several rows match, the loop keeps the value from the last one.
	        while (rs.next()) {
	        	result = rs.getString(dbElement.getDesiredColumn());
	        }
		}
		catch (SQLException ex){
		    System.out.println("SQLException: " + ex.getMessage());
		    System.out.println("SQLState: " + ex.getSQLState());
		    System.out.println("VendorError: " + ex.getErrorCode());
		}
		finally {
			// Note: it's a good idea to release
			// database connection resources before leaving
			// this method!
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) { /* ignored */}
			}
		}			
		return result;
	}

	@Override
	public DBLink[] discoverMapping(String fromTable, String toTable) {
		DBLink[] result = null;

		// Option 1. Check the hardcoded links. Check all the links. 
		List<DBLink> directResult = new ArrayList<DBLink>();
		for (DBLink dbLink : this.fks) {						
			if (dbLink.getFromTable().equals(removeSchema(fromTable)) && dbLink.getToTable().equals(removeSchema(toTable))) {
				directResult.add(dbLink);
			}
		}
		// When nothing matches, result still holds this zero-length array. The information_schema
		// branch replaces it only when rows come back, so the method returns an empty array, never
		// null.
		result = new DBLink[directResult.size()];
        result = directResult.toArray(result);
        if (result.length > 0) {
    		return result;
        }
				
		// Option 2. Discover the links from the information_schema
	    Statement stmt = null;
	    ResultSet rs = null;
	    Connection conn = null;
		try {
		    conn = this.getConnection(); 
	        // KEY_COLUMN_USAGE rows whose REFERENCED_TABLE_NAME equals the target describe
	        // foreign-key columns. A composite foreign key yields one row, and so one link, per
	        // column.
	        String query = "SELECT COLUMN_NAME, REFERENCED_COLUMN_NAME FROM information_schema.KEY_COLUMN_USAGE K";
	        query += " where CONSTRAINT_SCHEMA=? and TABLE_NAME=? and REFERENCED_TABLE_NAME=?";
	        
	        // A scroll-insensitive result set is needed for last() and beforeFirst(), which are
	        // used to count the rows before reading them.
	        PreparedStatement pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	        stmt = pstmt;
	        pstmt.setString(1, database);
	        pstmt.setString(2, removeSchema(fromTable));
	        pstmt.setString(3, removeSchema(toTable));
	        rs = pstmt.executeQuery();
	        
	        // Get the number of the returned rows	        
	        rs.last();
	        int rowCount = rs.getRow();
	        rs.beforeFirst();
	        
	        if (rowCount > 0) {
	        	List<DBLink> dbLinks = new ArrayList<DBLink>();
		        while (rs.next()) {
		        	String toColumn = rs.getString("REFERENCED_COLUMN_NAME");
		        	String fromColumn = rs.getString("COLUMN_NAME");
		        	
		        	DBLink dbLink = new DBLink(fromTable, fromColumn, toTable, toColumn);
		        	dbLinks.add(dbLink);	        	
		        }
		        result = new DBLink[dbLinks.size()];
		        result = dbLinks.toArray(result);
	        }
		}
		catch (SQLException ex){
		    System.out.println("SQLException: " + ex.getMessage());
		    System.out.println("SQLState: " + ex.getSQLState());
		    System.out.println("VendorError: " + ex.getErrorCode());
		}
		finally {
			// Note: it's a good idea to release
			// database connection resources before leaving
			// this method!
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) { /* ignored */}
			}
		}	
		
		return result;
	}

	// Returns the first match
	@Override
	public DBLink checkMapping(String table, String column) {
		DBLink result = null;

		// Option 1. Check the hardcoded links. Stop once you find the first match.		
		List<DBLink> partialResult = new ArrayList<DBLink>();
		for (DBLink dbLink : this.fks) {								
			if (dbLink.getFromTable().equals(removeSchema(table)) && dbLink.getFromColumn().equals(column)) {
				return dbLink;
			}
		}
		
		// Option 2. Discover the links from_table.column -> to_table.column from the information_schema
	    Statement stmt = null;
	    ResultSet rs = null;
	    Connection conn = null;
		try {
		    conn = this.getConnection(); 
	        String query = "SELECT REFERENCED_TABLE_NAME, REFERENCED_COLUMN_NAME FROM information_schema.KEY_COLUMN_USAGE K";
	        query += " where CONSTRAINT_SCHEMA=? and TABLE_NAME=? and COLUMN_NAME=?";
	        // Excluding the PRIMARY constraint keeps key columns from being reported as
	        // references. A row from another non-foreign constraint has null referenced names and
	        // is rejected by the check further down.
	        query += " and CONSTRAINT_NAME<>'PRIMARY'";
	        PreparedStatement pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	        stmt = pstmt;
	        pstmt.setString(1, database);
	        pstmt.setString(2, removeSchema(table));
	        pstmt.setString(3, column);
	        rs = pstmt.executeQuery();
	        
	        // Get the number of the returned rows	        
	        rs.last();
	        int rowCount = rs.getRow();
	        rs.beforeFirst();
	        // Only a single matching constraint produces a link. A column that takes part in
	        // several constraints gets null back even if one of them is a foreign key.
	        if (rowCount == 1) {
		        rs.next();
		        String toTable = rs.getString("REFERENCED_TABLE_NAME");
		        String toColumn = rs.getString("REFERENCED_COLUMN_NAME");
		        if ((toTable != null) && (toColumn != null))
		        	result = new DBLink(table, column, toTable, toColumn);	        	
	        }
		}
		catch (SQLException ex){
		    System.out.println("SQLException: " + ex.getMessage());
		    System.out.println("SQLState: " + ex.getSQLState());
		    System.out.println("VendorError: " + ex.getErrorCode());
		}
		finally {
			// Note: it's a good idea to release
			// database connection resources before leaving
			// this method!
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) { /* ignored */}
			}
		}	

		return result;
	}
		
	
	@Override
	public List<DBElement> getDBElementsFromLinkedTables(DBElement dbElement, String table) {
		List<DBElement> result = null;

		// Links are looked up from the given table towards the element's table. Rows in the given
		// table are then selected by their foreign-key columns, using the element's identifier
		// values. With no link between the two tables the result stays null.
		DBLink[] link = this.discoverMapping(table, dbElement.getTable());
		if (link != null && link.length > 0) {						
	        // Columns and values are built by the same loops, so position i pairs a column with
	        // its value. For example, a link categorylinks.cl_from to page.page_id and an element
	        // on page with key {page_id} and identifier {"12"} give {cl_from} and {"12"}. At least
	        // one link must reach one of the element's key columns, because getDBElementsFromTable
	        // reads index 0.
	        String[] indexColumn = buildMatchedColumns(dbElement, link);        
	        String[] indexValue = buildMatchedValues(dbElement, link);
	        result = this.getDBElementsFromTable(table, indexColumn, indexValue);			
		}

		return result;
	}

	/**
	 * Collects, for each link in array order, the link's from-column whenever its to-column is one
	 * of the element's key columns. If two links target the same key column, both from-columns are
	 * added.
	 */
	private String[] buildMatchedColumns(DBElement dbElement, DBLink[] link) {
		String[] result = null;
        List<String> partialResult = new ArrayList<String>();        	
    	for(int i=0; i<link.length; i++) {
    		DBLink l = link[i];
        	for (int j=0; j<dbElement.getColumnIndex().length; j++) {
        		if (dbElement.getColumnIndex()[j].equals(l.getToColumn())) {
        			partialResult.add(l.getFromColumn());
        		}
        	}
    	}
    	result = new String[partialResult.size()];
        result = partialResult.toArray(result);
        return result;
	}

	/**
	 * Mirrors buildMatchedColumns loop for loop and adds the element's identifier value at the
	 * matching key position instead. Keeping both loops identical is what keeps the two arrays
	 * aligned.
	 */
	private String[] buildMatchedValues(DBElement dbElement, DBLink[] link) {
		String[] result = null;
        List<String> partialResult = new ArrayList<String>();        	
    	for(int i=0; i<link.length; i++) {
    		DBLink l = link[i];
        	for (int j=0; j<dbElement.getColumnIndex().length; j++) {
        		if (dbElement.getColumnIndex()[j].equals(l.getToColumn())) {
        			partialResult.add(dbElement.getIdentifier()[j]);
        		}
        	}
    	}
    	result = new String[partialResult.size()];
        result = partialResult.toArray(result);
        return result;
	}
	
	/**
	 * Keeps everything up to the end of the first "select" and everything from the first "from",
	 * and puts a space and the new value between them. Both words are searched case-sensitively,
	 * including inside identifiers.
	 */
	private String insertSelectColumn(String previousResult, String value) {
		int indexEndSelect = previousResult.indexOf("select");
		int indexStartFrom = previousResult.indexOf("from");

		String result = previousResult.substring(0,indexEndSelect+6) + " " + value + previousResult.substring(indexStartFrom, previousResult.length());
		return result;
	}
   
	// Views are already translated into subqueries by createSQLStatement
	@Override
	public List<DBElement> getDBElementsFromSQL(SQLQuery querySQL) {
		return getDBElementsFromRealSQL(querySQL);
	}
	
	/**
	 * Runs the view's stored select as it is and ignores the SQL text in querySQL.
	 * querySQL.getTable() must name a key of viewsQueries.
	 */
	public List<DBElement> getDBElementsFromViewSQL(SQLQuery querySQL) {
		List<DBElement> result = new ArrayList<DBElement>();		
	    Statement stmt = null;
	    ResultSet rs = null;
	    Connection conn = null;
		try {
		    conn = this.getConnection(); 
	        stmt = conn.createStatement();			
	        String viewQuery = this.viewsQueries.get(querySQL.getTable());	        
	        rs = stmt.executeQuery(viewQuery);
	        while (rs.next()) {
	        	String[] columns = new String[querySQL.getColumnIndex().length];
	        	for (int i=0; i<querySQL.getColumnIndex().length; i++) {
	        		String column = querySQL.getColumnIndex()[i];
	        		List<String> columnViews = this.viewsColumns.get(querySQL.getTable());
	        		// Result set columns are read by position in the view definition
	        		int index = 1;
	        		for (String columnView : columnViews) {
	        			if (columnView.equals(column)) {
			        		String value = rs.getString(index);
			        		columns[i] = value;
	        			}
	        			index++;
	        		}
	        	}
	        	
        	    String desired = null;
        	    // A single-column result names that column as the desired one. Multi-column rows
        	    // carry no desired column.
        	    if (querySQL.getColumnIndex().length == 1)
        	  	   desired = querySQL.getColumnIndex()[0];

        	    String correctTable = querySQL.getTable();
	            String[] correctColumns = querySQL.getColumnIndex();
	            // With a foreign-key target table set, the row is relabelled as a row of that
	            // table keyed by its primary keys. The values stay in request order, so the
	            // requested columns must follow the order of that table's primary keys.
	            if (querySQL.getTableFK() != null) {
	            	correctTable = addSchema(querySQL.getTableFK());
	            	correctColumns = getPrimaryKeys(correctTable);
	            }
	            
        	    DBElement dbElement = new DBElement(correctTable, correctColumns, 
	        		  columns, desired);
	        	
	        	result.add(dbElement);
	        }
		}
		catch (SQLException ex){
		    System.out.println("SQLException: " + ex.getMessage());
		    System.out.println("SQLState: " + ex.getSQLState());
		    System.out.println("VendorError: " + ex.getErrorCode());
		    
		    System.out.println(querySQL.getSQLquery());
		    String columns = "";
        	for (int i=0; i<querySQL.getColumnIndex().length; i++) {
        		String column = querySQL.getColumnIndex()[i];
        		columns += column + " ";
        	}
		    System.out.println(columns);
		    // Prints the failing query and its columns, then ends the JVM. System.exit does not
		    // return, so the finally cleanup does not run on this path.
		    System.exit(1);
		}
		finally {
			// Note: it's a good idea to release
			// database connection resources before leaving
			// this method!
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) { /* ignored */}
			}
		}			
		return result;
	}
	
	
	/**
	 * Runs querySQL's SQL text and turns each row into a DBElement for the schema-qualified table.
	 * The values are the requested columns read by label.
	 */
	public List<DBElement> getDBElementsFromRealSQL(SQLQuery querySQL) {
		List<DBElement> result = new ArrayList<DBElement>();
		String tableName = addSchema(querySQL.getTable());
	    Statement stmt = null;
	    ResultSet rs = null;
	    Connection conn = null;
		try {
		    conn = this.getConnection(); 
	        stmt = conn.createStatement();			
	        rs = stmt.executeQuery(querySQL.getSQLquery());
	        while (rs.next()) {
	        	String[] columns = new String[querySQL.getColumnIndex().length];
	        	for (int i=0; i<querySQL.getColumnIndex().length; i++) {
	        		String column = querySQL.getColumnIndex()[i];
	        		// Lookup is by column label, so the query's select list must expose each
	        		// requested name. For views that means the backquoted aliases that
	        		// createSQLStatement adds.
	        		String value = rs.getString(column);
	        		columns[i] = value;
	        	}
	        	
        	    String desired = null;
        	    if (querySQL.getColumnIndex().length == 1)
        	  	   desired = querySQL.getColumnIndex()[0];

        	    // The element defaults to the query's own table. The foreign-key branch below
        	    // relabels it exactly as in the view variant, so the requested columns must follow
        	    // the target table's key order.
        	    String correctTable = tableName;
	            String[] correctColumns = querySQL.getColumnIndex();
	            if (querySQL.getTableFK() != null) {
	            	correctTable = addSchema(querySQL.getTableFK());
	            	correctColumns = getPrimaryKeys(correctTable);
	            }
	            
        	    DBElement dbElement = new DBElement(correctTable, correctColumns, 
	        		  columns, desired);
	        	
	        	result.add(dbElement);
	        }
		}
		catch (SQLException ex){
		    System.out.println("SQLException: " + ex.getMessage());
		    System.out.println("SQLState: " + ex.getSQLState());
		    System.out.println("VendorError: " + ex.getErrorCode());
		    
		    System.out.println(querySQL.getSQLquery());
		    String columns = "";
        	for (int i=0; i<querySQL.getColumnIndex().length; i++) {
        		String column = querySQL.getColumnIndex()[i];
        		columns += column + " ";
        	}
		    System.out.println(columns);
		    System.exit(1);
		}
		finally {
			// Note: it's a good idea to release
			// database connection resources before leaving
			// this method!
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) { /* ignored */}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) { /* ignored */}
			}
		}			
		return result;
	}
	
	
	@Override
	public String createSQLStatement(String column, String fromTable, String filter) {
		// A view name is replaced by a derived table. For example, columns [x,y] and "select t.a,
		// t.b from t where t.c=1;" become "( select t.a as `x`,t.b as `y` from t where t.c=1) as
		// view".
		if (this.viewsQueries.containsKey(fromTable)) {
			String viewQuery = this.viewsQueries.get(fromTable);
			String viewInsideColumns = viewQuery.substring(viewQuery.indexOf("select")+6,viewQuery.indexOf(" from "));
			// Splitting on commas requires that no single expression contains a comma. There must
			// be at least as many expressions as view columns, and extra expressions are dropped.
			String splitViewInsideColumns[] = viewInsideColumns.split(",");
			
			List<String> columnViews = this.viewsColumns.get(fromTable);

			String translatedColumns = null;
			int index = 0;
    		for (String columnView : columnViews) {
        		if (translatedColumns == null)
        			translatedColumns = splitViewInsideColumns[index].trim()+ " as " + "`" + columnView+"`";
        		else translatedColumns += ","+splitViewInsideColumns[index].trim()+ " as " + "`" + columnView+"`";
        		index++;
    		}			
			fromTable = "( select " + translatedColumns + viewQuery.substring(viewQuery.indexOf(" from "),viewQuery.indexOf(";")) + ") as view";
		}

		// A composite key such as "a,b" becomes "`a`,`b`". A single column is left unquoted here.
		if (column.contains(",")) {
			// Build statement with composite pk
			String[] splitPkStrings = column.split(",");
			column = "`"+splitPkStrings[0]+"`";
			for (int i=1; i<splitPkStrings.length; i++) {
				column += ",`"+splitPkStrings[i]+"`";
			}
		}
		// Expects the form "distinct(name)". substring(9, length-1) drops the nine characters
		// "distinct(" and the closing parenthesis, so "distinct(page_id)" becomes "select
		// distinct(`page_id`) from ...".
		if (column.contains("distinct")) {
			return "select distinct(`" + column.substring(9, column.length()-1) + "`)" + " from " + fromTable + " where " + filter;
		}
		else {
			return "select " + column + " from " + fromTable + " where " + filter;
		}
	}
	
	@Override
	public String createSQLStatement(String column, String table, String filter, String subquery) {
		if (column.contains("distinct")) {
			return "select distinct(`" + column.substring(9, column.length()-1) + "`)" + " from " + table + "  where " + filter + " in ( " + subquery + ")";
		}
		else {
			return "select `" + column+ "`" + " from " + table + "  where " + filter + " in ( " + subquery + ")";
		}
	}
	
	@Override
	public String createSQLStatement(String pkString, String table) {
		String column = pkString;
		String fromTable = table;
		
		if (this.viewsQueries.containsKey(table)) {
			String viewQuery = this.viewsQueries.get(table);
			String viewInsideColumns = viewQuery.substring(viewQuery.indexOf("select")+6,viewQuery.indexOf(" from "));
			String splitViewInsideColumns[] = viewInsideColumns.split(",");
			
			List<String> columnViews = this.viewsColumns.get(table);

			String translatedColumns = null;
			int index = 0;
    		for (String columnView : columnViews) {
        		if (translatedColumns == null)
        			translatedColumns = splitViewInsideColumns[index].trim()+ " as " + "`" + columnView+"`";
        		else translatedColumns += ","+splitViewInsideColumns[index].trim()+ " as " + "`" + columnView+"`";
        		index++;
    		}			
			fromTable = "( select " + translatedColumns + viewQuery.substring(viewQuery.indexOf(" from "),viewQuery.indexOf(";")) + ") as view";
		}
		
		if (pkString.contains("distinct")) {
			return "select distinct(`" + column.substring(9, column.length()-1) + "`)" + " from " + fromTable;
		}
		else {
			if (column.contains(",")) {
				// Build statement with composite pk
				String[] splitPkStrings = column.split(",");
				column = "`"+splitPkStrings[0]+"`";
				for (int i=1; i<splitPkStrings.length; i++) {
					column += ",`"+splitPkStrings[i]+"`";
				}
			}
			
			return "select " + column + " from " + fromTable;			
		}
	}

	/**
	 * Returns the live map rather than a copy, so changes made by callers alter what the query and
	 * statement builders see.
	 */
	public HashMap<String, List<String>> getViewsColumns() {
		return viewsColumns;
	}
}
