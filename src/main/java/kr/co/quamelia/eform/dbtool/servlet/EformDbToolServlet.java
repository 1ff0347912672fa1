/*
 * Serves a small text protocol for a database tool: GET and POST both reach one handler, which
 * compares a "uid" header with the configured DbToolId property and then dispatches on command
 * "c". "fl" lists forms for the cid value, "att" parses a form's XML with its PDF into a bean and
 * lists each field's name and type, and "cl" lists a table's column names as XML. The values c, k
 * and cid each come from a header first and fall back to a request parameter. A "result" header of
 * Y or N reports the outcome, while the body carries the accumulated text.
 */
package kr.co.quamelia.eform.dbtool.servlet;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.dbpool.vo.ColumnInfoVo;
import kr.co.quamelia.eform.api.HybridSVAPI;
import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.system.property.EformProperties;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;

/**
 * DB TOOL Servlet
 * 전자문서 목록, 전자문서 필드의 name, type, 테이블의 column_name(s) 반환
 *
 */
public class EformDbToolServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) 
			throws ServletException, IOException {
		
		// Both verbs share one handler, so the inputs may come from headers, the query string or a
		// form body alike.
		response(request, response);
	}
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) 
			throws ServletException, IOException {
		response(request, response);
	}
	
	private void response(HttpServletRequest request, HttpServletResponse response) 
            throws ServletException, IOException {
	    
	    // The writer encodes as UTF-8 itself over the raw stream, so the body's encoding does not
	    // depend on the content type set below.
	    OutputStreamWriter out = new OutputStreamWriter(response.getOutputStream(), "UTF-8");

        // This must run before the getParameter fallbacks below, because it only affects
        // parameters read after it.
        request.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        
        String uid	= request.getHeader("uid");
		String cmd  = request.getHeader("c");  // cmd => fl:form list, att:form fields, cl:column list
		// The header wins, and an empty header counts as absent, so the parameter is consulted
		// only then.
		if(cmd == null || cmd.length() == 0) cmd = request.getParameter("c");
		
		String key  = request.getHeader("k");
		if(key == null || key.length() == 0) key = request.getParameter("k");
        
        String c_id = request.getHeader("cid");
        if(c_id == null || c_id.length() == 0) c_id = request.getParameter("cid");
		
		
		System.out.println("[EformDbToolServlet] cmd="+cmd+", key="+key);
		
		HybridSVAPI	apiS = null;
		jHybridApi	api  = null;
		
		// Created non-null so the clear in the finally block has a list to act on even when the
		// uid check fails.
		ArrayList al  = new ArrayList();
		String[]	arr = null;
		
		int len = 0;
		StringBuffer return_val = new StringBuffer();
		// Starts at N and becomes Y only when a branch finishes its listing.
		String	result  = "N";

        try {

            // A null uid never matches because equals(null) is false, and on a mismatch the
            // response carries header N and an empty body.
            if(EformProperties.getInstance().getProperty("DbToolId", "jc1dbtool").trim().equals(uid)) {
                apiS = new HybridSVAPI();
                api  = new jHybridApi();
                
                EformPropertyList.setNewConfig();
                try {
                    if("fl".equals(cmd)) {
                        al = apiS.getSearchForm("admin", "", c_id);
                        
                        if(al != null && al.size() > 0) {
                            len = al.size();
                            System.out.println("[EformDbToolServlet] len="+len);
                            
                            for(int i=0; i<len; i++) {
                                // Each pass takes and removes the head, so the list drains and
                                // len, fixed beforehand, bounds the loop. For example, an element
                                // {"A1","Form"} becomes the line "A1;Form" ended by CRLF.
                                arr = (String[])al.get(0);
                                al.remove(0);
                                
                                return_val.append(arr[0]).append(";").append(arr[1]).append("\r\n");
                            }
                            result = "Y";
                        }
                    }else if("att".equals(cmd)) {
                        
                        // If this or the parsing below throws, the inner catch sets N, but
                        // whatever was already appended is still written.
                        FormVo vo = api.getFormInfo(c_id, key);
                        
                        String org_pdf_path = vo.getFormPath();
                        String org_xml_path = vo.getXMLPath();
                        
                        EformParser parser = new EformParser();

                        String sContents = parser.readXMLFileToString(org_xml_path);
                        SmartEForm sef   = parser.getXMLToBeanNew(sContents, org_pdf_path);

                        // Only the first document in the parsed bean is listed.
                        DocumentBean document = sef.getDocument(0);
                        
                        ArrayList<Page> alPage = null;
                        ArrayList<Field> alField = null;
                        Page    page = null;
                        Field   field = null;
                        
                        int f_cnt = 0;
                        

                        if (document != null && document.getPageListCnt() > 0) {
                            
                            alPage = document.getPageList();
                            len = alPage.size();
                            System.out.println("[EformDbToolServlet] page len="+len);
                            
                            for (int i=0; i<len; i++) {
                                // The same drain pattern runs here, removing each page and then
                                // each field from the lists the bean returns.
                                page = alPage.get(0);
                                alPage.remove(0);
                                
                                alField = page.getFieldList();
                                f_cnt = alField.size();
                                System.out.println("[EformDbToolServlet] field len="+f_cnt);
                                for (int j=0; j<f_cnt; j++) {
                                    field = alField.get(0);
                                    alField.remove(0);
                                    
                                    System.out.println("[EformDbToolServlet] field name="+field.getName()+", type="+field.getType());
                                    
                                    return_val.append(field.getName()).append(";").append(field.getType()).append("\r\n");

                                }
                            }
                            // Set even when the pages hold no fields, which yields Y with an empty
                            // body.
                            result = "Y";
                        }
                        
                        
                    }else if("cl".equals(cmd)) {
                        
                        StringBuffer sb_tmp = new StringBuffer();
                        // The key names the table here, with "hsv" passed as the first argument.
                        al = JC1QueryDo.getColumnList("hsv", key);
                        
                        if(al != null && al.size() > 0) {
                            len = al.size();
                        
                            ColumnInfoVo vo = null;
                            for(int i=0; i<len; i++) {
                                vo = (ColumnInfoVo)al.get(0);
                                al.remove(0);
                                
                                // Each column gets its own ColumnList element, so columns A and B
                                // give
                                // <ColumnLists><ColumnList><column>A</column></ColumnList><ColumnList><column>B</column></ColumnList></ColumnLists>.
                                sb_tmp.append("<ColumnList>")
                                    .append("<column>").append(vo.getCOLUMN_NAME()).append("</column>")
                                    .append("</ColumnList>");
                            }
                            result = "Y";
                            // The outer wrapper is added only when rows exist, so a table with no
                            // columns leaves the body empty.
                            return_val.append("<ColumnLists>").append(sb_tmp.toString()).append("</ColumnLists>");
                            
                        }
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                    // A failure in any branch is reported only through the header, and the partial
                    // body still goes out.
                    result = "N";
                }
                
                // The header is added before anything is written, so it is sent before the body
                // commits the response.
                response.addHeader("result", result);
                
                out.write(return_val.toString());
                out.flush();
            }else {
                response.addHeader("result", "N");
            }
                
        }catch(Exception e) {
            e.printStackTrace();
            // This catch covers failures in the property lookup and in API construction, which
            // happen outside the inner try.
            response.addHeader("result", "N");
        }finally {
            // Each cleanup has its own try, so a failed clear cannot stop the writer from being
            // closed.
            try{ al.clear(); }catch(Exception e){}
            try{ out.close(); }catch(Exception e){}
        }
	}

}
