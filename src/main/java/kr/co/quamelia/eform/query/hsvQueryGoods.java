/*
 * Stores and reads goods records, where each record is a header row plus an ordered list of form
 * ids kept as detail rows. All database work goes through JC1QueryDo. Each call passes a parallel
 * pair of type and value arrays whose order must match the ? placeholders in its SQL. Inserting
 * writes every detail row first and the header row last. Deleting checks usage and ownership
 * first, then removes the detail, role and header rows. The query methods either return the raw
 * result list, whose rows are read as String[], or map those rows into GoodsVo objects.
 */
package kr.co.quamelia.eform.query;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.co.quamelia.common.logger.ErrorUtil;
import kr.co.quamelia.eform.system.common.JC1DateUtil;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.GoodsVo;

public class hsvQueryGoods {
	/**
	 * Shared by the static methods, but only used to log a failure of the cleanup delete in
	 * setGoodsInsert.
	 */
	private static Jc1LoggerManager Logger = Jc1LoggerManager.getJc1Logger(hsvQueryGoods.class);

	/**
	 * The form_id entry is a comma-separated list, and each piece gets a seq starting at 1:
	 * "F1,F3" gives detail rows (id, F1, 1) and (id, F3, 2). Returns the new goods id; any failure
	 * removes that id's detail rows and rethrows.
	 */
	public static String setGoodsInsert(Hashtable ht) throws Exception {
		int param_int = 3;
		String[] paramType = null;
		String[] paramValue = null;

		int i = 0;
		// The id is the four-digit year, a dash, and the hash code of a throwaway Object; that int
		// may be negative, so the suffix can carry a minus sign.
		String goods_id = JC1DateUtil.getFormatDate("yyyy", "", 0) + "-" + new Object().hashCode();
		// Draws a new hash until no header row has that id. This runs before the try, so a failure
		// of the lookup reaches the caller without any cleanup.
		while (isGoodsIdUsed(goods_id)) {
			goods_id = JC1DateUtil.getFormatDate("yyyy", "", 0) + "-" + new Object().hashCode();
		}
		try {
			String reg_date = JC1DateUtil.getFormatDate("yyyyMMdd", "", 0); 
			String reg_time = JC1DateUtil.getFormatDate("HHmmss", "", 0);	
			paramType = new String[param_int];
			paramType[0] = "String";
			paramType[1] = "String";
			// The seq column is declared Integer, but its value is still passed as the text of the
			// number.
			paramType[2] = "Integer";
			// A missing form_id makes the cast null, and split then throws inside the try, so
			// cleanup runs. An empty string splits to one empty piece, which becomes one detail
			// row with an empty form id.
			String[] form_ids = ((String) ht.get("form_id")).split(",");
			int len = form_ids.length;

			for (i = 0; i < len; i++) {
				paramValue = new String[param_int];
				paramValue[0] = goods_id;
				paramValue[1] = form_ids[i];
				paramValue[2] = String.valueOf(i + 1);

				JC1QueryDo.setSqlExecute(
						"setGoodsInsert",
						"hsv",
						new StringBuilder().append("INSERT INTO ").append(hsvQuery.ENGINE_GOODS_S_TABLE)
								.append(" (goods_id, form_id, seq) VALUES (?,?, ?)").toString(), paramType, paramValue);
			}

			// The header row is written only after every detail row succeeded.
			param_int = 6;
			paramType = new String[param_int];
			paramValue = new String[param_int];
			paramType[0] = "String";
			paramType[1] = "String";
			paramType[2] = "String";
			paramType[3] = "String";
			paramType[4] = "String";
			paramType[5] = "String";
			paramValue[0] = goods_id;
			paramValue[1] = (String) ht.get("goods_name");
			paramValue[2] = reg_date;
			paramValue[3] = reg_time;
			paramValue[4] = (String) ht.get("reg_id");
			paramValue[5] = (String) ht.get("company_id");

			JC1QueryDo
					.setSqlExecute(
							"setGoodsInsert",
							"hsv",
							new StringBuilder()
									.append("INSERT INTO ")
									.append(hsvQuery.ENGINE_GOODS_M_TABLE)
									.append(" (goods_id, goods_name, reg_date, reg_time, reg_id, company_id) VALUES (?,?,?,?,?,?)")
									.toString(), paramType, paramValue);
		}
		catch (Exception e) {
			e.printStackTrace();
			// Cleanup deletes only the detail rows for this id. A failure here is logged instead
			// of thrown, so the caller still receives the original exception.
			try {
				paramType = new String[1];
				paramValue = new String[1];
				paramType[0] = "String";
				paramValue[0] = goods_id;
				JC1QueryDo.setSqlExecute("setGoodsInsert", "hsv", 
						new StringBuilder().append("DELETE FROM ").append(hsvQuery.ENGINE_GOODS_S_TABLE)
									.append(" WHERE goods_id=?").toString(), paramType, paramValue);
			} catch (Exception e1) {
				Logger.error(ErrorUtil.getStackTraceLog(e1));
			}
			goods_id = "";
			throw e;
		}
		return goods_id;
	}

