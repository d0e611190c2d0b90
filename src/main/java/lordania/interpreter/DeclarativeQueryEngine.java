/*
 * Turns chains of query parts over database elements into SQL and runs them.
 * executeQueryExpression can answer a one-step column lookup straight from the source element's
 * key values. Otherwise it passes the chain to extractSQLCommand. That method builds one SQL
 * statement per part, recursing part by part, and nests each earlier statement inside the next.
 * The final statement runs through the DBManager, and HTML functions can then expand the fetched
 * rows. Table filters become WHERE text through buildWhere and buildQueryFilter, which evaluate
 * expressions with the ActionFactory, so setActionFactory must be called before any filtered
 * query.
 */
package lordania.interpreter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lordania.core.Definition;
import lordania.core.Preamble;
import lordania.core.View;
import lordania.dbmanager.DBElement;
import lordania.dbmanager.DBLink;
import lordania.dbmanager.DBManager;
import lordania.dbmanager.SQLQuery;
import lordania.expression.BooleanExpressionType;
import lordania.expression.Expression;
import lordania.expression.FilterExpression;
import lordania.interpreter.actions.Action;
import lordania.interpreter.actions.ActionFactory;
import lordania.interpreter.actions.PrimitiveElement;
import lordania.interpreter.actions.ResultElement;
import lordania.query.QueryBase;
import lordania.query.QueryFilter;
import lordania.query.QueryPart;
import lordania.query.QueryType;

/**
 * Uses the dbManager handed to the QueryEngine superclass for mapping lookups, primary-key
 * lookups, statement building and running the SQL.
 */
public class DeclarativeQueryEngine extends QueryEngine {

    //atributos
    private ExpressionEngine expressionEngine;
    /**
     * Evaluates filter expressions in buildQueryFilter; stays null until setActionFactory is
     * called.
     */
    private ActionFactory actionFactory;
    /**
     * Names of the transformation's View preamble parts; an unqualified table name found here
     * forces the SQL path even for a one-step column lookup.
     */
    private List<String> views = null;

    public DeclarativeQueryEngine(DBManager dbManager, Definition transformation) {
        super(dbManager);
        views = new ArrayList<String>();
        // Only preamble parts that are View instances are recorded; other kinds are skipped, and
        // repeated names are kept as given.
        for (Preamble preamblePart : transformation.getPreambleParts()) {
            if (preamblePart instanceof View) {
                View view = (View) preamblePart;
                views.add(view.getName());
            }
        }
    }

    @Override
    public List<DBElement> executeQueryExpression(DBElement source, QueryBase query) {

        // Drops everything up to the first dot, so a qualified name like "sales.orders" is checked
        // as "orders"; a name with no dot, or one starting with a dot (index 0), is used
        // unchanged.
        String possibleView = (source.getTable().indexOf(".") > 0) ? source.getTable().substring(source.getTable().indexOf(".") + 1, source.getTable().length()) : source.getTable();

        // The shortcut needs a single part with no follower, a column the source already carries
        // among its key columns, and a table that is not a view; the value is then read from the
        // source's identifier array without a database call.
        if ((query.getQueryPart() != null)
                && (query.getQueryPart().getNextQuery() == null) && source.columnIndexContain(query.getQueryPart().getValue()) && (!views.contains(possibleView))
                ) {
            String columnQueried = query.getQueryPart().getValue();
            int indexColumnQueried = source.getIndexForColumn(columnQueried);
            String table = source.getTable();
            String[] columnIndex = new String[]{columnQueried};
            // Example: a source with columnIndex {"id","code"} and identifier {"7","AB"} queried
            // for "code" gives index 1 and a one-column element holding "AB".
            String[] identifier = new String[]{source.getIdentifier()[indexColumnQueried]};
            String desiredColumn = columnQueried;

            DBElement result = new DBElement(table, columnIndex, identifier, desiredColumn);
            List<DBElement> resultList = new ArrayList<DBElement>();
            resultList.add(result);
            return resultList;
        } else {
            SQLQuery querySQL = null;

            // A query rooted at "db" starts from the pseudo-table "Database", which
            // extractSQLCommand treats as the root of all tables rather than as a real table.
            String fromTable = (query.getBaseName().equals("db")) ? "Database" : source.getTable();

            // previousQuery is null here, so the first step filters by the source's own key
            // columns and values; later steps receive the earlier SQL text instead.
            querySQL = extractSQLCommand(source,
                    fromTable, source.getColumnIndex(),
                    source.getIdentifier(), query.getQueryPart(), null);

            // Runs the statement of the last part handled, whose text already nests every earlier
            // step.
            List<DBElement> partialResult = dbManager.getDBElementsFromSQL(querySQL);

            // HTML operations run after the SQL: each fetched element goes through Functions with
            // the expression engine, and all returned elements are concatenated in order.
            if (Functions.isHTMLOperation(query)) {
                List<DBElement> finalResult = new ArrayList<DBElement>();
                Functions fs = new Functions();
                for (DBElement partialElem : partialResult) {
                    List<DBElement> finalElem = fs.executeHTMLOperation(partialElem, query, expressionEngine);
                    finalResult.addAll(finalElem);
                }
                return finalResult;
            } else if (Operations.isOperation(query)) {
                return partialResult;
            } else {
                return partialResult;
            }

        } // End if: (query.getQueryPart() != null) && ...
    } // End ExecuteQueryExpression() method

