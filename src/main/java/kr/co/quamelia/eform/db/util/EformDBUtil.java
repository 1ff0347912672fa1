/*
 * Looks up a form's PDF and XML paths through jHybridApi, parses the XML with EformParser into a
 * SmartEForm, and flattens every field of every page of its first document into ElementVo entries
 * tagged with the given form_id. Any exception is logged and whatever was collected so far is
 * returned, so callers get an empty or partial list rather than an exception.
 */
package kr.co.quamelia.eform.db.util;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.util.ArrayList;

import kr.co.quamelia.common.logger.ErrorUtil;
import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.vo.ElementVo;
import kr.co.quamelia.eform.vo.FormVo;

/**
 * 전자문서 XML에서 element 정보 조회
 */
public class EformDBUtil {
    private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(EformDBUtil.class);
    
    /**
     * The returned list is never null; its order is page order, then field order within each page.
     */
    public static ArrayList<ElementVo> getFormElementInfo(String company_id, String form_id) {
        int len = 0;
        
        jHybridApi api = new jHybridApi();
        
        ArrayList<ElementVo> al = new ArrayList<ElementVo>();
        ElementVo e_vo = null;
        
        try {
            
            FormVo vo = api.getFormInfo(company_id, form_id);
            
            String org_pdf_path = vo.getFormPath();
            String org_xml_path = vo.getXMLPath();
            
            // XML 파일 내용 읽기 및 SmartEForm 객체 생성
            EformParser parser = new EformParser();

            String sContents = parser.readXMLFileToString(org_xml_path);
            SmartEForm sef 	 = parser.getXMLToBeanNew(sContents, org_pdf_path);

            // Only the document at index 0 is read; any other documents in the same SmartEForm are
            // not examined.
            DocumentBean document = sef.getDocument(0);
            
            ArrayList<Page> alPage = null;
            ArrayList<Field> alField = null;
            Page	page = null;
            Field	field = null;
            
            int f_cnt = 0;

            if (document != null && document.getPageListCnt() > 0) {
                
                alPage = document.getPageList();
                len = alPage.size();
                // Each pass reads the head of the page list and then removes it, so len must be
                // captured beforehand, and the document's page list is empty once the loop ends.
                for (int i=0; i<len; i++) {
                    page = alPage.get(0);
                    alPage.remove(0);
                    
                    alField = page.getFieldList();
                    f_cnt = alField.size();
                    // The same take-and-remove pattern drains each page's field list; the element
                    // name and type are copied straight from the field.
                    for (int j=0; j<f_cnt; j++) {
                        field = alField.get(0);
                        alField.remove(0);
                        
                        e_vo = new ElementVo();
                        e_vo.setFormID(form_id);
                        e_vo.setElementName(field.getName());
                        e_vo.setElementType(field.getType());
                        al.add(e_vo);
                    }

                }
            }
                
        }catch(Exception e) {
            logger.error(ErrorUtil.getStackTraceLog(e));
        }
        return al;
    }
    
}
