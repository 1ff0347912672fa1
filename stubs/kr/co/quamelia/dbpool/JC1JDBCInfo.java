/* Stand-in for the maker's JDBC pool and query helper (kr.co.quamelia.dbpool), written for this project over plain JDBC and MariaDB Connector/J; not the original. */
package kr.co.quamelia.dbpool;

/**
 * DB type names returned by JC1JDBCPropertyManager.getDBTypeWithDriver.
 */
public class JC1JDBCInfo {
	public static final String DB_TYPE_ORACLE = "oracle";
	public static final String DB_TYPE_TIBERO = "tibero";
	public static final String DB_TYPE_MSSQL = "mssql";
	public static final String DB_TYPE_ALTIBASE = "altibase";
	public static final String DB_TYPE_MYSQL = "mysql";
	public static final String DB_TYPE_MARIADB = "mariadb";
}
