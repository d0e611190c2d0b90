package lordania;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Loads the university example into the local MariaDB (root, empty password) before a test uses it.
 */
public class ExampleDatabase {

	/**
	 * These flags are per JVM, and the methods are synchronized, so test classes sharing a JVM run
	 * each load at most once.
	 */
	private static boolean loaded = false;
	private static boolean firebirdLoaded = false;

	public static final String FIREBIRD_DATABASE = "/var/lib/firebird/3.0/data/university.fdb";

	public static synchronized void loadMySQL() throws Exception {
		if (loaded)
			return;
		// The path is relative to the working directory, so tests must run from the project root.
		String script = new String(Files.readAllBytes(Paths.get("example/university-mysql.sql")), "UTF-8");
		// The URL names no database, so the script chooses its own. allowMultiQueries lets the
		// whole script run in one execute.
		try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost:3306/?allowMultiQueries=true", "root", "");
				Statement st = conn.createStatement()) {
			st.execute(script);
		}
		// The flag is set only after the script succeeds, so a failed load is tried again on the
		// next call.
		loaded = true;
	}

	/**
	 * Creates the example database on the local Firebird 3 server with example/firebird-load.sh.
	 */
	public static synchronized void loadFirebird() throws Exception {
		if (firebirdLoaded)
			return;
		// Output goes to the test log. A nonzero exit raises an exception and leaves the flag
		// unset.
		Process load = new ProcessBuilder("bash", "example/firebird-load.sh").inheritIO().start();
		if (load.waitFor() != 0)
			throw new IOException("example/firebird-load.sh failed");
		firebirdLoaded = true;
	}

	/** SYSDBA's password, from the server's own file. */
	public static String firebirdPassword() throws IOException {
		for (String line : Files.readAllLines(Paths.get("/etc/firebird/3.0/SYSDBA.password"))) {
			if (line.startsWith("ISC_PASSWORD="))
				return line.substring("ISC_PASSWORD=".length()).replace("\"", "");
		}
		throw new IOException("no ISC_PASSWORD in /etc/firebird/3.0/SYSDBA.password");
	}
}
