package kr.co.quamelia.eform.api;

import kr.co.quamelia.eform.query.hsvQueryFTI;
import com.quamelia.hieform.db.vo.FtiCustomersVo;
import com.quamelia.hieform.db.vo.FtiInvheaderVo;
import com.quamelia.hieform.db.vo.FtiInvlineVo;

import java.util.ArrayList;

import kr.co.quamelia.dbpool.vo.jRecordSet;
import kr.co.quamelia.eform.query.hsvQueryCompany;
import kr.co.quamelia.eform.query.hsvQueryForm;
import kr.co.quamelia.eform.query.hsvQueryGoods;
import kr.co.quamelia.eform.query.hsvQueryMaster;
import kr.co.quamelia.eform.query.hsvQuerySub;
import kr.co.quamelia.eform.query.hsvQueryThaiPurchaseTest;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;
import kr.co.quamelia.eform.vo.GoodsVo;
import kr.co.quamelia.eform.vo.MasterVo;
import kr.co.quamelia.eform.vo.ThaiPurchaseVo;

/**
 * <pre><i>
 * E-Form 프로젝트
 * kr.co.quamelia.eform.api.jHybridApi
 * 하이브리드 자바 라이브러리용 API 클래스
 * </i></pre>  
 *
 *
 */
public class jHybridApi {

    public jHybridApi() {
        try {
            // Unlike HybridSVAPI, a configuration failure is only printed and the object is still
            // created. Later queries then run on whatever configuration EformPropertyList already
            // holds.
            EformPropertyList.setNewConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <pre><i>
     * Form 정보 가져오기
     * </i></pre>
     * 
     * @param company_id
     * @param f_id
     * @return
     * @throws Exception
     */
    public FormVo getFormInfo( String company_id , String f_id ) throws Exception {
        return hsvQueryForm.getFormInfo( company_id  , f_id  );
    }
    
    /**
	  * XML 처리용 폼 리스트 가져오기
	  *  
	  * @param ua_id
	  * @param step
	  * @return
	  * @throws Exception
	  */
	  public ArrayList<String[]> getFormList4XML(String ua_id , int step ) throws Exception {
    	// ua_id and step go straight to the query; the getFormList4XMLPath overloads return only
    	// paths.
    	return hsvQuerySub.getFormList( ua_id  , step  );
	  }
	  
	  /**
	  * 폼 경로 리스트 가져오기
	  *  
	  * @param ua_id
	  * @param step
	  * @return
	  * @throws Exception
	  */
	  public ArrayList<String> getFormList4XMLPath(String ua_id , int step ) throws Exception {
    	return hsvQuerySub.getFormPathList( ua_id  , step  );
	  }
	  
	  /**
	  * 문서번호에 해당하는 폼 경로 가져오기
	  * @param ua_id
	  * @param step
	  * @param docno
	  * @return
	  * @throws Exception
	  */ 
	  public String getFormList4XMLPath(String ua_id , int step, String docno ) throws Exception {
	    	// With docno, a single path for that document is returned instead of the list from the
	    	// two-argument overload.
	    	return hsvQuerySub.getFormPathList( ua_id  , step, docno);
	  }
    
    /**
     * <pre><i>
     * 결재 문서 저장. 
     * </i></pre> 
     * 
     * @param vo
     * @return
     * @throws Exception
     */
    public boolean setDocSave( MasterVo vo ) throws Exception {
        int ret = hsvQueryMaster.setMasterInsert(vo);
        // True only when the insert reports a positive count; zero or a negative count gives
        // false, and query exceptions propagate.
        if( ret > 0 ) return true;
        else return false;
    }
    
    
    
    /**
     * <pre><i>
     * 문서 조회 (문서 함)
     * </i></pre>
     * 
     * @param company_id
     * @param u_id
     * @param f_date
     * @param t_date
     * @param f_name
     * @param f_value
     * @return
     * @throws Exception
     */
    public ArrayList getSearchDoc(String company_id , String u_id , String f_date , String t_date
			  ,String f_name , String f_value) throws Exception 
    {
		return hsvQueryMaster.getSearchDoc(company_id , u_id , f_date , t_date, f_name, f_value);  
    } 
    
    /**
     * <pre><i>
     * 완료된 문서 조회
     * </i></pre>
     * 
     * @param company_id
     * @param u_id
     * @param f_date
     * @param t_date
     * @return
     * @throws Exception
     */
    public ArrayList getDoneDoc( String company_id , String u_id , String f_date , String t_date )
    	throws Exception 
   	{
    	return hsvQueryMaster.getDoneDoc( company_id , u_id , f_date, t_date  );
   	}	
    
    /**
     * <pre><i>
     * 결재 문서 조회
     * </i></pre>
     * 
     * @param company_id
     * @param u_id
     * @param f_date
     * @param t_date
     * @return
     * @throws Exception
     */
    public ArrayList getToDoDoc( String company_id , String u_id , String f_date , String t_date )
			throws Exception 
   	{
    	return hsvQueryMaster.getToDoDoc( company_id , u_id , f_date , t_date  );
   	}	    
    
    /**
     * <pre><i>
     * 상품에 속한 Form 정보 가져오기
     * </i></pre>
     * 
     * @param company_id
     * @param u_id
     * @param g_id
     * @return
     * @throws Exception
     */
    public ArrayList<FormVo> getGoodsFormInfo( String company_id, String u_id , String g_id ) throws Exception {
        return hsvQueryForm.getGoodsFormInfo( company_id  , u_id ,  g_id  );
    }
    
    /**
     * <pre><i>
     * 상품 리스트 가져오기.
     * </i></pre>
     * 
     * @param company_id
     * @param u_id
     * @return
     * @throws Exception
     */
	public ArrayList<GoodsVo> getGoodsList( String company_id , String u_id  ) throws Exception {
		return hsvQueryGoods.getGoodsList( company_id , u_id  );
	}	
	
	/**
     * <pre><i>
     * 회사 정보 리스트 가져오기.
     * </i></pre>
     * 
     * @return
     * @throws Exception
     */
    public jRecordSet getCompnayList() throws Exception {
    	// Runs the same query as HybridSVAPI.getCompanyList.
    	return hsvQueryCompany.getCompanyList();
    }

    /**
     * 구매 테스트 데이터 조회
     * 
     * @return
     * @throws Exception
     */
    private ArrayList<ThaiPurchaseVo> getThaiPurchaseList() throws Exception {
    	// Private, so it is only reachable from inside this class.
    	return hsvQueryThaiPurchaseTest.getSearchList(); 
    }

	/**
	 * Each FTI lookup passes its arguments unchanged to hsvQueryFTI. Invoice lines are selected by
	 * _DOCNO alone, while headers also take _CUSNO.
	 */
	public ArrayList<FtiCustomersVo> getFtiCustomersList(String _CUSNO) throws Exception {
		return hsvQueryFTI.getFtiCustomersList(_CUSNO);
	}
	
	public ArrayList<FtiInvheaderVo> getFtiInvheaderList(String _DOCNO,String _CUSNO) throws Exception {
		return hsvQueryFTI.getFtiInvheaderList(_DOCNO, _CUSNO);
	}
	
	public ArrayList<FtiInvlineVo> getFtiInvlineList(String _DOCNO) throws Exception{
		return hsvQueryFTI.getFtiInvlineList(_DOCNO);
	}


}
