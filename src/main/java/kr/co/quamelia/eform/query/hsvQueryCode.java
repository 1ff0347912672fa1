/*
 * Builds parameterized SQL against hsvQuery.ENGINE_CODE_TABLE and runs it through JC1QueryDo under
 * the "hsv" name to read, check, add, update and deactivate code rows keyed by company_id,
 * code_group and code. Group definitions are rows of the same table whose code_group is
 * GROUP_CODE_TITLE, so one table holds both the list of groups and each group's member codes.
 * Every method fills parallel paramType and paramValue arrays whose order must match the ?
 * placeholders in the SQL text. Deletion only sets use_yn to 'N', and the queries differ in
 * whether they filter on use_yn.
 */
package kr.co.quamelia.eform.query;

import java.util.ArrayList;

import kr.co.quamelia.dbpool.JC1QueryDo;

public class hsvQueryCode {
	/***********************************************************************************************
	 * 코드 정보 설정전용 SQL 조립 저장 모듈
	 **********************************************************************************************/
	/** 그룹코드 그룹확인 **/
	public static final String GROUP_CODE_TITLE = "****";
	/**
	 * Default groups that hsvQueryCompany.setCompanyInsert registers for a new company; the two
	 * constants below index into this array, so reordering it changes which name each constant
	 * holds.
	 */
	public static final String[] GROUP_CODE = {"POSITION","ROLE"};
	public static final String GROUP_CODE_TITLE_POSITION = GROUP_CODE[0];
	public static final String GROUP_CODE_TITLE_ROLE = GROUP_CODE[1];
	
	/**
	 * 등록된 그룹 코드 가져오기
	 * @param c_id
	 * @return
	 */
	public static ArrayList getGroupCodeList(String c_id) throws Exception{
		String query_name = "getGroupCodeList";
		StringBuffer query = new StringBuffer();
		
		// Two placeholders: company_id first, then the reserved group title.
		int param_int = 2;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];

		query.append("SELECT company_id, code_group, code, code_content, etc FROM ").append(hsvQuery.ENGINE_CODE_TABLE);
		// Only active rows are listed, so groups deactivated by setCodeDelete drop out here.
		query.append("\nWHERE company_id=? AND code_group = ?").append("\n  AND use_yn = 'Y' ORDER BY company_id, code_group, code");
		paramType[0] = "String";
		paramType[1] = "String";
		paramValue[0] = c_id;
		paramValue[1] = GROUP_CODE_TITLE;
		
