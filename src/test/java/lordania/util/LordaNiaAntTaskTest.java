/*
 * Checks that execute, given the db type ORACLE, throws an IllegalArgumentException naming that
 * type.
 */
package lordania.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LordaNiaAntTaskTest {

	@Test
	public void aDbTypeThatNamesNoManagerStopsTheTask() {
		LordaNiaAntTask task = new LordaNiaAntTask();
		task.setCsPath("syntax/src/catalog.db2m");
		task.setDbType("ORACLE");
		try {
			task.execute();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("ORACLE"));
			return;
		}
		// Reached only if execute returns; other exception types also fail the test.
		throw new AssertionError("the task went on");
	}
}
