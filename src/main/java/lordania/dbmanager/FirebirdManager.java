package lordania.dbmanager;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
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

/**
 * Database manager for Firebird. Keys and links come from the Constraint entries of the
 * transformation's preamble when there are any, and the system tables are queried only for tables
 * or pairs that were not declared there.
 */
public class FirebirdManager extends DBManager
{

    /**
     * When false, the constructor fills pks and fks from the transformation. When true, neither is
     * assigned, so getPrimaryKeys and discoverMapping would dereference null.
     */
    private static boolean USE_ADHOC_PKS_FKS = false;

    @Override
    public String getString(StringType type)
    {
        // Only the equality and inequality operators are mapped. Every other StringType yields
        // null, so callers must cope with null.
        switch (type)
        {

            case EQ_STRING:
                return " = ";
            case NEQ_STRING:
                return " <> ";
            default:
                return null;
        }
    }

    //Attributes
    private String conectionString;
    private String database;
    private Definition transformation;

    /**
     * Maps a table name to its declared primary key columns. Lookups use the exact string given,
     * so a lookup that differs in case or schema prefix misses and falls through to a system-table
     * query.
     */
    private HashMap<String, String[]> pks;
    /**
     * Every foreign key declared in the transformation, in declaration order. It is an empty array
     * rather than null when no preamble parts exist.
     */
    private DBLink[] fks;

    /**
     * View name mapped to its declared column names, in declaration order. The position in this
     * list is treated as the column position in the view's own select.
     */
    private HashMap<String, List<String>> viewsColumns;
    /**
     * View name mapped to the raw select text of the view. The text is later cut at "select", "
     * from " and ";", so it must contain all three in lower case.
     */
    private HashMap<String, String> viewsQueries;