		return JC1QueryDo.getSqlResult(query_name, "hsv", query.toString(), paramType, paramValue);
	}
	
	/**
	 * 그룹코드로 코드 리스트 가져오기
	 * @param c_id
	 * @param g_code
	 * @return
	 */
	public static ArrayList getCodeListWithGoupCode(String c_id, String g_code) throws Exception {
		String query_name = "getCodeListWithGoupCode";
		StringBuffer query = new StringBuffer();
		
		// A null or empty group falls back to GROUP_CODE_TITLE, so the call lists the group
		// definitions themselves; e.g. g_code = "" returns the same groups as getGroupCodeList,
		// but inactive ones too and with the use_yn column.
		if(g_code == null || g_code.length() == 0){
			g_code = GROUP_CODE_TITLE;
		}
		
		int param_int = 2;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];

		query.append("SELECT company_id, code_group, code, code_content, etc, use_yn FROM ").append(hsvQuery.ENGINE_CODE_TABLE);
		// No use_yn filter here, unlike getGroupCodeList, so inactive codes come back as well,
		// with use_yn selected for the caller to show or filter.
		query.append("\nWHERE company_id=? AND code_group = ?").append("\nORDER BY company_id, code_group, code");
		paramType[0] = "String";
		paramType[1] = "String";
		paramValue[0] = c_id;
		paramValue[1] = g_code;
		
		return JC1QueryDo.getSqlResult(query_name, "hsv", query.toString(), paramType, paramValue);
	}
	
	/**
	 * 코드 정보
	 * @param c_id 회사코드
	 * @param g_code 그룹 코드
	 * @param code 구분 코드
	 * @return
	 * @throws Exception
	 */
	public static ArrayList getCodeContent(String c_id, String g_code, String code) throws Exception {
		String query_name = "getCodeContent";
		StringBuffer query = new StringBuffer();
		
		// Same fallback as getCodeListWithGoupCode: an empty group looks up a group-definition row
		// by its code.
		if(g_code == null || g_code.length() == 0) g_code = GROUP_CODE_TITLE;

		int param_int = 3;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];

		query.append("SELECT company_id, code_group, code, code_content, etc, use_yn FROM ").append(hsvQuery.ENGINE_CODE_TABLE);
		// Filters on the whole company, group and code key with no use_yn condition, so an
		// inactive code is still returned.
		query.append("\nWHERE company_id=? AND code_group = ? AND code = ?").append("\nORDER BY company_id, code_group, code");
		paramType[0] = "String";
		paramType[1] = "String";
		paramType[2] = "String";
		paramValue[0] = c_id;
		paramValue[1] = g_code;
		paramValue[2] = code;
		
		return JC1QueryDo.getSqlResult(query_name, "hsv", query.toString(), paramType, paramValue);
	}
	
	/**
	 * 해당 그룹 명이 존재하는가?
	 * @param c_id
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public static boolean isCodeGroupNameExist(String c_id, String name) throws Exception {
		String query_name = "isCodeGroupNameExist";
		StringBuffer query = new StringBuffer();
		
		int param_int = 3;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];

		query.append("SELECT code FROM ").append(hsvQuery.ENGINE_CODE_TABLE);
		// Compares code_content, the display name, not the code, so this asks whether an active
		// group in the company already carries the given name.
		query.append("\nWHERE company_id=? AND code_group = ?").append(" AND use_yn = 'Y' AND code_content = ?");
		paramType[0] = "String";
		paramType[1] = "String";
		paramType[2] = "String";
		paramValue[0] = c_id;
		paramValue[1] = GROUP_CODE_TITLE;
		paramValue[2] = name;
		
		ArrayList al = JC1QueryDo.getSqlResult(query_name, "hsv", query.toString(), paramType, paramValue);
		
		// Any matching row means true; a null result counts as no match. The list is emptied
		// before returning since only its size matters.
		if(al != null && al.size() > 0){
			al.clear();
			al = null;
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * 해당 코드가 중복되는가?
	 * @param c_id
	 * @param g_code
	 * @param code
	 * @return
	 * @throws Exception
	 */
	public static boolean isCodeExist(String c_id, String g_code, String code) throws Exception {
		String query_name = "isCodeExist";
		StringBuffer query = new StringBuffer();
		
		int param_int = 3;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];

		query.append("SELECT code FROM ").append(hsvQuery.ENGINE_CODE_TABLE);
		// Only active codes count as duplicates; a code set to use_yn = 'N' is not found here,
		// though setCodeInsert still sees it.
		query.append("\nWHERE company_id=? AND code_group = ?").append("\n  AND use_yn = 'Y' AND code = ?");
		paramType[0] = "String";
		paramType[1] = "String";
		paramType[2] = "String";
		paramValue[0] = c_id;
		paramValue[1] = g_code;
		paramValue[2] = code;
		
		ArrayList al = JC1QueryDo.getSqlResult(query_name, "hsv", query.toString(), paramType, paramValue);
		if(al != null && al.size() > 0){
			al.clear();
			al = null;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 코드 입력
	 */
	public static int setCodeInsert(String c_id, String g_code, String code, String name, String etc, String use_yn) {
		// Result codes: 0 inserted, 1 the insert changed no row, -1 an active row with this key
		// exists, -2 an inactive row with this key exists, -3 any exception. The lookup has no
		// use_yn filter, so a deactivated code blocks re-insertion rather than being reactivated.
		int ret = 0;
		String query_name = "setCodeInsert";
		StringBuffer query = new StringBuffer();
		try{	
			query.append("SELECT use_yn FROM ").append(hsvQuery.ENGINE_CODE_TABLE).append("\n WHERE company_id=? AND code_group = ? AND code = ?");
			int param_int = 3;
			String[] paramType = new String[param_int];
			String[] paramValue = new String[param_int];
			paramType[0] = "String";
			paramType[1] = "String";
			paramType[2] = "String";
			paramValue[0] = c_id;
			paramValue[1] = g_code;
			paramValue[2] = code;
			
			ArrayList al = JC1QueryDo.getSqlResult(query_name, "hsv", query.toString(), paramType, paramValue);
			if(al != null && al.size() > 0){
				// Element 0 of the first row is the use_yn column selected above; case is ignored,
				// so "y" also counts as active.
				String[] arr = (String[])al.get(0);
				if("Y".equalsIgnoreCase(arr[0])){
					ret = -1;
				}else{
					ret = -2;
				}
				al.clear();
				al = null;
			}else{//신규 입력
				// A fresh buffer is needed because the old one still holds the SELECT text.
				query = new StringBuffer();
				query.append("INSERT INTO ").append(hsvQuery.ENGINE_CODE_TABLE);
				// New rows always start active; the five values bind to the five placeholders in
				// column order.
				query.append(" (company_id, code_group, code, code_content, etc, use_yn)").append("\n VALUES(?, ?, ?, ?, ?, 'Y')");
				
				param_int = 5;
				paramType = new String[param_int];
				paramValue = new String[param_int];
				paramType[0] = "String";
				paramType[1] = "String";
				paramType[2] = "String";
				paramType[3] = "String";
				paramType[4] = "String";
				paramValue[0] = c_id;
				paramValue[1] = g_code;
				paramValue[2] = code;
				paramValue[3] = name;
				paramValue[4] = etc;
				
				int cnt = JC1QueryDo.setSqlExecute(query_name, "hsv", query.toString(), paramType, paramValue);
				// A zero count from the driver maps to 1, kept apart from the negative codes of
				// the duplicate and exception cases.
				if(cnt > 0){
					ret = 0;
				}else{
					ret = 1;
				}
			}
		}catch(Exception e){
			ret = -3;
		}
		return ret;
	}
	
	/**
	 * 코드 업데이트
	 */
	public static boolean setCodeUpdate(String c_id, String g_code, String code, String name, String etc, String use_yn){
		String query_name = "setCodeUpdate";
		StringBuffer query = new StringBuffer();
		
		try{
			// SET placeholders come before the key, so paramValue lists name, etc and use_yn ahead
			// of c_id, g_code and code; swapping the two groups would write key values into
			// content columns.
			query.append("UPDATE ").append(hsvQuery.ENGINE_CODE_TABLE).append("\nSET code_content = ?, etc = ?, use_yn = ?").append("\nWHERE company_id=? AND code_group = ? AND code = ?");
			
			int param_int = 6;
			String[] paramType = new String[param_int];
			String[] paramValue = new String[param_int];
			paramType[0] = "String";
			paramType[1] = "String";
			paramType[2] = "String";
			paramType[3] = "String";
			paramType[4] = "String";
			paramType[5] = "String";
			paramValue[0] = name;
			paramValue[1] = etc;
			paramValue[2] = use_yn;
			paramValue[3] = c_id;
			paramValue[4] = g_code;
			paramValue[5] = code;
			
			int cnt = JC1QueryDo.setSqlExecute(query_name, "hsv", query.toString(), paramType, paramValue);
			
			// False covers both an exception and an update that matched no row, so callers cannot
			// tell a missing key from a database error.
			if( cnt <= 0 ) return false;
		}catch (Exception e) {
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * 코드 삭제
	 * 
	 * @param c_id
	 * @param g_code
	 * @param code
	 * @return
	 */
	public static boolean setCodeDelete(String c_id, String g_code, String code) {
		String query_name = "setCodeDelete";
		StringBuffer query = new StringBuffer();
		
		try{
			int param_int = 4;
			String[] paramType = new String[param_int];
			String[] paramValue = new String[param_int];
			
			// Deleting a group definition also deactivates every code inside that group, since the
			// OR branch matches rows whose code_group equals the deleted code; e.g. g_code =
			// GROUP_CODE_TITLE with code = "ROLE" turns off the ROLE definition row and all ROLE
			// member codes. A null g_code throws here, is caught, and returns false.
			if(g_code.equals(GROUP_CODE_TITLE)){
				query.append("UPDATE ").append(hsvQuery.ENGINE_CODE_TABLE).append(" SET use_yn = 'N'").append(" WHERE company_id=? AND ((code_group = ? AND code = ?) OR code_group = ?)");
				paramType[0] = "String";
				paramType[1] = "String";
				paramType[2] = "String";
				paramType[3] = "String";
				paramValue[0] = c_id;
				paramValue[1] = g_code;
				paramValue[2] = code;
				paramValue[3] = code;
			}else{
				query.append("UPDATE ").append(hsvQuery.ENGINE_CODE_TABLE).append(" SET use_yn = 'N'").append(" WHERE company_id=? AND (code_group = ? AND code = ?)");
				// This branch has three placeholders, so the four-slot arrays made above are
				// replaced.
				param_int = 3;
				paramType = new String[param_int];
				paramValue = new String[param_int];
				paramType[0] = "String";
				paramType[1] = "String";
				paramType[2] = "String";
				paramValue[0] = c_id;
				paramValue[1] = g_code;
				paramValue[2] = code;
			}
			
			int cnt = JC1QueryDo.setSqlExecute(query_name, "hsv", query.toString(), paramType, paramValue);
			
			if( cnt <= 0 ) return false;
		}catch (Exception e) {
			return false;
		}
		return true;
	}
}
