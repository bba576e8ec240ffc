/*
 * Drops the dsLCM_Search_Results table as a standalone run, logging each step to both a log file
 * and the console. main builds the instance, whose constructor attaches the log file, then calls
 * doDropTable once. doDropTable takes a JDBC connection from setupDatabase, runs the DROP
 * statement and closes its resources. Any failure is logged and turned into a false result.
 */
import com.xerox.docushare.db.DatabaseException;
import com.xerox.docushare.db.jdbc.setupDatabase;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class LCMSearchResultsTableDrop {
	public static String dsHome;
	public static Logger _dscLog = Logger.getLogger(LCMSearchResultsTableDrop.class.getName());
	public static final String logFileName = "LCMSearchResultsTableDrop.log";
	private final String DROP_LCM_SEARCH_RESULTS_TABLE = "DROP TABLE dsLCM_Search_Results";
	/**
	 * Static and reused across calls, but doDropTable closes it when it finishes.
	 */
	private static Connection sharedConnection = null;

	public LCMSearchResultsTableDrop() {
		try {
			dsHome = System.getenv("DOCUSHARE_HOME");
			// The handler opens in append mode, so each run adds to the same log file.
			String logPath = dsHome + File.separator + "logs" + File.separator + logFileName;

			FileHandler fh = new FileHandler(logPath, true);
			_dscLog.addHandler(fh);
			fh.setFormatter(new SimpleFormatter());
		} catch (Exception e) {
			System.out.println("Failed to append log file: exception:" + e.getMessage());
		}
	}

	public void log(String sDisplay) {
		_dscLog.info(sDisplay);
		System.out.println(sDisplay);

	}

	public static void main(String[] args) {
		LCMSearchResultsTableDrop tableDrop = new LCMSearchResultsTableDrop();
		try {
			tableDrop.doDropTable();
		} catch (Exception e) {
			System.out.println("Exception in LCMSearchResultsTableDrop:" + e);
		}
		// Printed even when the drop failed, since doDropTable signals failure by returning false,
		// not by throwing.
		tableDrop.log("\n\tDone!");

		System.exit(0);
	}

	private static Connection getConnection() throws DatabaseException, SQLException {
		sharedConnection = setupDatabase.getJDBCConnection();
		// reads the product name; the value itself is not used
		sharedConnection.getMetaData().getDatabaseProductName();

		return sharedConnection;
	}

	public boolean doDropTable() {
		boolean bRet = false;
		Connection conn = null;
		PreparedStatement ps = null;

		try {
			// After a previous call closed the connection, isClosed() is true, so a fresh one is
			// fetched.
			if (sharedConnection == null || sharedConnection.isClosed()) {
				sharedConnection = getConnection();
			}
			conn = sharedConnection;

			ps = conn.prepareStatement(DROP_LCM_SEARCH_RESULTS_TABLE);
			ps.execute();

			bRet = true;

			log("\n [doDropTable] Table droped. Returning true. ");
		} catch (SQLException e) {
			log("\n [doDropTable] SQLException in doDropTable() " + e);

		} catch (Exception e) {
			log("\n [doDropTable] Exception in doDropTable() " + e);

		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
				// conn is the shared connection, so this closes it for any later caller as well.
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				log("\n [doDropTable] ERROR: catched exception in finally section: " + e);
			}
		}
		return bRet;
	}

}
