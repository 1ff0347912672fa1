/*
 * Creates and seeds the database schema for the "hsv" engine connection, and supplies small SQL
 * helpers. setTableCreate walks ENGINE_TABLE_LIST and ENGINE_TABLE_SCRIPT together by index,
 * creates each table that a per-database lookup does not find, then runs every index script and
 * tries to insert a default admin user and company. Every statement goes through JC1QueryDo on the
 * DB_GUBUN_ENGINE connection. The SQL dialect is chosen from DB_TYPE, which is resolved once when
 * the class initializes. setFormDataTableCreate reuses the last table script to build a
 * per-company form data table.
 */
package kr.co.quamelia.eform.query;

import java.util.ArrayList;

import kr.co.quamelia.common.logger.ErrorUtil;
import kr.co.quamelia.dbpool.JC1JDBCInfo;
import kr.co.quamelia.dbpool.JC1JDBCPropertyManager;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.system.property.EformPropertyList;

public class hsvQuery {
	/**
	 * Connection key passed to every JC1QueryDo call and to the property lookups that derive
	 * DB_TYPE.
	 */
	public static final String DB_GUBUN_ENGINE = "hsv";

	public static String[] ENGINE_TABLE_LIST = {"hsv_user", "hsv_form", "hsv_goods_m", "hsv_goods_s", "hsv_ua_master", "hsv_company", "hsv_code", "hsv_org", "hsv_goods_role", "hsv_ua_sub", "hsv_form_data_@1" };
	public static String ENGINE_USER_TABLE = ENGINE_TABLE_LIST[0];
	public static String ENGINE_FORM_TABLE = ENGINE_TABLE_LIST[1];
	public static String ENGINE_GOODS_M_TABLE = ENGINE_TABLE_LIST[2];
	public static String ENGINE_GOODS_S_TABLE = ENGINE_TABLE_LIST[3];
	public static String ENGINE_UA_MASTER_TABLE = ENGINE_TABLE_LIST[4];
	public static String ENGINE_COMPANY_TABLE = ENGINE_TABLE_LIST[5];
	public static String ENGINE_CODE_TABLE = ENGINE_TABLE_LIST[6];
	public static String ENGINE_ORG_TABLE = ENGINE_TABLE_LIST[7];
	public static String ENGINE_GOODS_ROLE_TABLE = ENGINE_TABLE_LIST[8];
	public static String ENGINE_UA_SUB_TABLE = ENGINE_TABLE_LIST[9];
	public static String ENGINE_FORM_DATA_TABLE = ENGINE_TABLE_LIST[10];
	/**
	 * Table names are concatenated in when the class initializes, so the ENGINE_*_TABLE fields
	 * must be declared above this array. Reassigning those fields later does not change these
	 * strings. The scripts use Oracle-style varchar2, which getTableType4DB rewrites for other
	 * databases. The form data script, at index 10, has no primary key.
	 */
	public static final String[] ENGINE_TABLE_SCRIPT = {
		"CREATE TABLE " + ENGINE_USER_TABLE + " ("
			+ "u_id \t\t\t\t\tvarchar2(20),"
			+ " u_name \t\t\t\tvarchar2(50),"
			+ " u_pwd \t\t\t\tvarchar2(64),"
			+ " position \t\t\t\tvarchar2(10),"
			+ " email \t\t\t\t\tvarchar2(256),"
			+ " cell_phone\t\t\tvarchar2(30),"
			+ " office_phone\t\tvarchar2(30),"
			+ " last_login_date\tvarchar2(8),"
			+ " last_login_time \tvarchar2(6),"
			+ " role \t\t\t\t\t\tvarchar2(10),"
			+ " company_id        varchar2(30),"
			+ " org        \t\t\t\tvarchar2(10),"
			+ " team        \t\t\tvarchar2(10),"
			+ " u_sign       \t\t\tblob,"
			+ " PRIMARY KEY (u_id, company_id))",

		"CREATE TABLE " + ENGINE_FORM_TABLE + " ("
			+ "form_id \t\t\t\tvarchar2(20),"
			+ " form_name \t\t\tvarchar2(100),"
			+ " form_path \t\t\tvarchar2(256),"
			+ " xml_path \t\t\t\tvarchar2(256),"
			+ " use_yn \t\t\t\tint,"
			+ " form_version\t\tint,"
			+ " reg_date\t\t\t\tvarchar2(8),"
			+ " reg_id\t\t\t\t\tvarchar2(20),"
			+ " company_id\t\t\tvarchar2(30),"
			+ " PRIMARY KEY (form_id))",

		"CREATE TABLE " + ENGINE_GOODS_M_TABLE + " ("
			+ "goods_id \t\t\tvarchar2(20),"
			+ " goods_name \t\tvarchar2(100),"
			+ " reg_date\t\t\t\tvarchar2(8),"
			+ " reg_time\t\t\t\tvarchar2(6),"
			+ " reg_id\t\t\t\t\tvarchar2(20),"
			+ " company_id\t\t\tvarchar2(30),"
			+ " PRIMARY KEY (goods_id))",

		"CREATE TABLE " + ENGINE_GOODS_S_TABLE + " ("
			+ "goods_id \t\t\tvarchar2(20),"
			+ " form_id \t\t\t\tvarchar2(20),"
			+ " seq \t\t\t\t\t\tint,"
			+ " PRIMARY KEY (goods_id, form_id))",

		"CREATE TABLE " + ENGINE_UA_MASTER_TABLE + " ("
			+ "ua_id \t\t\t\t\tvarchar2(20),"
			+ " step      \t\t\t\tint,"
			+ " company_id\t\t\tvarchar2(30),"
			+ " goods_id \t\t\tvarchar2(20),"
			+ " doc_name\t\t\tvarchar2(200),"
			+ " reg_date\t\t\t\tvarchar2(8),"
			+ " reg_time\t\t\t\tvarchar2(6),"
			+ " reg_id\t\t\t\t\tvarchar2(20),"
			+ " memo \t\t\t\t\tvarchar2(1000),"
			+ " status\t\t   \t\t \tvarchar2(20),"
			+ " hash\t\t\t\t\tvarchar2(256),"
			+ " xml_count      \t\tint,"
			+ " val1\t\t\t\t\t\tvarchar2(100),"
			+ " val2\t\t\t\t\t\tvarchar2(100),"
			+ " val3\t\t\t\t\t\tvarchar2(100),"
			+ " val4\t\t\t\t\t\tvarchar2(100),"
			+ " val5\t\t\t\t\t\tvarchar2(100),"
			+ " PRIMARY KEY (ua_id, step))",

		"CREATE TABLE " + ENGINE_COMPANY_TABLE + " ("
			+ "company_id \t\tvarchar2(30),"
			+ " company_name\tvarchar2(200),"
			+ " address\t\t\t\tvarchar2(200),"
			+ " email\t\t\t\t\tvarchar2(200),"
			+ " PRIMARY KEY (company_id))",

		"CREATE TABLE " + ENGINE_CODE_TABLE + " ("
			+ "company_id \t\tvarchar2(30),"
			+ " code_group   \tvarchar2(8),"
			+ " code               \t\tvarchar2(8),"
			+ " code_content  \tvarchar2(40),"
			+ " etc                \t\tvarchar2(50),"
			+ " use_yn            \tvarchar2(1), "
			+ " PRIMARY KEY (company_id, code_group, code))",

		"CREATE TABLE " + ENGINE_ORG_TABLE + " ("
			+ "company_id \t\tvarchar2(30),"
			+ " o_id \t\t\t\t\tvarchar2(20),"
			+ " o_depth           \tint,"
			+ " o_name \t\t\t\tvarchar2(50),"
			+ " o_parent_id      \tvarchar2(20),"
			+ " PRIMARY KEY (company_id, o_id))",

		"CREATE TABLE " + ENGINE_GOODS_ROLE_TABLE + " ("
			+ "goods_id           \tvarchar2(20),"
			+ " step      \t\t\t\tint,"
			+ " role\t\t\t\t\t\tvarchar2(8),"
			+ " PRIMARY KEY (goods_id, step))",

		"CREATE TABLE " + ENGINE_UA_SUB_TABLE + " ("
			+ "ua_id \t\t\t\t\tvarchar2(20),"
			+ " step      \t\t\t\tint,"
			+ " seq      \t\t\t\tint,"
			+ " form_id\t\t\t    varchar2(20),"
			+ " PRIMARY KEY (ua_id, step, seq))",

		"CREATE TABLE " + ENGINE_FORM_DATA_TABLE + " ("
			+ "ua_id \t\t\t\t\tvarchar2(20),"
			+ " step      \t\t\t\tint,"
			+ " form_id \t\t\t\tvarchar2(20),"
			+ " ele_name           \tvarchar2(256),"
			+ " ele_value           \tvarchar2(256))",

	};

