package kr.co.quamelia.eform.db;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.util.ArrayList;

import kr.co.quamelia.common.logger.ErrorUtil;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.util.HybridUtil;
import kr.co.quamelia.eform.vo.ElementVo;

/**
 * 전자문서 사용에 필요한 table 생성
 * 1. 버전별 table 생성 : 해당 전자문서의 번호(FormID_Version) table을 동적으로 생성
 */
public class EformTableCreate4Forms {

    private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(EformTableCreate4Forms.class);
    
    jHybridApi api = null;

    /**
     * 전자문서 버전별 table 생성
     * @param company_id : 운영 기관 ID (시스템 구분)
     * @param form_id : 전자문서 고유 ID
     * @param ver : 전자문서 버전번호
     * @return 쿼리 실행 결과, element가 없거나 오류 시 0
     * @throws Exception
     */
    public int setFormTableCreate(String company_id, String form_id, String ver) throws Exception {
        
        ArrayList<ElementVo> al = null;
        ElementVo vo = null;
        StringBuffer query = new StringBuffer();
  
        int setCnt = 0;
        
        // form_id and ver are joined into the table name, so both must pass isPlainName before any
        // SQL is built. A rejected value returns 0 and never reaches the database.
        if(!isPlainName(form_id) || !isPlainName(ver)) {
            logger.error("setFormTableCreate : invalid form_id or ver");
            return setCnt;
        }
        
        // 해당 버전의 전자문서 table(FormID_Version) 생성 및 해당 table에 element_name column추가
        query.append("CREATE TABLE ").append(form_id).append("_").append(ver).append(" (")
            .append("\n goods_id varchar2(20)")
            .append("\n, form_id varchar2(20)");
        
        try {
            al = HybridUtil.getFormElements(company_id, form_id);
            
            if(al != null && al.size() > 0) {
                for(int i=0, len=al.size(); i< len; i++) {
                    
                    // Always takes index 0 and then removes it, so al is emptied as the loop runs.
                    // len is read before the loop so every element is still visited once.
                    vo = al.get(0);
                    al.remove(0);
                    // Each element name becomes a column name. One bad name throws, the catch
                    // below logs it, and setCnt stays 0, so the CREATE TABLE is never sent.
                    if(!isPlainName(vo.getElementName())) throw new Exception("setFormTableCreate : invalid element name");
                    query.append("\n,").append(vo.getElementName()).append(" varchar2(1024)");
                }
                
                // Runs only when the form has at least one element. With none, no table is created
                // and 0 is returned.
                setCnt = JC1QueryDo.setSqlExecute("setFormTableCreate", "hsv", query.toString(), null, null);
            }
                            
        }catch(Exception e) {
            logger.error(ErrorUtil.getStackTraceLog(e));
        }finally {
            
            try{  if(al != null) al.clear(); }catch(Exception e2){}
        }
        
        return setCnt;
    }
    
    /**
     * table/column 이름으로 사용 가능한 문자(문자, 숫자, _, $, #)만 포함되어 있는지 확인
     */
    private static boolean isPlainName(String s) {
        // null or empty is rejected. Character.isLetterOrDigit also accepts non-ASCII letters and
        // digits, so "A_1" and "가1" pass but "A-1" and "A 1" fail.
        if(s == null || s.length() == 0) return false;
        for(int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            if(!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#') return false;
        }
        return true;
    }
    

}