    /**
     * Builds the SQL for one query part and recurses into the following part, passing the
     * statement just built as previousQuery, so the returned SQLQuery belongs to the last part
     * handled. fromTable, columnIndex and valueIndex describe the starting rows: on the first call
     * the source's table, key columns and key values, later the table and primary keys reached by
     * the previous step.
     */
    public SQLQuery extractSQLCommand(DBElement source, String fromTable, String[] columnIndex,
            String[] valueIndex, QueryPart queryPart, String previousQuery) {

        String result = null;

        QueryPart nextQueryPart = queryPart.getNextQuery();
        String newTable = null;
        String[] newColumnIndex = null;
        // newValueIndex is never assigned. Every recursive call passes a non-null previousQuery,
        // and valueIndex is read only in branches where previousQuery is null, so it is used on
        // the first call alone.
        String[] newValueIndex = null;

        SQLQuery sqlQuery = null;

        if (queryPart.getType() == QueryType.COLUMN) {
            String column = queryPart.getValue();
            // A non-null link means the column is a mapped foreign key, so the step moves to the
            // linked table instead of just selecting the column.
            DBLink linkFK = dbManager.checkMapping(fromTable, column);
            if ((linkFK == null)) {
                if (previousQuery != null) {
                    // After an earlier step, the current key columns are joined as "a, b" and
                    // handed with that statement to the four-argument createSQLStatement, which
                    // ties this step to the earlier result.
                    String filter = columnIndex[0];
                    for (int i = 1; i < columnIndex.length; i++) {
                        filter += ", " + columnIndex[i];
                    }
                    result = dbManager.createSQLStatement(
                            column, fromTable,
                            filter, previousQuery);
                    sqlQuery = new SQLQuery(fromTable, new String[]{column}, result);
                } else {
                    // Example: columnIndex {"id","lang"} with valueIndex {"5","en"} gives the
                    // filter id='5' and lang='en'.
                    String filter = columnIndex[0] + "=" + quoteLiteral(valueIndex[0]);
                    for (int i = 1; i < columnIndex.length; i++) {
                        filter += " and " + columnIndex[i] + "="
                                + quoteLiteral(valueIndex[i]);
                    }

                    result = dbManager.createSQLStatement(
                            column, fromTable,
                            filter);
                    sqlQuery = new SQLQuery(fromTable, new String[]{column}, result);
                }
            } else {
                if (previousQuery != null) {
                    // Following a foreign key after an earlier step takes two statements. The
                    // inner one picks the link's from-column from rows whose primary keys tie to
                    // the earlier statement. The outer one picks the target table's primary keys
                    // where the link's to-column ties to the inner statement.
                    String[] primaryKeysTo = dbManager
                            .getPrimaryKeys(linkFK.getToTable());
                    String pkStringTo = primaryKeysTo[0];
                    for (int i = 1; i < primaryKeysTo.length; i++) {
                        pkStringTo += "," + primaryKeysTo[i];
                    }
                    String[] primaryKeysFrom = dbManager
                            .getPrimaryKeys(fromTable);
                    String pkStringFrom = primaryKeysFrom[0];
                    for (int i = 1; i < primaryKeysFrom.length; i++) {
                        pkStringFrom += "," + primaryKeysFrom[i];
                    }
                    String subquery = dbManager.createSQLStatement(
                            linkFK.getFromColumn(), linkFK.getFromTable(),
                            pkStringFrom, previousQuery);
                    result = dbManager.createSQLStatement(
                            pkStringTo, linkFK.getToTable(),
                            linkFK.getToColumn(), subquery);

                    // The result is keyed by the target table's primary keys, which also become
                    // the key columns for the next step.
                    sqlQuery = new SQLQuery(linkFK.getToTable(), primaryKeysTo, result);
                    newTable = linkFK.getToTable();
                    newColumnIndex = primaryKeysTo;

                } else {
                    // When a plain column follows the foreign key, both parts are answered in one
                    // statement: the target table's key list is tied to an inner statement that
                    // reads the link's from-column from the source row.
                    if (queryPart.getNextQuery() != null
                            && queryPart.getNextQuery().getType() == QueryType.COLUMN) {
                        // Despite the variable name, these are the primary keys of the link's
                        // target table, matched against the inner statement.
                        String[] primaryKeysFrom = dbManager
                                .getPrimaryKeys(linkFK.getToTable());
                        String pkStringFrom = primaryKeysFrom[0];
                        for (int i = 1; i < primaryKeysFrom.length; i++) {
                            pkStringFrom += "," + primaryKeysFrom[i];
                        }
                        String whereString = columnIndex[0] + "="
                                + quoteLiteral(valueIndex[0]);
                        for (int i = 1; i < columnIndex.length; i++) {
                            whereString += " and " + columnIndex[i]
                                    + "=" + quoteLiteral(valueIndex[i]);
                        }

                        String subquery = dbManager.createSQLStatement(
                                linkFK.getFromColumn(), linkFK
                                .getFromTable(), whereString);
                        result = dbManager.createSQLStatement(
                                queryPart.getNextQuery().getValue(),
                                linkFK.getToTable(), pkStringFrom,
                                subquery);
                        sqlQuery = new SQLQuery(linkFK.getToTable(), new String[]{queryPart
                            .getNextQuery().getValue()}, result);
                        // The following column has already been folded into this statement, so the
                        // recursion goes on after it, from the table that column leads to when it
                        // is itself a foreign key.
                        nextQueryPart = queryPart.getNextQuery().getNextQuery();
                        // The next step's key columns are the primary keys of whichever table is
                        // chosen here.
                        if (nextQueryPart != null) {
                            DBLink nextFK = dbManager.checkMapping(linkFK.getToTable(), queryPart.getNextQuery().getValue());
                            newTable = (nextFK != null) ? nextFK.getToTable() : linkFK.getToTable();
                            newColumnIndex = dbManager.getPrimaryKeys(newTable);
                        }
                    } else {
                        String whereString = columnIndex[0] + "="
                                + quoteLiteral(valueIndex[0]);
                        for (int i = 1; i < columnIndex.length; i++) {
                            whereString += " and " + columnIndex[i]
                                    + "=" + quoteLiteral(valueIndex[i]);
                        }

                        String subquery = dbManager.createSQLStatement(
                                linkFK.getFromColumn(), linkFK
                                .getFromTable(), whereString);
                        // With no column following, the step selects the link's to-column from the
                        // target table, matched on that same column against the inner statement.
                        result = dbManager.createSQLStatement(
                                linkFK.getToColumn(), linkFK.getToTable(),
                                linkFK.getToColumn(), subquery);
                        sqlQuery = new SQLQuery(linkFK.getToTable(), new String[]{linkFK.getToColumn()}, result);
                        newTable = linkFK.getToTable();
                        newColumnIndex = dbManager.getPrimaryKeys(newTable);
                    }
                }
            }

        } else if (queryPart.getType() == QueryType.TABLE) {

            String toTable = queryPart.getValue();
            // "Database" is the root set by executeQueryExpression; the table is read directly,
            // with no link to a source row.
            if (fromTable.equals("Database")) {

                // The selection defaults to the primary keys joined with commas. When a column
                // part follows, that column is selected instead and consumed here, so the
                // recursion continues after it.
                String[] primaryKeys = dbManager.getPrimaryKeys(toTable);
                String pkString = primaryKeys[0];
                for (int i = 1; i < primaryKeys.length; i++) {
                    pkString += "," + primaryKeys[i];
                }
                if (queryPart.getNextQuery() != null
                        && queryPart.getNextQuery().getType() == QueryType.COLUMN) {
                    pkString = queryPart.getNextQuery().getValue();
                    nextQueryPart = queryPart.getNextQuery().getNextQuery();
                }
                String wherePart = "";
                // The optional filter becomes the WHERE text; wherePart is kept so the statement
                // can be rebuilt below with the same filter.
                if (queryPart.getFilter() != null) {
                    wherePart = buildWhere(source, queryPart.getFilter());
                    result = dbManager.createSQLStatement(
                            pkString, toTable, wherePart);
                } else {
                    result = dbManager.createSQLStatement(
                            pkString, toTable);
                }
                String groupByPart = "";
                if (queryPart.getGroupBy() != null) {
                    // The GROUP BY text is appended to the raw statement after createSQLStatement
                    // has run. It is appended again below, where result is rebuilt.
                    groupByPart = " group by " + queryPart.getGroupBy();
                    result += groupByPart;
                }
                // If the selected column is a foreign key, the next step starts from the table it
                // points to, otherwise from this table; with a comma-joined key list the lookup
                // receives that combined text.
                DBLink linkFK = dbManager.checkMapping(toTable, pkString);
                if (linkFK != null) {
                    newTable = linkFK.getToTable();
                    newColumnIndex = dbManager.getPrimaryKeys(newTable);
                } else {
                    newTable = toTable;
                    newColumnIndex = dbManager.getPrimaryKeys(toTable);
                }
                if (queryPart.getNextQuery() != null
                        && queryPart.getNextQuery().getType() == QueryType.COLUMN) {
                    // The statement is rebuilt to select the following column, with the same
                    // filter and group-by text; pkString already holds that column name.
                    result = (queryPart.getFilter() != null) ? dbManager.createSQLStatement(
                            queryPart.getNextQuery().getValue(), toTable, wherePart)
                            : dbManager.createSQLStatement(queryPart.getNextQuery().getValue(), toTable);
                    if (queryPart.getGroupBy() != null) {
                        result += groupByPart;
                    }
                    // The fourth argument names the linked table only when the selected column is
                    // a foreign key, and is null otherwise.
                    sqlQuery = new SQLQuery(toTable, new String[]{pkString}, result, (linkFK != null) ? newTable : null);
                    nextQueryPart = queryPart.getNextQuery().getNextQuery();
                } else {

                    // With no column following, the statement's keys are this table's full primary
                    // key list.
                    sqlQuery = new SQLQuery(toTable, primaryKeys, result);
                }
            } else {
                // Here the table is reached from another table, so the join columns come from all
                // mappings discovered between the two tables rather than from one foreign key.
                if (previousQuery != null) {
                    String[] primaryKeys = dbManager.getPrimaryKeys(toTable);
                    String pkString = null;
                    if (queryPart.getNextQuery() != null
                            && queryPart.getNextQuery().getType() == QueryType.COLUMN) {
                        pkString = queryPart.getNextQuery().getValue();
                        nextQueryPart = queryPart.getNextQuery().getNextQuery();
                    } else {
                        pkString = primaryKeys[0];
                        for (int i = 1; i < primaryKeys.length; i++) {
                            pkString += "," + primaryKeys[i];
                        }
                    }

                    DBLink[] dbLinks = dbManager.discoverMapping(
                            toTable, fromTable);
                    // Translates the current key columns into the toTable columns that refer to
                    // them; indexColumnLinked[0] is read unconditionally, so at least one
                    // discovered link must match a key column.
                    String[] indexColumnLinked = buildMatchedColumns(columnIndex, dbLinks);
                    String whereString = indexColumnLinked[0];
                    for (int i = 1; i < indexColumnLinked.length; i++) {
                        whereString += ","
                                + indexColumnLinked[i];
                    }
                    String extraWhere = "";
                    if (queryPart.getFilter() != null){
                        extraWhere = buildWhere(source, queryPart.getFilter());
                        // A filter on the part is placed ahead of the link columns, joined with "
                        // AND ".
                        whereString = extraWhere + " AND " + whereString;
                    }
                    // distinct(...) removes repeated values of the selected columns before the
                    // next step uses them.
                    result = dbManager.createSQLStatement(
                            "distinct(" + pkString + ")", toTable,
                            whereString, previousQuery);

                    DBLink linkFK = dbManager.checkMapping(toTable, pkString);
                    if (linkFK != null) {
                        newTable = linkFK.getToTable();
                        newColumnIndex = dbManager.getPrimaryKeys(newTable);
                    } else {
                        newTable = toTable;
                        newColumnIndex = dbManager.getPrimaryKeys(toTable);
                    }

                    if (queryPart.getNextQuery() != null
                            && queryPart.getNextQuery().getType() == QueryType.COLUMN) {

                        sqlQuery = new SQLQuery(toTable,
                                new String[]{pkString}, result, (linkFK != null) ? newTable : null);

                    } else {
                        sqlQuery = new SQLQuery(toTable,
                                primaryKeys, result);
                    }

                } else {
                    // On the first step from a real source row, the links map the source's key
                    // columns to toTable columns, and the matching key values are carried along in
                    // the same order.
                    DBLink[] dbLinks = dbManager.discoverMapping(
                            toTable, fromTable);

                    String[] indexColumnLinked = buildMatchedColumns(
                            columnIndex, dbLinks);

                    String[] indexValueLinked = buildMatchedValues(
                            columnIndex, valueIndex, dbLinks);

                    String[] primaryKeys = dbManager.getPrimaryKeys(toTable);

                    String pkString = null;
                    if (queryPart.getNextQuery() != null
                            && queryPart.getNextQuery().getType() == QueryType.COLUMN) {
                        pkString = queryPart.getNextQuery().getValue();
                        nextQueryPart = queryPart.getNextQuery().getNextQuery();
                    } else {
                        pkString = primaryKeys[0];
                        for (int i = 1; i < primaryKeys.length; i++) {
                            pkString += "," + primaryKeys[i];
                        }
                    }

                    // Example: a source key {"id"} with value {"9"} and a link from author_id to
                    // id gives author_id='9'.
                    String whereString = indexColumnLinked[0] + "="
                            + quoteLiteral(indexValueLinked[0]);
                    for (int i = 1; i < indexColumnLinked.length; i++) {
                        whereString += " and " + indexColumnLinked[i]
                                + "=" + quoteLiteral(indexValueLinked[i]);
                    }

                    result = dbManager.createSQLStatement(
                            pkString, toTable, whereString);

                    DBLink linkFK = dbManager.checkMapping(toTable, pkString);
                    if (linkFK != null) {
                        newTable = linkFK.getToTable();
                        newColumnIndex = dbManager.getPrimaryKeys(newTable);
                    } else {
                        newTable = toTable;
                        newColumnIndex = dbManager.getPrimaryKeys(toTable);
                    }

                    if (queryPart.getNextQuery() != null
                            && queryPart.getNextQuery().getType() == QueryType.COLUMN) {
                        sqlQuery = new SQLQuery(toTable,
                                new String[]{pkString}, result, (linkFK != null) ? newTable : null);
                    } else {

                        sqlQuery = new SQLQuery(toTable,
                                primaryKeys, result);
                    }
                }
            } // End if else: fromTable.equals("Database")

        } // End if else: queryPart.getType()==QueryType.COLUMN...

        // HTML and OPERATION parts end the recursion; executeQueryExpression applies HTML
        // functions to the fetched rows instead.
        if (nextQueryPart != null
                && (nextQueryPart.getType() != QueryType.HTML && nextQueryPart.getType() != QueryType.OPERATION)) {
            sqlQuery = extractSQLCommand(source, newTable,
                    newColumnIndex, newValueIndex, nextQueryPart, result);
        }
        return sqlQuery;

    } // End extractSQLCommand() method