	/**
	 * The type is resolved once, at class load, from the JDBC driver configured for the "hsv"
	 * connection. Every dialect branch in this class compares against this value.
	 */
	public static String DB_TYPE = JC1JDBCPropertyManager.getDBTypeWithDriver(JC1JDBCPropertyManager.getDriverWithDBGubun(DB_GUBUN_ENGINE));

	/**
	 * 인덱스 생성 스크립트
	 */
	public static final String[] ENGINE_TABLE_INDEX_SCRIPT = {
		"CREATE INDEX IDX_" + ENGINE_GOODS_M_TABLE + "_1 on " + ENGINE_GOODS_M_TABLE + " (company_id)",
		"CREATE INDEX IDX_" + ENGINE_FORM_TABLE + "_1 on " + ENGINE_FORM_TABLE + " (reg_date)",
		"CREATE INDEX IDX_" + ENGINE_UA_MASTER_TABLE + "_1 on " + ENGINE_UA_MASTER_TABLE + " (goods_id)",
		"CREATE INDEX IDX_" + ENGINE_UA_MASTER_TABLE + "_2 on " + ENGINE_UA_MASTER_TABLE + " (company_id, reg_id)",
	};

	/**
	 * JC1 Engine 엔진 사용 테이블 생성을 한다.
	 * @return 테이블 생성 처리 정보
	 * @throws Exception
	 */
	public static String setTableCreate() throws Exception {
		// Collects a human-readable log of every step. It is printed and returned, and no step
		// aborts the run.
		StringBuffer ret_str = new StringBuffer();

		JC1JDBCPropertyManager.init();

		String query = "";
		int len = ENGINE_TABLE_LIST.length;
		ArrayList alTableList = null;
		int i = 0;
		String db_name = "";
		for(i=0; i<len; i++) {
			String table_name = ENGINE_TABLE_LIST[i];
			query = "";

			//테이블이 존재하는 경우 생성하지 않는다.
			boolean table_create = false;

			// Oracle and Tibero store table names in upper case in TAB, so the name is upper-cased
			// before matching. MSSQL and MySQL/MariaDB match the name as written.
			if(JC1JDBCInfo.DB_TYPE_ORACLE.equals(DB_TYPE) || JC1JDBCInfo.DB_TYPE_TIBERO.equals(DB_TYPE)) {
				query = "SELECT tname FROM tab WHERE tname = '" + (table_name.toUpperCase()) + "'";
			} else if(JC1JDBCInfo.DB_TYPE_MSSQL.equals(DB_TYPE)) {
				query = "SELECT name FROM sysobjects WHERE name = '" + table_name + "'";
			} else if(JC1JDBCInfo.DB_TYPE_MYSQL.equals(DB_TYPE) || JC1JDBCInfo.DB_TYPE_MARIADB.equals(DB_TYPE)) {
				// Takes the schema name from the engine's JDBC URL through the property manager
				// (argument 1) so that INFORMATION_SCHEMA is filtered to this database only.
				db_name = JC1JDBCPropertyManager.getDBServerWithURL(JC1JDBCPropertyManager.getURLWithDBGubun(DB_GUBUN_ENGINE), 1);
				System.out.println("#######################   db_name = " + db_name);
				query = "SELECT table_name FROM INFORMATION_SCHEMA.TABLES WHERE table_schema='" + db_name + "' AND table_name='" + table_name + "'";
			}

			// An empty query means DB_TYPE matched none of the branches above, for example
			// Altibase. Those databases skip the lookup and always attempt creation.
			if(query.length() > 0) {
				alTableList = JC1QueryDo.getSqlResult("setTableCreate", DB_GUBUN_ENGINE, query, null, null);
				// A null or empty result is treated as "table missing", so a lookup that returns
				// nothing leads to a CREATE attempt.
				if(alTableList == null || alTableList.size() == 0) {
					table_create = true;
				}
			} else {
				//존재 확인 쿼리가 없는 DB는 생성을 시도한다.
				table_create = true;
			}

			if(table_create) {
				//테이블을 생성한다.
				query = ENGINE_TABLE_SCRIPT[i];
				// Only the final script, the form data table, carries "@1". It becomes
				// hsv_form_data_JC1, matching the default company inserted below.
				if(i == (len - 1)) {
					query = query.replaceAll("@1", "JC1");
				}

				query = getTableType4DB(query);
				if(JC1JDBCInfo.DB_TYPE_MSSQL.equals(DB_TYPE) || JC1JDBCInfo.DB_TYPE_MYSQL.equals(DB_TYPE) || JC1JDBCInfo.DB_TYPE_MARIADB.equals(DB_TYPE)) {
					query = query.replaceAll("varchar2", "varchar");
				}

				// A failed CREATE is logged and the loop continues, so one bad table does not stop
				// the remaining ones.
				try {
					JC1QueryDo.setSqlExecute("setTableCreate", DB_GUBUN_ENGINE, query, null, null);
					ret_str.append("   Table = [" + table_name + "] create OK!!!\n");
				}catch(Exception e) {
					ret_str.append("Table = [" + table_name + "] create Error.\nError = " + ErrorUtil.getStackTraceLog(e) + "\n");
					e.printStackTrace();
				}
			} else {
				ret_str.append("   Table = [" + table_name + "] already exist....\n");
			}
		}


		//테이블 인덱스를 생성한다.
		len = ENGINE_TABLE_INDEX_SCRIPT.length;
		// Indexes are attempted on every run without checking whether they already exist. Each
		// failure is caught and logged, so later indexes and the seed inserts still run.
		for(i=0; i<len; i++) {
			query = ENGINE_TABLE_INDEX_SCRIPT[i];
			try {
				JC1QueryDo.setSqlExecute("setTableCreate", DB_GUBUN_ENGINE, query, null, null);
				ret_str.append(" " + EformPropertyList.MESSAGE.MSG_INDEX_CREATE_SUCCESS + "\n");
			}catch(Exception e) {
				ret_str.append(" " + EformPropertyList.MESSAGE.MSG_INDEX_CREATE_FAIL + "\nError=" + ErrorUtil.getStackTraceLog(e) + "\n");
			}
		}

		//테이블 생성 완료 후 관리자 없을 경우 생성한다.
		try {
			// Seeds the default admin under company 'JC1'. If the row already exists, the (u_id,
			// company_id) primary key makes the insert throw, and that only appends the failure
			// message.
			query = "INSERT INTO " + ENGINE_USER_TABLE + " (u_id, company_id, u_name, u_pwd) VALUES('jc1admin', 'JC1', 'System admin', '<ADMIN_PASSWORD_HASH>')";
			JC1QueryDo.setSqlExecute("setTableCreate", DB_GUBUN_ENGINE, query, null, null);
			ret_str.append(EformPropertyList.MESSAGE.MSG_INIT_USER_CREATE_SUCCESS + "\n");
		}catch(Exception e) {
			ret_str.append(EformPropertyList.MESSAGE.MSG_INIT_USER_CREATE_FAIL + "\nError = " + ErrorUtil.getStackTraceLog(e));
		}

		//테이블 생성 완료 후 회사정보 없을 경우 생성한다.
		try {
			// The company row is seeded in the same way, and a duplicate company_id is absorbed by
			// the catch. The success and failure texts reuse the user-creation messages.
			query = "INSERT INTO " + ENGINE_COMPANY_TABLE + " (company_id, company_name, address, email) VALUES('JC1', 'JC1', '', '')";
			JC1QueryDo.setSqlExecute("setTableCreate", DB_GUBUN_ENGINE, query, null, null);
			ret_str.append(EformPropertyList.MESSAGE.MSG_INIT_USER_CREATE_SUCCESS + "\n");
		}catch(Exception e) {
			ret_str.append(EformPropertyList.MESSAGE.MSG_INIT_USER_CREATE_FAIL + "\nError = " + ErrorUtil.getStackTraceLog(e));
		}

		System.out.println(ret_str.toString());
		return ret_str.toString();
	}

