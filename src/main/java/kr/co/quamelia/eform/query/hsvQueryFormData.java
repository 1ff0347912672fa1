/*
 * Stores and searches per-element form values in a company-specific data table, named by
 * ENGINE_FORM_DATA_TABLE with "@1" replaced by the company ID. setFormDataInsert writes one row
 * per applicable element of a submission through a JDBC batch on a pooled connection.
 * getSearchFormData uses getInQueryParsing, getQueryParsing and escapeLiteral to turn a line-based
 * condition text into a WHERE clause over ele_name and ele_value. That clause is joined to the UA
 * master and user tables.
 */
package kr.co.quamelia.eform.query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;

import kr.co.quamelia.dbpool.JC1ConnectionPool;
import kr.co.quamelia.dbpool.JC1LoggableStatement;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.util.HybridUtil;
import kr.co.quamelia.eform.vo.ElementVo;
import kr.co.quamelia.eform.vo.SubVo;

/**
 * 문서관리 - 양식별 데이터 관리
 */
public class hsvQueryFormData {
	/**
	 * 양식별 데이터 저장
	 * @param String company_id     : 회사ID
	 * @param SubVo vo              : 서브데이터 INFO
	 */
		public static void setFormDataInsert(String company_id, SubVo vo) throws Exception {
		Connection con = null;
		PreparedStatement ps_ins = null;
		StringBuffer query = new StringBuffer();
		ArrayList<ElementVo> al = null;
		ElementVo vo_ele = null;
		int idx = 0;
		int len = 0;
		int apply_cnt = 0; //apply 적용할 element가 1개이상 있으면 1건 이상 저장
		
		try {
			// A null connection ends the method silently, with nothing written and no exception.
			con = JC1ConnectionPool.getConnection("hsv");
			if(con == null) {
				return;
			}

			al = HybridUtil.getFormData(company_id, vo);
			if(al != null && al.size() > 0) {
				// company_id is spliced into the table name as text, so each company writes to its
				// own table.
				query.append("INSERT INTO ").append(hsvQuery.ENGINE_FORM_DATA_TABLE.replaceAll("@1", company_id))
	            	 .append(" (ua_id, step, form_id, ele_name, ele_value) VALUES (?,?,?,?,?)");
                ps_ins = new JC1LoggableStatement(con, query.toString());
                
				len = al.size();
				// Drains al from the head. Only elements whose type passes isFormDataApply join
				// the batch, each bound as ua_id, step, form_id, ele_name, ele_value in
				// placeholder order.
				for (int i = 0; i < len; i++) {
					vo_ele = al.get(0);
					al.remove(0);

					//---------------------------------------------------
					//FORM DATA 적용 여부
					//---------------------------------------------------
					if(HybridUtil.isFormDataApply(vo_ele.getElementType())) {
						idx = 0;
						ps_ins.setString(++idx, vo.getUaID());
						ps_ins.setInt(++idx, vo.getStep());
						ps_ins.setString(++idx, vo_ele.getFormID());
						ps_ins.setString(++idx, vo_ele.getElementName());
						ps_ins.setString(++idx, vo_ele.getElementValue());
		            	ps_ins.addBatch();
		            	++apply_cnt;
					}
				}
				// The batch runs only if at least one element qualified, so a form with no data
				// elements issues no statement.
				if(apply_cnt > 0) ps_ins.executeBatch();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			//**DB-CLOSE
			try {
				// Statement and connection are closed independently, each ignoring its own error,
				// so a failed statement close still reaches closeCon.
				if(ps_ins != null)	ps_ins.close();
			} catch (Exception ex) {
			}
			try {
				JC1ConnectionPool.closeCon(con);
			} catch (Exception e) {
			}
			con = null;
		}
	}
	
	/**
	 * 서브데이터 검색 List(마커적용:폼양식)
	 * @param String company_id     : 회사ID
	 * @param String in_where_query : 쿼리 문장(IN_QUERY 파씽대상)
	 * @return ArrayList
	 * @throws Exception
	 */
	public static ArrayList getSearchFormData(String company_id, String in_where_query) throws Exception {
		int param_int = 1;
		String[] paramType = null;
		String[] paramValue = null;
		StringBuffer query = new StringBuffer();
		
		paramType = new String[param_int];
		paramValue = new String[param_int];

		//-------------------------------------------------------------------------
		//2.회사인증
		//-------------------------------------------------------------------------
		paramType[0] = "String";
		
		// This is the only bound value and matches a.company_id=?. The parsed conditions are
		// written into the SQL as quoted literals, not placeholders.
		paramValue[0] = company_id;
		
		//-------------------------------------------------------------------------
		//3.WHERE절 적용(IN_QUERY파씽)
		//-------------------------------------------------------------------------
		StringBuffer where_query = new StringBuffer();
		where_query.append(getInQueryParsing(in_where_query));
		
		query.append("SELECT DISTINCT a.ua_id, a.step, a.goods_id, a.doc_name, a.reg_date, a.reg_time, b.u_name, a.memo, a.status, a.xml_count, a.hash, a.reg_id, a.val1, a.val2, a.val3, a.val4, a.val5") 
		     .append("\nFROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" a, ").append(hsvQuery.ENGINE_USER_TABLE).append(" b, ")
		     .append(hsvQuery.ENGINE_FORM_DATA_TABLE.replaceAll("@1", company_id)).append(" c")
		     .append("\nWHERE ").append(where_query)
		     .append("\n    AND a.ua_id=c.ua_id")
		     .append("\n    AND a.step=c.step")
		     .append("\n    AND a.company_id=?")
		     .append("\n    AND a.reg_id=b.u_id")
		     .append("\nORDER BY a.ua_id, a.step, a.reg_date DESC, a.reg_time DESC");
		
		// One form-data row exists per element, so a document can join several times; DISTINCT
		// collapses these identical result rows.
		return JC1QueryDo.getSqlResult("getSearchFormData", "hsv", query.toString(), paramType, paramValue);
	}
	
	//--------------------------------------------------------------------------------------------------------------------
	//***************************
	// 서브데이타 SEARCH 쿼리 파씽
	//***************************
	private static String getInQueryParsing(String in_str) {
		StringBuffer where_query = new StringBuffer();
		String[] arr_value = null;
		String[] arr = null;
		int len = 0;
		String tmp = "";  //AND, OR
		int ipos = -1;

		//element별 array생성
		//---------------------
		arr = in_str.split("\n");
		len = arr.length;

		for (int i = 0; i < len; i++) {
			//-----------
			//BEFORE/AND
			//-----------
			tmp = "";
			ipos = arr[i].indexOf("AND");
			if(ipos >= 0) {
				tmp = "AND";
				arr[i] = arr[i].substring(ipos+3);				
			}
			// Checked after AND, so a line holding both keywords is cut again after OR and joins
			// with OR.
			ipos = arr[i].indexOf("OR");
			if(ipos >= 0) {
				tmp = "OR";  //연결자 : OR
				arr[i] = arr[i].substring(ipos+2);	//'OR'뒷부분    : 쿼리로 파씽
			}
			if(i != 0) where_query.append(" ").append(tmp).append(" "); //AND(OR) XXXX=... 로 쿼리의 문장 SETTING
			
			//-----------
			// LIKE
			//-----------			
			if(arr[i].toLowerCase().indexOf("like") >= 0) {
				// e.g. "name like kim" gives ele_name='name' AND ele_value LIKE '%kim%', with no
				// surrounding parentheses.
				arr_value = arr[i].split("like");

				//ele_name, ele_value   
				//---------------------
				where_query.append(" ele_name='").append(escapeLiteral(arr_value[0].trim())).append("' AND ele_value")
						   .append(" LIKE ")
					       .append("'%").append(escapeLiteral(arr_value[1].trim())).append("%'");
			}
			//-----------------------
			// '<>' '>='/'<=' '=' '>' '<'
			//-----------------------
			else {
				// Two-character operators are tested before =, > and < because ">=" also contains
				// "=" and ">". The test is > 0, so the operator cannot be the line's first
				// character. For example, "age>=30" becomes (ele_name='age' AND ele_value >=
				// '30').
				if(arr[i].indexOf("<>") > 0) where_query.append(getQueryParsing("<>", arr[i]));
				else if(arr[i].indexOf(">=") > 0) where_query.append(getQueryParsing(">=", arr[i]));
				else if(arr[i].indexOf("<=") > 0) where_query.append(getQueryParsing("<=", arr[i]));
				else if(arr[i].indexOf("=") > 0) where_query.append(getQueryParsing("=", arr[i]));
				else if(arr[i].indexOf(">") > 0) where_query.append(getQueryParsing(">", arr[i]));
				else if(arr[i].indexOf("<") > 0) where_query.append(getQueryParsing("<", arr[i]));
			}
		}
		return where_query.toString();
	}
	private static String getQueryParsing(String gubun, String val) {
		StringBuffer query = new StringBuffer();
		// Only the first two pieces of the split are used, both trimmed and quote-escaped.
		String[] arr_value = val.split(gubun);
		query.append("(ele_name='").append(escapeLiteral(arr_value[0].trim())).append("' AND ele_value ").append(gubun).append(" '").append(escapeLiteral(arr_value[1].trim())).append("')");
		
		return query.toString();
	}
	
	//SQL 문자열 리터럴 안의 작은따옴표 이스케이프
	private static String escapeLiteral(String str) {
		// Doubling each quote keeps the value inside its literal, e.g. O'Neil becomes O''Neil.
		return str.replace("'", "''");
	}
}
