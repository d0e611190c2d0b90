package lordania;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Loads the university example into the local MariaDB (root, empty password) before a test uses it.
 */
public class ExampleDatabase {

	private static boolean loaded = false;

	public static synchronized void loadMySQL() throws Exception {
		if (loaded)
			return;
		String script = new String(Files.readAllBytes(Paths.get("example/university-mysql.sql")), "UTF-8");
		try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost:3306/?allowMultiQueries=true", "root", "");
				Statement st = conn.createStatement()) {
			st.execute(script);
		}
		loaded = true;
	}
}