	/**
	 * 문자열을 쿼리 사용에 맞게 변경한다.
	 * @param value 변환 대상 문자열
	 * @param comma_add 단문자열인 경우 콤마를 문자열 앞에 콤마를 붙이는 경우
	 * @return 변환된 문자열
	 */
	public static String getQueryQuoted(String value, boolean comma_add) {
		//문자열 안의 작은따옴표를 이스케이프한다.
		String escaped = String.valueOf(value).replace("'", "''");
		// Doubles single quotes and then wraps the value. For example, "O'Neil" with comma_add
		// true gives ",'O''Neil'". A null value is turned into the text "null" by String.valueOf
		// before quoting.
		if(comma_add)return ",'" + escaped + "'";
		return "'" + escaped + "'";
	}


	/**
	 * 테이블리스트를 가져온다.
	 * @return 테이블 리스트
	 */
	public static ArrayList getTableList() {
		// If DB_TYPE matches no branch, the empty query is still passed to getSqlResult. The
		// column returned differs by database: tname, name, table_name, or the SHOW tables column.
		String query = "";
		if(JC1JDBCInfo.DB_TYPE_ORACLE.equals(DB_TYPE) || JC1JDBCInfo.DB_TYPE_TIBERO.equals(DB_TYPE)) {
			query = "SELECT tname FROM TAB WHERE tabtype='TABLE' ORDER BY tname";
		} else if(JC1JDBCInfo.DB_TYPE_MSSQL.equals(DB_TYPE)) {
			query = "SELECT name FROM sysobjects WHERE type='U' ORDER BY name";
		} else if(JC1JDBCInfo.DB_TYPE_ALTIBASE.equals(DB_TYPE)) {
			query = "SELECT table_name FROM  system_.sys_tables_ ";
		} else if(JC1JDBCInfo.DB_TYPE_MYSQL.equals(DB_TYPE) || JC1JDBCInfo.DB_TYPE_MARIADB.equals(DB_TYPE)) {
			query = "SHOW tables ";
		}
		return JC1QueryDo.getSqlResult("getTableList", DB_GUBUN_ENGINE, query, null, null);
	}