    /**
     * For each discovered link whose to-column equals one of the given key columns, adds the
     * link's from-column. The output follows the order of the links, not of columnIndex, and is
     * empty when nothing matches.
     */
    private String [] buildMatchedColumns(String [] columnIndex, DBLink [] link){
        String [] result = null;
        List<String> partialResult = new ArrayList<String>();
        for(int i=0; i<link.length; i++){
            DBLink l = link[i];
            for(int j=0; j<columnIndex.length; j++){
                if(columnIndex[j].equals(l.getToColumn()))
                    partialResult.add(l.getFromColumn());
            }
        }
        result = new String[partialResult.size()];
        result = partialResult.toArray(result);
        return result;
    }

    /**
     * Uses the same loops and order as buildMatchedColumns, so position i here holds the key value
     * for the column at position i there. Example: columns {"id","lang"} with values {"9","en"}
     * and links to lang then id give values {"en","9"}.
     */
    private String [] buildMatchedValues(String [] columnIndex,
                                         String [] valueIndex,
                                         DBLink [] link){
        String [] result = null;
        List<String> partialResult = new ArrayList<String>();
        for(int i=0; i<link.length; i++){
            DBLink l = link[i];
            for(int j=0; j<columnIndex.length; j++){
                if(columnIndex[j].equals(l.getToColumn()))
                    partialResult.add(valueIndex[j]);
            }
        }
        result = new String[partialResult.size()];
        result = partialResult.toArray(result);
        return result;
    }

