/*
 * Stores and reads the ordered role steps attached to a goods id, and looks up the display text of
 * role codes. Inserting writes one row per role, numbered from step 0, and on failure removes
 * every role row of that goods. getGoodsRole returns raw rows joined to the code table. The two
 * other readers map rows into GoodsWorkFlowVo objects by draining the raw result list from its
 * head.
 */
package kr.co.quamelia.eform.query;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.util.ArrayList;

import kr.co.quamelia.common.logger.ErrorUtil;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.vo.GoodsWorkFlowVo;

public class hsvQueryGoodsRole {
	/**
	 * Used only to log a failure of the cleanup delete in setGoodsRoleInsert.
	 */
	private static Jc1LoggerManager Logger = Jc1LoggerManager.getJc1Logger(hsvQueryGoodsRole.class);

	/**
	 * Steps follow array indexes from 0. For ["A","B","","C"], rows (g_id, 0, A) and (g_id, 1, B)
	 * are written and C is not. Returns 0 on success; a null element throws on length() and goes
	 * through cleanup.
	 */
	public static int setGoodsRoleInsert(String g_id, String[] roles)
			throws Exception {
		int iret = -1;
		int param_int = 3;
		String[] paramType = null;
		String[] paramValue = null;

		int i = 0;
		try {
			paramType = new String[param_int];
			paramType[0] = "String";
			paramType[1] = "Integer";
			paramType[2] = "String";
			int len = roles.length;
			// stops at the first empty role
			for (i = 0; (i < len) && 
					(roles[i].length() > 0); i++) {
				paramValue = new String[param_int];
				paramValue[0] = g_id;
				paramValue[1] = String.valueOf(i);
				paramValue[2] = roles[i];

				JC1QueryDo.setSqlExecute("setGoodsRoleInsert", "hsv", new StringBuilder().append("INSERT INTO ").append(hsvQuery.ENGINE_GOODS_ROLE_TABLE).append(" (goods_id, step, role) VALUES (?,?,?)").toString(), paramType, paramValue);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Cleanup deletes every role row for g_id, including rows written by earlier calls. A
			// failure here is logged, and the original exception is rethrown.
			try {
				paramType = new String[1];
				paramValue = new String[1];
				paramType[0] = "String";
				paramValue[0] = g_id;

				JC1QueryDo.setSqlExecute("setGoodsRoleInsert", "hsv", new StringBuilder().append("DELETE FROM ").append(hsvQuery.ENGINE_GOODS_ROLE_TABLE).append(" WHERE goods_id=?").toString(), paramType, paramValue);
			} catch (Exception e1) {
				Logger.error(ErrorUtil.getStackTraceLog(e1));
			}
			throw e;
		}

		iret = 0;
		return iret;
	}

	/**
	 * Binds company, the role group code and goods id, in that order. The left join keeps role
	 * rows that have no matching code, and their code_content comes back null. Rows are ordered by
	 * step.
	 */
	public static ArrayList getGoodsRole(String c_id, String g_id) throws Exception {
		StringBuffer query = new StringBuffer();
		int param_int = 3;
		String[] paramType = null;
		String[] paramValue = null;

		paramType = new String[param_int];
		paramValue = new String[param_int];
		paramType[0] = "String";
		paramType[1] = "String";
		paramType[2] = "String";
		paramValue[0] = c_id;
		paramValue[1] = hsvQueryCode.GROUP_CODE_TITLE_ROLE;
		paramValue[2] = g_id;

		query.append("SELECT a.goods_id, a.step, a.role, b.code_content").append("\n FROM ")
				.append(hsvQuery.ENGINE_GOODS_ROLE_TABLE)
				.append(" a").append("\n LEFT OUTER JOIN ").append(hsvQuery.ENGINE_CODE_TABLE)
				.append(" b ").append("\n ON b.company_id=? AND b.code_group=? AND a.role = b.code")
				.append("\n WHERE a.goods_id=?").append("\n ORDER BY a.step");

		return JC1QueryDo.getSqlResult("getGoodsRole", "hsv", query.toString(), paramType, paramValue);
	}
	
	/**
	 * Joins role rows to their header to get the registrant and company, giving one
	 * GoodsWorkFlowVo per role row. The query has no ORDER BY, so the order of the steps is
	 * whatever the database returns.
	 */
	public static ArrayList<GoodsWorkFlowVo> getSearchGoodsRoleT(String g_id) throws Exception {
		String[] paramType = new String[1];
		String[] paramValue = new String[1];
		paramType[0] = "String";
		paramValue[0] = g_id;

		StringBuffer query = new StringBuffer();
		query.append("select m.reg_id, m.company_id, r.goods_id, r.step, r.role from hsv_goods_role r, hsv_goods_m m where r.goods_id = m.goods_id and m.goods_id = ?");

		ArrayList<GoodsWorkFlowVo> r_al = new ArrayList();
		GoodsWorkFlowVo vo = null;
		

		ArrayList al = JC1QueryDo.getSqlResult("getSearchGoodsRoleT", "hsv", query.toString(), paramType, paramValue);
		if ((al != null) && (al.size() > 0)) {
			int len = al.size();
			String[] arr = null;
			for (int i = 0; i < len; i++) {
				arr = (String[]) al.get(0);
				al.remove(0);
				vo = new GoodsWorkFlowVo();
				vo.setReg_id(arr[0]);
				vo.setCompany_id(arr[1]);
				vo.setGoods_id(arr[2]);
				vo.setStep(arr[3]);
				vo.setRole(arr[4]);
			
				r_al.add(vo);
			}
			al.clear();
		}

		return r_al;
	}

	/**
	 * Returns distinct ROLE-group code rows for the given code, only when the company has at least
	 * one goods header. Only the content field of each GoodsWorkFlowVo is filled.
	 */
	public static ArrayList<GoodsWorkFlowVo> getCodeContent(String company_id, String code) {
		String[] paramType = new String[2];
		String[] paramValue = new String[2];
		paramType[0] = "String";
		paramType[1] = "String";
		paramValue[0] = company_id;
		paramValue[1] = code;

		StringBuffer query = new StringBuffer();
		query.append("select distinct c.code_group, c.code,c.code_content from hsv_code c, hsv_goods_m g where c.company_id = g.company_id and c.code_group='ROLE' and g.company_id = ? and c.code = ?");

		ArrayList<GoodsWorkFlowVo> r_al = new ArrayList();
		GoodsWorkFlowVo vo = null;
		
		ArrayList al = JC1QueryDo.getSqlResult("getCodeContent", "hsv", query.toString(), paramType, paramValue);
		if ((al != null) && (al.size() > 0)) {
			int len = al.size();
			String[] arr = null;
			// Drains the raw list from its head, as the other readers do, so len must be read
			// first.
			for (int i = 0; i < len; i++) {
				arr = (String[]) al.get(0);
				al.remove(0);
				vo = new GoodsWorkFlowVo();
				vo.setContent(arr[2]);
				
				r_al.add(vo);
			}
			al.clear();
		}

		return r_al;
	}
}
