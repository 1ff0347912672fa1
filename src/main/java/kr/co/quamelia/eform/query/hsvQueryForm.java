/*
 * Reads and writes form records in the form table through JC1QueryDo. Each method builds SQL text
 * plus parallel arrays of type tags and values, whose positions match the ? placeholders.
 * Registration can chain into hsvQueryGoods to create a goods record. Deletion checks the
 * goods-form link table first, then removes the form's files and its row. Readers build full paths
 * by prefixing the stored form_path and xml_path with HybridUtil.getFormPathFull of reg_date.
 * setFormTableCreate__ turns each form linked to a goods ID into a CREATE TABLE statement with one
 * column per applicable element.
 */
package kr.co.quamelia.eform.query;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.util.HybridUtil;
import kr.co.quamelia.eform.vo.ElementVo;
import kr.co.quamelia.eform.vo.FormVo;

/**
 * 양식 DB Query
 */
public class hsvQueryForm {
	/**
	 * 양식Insert(등록/수정)
	 * @param Hashtable
	 * @return int : result code
	 */
	public static int setFormInsert(Hashtable ht) throws Exception {
		int ret = -1;
		// Sized for the insert branch's nine columns; the update branch replaces both arrays with
		// six-slot ones.
		int param_int = 9;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];
		String gubun = "";
		String query = "";
		
