/*
 * Exercises the Firebird DBManager on the example database that Example loads when given the
 * FIREBIRD type. One test runs the launcher on Firebird and on MariaDB and compares the two XMI
 * files line by line. The other tests call the shared manager directly to check table name case,
 * trimming of CHAR values and key discovery from the system tables. They also check grouping,
 * statements over the preamble's view, and a preamble made of a view alone.
 */
package lordania.dbmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import lordania.Example;
import lordania.ExampleDatabase;
import lordania.core.CoreFactory;
import lordania.core.Definition;
import lordania.core.View;
import lordania.interpreter.LordaNiaConfiguration;
import lordania.interpreter.LordaNiaLauncher;
import lordania.interpreter.LordaNiaLauncherTest;

/**
 * The manager against the local Firebird 3 server, on the example database.
 */
public class FirebirdManagerTest {

	private static DBManager manager;

	@BeforeClass
	public static void setUp() throws Exception {
		// The Example constructor loads the Firebird database and builds the manager from the
		// preamble with the ADDRESS and SENIORS keys and the SENIORS view.
		manager = new Example(DBManager.DBManagerTypes.FIREBIRD).dbManager;
	}

	@Test
	public void theExampleRunWritesTheSameModelAsOnMariaDB() throws Exception {
		// Starts from the MariaDB example configuration and overrides only the type, the database
		// file, the user and the password, so the server is the one difference.
		LordaNiaConfiguration config = LordaNiaLauncherTest.exampleConfiguration("target/university-firebird.xmi");
		config.setDbType(DBManager.DBManagerTypes.FIREBIRD);
		config.setDatabase(ExampleDatabase.FIREBIRD_DATABASE);
		config.setUser("SYSDBA");
		config.setPassword(ExampleDatabase.firebirdPassword());
		new LordaNiaLauncher(config).launch();
		// Makes sure the MySQL data is present before the same configuration writes the MariaDB
		// file.
		ExampleDatabase.loadMySQL();
		new LordaNiaLauncher(LordaNiaLauncherTest.exampleConfiguration("target/university-mysql-again.xmi")).launch();
		assertEquals(9, LordaNiaLauncherTest.load("target/university-firebird.xmi").size());
		// Compared line by line, so any difference in order or value between the two servers
		// fails.
		assertEquals(Files.readAllLines(Paths.get("target/university-mysql-again.xmi")),
				Files.readAllLines(Paths.get("target/university-firebird.xmi")));
	}

	@Test
	public void tableNamesAreReadInUpperCaseAndWithoutSchema() {
		// A lowercase table name is accepted and the keys come back in the order APHONE,
		// STUDENT_ID; the university. prefix is dropped and rows report STUDENT.
		assertArrayEquals(new String[] { "APHONE", "STUDENT_ID" }, manager.getPrimaryKeys("phone"));
		assertArrayEquals(new String[] { "OWNER" }, manager.getPrimaryKeys("ADDRESS"));
		List<DBElement> students = manager.getAllDBElementsFromTable("university.STUDENT");
		assertEquals(3, students.size());
		assertEquals("STUDENT", students.get(0).getTable());
	}

	@Test
	public void charValuesAreTrimmed() {
		// A hand-built element keyed by EMAIL; the phones must come back without CHAR padding.
		DBElement eva = new DBElement("STUDENT", "EMAIL", "eva@um.es", null);
		List<String> phones = new ArrayList<String>();
		for (DBElement phone : manager.getDBElementsFromLinkedTables(eva, "PHONE"))
			phones.add(phone.getValue());
		assertEquals(List.of("600111", "600222"), phones);
		// A composite-key row whose value column is APHONE.
		DBElement phone = new DBElement("PHONE", new String[] { "APHONE", "STUDENT_ID" }, new String[] { "600333", "juan@um.es" }, "APHONE");
		assertEquals("600333", manager.getDBElementValue(phone));
		// The test expects null, not an empty list, when linked rows are asked for in SUBJECT.
		assertNull(manager.getDBElementsFromLinkedTables(eva, "SUBJECT"));
	}