	/**
	 * Returns true when SELECT 1 yields at least one row for the id. The list is cleared after its
	 * size is read.
	 */
	private static boolean isGoodsIdUsed(String goods_id) throws Exception {
		String[] paramType = new String[] { "String" };
		String[] paramValue = new String[] { goods_id };
		ArrayList al = JC1QueryDo.getSqlResult("setGoodsInsert", "hsv",
				new StringBuilder().append("SELECT 1 FROM ").append(hsvQuery.ENGINE_GOODS_M_TABLE)
						.append(" WHERE goods_id=?").toString(), paramType, paramValue);
		boolean used = (al != null) && (al.size() > 0);
		if (al != null) {
			al.clear();
		}
		return used;
	}

	/**
	 * The company filter always applies, and a non-empty g_name adds a contains match. For
	 * example, "card" is bound as "%card%", giving two placeholders. A null g_name throws on
	 * length(). Each result row pairs a goods with one of its forms, plus the total detail count
	 * and the registrant's name.
	 */
	public static ArrayList getSearchGoodsNForms(String company, String u_id, String g_name) throws Exception {
		StringBuffer query = new StringBuffer();
		int param_int = 1;
		String[] paramType = null;
		String[] paramValue = null;

		String strWhere = "";
		// param_int counts the placeholders so the arrays are sized to match the optional LIKE.
		if (g_name.length() > 0) {
			param_int++;
			strWhere = "\n  AND a.goods_name LIKE ?";
		}

		paramType = new String[param_int];
		paramValue = new String[param_int];
		paramType[0] = "String";
		paramValue[0] = company;
		if (g_name.length() > 0) {
			paramType[1] = "String";
			paramValue[1] = "%" + g_name + "%";
		}

		// Inner a joins each header to its detail rows and form names for the company. b counts
		// detail rows per goods id. c looks up the registrant by company and reg_id. Rows are
		// ordered by goods id, then newest registration first.
		query.append(
				"SELECT DISTINCT a.goods_id, a.goods_name, a.form_name, a.reg_date, a.reg_time, a.reg_id, b.cnt, c.u_name, a.form_id")
				.append("\nFROM (SELECT a.goods_id, a.goods_name, b.form_name, a.reg_date, a.reg_time, a.reg_id, b.seq, a.company_id, b.form_id")
				.append("\n      FROM ")
				.append(hsvQuery.ENGINE_GOODS_M_TABLE)
				.append(" a")
				.append("\n      LEFT OUTER JOIN (SELECT a.goods_id, a.form_id, b.form_name, a.seq")
				.append("\n                                    FROM ").append(hsvQuery.ENGINE_GOODS_S_TABLE)
				.append(" a ").append("\n                                    LEFT OUTER JOIN ")
				.append(hsvQuery.ENGINE_FORM_TABLE).append(" b ").append("\n                                    ON ")
				.append(" a.form_id = b.form_id ORDER BY a.seq) b ").append("\n      ON a.goods_id=b.goods_id")
				.append("\n      WHERE a.company_id=?").append(strWhere).append("\n     ) a")
				.append("\nLEFT OUTER JOIN (SELECT goods_id, count(*) cnt ")
				.append("\n                              FROM ").append(hsvQuery.ENGINE_GOODS_S_TABLE)
				.append("\n                              GROUP BY goods_id) b").append("\n  ON a.goods_id=b.goods_id")
				.append("\nLEFT JOIN ").append(hsvQuery.ENGINE_USER_TABLE).append(" c ")
				.append("\n  ON a.company_id=c.company_id AND a.reg_id=c.u_id")
				.append("\nORDER BY a.goods_id, a.reg_date DESC, a.reg_time DESC");

		return JC1QueryDo.getSqlResult("getSearchGoods", "hsv", query.toString(), paramType, paramValue);
	}

