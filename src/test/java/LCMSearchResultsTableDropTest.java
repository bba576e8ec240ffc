/*
 * Checks that LCMSearchResultsTableDrop.doDropTable removes the dsLCM_Search_Results table and
 * writes its outcome to a log file. Both tests share one instance and one log, which setUp clears
 * once; the missing-table test assumes no such table exists when it runs.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.xerox.docushare.db.jdbc.setupDatabase;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

public class LCMSearchResultsTableDropTest {
	private static final File log = new File(System.getenv("DOCUSHARE_HOME"), "logs" + File.separator + LCMSearchResultsTableDrop.logFileName);
	private static LCMSearchResultsTableDrop drop;

	@BeforeClass
	public static void setUp() {
		log.getParentFile().mkdirs();
		// Removing the old log means the contains checks only see lines written during this run.
		log.delete();
		drop = new LCMSearchResultsTableDrop();
	}

	@Test
	public void dropsTableWithRows() throws Exception {
		try (Connection conn = setupDatabase.getJDBCConnection(); Statement st = conn.createStatement()) {
			st.execute("CREATE TABLE dsLCM_Search_Results (id INT)");
			st.execute("INSERT INTO dsLCM_Search_Results VALUES (1), (2), (3)");
		}
		assertTrue(drop.doDropTable());
		try (Connection conn = setupDatabase.getJDBCConnection(); Statement st = conn.createStatement()) {
			// The query must throw because the table is gone; reaching fail means it survived.
			st.executeQuery("SELECT * FROM dsLCM_Search_Results");
			fail("the table is still there");
		} catch (SQLException expected) {
		}
		assertTrue(Files.readString(log.toPath()).contains("[doDropTable] Table droped. Returning true."));
	}

	@Test
	public void reportsMissingTable() throws Exception {
		// With no table present, the drop fails and returns false.
		assertFalse(drop.doDropTable());
		assertTrue(Files.readString(log.toPath()).contains("[doDropTable] SQLException in doDropTable()"));
	}
}