	@Test
	public void linksAreDiscoveredFromTheSystemTables() {
		// one row for each foreign key of REGISTRATION, all naming the same link
		for (DBLink link : manager.discoverMapping("REGISTRATION", "SUBJECT")) {
			assertEquals("ASUBJECT", link.getFromColumn());
			assertEquals("CODE", link.getToColumn());
		}
		// Only the first entry is checked: PHONE's link to STUDENT runs from its STUDENT_ID
		// column.
		assertEquals("STUDENT_ID", manager.discoverMapping("PHONE", "STUDENT")[0].getFromColumn());
		DBLink advisor = manager.checkMapping("STUDENT", "ADVISOR");
		assertEquals("LECTURER", advisor.getToTable());
		assertEquals("EMAIL", advisor.getToColumn());
		// OWNER to PERSON is the foreign key the preamble declares for ADDRESS.
		assertEquals("PERSON", manager.checkMapping("ADDRESS", "OWNER").getToTable());
		assertTrue(manager.containsColumn("PHONE", "STUDENT_ID"));
	}

	@Test
	public void groupedColumnsAreCollapsedToOneValueAGroup() {
		// Grouping by LECTURER_ID yields two rows, each collapsed to one value, and the first
		// group's value is 4.
		List<DBElement> byLecturer = manager.getDBElementsFromSQL(new SQLQuery("SUBJECT", new String[] { "CREDITS" },
				"select CREDITS from SUBJECT where CREDITS > 0 group by LECTURER_ID"));
		assertEquals(2, byLecturer.size());
		assertEquals("4", byLecturer.get(0).getValue());
		List<DBElement> byCredits = manager.getDBElementsFromSQL(new SQLQuery("SUBJECT", new String[] { "CREDITS" },
				"select CREDITS from SUBJECT where CREDITS > 0 group by CREDITS"));
		// Grouping by CREDITS gives one row per distinct value, 4 then 6.
		assertEquals("[4, 6]", List.of(byCredits.get(0).getValue(), byCredits.get(1).getValue()).toString());
	}

	@Test
	public void viewStatementsRunOnTheServer() {
		String statement = manager.createSQLStatement("FULLNAME", "SENIORS", "EMAIL = 'luis@um.es'");
		List<DBElement> rows = manager.getDBElementsFromSQL(new SQLQuery("SENIORS", new String[] { "FULLNAME" }, statement));
		assertEquals("Luis", rows.get(0).getValue());
		assertEquals(2, manager.getDBElementsFromSQL(new SQLQuery("SENIORS", new String[] { "EMAIL" },
				manager.createSQLStatement("EMAIL", "SENIORS"))).size());
		// Wrapping a column in distinct(...) counts distinct values, here two for SUBJECT's
		// CREDITS and two for the view's FULLNAME.
		assertEquals(2, manager.getDBElementsFromSQL(new SQLQuery("SUBJECT", new String[] { "CREDITS" },
				manager.createSQLStatement("distinct(CREDITS)", "SUBJECT"))).size());
		assertEquals(2, manager.getDBElementsFromSQL(new SQLQuery("SENIORS", new String[] { "FULLNAME" },
				manager.createSQLStatement("distinct(FULLNAME)", "SENIORS"))).size());
	}

	@Test
	public void aPreambleOfViewsAloneDeclaresNoKeys() throws Exception {
		// A preamble holding only a view declares no keys, yet the manager still reads the STUDENT
		// rows and finds PHONE's link from the server.
		Definition definition = CoreFactory.eINSTANCE.createDefinition();
		View seniors = CoreFactory.eINSTANCE.createView();
		seniors.setName("SENIORS");
		definition.getPreambleParts().add(seniors);
		DBManager viewsOnly = DBManager.createDBManager(DBManager.DBManagerTypes.FIREBIRD, "localhost",
				ExampleDatabase.FIREBIRD_DATABASE, "SYSDBA", ExampleDatabase.firebirdPassword(), definition);
		assertEquals(3, viewsOnly.getAllDBElementsFromTable("STUDENT").size());
		assertEquals("STUDENT_ID", viewsOnly.discoverMapping("PHONE", "STUDENT")[0].getFromColumn());
	}
}
