/* Stand-in for the maker's JDBC pool and query helper (kr.co.quamelia.dbpool), written for this project over plain JDBC and MariaDB Connector/J; not the original. */
package kr.co.quamelia.dbpool;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Hands out connections for a pool name configured in dbpool.properties.
 * Each call opens a new connection; closeCon closes it.
 */
public class JC1ConnectionPool {

	public static Connection getConnection(String gubun) throws Exception {
		Class.forName(JC1JDBCPropertyManager.getDriverWithDBGubun(gubun));
		return DriverManager.getConnection(JC1JDBCPropertyManager.getURLWithDBGubun(gubun),
				JC1JDBCPropertyManager.getProperty(gubun, "user"),
				JC1JDBCPropertyManager.getProperty(gubun, "password"));
	}

	/** Closes the connection; null or already closed connections are ignored. */
	public static void closeCon(Connection con) {
		if (con == null) return;
		try {
			con.close();
		} catch (Exception e) {
		}
	}
}