		try {
			// gubun selects the statement: "I" inserts a new form and "U" updates an existing one,
			// with the comparison ignoring case.
			gubun = (String)ht.get("gubun");
			//***********************************************************************
			//1.양식 : 등록
			//***********************************************************************
			if("I".equalsIgnoreCase(gubun)) {
				// The type tag at index n describes the value at the same index, and both follow
				// the INSERT's placeholder order, so a new column must be added at the same
				// position in all three places.
				paramType[0] = "String";    //form_id
				paramType[1] = "String";    //form_name
				paramType[2] = "String";    //form_path
				paramType[3] = "String";    //xml_path
				paramType[4] = "Integer";   //use_yn(0:미사용 1:사용)
				paramType[5] = "Integer";   //form_version
				paramType[6] = "String";    //reg_date
				paramType[7] = "String";    //reg_id
				paramType[8] = "String";    //company_id
				
				paramValue[0] = (String)ht.get("form_id");
				paramValue[1] = (String)ht.get("form_name");
				paramValue[2] = (String)ht.get("form_path");
				paramValue[3] = (String)ht.get("xml_path");
				// Values are cast to String even where the tag says Integer, so callers must store
				// numbers as text in the Hashtable, e.g. "1" for use_yn.
				paramValue[4] = (String)ht.get("use_yn");    //(0:미사용 1:사용)
				paramValue[5] = (String)ht.get("form_version");
				paramValue[6] = (String)ht.get("reg_date");
				paramValue[7] = (String)ht.get("reg_id");
				paramValue[8] = (String)ht.get("company_id");
				
				query = "INSERT INTO "+hsvQuery.ENGINE_FORM_TABLE+" (form_id, form_name, form_path, xml_path, use_yn, form_version, reg_date, reg_id, company_id)"
					  + " VALUES (?,?,?,?,?,?,?,?,?)";
			}
			//***********************************************************************
			//2.양식 : 수정
			//***********************************************************************
			else if("U".equalsIgnoreCase(gubun)) {
				// The update binds six values; use_yn is forced to 1 and form_version is
				// incremented by one inside the SQL itself, so neither is read from the Hashtable.
				param_int = 6;
				paramType = new String[param_int];
				paramValue = new String[param_int];
				paramType[0] = "String";    //form_name
				paramType[1] = "String";    //form_path
				paramType[2] = "String";    //xml_path
				paramType[3] = "String";    //reg_date
				paramType[4] = "String";    //reg_id
				// form_id comes last because it binds the WHERE placeholder that follows the five
				// SET placeholders.
				paramType[5] = "String";    //form_id
				
				paramValue[0] = (String)ht.get("form_name");
				paramValue[1] = (String)ht.get("form_path");
				paramValue[2] = (String)ht.get("xml_path");
				paramValue[3] = (String)ht.get("reg_date");
				paramValue[4] = (String)ht.get("reg_id");
				paramValue[5] = (String)ht.get("form_id");
				
				//**UPDATE TABLE---------------------------------------
				query = "UPDATE "+hsvQuery.ENGINE_FORM_TABLE+" SET form_name=?, form_path=?, xml_path=?, use_yn=1, form_version=form_version+1, reg_date=?, reg_id=?"
					  + " WHERE form_id=?";
			}
		    // Both branches share this one execute call; its result becomes the method's return
		    // value and gates the goods step below.
		    ret = JC1QueryDo.setSqlExecute("setFormInsert", "hsv", query, paramType, paramValue);
		    
		    //---------------------------------------------------------------------
		    //3.양식 + 상품등록
		    //---------------------------------------------------------------------
		    if(ret > 0 && "I".equalsIgnoreCase(gubun)) {
		    	//------------------
		    	//상품자동생성 여부
		    	//------------------
		    	if("Y".equals((String)ht.get("gooods_reg"))) {
		    		// Goods auto-creation runs only after a successful insert (ret > 0) and only
		    		// when the "gooods_reg" key holds exactly "Y". The goods record reuses the
		    		// form's ID, registrant and company, with form_name as goods_name.
		    		Hashtable ht_goods = new Hashtable();
		    		try {
			    		ht_goods.put("form_id",  ht.get("form_id"));
			    		ht_goods.put("goods_name", ht.get("form_name"));
			    		ht_goods.put("reg_id",   ht.get("reg_id"));
			    		ht_goods.put("company_id", ht.get("company_id"));
						hsvQueryGoods.setGoodsInsert(ht_goods);
		    		} catch (Exception e) {
		    			// A goods failure is printed and swallowed, so the already-inserted form
		    			// still reports its insert result.
		    			e.printStackTrace();
		    		}
		    	}
		    }
		    
		    return ret;
		} catch (Exception e) {
			// Errors from the form statement are printed, then rethrown to the caller unchanged.
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * 양식 리스트 정보(marker는 HTML양식)
	 * @param String u_id  : 사용자ID
	 * @param String f_name: 양식이름
	 * @param String company: 회사ID
	 * @return ArrayList
	 */
	public static ArrayList getSearchForm(String u_id, String f_name, String company) throws Exception {
		// Passing an empty use_yn drops the usage filter, so this overload lists the company's
		// forms whatever their use_yn.
		return getSearchForm(u_id, f_name, "", company);
	}
	
	/**
	 * 양식 리스트 정보(marker는 HTML양식)
	 * @param String u_id  : 사용자ID
	 * @param String f_name: 양식이름
	 * @param String use_yn: 사용여부
	 * @param String company: 회사ID
	 * @return ArrayList
	 */
	public static ArrayList getSearchForm(String u_id, String f_name, String use_yn, String company) throws Exception {
		// Starts at one for the mandatory company_id placeholder, and each non-empty optional
		// filter adds one. f_name and use_yn must be non-null because length() is called on them;
		// an empty string disables that filter.
		int param_int = 1;
		String[] paramType = null;
		String[] paramValue = null;
		StringBuffer query = new StringBuffer();
		String strWhere = "";
		
		//1.WHERE조건설정
		if(f_name.length() > 0) {
			++param_int;
			strWhere += "\n AND form_name LIKE ?";
		}
		if(use_yn.length() > 0) {
			++param_int;
			strWhere += "\n AND use_yn= ?";
		}

		//2.Param할당
		//-------------------------------------------------------------------------
		paramType = new String[param_int];
		paramValue = new String[param_int];
		// Slot 0 always binds company_id because WHERE company_id=? comes first; the optional
		// filters follow in the order they were appended to strWhere.
		paramType[0] = "String";
		paramValue[0] = company;
		int idx = 1;

		//-----------------------------
		//2-1.Param 할당 [WHERE 이하] 
		//-----------------------------
		if(f_name.length() > 0) {
			paramType[idx] = "String";
			// The name filter matches anywhere in form_name. For example, f_name "tax" with use_yn
			// "1" binds company, "%tax%" and "1" to three placeholders.
			paramValue[idx] = "%"+f_name+"%";
			++idx;
		}
		if(use_yn.length() > 0) {
			paramType[idx] = "String";
			paramValue[idx] = use_yn;
		}		
		
		//3.Query설정
		//-------------------------------------------------------------------------
		query.append("SELECT form_id, form_name, form_path, xml_path, use_yn, form_version, reg_date, reg_id")
             .append("\nFROM ").append(hsvQuery.ENGINE_FORM_TABLE)
             .append("\nWHERE company_id=?")
             .append(strWhere)
             .append("\n ORDER BY reg_date DESC, form_name");
		
		// Each returned row follows the SELECT column order; rows come newest registration first,
		// then by name.
		return JC1QueryDo.getSqlResult("getSearchForm", "hsv", query.toString(), paramType, paramValue);
	}

	/**
	 * 양식INFO
	 * @param String company   : 회사ID
	 * @param String f_id      : 양식ID
	 * @return FormVo
	 */
	public static FormVo getFormInfo(String company, String f_id) throws Exception {
		StringBuffer query = new StringBuffer();
		FormVo vo = new FormVo();
		String[] arr = null;
		String[] paramType = null;
		String[] paramValue = null;
		ArrayList al = null;
		int param_int = 2; //FORM_ID, COMPANY_ID
		
		paramType = new String[param_int];
		paramValue = new String[param_int];
		paramType[0] = "String";
		paramType[1] = "String";

		// form_id binds first and company second, matching WHERE form_id=? AND company_id=?.
		paramValue[0] = f_id;
		paramValue[1] = company;
		
		//2.Query설정
		//-------------------------------------------------------------------------
		query.append("SELECT form_id, form_name, form_path, xml_path, use_yn, form_version, reg_date, reg_id, company_id")
             .append("\n FROM ").append(hsvQuery.ENGINE_FORM_TABLE)
    		 .append("\n WHERE form_id=? AND company_id=?");

		al = JC1QueryDo.getSqlResult("getFormInfo", "hsv", query.toString(), paramType, paramValue);

		//----------------
		//VO형태로 변환
		//----------------
		if(al != null && al.size() > 0) {
			// Only the first row is used; it is a String array indexed by SELECT order, from 0
			// form_id to 8 company_id.
			arr = (String[])al.get(0);

			vo.setFormID(arr[0]);
			vo.setFormName(arr[1]);
			// Both file paths prefix the stored path with HybridUtil.getFormPathFull of reg_date
			// (index 6), so the prefix depends on the row's reg_date.
			vo.setFormPath(HybridUtil.getFormPathFull(arr[6])+arr[2]);
			vo.setXMLPath(HybridUtil.getFormPathFull(arr[6])+arr[3]);
			vo.setUseYN(arr[4]);
			vo.setFormVersion(arr[5]);
			vo.setRegDate(arr[6]);
			vo.setRegID(arr[7]);
			vo.setCompanyID(arr[8]);
			
			//------------
			//해제
			//------------
			al.clear();
		}
		// When no row matches, the FormVo is returned with none of its setters called rather than
		// null.
		return vo;
	}
	
	/**
	 * 상품별 양식 리스트
	 * @param String company_id : 회사ID
	 * @param String u_id       : 사용자ID
	 * @param String g_id       : 상품ID
	 * @return ArrayList<FormVo>
	 */
	public static ArrayList<FormVo> getGoodsFormInfo(String company_id, String u_id, String g_id) throws Exception {
		// Returned even when the query finds nothing, so callers get an empty list instead of
		// null.
		ArrayList r_al = new ArrayList();
		ArrayList al = null;
		StringBuffer query = new StringBuffer();
		String[] arr = null;
		String[] paramType = null;
		String[] paramValue = null;
		int param_int = 2; //COMPANY_ID, g_id
		FormVo vo = null;
		
		paramType = new String[param_int];
		paramValue = new String[param_int];
		paramType[0] = "String";
		paramType[1] = "String";

		paramValue[0] = company_id;
		paramValue[1] = g_id;

		//2.Query설정
		//-------------------------------------------------------------------------
		query.append("SELECT a.form_id, a.form_name, a.form_path, a.xml_path, a.use_yn, a.form_version, a.reg_date, a.reg_id, b.seq")
             .append("\nFROM ").append(hsvQuery.ENGINE_FORM_TABLE).append(" a ")
             .append("\nLEFT OUTER JOIN ").append(hsvQuery.ENGINE_GOODS_S_TABLE).append(" b")
             .append("\n    ON a.form_id = b.form_id ")
             .append("\nWHERE a.company_id=? AND b.goods_id=? ORDER BY b.seq");
		
		al = JC1QueryDo.getSqlResult("getFormInfo", "hsv", query.toString(), paramType, paramValue);

		//----------------
		//VO형태로 변환
		//----------------
		if(al != null && al.size() > 0) {
			// Reads and removes the head element len times, draining al in query order (b.seq
			// ascending), so the result keeps the goods' form sequence.
			int len = al.size();
			for (int i = 0; i < len; i++) {
				arr = (String[])al.get(0);
				al.remove(0);
				
				vo = new FormVo();
				vo.setFormID(arr[0]);
				vo.setFormName(arr[1]);
				vo.setFormPath(HybridUtil.getFormPathFull(arr[6])+arr[2]);
				vo.setXMLPath(HybridUtil.getFormPathFull(arr[6])+arr[3]);
				vo.setUseYN(arr[4]);
				vo.setFormVersion(arr[5]);
				vo.setRegDate(arr[6]);
				vo.setRegID(arr[7]);
				
				// seq comes from the goods-form link table (index 8) and gives the form's position
				// within the goods.
				vo.setSEQ(arr[8]);

				r_al.add(vo);
			}
			
			//------------
			//해제
			//------------
			al.clear();
			return r_al;
		}
		return r_al;
	}
	
	/**
	 * 양식삭제(해당 양식을 이용한 상품이 존재 하면 삭제 불가)
	 * @param String id    : 사용자ID
	 * @param String key   : 양식ID
	 * @return int
	 */
	public static int setFormDelete(String id, String key) throws Exception {
		int param_int = 1;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];
		ArrayList al = null;
		String[] arr = null;
		
		try {
			// The first lookup binds only form_id; any row in the goods-form link table blocks
			// deletion.
			paramType[0] = "String";
			paramValue[0] = key;
			
			//1.양식이 상품에 정의 되었는지 확인
			//---------------------------
			al = JC1QueryDo.getSqlResult("setFormDelete", "hsv", "SELECT 1 FROM "+hsvQuery.ENGINE_GOODS_S_TABLE+" WHERE form_id=?", paramType, paramValue);
			
			if(al != null && al.size() > 0) {
				al.clear();
		        // Deletion is refused by throwing, with the two property messages joined by a
		        // space; no file or row has been touched yet.
		        throw new Exception(EformPropertyList.MESSAGE.MSG_GOODS_CAN_NOT_DELETE + " " + EformPropertyList.MESSAGE.MSG_GOODS_PRE_DELETE);
	        }
			
			//----------------------------------
			//2.FILE삭제(jsp및 xml파일 삭제)
			//----------------------------------
			al = JC1QueryDo.getSqlResult("setFormDelete", "hsv", "SELECT form_path, xml_path, reg_date FROM "+hsvQuery.ENGINE_FORM_TABLE+" WHERE form_id=? AND reg_id=?", new String[]{"String", "String"}, new String[]{key, id});
			if(al != null && al.size() > 0) {
				arr = (String[])al.get(0);
				try {
					// File deletion errors are ignored, so the row delete below still runs even if
					// a file cannot be removed.
					JC1FileUtil.deleteFiles(HybridUtil.getFormPathFull(arr[2])+arr[0]);
					JC1FileUtil.deleteFiles(HybridUtil.getFormPathFull(arr[2])+arr[1]);
				} catch (Exception e) {
				}
				al.clear();
			}

			//---------------------
			//3.양식 : 삭제
			//---------------------
			param_int = 2;
			paramType = new String[param_int];
			paramValue = new String[param_int];
			paramType[0] = "String";
			paramType[1] = "String";

			paramValue[0] = key;
			paramValue[1] = id;
		    // The row delete uses the same form_id and reg_id pair, so it matches no row for a
		    // user other than the registrant. Its result is whatever setSqlExecute reports.
		    return JC1QueryDo.setSqlExecute("setFormDelete", "hsv", "DELETE FROM "+hsvQuery.ENGINE_FORM_TABLE+" WHERE form_id=? AND reg_id=?", paramType, paramValue);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Clears whichever result list was last assigned, on success and on failure alike.
			if(al != null) al.clear();
		}
	}  
	
