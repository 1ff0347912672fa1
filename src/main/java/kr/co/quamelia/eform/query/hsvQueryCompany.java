/*
 * Writes and reads company rows in hsvQuery.ENGINE_COMPANY_TABLE through JC1QueryDo, returning
 * record sets or value objects. A successful write also runs setup in other query classes: an
 * organization entry through hsvQueryOrg, the two default groups from hsvQueryCode.GROUP_CODE, and
 * a per-company form data table through hsvQuery. Searching narrows results to the caller's own
 * company unless the caller's id hashes to one fixed digest.
 */
package kr.co.quamelia.eform.query;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.dbpool.vo.jRecordSet;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.GoodsWorkFlowVo;

public class hsvQueryCompany {
	/***************************************************************************
	 * 회사정보 설정전용 SQL 조립 저장 모듈
	 ***************************************************************************/
	private static Jc1LoggerManager Logger = Jc1LoggerManager.getJc1Logger(hsvQueryCompany.class);
    
    /**
     * 회사정보 입력
     * setCompanyInsert
	 * @param upd 업데이트 얼부
	 * @param u_id
	 * @param ht
	 * @return
	 * @throws Exception
	 */
    public static int setCompanyInsert(String upd, String u_id, Hashtable ht) throws Exception {
        String query_name = "setCompanyInsert";
        // Holds the affected row count from the insert or update, which is what callers receive.
        int iret = -1;
        StringBuffer query = new StringBuffer();
        int param_int = 4;
        String[] paramType = null;
        String[] paramValue = null;
        try {
        	paramType = new String[param_int];
        	paramValue = new String[param_int];
        	paramType[0] = "String";
    	    paramType[1] = "String";
    	    paramType[2] = "String";
    	    paramType[3] = "String";
    	    
    	    // upd "u" updates the existing company; any other value, null included, inserts. The
    	    // value order differs per branch because company_id is the last placeholder in the
    	    // UPDATE but the first in the INSERT.
    	    if("u".equals(upd)){
    	    	paramValue[0] = (String)ht.get("company_name");
    	        paramValue[1] = (String)ht.get("address");
    	        paramValue[2] = (String)ht.get("email");
    	        paramValue[3] = (String)ht.get("company_id");
    	    	query.append("UPDATE ").append(hsvQuery.ENGINE_COMPANY_TABLE);
    	    	query.append("\n").append("SET company_name=?").append("\n").append(", address=?").append("\n").append(", email=?").append("\n").append("WHERE company_id=?");
    	    }else{
    	    	paramValue[0] = (String)ht.get("company_id");
    	        paramValue[1] = (String)ht.get("company_name");
    	        paramValue[2] = (String)ht.get("address");
    	        paramValue[3] = (String)ht.get("email");
    	        query.append("INSERT INTO ").append(hsvQuery.ENGINE_COMPANY_TABLE).append(" (company_id, company_name, address, email) VALUES (?,?,?,?)");
    	    }
    	    
    	    iret = JC1QueryDo.setSqlExecute(query_name, "hsv", query.toString(), paramType, paramValue);
    	    // Setup runs after any successful write, updates included; on an update setCodeInsert
    	    // simply returns -1 for the existing active groups, which is ignored. Each step has
    	    // its own try so one failure does not stop the others or the return.
    	    if(iret > 0){//회사 서브 테이블 등록
    	    	try{
	    	    	hsvQueryOrg.setOrgMngt("I", (String)ht.get("company_id"), (String)ht.get("company_id"), (String)ht.get("company_name"), (String)ht.get("company_id"));//조직트리에 회사 루트명 표시..
    	    	}catch (Exception e) {}
    	    	
    	    	//등록된 회사에 기본 코드 설정
    	    	try{
    	    		// Registers POSITION and ROLE as group definitions under GROUP_CODE_TITLE,
    	    		// each name serving as both code and display name; setCodeInsert reports
    	    		// problems through its return code, which is not checked here.
    	    		hsvQueryCode.setCodeInsert((String)ht.get("company_id"), hsvQueryCode.GROUP_CODE_TITLE, hsvQueryCode.GROUP_CODE_TITLE_POSITION, hsvQueryCode.GROUP_CODE_TITLE_POSITION, "", "Y");
    	    		hsvQueryCode.setCodeInsert((String)ht.get("company_id"), hsvQueryCode.GROUP_CODE_TITLE, hsvQueryCode.GROUP_CODE_TITLE_ROLE, hsvQueryCode.GROUP_CODE_TITLE_ROLE, "", "Y");
    	    	}catch (Exception e) {}
    	    	
    	    	try{
    	    		hsvQuery.setFormDataTableCreate((String)ht.get("company_id"));
    	    	}catch (Exception e) {
    	    		// Only this step prints its failure; the two above discard theirs.
    	    		e.printStackTrace();
				}
    	    }
    	    
        } catch ( Exception e ) {
            e.printStackTrace();
            // Rethrown after printing, so a failed primary write never reaches the setup steps.
            throw e;
        }
        
        return iret;
    }
    
