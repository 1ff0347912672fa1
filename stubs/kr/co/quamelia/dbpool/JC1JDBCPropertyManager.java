/* Stand-in for the maker's JDBC pool and query helper (kr.co.quamelia.dbpool), written for this project over plain JDBC and MariaDB Connector/J; not the original. */
package kr.co.quamelia.dbpool;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the pool settings (gubun.driver, gubun.url, gubun.user, gubun.password)
 * from dbpool.properties in the folder given by the system property eform.conf.dir (default conf/).
 */
public class JC1JDBCPropertyManager {

	private static Properties props = null;

	/** (Re)reads the settings file. */
	public static synchronized void init() {
		Properties p = new Properties();
		File file = new File(System.getProperty("eform.conf.dir", "conf"), "dbpool.properties");
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		} catch (Exception e) {
			System.out.println("[JC1JDBCPropertyManager] cannot read " + file.getAbsolutePath() + " : " + e);
		}
		props = p;
	}

	static synchronized String getProperty(String gubun, String key) {
		if (props == null) init();
		return props.getProperty(gubun + "." + key, "").trim();
	}

	public static String getDriverWithDBGubun(String gubun) {
		return getProperty(gubun, "driver");
	}

	public static String getURLWithDBGubun(String gubun) {
		return getProperty(gubun, "url");
	}

	/** Maps a JDBC driver class name to one of the JC1JDBCInfo.DB_TYPE_* names ("" when unknown). */
	public static String getDBTypeWithDriver(String driver) {
		String d = driver == null ? "" : driver.toLowerCase();
		if (d.contains("mariadb")) return JC1JDBCInfo.DB_TYPE_MARIADB;
		if (d.contains("mysql")) return JC1JDBCInfo.DB_TYPE_MYSQL;
		if (d.contains("oracle")) return JC1JDBCInfo.DB_TYPE_ORACLE;
		if (d.contains("tibero")) return JC1JDBCInfo.DB_TYPE_TIBERO;
		if (d.contains("sqlserver") || d.contains("jtds")) return JC1JDBCInfo.DB_TYPE_MSSQL;
		if (d.contains("altibase")) return JC1JDBCInfo.DB_TYPE_ALTIBASE;
		return "";
	}

	/**
	 * Part of a URL such as jdbc:mariadb://host:port/schema?options split on '/':
	 * index 0 is "host:port", index 1 the schema name ("" when absent).
	 */
	public static String getDBServerWithURL(String url, int index) {
		if (url == null) return "";
		int pos = url.indexOf("//");
		String rest = pos >= 0 ? url.substring(pos + 2) : url;
		pos = rest.indexOf('?');
		if (pos >= 0) rest = rest.substring(0, pos);
		String[] parts = rest.split("/");
		return index >= 0 && index < parts.length ? parts[index] : "";
	}
}