	/**
	 * 양식항목별 양식VALUE값 테이블생성
	 * @param String company_id : 회사ID
	 * @param String g_id       : 상품ID
	 * @return int
	 */
	public static int setFormTableCreate__(String company_id, String g_id) throws Exception {
		ArrayList al = null;
		ArrayList al_ele = null;
		int len_ele = 0;
		ElementVo vo = null;
		String[] arr = null;
		String form_id = "";
		StringBuffer query = new StringBuffer();
		int param_int = 2;
		String[] paramType = new String[param_int];
		String[] paramValue = new String[param_int];
		
		try {
			//1.양식 리스트 추출(상품에 해당되는 양식)
			//----------------------------------
			query.append("SELECT a.form_id, a.xml_path")
				 .append("\nFROM ").append(hsvQuery.ENGINE_FORM_TABLE).append(" a, ").append(hsvQuery.ENGINE_GOODS_S_TABLE).append(" b")
				 .append("\nWHERE b.goods_id=? AND a.company_id=? AND a.form_id=b.form_id");
			
			paramType[0] = "String";
			paramType[1] = "String";

			// The goods ID binds first, matching b.goods_id=? before a.company_id=?.
			paramValue[0] = g_id;
			paramValue[1] = company_id;
			
			al = JC1QueryDo.getSqlResult("setFormTableCreate", "hsv", query.toString(), paramType, paramValue);
			
			//--------------------------------------------------
			//2.양식별 element정보를 이용하여 테이블 CREATE문장 생성
			//--------------------------------------------------
			if(al != null && al.size() > 0) {
				// Each iteration takes and removes the head of al, so every linked form is
				// processed once, in query order.
				int len = al.size();
				boolean table_create = false;
				for (int i = 0; i < len; i++) {
					// Reset for each form; a table is created only if at least one element of that
					// form qualifies as form data.
					table_create = false;  //table 생성 적용여부
					
					query = new StringBuffer();
					query.append("CREATE TABLE jc1_");
					
					arr = (String[])al.get(0);
					al.remove(0);
					form_id = arr[0];
					// The table name is jc1_ plus the lower-cased form_id, e.g. form F01 gives
					// jc1_f01. It starts with company_id and goods_id columns, with the column
					// text passed through hsvQuery.getTableType4DB before being appended.
					query.append(form_id.toLowerCase()).append(hsvQuery.getTableType4DB("(company_id varchar2(30), goods_id varchar2(20)"));
					
					//element별 컬럼 적용
					//----------------
					//-1.양식 정의
					//-----------------
					al_ele = HybridUtil.getFormElements(company_id, form_id);

					// A null element list counts as zero elements, which leaves only the base
					// columns and skips creation.
					len_ele = (al_ele != null) ? al_ele.size() : 0;
					for (int j = 0; j < len_ele; j++) {
						vo = (ElementVo)al_ele.get(0);
						al_ele.remove(0);

						//---------------------------------------------------
						//FORM DATA 적용 여부
						//---------------------------------------------------
						if(HybridUtil.isFormDataApply(vo.getElementType())) {
							// Each qualifying element adds a back-quoted column named after the
							// element. For example, elements name and addr of F01 yield jc1_f01
							// with company_id, goods_id, name and addr.
							query.append("\n, `").append(vo.getElementName()).append(hsvQuery.getTableType4DB("` varchar2(256)"));
							table_create = true;
						}
					}
					query.append(")");

					System.out.println("[hsvQueryForm] 1.query="+query.toString());
					
					//------------
					//3.CREATE
					//------------
					try {
						// A failed CREATE is printed and the loop moves on, so one failing
						// statement does not stop the remaining forms.
						if(table_create)
							JC1QueryDo.setSqlExecute("setFormTableCreate", "hsv", query.toString(), null, null);
					} catch (Exception e) {
						e.printStackTrace();
						//오류나도 계속
					}
				}
				// Returns 1 whether or not any table was created; only exceptions outside the
				// per-form CREATE reach the caller.
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if(al != null) al.clear();
		}
		return 1;
	}
}
