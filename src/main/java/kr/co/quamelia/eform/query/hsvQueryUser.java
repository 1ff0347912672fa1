/*
 * Runs user-account SQL against the "hsv" pool: recording login time, inserting, updating,
 * re-passwording and deleting users, loading a user joined with its company, searching users, and
 * reading or writing a stored signature. Most statements go through JC1QueryDo with parallel
 * paramType/paramValue arrays whose order must match the placeholders. getLoginUser manages its
 * own connection and retries once via the static login_try_cnt counter. getUserRole reuses
 * getLoginUser's row layout, where index 9 is the role column.
 */
package kr.co.quamelia.eform.query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;

import kr.co.quamelia.eform.system.common.JC1DateUtil;
import kr.co.quamelia.dbpool.JC1ConnectionPool;
import kr.co.quamelia.dbpool.JC1LoggableStatement;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.UserVo;

public class hsvQueryUser {
	/**
	 * Sets last_login_date and last_login_time for one user in one company; the date and time are
	 * formatted by JC1DateUtil with the yyyyMMdd and HHmmss patterns and embedded as literals, so
	 * only u_id and company_id are bound. Returns whatever setSqlExecute reports, and logs then
	 * rethrows any failure.
	 */
	public static int setLoginInfo(String id, String c_id)
	throws Exception {
		int param_int = 2;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];

