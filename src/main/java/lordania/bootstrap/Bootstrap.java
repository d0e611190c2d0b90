package lordania.bootstrap;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class Bootstrap {
	private String host;
	private String databaseSchema;
	private String user;
	private String password;
	private Connection conn;
	
	private EcoreFactory ecoreFactory;
	private EcorePackage ecorePackage;
	private EPackage ePackage;
	private EClass eClass;
	private EAttribute eAttribute;
	private EReference eReference;
	
	// structures
	private HashMap<EClass, List<EAttribute>> modelEAttHashMap = new HashMap<EClass, List<EAttribute>>();
	private HashMap<String, EDataType> typeETypesHashMap = new HashMap<String, EDataType>();
	private HashMap<Table, EClass> table2EClassHashMap = new HashMap<Table, EClass>();
	private HashMap<String, Table> tableName2TableHashMap = new HashMap<String, Table>();
	private HashMap<String, DBLink> newAttributesHashMap = new HashMap<String, DBLink>();
	private HashMap<String, DBLink> newReferencesHashMap = new HashMap<String, DBLink>();
	private HashMap<String,Table> removedTablesHashMap = new HashMap<String,Table>();
	private HashMap<String, HashMap<String,EObject>> tableEObjectsHashMap = new HashMap<String, HashMap<String,EObject>>();
	private HashMap<Table, HashMap<String,EStructuralFeature>> tableEStructuralFHashTable = new HashMap<Table, HashMap<String,EStructuralFeature>>();
	
	/**
	 * Every object created by this run becomes a root of the saved XMI.
	 */
	private List<EObject> listEObject = new ArrayList<EObject>();
	
	private Table dbTable;
	private Column dbColumn;
	
	public static void main(String[] args) {
		if (args.length == 4)
			new Bootstrap(args[0], args[1], args[2], args[3]);
		else
		new Bootstrap("localhost", "blojsom", "root", "PASSWORD_PLACEHOLDER"); //params : host, schemaname, user, password
	}

	public Bootstrap(String host, String database, String user, String password) {
		ecoreFactory = EcoreFactory.eINSTANCE;
		ecorePackage = EcorePackage.eINSTANCE;
		this.host = host;
		this.databaseSchema = database;
		this.user = user;
		this.password = password;
		executeBootstrap();
	}

	private void executeBootstrap() {
		// 1. open connection and extract all schema info to metadata structures
		extractDBData();
		// 2. Apply heuristics
		applyHeuristics();
		// 3. Instantiate metamodel classes
		createMetaModelClasses();
		// 4. For each Dbtable which is a class, call to createMetaModelAttributes
		//    where attributes of each class are instantiated
		Iterator<Table> itTable = tableName2TableHashMap.values().iterator();
		// Attributes must all exist before setEStructuralFeatures runs, because it reads
		// modelEAttHashMap and the references of every class.
		while (itTable.hasNext()) {
			createMetaModelAttributes(itTable.next());
		}
		// 4.5 for each Dbtable set
		Iterator<Table> itTable2 = tableName2TableHashMap.values().iterator();
		while (itTable2.hasNext()) {
			setEStructuralFeatures(itTable2.next());
		}
		// 5. create EFactory, EPackage and EClasses
		buildModel();
		// 6. EObject serialization
		// 6.1 serialize metamodel
		serializeMetaModel(ePackage);
		// 6.2 serialize model instance
		saveModelInstance();
	}

	private void setEStructuralFeatures(Table table) {
		HashMap<String,EObject> tablePKObjectHashMap = new HashMap<String,EObject>();
		// A fresh empty row cache is created per table here, before any rows load.
		// setDynamicInstanceAttr and createObject assume it exists.
		tableEObjectsHashMap.put(table.getName(), tablePKObjectHashMap);
		HashMap<String,EStructuralFeature> colEStructuralFeatureHashMap = new HashMap<String, EStructuralFeature>();
		EClass tableEClass = table2EClassHashMap.get(table);
		List<EStructuralFeature> listEStructuralFeature = new ArrayList<EStructuralFeature>();
		// This requires createMetaModelAttributes to have run first for this table; otherwise the
		// list is null and addAll throws NullPointerException.
		listEStructuralFeature.addAll(modelEAttHashMap.get(tableEClass));
		listEStructuralFeature.addAll(tableEClass.getEAllReferences());
		for (EStructuralFeature eStructuralFeature : listEStructuralFeature) {
			colEStructuralFeatureHashMap.put(eStructuralFeature.getName(), eStructuralFeature);
		}
		tableEStructuralFHashTable.put(table, colEStructuralFeatureHashMap);
	}

	private void extractDBData() {

		try {
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			
			String url = "jdbc:mysql://" + host + "/information_schema";
			conn = DriverManager.getConnection(url, user, password);

			PreparedStatement st;
			PreparedStatement st2;
			PreparedStatement st3;
			ResultSet rsTables;
			ResultSet rsColumns;
			ResultSet rsKeyColumns;

			st = conn.prepareStatement(
					"SELECT table_name FROM `TABLES` T  where table_schema=?");
			st2 = conn.prepareStatement(
					"SELECT table_name, column_name,column_default, is_nullable, data_type, character_maximum_length,column_key FROM `COLUMNS` C where table_schema=?");
			st3 = conn.prepareStatement(
					"SELECT constraint_name,table_name, column_name, referenced_table_name, referenced_column_name FROM KEY_COLUMN_USAGE K WHERE table_schema= ?");

			// (1) Extract metadata for all tables contained in selected schema
			st.setString(1, databaseSchema);
			rsTables = st.executeQuery();

			st2.setString(1, databaseSchema);
			rsColumns = st2.executeQuery();

			st3.setString(1, databaseSchema);
			rsKeyColumns = st3.executeQuery();

			// ORGANIZE METADATA INTO PROJECT'S DATA STRUCTURES ********************************
			// Tables & columns
			while (rsTables.next()) {
				// The information_schema connection is kept open. buildModel reuses it for data
				// queries with schema-qualified names and closes it.
				dbTable = new Table(databaseSchema,rsTables.getString("table_name"));
				String tableName = rsTables.getString("table_name"); // search table by name
				tableName2TableHashMap.put(tableName, dbTable);
			}
			
			while (rsColumns.next()) {
				// create column with retrieved metadata
				String columName = rsColumns.getString("column_name");
				dbColumn = new Column(rsColumns.getString("table_name"), columName,rsColumns.getString("data_type"));
				// add column to related table
				tableName2TableHashMap.get(rsColumns.getString("table_name")).getColumns().
						put(columName, dbColumn);
			}

			// Primary & foreign keys
			while (rsKeyColumns.next()) {
				String tableName = rsKeyColumns.getString("table_name");
				// Key rows are matched to columns by name. A key naming an unknown table throws
				// NullPointerException.
				Column key = tableName2TableHashMap.get(tableName).getColumns()
						.get(rsKeyColumns.getString("column_name")); // find the key column, searching the table by name
				// add PK to primary key structure
				if (rsKeyColumns.getString("constraint_name").equals("PRIMARY")) {
					tableName2TableHashMap.get(tableName).getPrimaryKey().add(key);
					
					// add foreign key to foreign key structure
				} else {
					if (rsKeyColumns.getString("referenced_table_name") != null){
						// The referenced table must belong to the same schema, because only this
						// schema's tables were loaded.
						Column keyFK=
								tableName2TableHashMap.get(rsKeyColumns.getString("referenced_table_name")).
								getColumns().
								get(rsKeyColumns.getString("referenced_column_name"));
						// tables within schema have been read, so foreign tables must be found always on original schema
						DBLink foreignKey = new DBLink(tableName,key,rsKeyColumns.getString("referenced_table_name"),keyFK);
						tableName2TableHashMap.get(tableName).getForeignKey().add(foreignKey);
					}
				}
			}

		} catch (ClassNotFoundException ex) {
			System.err.println(ex.getMessage());
		} catch (IllegalAccessException ex) {
			System.err.println(ex.getMessage());
		} catch (InstantiationException ex) {
			System.err.println(ex.getMessage());
		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
		}
	}

	private void applyHeuristics() {
		Iterator<Table> itDbTable = tableName2TableHashMap.values().iterator();
				
		// Apply heuristics for each table
		List<String> tablesToRemove = new ArrayList<String>();
		while (itDbTable.hasNext()) {
			Table oneDbTable = itDbTable.next();
			
			//Heuristic 1: Table all PK's and one or two FK's. If one FK, multi-valued attribute (add new column to holder table). 
			//If two FK's, association or aggregation with external multiplicity 0:N (add new column to each holder table). Substitute table.
			if (allColumnsPK(oneDbTable)) {
				// two FK -> association or composition (external multiplicity 0:*)
				if (oneDbTable.getForeignKey().size()==2){
					tablesToRemove.add(oneDbTable.getName()); // 1. substitute by associations/compositions
					removedTablesHashMap.put(oneDbTable.getName(), oneDbTable);
					// Add a new column to each of the tables to set up the association
					Table toTable1 = tableName2TableHashMap.get(oneDbTable.getForeignKey().get(0).getToTable());
					Table toTable2 = tableName2TableHashMap.get(oneDbTable.getForeignKey().get(1).getToTable());
					// 2. holder tables get a new column named with refs to pk's of both tables
					String newColumnName1 = "ref_" + toTable1.getName() +
							"." + oneDbTable.getPrimaryKey().get(0).getName() +
							"_" + toTable2.getName() +
							"." + toTable2.getPrimaryKey().get(0).getName();
					String newColumnName2 = "ref_" + toTable2.getName() +
							"." + oneDbTable.getPrimaryKey().get(1).getName() +
							"_" + toTable1.getName() +
							"." + toTable1.getPrimaryKey().get(0).getName();
					// 3. create a new column with the name of the new attribute
					toTable1.getColumns().put(newColumnName1, new Column(toTable1.getName(),newColumnName1,toTable2.getName()));
					toTable2.getColumns().put(newColumnName2, new Column(toTable2.getName(),newColumnName2,toTable1.getName()));
					// will avoid creation of new columns on table data structures. Will create EReferences instead of EAttributes
					newReferencesHashMap.put(newColumnName1, oneDbTable.getForeignKey().get(0));
					newReferencesHashMap.put(newColumnName2, oneDbTable.getForeignKey().get(1));
				} else if (oneDbTable.getForeignKey().size()==1){ // one FK -> multivalued attribute
					tablesToRemove.add(oneDbTable.getName()); // substitute by multivalued ( *)
					removedTablesHashMap.put(oneDbTable.getName(), oneDbTable);
					// Add a new column to one of the tables to set up the multivalued
					Table toTable = tableName2TableHashMap.get(oneDbTable.getForeignKey().get(0).getToTable());
					// Detect the names of columns in order to set new attribute name
					Column sourceColumn = oneDbTable.getPrimaryKey().get(0);
					// if the right primary key has been selected for the name new attribute , if not, use next one
					if (sourceColumn.getName().equals(oneDbTable.getForeignKey().get(0).getFromColumn().getName()))
						sourceColumn = oneDbTable.getPrimaryKey().get(1);
					Column newColumn = new Column(toTable.getName(),"multi_" + sourceColumn.getName(),sourceColumn.getType());
					toTable.getColumns().put(newColumn.getName(), newColumn);
					// will avoid creation of new columns on table data structures and create EAttributes instead
					newAttributesHashMap.put(newColumn.getName(),new DBLink(toTable.getName(),newColumn,oneDbTable.getName(),sourceColumn));
					
				} 
			} else {
				// Heuristic 2. If FK to pk, then association or composition 0:*
				if (hasFK(oneDbTable)){
					Iterator<DBLink> itFKs = oneDbTable.getForeignKey().iterator();
					while (itFKs.hasNext()){
						DBLink itFK = itFKs.next();
						Table toTable =tableName2TableHashMap.get(itFK.getToTable());
						// A foreign key pointing at an all-primary-key table adds no reference
						// column. If the target lies outside the schema, toTable is null and this
						// call throws NullPointerException.
						if (!allColumnsPK(toTable)) { 
							// referenced table is not made of primary key columns only, new column in table
							String newColumnName = "ref_" + itFK.getFromTable() +
							"." + itFK.getFromColumn().getName() +
							"_" + itFK.getToTable() +
							"." + itFK.getToColumn().getName();
							Column newColumn = new Column(oneDbTable.getName(),newColumnName,itFK.getToTable());
							oneDbTable.getColumns().put(newColumn.getName(), newColumn);
							newReferencesHashMap.put(newColumnName, itFK);
						} 
					}
				}
			}
		}
		// remove tables that will be substituted by an association, composition or multivalued attribute
		for (String tab : tablesToRemove) {
			tableName2TableHashMap.remove(tab);
		}
	}

	private boolean hasFK(Table oneDbTable) {
		if (oneDbTable.getForeignKey().size()!=0) 
			return true;
		return false;
	}

	private void createMetaModelClasses() {
		Iterator<Table> itDbTable = tableName2TableHashMap.values().iterator();
		while (itDbTable.hasNext()) {
			Table currentTab = itDbTable.next();
			eClass = ecoreFactory.createEClass();
			eClass.setName(currentTab.getName());
			table2EClassHashMap.put(currentTab, eClass);
		}
	}
	
	private void createMetaModelAttributes(Table currentTab) {
		// Association of types to EType
		// Class datatypes to EDatatypes mapping
		typeETypesHashMap.put("datetime", ecorePackage.getEDate());
		typeETypesHashMap.put("timestamp", ecorePackage.getEDate());
		typeETypesHashMap.put("date", ecorePackage.getEDate());
		typeETypesHashMap.put("time", ecorePackage.getEDate());
		typeETypesHashMap.put("smallint", ecorePackage.getEInt());
		typeETypesHashMap.put("tinyint", ecorePackage.getEInt());
		// "int" maps to ELong while "integer" maps to EInt. createObject converts driver Integers
		// for the ELong case.
		typeETypesHashMap.put("int", ecorePackage.getELong());
		typeETypesHashMap.put("integer", ecorePackage.getEInt());
		typeETypesHashMap.put("bigint", ecorePackage.getEBigInteger());
		typeETypesHashMap.put("float", ecorePackage.getEFloat());
		typeETypesHashMap.put("double", ecorePackage.getEDouble());
		typeETypesHashMap.put("decimal", ecorePackage.getEBigDecimal());
		typeETypesHashMap.put("varchar", ecorePackage.getEString());
		typeETypesHashMap.put("char", ecorePackage.getEString());
		typeETypesHashMap.put("mediumtext", ecorePackage.getEString());
		typeETypesHashMap.put("tinytext", ecorePackage.getEString());
		typeETypesHashMap.put("text", ecorePackage.getEString());
		typeETypesHashMap.put("varbinary", ecorePackage.getEString());
		typeETypesHashMap.put("binary", ecorePackage.getEString());
		typeETypesHashMap.put("blob", ecorePackage.getEString());
		typeETypesHashMap.put("tinyblob", ecorePackage.getEString());
		typeETypesHashMap.put("longblob", ecorePackage.getEString());
		typeETypesHashMap.put("mediumblob", ecorePackage.getEString());
		typeETypesHashMap.put("bit", ecorePackage.getEString());
		typeETypesHashMap.put("enum", ecorePackage.getEString());
		typeETypesHashMap.put("set", ecorePackage.getEString());
		typeETypesHashMap.put("varchar", ecorePackage.getEString());
		typeETypesHashMap.put("longtext", ecorePackage.getEString());
			
		eClass = table2EClassHashMap.get(currentTab);
		// Non-association columns get recognized by references as a NewColumn included in source table (new columns cannot be recognized
		// when iterating over the whole table), FOREIGN KEYS TREATED SEPARATELY
		Iterator<Column> itDbColumn = currentTab.getColumns().values().iterator();
		List<EAttribute> eAtt = new ArrayList<EAttribute>();
		while (itDbColumn.hasNext()) {
			Column oneDbColumn = itDbColumn.next();
			String currentColumn = oneDbColumn.getName();
			if (currentColumn.startsWith("ref_")) {
				// create ReferenceEClass (0..*)				
				eReference = ecoreFactory.createEReference();
				eReference.setName(currentColumn);
				// The target EClass is looked up by table name. If that table was removed as a
				// join table, the lookup gives null and the reference has no type.
				Table toTable = tableName2TableHashMap.get(oneDbColumn.getType()); // for ref_ columns getType() holds the referenced table name
				eReference.setEType(table2EClassHashMap.get(toTable));
				eReference.setUpperBound(ETypedElement.UNBOUNDED_MULTIPLICITY);
				// add ereference to eclass structure
				eClass.getEStructuralFeatures().add(eReference);
			} else {
				// non-association columns are added directly from DBTABLE to new ecoreEATTRIBUTES
				// create EAttribute
				eAttribute = ecoreFactory.createEAttribute();
				eAttribute.setName(currentColumn);			
				// SQL types missing from the map leave the attribute untyped, with a null EType.
				eAttribute.setEType(typeETypesHashMap.get(oneDbColumn.getType()));
				if (currentColumn.startsWith("multi_"))
					eAttribute.setUpperBound(ETypedElement.UNBOUNDED_MULTIPLICITY);
				// add eattribute to eclass structure
				eClass.getEStructuralFeatures().add(eAttribute);
				eAtt.add(eAttribute);
			}
		}
		table2EClassHashMap.put(currentTab, eClass);
		modelEAttHashMap.put(eClass, eAtt);
	}
	
	private boolean allColumnsPK(Table oneDbTable) {
		if (oneDbTable.getColumns().size()==oneDbTable.getPrimaryKey().size())
			return true;
		return false;
	}
	
	/**
	 * Builds the metamodel by creating EPackage, EClasses, EAttributes and EReferences. Fills metamodel EClasses and EAttributes with
	 * real instance data
	 */
	public void buildModel() {
		Iterator<EClass> itEClass;
		createDynamicEPackage(); // generate the EPackage
		// add the EClasses to the package
		itEClass = table2EClassHashMap.values().iterator();
		while (itEClass.hasNext()) {
			ePackage.getEClassifiers().add(itEClass.next());
		}
		try {
			try {
				setDynamicInstanceAttr();
			} finally {
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void createDynamicEPackage() {
		ePackage = ecoreFactory.createEPackage();
		ePackage.setName(databaseSchema);
		ePackage.setNsPrefix(databaseSchema);
		ePackage.setNsURI("http:///onekin.lordania." + databaseSchema + ".ecore");
	}
	
	public void createDynamicInstances() {
		Iterator<EClass> itEClass = table2EClassHashMap.values().iterator();
		while (itEClass.hasNext()) {
			ePackage.getEClassifiers().add(itEClass.next());
		}
	}

	public void setDynamicInstanceAttr() throws Exception {
		try {
			Iterator<Table> itDbTable = tableName2TableHashMap.values().iterator();
		    while (itDbTable.hasNext()) {
		    	Table oneDbTable= itDbTable.next();
		        Statement st = conn.createStatement();		        		        
		        // create a resulset for each db table and hashMap for column types
		        Iterator<Column> itDbColumn = oneDbTable.getColumns().values().iterator();
		        // The first column is read before the loop, so it never enters columnTypeHashMap.
		        // That map is not read later in this method.
		        Column oneDbColumn = itDbColumn.next();
		        HashMap<String, String> columnTypeHashMap = new HashMap<String, String>();
		        while (itDbColumn.hasNext()) {
		        	oneDbColumn = itDbColumn.next();
		        	columnTypeHashMap.put(oneDbColumn.getName(),oneDbColumn.getType());
		        }
		        ResultSet rsDynamic = st.executeQuery("SELECT * FROM " +
		        		databaseSchema + "." + oneDbTable.getName());
		        String tableKey = "";
		        // A table with no primary key is keyed by its first column in HashMap order.
		        // Duplicate values in that column make rows collide on one cache key. A null key
		        // value throws a NullPointerException at toString.
		        if (oneDbTable.getPrimaryKey().size()==0) // in case there's no primary key, first column will be the primary key
		        	tableKey = oneDbTable.getColumns().entrySet().iterator().next().getValue().getName();
		        else
		        	tableKey = oneDbTable.getPrimaryKey().get(0).getName();
		        // create or reuse an EObject for each row and register it by table name and key value
		        while (rsDynamic.next()) {
		        	
		        	EObject eo = preCreateObject(rsDynamic,oneDbTable.getName());
		        	// This re-put stores the same object that createObject or preCreateObject
		        	// already registered under this key. A row first reached through a reference
		        	// from another table is therefore reused, not duplicated.
		        	tableEObjectsHashMap.get(oneDbTable.getName()).put(oneDbTable.getName() + keyValue(rsDynamic, oneDbTable, tableKey),eo);
		        }
		        rsDynamic.close();
		        System.out.println();
		        st.close();
		        System.out.println("Table '" + oneDbTable.getName() + "' created");
			}
	    } catch (SQLException ex) {
	        System.err.println(ex.getMessage());
	    }
	}

	private EObject preCreateObject(ResultSet rsDynamic, String table) throws Exception {
        String tableKey = "";
        if (tableName2TableHashMap.get(table).getPrimaryKey().size()==0) // in case there's no primary key, first column will be the primary key
        	tableKey = tableName2TableHashMap.get(table).getColumns().entrySet().iterator().next().getValue().getName();
        else
        	tableKey = tableName2TableHashMap.get(table).getPrimaryKey().get(0).getName();
        // Cache keys are the table name concatenated with the key columns' values, e.g. table
        // "post" with key 12 gives "post12". A row already registered under that key is returned
        // instead of building a second EObject, so rows reached through several references share
        // one instance.
        String rowKey = table + keyValue(rsDynamic, tableName2TableHashMap.get(table), tableKey);
        if (tableEObjectsHashMap.get(table).get(rowKey)==null)
			return createObject(rsDynamic, table);
		else
			return tableEObjectsHashMap.get(table).get(rowKey);
	}

	/**
	 * The value part of a row's cache key: the value of tableKey, then those of the other primary-key
	 * columns, so rows of a composite key that share its first column stay apart.
	 */
	private String keyValue(ResultSet rs, Table table, String tableKey) throws SQLException {
		StringBuilder value = new StringBuilder(rs.getObject(tableKey).toString());
		for (int i = 1; i < table.getPrimaryKey().size(); i++)
			value.append(",").append(rs.getObject(table.getPrimaryKey().get(i).getName()));
		return value.toString();
	}

	private EObject createObject(ResultSet rsDynamic, String table) throws Exception {
		List<Object> multivalues = new ArrayList<Object>();
		Object returnedColumnValue=null;
		Table oneDbTable = tableName2TableHashMap.get(table);
		EFactory eFactoryInstance = ePackage.getEFactoryInstance();
		EObject eObj = eFactoryInstance.create(table2EClassHashMap.get(oneDbTable)); // select class from hashmap and create instance via factory
		// Put eobject in HASMAP structure, from childs (referenced) to parent (referencing) tables
		// Key must be singleton, so concatenate table name e value of PK
		String tableKey = "";
		if (tableName2TableHashMap.get(table).getPrimaryKey().size()==0) // in case there's no primary key, first column will be the primary key
			tableKey = oneDbTable.getColumns().entrySet().iterator().next().getValue().getName();
		else
			tableKey = oneDbTable.getPrimaryKey().get(0).getName();
		// The object is registered before its features are filled. When a reference loops back to
		// this same row, preCreateObject finds it here and does not recurse again. This order must
		// come before the feature loop.
		tableEObjectsHashMap.get(table).put(oneDbTable.getName() + keyValue(rsDynamic, oneDbTable, tableKey),eObj);
		// Iterate over each column, creating attributes and associations
		Iterator<EStructuralFeature> itEStructuralFeature = tableEStructuralFHashTable.get(oneDbTable).values().iterator();
		while (itEStructuralFeature.hasNext()) {
			EStructuralFeature eStructuralFeature = itEStructuralFeature.next();
			if (eStructuralFeature.getName().startsWith("multi_")) { // Multivalued -> EAttribute upper cardinality of * or more
				DBLink multiValuedSource = newAttributesHashMap.get(eStructuralFeature.getName());
				// The to-table of a multi_ link is the removed join table. Its single foreign key
				// gives the column to filter on and the parent column value to match.
				DBLink foreignKey = removedTablesHashMap.get(multiValuedSource.getToTable()).getForeignKey().get(0);
				PreparedStatement psMultivalued = conn.prepareStatement("SELECT `" + multiValuedSource.getToColumn().getName() +
						"` FROM " + databaseSchema + "." + multiValuedSource.getToTable() +
						" WHERE " + foreignKey.getFromColumn().getName() + "=?");
				psMultivalued.setString(1, String.valueOf(rsDynamic.getObject(foreignKey.getToColumn().getName())));
				ResultSet rsMultivalued = psMultivalued.executeQuery();
				while (rsMultivalued.next()) {
					multivalues.add(rsMultivalued.getObject(multiValuedSource.getToColumn().getName()));
				}
				rsMultivalued.close();
				psMultivalued.close();
				// The same list is passed to eSet and then cleared. This works because eSet on a
				// many-valued feature copies the elements into the object's own list rather than
				// keeping this one.
				eObj.eSet(eStructuralFeature, multivalues);
				multivalues.clear();
			} else if (eStructuralFeature.getName().startsWith("ref_")) {  // association -> EReference with upper cardinality of * or more or upper cardinality 1 (await...)
				// Obtain ereference corresponding foreign key info and set reference param
				DBLink eRef = newReferencesHashMap.get(eStructuralFeature.getName());

				// 1. Obtain references to table rows
				
				DBLink eRef2 = null;
				ResultSet rsReferenced = null;
				PreparedStatement psReferenced = null;
				// This looks for the other link of a join table removed by heuristic 1, from the
				// same source table to a different target table.
				for (DBLink dbLink : newReferencesHashMap.values()) {
					if (dbLink.getFromTable().equals(eRef.getFromTable()) && !dbLink.getToTable().equals(eRef.getToTable())
							&& removedTablesHashMap.containsKey(dbLink.getFromTable())) {
						eRef2 = dbLink;
					}
				}
				// With no partner link, the referenced table is queried directly on the target
				// column, using this row's value of the source column.
				if (eRef2==null) { // null means external multiplicity 0:N
					psReferenced = conn.prepareStatement("SELECT * FROM " +
							databaseSchema + "." + eRef.getToTable() +
							" as t1 WHERE t1.`" + eRef.getToColumn().getName() + "`=?");
					psReferenced.setString(1, String.valueOf(rsDynamic.getObject(eRef.getFromColumn().getName())));
					rsReferenced = psReferenced.executeQuery();
					// Get referenced objects generating singleton singleton into each table structure
					while (rsReferenced.next()) {
						multivalues.add(preCreateObject(rsReferenced, eRef.getToTable()));
					}
				} else { //a second dbLink object exists then must be external multiplicity 1:N
					// With a partner link, the first query reads the partner foreign-key column
					// from the join table. A second query per result then loads the far table's
					// rows.
					psReferenced = conn.prepareStatement("SELECT `" +
							eRef2.getFromColumn().getName() + "` FROM " +
							databaseSchema + "." + eRef.getFromTable() +
							" WHERE `" + eRef.getFromColumn().getName() + "`=?");
					// This uses the first primary-key column of the current table as the join
					// value. It needs a non-empty primary key; an empty list throws
					// IndexOutOfBoundsException.
					psReferenced.setString(1, String.valueOf(rsDynamic.getObject(oneDbTable.getPrimaryKey().get(0).getName())));
					rsReferenced = psReferenced.executeQuery();
					// Get referenced 1:N objects generating singleton singleton into each table structure
					while (rsReferenced.next()) {
						PreparedStatement psNewDynamic = conn.prepareStatement("SELECT * FROM " +
								databaseSchema + "." + eRef2.getToTable() + " WHERE `" +
								eRef2.getToColumn().getName() + "`=?");
						psNewDynamic.setString(1, (rsReferenced.getObject(eRef2.getFromColumn().getName())).toString());
						ResultSet newRsDynamic = psNewDynamic.executeQuery();
						while (newRsDynamic.next()) {
							multivalues.add(preCreateObject(newRsDynamic, eRef2.getToTable()));
						}
						newRsDynamic.close();
						psNewDynamic.close();
					}
				}
				rsReferenced.close();
				psReferenced.close();
				
				eObj.eSet(eStructuralFeature, multivalues);
				multivalues.clear();
			} else {
				
				returnedColumnValue = rsDynamic.getObject(eStructuralFeature.getName());
				// MySQL "int" maps to ELong, but JDBC returns Integer. The value is widened here
				// because eSet on an ELong feature rejects an Integer.
				if ((returnedColumnValue instanceof Integer)
						&& eStructuralFeature.getEType().getName().equals("ELong"))
					eObj.eSet(eStructuralFeature, Long.parseLong(returnedColumnValue.toString()));
				else if (returnedColumnValue ==(null))
					eObj.eSet(eStructuralFeature, null);
				else if (returnedColumnValue.getClass().getName().equals("[B")) {
					eObj.eSet(eStructuralFeature, stripNonValidXMLCharacters(new String(
							(byte[]) returnedColumnValue, "UTF-8")));
				}
				else if ((returnedColumnValue instanceof Boolean) && eStructuralFeature.getEType().getName().equals("EInt")){
					int value = 0;
					if (returnedColumnValue.toString().equals("true"))
						value = 1;
					eObj.eSet(eStructuralFeature, value);
				}
				else if (returnedColumnValue instanceof Long && eStructuralFeature.getEType().getName().equals("EBigInteger")){
					eObj.eSet(eStructuralFeature, BigInteger.valueOf(Long.parseLong(returnedColumnValue.toString())));	
				}
				else
					eObj.eSet(eStructuralFeature, returnedColumnValue);
			}	
		}
		listEObject.add(eObj);
		return eObj;
	}
	
	public String stripNonValidXMLCharacters(String in) {
		StringBuffer out = new StringBuffer(); // Used to hold the output.
		int current; // Used to reference the current character.

		if (in == null || ("".equals(in)))
			return ""; // vacancy test.
		// The loop works on code points, so a surrogate pair is kept as one supplementary character.
		for (int i = 0; i < in.length(); i += Character.charCount(current)) {
			current = in.codePointAt(i); // NOTE: No IndexOutOfBoundsException caught
									// here; it should not happen.
			if ((current == 0x9) || (current == 0xA) || (current == 0xD)
					|| ((current >= 0x20) && (current <= 0xD7FF))
					|| ((current >= 0xE000) && (current <= 0xFFFD))
					|| ((current >= 0x10000) && (current <= 0x10FFFF)))
				out.appendCodePoint(current);
		}
		return out.toString();
	}

	public void serializeMetaModel(EPackage metaModel) {
		// I. Create a resource set.
		ResourceSet resourceSet = new ResourceSetImpl();

		// II. Associate the 'ecore' file extension with the XML resource factory
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("ecore", new XMLResourceFactoryImpl());

		// III. Create a resource for this file.  ecore
		Resource resource = resourceSet.createResource(URI.createURI("./bootstrap/"+databaseSchema+".ecore")); 
		resource.getContents().add(metaModel);

		// Serialize the EPackage
		try {
			resource.save(null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void saveModelInstance() {		
		ResourceSet resourceSet = new ResourceSetImpl();
		// Register the XMI resource factory for every extension
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("*", new XMIResourceFactoryImpl());
		// Get the URI of the model file.
		URI fileURI = URI.createFileURI(new File("./bootstrap/"+databaseSchema+".xmi").getAbsolutePath());
		// Create a resource for this file.
		Resource resource = resourceSet.createResource(fileURI);
		Iterator<EObject> itEObject = listEObject.iterator();	
		while (itEObject.hasNext()) {
			EObject eObject = itEObject.next();
			resource.getContents().add(eObject);
		}
		try {
			resource.save(null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