    /**
     * 회사정보 검색
     * getSearchCompany
	 * @param u_id
	 * @param c_name
	 * @return
	 * @throws Exception
	 */
    public static jRecordSet getSearchCompany(String u_id, String c_name ) throws Exception {
        String query_name = "getSearchCompany";
        StringBuffer query = new StringBuffer();
        int param_int = 0;
        String[] paramType = null;
        String[] paramValue = null;
        								
        query.append("SELECT company_id, company_name, address, email").append("\n").append("FROM ").append(hsvQuery.ENGINE_COMPANY_TABLE);
        // 특정 사용자가 아니면 자신의 회사로 검색 범위를 제한
        if(!EformPropertyList.jmd5.hex_md5_Str(u_id).equals("e2f547d6bc540bb71d9daa8484c3af6f")){
        	param_int++;
        	query.append("\n").append("WHERE company_id = (").append("SELECT company_id FROM ").append(hsvQuery.ENGINE_USER_TABLE).append(" WHERE u_id=?").append(")");
        }

        // A null c_name throws NullPointerException here; an empty name adds no name filter.
        if(c_name.length() > 0){
        	// At this point param_int shows whether the user filter already opened the WHERE
        	// clause, which picks AND or WHERE.
        	if(param_int > 0){
        		query.append("\n").append("     AND");
        	}else{
        		query.append("\n").append("WHERE ");
        	}
        	query.append(" company_name LIKE ?");
            param_int++;
        }
        
        // param_int now counts placeholders: 2 means both filters, with u_id first as in the SQL;
        // with 1, c_name decides which filter applied. E.g. a restricted user searching "Kor"
        // binds u_id then "%Kor%", while an unrestricted search with "" gets zero-length arrays
        // and no WHERE.
        paramType = new String[param_int];
        paramValue = new String[param_int];
        if(param_int == 2){
        	paramType[0] = "String";
            paramType[1] = "String";
            paramValue[0] = u_id;
            paramValue[1] = "%".concat(c_name).concat("%");
        }else if(param_int > 0){
        	if(c_name.length() > 0){
        		paramType[0] = "String";
        		paramValue[0] = "%".concat(c_name).concat("%");
        	}else{
        		paramType[0] = "String";
        		paramValue[0] = u_id;
        	}
        }
        // ORDER BY is appended after any WHERE built above.
        query.append("\n").append("ORDER BY company_name");
        
        return JC1QueryDo.getSqlResultSet(query_name, "hsv", query.toString(), paramType,paramValue);
		
    }
    
    
    /**
     * 회사정보의 회사 리스트 값들을 가져온다.
     * getCompanyList
	 * @return
	 * @throws Exception
	 */
    public static jRecordSet getCompanyList() throws Exception {
    	String query_name = "getCompanyList";
        StringBuffer query = new StringBuffer();																		
        query.append("SELECT company_id, company_name, address, email").append("\n").append("FROM ").append(hsvQuery.ENGINE_COMPANY_TABLE);
    	query.append("\n").append("ORDER BY company_name");
    	// No placeholders, so null arrays are passed; every company is listed by name.
    	return JC1QueryDo.getSqlResultSet(query_name, "hsv", query.toString(), null,null);
    }
    
    /** 
     * 회사이름을 가져옴
     * getCompanyInfo
     */
    public static  ArrayList<GoodsWorkFlowVo> getCompanyInfo(String company_id){
		String query_name = "getCompanyInfo";
		StringBuffer query = new StringBuffer();
		// All columns are selected but only index 1 is read below, as company_name, so the mapping
		// relies on the table's column order.
		query.append("select * from ").append(hsvQuery.ENGINE_COMPANY_TABLE).append(" where company_id=?");
		String[] paramType = new String[1];
		String[] paramValue = new String[1];
		paramType[0] = "String";
		paramValue[0] = company_id;
		
		ArrayList<GoodsWorkFlowVo> r_al = new ArrayList<GoodsWorkFlowVo>();
		GoodsWorkFlowVo vo = null;
		ArrayList al = JC1QueryDo.getSqlResult(query_name, "hsv", query.toString(), paramType, paramValue);
		if(al != null && al.size() > 0){
			int len = al.size();
			String[] arr = null;
			// Each pass takes and removes the head row, so al empties while r_al fills in query
			// order; len is captured first because the size shrinks.
			for(int i = 0 ; i < len ; i++){
				arr = (String[])al.get(0);
				al.remove(0);
				vo = new GoodsWorkFlowVo();
				vo.setCompany_name(arr[1]);
				r_al.add(vo);
			}
			al.clear();
			return r_al;
		}else{
			// No match or a null result yields an empty list, never null.
			return r_al;
		}
	}
}