    public FirebirdManager(String host, String database, String user, String password,
            Definition transformation)
    {
        this.database = database;
        // Builds a Firebird JDBC URL with the host, port 3050 and database path, UTF8 encoding and
        // SQL dialect 3. The credentials are embedded in the URL as query parameters.
        this.conectionString = "jdbc:firebirdsql:" + host +"/3050:"+ database
                + "?encoding=UTF8&sql_dialect=3&userName=" + user + "&password=" + password;
        
        try {
            // Loads the Firebird driver so that DriverManager can resolve the jdbc:firebirdsql
            // URL. A failure is only printed, so it surfaces later as a null connection.
            Class.forName("org.firebirdsql.jdbc.FBDriver").newInstance();
        } catch (Exception e){
            e.printStackTrace();
        }

        /////////////////////////////
        // PKs and FKs Management //
        //////////////////////////
        if (!USE_ADHOC_PKS_FKS)
        {
            //Get constraints from transformation
            if (transformation.getPreambleParts() != null && transformation.getPreambleParts().size() > 0)
            {
                //Get a list of constraints to process
                List<Constraint> constraints = new ArrayList<Constraint>();

                for (Preamble preamble : transformation.getPreambleParts())
                {
                    if (preamble instanceof Constraint)
                    {
                        constraints.add((Constraint) preamble);
                    }
                }

                // If the preamble has parts but none is a Constraint, pks and fks start empty, as
                // they do without preamble parts.
                if (constraints.size() > 0)
                {
                    //Configure PKs
                    pks = new HashMap<String, String[]>();

                    //Configure FKs
                    fks = new DBLink[constraints.size()]; //This is the initial size. Later this size can increase.
                    // Counts the foreign keys across all constraints, because one constraint can
                    // declare several. The array is reallocated below at the exact count.
                    int sizeFks = 0;
                    List<Key> keys = new ArrayList<Key>();

                    //Populate the constraints
                    for (Constraint constraint : constraints)
                    {
                        //Add PK info
                        pks.put(constraint.getTable(), constraint.getPrimaryKeys().toArray(new String[0]));

                        //Add FKs info
                        for (Key key : constraint.getForeignKeys())
                        {
                            sizeFks++;
                            keys.add(key);
                        }
                    }

                    //Once all the Keys are stored, create the DBLinks
                    fks = new DBLink[sizeFks];
                    for (int i = 0; i < sizeFks; i++)
                    {
                        Key key = keys.get(i);
                        fks[i] = new DBLink(key.getFromTable(), key.getFromColumn(), key.getToTable(), key.getToColumn());
                    }
                } //end DataBase contains constraints
                else
                {
                    pks = new HashMap<String, String[]>();
                    fks = new DBLink[0];
                }
            } else
            {
                // Without preamble parts, both maps start empty, so every key and link lookup
                // falls through to the database.
                pks = new HashMap<String, String[]>();
                fks = new DBLink[0];
            }
        } //The connections are taken exclusively from the transformation file so they may be incomplete

        /////////////////
        // Views Info //
        ////////////////
        //Gather information from views
        viewsColumns = new HashMap<String, List<String>>();
        viewsQueries = new HashMap<String, String>();

        // Runs even when the preamble list is null, which would throw here. The else branch above
        // does not protect this loop.
        for (Preamble preamblePart : transformation.getPreambleParts())
        {
            if (preamblePart instanceof View)
            {
                View view = (View) preamblePart;
                // Copies the column list so that later changes to the View do not alter the stored
                // order.
                List<String> columnsOfView = new ArrayList<String>(view.getColumns()); //Ensure we get the columns
                // A later view with the same name replaces the earlier one in both maps.
                viewsColumns.put(view.getName(), columnsOfView);
                viewsQueries.put(view.getName(), view.getSelect());
            }
        }
    }

    
    /**Returns a connection to the database
     * 
     * @return
     */
    public Connection getConnection()
    {
        // Returns null when the connection fails. Callers then fail at createStatement with a
        // NullPointerException rather than an SQLException.
        Connection conn = null;
        try
        {
            conn = DriverManager.getConnection(conectionString);
        } catch (SQLException ex)
        {
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());
        }
        return conn;
    }
    
    /**Add the DB Schema to a table
     * 
     * @param tableName destination table
     * @return tableName prepended by the DB and a dot (".")
     */
    private String addSchema(String tableName)
    {
        // Prefixes the database name only when the name has no dot. For example, "emp" becomes
        // "<database>.emp" and "hr.emp" is left unchanged.
        String result = tableName;
        int index = tableName.indexOf(".");
        if(index < 0 )
        {
            result = database + "." + tableName;
        }
        return result;
    }

    /**Remove the DB Schema from a table
     * 
     * @param tableName source table
     * @return tableName without the DB and the dot (".")
     */
    private String removeSchema(String tableName)
    {
        String result = tableName;
        // Uses the last dot, so "a.b.emp" becomes "emp". A name that starts with a dot (index 0)
        // is returned unchanged.
        int index = tableName.lastIndexOf(".");
        if(index > 0 )
        {
            result = tableName.substring(index + 1, tableName.length());
        }
        return result;
    }

    //Doubles single quotes so a value can be placed inside an SQL string literal
    private static String escapeLiteral(String value)
    {
        if (value == null)
        {
            return null;
        }
        // Doubling the quotes keeps a value inside a single-quoted literal. For example, O'Neil
        // becomes 'O''Neil'. A null input returns null, which the callers' concatenation then
        // writes as the text null.
        return value.replace("'", "''");
    }
    
    /**Get all the rows of a table, identified by their PKs
     * 
     * @param table table from which to get the rows
     * @return list of DBElements, one for each row
     */

    @Override
    public List<DBElement> getAllDBElementsFromTable(String table)
    {
        List<DBElement> result = new ArrayList<DBElement>();

        // SQL Statement
        Statement stmt = null;
        // Resultset for the DataBase
        ResultSet rs = null;
        // Connection
        Connection conn = null;

        //adjust database and this table: Firebird has no schemas, so a schema prefix is dropped
        String tableName = removeSchema(table);
        // Requires at least one primary key column. An empty array makes primaryKeys[0] throw
        // ArrayIndexOutOfBoundsException, and a null one throws NullPointerException.
        String[] primaryKeys = getPrimaryKeys(tableName); 

        try
        {
            conn = this.getConnection();
            stmt = conn.createStatement();

            //firstly we get the columns we will query
            int i = 0;
            // Joins the key columns with commas. For example, {ID, LANG} gives "ID,LANG", and the
            // query becomes "select ID,LANG from <table>".
            String pkString = primaryKeys[i];
            for(i = 1; i < primaryKeys.length; i++)
            {
                pkString += "," + primaryKeys[i];
            }

            rs = stmt.executeQuery("select " + pkString
                    + " from " + tableName);

            //obtain each row we have
            while (rs.next())
            {
                // Each row becomes a DBElement carrying only its key values, in the same order as
                // primaryKeys. There is no desired column.
                String[] primaryValues = new String[primaryKeys.length];
                
                //Obtain each column that is in the row 
                for(i = 0; i < primaryKeys.length; i++)
                {
                    String value = this.getRsValue(rs, primaryKeys[i]); 
                    primaryValues[i] = value;
                }
                
                //add the corresponding Database Element to the result
                DBElement dbElement = new DBElement(tableName, primaryKeys, primaryValues, null);
                result.add(dbElement);
            }
        } catch (SQLException ex)
        {
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());
        } finally
        {
            // Resources are closed in reverse order of opening. A close failure is swallowed so
            // that the remaining ones still close.
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                rs = null;
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                stmt = null;
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException sqlEx)
                {
                }
            }
        }
        // On an SQLException, returns whatever rows were collected before the failure, possibly
        // none.
        return result;
    }

    /**Get the rows of a table satisfying some filters, identified by their PKs
     * 
     * @param table table from which to get the rows
     * @param columnIndex filtered columns
     * @param indexvalue values of the filter columns
     * @return
     */

    @Override
    public List<DBElement> getDBElementsFromTable(String table, String[] columnIndex, String[] indexvalue)
    {
        List<DBElement> result = new ArrayList<DBElement>();

        // SQL Statement
        Statement stmt = null;
        // Resultset for the DataBase
        ResultSet rs = null;
        // Connection
        Connection conn = null;

        //adjust database and this table
        String tableName = table;
        // Uses the same key lookup as getAllDBElementsFromTable, so an empty key array fails the
        // same way.
        String[] primaryKeys = getPrimaryKeys(tableName);

        try
        {
            conn = this.getConnection();
            stmt = conn.createStatement();

            //firstly we get the columns we will query
            String pkString = primaryKeys[0];
            for (int i = 1; i < primaryKeys.length; i++)
            {
                pkString = pkString + "," + primaryKeys[i];
            }

            // columnIndex and indexvalue are paired by position and must hold at least one entry.
            // For example, {A,B} and {1,x} give WHERE A='1' and B='x'. Every value is compared as
            // a string literal.
            String whereString = " WHERE " + columnIndex[0] + "='" + escapeLiteral(indexvalue[0]) + "'";

            for (int i = 1; i < columnIndex.length; i++)
            {
                whereString += " and " + columnIndex[i] + "=" + "'" + escapeLiteral(indexvalue[i]) + "'";
            }

            //Build query
            String query = "select " + pkString + " from " + tableName + whereString;
            rs = stmt.executeQuery(query);

            //obtain each row we have
            while (rs.next())
            {
                String[] primaryValues = new String[primaryKeys.length];
                
                //Obtain each column that is in the row 
                for (int i = 0; i < primaryKeys.length; i++)
                {
                    String value = this.getRsValue(rs, primaryKeys[i]);
                    primaryValues[i] = value;
                }

                //add the corresponding Database Element to the result
                DBElement dbElement = new DBElement(tableName, primaryKeys, primaryValues, null);
                result.add(dbElement);
            }
        } catch (SQLException ex)
        {
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                rs = null;
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                stmt = null;
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException sqlEx)
                {
                }
            }
        }
        return result;
    }

    /**Obtain PKs from a table
     * 
     * @param table table from which the PKs are obtained
     * @return Array with the PKs found in the table
     */
    @Override
    public String[] getPrimaryKeys(String table)
    {
        // SQL Statement
        Statement stmt = null;
        // Resultset for the DataBase
        ResultSet rs = null;
        // Connection
        Connection conn = null;
        // Result
        String[] result = null;

        //check whether the PKs of the table are already known
        String[] directResult = pks.get(table);
        if (directResult != null)
        {
            return directResult;
        }

        try
        {
            conn = this.getConnection();
            stmt = conn.createStatement();

            //obtain the key columns of the table together with their index names
            rs = stmt.executeQuery("select seg.rdb$field_name, seg.rdb$index_name FROM rdb$index_segments seg "
                    + " JOIN rdb$relation_constraints rc ON rc.rdb$index_name = seg.rdb$index_name "
                    + "WHERE rc.rdb$relation_name='" + escapeLiteral(table.toUpperCase()) + "'");

            List<String> partialResult = new ArrayList<String>();
            while (rs.next())
            {
                String tableColumn = this.getRsValue(rs, "rdb$field_name");
                String tableKey = this.getRsValue(rs, "rdb$index_name");

                // The constraint kind is not filtered in SQL. Instead, a segment counts as part of
                // the key only when its index name contains PRIMARY or PK_, so unique and foreign
                // key segments are skipped by name.
                if (tableKey.contains("PRIMARY") || tableKey.contains("PK_"))
                {
                    partialResult.add(tableColumn);
                }
            }
            // An existing table without such an index yields an empty array. A query failure
            // yields null.
            result = new String[partialResult.size()];
            result = partialResult.toArray(result);
        } catch (SQLException ex)
        {
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                rs = null;
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                stmt = null;
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException sqlEx)
                {
                }
            }
        }

        return result;
    }

    //Check if a table has a column among its key columns. Return true if yes
    @Override
    public boolean containsColumn(String table, String column)
    {

        // SQL Statement
        Statement stmt = null;
        // Resultset for the DataBase
        ResultSet rs = null;
        // Connection
        Connection conn = null;

        try
        {
            conn = this.getConnection();
            stmt = conn.createStatement();

            rs = stmt.executeQuery("select seg.rdb$field_name FROM rdb$index_segments seg "
                    + " JOIN rdb$relation_constraints rc ON rc.rdb$index_name = seg.rdb$index_name "
                    + "WHERE rc.rdb$relation_name='" + escapeLiteral(table) + "'");
            while (rs.next())
            {
                String tableColumn = this.getRsValue(rs, "rdb$field_name");

                if (tableColumn.equals(column))
                {
                    // Returning from inside the try still runs the finally block, so the resources
                    // are closed.
                    return true;
                }
            }

            return false;
        } catch (SQLException ex)
        {
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                rs = null;
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                stmt = null;
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException sqlEx)
                {
                }
            }
        }
        return false;
    }

    //Return the value of a desired column in a DBElement

    @Override
    public String getDBElementValue(DBElement dbElement)
    {

        //firstly check if we are requesting a column we already know
        String result = null;

        // If the desired column is one of the element's key columns and its value is known, that
        // value is returned without a query. A null key value falls through to the query.
        for (int i = 0; i < dbElement.getColumnIndex().length; i++)
        {
            String pkName = dbElement.getColumnIndex()[i];
            if (pkName.equals(dbElement.getDesiredColumn()))
            {
                String pkValue = dbElement.getIdentifier()[i];
                if (pkValue != null)
                {
                    return pkValue;
                }
                break;
            }
        }

        // SQL Statement
        Statement stmt = null;
        // Resultset for the DataBase
        ResultSet rs = null;
        // Connection
        Connection conn = null;

        //Means we are looking for other Value
        try
        {
            conn = this.getConnection();
            stmt = conn.createStatement();

            //Create the "where" clause for the query
            String filter = dbElement.getColumnIndex()[0] + "='" + escapeLiteral(dbElement.getIdentifier()[0]) + "'";
            for (int i = 1; i < dbElement.getColumnIndex().length; i++)
            {
                filter += " and " + dbElement.getColumnIndex()[i] + "=" + "'" + escapeLiteral(dbElement.getIdentifier()[i]) + "'";
            }

            String query = "select " + dbElement.getDesiredColumn()
                    + " from " + dbElement.getTable()
                    + " where " + filter;

            //Build query
            rs = stmt.executeQuery(query);

            //Get the desired column value
            while (rs.next())
            {
                String value = this.getRsValue(rs, dbElement.getDesiredColumn());
                result = value;
            }

        } catch (SQLException ex)
        {
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                rs = null;
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                stmt = null;
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException sqlEx)
                {
                }
            }
        }

        return result;

    }

    /**
     * Returns the links from fromTable to toTable, taking the declared foreign keys first. The
     * catalog is queried only when none are declared.
     */
    @Override
    public DBLink[] discoverMapping(String fromTable, String toTable)
    {
        DBLink[] result = null;

        // SQL Statement
        Statement stmt = null;
        // Resultset for the DataBase
        ResultSet rs = null;
        // Connection
        Connection conn = null;

        //collect the known FKs that link both tables
        List<DBLink> directResult = new ArrayList<DBLink>();
        for (DBLink dbLink : fks)
        {
            // Matches on exact table names in the from-to direction only. A link declared the
            // other way round is not found.
            if (dbLink.getFromTable().equals(fromTable) && dbLink.getToTable().equals(toTable))
            {
                directResult.add(dbLink);
            }
        }
        result = new DBLink[directResult.size()];
        result = directResult.toArray(result);

        if (result.length > 0)
        {
            return result;
        }

        //If no DBLink was found (using transformation) try to get them from the database's own constraints.
        try
        {
            conn = this.getConnection();
            stmt = conn.createStatement();

            String query = "SELECT DISTINCT "
                    + "rc.RDB$CONSTRAINT_NAME AS constraint_name, "
                    + "rc.RDB$RELATION_NAME AS on_table, "
                    + "d1.RDB$FIELD_NAME AS on_field, "
                    + "d2.RDB$DEPENDED_ON_NAME AS references_table, "
                    + "d2.RDB$FIELD_NAME AS references_field, "
                    + "refc.RDB$UPDATE_RULE AS on_update, "
                    + "refc.RDB$DELETE_RULE AS on_delete "
                    + "FROM RDB$RELATION_CONSTRAINTS rc "
                    + "LEFT JOIN RDB$REF_CONSTRAINTS refc ON rc.RDB$CONSTRAINT_NAME = refc.RDB$CONSTRAINT_NAME "
                    + "LEFT JOIN RDB$DEPENDENCIES d1 ON d1.RDB$DEPENDED_ON_NAME = rc.RDB$RELATION_NAME "
                    + "LEFT JOIN RDB$DEPENDENCIES d2 ON d1.RDB$DEPENDENT_NAME = d2.RDB$DEPENDENT_NAME "
                    + "WHERE "
                    + "rc.RDB$CONSTRAINT_TYPE = 'FOREIGN KEY' "
                    + "AND d1.RDB$DEPENDED_ON_NAME <> d2.RDB$DEPENDED_ON_NAME "
                    + "AND d1.RDB$FIELD_NAME <> d2.RDB$FIELD_NAME "
                    + "AND d2.RDB$DEPENDED_ON_NAME = '" + escapeLiteral(toTable) + "'"
                    + " AND rc.RDB$RELATION_NAME = '" + escapeLiteral(fromTable) + "';";

            // The first pass only counts rows. The statement is executed again because a
            // forward-only ResultSet cannot be rewound.
            rs = stmt.executeQuery(query);

            int rowCount = 0;

            //Get the number of constraints we found
            while (rs.next())
            {
                rowCount++;
            }

            //Try again but now we extract them
            rs = stmt.executeQuery(query);

            //If there is at least one constraint
            if(rowCount > 0 )
            {
                List<DBLink> dbLinks = new ArrayList<DBLink>();
                //Then get all the DBLinks and add them to our result
                while (rs.next())
                {
                    //Get the columns of the table that are FKs to other columns in other tables
                    String toColumn = this.getRsValue(rs, "references_field");
                    String fromColumn = this.getRsValue(rs, "on_field");
                    // Catalog values are trimmed by getRsValue, which matters because Firebird
                    // pads system names as CHAR.
                    DBLink dbLink = new DBLink(fromTable, fromColumn, toTable, toColumn);
                    dbLinks.add(dbLink);
                }
                result = new DBLink[dbLinks.size()];
                result = dbLinks.toArray(result);
            }
        } catch (SQLException ex)
        {
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                rs = null;
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                stmt = null;
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException sqlEx)
                {
                }
            }
        }
        // Returns an empty array when nothing matched in the catalog and null when the catalog
        // query failed. Callers see either one.
        return result;
    }

    
    /**Checks a specific column to understand what do you have in the other side of the link
     * This method must not be used when a column is related with more than one table.
     * @param table table of the column
     * @param column column to check
     * @return the DBLink that contains to the table and column of the pointed entity
     */
    @Override
    public DBLink checkMapping(String table, String column)
    {
        DBLink result = null;

        // SQL Statement
        Statement stmt = null;
        // Resultset for the DataBase
        ResultSet rs = null;
        // Connection
        Connection conn = null;

        //Go through the Fks of the System
        if (this.fks != null)
        {
            for (DBLink dbLink : this.fks)
            {
                if (dbLink.getFromTable().equals(table) && dbLink.getFromColumn().equals(column))
                {
                    return dbLink;
                }
            }
        }

        try
        {
            conn = this.getConnection();
            stmt = conn.createStatement();

            String query = "SELECT rc.rdb$constraint_name AS fk_name, "
                    + "rcc.rdb$relation_name AS child_table, "
                    + "isc.rdb$field_name AS child_column, "
                    + "rcp.rdb$relation_name AS referenced_table_name, "
                    + "isp.rdb$field_name AS referenced_column_name "
                    + "FROM rdb$ref_constraints rc "
                    + "INNER JOIN rdb$relation_constraints rcc "
                    + "ON rc.rdb$constraint_name = rcc.rdb$constraint_name "
                    + "INNER JOIN rdb$index_segments isc "
                    + "ON rcc.rdb$index_name = isc.rdb$index_name "
                    + "INNER JOIN rdb$relation_constraints rcp "
                    + "ON rc.rdb$const_name_uq  = rcp.rdb$constraint_name "
                    + "INNER JOIN rdb$index_segments isp "
                    + "ON rcp.rdb$index_name = isp.rdb$index_name  "
                    + "WHERE rcc.RDB$CONSTRAINT_TYPE = 'FOREIGN KEY' "
                    + "AND rcc.rdb$relation_name= '" + escapeLiteral(table) + "'"
                    + " AND isc.rdb$field_name= '" + escapeLiteral(column) + "'"
                    + ";";

            //get the number of constraints
            rs = stmt.executeQuery(query);
            int rowCount = 0;

            while (rs.next())
            {
                rowCount++;
            }

            //get the constraints
            rs = stmt.executeQuery(query);

            // Only a column with exactly one referenced target produces a link. Zero matches or
            // several ambiguous ones yield null.
            if (rowCount == 1) //this means the column only points to another table.
            {
                rs.next();
                //get the columns and table and build the corresponding DBLink    
                String toTable = this.getRsValue(rs, "referenced_table_name");
                String toColumn = this.getRsValue(rs, "referenced_column_name");

                if (toTable != null && toColumn != null)
                {
                    result = new DBLink(table, column, toTable, toColumn);
                }
            }

        } catch (SQLException ex)
        {
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                rs = null;
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                stmt = null;
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException sqlEx)
                {
                }
            }
        }
        return result;
    }

    /**Gets not all but some columns that are entities of another table
     * 
     * @param dbElement entity from which we want to get 'table'
     * @param table we want to retrieve from the database
     * @return A list of DBElements obtained from table that are entities of 'table'
     */
    @Override
    public List<DBElement> getDBElementsFromLinkedTables(DBElement dbElement, String table)
    {
        List<DBElement> result = null;

        // Finds the links from the target table back to the element's table. Each link's to-column
        // is matched against the element's key columns.
        DBLink[] link = this.discoverMapping(table, dbElement.getTable());

        // discoverMapping returns an empty array when no link joins the tables, and the result then
        // stays null.
        if (link != null && link.length > 0)
        {
            String[] indexColumn = buildMatchedColumns(dbElement, link);
            String[] indexValue = buildMatchedValues(dbElement, link);

            result = this.getDBElementsFromTable(table, indexColumn, indexValue);
        }

        return result;
    }

    /**Returns the desired column of 'dbElement' to match with 'link'
     * 
     * @param dbElement entity from which we want to get 'table'
     * @param link DBLink in which we are interested for our request
     * @return 
     */
    private String[] buildMatchedColumns(DBElement dbElement, DBLink[] link)
    {
        String[] result = null;

        List<String> partialResult = new ArrayList<String>();

        //Look for the corresponding column in the DB element
        for (int i = 0; i < link.length; i++)
        {
            DBLink l = link[i];

            //We have several columns to query
            for (int j = 0; j < dbElement.getColumnIndex().length; j++)
            {
                // For each link whose target column is one of the element's key columns, this
                // collects the referencing column of the other table. buildMatchedValues uses the
                // same loops, so the columns and values line up by position.
                if (dbElement.getColumnIndex()[j].equals(l.getToColumn()))
                {
                    partialResult.add(l.getFromColumn());
                }
            }
        }

        result = new String[partialResult.size()];
        result = partialResult.toArray(result);

        return result;
    }

    /**Returns the desired value of 'dbElement' to match with 'link'
     * 
     * @param dbElement entity from which we want to get 'table'
     * @param link DBLink in which we are interested for our request
     * @return 
     */
    private String[] buildMatchedValues(DBElement dbElement, DBLink[] link)
    {
        String[] result = null;

        List<String> partialResult = new ArrayList<String>();

        //Look for the corresponding column in the DB element
        for (int i = 0; i < link.length; i++)
        {
            DBLink l = link[i];

            //We have several columns to query
            for (int j = 0; j < dbElement.getColumnIndex().length; j++)
            {
                if (dbElement.getColumnIndex()[j].equals(l.getToColumn()))
                {
                    partialResult.add(dbElement.getIdentifier()[j]);
                }
            }
        }

        result = new String[partialResult.size()];
        result = partialResult.toArray(result);

        return result;
    }

    private String insertSelectColumn(String previousResult, String value)
    {
        int indexEndSelect = previousResult.indexOf("select");
        int indexStartFrom = previousResult.indexOf("from");

        // Replaces everything between the first "select" and the first "from" with value. For
        // example, "select a from t" with "b" gives "select b from t". Both keywords must be in
        // lower case.
        String result = previousResult.substring(0, indexEndSelect + 6) + " " + value + previousResult.substring(indexStartFrom, previousResult.length());

        return result;
    }

    @Override
    public List<DBElement> getDBElementsFromSQL(SQLQuery querySQL)
    {
        // Every query goes through the real-SQL path. The view path is reached only by a direct
        // call.
        return this.getDBElementsFromRealSQL(querySQL);
    }

    /**Make an SQL from a view. Used if a view is representing itself.
     * 
     * @param querySQL
     * @return
     */
    public List<DBElement> getDBElementsFromViewSQL(SQLQuery querySQL)
    {
        List<DBElement> result = new ArrayList<DBElement>();

        // SQL Statement
        Statement stmt = null;
        // Resultset for the DataBase
        ResultSet rs = null;
        // Connection
        Connection conn = null;

        try
        {
            conn = this.getConnection();
            stmt = conn.createStatement();

            //firstly we get the columns we will query
            String viewQuery = viewsQueries.get(querySQL.getTable());
            // Runs the stored view text as is, without the filters from querySQL.
            rs = stmt.executeQuery(viewQuery);

            //obtain each row we have
            while (rs.next())
            {
                String[] columns = new String[querySQL.getColumnIndex().length];
                //Obtain each column that is in the row 
                for (int i = 0; i < querySQL.getColumnIndex().length; i++)
                {
                    String column = querySQL.getColumnIndex()[i];

                    // Column positions are 1-based in JDBC, so the list position plus one is the
                    // ResultSet index. A requested column that is not in the view's list stays
                    // null.
                    int index = 1;
                    List<String> columnViews = this.viewsColumns.get(querySQL.getTable());
                    for (String columnView : columnViews)
                    {
                        if (columnView.equals(column))
                        {
                            String value = this.getRsValue(rs, index);
                            columns[i] = value;
                        }
                        index++;
                    }

                }

                String desired = null;
                // A desired column is set only for single-column queries, so that
                // getDBElementValue can answer from the identifier.
                if (querySQL.getColumnIndex().length == 1)
                {
                    desired = querySQL.getColumnIndex()[0];
                }
                String correctTable = querySQL.getTable();
                String[] correctColumns = querySQL.getColumnIndex();

                //If we have a querySQL referring to a FK remember to change the table name
                if (querySQL.getTableFK() != null)
                {
                    correctTable = querySQL.getTableFK();
                    // When the query follows a foreign key, the values are labelled with the
                    // target table's primary key names. Those are assumed to match the selected
                    // columns in number and order.
                    correctColumns = this.getPrimaryKeys(correctTable);
                }

                //add the corresponding Database Element to the result
                DBElement dbElement = new DBElement(correctTable, correctColumns, columns, desired);
                result.add(dbElement);
            }
        } catch (SQLException ex)
        {
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());

            String columns = "";
            for (int i = 0; i < querySQL.getColumnIndex().length; i++)
            {
                columns += querySQL.getColumnIndex()[i] + " ";
            }
            System.out.println(columns);

            // A failed query ends the whole process after printing the requested columns, instead
            // of returning a partial list.
            System.exit(1);
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                rs = null;
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                stmt = null;
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException sqlEx)
                {
                }
            }
        }
        return result;
    }

    /**Make an SQL from a real query
     * 
     * @param querySQL
     * @return
     */
    public List<DBElement> getDBElementsFromRealSQL(SQLQuery querySQL)
    {
        List<DBElement> result = new ArrayList<DBElement>();

        //adjust database and this table
        String tableName = querySQL.getTable();

        // SQL Statement
        Statement stmt = null;
        // Resultset for the DataBase
        ResultSet rs = null;
        // Connection
        Connection conn = null;

        try
        {
            conn = this.getConnection();
            stmt = conn.createStatement();
            
            //firstly we get the columns we will query
            rs = stmt.executeQuery(fixGroup(querySQL.getSQLquery()));

            //obtain each row we have
            while (rs.next())
            {
                String[] columns = new String[querySQL.getColumnIndex().length];
                //Obtain each column that is in the row 
                for (int i = 0; i < querySQL.getColumnIndex().length; i++)
                {
                    String column = querySQL.getColumnIndex()[i];

                    // Values are read by column label, so the SQL must expose each requested
                    // column under exactly that name.
                    String value = this.getRsValue(rs, column);
                    columns[i] = value;
                }

                String desired = null;
                if (querySQL.getColumnIndex().length == 1)
                {
                    desired = querySQL.getColumnIndex()[0];
                }
                String correctTable = tableName;
                String[] correctColumns = querySQL.getColumnIndex();

                //If we have a querySQL referring to a FK remember to change the table name
                if (querySQL.getTableFK() != null)
                {
                    correctTable = querySQL.getTableFK();
                    correctColumns = this.getPrimaryKeys(correctTable);
                }

                //add the corresponding Database Element to the result
                DBElement dbElement = new DBElement(correctTable, correctColumns, columns, desired);
                result.add(dbElement);
            }
        } catch (SQLException ex)
        {
            System.out.println("SQLException: " + ex.getMessage());
            System.out.println("SQLState: " + ex.getSQLState());
            System.out.println("VendorError: " + ex.getErrorCode());

            String columns = "";
            for (int i = 0; i < querySQL.getColumnIndex().length; i++)
            {
                columns += querySQL.getColumnIndex()[i] + " ";
            }
            System.out.println(columns);

            System.exit(1);
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                rs = null;
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                } catch (SQLException sqlEx)
                {
                } // ignore
                stmt = null;
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException sqlEx)
                {
                }
            }
        }
        return result;
    }

    //get the value contained in a RS
    private String getRsValue(ResultSet rs, String column)
    {
        //get the value contained in a RS
        try
        {
            String value = rs.getString(column);

            //Check for null values that have no sense. NULL considered as "null" without ""
            if (value != null)
            {
                //Find a better solution to this likely solution to the problems with "CHARS"
                if (rs.getMetaData().getColumnTypeName(rs.findColumn(column)).equals("CHAR"))
                {
                    value = this.readToString(rs.getCharacterStream(column)).trim();
                } else
                {
                    value = value.trim();
                }
            }

            return value;
        } catch (SQLException e)
        {
            System.out.println(e.toString());
        }
        // A read failure is printed and turns the value into null, which is indistinguishable from
        // an SQL NULL.
        return null;
    }

    private String getRsValue(ResultSet rs, int index)
    {
        //get the value contained in a RS
        try
        {
            // This overload reads by 1-based position for view results, where labels may not match
            // the declared view columns.
            String value = rs.getString(index);

            //Check for null values that have no sense
            if (value != null)
            {
                //Find a better solution to this likely solution to the problems with "CHARS"
                if (rs.getMetaData().getColumnTypeName(index).equals("CHAR"))
                {
                    value = this.readToString(rs.getCharacterStream(index)).trim();
                } else
                {
                    value = value.trim();
                }
            }

            return value;
        } catch (SQLException e)
        {
            System.out.println(e.toString());
        }
        return null;
    }

    public String readToString(Reader in)
    {
        StringBuffer buf = new StringBuffer();
        try
        {
            // Reads one character at a time until -1. The reader is always closed, and an
            // IOException returns null.
            for (int c = in.read(); c != -1; c = in.read())
            {
                buf.append((char) c);
            }

            return buf.toString();
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            try
            {
                in.close();
            } catch (Exception e)
            {
            }
        }
        return null;
    }

    /**
     * Collapses a grouped query to one MIN per group. Assumes the query begins with the 6
     * characters of "select" and has one selected field before the first "from". For example,
     * "select x from t group by y" becomes "select MIN(x) as x from t group by y". A field that is
     * itself the group key is left as it is: Firebird reads the alias in GROUP BY, and refuses
     * "MIN(x) as x ... group by x".
     */
    private String fixGroup(String query)
    {
        if (query.contains("group by"))
        {
            int selectPos = "select".length();
            int fromPos = query.indexOf("from");
            String field = query.substring(selectPos, fromPos);
            if (field != null)
            {
                field = field.trim();
            }
            if (!query.endsWith("group by " + field))
            query = "select MIN(" + field + ") as " + field + " " + query.substring(fromPos);
        }
        return query;
    }


    /**Creates a correct select Statement. 
     * 
     * @param column column we want in the result
     * @param fromTable table from which we want the column
     * @param filter filters defining the subset of the column we select
     * @return
     */
    @Override
    public String createSQLStatement(String column, String fromTable, String filter)
    {
        //Maintaining the correct columns of the ResultSet in case we return the elements of a View
        if (this.viewsQueries.containsKey(fromTable))
        {
            String viewQuery = this.viewsQueries.get(fromTable);
            // Splits the view's inner select list on commas and aliases each entry with the
            // declared view column at the same position. For example, "a, b" with columns {P, Q}
            // gives "a as P,b as Q". An expression containing a comma breaks the pairing, and
            // having fewer entries than columns throws.
            String viewInsideColumns = viewQuery.substring(viewQuery.indexOf("select") + "select".length(),
                    viewQuery.indexOf(" from "));
            String[] splitViewInsideColumns = viewInsideColumns.split(",");

            List<String> columnViews = this.viewsColumns.get(fromTable);
            int index = 0;
            String translatedColumns = null;
            for (String columnView : columnViews)
            {
                if (splitViewInsideColumns[index] != null)
                {
                    splitViewInsideColumns[index] = splitViewInsideColumns[index].trim();
                }
                if (translatedColumns == null)
                {
                    translatedColumns = splitViewInsideColumns[index] + " as " + columnView;
                } else
                {
                    translatedColumns += "," + splitViewInsideColumns[index] + " as " + columnView;
                }
                index++;
            }

            // Wraps the view as a derived table named view, ending before the first ";". This lets
            // the outer query refer to the columns by their declared names. VIEW is a reserved word
            // in Firebird, so the name is quoted.
            fromTable = "( select "
                    + translatedColumns
                    + viewQuery.substring(viewQuery.indexOf(" from "), viewQuery.indexOf(";"))
                    + ") as \"view\"";
        }

        // Splitting and rejoining on commas gives back the same string, so the column list passes
        // through unchanged.
        if (column.contains(","))
        {
            String[] splitPkStrings = column.split(",");

            column = splitPkStrings[0];
            for (int i = 1; i < splitPkStrings.length; i++)
            {
                column += "," + splitPkStrings[i];
            }
        }

        //If we are performing an union column = "distinct(apellido)"
        if (column.contains("distinct"))
        {
            // Expects the form "distinct(col)". It strips the 9 leading characters ("distinct(")
            // and the last one. For example, "distinct(name)" gives "select distinct(name)".
            return "select distinct(" + column.substring("distinct".length() + 1, column.length() - 1) + ")" + " from " + fromTable + " where " + filter;
        }

        return "select " + column + " from " + fromTable + " where " + filter;
    }

    @Override
    public String createSQLStatement(String column, String table, String filter, String subquery)
    {

        if (column.contains("distinct"))
        {
            // Same "distinct(col)" unwrapping. Filter rows are kept when the filter expression is
            // IN the subquery's results.
            return "select distinct(" + column.substring("distinct".length() + 1, column.length() - 1) + ")" + " from " + table + "  where " + filter + " in ( " + subquery + ")";
        }

        return "select " + column + " from " + table + "  where " + filter + " in ( " + subquery + ")";
    }

    @Override
    public String createSQLStatement(String pkString, String table)
    {
        String column = pkString;
        String fromTable = table;

        //Maintaining the correct columns of the ResultSet in case we return the elements of a View
        if (this.viewsQueries.containsKey(table))
        {
            String viewQuery = this.viewsQueries.get(table);
            String viewInsideColumns = viewQuery.substring(viewQuery.indexOf("select") + "select".length(),
                    viewQuery.indexOf(" from "));
            String[] splitViewInsideColumns = viewInsideColumns.split(",");

            List<String> columnViews = this.viewsColumns.get(table);
            int index = 0;
            String translatedColumns = null;
            for (String columnView : columnViews)
            {
                if (splitViewInsideColumns[index] != null)
                {
                    splitViewInsideColumns[index] = splitViewInsideColumns[index].trim();
                }

                if (translatedColumns == null)
                {
                    translatedColumns = splitViewInsideColumns[index] + " as " + columnView;
                } else
                {
                    translatedColumns += "," + splitViewInsideColumns[index] + " as " + columnView;
                }
                index++;
            }

            fromTable = "( select "
                    + translatedColumns
                    + viewQuery.substring(viewQuery.indexOf(" from "), viewQuery.indexOf(";"))
                    + ") as \"view\"";
        }

        // The distinct check looks at pkString, and the unwrapped column is selected with DISTINCT
        // from fromTable, the derived view for a view.
        if (pkString.contains("distinct"))
        {
            return "select distinct(" + column.substring("distinct".length() + 1, column.length() - 1) + ")" + " from " + fromTable;
        } else if (column.contains(","))
        {
            String[] splitPkStrings = column.split(",");

            column = splitPkStrings[0];
            for (int i = 1; i < splitPkStrings.length; i++)
            {
                column += "," + splitPkStrings[i];
            }
        }

        // For a view, fromTable is the aliased derived table built above. Otherwise it is the
        // plain table name.
        return "select " + column + " from " + fromTable;
    }

    public HashMap<String, List<String>> getViewsColumns()
    {
        return viewsColumns;
    }
}
