/*
 * Tests the database manager against the example university database reached through the shared
 * Example fixture. The tests cover primary keys, links between tables found by discoverMapping and
 * checkMapping, row lookups by key, by column values and by link, and reading one column of a row.
 * They also cover SQL built over the SENIORS view. Table names are passed both with and without
 * the "university." schema prefix, and each lookup is expected to accept both forms.
 */
package lordania.dbmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import lordania.Example;

public class MySQLManagerTest {

	private static DBManager manager;

	@BeforeClass
	public static void setUp() throws Exception {
		manager = new Example().dbManager;
	}

	@Test
	public void primaryKeysFromThePreambleOrTheServer() {
		// The key list is expected in this order, and PHONE shows that a key can span two columns.
		assertArrayEquals(new String[] { "OWNER" }, manager.getPrimaryKeys("university.ADDRESS"));
		assertArrayEquals(new String[] { "APHONE", "STUDENT_ID" }, manager.getPrimaryKeys("university.PHONE"));
	}

	@Test
	public void linksFromThePreambleOrInformationSchema() {
		// The two tables are named without a schema, and the first link's source column is
		// expected to be the OWNER key.
		DBLink[] declared = manager.discoverMapping("ADDRESS", "PERSON");
		assertEquals("OWNER", declared[0].getFromColumn());
		// Only the target table carries the schema prefix here, yet exactly one link is expected,
		// from REGISTRATION.ASTUDENT to STUDENT.EMAIL.
		DBLink[] discovered = manager.discoverMapping("REGISTRATION", "university.STUDENT");
		assertEquals(1, discovered.length);
		assertEquals("ASTUDENT", discovered[0].getFromColumn());
		assertEquals("EMAIL", discovered[0].getToColumn());
		DBLink advisor = manager.checkMapping("university.STUDENT", "ADVISOR");
		assertEquals("LECTURER", advisor.getToTable());
		// checkMapping answers null, not an empty link, when the column leads to no other table.
		assertNull(manager.checkMapping("STUDENT", "WIKI"));
		assertEquals("PERSON", manager.checkMapping("ADDRESS", "OWNER").getToTable());
	}

	@Test
	public void rowsOfATableByKeyByColumnsAndByLink() {
		List<DBElement> addresses = manager.getAllDBElementsFromTable("ADDRESS");
		assertEquals(2, addresses.size());
		assertArrayEquals(new String[] { "OWNER" }, addresses.get(0).getColumnIndex());
		List<DBElement> anas = manager.getDBElementsFromTable("SUBJECT", new String[] { "LECTURER_ID", "CREDITS" }, new String[] { "ana@um.es", "6" });
		assertEquals(1, anas.size());
		assertEquals("DB", anas.get(0).getValue());
		DBElement eva = manager.getDBElementsFromTable("STUDENT", new String[] { "EMAIL" }, new String[] { "eva@um.es" }).get(0);
		assertEquals(2, manager.getDBElementsFromLinkedTables(eva, "PHONE").size());
		// When no link joins the two tables, the result is expected to be null rather than an
		// empty list.
		assertNull(manager.getDBElementsFromLinkedTables(eva, "SUBJECT"));
	}

	@Test
	public void valueOfAColumnOfARow() {
		DBElement eva = manager.getAllDBElementsFromTable("STUDENT").get(0);
		eva.setDesiredColumn("EMAIL");
		// When the desired column is the key column itself, the value read back equals the row's
		// own identifier.
		assertEquals(eva.getIdentifier()[0], manager.getDBElementValue(eva));
		// The arguments are the table, the key column, the key value and the desired column, so
		// reading this element returns AGE for that key.
		DBElement ana = new DBElement("university.PERSON", "EMAIL", "ana@um.es", "AGE");
		assertEquals("45", manager.getDBElementValue(ana));
		assertTrue(manager.containsColumn("university.PERSON", "HOMEPAGE"));
		assertFalse(manager.containsColumn("university.PERSON", "OFFICE"));
	}

	@Test
	public void viewStatementsSelectFromTheViewQuery() {
		String statement = manager.createSQLStatement("FULLNAME", "SENIORS", "EMAIL = 'ana@um.es'");
		// The expected text shows that the view's query is wrapped as a derived table named "view"
		// and that each view column becomes a backquoted alias of its source column. The caller's
		// condition follows the final "where".
		assertEquals("select FULLNAME from ( select EMAIL as `EMAIL`,NAME as `FULLNAME` from PERSON where AGE > 40) as view where EMAIL = 'ana@um.es'", statement);
		List<DBElement> rows = manager.getDBElementsFromSQL(new SQLQuery("SENIORS", new String[] { "FULLNAME" }, statement));
		assertEquals("Ana", rows.get(0).getValue());
		// The same statement builder works on a plain table, where distinct(CREDITS) yields 2
		// rows, and on a view column.
		assertEquals(2, manager.getDBElementsFromSQL(new SQLQuery("SUBJECT", new String[] { "CREDITS" },
				manager.createSQLStatement("distinct(CREDITS)", "SUBJECT"))).size());
		assertEquals(2, manager.getDBElementsFromSQL(new SQLQuery("SENIORS", new String[] { "FULLNAME" },
				manager.createSQLStatement("distinct(FULLNAME)", "SENIORS"))).size());
	}
}
