// Stand-in for the document server's database layer: opens a new JDBC connection to the
// database named by the system properties db.url, db.user and db.password.
package com.xerox.docushare.db.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class setupDatabase {
	public static Connection getJDBCConnection() throws SQLException {
		return DriverManager.getConnection(System.getProperty("db.url"), System.getProperty("db.user"), System.getProperty("db.password"));
	}
}