    /**
     * Se construye un String (query) que representa un filtro o 
     * predicado, a partir de una instancia de FilterExpression. 
     * La instancia puede ser un QueryFilter. 
     */
   private String buildWhere(DBElement source, FilterExpression qe) {

        String result = "";
        // Handles one comparison, or a single AND or OR of two comparisons. The operands of a
        // combined filter are cast to QueryFilter, so they must themselves be plain comparisons.
        // Any other combination type yields an empty string.
        if (qe instanceof QueryFilter) {
            result = buildQueryFilter(source, (QueryFilter) qe);
        } else if (qe instanceof FilterExpression) {
            FilterExpression fe = qe;
            if (fe.getType()==BooleanExpressionType.AND) {
                result = buildQueryFilter(source, (QueryFilter) fe.getLeftOperand())
                        + " AND " + buildQueryFilter(source, (QueryFilter) fe.getRightOperand());
            }
            else if(fe.getType()==BooleanExpressionType.OR){
                result = buildQueryFilter(source, (QueryFilter) fe.getLeftOperand())
                        + " OR " + buildQueryFilter(source, (QueryFilter) fe.getRightOperand());
            }
        }
        return result;
    }

   /**
    * Se construye un String (query) que representa un filtro o 
    * predicado, a partir de una instancia de QueryFilter.
    * QueryFilter forma parte de las expresiones de Lordania.
    */
    public String buildQueryFilter(DBElement source, QueryFilter qf) {

        String result = "";
        Expression exp = qf.getExpression();
        // The action evaluates the filter's expression against the source element and may return
        // several values.
        Action action = actionFactory.createAction(source, exp);
        ResultElement[] resultElement = action.execute();
        List<String> resultList = new ArrayList<String>();

        if (resultElement != null) {
            for (int i = 0; i < resultElement.length; i++) {
                ResultElement rElement = resultElement[i];
                String value = "";
                if (rElement instanceof DBElement) {
                    value = ((DBElement) rElement).getValue();
                } else if (rElement instanceof PrimitiveElement) {
                    value = ((PrimitiveElement) rElement).getValue();
                }
                // A value containing any non-digit character is quoted as text, while a pure digit
                // string goes in bare. Example: "42" gives column, equality string, 42, but "4.2",
                // "-3" or "abc" are quoted.
                Pattern pattern = Pattern.compile("[^0-9]+");
                Matcher matcher = pattern.matcher(value);
                if (matcher.find()) {
                    // The equality string is used for EQUALS and AND types and the inequality
                    // string for every other type; both texts come from dbManager.
                    resultList.add(qf.getColumn()
                            + (qf.getType() == BooleanExpressionType.EQUALS || qf.getType() == BooleanExpressionType.AND ? dbManager
                            .getString(DBManager.StringType.EQ_STRING)
                            : dbManager.getString(DBManager.StringType.NEQ_STRING))
                            + quoteLiteral(value));
                } else {
                    resultList.add(qf.getColumn()
                            + (qf.getType() == BooleanExpressionType.EQUALS || qf.getType() == BooleanExpressionType.AND ? dbManager
                            .getString(DBManager.StringType.EQ_STRING)
                            : dbManager.getString(DBManager.StringType.NEQ_STRING))
                            + value);
                }
            }
        }

        // Each value gives one comparison, joined with " AND "; when the action yields no values
        // the list is empty and get(0) throws IndexOutOfBoundsException.
        result = resultList.get(0);
        for (int i = 1; i < resultList.size(); i++) {
            result += " AND " + resultList.get(i);
        }
        return result;
    } // End buildQueryFilter() method

    /**
     * Wraps the value in single quotes and doubles any quote inside, so it's becomes 'it''s';
     * String.valueOf turns null into the text null, giving 'null'.
     */
    private static String quoteLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    public ExpressionEngine getExpressionEngine() {
        return expressionEngine;
    }

    /**
     * The engine is only passed to Functions when a query ends in an HTML operation.
     */
    public void setExpressionEngine(
            ExpressionEngine expressionEngine) {
        this.expressionEngine = expressionEngine;
    }

    public ActionFactory getActionFactory() {
        return actionFactory;
    }

    /**
     * Must be called before any query whose table part carries a filter, since buildQueryFilter
     * calls the factory directly.
     */
    public void setActionFactory(ActionFactory actionFactory) {
        this.actionFactory = actionFactory;
    }

}