	/**
	 * Binding order shows that key is the goods id and id is the registrant. It throws the
	 * used-goods message if a UA master row exists for that pair. It returns 0 when no header
	 * matches the pair. Otherwise it returns the result of the final header delete.
	 */
	public static int setGoodsDelete(String id, String key) throws Exception {
		int param_int = 2;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];
		try {
			paramType[0] = "String";
			paramType[1] = "String";
			paramValue[0] = key;
			paramValue[1] = id;

			// Usage check: any row in the UA master table for this goods and registrant blocks the
			// delete.
			ArrayList al = JC1QueryDo.getSqlResult(
					"setGoodsDelete",
					"hsv",
					new StringBuilder().append("SELECT 1 FROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE)
							.append(" WHERE goods_id=? AND reg_id=?").toString(), paramType, paramValue);
			if ((al != null) && (al.size() > 0)) {
				al.clear();
				throw new Exception(EformPropertyList.MESSAGE.MSG_GOODS_USED_CAN_NOT_DELETE);
			}

			// Ownership check: no header row for this goods and registrant means nothing is
			// deleted and 0 is returned, without an exception.
			ArrayList owned = JC1QueryDo.getSqlResult(
					"setGoodsDelete",
					"hsv",
					new StringBuilder().append("SELECT 1 FROM ").append(hsvQuery.ENGINE_GOODS_M_TABLE)
							.append(" WHERE goods_id=? AND reg_id=?").toString(), paramType, paramValue);
			if ((owned == null) || (owned.size() == 0)) {
				return 0;
			}
			owned.clear();

			// Detail and role rows are matched by goods id alone, so they are removed only after
			// ownership was confirmed above.
			param_int = 1;
			paramType = new String[param_int];
			paramValue = new String[param_int];

			paramType[0] = "String";
			paramValue[0] = key;
			JC1QueryDo.setSqlExecute(
					"setGoodsDelete",
					"hsv",
					new StringBuilder().append("DELETE FROM ").append(hsvQuery.ENGINE_GOODS_S_TABLE)
							.append(" WHERE goods_id=?").toString(), paramType, paramValue);

			JC1QueryDo.setSqlExecute(
					"setGoodsDelete",
					"hsv",
					new StringBuilder().append("DELETE FROM ").append(hsvQuery.ENGINE_GOODS_ROLE_TABLE)
							.append(" WHERE goods_id=?").toString(), paramType, paramValue);

			param_int = 2;
			paramType = new String[param_int];
			paramValue = new String[param_int];
			paramType[0] = "String";
			paramType[1] = "String";
			paramValue[0] = key;
			paramValue[1] = id;
			return JC1QueryDo.setSqlExecute(
					"setGoodsDelete",
					"hsv",
					new StringBuilder().append("DELETE FROM ").append(hsvQuery.ENGINE_GOODS_M_TABLE)
							.append(" WHERE goods_id=? AND reg_id=?").toString(), paramType, paramValue);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * The three placeholders take company, user and company again. b.goods_id is non-null only
	 * when a step-0 role row matches that user's role, and it is copied into GoodsID4Role. Rows
	 * come newest first.
	 */
	public static ArrayList<GoodsVo> getGoodsList(String company_id, String u_id) throws Exception {
		StringBuffer query = new StringBuffer();
		int param_int = 1;
		String[] paramType = null;
		String[] paramValue = null;

		param_int = 5;
		paramType = new String[param_int];
		paramValue = new String[param_int];
		paramType[0] = "String";
		paramType[1] = "String";
		paramType[2] = "String";
		paramValue[0] = company_id;
		paramValue[1] = u_id;
		paramValue[2] = company_id;

		query.append("SELECT a.goods_id, a.goods_name, a.reg_date, a.reg_time, a.reg_id, b.goods_id ").append("\nFROM ")
				.append(hsvQuery.ENGINE_GOODS_M_TABLE).append(" a").append("\nLEFT OUTER JOIN (SELECT DISTINCT b.goods_id FROM ")
				.append(hsvQuery.ENGINE_GOODS_ROLE_TABLE).append(" b").append("\n    INNER JOIN ")
				.append(hsvQuery.ENGINE_USER_TABLE).append(" c").append("\n    ON c.company_id=? AND c.u_id=?")
				.append("\n     AND b.role=c.role WHERE b.step=0) b").append("\n    ON a.goods_id=b.goods_id")
				.append("\nWHERE a.company_id=?")
				.append("\nORDER BY a.reg_date DESC, a.reg_time DESC");

		ArrayList<GoodsVo> r_al = new ArrayList<GoodsVo>();
		GoodsVo vo = null;
		ArrayList al = JC1QueryDo.getSqlResult("getGoodsList", "hsv", query.toString(), paramType, paramValue);
		if ((al != null) && (al.size() > 0)) {
			int len = al.size();
			String[] arr = null;
			// Each pass takes and removes the head row, so the raw list drains while the GoodsVo
			// list fills. len is captured before the loop for this reason.
			for (int i = 0; i < len; i++) {
				arr = (String[]) al.get(0);
				al.remove(0);
				vo = new GoodsVo();
				vo.setGoodsID(arr[0]);
				vo.setGoodsName(arr[1]);
				vo.setRegDate(arr[2]);
				vo.setRegTime(arr[3]);
				vo.setRegID(arr[4]);
				vo.setGoodsID4Role(arr[5]);
				r_al.add(vo);
			}
			al.clear();
		}

		return r_al;
	}

	/**
	 * Returns the second column of the first matching row, or an empty string when the id has no
	 * header row.
	 */
	public static String getGoodsName(String g_id) throws Exception {
		int param_int = 1;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];

		String goods_name = "";

		StringBuffer query = new StringBuffer();
		query.append("SELECT goods_id, goods_name, reg_date, reg_time, reg_id FROM ")
				.append(hsvQuery.ENGINE_GOODS_M_TABLE).append("\n WHERE goods_id=?");
		paramType[0] = "String";
		paramValue[0] = g_id;

		ArrayList al = JC1QueryDo.getSqlResult("getGoodsName", "hsv", query.toString(), paramType, paramValue);
		if ((al != null) && (al.size() > 0)) {
			String[] arr = (String[]) al.get(0);
			al.remove(0);
			goods_name = arr[1];
			al.clear();
		}
		return goods_name;
	}

	/**
	 * Counts header rows whose name matches exactly, with no company filter. It parses the first
	 * column of the first row and returns 0 when no row comes back.
	 */
	public static int getCountGoodsName(String g_name) throws Exception {
		int param_int = 1;
		int count = 0;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];

		StringBuffer query = new StringBuffer();
		query.append("SELECT count(*) FROM ").append(hsvQuery.ENGINE_GOODS_M_TABLE).append("\n WHERE goods_name=?");
		paramType[0] = "String";
		paramValue[0] = g_name;
		ArrayList al = JC1QueryDo.getSqlResult("getCountGoodsName", "hsv", query.toString(), paramType, paramValue);
		if ((al != null) && (al.size() > 0)) {
			String[] arr = (String[]) al.get(0);
			al = null;
			return Integer.parseInt(arr[0]);
		}
		return 0;
	}
}