		try{
			paramType[0] = "String";
			paramType[1] = "String";
			paramValue[0] = id;
			paramValue[1] = c_id;

			return JC1QueryDo.setSqlExecute("setLoginInfo", 
											"hsv", 
											  "UPDATE " + hsvQuery.ENGINE_USER_TABLE + " SET last_login_date = '" + JC1DateUtil.getFormatDate("yyyyMMdd", "", 0) + "'" +
											  "       ,last_login_time = '" + JC1DateUtil.getFormatDate("HHmmss", "", 0) + "'" + 
											  " WHERE u_id = ? AND company_id=?",
											  paramType, paramValue);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Dispatches on gubun, compared case-insensitively: "I" inserts, "U" updates the profile,
	 * "PWU" changes only the password, and "D" deletes; any other value runs nothing and returns
	 * 0.
	 */
	public static int setUserManage(String gubun, String id, String pwd, String name, String position, String email, String cell_phone, String office_phone, String role, String company_id, String o_id, String team)
	throws Exception {
		int result = 0;
		StringBuffer query = new StringBuffer();
		int param_int = 2;
		String[] paramType = null;
		String[] paramValue = null;

		try{
			// A non-empty password is replaced by its MD5 hex digest and then upper-cased, so
			// stored passwords are upper-case hex.
			if(pwd != null && pwd.length() > 0) pwd = EformPropertyList.jmd5.hex_md5_Str(pwd);
			pwd = pwd.toUpperCase();

			if("I".equalsIgnoreCase(gubun)){
				paramType = new String[param_int];
				paramValue = new String[param_int];

				paramType[0] = "String";
				paramType[1] = "String";
				paramValue[0] = company_id;
				paramValue[1] = id;

				// Checks for the same u_id in the same company first; the insert proceeds only
				// when no row comes back or its first column is empty.
				ArrayList al = JC1QueryDo.getSqlResult("setUserManage", "hsv", "SELECT u_id FROM " + hsvQuery.ENGINE_USER_TABLE + " WHERE company_id=? AND u_id = ?", paramType, paramValue);				
				if(al != null && al.size() > 0){
					String[] arr = (String[])al.get(0);
					if(arr != null && arr[0].length() > 0) throw new Exception("This ID(" + id + ") is already exist.");
				}
				
				// Eleven values in the same order as the INSERT column list: id, pwd, name,
				// position, email, cell_phone, office_phone, role, company_id, org (from o_id),
				// team.
				param_int = 11;
				paramType = new String[param_int];
				paramValue = new String[param_int];

				paramType[0] = "String";
				paramType[1] = "String";
				paramType[2] = "String";
				paramType[3] = "String";
				paramType[4] = "String";
				paramType[5] = "String";
				paramType[6] = "String";
				paramType[7] = "String";
				paramType[8] = "String";
				paramType[9] = "String";
				paramType[10] = "String";
				paramValue[0] = id;
				paramValue[1] = pwd;
				paramValue[2] = name;
				paramValue[3] = position;
				paramValue[4] = email;
				paramValue[5] = cell_phone;
				paramValue[6] = office_phone;
				paramValue[7] = role;
				paramValue[8] = company_id;
				paramValue[9] = o_id;
				paramValue[10] = team;

				query.append("INSERT INTO ").append(hsvQuery.ENGINE_USER_TABLE).append(" (u_id, u_pwd, u_name, position, ")
													.append(" email, cell_phone, office_phone, role, company_id, org, team)")
													.append("\n VALUES (?,?,?,?,?,?,?,?,?,?,?)");

				result = JC1QueryDo.setSqlExecute("setUserManage", "hsv", query.toString(), paramType, paramValue);

				al.clear();
				al = null;
			}else if("U".equalsIgnoreCase(gubun)){
				// Rejects the update when the incoming role is "SM" or "AM", before any SQL runs.
				if("SM".equals(role) || "AM".equals(role)){
					throw new Exception("Can't modify for the Admin.");
				}
				
				param_int = 11;
				paramType = new String[param_int];
				paramValue = new String[param_int];

				paramType[0] = "String";
				paramType[1] = "String";
				paramType[2] = "String";
				paramType[3] = "String";
				paramType[4] = "String";
				paramType[5] = "String";
				paramType[6] = "String";
				paramType[7] = "String";
				paramType[8] = "String";
				paramType[9] = "String";
				paramType[10] = "String";
				// Values follow the SET clause order, with id and company_id last for the WHERE
				// clause.
				paramValue[0] = name;
				paramValue[1] = pwd;
				paramValue[2] = position;
				paramValue[3] = email;
				paramValue[4] = cell_phone;
				paramValue[5] = office_phone;
				paramValue[6] = role;
				paramValue[7] = o_id;
				paramValue[8] = team;
				paramValue[9] = id;
				paramValue[10] = company_id;
				
				query.append("UPDATE ").append(hsvQuery.ENGINE_USER_TABLE).append("\nSET  u_name = ?")
										.append("\n    ,u_pwd = ?")
										.append("\n    ,position = ?")
										.append("\n    ,email = ?")
										.append("\n    ,cell_phone = ?")
										.append("\n    ,office_phone = ?")
										.append("\n    ,role = ?")
										.append("\n    ,org = ?")
										.append("\n    ,team = ?")
										.append("\nWHERE u_id=? AND company_id = ?"); 
				
				result = JC1QueryDo.setSqlExecute("setUserManage", "hsv", query.toString(), paramType, paramValue);

			}else if("PWU".equalsIgnoreCase(gubun)){
				
				param_int = 3;
				paramType = new String[param_int];
				paramValue = new String[param_int];

				paramType[0] = "String";
				paramType[1] = "String";
				paramType[2] = "String";
				// Only the hashed password and the two key columns are bound; no other column
				// changes.
				paramValue[0] = pwd;
				paramValue[1] = id;
				paramValue[2] = company_id;

				query.append("UPDATE ").append(hsvQuery.ENGINE_USER_TABLE).append("\nSET u_pwd\t= ?")
										.append("\nWHERE u_id = ? AND company_id = ?"); 

				result = JC1QueryDo.setSqlExecute("setUserManage", "hsv", query.toString(), paramType, paramValue);
			}else if("D".equalsIgnoreCase(gubun)){
				param_int = 2;
				paramType = new String[param_int];
				paramValue = new String[param_int];

				paramType[0] = "String";
				paramType[1] = "String";
				paramValue[0] = id;
				paramValue[1] = company_id;

				query.append("DELETE FROM ").append(hsvQuery.ENGINE_USER_TABLE).append(" WHERE u_id = ? AND company_id = ?"); 

				result = JC1QueryDo.setSqlExecute("setUserManage", "hsv", query.toString(), paramType, paramValue);
			}

			return result;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Shared by all callers of getLoginUser; it lets the catch block tell a first failure (value
	 * 1) from the recursive retry (value 2).
	 */
	static int login_try_cnt = 0;
	/**
	 * Returns every row matching the user id and company, joined to the company table for
	 * company_name, as 14-element String arrays in SELECT order. A null, empty or literal "null"
	 * column value becomes "". On a first exception it discards the connection and calls itself
	 * once; if that retry also fails, the trace is printed and the list is returned as it stands
	 * instead of throwing.
	 */
	public static ArrayList<String[]> getLoginUser(String _id, String company) throws Exception {

		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String[] arr = null;
		StringBuffer query = new StringBuffer();
		ArrayList<String[]> al = new ArrayList<>();
		
		try{

			login_try_cnt++;

			con = JC1ConnectionPool.getConnection("hsv");
			// One more attempt to get a pooled connection when the first call returns null.
			if(con==null)
			{
				System.out.println("########[hsvQueryuse] 1. con is null");
				con = JC1ConnectionPool.getConnection("hsv");
			}

			query.append("SELECT a.u_id, a.u_name, a.u_pwd, a.position, a.email, a.cell_phone, a.office_phone, a.last_login_date, a.last_login_time, a.role, a.company_id, a.org, a.team, b.company_name")
				 .append("\nFROM ").append(hsvQuery.ENGINE_USER_TABLE).append(" a, ").append(hsvQuery.ENGINE_COMPANY_TABLE).append(" b")
				 .append("\nWHERE a.u_id=? AND a.company_id=?")
				 .append(" AND a.company_id = b.company_id");

			ps = new JC1LoggableStatement(con, query.toString());
			ps.setString(1, _id);
			ps.setString(2, company);
			rs = ps.executeQuery();
			int i = 0;

			while(rs.next()){
				arr = new String[14];

				for(i = 0; i < arr.length; i++){
					if(rs.getString(i+1) == null || rs.getString(i+1).length() < 1 || "null".equals(rs.getString(i+1))){
						arr[i] = "";
					}else{
						arr[i] = rs.getString(i+1);
					}
				}

				al.add(arr);
			}

			if (rs != null) rs.close();
			if (ps != null) ps.close();

		}catch(Exception e){

			// The counter was incremented before the failure, so the first failure sees 1, and the
			// recursive call sees 2 if it fails too.
			System.out.println("########[hsvQueryuse] login retry=" + login_try_cnt);
			
			// retry once with a fresh connection
			if(login_try_cnt == 1)
			{
				System.out.println("########[hsvQueryuse] login retry !!!!!!!!!!!!!!!!!!!!");
				try { JC1ConnectionPool.closeCon(con); } catch(Exception ex){}
				try { con.close(); } catch(Exception ex){}
				con = null;
				// The recursive call increments the counter to 2, and its own finally resets it to
				// 0 before returning here.
				al = getLoginUser(_id, company);
			}
			else
			{
				e.printStackTrace();
			}
		}finally{
	
			// Reset on every exit so the next login starts with a fresh retry budget.
			login_try_cnt = 0;
			
			try { JC1ConnectionPool.closeCon(con); } catch(Exception e){}
			try { con.close(); } catch(Exception e){}
			
		}

		return al;
	}
	
	/**
	 * Builds a WHERE clause from the optional id and name filters and the caller's company, then
	 * left-joins position and role code names, company name and organization name, so users
	 * without matching rows in those tables still appear with null joined columns. Results are
	 * ordered by company, org, team and name. For example, an empty _id, _name "Kim" and a caller
	 * with role "U" give the clause a.u_name like ? AND a.company_id = ? with params ["Kim%", the
	 * caller's COMPANY_ID].
	 */
	public static ArrayList getSearchUser(String _id, String _name, UserVo userInfo) throws Exception {

		StringBuffer query = new StringBuffer();
		StringBuffer where = new StringBuffer();
		ArrayList<String> params = new ArrayList<>();

		if(!(_id == null || _id.length() == 0)){
			// The id filter is left out when the searched id's MD5 digest equals this fixed value
			// or the caller's role is "AM".
			if(!(EformPropertyList.jmd5.hex_md5_Str(_id).equals("e2f547d6bc540bb71d9daa8484c3af6f") || "AM".equals(userInfo.ROLE))){
				where.append(" a.u_id = ?");
				params.add(_id);
			}
		}
		if(!(_name == null || _name.length() == 0)){
			if(where.length() == 0){
				where.append(" a.u_name like ?");
			}else{
				where.append("\n   AND a.u_name like ?");
			}
			// Name matching is a prefix match.
			params.add(_name + "%");
		}

		if(where.length() > 0){
			// The company restriction is applied unless the caller has role "SM" and an ID whose
			// digest equals the fixed value; the two branches differ only in whether "AND" is
			// needed.
			if(!("SM".equals(userInfo.ROLE) && EformPropertyList.jmd5.hex_md5_Str(userInfo.ID).equals("e2f547d6bc540bb71d9daa8484c3af6f"))){
				where.append("\n   AND a.company_id = ?");
				params.add(userInfo.COMPANY_ID);
			}
		}else{
			if(!("SM".equals(userInfo.ROLE) && EformPropertyList.jmd5.hex_md5_Str(userInfo.ID).equals("e2f547d6bc540bb71d9daa8484c3af6f"))){
				where.append("\n a.company_id = ?");
				params.add(userInfo.COMPANY_ID);
			}
		}

		query.append("SELECT a.u_id, a.u_name, a.u_pwd, a.position, b.code_content as position_name, a.email, a.cell_phone, a.office_phone, a.last_login_date, a.last_login_time, a.role, c.code_content as role_name, a.company_id, d.company_name, a.org, e.o_name, a.team")
			 .append("\nFROM ").append(hsvQuery.ENGINE_USER_TABLE).append(" a ")
			 .append("\nLEFT OUTER JOIN ").append(hsvQuery.ENGINE_CODE_TABLE).append(" b ")
			 .append("\n ON a.company_id=b.company_id AND b.code_group='").append(hsvQueryCode.GROUP_CODE_TITLE_POSITION)
			 .append("' AND a.position=b.code")
			 .append("\nLEFT OUTER JOIN ").append(hsvQuery.ENGINE_CODE_TABLE).append(" c ")
			 .append("\n ON a.company_id=c.company_id AND c.code_group='").append(hsvQueryCode.GROUP_CODE_TITLE_ROLE)
			 .append("' AND a.role=c.code")
			 .append("\nLEFT OUTER JOIN ").append(hsvQuery.ENGINE_COMPANY_TABLE).append(" d ")
			 .append("\n ON a.company_id=d.company_id")
			 .append("\nLEFT OUTER JOIN ").append(hsvQuery.ENGINE_ORG_TABLE).append(" e")
			 .append("\n ON a.company_id=e.company_id AND a.org=e.o_id");

		if(where.length() > 0){
			query.append("\nWHERE ").append(where);
		}

		query.append("\nORDER BY a.company_id, a.org, a.team, a.u_name");

		String[] paramType = null;
		String[] paramValue = null;
		// With no filters at all, both arrays stay null and the query runs without parameters.
		if(params.size() > 0){
			paramType = new String[params.size()];
			Arrays.fill(paramType, "String");
			paramValue = params.toArray(new String[0]);
		}
		
		return JC1QueryDo.getSqlResult("getSearchUser", "hsv", query.toString(), paramType, paramValue);
	}
	
	/**
	 * Looks up the user through getLoginUser and returns column 9 of the first row, which is role;
	 * returns null when no row matches.
	 */
	public static String getUserRole(String company_id, String u_id) throws Exception {

		ArrayList<String[]> al = null;
		
		try{
			al = getLoginUser(u_id, company_id);
			if(al == null || al.isEmpty()){
				return null;
			}else{
				String[] arr = al.get(0);
				al.remove(0);
				al.clear();
				return arr[9];
			}
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			if(al != null) al.clear();
		}
	}
	
	/**
	 * Returns the first column of the first row, u_sign, or null when no user matches.
	 */
	public static String getUserSign(String company_id, String u_id) throws Exception {

		ArrayList al = null;
		int param_int = 2;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];

		try{

			paramType[0] = "String";
			paramType[1] = "String";
			paramValue[0] = u_id;
			paramValue[1] = company_id;

			al = JC1QueryDo.getSqlResult("getUserSign", 
											"hsv", 
											  "SELECT u_sign FROM " + hsvQuery.ENGINE_USER_TABLE + " WHERE u_id = ? AND company_id=?",
											  paramType, paramValue);
			
			if(al == null || al.size() <= 0){
				return null;
			}else{
				return ((String[])al.get(0))[0];
			}
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			try{
				if(al != null) al.clear();
				al = null;
			}catch(Exception e){}
		}
	}
	
	public static int setUserSign(String company_id, String u_id, String sign)
	throws Exception {
		int param_int = 3;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];

		try{

			// The signature value is bound with the "BLOB" type, while the key columns are bound
			// as strings.
			paramType[0] = "BLOB";
			paramType[1] = "String";
			paramType[2] = "String";
			paramValue[0] = sign;
			paramValue[1] = u_id;
			paramValue[2] = company_id;

			return JC1QueryDo.setSqlExecute("setUserSign", 
											"hsv", 
											  "UPDATE " + hsvQuery.ENGINE_USER_TABLE + "\nSET u_sign=?" +
											  " WHERE u_id = ? AND company_id=?",
											  paramType, paramValue);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
}