	/**
	 * JC1 Engine 쿼리문이 DB에 맞게 타입 변경하기
	 * @param query 쿼리문
	 * @return 변경된 쿼리문
	 * @throws Exception
	 */
	public static String getTableType4DB(String query) throws Exception {
		// Only MSSQL, MySQL and MariaDB get varchar2 rewritten to varchar. Oracle and every other
		// type, Tibero included, receive the query unchanged.
		if(!JC1JDBCInfo.DB_TYPE_ORACLE.equals(DB_TYPE) ) {
			if(JC1JDBCInfo.DB_TYPE_MSSQL.equals(DB_TYPE) || JC1JDBCInfo.DB_TYPE_MYSQL.equals(DB_TYPE) || JC1JDBCInfo.DB_TYPE_MARIADB.equals(DB_TYPE)) {
				query = query.replaceAll("varchar2", "varchar");
			}
		}
		return query;
	}


	/**
	 * 회사별 폼 데이터 테이블을 생성한다.
	 * @param company_id 테이블 이름에 붙일 회사 ID
	 * @throws Exception
	 */
	public static void setFormDataTableCreate(String company_id) throws Exception {
		// The ID becomes part of a table name, so it is checked before concatenation. An ID that
		// fails the check throws before any SQL runs.
		if(!isIdentifierPart(company_id)) {
			throw new IllegalArgumentException("Invalid company_id for table name: " + company_id);
		}
		// Index 10 is the form data script. For example, company_id "ACME" produces the table
		// hsv_form_data_ACME. No existence check is made, so if the table already exists, the
		// exception from setSqlExecute reaches the caller.
		String script = ENGINE_TABLE_SCRIPT[10].replace("@1", company_id);
		JC1QueryDo.setSqlExecute("setTableCreate", DB_GUBUN_ENGINE, getTableType4DB(script), null, null);
	}

	/**
	 * 테이블 이름에 사용할 수 있는 문자(문자, 숫자, _, $, #)로만 이루어졌는지 확인한다.
	 * @param value 확인 대상 문자열
	 * @return 사용 가능 여부
	 */
	private static boolean isIdentifierPart(String value) {
		// An empty string or null is rejected because it would yield the bare name
		// "hsv_form_data_".
		if(value == null || value.length() == 0) return false;
		for(int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Character.isLetterOrDigit accepts any Unicode letter or digit, not just ASCII.
			// "ACME_01" passes, while "A-B" or "A B" fails on the first disallowed character.
			if(!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#') return false;
		}
		return true;
	}

}
