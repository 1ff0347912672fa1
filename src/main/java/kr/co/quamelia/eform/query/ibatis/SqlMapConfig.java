package kr.co.quamelia.eform.query.ibatis;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.util.Properties;

/**
 * Class name    : SqlMapConfig
 * Description   : The iBATIS SqlMapClient of query/database (SqlMapConfig.xml of this package),
 *                 on the database of the "hsv" pool: its settings file dbpool.properties
 *                 (folder: system property eform.conf.dir, default conf/) fills ${hsv.driver}, ${hsv.url}, ${hsv.user}, ${hsv.password}.
 */
public class SqlMapConfig {

	private static final String RESOURCE = "kr/co/quamelia/eform/query/ibatis/SqlMapConfig.xml";

	private static SqlMapClient sqlMap = null;

	/**
	 * Built once on the first call and then reused. Synchronized so two threads can't build it
	 * twice. A failure leaves sqlMap null, so the next call tries again.
	 */
	public static synchronized SqlMapClient getSqlMapInstance() {
		if (sqlMap == null) {
			Properties props = new Properties();
			// With eform.conf.dir unset, the folder is conf, relative to the working folder.
			File file = new File(System.getProperty("eform.conf.dir", "conf"), "dbpool.properties");
			try (InputStream in = new FileInputStream(file); Reader reader = Resources.getResourceAsReader(RESOURCE)) {
				props.load(in);
				sqlMap = SqlMapClientBuilder.buildSqlMapClient(reader, props);
			} catch (Exception e) {
				// A missing properties file or a bad mapping becomes an unchecked exception naming
				// both sources.
				throw new RuntimeException("[SqlMapConfig] cannot build the SqlMapClient from " + RESOURCE + " and " + file.getAbsolutePath() + " : " + e, e);
			}
		}
		return sqlMap;
	}
}
