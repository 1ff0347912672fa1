/*
 * Loads every row of THAI_PURCHASE, ordered by item_no, and copies each one into a ThaiPurchaseVo.
 */
package kr.co.quamelia.eform.query;

import java.util.ArrayList;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.vo.ThaiPurchaseVo;

/**
 * SQL문을 생성, 결과값을 리턴
 */
public class hsvQueryThaiPurchaseTest {
    /**
     * 구매 목록 조회
     * @return ArrayList(ThaiPurchaseVo)
     */
    public static ArrayList<ThaiPurchaseVo> getSearchList() throws Exception {
        StringBuffer query = new StringBuffer();
        query.
        	append("SELECT ").
        	append("item_no,product_code,description_d,on_order,stock,require_date,model,m_unit,unit_price,amount ").
        	append("FROM THAI_PURCHASE ").
        	append("ORDER BY item_no");
        
        ArrayList<ThaiPurchaseVo> r_al = new ArrayList<ThaiPurchaseVo>();
        ThaiPurchaseVo vo = null;
        
        // The query has no placeholders, so both parameter arrays are passed as null.
        ArrayList al = JC1QueryDo.getSqlResult("getSearchList", "hsv", query.toString(), null, null);
        
        if (al != null && al.size() > 0) {
    		int len = al.size();
    		
    		String[] arr = null;
    		
    		for (int i = 0; i < len; i++) {
    			// Columns map by position to the SELECT list, so reordering the columns there
    			// means changing these indexes too; each row is removed from al as it is read.
    			arr = (String[])al.get(0);
    			al.remove(0);
    			
                vo = new ThaiPurchaseVo();
                vo.setItemNo(arr[0]);
                vo.setProductCode(arr[1]);
                vo.setDescription(arr[2]);
                vo.setOrder(arr[3]);
                vo.setStock(arr[4]);
                vo.setRequireDate(arr[5]);
                vo.setModel(arr[6]);
                vo.setUnit(arr[7]);
                vo.setUnitPrice(arr[8]);
                vo.setAmount(arr[9]);
                
                r_al.add(vo);
    		}
    		
    		al.clear();
    		
            return r_al;
        } else {
            // A null or empty query result gives an empty list, never null.
            return r_al;
        }
    }
}
