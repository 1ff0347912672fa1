/*
 * Reads and writes the sub table, which lists the forms for each ua_id and step in seq order, and
 * turns its rows into XML file paths. setSubInsert stores the rows and creates matching form data
 * through hsvQueryFormData. getFormList returns form IDs. The two getFormPathList versions join
 * the master table and use HybridUtil to build paths from its reg_date. Each loop takes rows from
 * the head of its list and removes them, so those lists are emptied as they are read.
 */
package kr.co.quamelia.eform.query;

import java.util.ArrayList;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.util.HybridUtil;
import kr.co.quamelia.eform.vo.SubVo;

/**
 * SQL문을 생성, 결과값을 리턴
 */
public class hsvQuerySub {
	
	/**
	 * 문서번호별 결제테이블(sub) 데이터 입력
	 * @param company_id : 회사 ID
	 * @param al : 입력할 SubVo 목록
	 */
	public static void setSubInsert(String company_id, ArrayList<SubVo> al) throws Exception {
    	SubVo vo = null;
    	StringBuffer query = new StringBuffer();
    	
    	int param_int = 4;
    	String[] paramType = new String[param_int];
    	String[] paramValue = new String[param_int];

    	try {
    		// 데이터 처리시 파라미터 타입이 고정되어있기 때문에 타입은 첫번째에 바로셋팅
    		paramType[0] = "String";
			paramType[1] = "Integer";
			paramType[2] = "Integer";
			paramType[3] = "String";
    		
    		// 문서번호별 결제테이블(sub) insert query
        	query.append("INSERT INTO ").append(hsvQuery.ENGINE_UA_SUB_TABLE).append(" (ua_id, step, seq, form_id)").
        		append("\n VALUES (?,?,?,?)");

        	int len = 0;
        	
        	if (al != null && al.size() > 0) {
				len = al.size();

				for (int i = 0; i < len; i++) {
					// A new value array for each row keeps the previous row's values out of the
					// next call; the type array is shared because every row has the same column
					// types.
					paramValue = new String[param_int];
					
					// Rows are taken from the front of the caller's list, and the finally block
					// clears whatever remains, so the caller's list is empty after this method
					// returns or throws.
					vo = al.get(0);
					al.remove(0);
					
					paramValue[0] = vo.getUaID();
					paramValue[1] = String.valueOf(vo.getStep());
					paramValue[2] = String.valueOf(vo.getSeq());
					paramValue[3] = vo.getFormID();
					
					JC1QueryDo.setSqlExecute("setSubInsert", "hsv", query.toString(), paramType, paramValue);
					
					// 가데이터 생성
					try {
						// A failure while creating form data is only printed, so the sub row stays
						// inserted and the loop goes on; a failed INSERT is rethrown instead and
						// stops the remaining rows.
						hsvQueryFormData.setFormDataInsert(company_id, vo);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (al != null)	al.clear();
			al = null;
		}
    }
	
	/**
	 * 결제문서번호별 그룹(폼ID) 조회하는 쿼리 생성, 결과값를 리턴
	 * @param ua_id : uaid 값
	 * @param step : 결제번호
	 * @return ArrayList(formID)
	 */
    public static ArrayList<String[]> getFormList(String ua_id, int step) throws Exception {
    	StringBuffer query = new StringBuffer();
    	
    	int param_int = 2;
    	String[] paramType = null;
    	String[] paramValue = null;

    	paramType = new String[param_int];
		paramValue = new String[param_int];

		paramType[0] = "String";
		paramType[1] = "Integer";

		paramValue[0] = ua_id;
		paramValue[1] = String.valueOf(step);

		query.append("SELECT form_id ").
    		append("\nFROM ").append(hsvQuery.ENGINE_UA_SUB_TABLE).
    		append("\nWHERE ua_id=?").
    		append("\n    AND step=?").
    		append("\nORDER BY ua_id, step, seq");
        
        // Each row is a one-element String[] holding form_id, in seq order.
        return JC1QueryDo.getSqlResult("getFormList", "hsv", query.toString(), paramType, paramValue);
    }    
    
    /**
     * 결재시작시 결재에 필요한 폼의 경로 리스트를 리턴
     * @param ua_id
     * @param step
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public static ArrayList<String> getFormPathList(String ua_id, int step) throws Exception {
    	ArrayList al_ret = new ArrayList();
    	StringBuffer query = new StringBuffer();

    	int param_int = 2;
    	String[] paramType = null;
    	String[] paramValue = null;
    	
    	// 업무조회 조건 설정
		paramType = new String[param_int];
		paramValue = new String[param_int];

		paramType[0] = "String";	// ua_id
		paramType[1] = "Integer";	// udl_step

		paramValue[0] = ua_id;
		paramValue[1] = String.valueOf(step);

		// The ua_id and step filters sit in the LEFT JOIN's ON clause, but the WHERE equality
		// drops rows without a matching master row, so only sub rows of that ua_id and step that
		// have a master row with the same ua_id and step come back.
		query.append("SELECT a.ua_id, a.step, a.seq, a.form_id, b.reg_date ").
			append("\nFROM " ).append(hsvQuery.ENGINE_UA_SUB_TABLE).append(" a").
			append("\nLEFT JOIN ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" b").
			append("\n  ON a.ua_id=? AND a.step=? AND b.step=a.step").
			append("\nWHERE  a.ua_id = b.ua_id").
			append("\nORDER BY a.ua_id, a.step, a.seq");

		ArrayList al = JC1QueryDo.getSqlResult("getFormPathList", "hsv", query.toString(), paramType, paramValue);

		if (al != null && al.size() > 0) {
		    String[] arr = null;
		    String form_id = "";
		    int len = al.size();

		    for (int i = 0; i < len; i++) {
			    arr = (String[])al.get(0);
			    al.remove(0);

			    // Each path is the data directory for the master reg_date (arr[4]) followed by the
			    // XML file name built from ua_id, step and seq, one path per form in seq order.
			    al_ret.add(HybridUtil.getDataPath(arr[4]) +
					       HybridUtil.getEFormFileName(arr[0], Integer.parseInt(arr[1]), Integer.parseInt(arr[2]), EformPropertyList.FILE_GUBUN_XML)
			    					   );
			}
		}

		return al_ret;
    }
    
	/**
	 * 문서번호별 결제테이블(sub)에서 폼ID로 데이터 수정, 삭제할 폼의 경로를 리턴
	 * @param ua_id
	 * @param step
	 * @param docnno
	 * @return
	 * @throws Exception
	 */
	public static String getFormPathList(String ua_id, int step, String docnno) throws Exception {
		// Runs the same query as the list version with form_id = docnno added; result keeps the
		// path of the last row in seq order and stays empty when nothing matches.
		String result = "";
		StringBuffer query = new StringBuffer();
		
		int param_int = 3;
		String[] paramType = null;
		String[] paramValue = null;
		
		// 업무조회 조건 설정
		paramType = new String[param_int];
		paramValue = new String[param_int];

		paramType[0] = "String";	// ua_id
		paramType[1] = "Integer";	// udl_step
		paramType[2] = "String";	// docn_no

		paramValue[0] = ua_id;
		paramValue[1] = String.valueOf(step);
		paramValue[2] = docnno;

		query.append("SELECT a.ua_id, a.step, a.seq, a.form_id, b.reg_date ").
			append("\nFROM " ).append(hsvQuery.ENGINE_UA_SUB_TABLE).append(" a").
			append("\nLEFT JOIN ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" b").
			append("\n  ON a.ua_id=? AND a.step=? And a.form_id = ? AND b.step=a.step").
			append("\nWHERE  a.ua_id = b.ua_id").
			append("\nORDER BY a.ua_id, a.step, a.seq");

		ArrayList al = JC1QueryDo.getSqlResult("getFormPathList", "hsv", query.toString(), paramType, paramValue);

		if (al != null && al.size() > 0) {
			String[] arr = null;
			String form_id = "";
			int len = al.size();

			for (int i = 0; i < len; i++) {
				arr = (String[])al.get(0);
				al.remove(0);

				result = HybridUtil.getDataPath(arr[4]) + HybridUtil.getEFormFileName(arr[0], Integer.parseInt(arr[1]), Integer.parseInt(arr[2]), EformPropertyList.FILE_GUBUN_XML);
			}
		}

		return result;
	}
}
